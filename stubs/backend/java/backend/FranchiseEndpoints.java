// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the franchise side: franchise login, a member registered by a franchise, the franchise's free and paid
// member lists, and a managed member's full profile (its edits are ProfileEndpoints' saves).
package backend;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FranchiseEndpoints {
    private FranchiseEndpoints() {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int PAGE = 10;

    /** Every key FranchiseProfileDetailsActivity reads; those with no source in the state are answered "". */
    private static final String[] DETAIL_KEYS = ("Age LoggedInProfilePaidStatus index_id fb_id matri_id prefix terms email"
            + " password cpassword cpass_status m_status profileby time_to_call reference username firstname middlename"
            + " lastname gender birthdate birthtime birthplace tot_children franchised_by profile_text_approve"
            + " status_children edu_detail facebook twitter instagram income occupation emp_in designation religion"
            + " religion_id caste caste_id subcaste gothra star moonsign horoscope manglik m_tongue height ActualHeight"
            + " physical_disability physical_disability_desc weight b_group complexion bodytype diet smoke drink"
            + " languages_known address country_id state_id job_state_id city job_city taluka job_taluka phone mobile"
            + " contact_view_security residence father_name mother_name father_living_status mother_living_status"
            + " father_occupation mother_occupation profile_text looking_for family_details family_type family_status"
            + " familly_values no_of_brothers no_of_sisters no_marri_brother no_marri_sister part_frm_age part_to_age"
            + " part_bodytype part_diet part_smoke part_drink part_income part_emp_in part_occupation part_designation"
            + " part_expect part_height part_height_to part_complexion part_mtongue part_religion part_caste"
            + " part_manglik part_star part_edu part_country_living part_state part_city part_resi_status hobby"
            + " hor_check hor_photo photo_protect photo_pswd video video_approval deleted_by video_url"
            + " video_view_status photo_view_status photo1 photo1_approve photo2 photo2_approve photo3 photo3_approve"
            + " photo4 photo4_approve photo5 photo5_approve photo6 photo6_approve photo7 photo7_approve photo8"
            + " photo8_approve reg_date ip agent last_login status fstatus logged_in adminrole_id adminrole_view_status"
            + " mobile_verify_status state_name job_state_name country_name religion_name caste_name city_name"
            + " job_city_name taluka_name job_taluka_name edu_name ocp_name mtongue_name desg_name education_details"
            + " occupation_details").split(" ");

    /**
     * Answer key → the member columns it is read from, first non-empty wins: the name an edit screen posts,
     * the column ProfileEndpoints keeps it in, then the name the registration or the seed uses.
     */
    private static final String[][] SOURCES = {
            {"LoggedInProfilePaidStatus", "membership"}, {"birthtime", "BirthTime"}, {"birthplace", "BirthPlace"},
            {"tot_children", "childs"}, {"franchised_by", "franchise_id"}, {"edu_detail", "education_id", "edu_id"},
            {"income", "annual_income", "income"}, {"occupation", "occupation_id", "ocp_id"},
            {"emp_in", "employee_in", "emp_in"}, {"gothra", "gothram", "gothra"}, {"moonsign", "rashi", "moonsign"},
            {"manglik", "dosh", "manglik", "Mangal"}, {"m_tongue", "mtongue_id"}, {"ActualHeight", "height"},
            {"complexion", "complexions", "complexion"}, {"address", "address", "Address"}, {"city", "city_id"},
            {"phone", "whatsappno"}, {"father_name", "FatherName"}, {"mother_name", "MotherName"},
            {"father_living_status", "FatherStatus"}, {"mother_living_status", "MotherStatus"},
            {"looking_for", "expectation"}, {"family_type", "familly_type", "family_type"},
            {"family_status", "familly_status", "family_status"}, {"no_of_brothers", "brothers", "no_of_brothers", "Brothers"},
            {"no_marri_brother", "brother_married", "no_marri_brother", "BrothersMarried"}, {"no_of_sisters", "sisters", "no_of_sisters", "Sisters"},
            {"no_marri_sister", "sisters_married", "no_marri_sister", "SistersMarried"}, {"photo1", "PhotoPath"},
            {"mobile_verify_status", "mobile_verified"},
            {"education_details", "education_details", "EducationDetailsText"},
            {"occupation_details", "occupation_details", "OcupationDetailsText"},
            {"password"}, {"cpassword"}};

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/franchise_login.php", FranchiseEndpoints::login);
        routes.put("/app9/register_profile_franchise2.php", FranchiseEndpoints::registerMember);
        routes.put("/app9/getPremiumProfilesGETFranchise.php", FranchiseEndpoints::members);
        routes.put("/app9/getFranchiseProfileDetails.php", FranchiseEndpoints::details);
    }

    /** POST LoginId (the franchise code, its FranchiseId or its mobile), Password (FranchiseLoginActivity.login). */
    static String login(State state, Map<String, String> params) {
        String loginId = State.val(params, "LoginId").trim();
        String password = State.val(params, "Password");
        if (loginId.isEmpty() || password.isEmpty()) return Reply.fail("Please enter your login id and password");
        Map<String, String> franchise = null;
        for (Map<String, String> f : state.table("franchises")) {
            if (State.val(f, "FranchiseCode").equalsIgnoreCase(loginId) || State.val(f, "FranchiseId").equals(loginId)
                    || State.val(f, "MobileNo").equals(loginId)) franchise = f;
        }
        if (franchise == null) return Reply.fail("No franchise is registered with this login id");
        if (!State.val(franchise, "Password").equals(password)) return Reply.fail("Wrong login id or password");
        String id = State.val(franchise, "FranchiseId");
        return Reply.ok("Login successful", "FranchiseId", id, "FranchiseName", State.val(franchise, "FranchiseName"),
                "OwnerName", State.val(franchise, "OwnerName"), "MobileNo", State.val(franchise, "MobileNo"),
                "TotalProfileCount", String.valueOf(state.find("members", "franchise_id", id).size()));
    }

    /**
     * POST the FRegistrationActivity form (franchise_id = the franchise picked, PhotoPath = Base64 JPEG or "").
     * Adds the member with every posted field under its own name, keeps the photo, and issues an OTP.
     */
    static String registerMember(State state, Map<String, String> params) {
        String mobile = State.val(params, "mobile").trim();
        String email = State.val(params, "email").trim();
        String refusal = null;
        for (String required : new String[] {"firstname", "lastname", "mobile", "birthdate", "password"}) {
            if (State.val(params, required).trim().isEmpty()) refusal = "Please enter " + required;
        }
        if (refusal == null && !state.find("members", "mobile", mobile).isEmpty()) {
            refusal = "This mobile number is already registered";
        }
        if (refusal == null && !email.isEmpty() && state.table("members").stream()
                .anyMatch(m -> State.val(m, "email").equalsIgnoreCase(email))) {
            refusal = "This email id is already registered";
        }
        if (refusal != null) return Reply.fail(refusal, "matri_id", "", "index_id", "", "email", email, "password", "", "mobile", mobile);

        Map<String, String> member = new LinkedHashMap<>(params);
        String matriId = "RM" + state.nextId("members", "matri_id");
        member.put("matri_id", matriId);
        member.put("index_id", state.nextId("members", "index_id"));
        String photo = ProfileEndpoints.storePhoto(state, State.val(params, "PhotoPath"));
        member.put("PhotoPath", photo == null ? "" : photo);
        member.put("membership", "UNPAID");
        member.put("mobile_verified", "No");
        member.put("reg_date", State.now());
        member = state.add("members", member);

        String otp = String.valueOf(100000 + RANDOM.nextInt(900000));
        state.add("otps", Map.of("matri_id", matriId, "otp", otp));
        System.err.println("[backend] SMS to " + mobile + ": OTP for " + matriId + " is " + otp);
        return Reply.ok("Profile registered successfully", "matri_id", matriId, "index_id", member.get("index_id"),
                "email", email, "password", State.val(params, "password"), "mobile", mobile);
    }

    /**
     * GET FranchiseId, FreePaid (FREE|PAID), PageNo (offset), SortType: a page of ten of the members this
     * franchise registered, newest first ("PHOTOS": those with a photo first); an empty array past the end.
     */
    static String members(State state, Map<String, String> params) {
        String franchiseId = State.val(params, "FranchiseId");
        boolean paid = State.val(params, "FreePaid").equals("PAID");
        List<Map<String, String>> found = new ArrayList<>();
        if (state.first("franchises", "FranchiseId", franchiseId) == null) return Json.write(found);
        for (Map<String, String> m : state.find("members", "franchise_id", franchiseId)) {
            if (State.val(m, "membership").equals("PAID") == paid) found.add(m);
        }
        Comparator<Map<String, String>> order = Comparator.comparing(
                m -> -Long.parseLong("0" + State.val(m, "matri_id").replaceAll("\\D", "")));
        if (State.val(params, "SortType").equals("PHOTOS")) {
            order = Comparator.<Map<String, String>, Boolean>comparing(m -> State.val(m, "PhotoPath").isEmpty()).thenComparing(order);
        }
        found.sort(order);
        int from = 0;
        try {
            from = Math.max(0, Integer.parseInt(State.val(params, "PageNo").trim()));
        } catch (NumberFormatException e) {
            // no page number: the first page
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = from; i < Math.min(found.size(), from + PAGE); i++) {
            Map<String, String> d = view(state, found.get(i));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("SrNo", String.valueOf(i + 1));
            row.put("FullName", d.get("firstname") + " " + d.get("lastname"));
            row.put("MemberId", d.get("matri_id"));
            row.put("Status", paid ? "Paid" : "Free");
            row.put("OtherInfo", d.get("city_name") + ", " + d.get("state_name"));
            row.put("PhotoPath", d.get("photo1"));
            row.put("Age", d.get("Age"));
            row.put("Height", d.get("height"));
            row.put("Education", d.get("edu_name"));
            row.put("Occupation", d.get("ocp_name"));
            row.put("Religion", d.get("religion_name"));
            row.put("Caste", d.get("caste_name"));
            row.put("City", d.get("city_name"));
            row.put("State", d.get("state_name"));
            row.put("TotalProfilesCount", String.valueOf(found.size()));
            rows.add(row);
        }
        return Json.write(rows);
    }

    /** POST ProfileMatriId: the managed member's whole profile under the names the details screen reads. */
    static String details(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "ProfileMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        return Reply.ok("Profile found", view(state, member));
    }

    /** The member as the franchise screens show it: every detail key, display names looked up from the ids. */
    private static Map<String, String> view(State state, Map<String, String> m) {
        Map<String, String> d = new LinkedHashMap<>();
        for (String key : DETAIL_KEYS) d.put(key, State.val(m, key));
        for (String[] source : SOURCES) {
            String value = "";
            for (int i = 1; i < source.length && value.isEmpty(); i++) value = State.val(m, source[i]);
            d.put(source[0], value);
        }
        d.put("Age", age(State.val(m, "birthdate")));
        d.put("height", heightLabel(d.get("ActualHeight")));
        d.put("religion_name", name(state, "religions", "religion", d.get("religion_id"), State.val(m, "religion_name")));
        d.put("religion", d.get("religion_name"));
        d.put("caste_name", name(state, "castes", "caste", d.get("caste_id"), State.val(m, "caste_name")));
        d.put("caste", d.get("caste_name"));
        d.put("edu_name", name(state, "education", "edu", d.get("edu_detail"), State.val(m, "edu_name")));
        d.put("ocp_name", name(state, "occupations", "ocp", d.get("occupation"), State.val(m, "ocp_name")));
        return d;
    }

    /** The <prefix>_name of the master row whose <prefix>_id is the id; the fallback when there is none. */
    private static String name(State state, String table, String prefix, String id, String fallback) {
        Map<String, String> row = id.isEmpty() ? null : state.first(table, prefix + "_id", id);
        return row == null ? fallback : State.val(row, prefix + "_name");
    }

    /** Whole years since a d/M/yyyy birth date; "" when it is not one. */
    private static String age(String birthdate) {
        try {
            LocalDate born = LocalDate.parse(birthdate.trim(), DateTimeFormatter.ofPattern("d/M/yyyy"));
            return String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Inches as the app's height lists label them: 69 → "5 फुट 9 इंच", 60 → "5 फुट". */
    private static String heightLabel(String inches) {
        if (!inches.trim().matches("\\d{1,3}")) return inches;
        int n = Integer.parseInt(inches.trim());
        return n % 12 == 0 ? n / 12 + " फुट" : n / 12 + " फुट " + n % 12 + " इंच";
    }
}
