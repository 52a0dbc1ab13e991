/*
 * Robolectric tests of three shared pieces: DatabaseHandler keeping the logged-in member,
 * CommonFunctionClass's profile actions (interest, shortlist, reminder, message) writing rows into
 * the test backend's tables and answering with a toast, and the filter of EducationListAdapter.
 * Each test starts from a reset backend with a bare Activity as context, and replies that arrive
 * later are awaited with TestBackend.idleUntil.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Filter;

import com.lanrarex.rajyogmatrimony.adapter.EducationListAdapter;
import com.lanrarex.rajyogmatrimony.model.EducationList;
import com.lanrarex.rajyogmatrimony.model.MemberLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private Activity activity;

    @Before
    public void setUp() {
        TestBackend.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void databaseKeepsReadsAndClearsTheLoggedInMember() {
        DatabaseHandler db = new DatabaseHandler(activity);
        db.addMemberLoginUser(new MemberLogin(1, "RM1001", "a@b.in", "9800000001", "secret", "",
                "Asha Patil", "", "https://portal.example/photo.jpg", "70"));

        // A second DatabaseHandler reads what the first wrote, so the member lives in the database
        // rather than in a handler object.
        List<MemberLogin> logins = new DatabaseHandler(activity).getAllMemberLogins();
        assertEquals(1, logins.size());
        MemberLogin login = logins.get(0);
        assertEquals("RM1001", login.getMatri_id());
        assertEquals("a@b.in", login.getEmail_id());
        assertEquals("9800000001", login.getMobile_no());
        assertEquals("Asha Patil", login.getFullname());
        assertEquals("https://portal.example/photo.jpg", login.getPhotoPath());
        assertEquals("70", login.getProfileCompletePercentage());

        db.deleteAllMemberLogin();
        // After deleteAllMemberLogin the read gives an empty list, which isEmpty can be called on.
        assertTrue(db.getAllMemberLogins().isEmpty());
    }

    @Test
    public void profileActionsReachTheBackendAndShowItsMessage() {
        CommonFunctionClass actions = new CommonFunctionClass();
        String from = "RM1001";
        String to = "RM1002";

        // LikeProfile returns its waiting text at once; the backend's answer comes later, as a
        // toast.
        assertEquals("Sending interest...", actions.LikeProfile(activity, from, to));
        awaitToast("Interest sent successfully");
        assertRow(TestBackend.table("likes").get(0), from, to);
        // A second interest between the same two members gets the already-sent toast and adds no
        // row.
        actions.LikeProfile(activity, from, to);
        awaitToast("You have already sent interest to this profile");
        assertEquals(1, TestBackend.table("likes").size());

        actions.AddToFav(activity, from, to);
        awaitToast("Profile added to your shortlist");
        assertRow(TestBackend.table("shortlist").get(0), from, to);

        actions.SendRemider(activity, from, to);
        awaitToast("Reminder sent");
        assertRow(TestBackend.table("reminders").get(0), from, to);

        // Arguments run subject, content, sender, receiver; the stored row keeps subject and
        // content under those keys.
        actions.SendMessage(activity, "Hello", "Shall we talk?", from, to);
        awaitToast("Message sent");
        Map<String, String> message = TestBackend.table("messages").get(0);
        assertRow(message, from, to);
        assertEquals("Hello", message.get("subject"));
        assertEquals("Shall we talk?", message.get("content"));
    }

    @Test
    public void aFilterableListNarrowsAndShowsEverythingAgainWhenCleared() {
        List<EducationList> items = new ArrayList<>();
        items.add(new EducationList("1", "B.E."));
        items.add(new EducationList("2", "B.Com"));
        items.add(new EducationList("3", "M.B.A."));
        EducationListAdapter adapter = new EducationListAdapter(activity, items);

        // Matching ignores case: "b.c" occurs in "B.Com" only, since "B.E." and "M.B.A." hold no
        // "b.c"; an empty text then restores all three.
        filter(adapter.getFilter(), "b.c");
        assertEquals(1, adapter.getCount());
        filter(adapter.getFilter(), "");
        assertEquals(3, adapter.getCount());
    }

    private static void filter(Filter filter, String text) {
        // A one-element array because the lambda cannot assign a local; the listener sets it once
        // the filter has published its results.
        final boolean[] done = {false};
        filter.filter(text, count -> done[0] = true);
        TestBackend.idleUntil(() -> done[0]);
    }

    private static void awaitToast(String text) {
        // Waits for this exact text as the latest toast, so an earlier toast with other text does
        // not end the wait.
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertRow(Map<String, String> row, String from, String to) {
        assertEquals(from, row.get("from_id"));
        assertEquals(to, row.get("to_id"));
    }
}
