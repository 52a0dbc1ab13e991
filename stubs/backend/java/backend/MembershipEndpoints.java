// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// membership: a member's paid status.
package backend;

import java.util.List;
import java.util.Map;

final class MembershipEndpoints {
    private MembershipEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getMembershipStatus.php", MembershipEndpoints::status);
    }

    /** GET matri_id: [{status, ProfileCompleteStatus}] from the member's row; [] for an unknown member. */
    static String status(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "matri_id"));
        if (member == null) return Json.write(List.of());
        return Json.write(List.of(Map.of(
                "status", State.val(member, "membership"),
                "ProfileCompleteStatus", State.val(member, "ProfileCompletePercentage"))));
    }
}
