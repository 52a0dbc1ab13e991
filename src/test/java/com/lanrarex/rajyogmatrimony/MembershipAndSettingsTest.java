/*
 * Exercises the membership plans, payment, settings, success story and static page screens end to
 * end under Robolectric, with TestBackend holding the data. setUp listens to the Volley queue from
 * AppController and keeps the number of requests in flight in pending, which the settings test
 * reads to know a screen has no outstanding calls. Tests move between screens as a user would:
 * drawer and tap click a drawer item or a view and return the intent it started, and open builds
 * that intent's activity by its class name. Backend rows are changed through TestBackend between
 * steps, and each expected result is awaited through an idleUntil condition on the views. The
 * payment test installs PostRecordingWebView to capture what the WebView posts, then replays the
 * gateway round trip over HTTP itself.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.lanrarex.rajyogmatrimony.app.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Membership plans and status, the plan comparison and payment path, settings, success stories, static pages. */
@RunWith(RobolectricTestRunner.class)
public class MembershipAndSettingsTest {

    /**
     * Application context used to log members in and to read the app's shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Requests queued and not yet finished on the shared queue; written by the listener from setUp
     * and read inside the settings test's waits.
     */
    private final AtomicInteger pending = new AtomicInteger();

    @Before
    public void setUp() {
        TestBackend.reset();
        // The listener sits on the queue of AppController.getInstance(), so it counts requests
        // from every screen a test opens: a queued event adds one and a finished event takes one
        // away.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
        });
    }

    @Test
    public void upgradeFromTheDrawerShowsATabPerDurationWithItsPlans() {
        TestBackend.logIn(context, "RM1001");
        MembershipPackagesActivity plans = open(drawer(home(), R.id.nav_upgrade));
        TabLayout tabs = plans.findViewById(R.id.tabSubCategory);
        // One tab per duration, five in all, from 1 Month to Till Marriage; each tab's plan list
        // is a fragment keyed by its duration in days, 30 for the first tab and 1825 for the last.
        TestBackend.idleUntil(() -> tabs.getTabCount() == 5);
        assertEquals("1 Month", tabs.getTabAt(0).getText().toString());
        assertEquals("Till Marriage", tabs.getTabAt(4).getText().toString());

        // planList is checked for null first because the fragment for 30 days may not have been
        // added yet; that list must hold three plans, and row 1 is the second of them.
        TestBackend.idleUntil(() -> planList(plans, "30") != null && planList(plans, "30").getCount() == 3);
        ListView month = planList(plans, "30");
        View gold = month.getAdapter().getView(1, null, month);
        assertEquals("Gold", text(gold, R.id.PackageName));
        assertEquals("Rs.1499/-", text(gold, R.id.Amount));
        assertEquals("Profile Contacts : 25", text(gold, R.id.ContactNumbers));

        // Selecting the last tab makes the 1825-day fragment load, and its list must hold a single
        // plan.
        tabs.getTabAt(4).select();
        TestBackend.idleUntil(() -> planList(plans, "1825") != null && planList(plans, "1825").getCount() == 1);
        assertEquals("Till Marriage", text(planList(plans, "1825").getAdapter().getView(0, null, null), R.id.PackageName));
    }

    @Test
    public void paidStatusFollowsTheBackendOnEachStart() {
        TestBackend.logIn(context, "RM1001");
        // The completion value is changed before each dashboard is built, so waiting for that
        // number in the header shows the member data has come back before PAID_STATUS is read.
        TestBackend.member("RM1001").put("ProfileCompletePercentage", "75");
        TextView percent = home().<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)
                .findViewById(R.id.profile_percetage_complete_text);
        TestBackend.idleUntil(() -> percent.getText().toString().contains("75%"));
        assertEquals("UNPAID", paidStatus());

        // After markPaid, a newly built dashboard must rewrite PAID_STATUS as PAID, so the status
        // is fetched again on each start.
        TestBackend.markPaid(context, "RM1001");
        TestBackend.member("RM1001").put("ProfileCompletePercentage", "80");
        TextView again = home().<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)
                .findViewById(R.id.profile_percetage_complete_text);
        TestBackend.idleUntil(() -> again.getText().toString().contains("80%"));
        assertEquals("PAID", paidStatus());
    }

    @Test
    public void anEmptyOrDecimalCompletionFromTheBackendIsShownRoundedOnEachScreen() {
        TestBackend.logIn(context, "RM1001");
        TestBackend.member("RM1001").put("ProfileCompletePercentage", "");  // as a franchise registration leaves it
        MainDashboardActivity first = home();
        TextView percent = first.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)
                .findViewById(R.id.profile_percetage_complete_text);
        // An empty completion value must appear as 0% in the header text.
        TestBackend.idleUntil(() -> percent.getText().toString().equals("तुमचे 0% प्रोफाइल पूर्ण झाले आहे"));
        open(drawer(first, R.id.nav_settings));

        // A decimal value such as 62.5 must appear as 63 both in the new dashboard's header text
        // and in the progress bar of the settings screen opened from that dashboard.
        TestBackend.member("RM1001").put("ProfileCompletePercentage", "62.5");
        MainDashboardActivity again = home();
        TextView rounded = again.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)
                .findViewById(R.id.profile_percetage_complete_text);
        TestBackend.idleUntil(() -> rounded.getText().toString().equals("तुमचे 63% प्रोफाइल पूर्ण झाले आहे"));
        SettingActivity settings = open(drawer(again, R.id.nav_settings));
        assertEquals(63, settings.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0)
                .<ProgressBar>findViewById(R.id.ProgressBar).getProgress());
    }

    @Test
    public void theComparisonScreenLoadsEveryDurationsPlans() {
        TestBackend.logIn(context, "RM1001");
        // Built without an intent, so the comparison screen must fetch every duration's plans
        // itself.
        MembershipPackagesNewActivity screen = Robolectric.buildActivity(MembershipPackagesNewActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // a plan tapped before its duration's plans have arrived changes nothing
        pager.setCurrentItem(4);
        // Tapping the second plan tag of the 1825 page before that page's plans have loaded must
        // leave its chosen package name empty.
        screen.findViewById(R.id.LinTag2_1825).performClick();
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.txtPackageName_1825));
        // Each pair holds a duration in days and the expected first plan name on that page; the
        // view id is looked up by name, for example txtPack1Name_90 for the second page.
        String[][] firstPlans = {{"30", "Silver"}, {"90", "Silver"}, {"180", "Gold"}, {"365", "Gold"}, {"1825", "Till Marriage"}};
        for (int i = 0; i < firstPlans.length; i++) {
            // Each page is made current before the wait, and the wait checks for a null view first
            // because the page's views may not exist yet.
            pager.setCurrentItem(i);
            int id = context.getResources().getIdentifier("txtPack1Name_" + firstPlans[i][0], "id", context.getPackageName());
            String name = firstPlans[i][1];
            TestBackend.idleUntil(() -> screen.findViewById(id) != null && name.equals(text(screen.getWindow().getDecorView(), id)));
        }
    }

    /**
     * PostRecordingWebView is installed for this test only, so the WebView keeps the arguments of
     * postUrl instead of loading anything.
     */
    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void payNowCreatesAPendingOrderAndTheGatewayDeclinesIt() throws Exception {
        // The helper leaves the second 30-day plan chosen, and its SelectedPackage extra must be
        // 2, the same plan id the order row must carry.
        Intent redirect = payNowOnTheSecondMonthlyPlan();
        assertEquals("2", redirect.getStringExtra("SelectedPackage"));
        RedirectToPaymentPageActivity ordering = open(redirect);
        // The order is created over the network, so the test waits for the next activity; the
        // redirect screen must finish once it has handed over to the payment page.
        TestBackend.idleUntil(() -> shadowOf(ordering).peekNextStartedActivity() != null);
        Intent pay = shadowOf(ordering).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(ordering.isFinishing());
        // Row 0 is the single order just created; the map is held by reference, so the status
        // check at the end sees any later change to that row.
        Map<String, String> order = TestBackend.table("orders").get(0);
        assertEquals("RM1001", order.get("matri_id"));
        assertEquals("2", order.get("plan_id"));
        assertEquals("Pending", order.get("status"));
        assertEquals(order.get("order_id"), pay.getStringExtra("order_id"));
        // The amount 1499 matches the Rs.1499/- shown for the Gold monthly plan, and both the
        // billing name and the delivery name are the logged-in member's name.
        assertEquals("1499", pay.getStringExtra("amount"));
        assertEquals("Rahul Patil", pay.getStringExtra("billing_name"));
        assertEquals("Rahul Patil", pay.getStringExtra("delivery_name"));

        // The WebView loads nothing here: post what the activity posts, follow the page to the redirect, and hand
        // the redirect page's HTML to the activity's JavaScript interface, as the WebView would.
        WebViewActivity web = open(pay);
        WebView view = web.findViewById(R.id.webview);
        PostRecordingWebView shadow = Shadow.extract(view);
        // postData stays null until the activity calls postUrl, so a non-null value means the form
        // has been posted.
        TestBackend.idleUntil(() -> shadow.postData != null);
        // The recorded body is posted again to the recorded URL; the page that comes back holds a
        // form whose action is the redirect URL and a hidden order_id field, both read out with
        // find.
        String page = post(shadow.postedUrl, new String(shadow.postData, StandardCharsets.UTF_8));
        String redirectUrl = find(page, "action=\"([^\"]+)\"");
        assertEquals(pay.getStringExtra("redirect_url"), redirectUrl);
        // Posting that order id to the redirect URL returns the result page, which is later passed
        // to processHTML.
        String result = post(redirectUrl, "order_id=" + find(page, "name=\"order_id\" value=\"([^\"]+)\""));
        // Finishing the redirect page must make the activity load a javascript: URL that calls
        // HTMLOUT.processHTML, which is how the page HTML would reach the interface on a device.
        shadow.getWebViewClient().onPageFinished(view, redirectUrl);
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML("));
        ((WebViewActivity.MyJavaScriptInterface) shadow.getJavascriptInterface("HTMLOUT")).processHTML(result);
        // A declined payment shows its status text but leaves the order Pending and the member
        // UNPAID.
        assertEquals("Transaction Declined!", text(web.getWindow().getDecorView(), R.id.txtStatus));
        assertEquals("Pending", order.get("status"));
        assertEquals("UNPAID", TestBackend.member("RM1001").get("membership"));
    }

    @Test
    public void anOrderForAWithdrawnPlanIsRefused() {
        Intent redirect = payNowOnTheSecondMonthlyPlan();
        // The plan is removed after the comparison screen has chosen it and before the redirect
        // screen requests the order, so the backend must refuse it: a toast, no started activity
        // and no order row.
        TestBackend.table("plans").removeIf(plan -> plan.get("plan_id").equals("2"));
        RedirectToPaymentPageActivity ordering = open(redirect);
        TestBackend.idleUntil(() -> "Please choose an available plan".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(ordering).getNextStartedActivity());
        assertTrue(TestBackend.table("orders").isEmpty());
    }

    @Test
    public void settingsLoadAndSavePrivacyAndNotificationsAndOpenTheOtherRows() {
        TestBackend.logIn(context, "RM1002");
        SettingActivity settings = open(drawer(home(), R.id.nav_settings));
        // tap asserts that an intent was started, so each of these rows must open its own
        // activity.
        assertEquals(AccountSettingsActivity.class.getName(), tap(settings, R.id.LinAccount).getComponent().getClassName());
        assertEquals(AdvancedSettingActivity.class.getName(), tap(settings, R.id.LinAdvancedSettings).getComponent().getClassName());

        PrivacySettingsActivity privacy = open(tap(settings, R.id.LinPrivacySettings));
        RadioButton contacted = privacy.findViewById(R.id.rdPaidMembersContactedResonded);
        RadioButton photoToPaid = privacy.findViewById(R.id.rdPhotoToPaidMembers);
        // Both radio buttons follow the stored privacy values once they have loaded; when pending
        // has reached 0 no request is in flight, and then no progress dialog may still be showing.
        TestBackend.idleUntil(() -> contacted.isChecked() && photoToPaid.isChecked() && pending.get() == 0);
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        // one choice at a time, as a person taps: each request reads the screen's last choice when it is sent
        Map<String, String> stored = TestBackend.table("settings").get(0);
        // rdHide must be saved as HIDE in member_privacy, and rdPhotoToAll as ALL_MEMBERS in
        // photo_privacy, in the same stored row.
        privacy.findViewById(R.id.rdHide).performClick();
        TestBackend.idleUntil(() -> "HIDE".equals(stored.get("member_privacy")));
        privacy.findViewById(R.id.rdPhotoToAll).performClick();
        TestBackend.idleUntil(() -> "ALL_MEMBERS".equals(stored.get("photo_privacy")));

        NotificationSettingsActivity notifications = open(tap(settings, R.id.LinNotification));
        SwitchCompat daily = notifications.findViewById(R.id.daily_recommendation);
        SwitchCompat sms = notifications.findViewById(R.id.sms_alert);
        // The daily recommendation switch loads as on and the other two as off; waiting for
        // pending to reach 0 keeps the click below from overlapping the load.
        TestBackend.idleUntil(() -> daily.isChecked() && pending.get() == 0);
        assertTrue(!sms.isChecked() && !notifications.<SwitchCompat>findViewById(R.id.who_viewed_my_profile).isChecked());
        // Switching SMS alerts on must save Yes in the shared settings row and confirm it with a
        // toast.
        sms.performClick();
        TestBackend.idleUntil(() -> "Notification setting saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yes", stored.get("sms_alert"));

        TestBackend.table("members").removeIf(m -> m.get("matri_id").equals("RM1002"));  // the account is gone meanwhile
        // With the member row gone, the next privacy save must be answered with a toast asking the
        // user to log in.
        privacy.findViewById(R.id.rdPhotoToPaidMembers).performClick();
        TestBackend.idleUntil(() -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void successStoriesShowForAGuestFromTheHomeTileAndForAMember() {
        // No member is logged in yet, so the dashboard and the success story list open for a
        // guest.
        MainDashboardActivity guestHome = home();
        SuccessStoryActivity guest = open(tap(guestHome, R.id.LinSuccessStories));
        ListView list = guest.findViewById(R.id.LstSuccessStories);
        TestBackend.idleUntil(() -> list.getCount() == 2);
        View story = list.getAdapter().getView(0, null, list);
        // Each row names the bride and the groom with their member ids in parentheses.
        assertEquals("वधू : Snehal Kulkarni (RM0901)", text(story, R.id.txtBrideName));
        assertEquals("वर : Akshay Deshmukh (RM0902)", text(story, R.id.txtGroomName));

        TestBackend.logIn(context, "RM1001");
        // After logging in, the same list opens from the drawer, and the drawer header shows the
        // member's name.
        SuccessStoryActivity member = open(drawer(home(), R.id.nav_success_stories));
        assertEquals("Rahul Patil", text(member.<NavigationView>findViewById(R.id.nav_view).getHeaderView(0), R.id.ProfileName));
        ListView memberList = member.findViewById(R.id.LstSuccessStories);
        TestBackend.idleUntil(() -> memberList.getCount() == 2);
    }

    @Test
    public void theDrawerOpensEachStaticPage() {
        MainDashboardActivity home = home();
        // Each row holds a drawer item id, the activity it must start, and the text the page must
        // begin with; two different drawer items lead to the same terms page.
        Object[][] pages = {{R.id.nav_terms_conditions, TermsAndConditions.class, "Terms and Conditions"},
                {R.id.nav_terms_and_conditions, TermsAndConditions.class, "Terms and Conditions"},
                {R.id.nav_universal_policy, UniversalPolicy.class, "Universal Policy"},
                {R.id.nav_refund, RefundPolicy.class, "Refund Policy"},
                {R.id.nav_privacy_policy, PrivacyPolicy.class, "Privacy Policy"},
                {R.id.nav_about_us, AboutUsActivity.class, "About Us"},
                {R.id.nav_contact_us, HelpDeskActivity.class, "Help Desk"}};
        for (Object[] page : pages) {
            Intent started = drawer(home, (Integer) page[0]);
            assertEquals(((Class<?>) page[1]).getName(), started.getComponent().getClassName());
            // shown joins the text of every TextView in view order, so the page's first text must
            // begin with its title.
            assertTrue(shown(open(started).getWindow().getDecorView()).startsWith((String) page[2]));
        }
    }

    /** Records what the activity posts, since a WebView under Robolectric loads nothing. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * URL passed to the latest postUrl call; null until the activity posts.
         */
        String postedUrl;
        /**
         * Body bytes of that call, which the test reads as UTF-8.
         */
        byte[] postData;

        @Implementation
        protected void postUrl(String url, byte[] data) {
            postedUrl = url;
            postData = data;
        }
    }

    /** From the drawer's Upgrade through a plan row to the plan comparison screen: chooses the second 30-day plan and taps Pay Now. */
    private Intent payNowOnTheSecondMonthlyPlan() {
        TestBackend.logIn(context, "RM1001");
        MembershipPackagesActivity plans = open(drawer(home(), R.id.nav_upgrade));
        TestBackend.idleUntil(() -> planList(plans, "30") != null && planList(plans, "30").getCount() == 3);
        ListView month = planList(plans, "30");
        // Position 1 with id 1 clicks the second row, and the list screen must then start the
        // comparison screen.
        month.performItemClick(month.getAdapter().getView(1, null, month), 1, 1);
        MembershipPackagesNewActivity screen = open(shadowOf(plans).getNextStartedActivity());
        // txtPack2Name_30 holds the second plan of the 30-day page; tapping LinTag2_30 must copy
        // that name into txtPackageName_30 as the chosen plan.
        TestBackend.idleUntil(() -> "Gold".equals(text(screen.getWindow().getDecorView(), R.id.txtPack2Name_30)));
        screen.findViewById(R.id.LinTag2_30).performClick();
        assertEquals("Gold", text(screen.getWindow().getDecorView(), R.id.txtPackageName_30));
        Intent redirect = tap(screen, R.id.btnPayNow);
        assertEquals(RedirectToPaymentPageActivity.class.getName(), redirect.getComponent().getClassName());
        // Pay Now must also finish the comparison screen.
        assertTrue(screen.isFinishing());
        return redirect;
    }

    private MainDashboardActivity home() {
        // Built without an intent, so whether it shows a member or a guest depends on the last
        // logIn call in the test.
        return Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
    }

    private static Intent drawer(Activity activity, int item) {
        // performIdentifierAction runs the item's handler as a tap in the drawer would; the result
        // is null if the item started nothing.
        activity.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component name; the cast is unchecked, so a caller
            // that expects another activity type fails at its own assignment, and an unknown class
            // fails the test as an AssertionError.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ListView planList(AppCompatActivity plans, String duration) {
        for (Fragment f : plans.getSupportFragmentManager().getFragments()) {
            // A plan fragment is matched by its arg_page argument, the duration in days, and its
            // root view is the ListView; the method returns null while no fragment for that
            // duration exists.
            if (f.getArguments() != null && duration.equals(f.getArguments().getString("arg_page"))) return (ListView) f.getView();
        }
        return null;
    }

    private String paidStatus() {
        // PAID_STATUS from the MyPref preferences, or an empty string when it has not been
        // written.
        return context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("PAID_STATUS", "");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under the view, in order. */
    private static String shown(View view) {
        StringBuilder out = new StringBuilder();
        // A TextView's own text comes before that of any children, and groups are walked child by
        // child in index order, depth first.
        if (view instanceof TextView) out.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes HttpURLConnection send the body as a POST; reading the input stream
        // completes the request and returns the whole reply decoded as UTF-8.
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // With no match, the test fails with the pattern as its message; otherwise the first group
        // of the first match is returned.
        assertTrue(regex, m.find());
        return m.group(1);
    }
}
