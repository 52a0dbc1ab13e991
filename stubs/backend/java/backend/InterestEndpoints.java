// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// one member's actions towards another: interest (like), shortlist, reminder and message.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class InterestEndpoints {
    private InterestEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/like_profile_new.php", InterestEndpoints::like);
        routes.put("/app9/add_to_fav.php", InterestEndpoints::shortlist);
        routes.put("/app9/send_reminder.php", InterestEndpoints::reminder);
        routes.put("/app9/send_message.php", InterestEndpoints::message);
    }

    /** POST from_id, to_id: stores a Pending interest in "likes", once per pair. */
    static String like(State state, Map<String, String> p) {
        String error = checkPair(state, p);
        if (error != null) return Reply.fail(error);
        if (pairExists(state, "likes", p)) return Reply.fail("You have already sent interest to this profile");
        Map<String, String> row = newRow(state, "likes", p);
        row.put("status", "Pending");
        row.put("date", State.now());
        state.add("likes", row);
        return Reply.ok("Interest sent successfully");
    }

    /** POST from_id, to_id: stores the pair in "shortlist", once per pair. */
    static String shortlist(State state, Map<String, String> p) {
        String error = checkPair(state, p);
        if (error != null) return Reply.fail(error);
        if (pairExists(state, "shortlist", p)) return Reply.fail("This profile is already in your shortlist");
        Map<String, String> row = newRow(state, "shortlist", p);
        row.put("date", State.now());
        state.add("shortlist", row);
        return Reply.ok("Profile added to your shortlist");
    }

    /** POST from_id, to_id: stores a row in "reminders" each time. */
    static String reminder(State state, Map<String, String> p) {
        String error = checkPair(state, p);
        if (error != null) return Reply.fail(error);
        Map<String, String> row = newRow(state, "reminders", p);
        row.put("date", State.now());
        state.add("reminders", row);
        return Reply.ok("Reminder sent");
    }

    /**
     * POST from_id, to_id, message_subject, message_content: stores an unread message in "messages".
     * InterestSendText (read by every caller before it shows ResultMsg) tells whether the sender's
     * interest in this profile is already on record.
     */
    static String message(State state, Map<String, String> p) {
        String interest = pairExists(state, "likes", p) ? "Interest Sent" : "Send Interest";
        String error = checkPair(state, p);
        if (error != null) return Reply.fail(error, "InterestSendText", interest);
        Map<String, String> row = newRow(state, "messages", p);
        row.put("subject", State.val(p, "message_subject"));
        row.put("content", State.val(p, "message_content"));
        row.put("date", State.now());
        row.put("read", "No");
        state.add("messages", row);
        return Reply.ok("Message sent", "InterestSendText", interest);
    }

    /** An error message when from_id or to_id is missing, unknown or the same; null when the pair is fine. */
    private static String checkPair(State state, Map<String, String> p) {
        String from = State.val(p, "from_id"), to = State.val(p, "to_id");
        if (from.isEmpty()) return "Please log in first";
        if (to.isEmpty()) return "No profile selected";
        if (state.first("members", "matri_id", from) == null) return "Your profile " + from + " was not found";
        if (state.first("members", "matri_id", to) == null) return "Profile " + to + " was not found";
        return null;
    }

    private static boolean pairExists(State state, String table, Map<String, String> p) {
        String to = State.val(p, "to_id");
        return state.find(table, "from_id", State.val(p, "from_id")).stream().anyMatch(r -> State.val(r, "to_id").equals(to));
    }

    private static Map<String, String> newRow(State state, String table, Map<String, String> p) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", state.nextId(table, "id"));
        row.put("from_id", State.val(p, "from_id"));
        row.put("to_id", State.val(p, "to_id"));
        return row;
    }
}
