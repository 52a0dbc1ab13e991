// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the mailbox (interests and messages received and sent), admin messages, alerts and chat.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MailEndpoints {
    private MailEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getAllReceivedRequest.php", MailEndpoints::receivedInterests);
        routes.put("/app9/accept_request.php", MailEndpoints::answer);
        routes.put("/app9/getAllReceivedMessages.php", MailEndpoints::receivedMessages);
        routes.put("/app9/getAllSentRequest.php", MailEndpoints::sentInterests);
        routes.put("/app9/getMessages.php", MailEndpoints::adminMessages);
        routes.put("/app9/getAlerts.php", MailEndpoints::alerts);
        routes.put("/app9/getChatList.php", MailEndpoints::chatList);
        routes.put("/app9/getChatMessages.php", MailEndpoints::chatMessages);
        routes.put("/app9/save_chat_message.php", MailEndpoints::saveChat);
    }

    /** POST LoggedInMatriId: the interests sent to the member that are still Pending, newest first. */
    static String receivedInterests(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> like : newestFirst(state.find("likes", "to_id", me))) {
            if (!State.val(like, "status").equals("Pending")) continue;
            Map<String, String> sender = state.first("members", "matri_id", State.val(like, "from_id"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("SrNo", State.val(like, "id"));
            row.put("ei_sender_matriid", State.val(like, "from_id"));
            row.put("ei_sender_name", name(sender));
            row.put("receiver_response", "Pending");
            row.put("ei_message", lastMessage(state, State.val(like, "from_id"), me));
            row.put("ei_sent_date", State.val(like, "date"));
            row.put("ei_sender_photopath", State.val(sender, "PhotoPath"));
            row.put("ei_sender_paid_status", paid(sender));
            out.add(row);
        }
        return result(out);
    }

    /**
     * POST LoggedInMatriId, OppositeMatriId, ei_id, status (Accept|Reject): the receiver's answer to a
     * Pending interest; the like's status becomes Accepted or Rejected.
     */
    static String answer(State state, Map<String, String> p) {
        String status = State.val(p, "status");
        if (!status.equals("Accept") && !status.equals("Reject")) return Reply.fail("Unknown answer " + status);
        Map<String, String> like = state.first("likes", "id", State.val(p, "ei_id"));
        if (like == null || !State.val(like, "to_id").equals(State.val(p, "LoggedInMatriId"))
                || !State.val(like, "from_id").equals(State.val(p, "OppositeMatriId"))) {
            return Reply.fail("This interest was not found");
        }
        if (!State.val(like, "status").equals("Pending")) return Reply.fail("This interest is already answered");
        like.put("status", status.equals("Accept") ? "Accepted" : "Rejected");
        return Reply.ok(status.equals("Accept") ? "Interest accepted" : "Interest declined");
    }

    /**
     * POST LoggedInMatriId: the messages sent to the member, newest first; receiver_response is the
     * member's answer to the sender's interest (Pending, Accept, Reject; "" when there is none).
     */
    static String receivedMessages(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> msg : newestFirst(state.find("messages", "to_id", me))) {
            Map<String, String> sender = state.first("members", "matri_id", State.val(msg, "from_id"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("ei_id", State.val(msg, "id"));
            row.put("sender_matri_id", State.val(msg, "from_id"));
            row.put("sender_name", name(sender));
            row.put("receiver_response", response(interest(state, State.val(msg, "from_id"), me)));
            row.put("subject", State.val(msg, "subject"));
            row.put("content", State.val(msg, "content"));
            row.put("msg_date", State.val(msg, "date"));
            row.put("sender_photo_path", State.val(sender, "PhotoPath"));
            out.add(row);
        }
        return result(out);
    }

    /** POST LoggedInMatriId: every interest the member sent, newest first, with the receiver's answer. */
    static String sentInterests(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> like : newestFirst(state.find("likes", "from_id", me))) {
            Map<String, String> receiver = state.first("members", "matri_id", State.val(like, "to_id"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("SrNo", State.val(like, "id"));
            row.put("ei_receiver_matriid", State.val(like, "to_id"));
            row.put("ei_receiver_name", name(receiver));
            row.put("receiver_response", response(like));
            row.put("ei_message", lastMessage(state, me, State.val(like, "to_id")));
            row.put("ei_sent_date", State.val(like, "date"));
            row.put("ei_receiver_paid_status", paid(receiver));
            row.put("ei_receiver_photopath", State.val(receiver, "PhotoPath"));
            out.add(row);
        }
        return result(out);
    }

    /** POST LoggedInMatriId ("" for a guest): the office's notices from admin_messages.tsv, for everyone. */
    static String adminMessages(State state, Map<String, String> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : state.table("admin_messages")) {
            out.add(pick(m, "MessageId", "Heading", "Text"));
        }
        return result(out);
    }

    /**
     * POST LoggedInMatriId: what other members did towards the member, newest first: an interest still
     * waiting for an answer, an answer to the member's interest, a message, a reminder, a profile visit.
     * Each row names the other member (MemberId, FullName) and says what happened (Status).
     */
    static String alerts(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId");
        List<String[]> events = new ArrayList<>();
        for (Map<String, String> like : state.find("likes", "to_id", me)) {
            if (State.val(like, "status").equals("Pending")) events.add(event(like, "from_id", "Sent you an interest"));
        }
        for (Map<String, String> like : state.find("likes", "from_id", me)) {
            String status = State.val(like, "status");
            if (status.equals("Accepted")) events.add(event(like, "to_id", "Accepted your interest"));
            if (status.equals("Rejected")) events.add(event(like, "to_id", "Declined your interest"));
        }
        for (Map<String, String> m : state.find("messages", "to_id", me)) events.add(event(m, "from_id", "Sent you a message"));
        for (Map<String, String> r : state.find("reminders", "to_id", me)) events.add(event(r, "from_id", "Sent you a reminder"));
        for (Map<String, String> v : state.find("visits", "to_id", me)) events.add(event(v, "from_id", "Visited your profile"));
        events.sort(Comparator.comparing((String[] e) -> e[0]).reversed());
        List<Map<String, String>> out = new ArrayList<>();
        for (String[] e : events) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("SrNo", String.valueOf(out.size() + 1));
            row.put("FullName", name(state.first("members", "matri_id", e[1])));
            row.put("MemberId", e[1]);
            row.put("Status", e[2]);
            out.add(row);
        }
        return result(out);
    }

    /** POST LoggedInMatriId: one row per member chatted with, with the last text, latest conversation first. */
    static String chatList(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId");
        Map<String, Map<String, String>> last = new LinkedHashMap<>();
        for (Map<String, String> chat : state.table("chats")) {
            String from = State.val(chat, "from_id"), to = State.val(chat, "to_id");
            if (from.equals(me)) last.put(to, chat);
            else if (to.equals(me)) last.put(from, chat);
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, String>> e : last.entrySet()) {
            Map<String, String> other = state.first("members", "matri_id", e.getKey());
            Map<String, String> row = new LinkedHashMap<>();
            row.put("matri_id", e.getKey());
            row.put("full_name", name(other));
            row.put("last_message", State.val(e.getValue(), "chat_text"));
            row.put("last_seen_date", State.val(e.getValue(), "date"));
            row.put("photo_path", State.val(other, "PhotoPath"));
            out.add(row);
        }
        out.sort(Comparator.comparing((Map<String, String> r) -> r.get("last_seen_date")).reversed());
        return result(out);
    }

    /** POST LoggedInMatriId, ChatWithMatriId: the conversation between the two, oldest first. */
    static String chatMessages(State state, Map<String, String> p) {
        String me = State.val(p, "LoggedInMatriId"), other = State.val(p, "ChatWithMatriId");
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> chat : state.table("chats")) {
            String from = State.val(chat, "from_id"), to = State.val(chat, "to_id");
            if ((from.equals(me) && to.equals(other)) || (from.equals(other) && to.equals(me))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("sender_matri_id", from);
                row.put("chat_text", State.val(chat, "chat_text"));
                row.put("chat_date", State.val(chat, "date"));
                out.add(row);
            }
        }
        return result(out);
    }

    /** POST from_id, to_id, chat_text: stores one chat message. */
    static String saveChat(State state, Map<String, String> p) {
        String from = State.val(p, "from_id"), to = State.val(p, "to_id"), text = State.val(p, "chat_text").trim();
        if (state.first("members", "matri_id", from) == null) return Reply.fail("Please log in first");
        if (state.first("members", "matri_id", to) == null || from.equals(to)) return Reply.fail("Profile " + to + " was not found");
        if (text.isEmpty()) return Reply.fail("Please type a message");
        Map<String, String> row = new LinkedHashMap<>();
        row.put("id", state.nextId("chats", "id"));
        row.put("from_id", from);
        row.put("to_id", to);
        row.put("chat_text", text);
        row.put("date", State.now());
        state.add("chats", row);
        return Reply.ok("Message sent");
    }

    private static String[] event(Map<String, String> row, String otherColumn, String status) {
        return new String[] {State.val(row, "date"), State.val(row, otherColumn), status};
    }

    /** The interest from one member to another, or null. */
    private static Map<String, String> interest(State state, String from, String to) {
        for (Map<String, String> like : state.find("likes", "from_id", from)) {
            if (State.val(like, "to_id").equals(to)) return like;
        }
        return null;
    }

    /** A like's status as the app reads it: Pending, Accept or Reject; "" for no like. */
    private static String response(Map<String, String> like) {
        String status = State.val(like, "status");
        return status.equals("Accepted") ? "Accept" : status.equals("Rejected") ? "Reject" : status;
    }

    /** The text of the latest message from one member to another, "" if none. */
    private static String lastMessage(State state, String from, String to) {
        String text = "";
        for (Map<String, String> m : state.find("messages", "from_id", from)) {
            if (State.val(m, "to_id").equals(to)) text = State.val(m, "content");
        }
        return text;
    }

    private static String name(Map<String, String> member) {
        return (State.val(member, "firstname") + " " + State.val(member, "lastname")).trim();
    }

    private static String paid(Map<String, String> member) {
        return State.val(member, "membership").equals("PAID") ? "Paid" : "Unpaid";
    }

    /** The rows, latest date first (the later-added first among equal dates). */
    private static List<Map<String, String>> newestFirst(List<Map<String, String>> rows) {
        List<Map<String, String>> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((Map<String, String> r) -> State.val(r, "date")).reversed());
        return sorted;
    }

    private static Map<String, String> pick(Map<String, String> row, String... columns) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String c : columns) out.put(c, State.val(row, c));
        return out;
    }

    private static String result(List<Map<String, String>> rows) {
        return Json.write(Map.of("Result", rows));
    }
}
