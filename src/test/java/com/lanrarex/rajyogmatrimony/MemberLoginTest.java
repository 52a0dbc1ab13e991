/*
 * Drives the app's launcher screen through Robolectric to check member login. setUp first confirms
 * that the manifest's launcher entry is MemberLoginActivity, then builds it from that same
 * launcher intent. Each test fills the two fields through type and taps the login button. A
 * correct login must start the dashboard, store the login locally and show the member's name in
 * the drawer. A wrong password must show the backend's error and store nothing. A missing password
 * must be flagged before anything starts.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start and the member login, from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginTest {

    private MemberLoginActivity login;

    @Before
    public void setUp() {
        TestBackend.reset();
        // The intent is limited to this app's package, so entry 0 of the query is this app's
        // launcher activity; the same intent is then handed to buildActivity so the screen starts
        // as it would from the launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(MemberLoginActivity.class.getName(), name);
        login = Robolectric.buildActivity(MemberLoginActivity.class, launcher).setup().get();
    }

    @Test
    public void aSeededMemberLogsInAndTheHomeScreenShowsTheirName() {
        type(R.id.edtLoginId, "priya.jadhav@example.com");
        type(R.id.edtPassword, "priya123");
        login.findViewById(R.id.btnLogin).performClick();

        // The login reply comes back asynchronously, so the test waits until an activity has been
        // started; peek leaves that intent queued for the next line to read.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent started = shadowOf(login).peekNextStartedActivity();
        assertEquals(MainDashboardActivity.class.getName(), started.getComponent().getClassName());
        // The locally stored login must carry the member id RM1002 even though the member typed an
        // email address, so the id comes from the backend's reply.
        assertEquals("RM1002", new DatabaseHandler(login).getAllMemberLogins().get(0).getMatri_id());

        MainDashboardActivity home = Robolectric.buildActivity(MainDashboardActivity.class, started).setup().get();
        TextView name = home.findViewById(R.id.nav_view).findViewById(R.id.ProfileName);
        assertEquals("Priya Jadhav", name.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        type(R.id.edtLoginId, "RM1002");
        type(R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();

        TextView error = login.findViewById(R.id.error_txt);
        TestBackend.idleUntil(() -> error.getText().length() > 0);
        assertEquals("Wrong login id or password", error.getText().toString());
        // Zero local rows: a refused login must leave nothing in the member login table.
        assertEquals(0, new DatabaseHandler(login).getAllMemberLogins().size());
    }

    @Test
    public void anEmptyFieldIsCompulsory() {
        type(R.id.edtLoginId, "RM1002");
        login.findViewById(R.id.btnLogin).performClick();

        // Only the empty field gets an error; the filled login id stays without one.
        assertNull(((EditText) login.findViewById(R.id.edtLoginId)).getError());
        assertEquals("Compulsary", ((EditText) login.findViewById(R.id.edtPassword)).getError().toString());
        // A null here means the click started no activity, so validation stopped the login before
        // any request.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }
}
