/*
 * Robolectric tests of the franchise side: login from the launcher and logout, the member
 * registration form, the paged free and paid member lists, editing a managed member section by
 * section, and the account screen. The session lives in the LOGGED_IN_FRANCHISE preferences, where
 * FranchiseId "0" means logged out; dashboard() writes a session directly. Navigation is checked
 * one way: start() takes the intent a click queued, checks its class and builds that activity from
 * it. Popups are driven by pick() and choose(), which find a row by its text, and slow replies are
 * awaited with TestBackend.idleUntil.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.franchise.FEditBasicDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditContactDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditFamillyDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditLocationDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditPersonalDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditProfessionalDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditReligiousDetails;
import com.lanrarex.rajyogmatrimony.franchise.FEditSocialDetails;
import com.lanrarex.rajyogmatrimony.franchise.FRegistrationActivity;
import com.lanrarex.rajyogmatrimony.franchise.FranchiseFreeMembersActivity;
import com.lanrarex.rajyogmatrimony.franchise.FranchiseProfileDetailsActivity;
import com.karumi.dexter.DexterActivity;
import com.lanrarex.rajyogmatrimony.franchise.MyAllTransactionsActivity;
import com.lanrarex.rajyogmatrimony.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** The franchise side, from the launcher's "Franchise Login" button. */
@RunWith(RobolectricTestRunner.class)
public class FranchiseTest {

    /**
     * The application context, used for the preferences file and to build intents.
     */
    private Context app;

    @Before
    public void setUp() {
        TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aFranchiseLogsInFromTheLauncherAndLogsOut() {
        MemberLoginActivity launcher = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        launcher.findViewById(R.id.btnFranchiseLogin).performClick();
        FranchiseLoginActivity login = start(launcher, FranchiseLoginActivity.class);

        type(login, R.id.edtLoginId, "PUN01");
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        TextView error = login.findViewById(R.id.error_txt);
        // The error text is set when the login reply arrives, so the wait is on it becoming
        // non-empty.
        TestBackend.idleUntil(() -> error.getText().length() > 0);
        assertEquals("Wrong login id or password", error.getText().toString());
        // A failed login leaves FranchiseId at "0".
        assertEquals("0", prefs().getString("FranchiseId", "0"));

        type(login, R.id.edtPassword, "pune@123");
        login.findViewById(R.id.btnLogin).performClick();
        // peek leaves the intent queued, so start below can still take and check it.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("1", prefs().getString("FranchiseId", "0"));
        // With the right password the session stores id 1 and the franchise's profile count of 3.
        assertEquals("3", prefs().getString("TotalProfileCount", ""));
        FranchiseDashboardActivity home = start(login, FranchiseDashboardActivity.class);
        // The home greets with "Welcome, " followed by the stored franchise name.
        assertEquals("Welcome, Rajyog Vivah Kendra Pune", text(home, R.id.txtOwnerDetails));

        home.findViewById(R.id.btnLogout).performClick();
        // Logout writes "0" and an empty name rather than removing the keys; the default "x" tells
        // an empty stored name from a missing one.
        assertEquals("0", prefs().getString("FranchiseId", ""));
        assertEquals("", prefs().getString("FranchiseName", "x"));
        start(home, FranchiseLoginActivity.class);
        // After starting the login screen the home closes itself.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aLoggedOutFranchiseIsSentToItsLoginFromTheMemberList() {
        // A "0" read back from the preferences file is not the literal "0" the code compares with.
        prefs().edit().putString("FranchiseId", new String("0")).commit();
        // Opened straight from an intent with FreePaid FREE; with the id at "0", the list must
        // start the franchise login and close.
        FranchiseFreeMembersActivity list = Robolectric.buildActivity(FranchiseFreeMembersActivity.class,
                new Intent(app, FranchiseFreeMembersActivity.class).putExtra("FreePaid", "FREE")).setup().get();
        start(list, FranchiseLoginActivity.class);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aFranchiseRegistersAMemberForThePickedFranchise() throws Exception {
        FranchiseDashboardActivity home = dashboard();
        home.findViewById(R.id.btnNewRegistration).performClick();
        FRegistrationActivity form = start(home, FRegistrationActivity.class);

        // The stored franchise_id "2" checked below shows the franchise picked here wins over the
        // logged-in id "1".
        pick(form, R.id.franchise_code, "Rajyog Vivah Kendra Kolhapur");
        type(form, R.id.firstname, "Kiran");
        type(form, R.id.lastname, "Shinde");
        type(form, R.id.mobile, "9876500099");
        // Moves focus off the mobile field as a user leaving it would, so whatever the form does
        // when that field loses focus runs before the email is typed.
        leave(form, R.id.mobile, R.id.email);
        // This email already belongs to a seeded member, so the first submit is turned away.
        type(form, R.id.email, "priya.jadhav@example.com");
        type(form, R.id.password, "kiran123");
        form.findViewById(R.id.birthdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0: 4 is May, so the birthdate is stored as 20/5/1996.
        date.updateDate(1996, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(form, R.id.m_status, "अविवाहित");
        pick(form, R.id.religion, "Hindu");
        // No tap here: picking the religion opens the caste popup, so the caste row is chosen from
        // the latest dialog.
        choose("Kunbi");
        pick(form, R.id.country_id, "India");
        pick(form, R.id.state_id, "Maharashtra");
        pick(form, R.id.city, "Kolhapur");
        // Stored as 68, the height in inches: 5 × 12 + 8.
        pick(form, R.id.height, "5 फुट 8 इंच");
        pick(form, R.id.edu_detail, "B.A.");
        pick(form, R.id.occupation, "Teacher");
        pick(form, R.id.income, "Rs 2,00,000 - 5,00,000");
        choosePhoto(form);

        form.findViewById(R.id.btnRegister).performClick();
        TextView error = form.findViewById(R.id.error_txt);
        TestBackend.idleUntil(() -> error.getText().length() > 0);
        // The rejection shows in error_txt while the form keeps every other answer, so only the
        // email is retyped.
        assertEquals("This email id is already registered", error.getText().toString());

        type(form, R.id.email, "kiran.shinde@example.com");
        form.findViewById(R.id.btnRegister).performClick();
        // Success is detected by the form starting its next screen.
        TestBackend.idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Map<String, String> member = TestBackend.member("RM1009");
        assertEquals("2", member.get("franchise_id"));
        // Joined with "|" so one comparison covers ten fields and a failure shows them all; gender
        // is never set in the form yet is stored, and membership starts UNPAID.
        assertEquals("Kiran|वर|20/5/1996|Kunbi|Kolhapur|68|B.A.|Teacher|Rs 2,00,000 - 5,00,000|UNPAID",
                String.join("|", member.get("firstname"), member.get("gender"), member.get("birthdate"),
                        member.get("caste_name"), member.get("city_name"), member.get("height"), member.get("edu_name"),
                        member.get("ocp_name"), member.get("income"), member.get("membership")));
        // Only the prefix of the stored photo URL is fixed.
        assertTrue(member.get("PhotoPath").startsWith("https://portal.example/photos/"));
        // Exactly one OTP row is recorded for the new member.
        assertEquals(1, TestBackend.table("otps").stream().filter(o -> o.get("matri_id").equals("RM1009")).count());

        FRegistrationSuccessActivity done = start(form, FRegistrationSuccessActivity.class);
        // The success screen shows the new profile number after a fixed Devanagari label.
        assertEquals("प्रोफाईल नं. : RM1009", text(done, R.id.txtMatriId));
        // Skip now returns to the franchise home.
        done.findViewById(R.id.LinSkipNow).performClick();
        assertEquals(FranchiseDashboardActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheRegistration() {
        // Built without a session; the required-field check runs before any request.
        FRegistrationActivity form = Robolectric.buildActivity(FRegistrationActivity.class).setup().get();
        type(form, R.id.lastname, "Shinde");
        form.findViewById(R.id.btnRegister).performClick();
        // The first empty required field gets the error text Compulsary; the filled last name gets
        // none.
        assertEquals("Compulsary", ((EditText) form.findViewById(R.id.firstname)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.lastname)).getError());
        // A dialog must already exist for this call, and it is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The members table keeps its nine seeded rows, so nothing was registered.
        assertEquals(9, TestBackend.table("members").size());
    }

    @Test
    public void theFreeAndPaidListsShowTheFranchisesMembersByPages() throws Exception {
        // Ten copies of RM1001 get ids RM2011 to RM2020 ("RM20" + (10 + i)), lifting the free
        // count to 12, more than one page of ten.
        for (int i = 1; i <= 10; i++) {
            Map<String, String> copy = new LinkedHashMap<>(TestBackend.member("RM1001"));
            copy.put("matri_id", "RM20" + (10 + i));
            TestBackend.table("members").add(copy);
        }
        // RM1002 becomes paid; the paid list below holds it alone.
        TestBackend.markPaid(app, "RM1002");
        FranchiseDashboardActivity home = dashboard();

        home.findViewById(R.id.btnViewAllFreeMembers).performClick();
        FranchiseFreeMembersActivity free = start(home, FranchiseFreeMembersActivity.class);
        ListView rows = free.findViewById(R.id.LstDirectRefrals);
        // The first page holds ten rows.
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 10);
        assertEquals("FREE MEMBER LIST", text(free, R.id.txtheadingForList));
        // The heading counts all twelve free profiles, not just the ten loaded.
        assertEquals("Total 12 profile found...", text(free, R.id.txtTopHeading));
        // Selecting the last loaded row and idling the looper brings the list's end into view.
        rows.setSelection(9);
        shadowOf(free.getMainLooper()).idle();
        // The scroll listener is called by hand with SCROLL_STATE_IDLE, reached by reflection on
        // AbsListView's private mOnScrollListener; that call is what asks for the next page.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(rows)).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestBackend.idleUntil(() -> rows.getAdapter().getCount() == 12);
        // The second page appends the last two rows, ending with RM1008 then RM1001.
        assertEquals("RM1008", text(row(rows, 10), R.id.ProfileId));
        assertEquals("RM1001", text(row(rows, 11), R.id.ProfileId));

        home.findViewById(R.id.btnViewAllPaidMembers).performClick();
        FranchiseFreeMembersActivity paid = start(home, FranchiseFreeMembersActivity.class);
        ListView paidRows = paid.findViewById(R.id.LstDirectRefrals);
        TestBackend.idleUntil(() -> paidRows.getAdapter().getCount() == 1);
        View priya = row(paidRows, 0);
        // The only paid member's row shows the name and a PREMIUM MEMBER label.
        assertEquals("Priya Jadhav|( PREMIUM MEMBER )", text(priya, R.id.ProfileName) + "|" + text(priya, R.id.member_type));

        // A franchise's row offers the profile only, not a member's shortlist, likes or chat.
        for (int action : new int[] {R.id.LinShortlist, R.id.LinDontLike, R.id.LinLike, R.id.LinChat}) {
            // Each action view sits inside a wrapper, and it is that parent that must be hidden.
            assertEquals(View.GONE, ((View) priya.findViewById(action).getParent()).getVisibility());
        }
        priya.findViewById(R.id.btnFullView).performClick();
        Intent full = shadowOf(paid).getNextStartedActivity();
        assertEquals(FranchiseProfileDetailsActivity.class.getName(), full.getComponent().getClassName());
        // Full view opens the franchise profile screen for RM1002.
        assertEquals("RM1002", full.getStringExtra("matri_id"));
    }

    @Test
    public void eachEditOfAManagedMemberShowsWhenTheProfileOpensAgain() {
        FranchiseProfileDetailsActivity profile = profile("RM1001");
        assertEquals("Rahul Sunil Patil", text(profile, R.id.txtProfileName));
        assertEquals("5 फुट 9 इंच", text(profile, R.id.height));

        // Each edit saves one section through its own screen and waits for it to close, so the
        // next edit starts only after the last save.
        edit(profile, R.id.edtPersonalDetails, FEditPersonalDetails.class, a -> type(a, R.id.edtProfileText, "Calm and caring"));
        edit(profile, R.id.edtBasicDetails, FEditBasicDetails.class, a -> {
            pick(a, R.id.edtProfileCreatedBy, "स्वता");
            pick(a, R.id.edt_physical_disability, "नाही");
            type(a, R.id.edtweight, "72");
        });
        // The basic-details screen was not asked to change the mother tongue, so mtongue_id must
        // still be "1".
        assertEquals("the mother tongue left as it was", "1", TestBackend.member("RM1001").get("mtongue_id"));
        edit(profile, R.id.imgContactDetails, FEditContactDetails.class, a -> type(a, R.id.edtAddress, "Kothrud, Pune"));
        edit(profile, R.id.imgFamillyDetails, FEditFamillyDetails.class, a -> {
            type(a, R.id.edtFatherOccupation, "Teacher");
            type(a, R.id.edtBrothers, "2");
        });
        edit(profile, R.id.imgProfessionalDetails, FEditProfessionalDetails.class, a -> {
            pick(a, R.id.edtEducationCategory, "B.A.");
            type(a, R.id.edtAnnualIncome, "Rs 10,00,000 - 50,00,000");
        });
        edit(profile, R.id.imgReligiousDetails, FEditReligiousDetails.class, a -> {
            pick(a, R.id.edtCaste, "Kunbi");
            type(a, R.id.edtGothram, "Kashyap");
        });
        // Saving the location screen untouched must keep the stored city_id.
        String city = TestBackend.member("RM1001").get("city_id");
        edit(profile, R.id.imgLocationDetails, FEditLocationDetails.class, a -> { });
        assertEquals(city, TestBackend.member("RM1001").get("city_id"));
        edit(profile, R.id.imgLocationDetails, FEditLocationDetails.class, a -> pick(a, R.id.edtCity, "Nashik"));
        // Done by hand because the wait is for the facebook value to reach the backend, not for
        // the screen to close.
        profile.findViewById(R.id.imgSocialDetails).performClick();
        FEditSocialDetails social = start(profile, FEditSocialDetails.class);
        type(social, R.id.edtFacebook, "fb.com/rahul.patil");
        social.findViewById(R.id.btnSave).performClick();
        TestBackend.idleUntil(() -> "fb.com/rahul.patil".equals(TestBackend.member("RM1001").get("facebook")));

        // A freshly opened profile must show every saved value, loaded again from the backend.
        FranchiseProfileDetailsActivity again = profile("RM1001");
        String[] shown = {"Calm and caring", "स्वता", "72", "Kothrud, Pune", "Teacher", "2", "B.A.",
                "Rs 10,00,000 - 50,00,000", "Kunbi", "Kashyap", "Nashik", "fb.com/rahul.patil"};
        int[] ids = {R.id.profile_text, R.id.profileby, R.id.weight, R.id.address, R.id.father_occupation,
                R.id.no_of_brothers, R.id.edu_name, R.id.income, R.id.caste_name, R.id.gothra, R.id.city_name, R.id.facebook};
        // shown and ids pair up by index, twelve entries each.
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(again, ids[i]));
    }

    @Test
    public void myAccountOpensFromTheFranchiseHome() {
        FranchiseDashboardActivity home = dashboard();
        home.findViewById(R.id.btnMyAccount).performClick();
        MyAllTransactionsActivity account = start(home, MyAllTransactionsActivity.class);
        // isShown needs the view and every ancestor visible and attached to a window.
        assertTrue(account.findViewById(R.id.txtTopHeading).isShown());
    }

    // --- helpers ---

    private SharedPreferences prefs() {
        // The same preferences file the franchise screens read and clear.
        return app.getSharedPreferences("LOGGED_IN_FRANCHISE", Context.MODE_PRIVATE);
    }

    /** The franchise home of the Pune franchise, logged in as FranchiseLoginActivity stores it. */
    private FranchiseDashboardActivity dashboard() {
        // commit writes synchronously, so the dashboard reads these values during setup.
        prefs().edit().putString("FranchiseId", "1").putString("FranchiseName", "Rajyog Vivah Kendra Pune")
                .putString("OwnerName", "Sunil Deshmukh").putString("MobileNo", "9822012345").commit();
        return Robolectric.buildActivity(FranchiseDashboardActivity.class).setup().get();
    }

    private FranchiseProfileDetailsActivity profile(String matriId) {
        FranchiseProfileDetailsActivity profile = Robolectric.buildActivity(FranchiseProfileDetailsActivity.class,
                new Intent(app, FranchiseProfileDetailsActivity.class).putExtra("matri_id", matriId)).setup().get();
        // The id text is set once the member loads; waiting on it means the other fields are
        // filled before being read.
        TestBackend.idleUntil(() -> text(profile, R.id.ProfileId).equals(matriId));
        return profile;
    }

    /** Taps the edit icon, changes the edit screen, saves, and waits until the saved screen closes. */
    private <T extends Activity> void edit(Activity profile, int icon, Class<T> screen, Consumer<T> change) {
        profile.findViewById(icon).performClick();
        T edit = start(profile, screen);
        change.accept(edit);
        edit.findViewById(R.id.btnSave).performClick();
        TestBackend.idleUntil(edit::isFinishing);
    }

    /** The activity that `from` started last, checked to be of this class, created and shown. */
    private <T extends Activity> T start(Activity from, Class<T> type) {
        // Removes the intent from the queue; a click that started nothing gives null here and the
        // next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a picker field and chooses the row showing this text in the popup it opens. */
    private void pick(Activity activity, int field, String item) {
        activity.findViewById(field).performClick();
        choose(item);
    }

    /** Chooses the row showing this text in the latest popup list, waiting until the row is there. */
    private void choose(String item) {
        // One-element arrays let the lambda hand back the list and row index it found.
        int[] at = {-1};
        ListView[] list = {null};
        // Each pass looks up the ListView in the latest dialog again, since the popup and its rows
        // may appear only after a reply.
        TestBackend.idleUntil(() -> {
            list[0] = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
                // The assignment stores i and the comparison is always true, i never being
                // negative, which ends the wait.
                if (has(list[0].getAdapter().getView(i, null, list[0]), item)) return (at[0] = i) >= 0;
            }
            return false;
        });
        // The row's position is passed as both position and id.
        list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], at[0]);
    }

    /** Taps the photo, lets Dexter find both permissions granted, picks the gallery, and returns a JPEG from it. */
    private void choosePhoto(Activity form) throws Exception {
        // Both permissions are granted before the tap so Dexter finds them granted and the chooser
        // opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.imgUploadGroceryList).performClick();
        // Dexter checks permissions in its own activity; building it from the queued intent lets
        // that check run.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(form).getNextStartedActivity()).setup();
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 is the chooser's second entry.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        // A real 40×40 JPEG at quality 90 is written to a temp file so the form gets an image it
        // can decode.
        File jpeg = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker's result carries the file Uri under the path extra.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(jpeg)));
    }

    /** Moves the focus from one field to another, as a person does on leaving the first. */
    private void leave(Activity activity, int field, int next) {
        activity.findViewById(field).requestFocus();
        activity.findViewById(next).requestFocus();
    }

    private static ListView listIn(View view) {
        // Depth-first; returns the first ListView found, or null when the tree has none.
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Whole-text, exact match on any TextView in the tree.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View row(ListView list, int position) {
        // A fresh row view, built without reuse.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Replaces the field's text; the id must name an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
