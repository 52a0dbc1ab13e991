// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// search: saved searches (the criteria of a search, kept under an ss_id), their results and count,
// the option lists that depend on another choice, and the profile-id check.
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SearchEndpoints {
    private SearchEndpoints() {}

    private static final int PAGE = 20;
    /** Values that mean "any": what the screens post when nothing is picked. */
    private static final Set<String> ANY = Set.of("", "0", "ANY", "सर्व", "काही फरक पडत नाही");
    /** Criterion (as save_search.php posts it) → the member's column(s); the first non-empty column counts. */
    private static final String[][] LISTS = {
        {"MarritalStatus", "m_status"}, {"religion_id", "religion_id"}, {"caste_id", "caste_id"},
        {"m_tongue_id", "mtongue_id"}, {"country_id", "country_id"}, {"state_id", "state_id"}, {"city_id", "city_id"},
        {"education_id", "education_id", "edu_id"}, {"occupation_id", "occupation_id", "ocp_id"},
        {"star", "star"}, {"manglik", "manglik"},
        // the home screen's browse by education, religion and district (SearchResultActivity without ss_id)
        {"edu_id", "education_id", "edu_id"}, {"ReligionId", "religion_id"}, {"CityId", "city_id"},
    };

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/save_search.php", SearchEndpoints::save);
        routes.put("/app9/getSavedSearch.php", (s, p) -> Reply.array(s.find("saved_searches", "matri_id",
                State.val(p, "MatriId")), "ss_id", "ss_name"));
        routes.put("/app9/getSearchResultNew.php", SearchEndpoints::results);
        routes.put("/app9/getTotalProfilesCount.php", (s, p) -> Json.write(Map.of("Result",
                List.of(Map.of("ProfileCount", String.valueOf(matches(s, p).size()))))));
        routes.put("/app9/getCasteListForSearch.php", (s, p) -> Reply.array(
                in(s.table("castes"), "religion_id", State.val(p, "ReligionId")), "caste_id", "caste_name"));
        routes.put("/app9/getStateListForSearch.php", (s, p) -> Reply.array(
                in(s.table("states"), "country_id", State.val(p, "CountryId")), "state_id", "state_name"));
        routes.put("/app9/getCityListForSearch.php", (s, p) -> Reply.array(in(in(s.table("cities"),
                "country_id", State.val(p, "CountryId")), "state_id", State.val(p, "StateId")), "city_id", "city_name"));
        // matched as getProfileDetails.php matches the id that the screen then opens
        routes.put("/app9/check_profile_exists.php", (s, p) -> s.first("members", "matri_id",
                State.val(p, "matri_id")) != null ? Reply.ok("Profile exists")
                : Reply.fail("No profile exists with this Profile Id"));
    }

    /**
     * POST LoggedInMatriId, SearchName and the criteria: keeps them in saved_searches under a new ss_id, which it
     * answers (the member's older search of the same name goes, so each ss_id keeps its own criteria).
     */
    static String save(State state, Map<String, String> p) {
        String owner = State.val(p, "LoggedInMatriId");
        if (state.first("members", "matri_id", owner) == null) return Reply.fail("Please log in first", "ss_id", "");
        String name = State.val(p, "SearchName").trim();
        if (name.isEmpty()) return Reply.fail("Please give this search a name", "ss_id", "");
        String ssId = state.nextId("saved_searches", "ss_id");
        state.table("saved_searches").removeIf(r -> State.val(r, "matri_id").equals(owner) && State.val(r, "ss_name").equals(name));
        Map<String, String> row = state.add("saved_searches", Map.of("ss_id", ssId, "matri_id", owner, "ss_name", name));
        row.put("date", State.now());
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("LoggedInMatriId") && !e.getKey().equals("SearchName")) row.put(e.getKey(), e.getValue());
        }
        return Reply.ok("Search saved", "ss_id", row.get("ss_id"));
    }

    /** POST matri_id, pageno and ss_id (or edu_id / ReligionId / CityId): 20 matches from pageno, [] after the last. */
    static String results(State state, Map<String, String> p) {
        List<Map<String, String>> found = matches(state, p);
        int from = Math.max(0, number(State.val(p, "pageno"), 0));
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + PAGE); i++) rows.add(row(found.get(i), i + 1));
        return Json.write(Map.of("Result", rows));
    }

    /** The members that meet the saved search ss_id, or else the browse parameters of the request. */
    static List<Map<String, String>> matches(State state, Map<String, String> p) {
        Map<String, String> criteria = new LinkedHashMap<>(p);
        String ssId = State.val(p, "ss_id");
        if (!ssId.isEmpty()) {
            Map<String, String> saved = state.first("saved_searches", "ss_id", ssId);
            if (saved == null) return List.of();
            criteria = saved;
        }
        String searcherId = State.val(p, "matri_id").isEmpty() ? State.val(criteria, "matri_id") : State.val(p, "matri_id");
        Map<String, String> searcher = state.first("members", "matri_id", searcherId);
        String gender = State.val(criteria, "SelectedGender");
        List<String> blocked = state.find("blocks", "from_id", searcherId).stream().map(b -> State.val(b, "to_id")).toList();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : state.table("members")) {
            String id = State.val(m, "matri_id");
            if (id.equals(searcherId) || blocked.contains(id)) continue;
            if (!gender.isEmpty() ? !State.val(m, "gender").equals(gender)
                    : searcher != null && State.val(m, "gender").equals(State.val(searcher, "gender"))) continue;
            if (meets(m, criteria)) found.add(m);
        }
        return found;
    }

    private static boolean meets(Map<String, String> m, Map<String, String> c) {
        String wantedId = State.val(c, "search_matri_id").trim();
        if (!wantedId.isEmpty() && !wantedId.equalsIgnoreCase(State.val(m, "matri_id"))) return false;
        if (!within(age(State.val(m, "birthdate")), State.val(c, "FromAge"), State.val(c, "ToAge"))) return false;
        if (!within(number(State.val(m, "height"), -1), State.val(c, "FromHeight"), State.val(c, "ToHeight"))) return false;
        for (String[] list : LISTS) {
            String value = "";
            for (int i = 1; i < list.length && value.isEmpty(); i++) value = State.val(m, list[i]);
            if (!oneOf(value, List.of(State.val(c, list[0]).split(",")))) return false;
        }
        // Income labels hold commas themselves ("रु.2,00,000 - 5,00,000"): each starts with its currency.
        String income = State.val(m, "annual_income").isEmpty() ? State.val(m, "income") : State.val(m, "annual_income");
        List<String> incomes = new ArrayList<>();
        for (String label : State.val(c, "annual_income").split("(^|,)\\s*(?=रु\\.|Rs)")) incomes.add(money(label));
        if (!oneOf(money(income), incomes)) return false;
        return !State.val(c, "Intercaste").equals("YES") || State.val(m, "Intercaste").equals("YES");
    }

    /** True when the wanted values mean any, or hold the value. */
    private static boolean oneOf(String value, List<String> wanted) {
        for (String w : wanted) {
            if (ANY.contains(w.trim())) return true;
        }
        return wanted.stream().anyMatch(w -> w.trim().equals(value.trim()));
    }

    /** Unknown values and bounds that are empty or not numbers do not exclude. */
    private static boolean within(int value, String from, String to) {
        return value < 0 || (value >= number(from, Integer.MIN_VALUE) && value <= number(to, Integer.MAX_VALUE));
    }

    private static String money(String label) {
        return label.replaceAll("^\\s*(रु\\.|Rs\\.?)\\s*", "").trim();
    }

    private static int number(String s, int otherwise) {
        return s.trim().matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : otherwise;
    }

    /** Age in whole years from a d/M/yyyy birthdate; -1 when there is none. */
    static int age(String birthdate) {
        String[] d = birthdate.trim().split("/");
        if (d.length != 3) return -1;
        try {
            LocalDate born = LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0]));
            return Period.between(born, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** A result row with the fields SearchResultActivity reads. */
    static Map<String, String> row(Map<String, String> m, int srNo) {
        int inches = number(State.val(m, "height"), -1);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("SrNo", String.valueOf(srNo));
        row.put("FullName", State.val(m, "firstname") + " " + State.val(m, "lastname"));
        row.put("MemberId", State.val(m, "matri_id"));
        row.put("Status", State.val(m, "membership").equals("PAID") ? "Paid" : "Unpaid");
        row.put("OtherInfo", State.val(m, "m_status"));
        row.put("PhotoPath", State.val(m, "PhotoPath"));
        row.put("Age", age(State.val(m, "birthdate")) < 0 ? "" : String.valueOf(age(State.val(m, "birthdate"))));
        row.put("Height", inches < 0 ? "" : inches / 12 + " Feet " + inches % 12 + " Inch");
        for (String[] f : new String[][] {{"Education", "edu_name"}, {"Occupation", "ocp_name"}, {"Religion", "religion_name"},
                {"Caste", "caste_name"}, {"City", "city_name"}, {"State", "state_name"}}) {
            row.put(f[0], State.val(m, f[1]));
        }
        return row;
    }

    /** The rows whose column is one of the comma-separated ids; all rows when the ids mean any. */
    private static List<Map<String, String>> in(List<Map<String, String>> rows, String column, String ids) {
        List<String> wanted = List.of(ids.split(","));
        return rows.stream().filter(r -> oneOf(State.val(r, column), wanted)).toList();
    }
}
