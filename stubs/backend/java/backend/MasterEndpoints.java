// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the master lists (religion, caste, mother tongue, country, state, city, education, occupation, franchise),
// each answered as a plain JSON array with the field names the app reads.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class MasterEndpoints {
    private MasterEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getReligionList.php", (s, p) -> Reply.array(s.table("religions"), "religion_id", "religion_name"));
        routes.put("/app9/getMotherTongueList.php", (s, p) -> Reply.array(s.table("mother_tongues"), "mtongue_id", "mtongue_name"));
        routes.put("/app9/getCountryList.php", (s, p) -> Reply.array(s.table("countries"), "country_id", "country_name"));
        routes.put("/app9/getStateList.php",
                (s, p) -> Reply.array(filter(s.table("states"), p, "country_id"), "state_id", "state_name"));
        routes.put("/app9/getCityList.php",
                (s, p) -> Reply.array(filter(filter(s.table("cities"), p, "state_id"), p, "country_id"), "city_id", "city_name"));
        routes.put("/app9/getCasteList.php", (s, p) -> Reply.array(filter(s.table("castes"), p, "religion_id"), "caste_id", "caste_name"));
        routes.put("/app9/getCasteListNew.php", MasterEndpoints::castesForGender);
        routes.put("/app9/getEducationList.php", (s, p) -> Reply.array(s.table("education"), "edu_id", "edu_name"));
        routes.put("/app9/getOccupationList.php", (s, p) -> Reply.array(s.table("occupations"), "ocp_id", "ocp_name"));
        routes.put("/app9/getFranchiseList.php", (s, p) -> Reply.array(s.table("franchises"), "FranchiseId", "FranchiseName"));
    }

    /**
     * GET religion_id, SelectedGender (वर or वधू): the religion's castes, those with the most members of the other
     * gender (the matches a new member of SelectedGender may look for) first, then in list order.
     */
    private static String castesForGender(State state, Map<String, String> params) {
        String other = State.val(params, "SelectedGender").equals("वधू") ? "वर" : "वधू";
        Map<String, Long> matches = state.find("members", "gender", other).stream()
                .collect(Collectors.groupingBy(m -> State.val(m, "caste_id"), Collectors.counting()));
        List<Map<String, String>> castes = new ArrayList<>(filter(state.table("castes"), params, "religion_id"));
        castes.sort(Comparator.comparingLong(c -> -matches.getOrDefault(State.val(c, "caste_id"), 0L)));
        return Reply.array(castes, "caste_id", "caste_name");
    }

    /** The rows whose column equals the parameter of the same name; all rows when the parameter is absent or empty. */
    private static List<Map<String, String>> filter(List<Map<String, String>> rows, Map<String, String> params, String column) {
        String wanted = State.val(params, column).trim();
        if (wanted.isEmpty()) return rows;
        return rows.stream().filter(r -> State.val(r, column).equals(wanted)).toList();
    }
}
