// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the member account endpoints (login).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountEndpoints {
    private AccountEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/profile_login.php", AccountEndpoints::login);
    }

    /** POST LoginId (matri_id, email or mobile), Password (MemberLoginActivity.login). */
    static String login(State state, Map<String, String> params) {
        String loginId = State.val(params, "LoginId").trim();
        String password = State.val(params, "Password");
        if (loginId.isEmpty() || password.isEmpty()) return Reply.fail("Please enter your login id and password");
        Map<String, String> member = memberByLoginId(state, loginId);
        if (member == null) return Reply.fail("No profile is registered with this login id");
        if (!State.val(member, "password").equals(password)) return Reply.fail("Wrong login id or password");

        Map<String, String> fields = new LinkedHashMap<>();
        for (String column : new String[] {"matri_id", "firstname", "lastname", "index_id", "email", "password", "mobile", "PhotoPath"}) {
            fields.put(column, State.val(member, column));
        }
        fields.put("ProfileCompletePercentage", integer(State.val(member, "ProfileCompletePercentage")));
        return Reply.ok("Login successful", fields);
    }

    /** The member whose matri_id or email (both ignoring case) or mobile is the login id, or null. */
    static Map<String, String> memberByLoginId(State state, String loginId) {
        for (Map<String, String> member : state.table("members")) {
            if (State.val(member, "matri_id").equalsIgnoreCase(loginId)
                    || State.val(member, "email").equalsIgnoreCase(loginId)
                    || State.val(member, "mobile").equals(loginId)) {
                return member;
            }
        }
        return null;
    }

    /** The app parses ProfileCompletePercentage with Integer.parseInt, so anything else becomes "0". */
    private static String integer(String value) {
        return value.trim().matches("-?\\d{1,9}") ? value.trim() : "0";
    }
}
