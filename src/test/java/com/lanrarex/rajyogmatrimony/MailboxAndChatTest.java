/*
 * Drives the mailbox, sent-interest, admin-message, alert and chat screens end to end under
 * Robolectric, against TestBackend tables that each test extends through add() after reset(). A
 * test logs a member in, reaches a screen through fromHome, which builds the dashboard and taps a
 * toolbar view or drawer item, and then builds the started screen from that intent with start(),
 * which checks its class. Screens load rows asynchronously, so every lookup polls through
 * TestBackend.idleUntil: list() waits for a fragment's ListView to reach a row count, row() finds
 * a row by member id, and shown() lays out the chat's RecyclerView and reads its bubbles.
 * Assertions cover both the drawn views and the rows written back to the backend tables.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.model.InboxPendingList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Interests, messages, admin messages, alerts and chat between seeded members, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MailboxAndChatTest {

    /**
     * Compared verbatim with the status text on sent and received rows, so the double space after
     * the first word has to match exactly.
     */
    private static final String ACCEPTED = "सदस्याने  प्रतिसाद स्वीकारला आहे";
    private static final String PENDING = "सदस्याकडून प्रतिसाद प्रलंबित आहे";

    @Before
    public void setUp() {
        // Runs before every test, so rows that one test adds or that a click writes never reach
        // the next test.
        TestBackend.reset();
    }

    @Test
    public void aReceivedInterestIsAcceptedOrDeclinedAndTheSenderSeesTheAnswer() {
        String photo = "https://portal.example/photos/7.jpg";
        // Only the first sender gets a photo and paid status; RM1003 stays without both, so its
        // row's member type is empty and its photo path is "".
        TestBackend.member("RM1001").put("PhotoPath", photo);
        TestBackend.markPaid(RuntimeEnvironment.getApplication(), "RM1001");
        add("likes", "id", "1", "from_id", "RM1001", "to_id", "RM1002", "status", "Pending", "date", "2024-01-01 10:00:00");
        add("likes", "id", "2", "from_id", "RM1003", "to_id", "RM1002", "status", "Pending", "date", "2024-01-02 10:00:00");
        logIn("RM1002");

        // list() waits until both pending interests appear in the received fragment.
        MailboxActivity inbox = start(MailboxActivity.class, fromHome(R.id.LinMailBox));
        ListView list = list(inbox, FragmentAllReceived.class, R.id.LstReceived, 2);
        View rahul = row(list, "RM1001");
        assertEquals("Rahul Patil", text(rahul, R.id.ProfileName));
        assertEquals("PREMIUM MEMBER", text(rahul, R.id.member_type));
        // The row's photo view is given the sender's photo (NetworkImageView keeps its URL private).
        for (int i = 0; i < 2; i++) {
            // Checked through the adapter's items because the image view does not expose its URL;
            // RM1001's item carries the photo and RM1003's an empty string.
            InboxPendingList item = (InboxPendingList) list.getAdapter().getItem(i);
            assertEquals(item.getEi_sender_matriid().equals("RM1001") ? photo : "", item.getEi_sender_photopath());
        }
        assertEquals("", text(row(list, "RM1003"), R.id.member_type));

        // Accepting writes "Accepted" to the first likes row, and the inbox finishes and starts a
        // new copy of itself; rebuilding from that intent shows only RM1003's interest, hence one
        // row.
        rahul.findViewById(R.id.btnAcceptRequest).performClick();
        awaitToast("Interest accepted");
        assertEquals("Accepted", TestBackend.table("likes").get(0).get("status"));
        assertTrue(inbox.isFinishing());
        inbox = start(MailboxActivity.class, shadowOf(inbox).getNextStartedActivity());
        list = list(inbox, FragmentAllReceived.class, R.id.LstReceived, 1);
        // Declining changes the second likes row, because the table keeps insertion order.
        row(list, "RM1003").findViewById(R.id.btnRejectRequest).performClick();
        awaitToast("Interest declined");
        assertEquals("Rejected", TestBackend.table("likes").get(1).get("status"));

        // As the sender, the accepted interest shows the accepted text and no message button; the
        // pending case below shows the buttons instead.
        logIn("RM1001");
        SentMailBoxAcitivty sent = start(SentMailBoxAcitivty.class, fromHome(R.id.nav_sent));
        View priya = row(list(sent, FragmentAllSent.class, R.id.LstDirectRefrals, 1), "RM1002");
        assertEquals(ACCEPTED, text(priya, R.id.AcceptedORDeclined));
        assertEquals(View.GONE, priya.findViewById(R.id.btnSendMessage).getVisibility());
    }

    @Test
    public void aMessageReceivedShowsInTheSecondTabWithTheInterestsStatus() {
        add("likes", "id", "1", "from_id", "RM1001", "to_id", "RM1002", "status", "Accepted", "date", "2024-01-01 10:00:00");
        add("messages", "id", "1", "from_id", "RM1001", "to_id", "RM1002", "subject", "Hello",
                "content", "Shall we talk?", "date", "2024-01-02 10:00:00", "read", "No");
        logIn("RM1002");

        // The drawer's received item opens the same MailboxActivity; the messages fragment reuses
        // the LstReceived id, so the fragment class picks the list.
        MailboxActivity inbox = start(MailboxActivity.class, fromHome(R.id.nav_express_interest_recieved));
        View rahul = row(list(inbox, FragmentReceivedMessages.class, R.id.LstReceived, 1), "RM1001");
        assertEquals("Rahul Patil", text(rahul, R.id.ProfileName));
        assertEquals("Shall we talk?", text(rahul, R.id.MessageDetails));
        // The status computed from the interest stays; it is not overwritten with the subject.
        assertEquals(ACCEPTED, text(rahul, R.id.AcceptedORDeclined));
    }

    @Test
    public void aSentInterestOffersMessageAndReminderWhilePending() {
        // One accepted and one pending sent interest, so the list holds both kinds of row.
        add("likes", "id", "1", "from_id", "RM1001", "to_id", "RM1002", "status", "Accepted", "date", "2024-01-01 10:00:00");
        add("likes", "id", "2", "from_id", "RM1001", "to_id", "RM1004", "status", "Pending", "date", "2024-01-02 10:00:00");
        logIn("RM1001");

        SentMailBoxAcitivty sent = start(SentMailBoxAcitivty.class, fromHome(R.id.nav_express_intrest_sent));
        ListView list = list(sent, FragmentAllSent.class, R.id.LstDirectRefrals, 2);
        View sneha = row(list, "RM1004");
        assertEquals(PENDING, text(sneha, R.id.AcceptedORDeclined));
        // A Pending row drawn into a recycled Accepted row shows its buttons again.
        View recycled = list.getAdapter().getView(0, row(list, "RM1002"), list);
        assertEquals("RM1004", text(recycled, R.id.ProfileId));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.btnSendMessage).getVisibility());
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.btnSendReminder).getVisibility());

        // The message button opens a dialog; Send writes a messages row with the sender,
        // recipient, subject and content typed here.
        sneha.findViewById(R.id.btnSendMessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtSubject)).setText("Hello");
        ((EditText) dialog.findViewById(R.id.edtMessage)).setText("Shall we talk?");
        dialog.findViewById(R.id.btnSend).performClick();
        awaitToast("Message sent");
        Map<String, String> message = TestBackend.table("messages").get(0);
        assertEquals(Arrays.asList("RM1001", "RM1004", "Hello", "Shall we talk?"), Arrays.asList(
                message.get("from_id"), message.get("to_id"), message.get("subject"), message.get("content")));

        // The reminder writes a reminders row addressed to the pending recipient.
        sneha.findViewById(R.id.btnSendReminder).performClick();
        awaitToast("Reminder sent");
        assertEquals("RM1004", TestBackend.table("reminders").get(0).get("to_id"));
    }

    @Test
    public void aGuestReadsTheAdminMessagesAndOpensOne() {
        // Runs without logIn, so a guest can open the admin messages.
        MessagesActivity messages = start(MessagesActivity.class, fromHome(R.id.LinMessages));
        ListView list = messages.findViewById(R.id.LstSuccessStories);
        // The backend serves three admin messages.
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        // The list numbers each heading ("1) "), but the detail screen shows it plain.
        assertEquals("1) Welcome to Rajyog Matrimony", text(first, R.id.txtHeading));

        first.performClick();
        MessageDetailActivity detail = start(MessageDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("Welcome to Rajyog Matrimony", text(detail.getWindow().getDecorView(), R.id.txtHeading));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.txtMatter).startsWith("Complete your profile"));
    }

    @Test
    public void alertsListWhatOthersDidNewestFirstAndARowOpensThatProfile() {
        // Four events for RM1002, each later than the last: an interest received, its own interest
        // to RM1001 accepted, a message, and a visit; the alerts list shows them in reverse.
        add("likes", "id", "1", "from_id", "RM1003", "to_id", "RM1002", "status", "Pending", "date", "2024-01-01 10:00:00");
        add("likes", "id", "2", "from_id", "RM1002", "to_id", "RM1001", "status", "Accepted", "date", "2024-01-02 10:00:00");
        add("messages", "id", "1", "from_id", "RM1005", "to_id", "RM1002", "subject", "Hi", "content", "Hi",
                "date", "2024-01-03 10:00:00", "read", "No");
        add("visits", "id", "1", "from_id", "RM1007", "to_id", "RM1002", "date", "2024-01-04 10:00:00");
        logIn("RM1002");

        AlertsActivity alerts = start(AlertsActivity.class, fromHome(R.id.LinAlerts));
        ListView list = alerts.findViewById(R.id.LstAlerts);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() == 4);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View v = list.getAdapter().getView(i, null, list);
            shown.add(text(v, R.id.txtMemberName) + " / " + text(v, R.id.txtMemberId) + " / " + text(v, R.id.txtStatus));
        }
        assertEquals(Arrays.asList("Vikram More / Member Id : RM1007 / Visited your profile",
                "Sachin Shinde / Member Id : RM1005 / Sent you a message",
                "Rahul Patil / Member Id : RM1001 / Accepted your interest",
                "Amit Kulkarni / Member Id : RM1003 / Sent you an interest"), shown);

        // Position 2 is the accepted-interest alert from RM1001, so the click opens that member's
        // profile with RM1001 as the matri_id extra.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent profile = shadowOf(alerts).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("RM1001", profile.getStringExtra("matri_id"));
    }

    @Test
    public void aChatMessageShowsInBothChatsAndTheListsBehindThePaidGate() {
        // One chat line from RM1002 to RM1001, which both members' chat lists and chats should
        // show.
        add("chats", "id", "1", "from_id", "RM1002", "to_id", "RM1001", "chat_text", "Hi Rahul", "date", "2024-01-01 10:00:00");
        logIn("RM1001");
        // Marked paid after logIn, so the chat list opens the chat without the ad.
        TestBackend.markPaid(RuntimeEnvironment.getApplication(), "RM1001");

        ChatListActivity chats = start(ChatListActivity.class, fromHome(R.id.nav_chat));
        // The list is read through the activity's LstChatList field.
        TestBackend.idleUntil(() -> chats.LstChatList.getAdapter().getCount() == 1);
        View priya = chats.LstChatList.getAdapter().getView(0, null, chats.LstChatList);
        assertEquals("Priya Jadhav", text(priya, R.id.ProfileName));
        assertEquals("Hi Rahul", text(priya, R.id.LastMessage));
        chats.LstChatList.performItemClick(priya, 0, 0);
        // Paid: straight into the chat.
        ExpertChatActivity chat = start(ExpertChatActivity.class, shadowOf(chats).getNextStartedActivity());
        // Waits for the stored line to load before sending, so the order of the two bubbles is
        // fixed.
        TestBackend.idleUntil(() -> shown(chat).size() == 1);
        ((EditText) chat.findViewById(R.id.edtChatMessage)).setText("Hello Priya");
        chat.findViewById(R.id.btnSendChat).performClick();
        // The new bubble reads "SENT" once the backend has taken it; only after that is the second
        // chats row checked.
        TestBackend.idleUntil(() -> chat.expertChatListArrayList.get(1).getStatus().equals("SENT"));
        assertEquals(Arrays.asList("them: Hi Rahul", "me: Hello Priya"), shown(chat));
        assertEquals("Hello Priya", TestBackend.table("chats").get(1).get("chat_text"));

        // Unpaid (the home screen records Priya's status): the rewarded ad first, then the chat.
        logIn("RM1002");
        // RM1002 is not marked paid, so tapping the row routes through RewardedVideoAdActivity.
        ChatListActivity hers = start(ChatListActivity.class, fromHome(R.id.nav_chat));
        TestBackend.idleUntil(() -> hers.LstChatList.getAdapter().getCount() == 1);
        View rahul = hers.LstChatList.getAdapter().getView(0, null, hers.LstChatList);
        assertEquals("Hello Priya", text(rahul, R.id.LastMessage));
        hers.LstChatList.performItemClick(rahul, 0, 0);
        RewardedVideoAdActivity ad = start(RewardedVideoAdActivity.class, shadowOf(hers).getNextStartedActivity());
        // The ad screen finishes by itself and starts the chat, whose intent is read from the ad.
        TestBackend.idleUntil(() -> ad.isFinishing());
        ExpertChatActivity herChat = start(ExpertChatActivity.class, shadowOf(ad).getNextStartedActivity());
        TestBackend.idleUntil(() -> shown(herChat).size() == 2);
        // The same two lines with the sides swapped, because ownership is decided by the member
        // who is logged in.
        assertEquals(Arrays.asList("me: Hi Rahul", "them: Hello Priya"), shown(herChat));
    }

    @Test
    public void aGuestIsSentToTheLoginScreen() {
        // With no logIn, each of these screens forwards a guest to MemberLoginActivity and
        // finishes; classOf builds whichever screen the tap started.
        for (int id : new int[] {R.id.LinMailBox, R.id.LinAlerts, R.id.nav_sent, R.id.nav_chat}) {
            Intent screen = fromHome(id);
            Activity member = Robolectric.buildActivity(classOf(screen), screen).setup().get();
            assertEquals(MemberLoginActivity.class.getName(),
                    shadowOf(member).getNextStartedActivity().getComponent().getClassName());
            assertTrue(member.isFinishing());
        }
    }

    /** Opens the home screen and taps the toolbar view or drawer item with this id; the screen it starts. */
    private static Intent fromHome(int id) {
        MainDashboardActivity home = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        // Drops intents the dashboard starts during setup, so the next read returns the one the
        // tap started.
        shadowOf(home).clearNextStartedActivities();
        // Ids in the drawer menu go through onNavigationItemSelected; any other id is clicked as a
        // view on the home screen.
        MenuItem item = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id);
        if (item != null) {
            home.onNavigationItemSelected(item);
        } else {
            home.findViewById(id).performClick();
        }
        return shadowOf(home).getNextStartedActivity();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails with a clear mismatch when the tap led to another screen, before that screen is
        // built.
        assertEquals(type, classOf(intent));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // A missing class becomes an AssertionError, so it counts as a test failure.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of the activity's fragment of this type, once it holds this many rows. */
    private static ListView list(AppCompatActivity activity, Class<? extends Fragment> type, int id, int rows) {
        // A one-element array lets the polling lambda hand its result back out.
        ListView[] found = {null};
        TestBackend.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Searched again on every poll because fragments attach and inflate after setup; a
                // fragment without a view yet is skipped.
                if (type.isInstance(f) && f.getView() != null) found[0] = f.getView().findViewById(id);
            }
            // Requires both the list and the expected count, so a list that is still loading keeps
            // the wait going.
            return found[0] != null && found[0].getAdapter().getCount() == rows;
        });
        return found[0];
    }

    /** The row the list's adapter draws for this member. */
    private static View row(ListView list, String matriId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is drawn fresh with no convertView; the first one whose ProfileId matches
            // is returned, and the buttons on it keep the adapter's listeners.
            View v = list.getAdapter().getView(i, null, list);
            if (text(v, R.id.ProfileId).equals(matriId)) return v;
        }
        throw new AssertionError("no row for " + matriId);
    }

    /** The chat's bubbles as laid out: "them: text" for the other member's, "me: text" for one's own. */
    private static List<String> shown(ExpertChatActivity chat) {
        RecyclerView rv = chat.findViewById(R.id.RecyclerChat);
        // An explicit measure and layout at 480 by 2000 pixels makes the RecyclerView bind a view
        // holder for each item, so none of the lookups below comes back empty.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // A visible SenderLayout marks the other member's bubble, whose text is in ChatText;
            // one's own text is in ChatText1.
            boolean theirs = v.findViewById(R.id.SenderLayout).getVisibility() == View.VISIBLE;
            out.add((theirs ? "them: " : "me: ") + text(v, theirs ? R.id.ChatText : R.id.ChatText1));
        }
        return out;
    }

    private static void logIn(String matriId) {
        TestBackend.logIn(RuntimeEnvironment.getApplication(), matriId);
    }

    private static void add(String table, String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        // Arguments are read as key, value pairs in order; the LinkedHashMap keeps the columns in
        // the order given.
        for (int i = 0; i < keyValues.length; i += 2) row.put(keyValues[i], keyValues[i + 1]);
        TestBackend.table(table).add(row);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        // Waits for this exact text as the latest toast, so an earlier toast does not end the
        // wait.
        TestBackend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
