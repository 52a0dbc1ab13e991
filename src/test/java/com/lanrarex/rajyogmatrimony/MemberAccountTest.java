/*
 * Walks member account flows from the launcher under Robolectric: entering as a guest, logging in
 * by mobile, registering with a picked photo, verifying the OTP, logging out and changing
 * settings. The screen field holds the current activity; click and type act on it, and next()
 * builds the activity that a given one started and makes it current, so each test's steps follow
 * the app's screen order. Server answers and list loads are awaited through TestBackend polling,
 * and results are checked on screen, in TestBackend's tables and in the local DatabaseHandler
 * login store.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

/** The member account jobs from the launcher: guest, login by mobile, registration with a photo, OTP, logout, settings. */
@RunWith(RobolectricTestRunner.class)
public class MemberAccountTest {

    /**
     * Application shared by Robolectric's shadows, the backend login helper and DatabaseHandler.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity that click, type and setMobile act on; launch and next replace it, and tests
     * set it directly when they go back to an earlier screen.
     */
    private Activity screen;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void aGuestSkipsInAndAMemberLoggedInByMobileIsLetStraightInOnTheNextStart() {
        // As a guest, Skip starts the dashboard but leaves the login screen open, so the same
        // screen then takes the login below.
        launch();
        click(R.id.btnSkip);
        assertEquals(MainDashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(screen.isFinishing());

        // Logs in with the mobile number rather than the member id; on success the screen finishes
        // and RM1003 is kept as the local login.
        type(R.id.edtLoginId, "9876500003");
        type(R.id.edtPassword, "amit123");
        click(R.id.btnLogin);
        TestBackend.idleUntil(() -> screen.isFinishing());
        assertEquals("RM1003", new DatabaseHandler(app).getAllMemberLogins().get(0).getMatri_id());

        // On a new start, the kept login makes the launcher forward to the dashboard and finish
        // straight away.
        launch();
        assertTrue(screen.isFinishing());
        assertEquals(MainDashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewMemberRegistersWithAPickedPhotoAndIsLoggedIn() throws Exception {
        openRegistration();
        click(R.id.radBride);
        fillForm("9123456780", "kavya.joshi@example.com");

        // Granted ahead of the click so that it opens the source chooser dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.imgUploadGroceryList);
        TestBackend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Chooser item 1 starts ImagePickerActivity with option 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("image_picker_option", -1));
        // A real 8x8 JPEG in the cache dir is handed back as a file Uri under "path", the result
        // the form reads from the picker.
        File jpeg = new File(app.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(jpeg)));
        // intercaste ticked for a submit that is refused, then taken back
        click(R.id.chkIntercaste);
        type(R.id.lastname, "");
        // The empty last name makes this submit fail; ticking intercaste twice leaves it unticked,
        // so "NO" is stored.
        click(R.id.btnRegister);
        click(R.id.chkIntercaste);
        type(R.id.lastname, "Joshi");

        // register() submits and returns the success screen, which shows the new member id.
        Activity success = register();
        assertEquals("प्रोफाईल नं. : RM1009", text(success, R.id.txtMatriId));
        // Registering also stores the new member as the local login.
        assertEquals("RM1009", new DatabaseHandler(app).getAllMemberLogins().get(0).getMatri_id());
        Map<String, String> m = TestBackend.member("RM1009");
        assertEquals("वधू", m.get("gender"));
        assertEquals("Mali", m.get("caste_name"));  // third of the castes listed for a bride (getCasteListNew)
        assertEquals("20/5/1996", m.get("birthdate"));
        assertEquals("Wai", m.get("city_name"));
        // "Wai" was typed as a new city, so the cities table gains a row whose id is the member's
        // city_id.
        assertEquals(m.get("city_id"), TestBackend.table("cities").stream()
                .filter(c -> c.get("city_name").equals("Wai")).findFirst().get().get("city_id"));
        // Height row 27 of the list is stored as "63".
        assertEquals("63", m.get("height"));
        assertEquals("Rs 5,00,000 - 10,00,000", m.get("income"));
        assertEquals("2", m.get("franchise_id"));
        assertEquals("No", m.get("mobile_verified"));
        assertEquals("NO", m.get("Intercaste"));
        // PhotoPath is a URL the backend serves; 0xFF 0xD8 starts every JPEG, so this shows the
        // picked image was uploaded as JPEG bytes.
        try (InputStream photo = new URL(m.get("PhotoPath")).openStream()) {
            byte[] bytes = photo.readAllBytes();
            assertEquals((byte) 0xFF, bytes[0]);
            assertEquals((byte) 0xD8, bytes[1]);
        }
    }

    @Test
    public void theSecondRegistrationStepPassesTheIntercasteChoiceOn() {
        // Built directly with only a religion_id extra, skipping the first step.
        screen = Robolectric.buildActivity(RegistrationPhase2Activity.class,
                new Intent(app, RegistrationPhase2Activity.class).putExtra("religion_id", "1")).setup().get();
        // Placeholder text in the five fields the step requires, so that submitting goes through
        // to the next screen.
        for (int id : new int[] {R.id.m_status, R.id.caste, R.id.country_id, R.id.state_id, R.id.city}) type(id, "x");
        click(R.id.radIntercasteYes);
        click(R.id.btnRegister);
        // Choosing Yes sends "YES" as the intercaste extra.
        assertEquals("YES", shadowOf(screen).getNextStartedActivity().getStringExtra("intercaste"));
    }

    @Test
    public void aUsedMobileIsRefusedOnLeavingTheFieldAndAUsedEmailByTheServer() {
        openRegistration();
        fillForm("9123456780", "priya.jadhav@example.com");
        // RM1002's number; leaving the field runs the check, which answers with the popup.
        setMobile("9876500002");
        Dialog popup = dialogWith(R.id.txterror_msg);
        assertEquals("This mobile number is already used.", text(popup.getWindow().getDecorView(), R.id.txterror_msg));
        popup.findViewById(R.id.btnOK).performClick();
        // OK on the popup clears the mobile field.
        assertEquals("", text(screen, R.id.mobile));

        // Submitting with the field empty sets the error on the field and leaves the popup closed.
        click(R.id.btnRegister);
        assertEquals("Mobile number already used.", ((EditText) screen.findViewById(R.id.mobile)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The number is now unused but the email belongs to RM1002, so only the server refuses,
        // through error_txt.
        setMobile("9123456780");
        click(R.id.btnRegister);
        TestBackend.idleUntil(() -> text(screen, R.id.error_txt).length() > 0);
        assertEquals("This mobile number or email is already registered", text(screen, R.id.error_txt));
        // The member count is unchanged and no screen was started.
        assertEquals(9, TestBackend.table("members").size());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theNewMemberSkipsOrVerifiesTheMobileWithTheOtp() {
        openRegistration();
        // An empty email does not block registration.
        fillForm("9123456780", "");
        Activity success = register();
        screen = success;

        // Skip opens the dashboard while the success screen stays open for the OTP below.
        click(R.id.LinSkipNow);
        assertEquals(MainDashboardActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertFalse(success.isFinishing());

        // Picks whichever of two codes is not the one stored, so this attempt always fails.
        type(R.id.edtOTP, "000000".equals(otp()) ? "111111" : "000000");
        click(R.id.btnVerifyOTP);
        TestBackend.idleUntil(() -> text(success, R.id.error_txt).length() > 0);
        assertEquals("Invalid OTP, please try again", text(success, R.id.error_txt));
        assertEquals("No", TestBackend.member("RM1009").get("mobile_verified"));

        // The stored code makes mobile_verified "Yes" and finishes the screen.
        type(R.id.edtOTP, otp());
        click(R.id.btnVerifyOTP);
        TestBackend.idleUntil(success::isFinishing);
        // The toast after verification reads exactly "S".
        assertEquals("S", ShadowToast.getTextOfLatestToast());
        assertEquals("RM1009", shadowOf(success).getNextStartedActivity().getStringExtra("matri_id"));
        assertEquals("Yes", TestBackend.member("RM1009").get("mobile_verified"));
    }

    @Test
    public void loggingOutFromTheDrawerLeavesTheGuestHomeScreen() {
        TestBackend.logIn(app, "RM1001");
        // With a kept login the launcher forwards to the dashboard, which next() builds.
        MainDashboardActivity home = (MainDashboardActivity) next(launch(), MainDashboardActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);

        // Logout empties the local login store, finishes the dashboard and starts a new one, whose
        // drawer header greets a guest.
        assertTrue(new DatabaseHandler(app).getAllMemberLogins().isEmpty());
        assertTrue(home.isFinishing());
        Activity guestHome = next(home, MainDashboardActivity.class);
        assertEquals("Welcome, Guest", text(((NavigationView) guestHome.findViewById(R.id.nav_view)).getHeaderView(0), R.id.ProfileName));
    }

    @Test
    public void theSettingsChangeThePasswordSetTheSecretKeyAndLogOutToTheRegistrationForm() throws Exception {
        TestBackend.logIn(app, "RM1002");
        MainDashboardActivity home = (MainDashboardActivity) next(launch(), MainDashboardActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        Activity settings = next(home, SettingActivity.class);
        click(R.id.LinAccount);
        Activity account = next(settings, AccountSettingsActivity.class);

        click(R.id.LinChangePassword);
        Activity change = next(account, ChangePasswordActivity.class);
        type(R.id.edtCurrentPassword, "wrong");
        type(R.id.edtNewPassword, "priya456");
        type(R.id.edtConfirmPassword, "priya456");
        click(R.id.btnChangePassword);
        // A wrong current password leaves the screen open with an error.
        TestBackend.idleUntil(() -> text(change, R.id.txterror_msg).length() > 0);
        assertEquals("Current password is wrong", text(change, R.id.txterror_msg));
        type(R.id.edtCurrentPassword, "priya123");
        click(R.id.btnChangePassword);
        TestBackend.idleUntil(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The server keeps the new password as it was typed.
        assertEquals("priya456", TestBackend.member("RM1002").get("password"));
        // Locally the password is kept as "salt:hash" in Base64; deriving PBKDF2-HMAC-SHA1 with
        // 10000 iterations and 256 bits from the new password and that salt must give the kept
        // hash.
        String[] kept = new DatabaseHandler(app).getAllMemberLogins().get(0).getPassword().split(":");
        PBEKeySpec typed = new PBEKeySpec("priya456".toCharArray(), Base64.getDecoder().decode(kept[0]), 10000, 256);
        assertArrayEquals(Base64.getDecoder().decode(kept[1]),
                SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(typed).getEncoded());

        // The password screen has finished, so later clicks act on the account screen that starts
        // the key screen.
        screen = account;
        click(R.id.LinSekretKey);
        Activity key = next(account, AddSekretKey.class);
        type(R.id.edtSekretKey, "mango42");
        click(R.id.btnAddSekretKey);
        TestBackend.idleUntil(key::isFinishing);
        assertEquals("Secret key saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("mango42", TestBackend.member("RM1002").get("sekret_key"));

        // Back on settings, whose advanced screen holds the logout.
        screen = settings;
        click(R.id.LinAdvancedSettings);
        Activity advanced = next(screen, AdvancedSettingActivity.class);
        click(R.id.LinLogout);
        // This logout also empties the login store, then opens the registration form, whose terms
        // dialog appears at once.
        assertTrue(new DatabaseHandler(app).getAllMemberLogins().isEmpty());
        assertTrue(advanced.isFinishing());
        next(advanced, RegistrationActivity.class);
        dialogWith(R.id.btnOk).cancel();  // declining the terms leaves the registration
        TestBackend.idleUntil(screen::isFinishing);
    }

    // ---- helpers ----

    /** Starts the manifest's launcher as Android would. */
    private Activity launch() {
        // A MAIN/LAUNCHER intent for the app's package, passed to MemberLoginActivity as Android
        // would start it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        screen = Robolectric.buildActivity(MemberLoginActivity.class, launcher).setup().get();
        return screen;
    }

    /** The screen that from started last, built from its intent; it becomes the current screen. */
    private Activity next(Activity from, Class<? extends Activity> expected) {
        // Reading the intent consumes it, so a later call gets the next one that from started.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(expected, started).setup().get();
        return screen;
    }

    private void openRegistration() {
        launch();
        click(R.id.btnNewRegistration);
        next(screen, RegistrationActivity.class);
        // The terms dialog on the registration screen must be accepted before the form can be
        // used.
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
    }

    /** Fills every field a person fills, through the form's own pickers. */
    private void fillForm(String mobile, String email) {
        // The franchise list has its own LstFranchise dialog; the other pickers share lst_list, so
        // each pick takes the latest open one.
        click(R.id.franchise_code);
        pick(R.id.LstFranchise, 1);
        click(R.id.profileby);
        pick(R.id.lst_list, 0);
        type(R.id.firstname, "Kavya");
        type(R.id.lastname, "Joshi");
        click(R.id.birthdate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is stored as 5 in the birthdate.
        date.updateDate(1996, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(R.id.religion);
        pick(R.id.lst_list, 0);
        pick(R.id.lst_list, 2);  // the caste list opens once the religion's castes arrive
        click(R.id.m_tongue);
        pick(R.id.lst_list, 0);
        setMobile(mobile);
        type(R.id.email, email);
        type(R.id.password, "kavya123");
        click(R.id.m_status);
        pick(R.id.lst_list, 0);
        click(R.id.country_id);
        pick(R.id.lst_list, 0);
        pick(R.id.lst_list, 0);  // the state list follows the country, the city list the state
        // The city is not in the list; typed into the filter, it is added through "add new city".
        Dialog city = dialogWith(R.id.btnAddNewCity);
        ((EditText) city.findViewById(R.id.edtFilter)).setText("Wai");
        city.findViewById(R.id.btnAddNewCity).performClick();
        click(R.id.height);
        pick(R.id.lst_list, 27);  // 5 फुट 3 इंच
        click(R.id.edu_detail);
        pick(R.id.lst_list, 0);
        click(R.id.occupation);
        pick(R.id.lst_list, 0);
        click(R.id.income);
        pick(R.id.lst_list, 4);
    }

    /** Types the mobile number and leaves the field, which has it checked. */
    private void setMobile(String mobile) {
        // Focus first goes to mobile, so moving it to email afterwards counts as leaving the field
        // and runs the check.
        EditText field = screen.findViewById(R.id.mobile);
        field.requestFocus();
        field.setText(mobile);
        // waits for the check's own answer: the form's other loads share its progress dialog and may close it first
        TestBackend.runUntilAnswered("/check_profile_exists_for_mobile_email.php", () -> screen.findViewById(R.id.email).requestFocus());
    }

    private Activity register() {
        click(R.id.btnRegister);
        // Waits until the form starts the next screen; at that point the registration screen must
        // be finishing.
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        return next(screen, RegistrationSuccessActivity.class);
    }

    /** Taps the row at position in the list of the last open dialog that has one, once the row is there. */
    private void pick(int listId, int position) {
        // Polls because list dialogs open and fill only after the server answers; until then
        // dialogWith returns null or the list is too short.
        TestBackend.idleUntil(() -> {
            Dialog d = dialogWith(listId);
            return d != null && ((ListView) d.findViewById(listId)).getCount() > position;
        });
        ListView list = dialogWith(listId).findViewById(listId);
        // The tap uses a freshly drawn row view at that position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The last dialog shown that is still open and holds the view, or null. */
    private static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, skipping closed dialogs, so an earlier list dialog with the same id is
        // never reused.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) return shown.get(i);
        }
        return null;
    }

    private String otp() {
        // The first stored OTP; each test here registers at most one member.
        return TestBackend.table("otps").get(0).get("otp");
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Lets TestBackend idle once on a condition that already holds, so the click's queued work
        // runs before the next step.
        TestBackend.idleUntil(() -> true);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
