// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// one member's profile as another sees it (with the visit it records and the match with the viewer's profile),
// its report, the daily contact and address quota, its photos, and the membership plans.
package backend;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ProfileViewEndpoints {
    private ProfileViewEndpoints() {}

    /** Contacts (IncreaseViewCount) and video-unlocked contacts or addresses a member may have per day ("todays 5 ... quota"). */
    static final int DAILY_LIMIT = 5;

    /** The fields of getProfileDetails.php that come straight from the member's row ("" when it has none). */
    private static final String[] ROW = ("index_id fb_id matri_id prefix terms email cpass_status m_status profileby time_to_call"
            + " reference username firstname middlename lastname gender birthdate birthtime birthplace tot_children"
            + " profile_text_approve status_children income emp_in designation subcaste gothra star moonsign horoscope manglik"
            + " physical_disability physical_disability_desc weight b_group complexion bodytype diet smoke drink languages_known"
            + " address country_id state_id job_state_id job_city taluka job_taluka phone mobile contact_view_security residence"
            + " father_name mother_name father_living_status mother_living_status father_occupation mother_occupation profile_text"
            + " looking_for family_details family_type family_status no_of_brothers no_of_sisters no_marri_brother no_marri_sister"
            + " part_frm_age part_to_age part_bodytype part_diet part_smoke part_drink part_income part_emp_in part_occupation"
            + " part_designation part_expect part_height part_height_to part_complexion part_mtongue part_religion part_caste"
            + " part_manglik part_star part_edu part_country_living part_state part_city part_resi_status hobby hor_check hor_photo"
            + " photo_protect video video_approval deleted_by video_url video_view_status photo_view_status photo1_approve"
            + " photo2 photo2_approve photo3 photo3_approve photo4 photo4_approve photo5 photo5_approve photo6 photo6_approve"
            + " photo7 photo7_approve photo8 photo8_approve reg_date ip agent logged_in last_login status fstatus adminrole_id"
            + " adminrole_view_status state_name job_state_name country_name religion_id religion_name caste_id caste_name city_name"
            + " job_city_name taluka_name job_taluka_name edu_name ocp_name mtongue_name desg_name facebook twitter instagram"
            + " education_details occupation_details familly_values").split(" ");

    /** The 14 listed preferences of the match: fact, the viewer's column, the preference column, the table naming its ids. */
    private static final String[][] MATCH = {{"m_status", "m_status", "looking_for", null},
            {"mtongue_name", "mtongue_id", "part_mtongue", "mother_tongues"},
            {"physical_disability", "physical_disability", "part_physical_disability", null}, {"diet", "diet", "part_diet", null},
            {"drink", "drink", "part_drink", null}, {"smoke", "smoke", "part_smoke", null},
            {"religion_name", "religion_id", "part_religion", "religions"}, {"caste_name", "caste_id", "part_caste", "castes"},
            {"subcaste", "subcaste", "part_subcaste", null}, {"gothra", "gothra", "part_gothra", null},
            {"star", "star", "part_star", null}, {"edu_name", "edu_id", "part_edu", "education"},
            {"ocp_name", "ocp_id", "part_occupation", "occupations"}, {"income", "income", "part_income", null}};

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getProfileDetails.php", ProfileViewEndpoints::details);
        routes.put("/app9/SaveComplaint.php", ProfileViewEndpoints::complaint);
        routes.put("/app9/IncreaseViewCount.php", ProfileViewEndpoints::increaseViewCount);
        routes.put("/app9/getTodaysContactViewed.php", (s, p) -> today(s, p, "CONTACT", false));
        routes.put("/app9/getTodaysAddressViewed.php", (s, p) -> today(s, p, "ADDRESS", false));
        routes.put("/app9/store_todays_contact_watched.php", (s, p) -> today(s, p, "CONTACT", true));
        routes.put("/app9/store_todays_address_watched.php", (s, p) -> today(s, p, "ADDRESS", true));
        routes.put("/app9/getProfilePhotos.php", ProfileViewEndpoints::photos);
        routes.put("/app9/getMembershipPlans.php", (s, p) -> Json.write(s.table("plans")));
    }

    /**
     * POST matri_id (the viewer; "" for a guest), ProfileMatriId: the profile, its match with the viewer's profile and
     * the viewer's paid status and photo. A member viewing another is recorded in visits (one row a pair, its date the last).
     */
    static String details(State state, Map<String, String> p) {
        Map<String, String> member = state.first("members", "matri_id", State.val(p, "ProfileMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        Map<String, String> viewer = state.first("members", "matri_id", State.val(p, "matri_id"));
        if (viewer != null && viewer != member) {
            Map<String, String> visit = pair(state, "visits", "from_id", State.val(viewer, "matri_id"), State.val(member, "matri_id"));
            if (visit == null) {
                visit = new LinkedHashMap<>(Map.of("id", state.nextId("visits", "id"), "from_id", State.val(viewer, "matri_id"),
                        "to_id", State.val(member, "matri_id")));
                visit = state.add("visits", visit);
            }
            visit.put("date", State.now());
        }
        return Json.write(Map.of("Result", List.of(profile(state, member, viewer))));
    }

    /** The profile's fields as getProfileDetails.php answers them; viewer may be null (a guest). */
    static Map<String, String> profile(State state, Map<String, String> m, Map<String, String> viewer) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String key : ROW) out.put(key, State.val(m, key));
        out.put("Age", age(m).isEmpty() ? "" : age(m) + " Years");
        out.put("height", height(State.val(m, "height")));
        out.put("ActualHeight", State.val(m, "height"));
        out.put("religion", State.val(m, "religion_id"));
        out.put("caste", State.val(m, "caste_id"));
        out.put("m_tongue", State.val(m, "mtongue_id"));
        out.put("city", State.val(m, "city_id"));
        out.put("edu_detail", State.val(m, "edu_id"));
        out.put("occupation", State.val(m, "ocp_id"));
        out.put("franchised_by", State.val(m, "franchise_id"));
        out.put("mobile_verify_status", State.val(m, "mobile_verified"));
        out.put("photo1", State.val(m, "PhotoPath"));
        out.put("password", "");
        out.put("cpassword", "");
        out.put("photo_pswd", "");
        out.put("last_login_text", "");
        out.put("education_complete_details", join(State.val(m, "edu_name"), State.val(m, "education_details")));
        out.put("occupation_complete_details", join(State.val(m, "ocp_name"), State.val(m, "occupation_details")));
        out.put("BranchDetails", State.val(state.first("franchises", "FranchiseId", State.val(m, "franchise_id")), "FranchiseName"));
        out.put("LoggedInProfilePaidStatus", State.val(viewer, "membership").equals("PAID") ? "Paid" : "Unpaid");
        out.put("PhotoPathOfViwer", State.val(viewer, "PhotoPath"));
        Map<String, String> like = viewer == null ? null : pair(state, "likes", "from_id", State.val(viewer, "matri_id"), State.val(m, "matri_id"));
        out.put("LastIntrestSentDate", like == null ? "" : "Interest sent on " + State.val(like, "date"));

        int matches = 0;
        String from = State.val(m, "part_frm_age"), to = State.val(m, "part_to_age");
        boolean any = from.isEmpty() || to.isEmpty();
        out.put("m_age", any ? "Doesn't matter" : from + " - " + to + " Years");
        matches += status(out, "m_age_status", viewer != null && (any || between(age(viewer), from, to)));
        from = State.val(m, "part_height");
        to = State.val(m, "part_height_to");
        any = from.isEmpty() || to.isEmpty();
        out.put("m_height", any ? "Doesn't matter" : height(from) + " - " + height(to));
        matches += status(out, "m_height_status", viewer != null && (any || between(State.val(viewer, "height"), from, to)));
        for (String[] f : MATCH) {
            String wanted = State.val(m, f[2]);
            List<String> values = Arrays.stream(wanted.split(",")).map(String::trim).filter(v -> !v.isEmpty()).toList();
            String shown = f[3] == null ? wanted : values.stream()
                    .map(id -> State.val(state.first(f[3], f[1], id), f[0])).collect(Collectors.joining(", "));
            out.put("m_" + f[0], values.isEmpty() ? "Doesn't matter" : shown);
            matches += status(out, "m_" + f[0] + "_status",
                    viewer != null && (values.isEmpty() || values.contains(State.val(viewer, f[1]))));
        }
        out.put("TotalMatchingPreferences", String.valueOf(matches));
        return out;
    }

    /** POST LoggedInMatriId (the reporter), matri_id (the reported profile), Reason, Comment: keeps the report in complaints. */
    static String complaint(State state, Map<String, String> p) {
        if (State.val(p, "Reason").isBlank() || State.val(p, "Comment").isBlank()) return Reply.fail("Please select a reason and enter comments");
        state.add("complaints", Map.of("id", state.nextId("complaints", "id"), "LoggedInMatriId", State.val(p, "LoggedInMatriId"),
                "matri_id", State.val(p, "matri_id"), "Reason", State.val(p, "Reason"), "Comment", State.val(p, "Comment"), "date", State.now()));
        return Reply.ok("Thank you, your complaint has been registered. We will look into this profile.");
    }

    /**
     * POST LoggedInMatriId, matri_id (the profile): a paid member sees a profile's contact details and address once a
     * day for one of the DAILY_LIMIT contacts of the day (a contact_views row of kind VIEW). Answers response and msg.
     */
    static String increaseViewCount(State state, Map<String, String> p) {
        Map<String, String> viewer = state.first("members", "matri_id", State.val(p, "LoggedInMatriId"));
        Map<String, String> member = state.first("members", "matri_id", State.val(p, "matri_id"));
        String response = "F", msg;
        if (viewer == null) msg = "Please log in first";
        else if (member == null) msg = "Profile not found";
        else if (!State.val(viewer, "membership").equals("PAID")) msg = "You are not paid member";
        else if (todays(state, viewer, "VIEW").stream().anyMatch(r -> State.val(r, "to_id").equals(State.val(member, "matri_id")))) {
            response = "S";
            msg = "Already viewed today";
        } else if (todays(state, viewer, "VIEW").size() >= DAILY_LIMIT) {
            msg = "Your todays " + DAILY_LIMIT + " contact quota is over, please try again tomorrow";
        } else {
            view(state, viewer, State.val(member, "matri_id"), "VIEW");
            response = "S";
            msg = "Contact details viewed";
        }
        return Json.write(Map.of("Result", List.of(Map.of("response", response, "msg", msg))));
    }

    /**
     * POST LoggedInMatriId: today's number of contacts or addresses unlocked by video (TotalContactViews or
     * TotalAddressViews); with add, one more is counted first while under DAILY_LIMIT (past it the answer is the limit + 1).
     */
    static String today(State state, Map<String, String> p, String kind, boolean add) {
        Map<String, String> member = state.first("members", "matri_id", State.val(p, "LoggedInMatriId"));
        if (member == null) return Json.write(Map.of("Result", List.of()));
        int total = todays(state, member, kind).size();
        if (add && total < DAILY_LIMIT) view(state, member, "", kind);
        total += add ? 1 : 0;
        String key = kind.equals("CONTACT") ? "TotalContactViews" : "TotalAddressViews";
        return Json.write(Map.of("Result", List.of(Map.of(key, String.valueOf(total)))));
    }

    /** GET LoggedInMatriId (the profile whose photos are wanted): [{BannerId, Logo (URL), BrandId (caption)}]. */
    static String photos(State state, Map<String, String> p) {
        Map<String, String> member = state.first("members", "matri_id", State.val(p, "LoggedInMatriId"));
        List<Map<String, String>> out = new ArrayList<>();
        for (String column : "PhotoPath photo2 photo3 photo4 photo5 photo6 photo7 photo8".split(" ")) {
            String url = State.val(member, column);
            if (!url.isEmpty()) out.add(Map.of("BannerId", String.valueOf(out.size() + 1), "Logo", url,
                    "BrandId", State.val(member, "matri_id") + " - photo " + (out.size() + 1)));
        }
        return Json.write(out);
    }

    private static List<Map<String, String>> todays(State state, Map<String, String> member, String kind) {
        String day = LocalDate.now().toString();
        return state.find("contact_views", "matri_id", State.val(member, "matri_id")).stream()
                .filter(r -> State.val(r, "kind").equals(kind) && State.val(r, "date").startsWith(day)).toList();
    }

    private static void view(State state, Map<String, String> member, String to, String kind) {
        state.add("contact_views", Map.of("matri_id", State.val(member, "matri_id"), "to_id", to, "kind", kind, "date", State.now()));
    }

    private static Map<String, String> pair(State state, String table, String fromColumn, String from, String to) {
        return state.find(table, fromColumn, from).stream().filter(r -> State.val(r, "to_id").equals(to)).findFirst().orElse(null);
    }

    private static int status(Map<String, String> out, String key, boolean yes) {
        out.put(key, yes ? "YES" : "NO");
        return yes ? 1 : 0;
    }

    private static boolean between(String value, String from, String to) {
        try {
            int v = Integer.parseInt(value);
            return v >= Integer.parseInt(from) && v <= Integer.parseInt(to);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Whole years since the birthdate (d/M/yyyy); "" when there is none. */
    static String age(Map<String, String> member) {
        try {
            LocalDate born = LocalDate.parse(State.val(member, "birthdate"), DateTimeFormatter.ofPattern("d/M/yyyy"));
            return String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Inches as the edit screen's height list names them ("5 फुट 3 इंच"). */
    static String height(String inches) {
        if (!inches.matches("\\d+")) return inches;
        int i = Integer.parseInt(inches);
        return i / 12 + " फुट " + i % 12 + " इंच";
    }

    private static String join(String name, String details) {
        return details.isEmpty() ? name : name + ", " + details;
    }
}
