// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// membership: a member's paid status, the plan durations and plans, orders for a plan (created pending; nothing
// here makes a member paid), the privacy and notification settings, and the success stories.
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MembershipEndpoints {
    private MembershipEndpoints() {}

    static final String[] PLAN_FIELDS = {"plan_id", "plan_name", "plan_type", "plan_amount", "plan_amount_type",
            "plan_duration", "plan_contacts", "profile", "plan_msg", "video", "chat", "plan_offers", "PremiumTag",
            "ProfileVisibility", "SuggestMatchesToYou", "SuggestYourProfileToOther"};
    static final List<String> NOTIFICATIONS = List.of("daily_recommendation", "who_viewed_my_profile",
            "new_matching_profile", "photo_match_watch", "who_shortlisted_me", "all_notifications", "sms_alert");
    /** A member without a row in "settings" has these. */
    static final Map<String, String> DEFAULT_SETTINGS = new LinkedHashMap<>();
    static {
        DEFAULT_SETTINGS.put("member_privacy", "ALL_PAID_MEMBERS");
        DEFAULT_SETTINGS.put("photo_privacy", "ALL_MEMBERS");
        for (String n : NOTIFICATIONS) DEFAULT_SETTINGS.put(n, "Yes");
    }

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getMembershipStatus.php", MembershipEndpoints::status);
        routes.put("/app9/getMembershipMonths.php",
                (s, p) -> Reply.array(s.table("membership_months"), "month_id", "name"));
        routes.put("/app9/getMembershipPlansDetailsNew.php",
                (s, p) -> Reply.array(s.find("plans", "plan_duration", State.val(p, "duration")), PLAN_FIELDS));
        routes.put("/app9/upgrade_to_premium.php", MembershipEndpoints::order);
        routes.put("/app9/get_privacy_settings.php", (s, p) -> getSettings(s, p, "member_privacy", "photo_privacy"));
        routes.put("/app9/update_privacy_settings.php", MembershipEndpoints::updatePrivacy);
        routes.put("/app9/get_notification_settings", (s, p) -> getSettings(s, p, NOTIFICATIONS.toArray(new String[0])));
        routes.put("/app9/update_notification_settings", MembershipEndpoints::updateNotification);
        routes.put("/app9/getSuccessStories.php", (s, p) -> Json.write(Map.of("Result", s.table("success_stories"))));
    }

    /** GET matri_id: [{status, ProfileCompleteStatus}] from the member's row; [] for an unknown member. */
    static String status(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "matri_id"));
        if (member == null) return Json.write(List.of());
        return Json.write(List.of(Map.of(
                "status", State.val(member, "membership"),
                "ProfileCompleteStatus", State.val(member, "ProfileCompletePercentage"))));
    }

    /**
     * POST DATA = [{"OrderId","matri_id","selected_package"}] (JSON text): adds a Pending order for the plan at its
     * price to "orders" (order_id, matri_id, plan_id, amount, currency, status, date) and answers, on one line,
     * [{Result, ResultMsg, OrderId, total_amount, billing_*}] with the member's details. The member stays unpaid:
     * the payment gateway stand-in declines every payment. An unknown member or plan is refused (Result "F").
     */
    static String order(State state, Map<String, String> params) {
        String data = State.val(params, "DATA");
        Map<String, String> member = state.first("members", "matri_id", field(data, "matri_id"));
        Map<String, String> plan = state.first("plans", "plan_id", field(data, "selected_package"));
        Map<String, String> reply = new LinkedHashMap<>();
        for (String k : new String[] {"Result", "ResultMsg", "OrderId", "total_amount", "billing_name", "billing_address",
                "billing_city", "billing_state", "billing_zip", "billing_country", "billing_tel", "billing_email"}) {
            reply.put(k, "");
        }
        reply.put("Result", "F");
        if (member == null) {
            reply.put("ResultMsg", "Please log in first");
        } else if (plan == null || field(data, "selected_package").isEmpty()) {
            reply.put("ResultMsg", "Please choose an available plan");
        } else {
            String id = field(data, "OrderId");
            if (id.isEmpty() || state.first("orders", "order_id", id) != null) id = state.nextId("orders", "order_id");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("order_id", id);
            row.put("matri_id", member.get("matri_id"));
            row.put("plan_id", plan.get("plan_id"));
            row.put("amount", plan.get("plan_amount"));
            row.put("currency", "INR");
            row.put("status", "Pending");
            row.put("date", State.now());
            state.add("orders", row);
            reply.put("Result", "S");
            reply.put("ResultMsg", "Order created");
            reply.put("OrderId", id);
            reply.put("total_amount", plan.get("plan_amount"));
            reply.put("billing_name", State.val(member, "firstname") + " " + State.val(member, "lastname"));
            reply.put("billing_address", State.val(member, "city_name"));
            reply.put("billing_city", State.val(member, "city_name"));
            reply.put("billing_state", State.val(member, "state_name"));
            reply.put("billing_country", State.val(member, "country_name"));
            reply.put("billing_tel", State.val(member, "mobile"));
            reply.put("billing_email", State.val(member, "email"));
        }
        return Json.write(List.of(reply));
    }

    /** The string value of "name" in a JSON text, "" when absent. */
    private static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1).trim() : "";
    }

    /** POST LoggedInMatriId: {"Result":[{Result, ResultMsg, <the named settings>}]}. */
    static String getSettings(State state, Map<String, String> params, String... names) {
        String id = State.val(params, "LoggedInMatriId");
        if (state.first("members", "matri_id", id) == null) return Reply.fail("Please log in first");
        Map<String, String> row = state.first("settings", "matri_id", id), out = new LinkedHashMap<>();
        for (String n : names) out.put(n, row != null ? State.val(row, n) : DEFAULT_SETTINGS.get(n));
        return Reply.ok("", out);
    }

    /** POST value, LoggedInMatriId, SAVE_TYPE (MEMBER_PRIVACY or PHOTO_PRIVACY): stores the value it names. */
    static String updatePrivacy(State state, Map<String, String> params) {
        boolean photo = State.val(params, "SAVE_TYPE").equals("PHOTO_PRIVACY");
        String value = State.val(params, "value");
        List<String> allowed = photo ? List.of("ALL_MEMBERS", "PAID_MEMBERS")
                : List.of("ALL_PAID_MEMBERS", "PAID_MEMBERS_CONTACTED", "HIDE");
        if (!allowed.contains(value)) return Reply.fail("Please choose a setting");
        return save(state, params, photo ? "photo_privacy" : "member_privacy", value, "Privacy setting saved");
    }

    /** POST value (Yes/No), LoggedInMatriId, UpdateType (one of the seven switches): stores it. */
    static String updateNotification(State state, Map<String, String> params) {
        String type = State.val(params, "UpdateType"), value = State.val(params, "value");
        if (!NOTIFICATIONS.contains(type) || !List.of("Yes", "No").contains(value)) return Reply.fail("Unknown setting");
        return save(state, params, type, value, "Notification setting saved");
    }

    private static String save(State state, Map<String, String> params, String column, String value, String msg) {
        String id = State.val(params, "LoggedInMatriId");
        if (state.first("members", "matri_id", id) == null) return Reply.fail("Please log in first");
        Map<String, String> row = state.first("settings", "matri_id", id);
        if (row == null) {
            Map<String, String> fresh = new LinkedHashMap<>();
            fresh.put("matri_id", id);
            fresh.putAll(DEFAULT_SETTINGS);
            row = state.add("settings", fresh);
        }
        row.put(column, value);
        return Reply.ok(msg);
    }
}
