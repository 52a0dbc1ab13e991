/*
 * Robolectric tests drive the app from the login launcher into the home screen, the tabbed profile
 * lists, row actions, the visits screen and the head-office contact links, checking what appears
 * against data seeded through TestBackend. Each test seeds tables or member fields, opens the home
 * screen with home(), then follows each started intent with next() and start(), which checks the
 * target class before building the activity. Server answers are handled later, so checks wait with
 * TestBackend.idleUntil on a condition instead of asserting at once. The tab(), fragment() and
 * anEmptyNextPageKeepsTheCount() helpers work on the tabs and viewpager ids shared by
 * DashboardActivity and VisitedActivity.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.RecentlyViewedList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Home and browsing, from the launcher: the home screen, the profile tabs, row actions, visits, head office. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HomeAndBrowsingTest {

    /**
     * Preferences and the local DatabaseHandler written through this context are the same stores
     * the activities read, since they run in the one application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test so backend state seeded or written by an earlier test starts over.
        TestBackend.reset();
    }

    @Test
    public void aMembersHomeShowsTheOtherGenderCountsBranchesBannersAndMembership() {
        // Set before launch so the navigation header's completion text can be matched against
        // "80".
        TestBackend.member("RM1002").put("ProfileCompletePercentage", "80");
        // The stored token is expected to be sent while the home screen loads; the wait below sees
        // it arrive in the tokens table.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("FIREBASE_TOKEN", "token-1").commit();
        MainDashboardActivity home = home("RM1002");
        RecyclerView grooms = home.findViewById(R.id.LstGrooms), districts = home.findViewById(R.id.LstDistrictProfileCount);
        TextView intercaste = home.findViewById(R.id.txtIntercasteCount);
        TextView percent = home.findViewById(R.id.nav_view).findViewById(R.id.profile_percetage_complete_text);
        // One wait covers every independent load, since each list and count fills when its own
        // response is handled; lists read later by index also need laid-out children, not only
        // adapter items.
        TestBackend.idleUntil(() -> count(home, R.id.LstBranches) == 3 && count(home, R.id.LstReligionProfileCount) == 1
                && count(home, R.id.LstEducationProfileCount) == 4 && districts.getChildCount() == 4 && grooms.getChildCount() > 0
                && intercaste.length() > 0 && percent.getText().toString().contains("80") && !TestBackend.table("tokens").isEmpty());

        // The member sees counts for the other gender only: 2 here, against 4 for the guest in the
        // next test.
        assertEquals("2", intercaste.getText().toString());
        assertEquals("1", text(home, R.id.txtDivorceeCount));
        // Only the male list shows for this member, so the brides list is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.LinFemaleList).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.LinMaleList).getVisibility());
        assertEquals(4, grooms.getAdapter().getItemCount());
        assertEquals("Vikram More", text(grooms.getChildAt(0), R.id.ProfileName));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The membership status is saved to preferences during the home load; an unpaid member
        // reads "UNPAID".
        assertEquals("UNPAID", app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("PAID_STATUS", ""));
        assertEquals("token-1", TestBackend.table("tokens").get(0).get("token"));

        // The second district row opens search with CityId "2", so the district id travels as a
        // string extra.
        districts.getChildAt(1).performClick();
        Intent search = next(home);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("CityId"));
        SearchResultActivity results = start(SearchResultActivity.class, search);
        ListView found = results.findViewById(R.id.LstSearchResult);
        // The heading is set when the search response is handled, so the wait covers both the row
        // and the heading text.
        TestBackend.idleUntil(() -> found.getAdapter().getCount() == 1 && text(results, R.id.txtTopHeading).startsWith("Total"));
        assertEquals("Total 1 profile found...", text(results, R.id.txtTopHeading));
    }

    @Test
    public void aGuestSeesBothListsAndIsSentToLogInToActOrViewAll() {
        // A null id stores no login, and home() goes through Skip instead.
        MainDashboardActivity home = home(null);
        RecyclerView brides = home.findViewById(R.id.LstBrides);
        // A guest gets both the brides and grooms lists, unlike a member.
        TestBackend.idleUntil(() -> brides.getChildCount() > 0 && count(home, R.id.LstGrooms) == 4
                && ((TextView) home.findViewById(R.id.txtIntercasteCount)).length() > 0);
        assertEquals("4", text(home, R.id.txtIntercasteCount));
        assertEquals(View.VISIBLE, home.findViewById(R.id.LinFemaleList).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.LinMaleList).getVisibility());
        assertEquals("Welcome, Guest", text(home.findViewById(R.id.nav_view), R.id.ProfileName));

        // View all and the row's like both send a guest to MemberLoginActivity; next() takes each
        // started intent in turn.
        home.findViewById(R.id.txtViewAllCourses).performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(home).getComponent().getClassName());
        brides.getChildAt(0).findViewById(R.id.LinLike).performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(home).getComponent().getClassName());
        // The home screen closes itself when sending the guest to log in, and no like reaches the
        // backend.
        assertTrue(home.isFinishing());
        assertTrue(TestBackend.table("likes").isEmpty());
    }

    @Test
    public void theTabsListProfilesWithTheSortAndViewChosenOnTheHomeScreen() {
        // Only RM1006 gets a photo, so the photos sort below puts it first in the new profiles
        // tab.
        TestBackend.member("RM1006").put("PhotoPath", "https://portal.example/photos/9.jpg");
        TestBackend.member("RM1004").put("membership", "PAID");
        TestBackend.table("shortlist").add(link("RM1004", "RM1001"));
        new DatabaseHandler(app).addRecentlyViewed(new RecentlyViewedList(1, "RM1008"));
        new DatabaseHandler(app).addRecentlyViewed(new RecentlyViewedList(2, "RM1002"));
        MainDashboardActivity home = home("RM1001");
        // Choosing full photo view restarts MainDashboardActivity, so the test continues on the
        // new instance built from that intent.
        home.findViewById(R.id.LinViewType).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFullPhotoView).performClick();
        home = start(MainDashboardActivity.class, next(home));
        // Sorting by latest photos opens DashboardActivity with SortType "PHOTOS".
        home.findViewById(R.id.LinSort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtLatestPhotos).performClick();
        Intent sorted = next(home);
        assertEquals("PHOTOS", sorted.getStringExtra("SortType"));
        DashboardActivity dash = start(DashboardActivity.class, sorted);

        ListView matches = tab(dash, 0, 4);
        assertEquals("Pooja Pawar", text(matches.getChildAt(0), R.id.ProfileName));
        ListView newProfiles = tab(dash, 1, 5);
        View first = newProfiles.getChildAt(0);
        assertEquals("RM1006", text(first, R.id.ProfileId));
        // In full photo view the image is a direct child of the row view; the other view nests it
        // deeper.
        assertTrue("full photo row", first.findViewById(R.id.profile_image).getParent() == first);
        assertEquals("Total 5 profile found...", text(fragment(dash, 1).getView(), R.id.txtTopHeading));

        // Scrolling to the end asks for the page after the last: it is empty and the list stays as it was.
        FragmentNewProfiles fragment = (FragmentNewProfiles) fragment(dash, 1);
        // Firing the idle scroll state asks for the next page; loadingprofiles is already true on
        // return, so the request starts within the callback.
        shadowOf(newProfiles).getOnScrollListener().onScrollStateChanged(newProfiles, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(fragment.loadingprofiles);
        TestBackend.idleUntil(() -> !fragment.loadingprofiles);
        assertEquals(5, newProfiles.getAdapter().getCount());
        assertEquals(50, fragment.pageno);

        // Tab 2 lists RM1004, who shortlisted this member in the seeded shortlist row.
        assertEquals("RM1004", text(tab(dash, 2, 1).getChildAt(0), R.id.ProfileId));
        tab(dash, 3, 0);
        // An empty tab has no rows to wait on, so the wait is on the heading that reports no
        // profiles.
        TestBackend.idleUntil(() -> text(fragment(dash, 3).getView(), R.id.txtTopHeading).equals("Sorry, no profile found..."));
        tab(dash, 4, 2);
        assertEquals("RM1004", text(tab(dash, 5, 1).getChildAt(0), R.id.ProfileId));
        ListView nearMe = tab(dash, 6, 4);
        assertEquals("RM1002", text(nearMe.getChildAt(0), R.id.ProfileId));
        // Tab 6 loads its pages from the same path as the new profiles list.
        anEmptyNextPageKeepsTheCount(dash, 6, nearMe, "/getNewProfiles.php");
    }

    @Test
    public void rowActionsShortlistLikeBlockAndChatPaidOrAfterTheAd() {
        MainDashboardActivity home = home("RM1001");
        // The groom list link opens DashboardActivity; its tab 1 holds five profiles with RM1008
        // first.
        home.findViewById(R.id.txtViewGroomList).performClick();
        DashboardActivity dash = start(DashboardActivity.class, next(home));
        ListView list = tab(dash, 1, 5);
        View row = list.getChildAt(0);
        assertEquals("RM1008", text(row, R.id.ProfileId));

        // Each action waits for its toast, so its response is handled before the next click and
        // before the tables are read.
        row.findViewById(R.id.LinShortlist).performClick();
        awaitToast("Profile added to your shortlist");
        row.findViewById(R.id.LinLike).performClick();
        awaitToast("Interest sent successfully");
        assertEquals("RM1008", TestBackend.table("shortlist").get(0).get("to_id"));
        assertEquals("RM1008", TestBackend.table("likes").get(0).get("to_id"));

        // An unpaid member's chat goes through the rewarded ad, carrying the profile to chat with;
        // once marked paid, the same row opens ExpertChatActivity directly.
        row.findViewById(R.id.LinChat).performClick();
        Intent ad = next(dash);
        assertEquals(RewardedVideoAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("RM1008", ad.getStringExtra("ChatWithMatriId"));
        TestBackend.markPaid(dash, "RM1001");
        row.findViewById(R.id.LinChat).performClick();
        assertEquals(ExpertChatActivity.class.getName(), next(dash).getComponent().getClassName());

        // Don't like on the second row, RM1006, removes it from the shown list at once (5 to 4)
        // and stores a block.
        list.getChildAt(1).findViewById(R.id.LinDontLike).performClick();
        awaitToast("This profile will not be shown to you again");
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("RM1006", TestBackend.table("blocks").get(0).get("to_id"));
        // Tab 3 now lists RM1008, the profile shortlisted above.
        assertEquals("RM1008", text(tab(dash, 3, 1).getChildAt(0), R.id.ProfileId));
        // The toolbar's home restarts the dashboard; the fresh list has four rows without RM1006,
        // so the block holds on the backend.
        dash.findViewById(R.id.toolbar).findViewById(R.id.LinHome).performClick();
        DashboardActivity again = start(DashboardActivity.class, next(dash));
        ListView fresh = tab(again, 1, 4);
        for (int i = 0; i < fresh.getChildCount(); i++) assertFalse("RM1006".equals(text(fresh.getChildAt(i), R.id.ProfileId)));
    }

    @Test
    public void visitsListWhoIVisitedAndWhoVisitedMeNewestVisitFirstOrSortedAsChosen() {
        // The map itself goes into the table, so when the backend rewrites this row's date the
        // test sees it through this reference.
        Map<String, String> older = link("RM1001", "RM1004");
        TestBackend.table("visits").add(older);
        TestBackend.table("visits").add(link("RM1001", "RM1002"));
        TestBackend.table("visits").add(link("RM1006", "RM1001"));
        MainDashboardActivity home = home("RM1001");
        List<String> sent = new ArrayList<>();
        // Records the body of each queued request whose URL contains "Visit", so every visits call
        // can be checked for the member's security token.
        AppController.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event != RequestQueue.RequestEvent.REQUEST_QUEUED || !request.getUrl().contains("Visit")) return;
            try {
                sent.add(new String(request.getBody()));
            } catch (AuthFailureError e) {
                // getBody throws a checked exception, which the listener lambda cannot declare, so
                // it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_visited_my_profile, 0);
        Intent visitsIntent = next(home);
        VisitedActivity visits = start(VisitedActivity.class, visitsIntent);

        // Both seeded visits share one date; RM1002, added later with the higher id, comes first.
        ListView visited = tab(visits, 0, 2);
        assertEquals("RM1002", text(visited.getChildAt(0), R.id.ProfileId));
        anEmptyNextPageKeepsTheCount(visits, 0, visited, "/getIVisitedProfile.php");
        ListView visitedMe = tab(visits, 1, 1);
        assertEquals("RM1006", text(visitedMe.getChildAt(0), R.id.ProfileId));
        anEmptyNextPageKeepsTheCount(visits, 1, visitedMe, "/getProfileVisitedMe.php");
        // The trailing "&" makes the check match the token as a whole form field followed by
        // another field.
        String token = "SecurityToken=" + new DatabaseHandler(visits).getAllMemberLogins().get(0).getSecurityToken() + "&";
        // At least one request per tab was sent, so both list loads are covered.
        assertTrue(sent.size() >= 2);
        for (String body : sent) assertTrue(body, body.contains(token));

        // viewing a profile again makes it the newest visit
        visited.getChildAt(1).performClick();
        // Opening RM1004's profile records a fresh visit; the wait ends once the backend changes
        // the seeded row's date.
        Intent profile = next(visits);
        assertEquals("RM1004", profile.getStringExtra("matri_id"));
        start(ProfileDetailsActivity.class, profile);
        TestBackend.idleUntil(() -> !"2024-01-01 10:00:00".equals(older.get("date")));
        // Starting again from the saved intent reloads the list, now with RM1004 as the newest
        // visit.
        visits = start(VisitedActivity.class, visitsIntent);
        assertEquals("RM1004", text(tab(visits, 0, 2).getChildAt(0), R.id.ProfileId));

        // The relevance sort restarts VisitedActivity and is kept in the static
        // DashboardActivity.SortType, which changes the order back to RM1002 first.
        visits.findViewById(R.id.LinSort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtRelivance).performClick();
        visits = start(VisitedActivity.class, next(visits));
        assertEquals("RELIVANCE", DashboardActivity.SortType);
        assertEquals("RM1002", text(tab(visits, 0, 2).getChildAt(0), R.id.ProfileId));
    }

    @Test
    public void theHeadOfficeCanBeDialledOrMessagedOnWhatsapp() {
        MainDashboardActivity home = home(null);
        // The head-office number is dialled through ACTION_DIAL with a tel: URI, not called
        // directly.
        home.findViewById(R.id.txtHeadBranchCallNUmber1).performClick();
        Intent dial = next(home);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+915550100100", dial.getDataString());

        // Without a package named com.whatsapp the click only shows a toast; once that package is
        // installed the same click opens a web link to WhatsApp with a +91 number.
        home.findViewById(R.id.LinWhatsappMessage).performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        home.findViewById(R.id.LinWhatsappMessage).performClick();
        Intent chat = next(home);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+91"));
    }

    /** The home screen as the launcher opens it: with a stored login for a member, through Skip for a guest. */
    private MainDashboardActivity home(String matriId) {
        // A stored login makes MemberLoginActivity start the home screen on setup, without a
        // click; a guest needs Skip.
        if (matriId != null) TestBackend.logIn(app, matriId);
        MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        if (matriId == null) login.findViewById(R.id.btnSkip).performClick();
        return start(MainDashboardActivity.class, next(login));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Failing on the class here points at the wrong screen before the activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so successive calls give successive started
        // activities.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Selects the tab and waits until its list holds the rows; returns the list. */
    private static ListView tab(AppCompatActivity activity, int position, int rows) {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // The fragment's view stays null until the pager creates it after the tab is selected.
        TestBackend.idleUntil(() -> fragment(activity, position).getView() != null);
        ListView list = fragment(activity, position).getView().findViewById(R.id.LstDirectRefrals);
        // An empty list has no children, so rows of 0 waits on the adapter count alone.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == rows && (rows == 0 || list.getChildCount() > 0));
        return list;
    }

    /** Scrolls the tab's list to its end: the empty page after the last leaves the count over the rows. */
    private static void anEmptyNextPageKeepsTheCount(AppCompatActivity activity, int position, ListView list, String path) {
        // The heading is read before scrolling so any change from the extra page shows.
        String heading = text(fragment(activity, position).getView(), R.id.txtTopHeading);
        assertTrue(heading, heading.startsWith("Total "));
        // Selecting the last row and idling the list's looper lays out the end of the list before
        // the scroll callback fires.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(list.getHandler().getLooper()).idle();
        // Fires the idle scroll state until the backend answers the given path, so the empty page
        // has been handled before the heading is compared.
        TestBackend.runUntilAnswered(path, () ->
                shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE));
        assertEquals(heading, text(fragment(activity, position).getView(), R.id.txtTopHeading));
    }

    private static Fragment fragment(AppCompatActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The tests read views and fields of the returned fragment, so they rely on getItem giving
        // the instance the pager shows.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static int count(Activity activity, int id) {
        // Counts adapter items, not laid-out children, so it works before rows are drawn.
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String message) {
        // Only the latest toast is compared, so a waited message must be the most recent one
        // shown.
        TestBackend.idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Map<String, String> link(String from, String to) {
        Map<String, String> row = new HashMap<>();
        // The id counts rows in both the visits and shortlist tables, so links seeded into either
        // get distinct ids; for example, the first visit gets 0 + 0 + 1 = 1.
        row.put("id", String.valueOf(TestBackend.table("visits").size() + TestBackend.table("shortlist").size() + 1));
        row.put("from_id", from);
        row.put("to_id", to);
        // Every seeded link gets this same date, so they tie until the backend rewrites one on a
        // new visit.
        row.put("date", "2024-01-01 10:00:00");
        return row;
    }
}
