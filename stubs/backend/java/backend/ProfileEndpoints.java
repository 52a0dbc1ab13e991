// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// a member's own profile: the edit screens' saves and the profile photo, which it keeps and serves.
package backend;

import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ProfileEndpoints {
    private ProfileEndpoints() {}

    /** Where kept photos are served; the path after it is the photos table's id. */
    static final String PHOTO_URL = "https://portal.example/photos/";

    static void register(Map<String, Endpoint> routes) {
        for (String page : new String[] {"save_basic_info", "save_familly_info", "save_professional_info",
                "save_religious_info", "save_contact_info", "save_social_links", "save_location_info", "save_personal_info"}) {
            routes.put("/app9/" + page + ".php", ProfileEndpoints::save);
        }
        routes.put("/app9/save_profile_photo.php", ProfileEndpoints::savePhoto);
    }

    /**
     * Posted names that getProfileDetails.php answers under another: stored in that one column (the member's
     * and the franchise's edit screens post the same names).
     */
    static final Map<String, String> COLUMN = Map.ofEntries(Map.entry("complexions", "complexion"),
            Map.entry("familly_type", "family_type"), Map.entry("familly_status", "family_status"),
            Map.entry("brothers", "no_of_brothers"), Map.entry("brother_married", "no_marri_brother"),
            Map.entry("sisters", "no_of_sisters"), Map.entry("sisters_married", "no_marri_sister"),
            Map.entry("education_id", "edu_id"), Map.entry("occupation_id", "ocp_id"), Map.entry("employee_in", "emp_in"),
            Map.entry("annual_income", "income"), Map.entry("gothram", "gothra"), Map.entry("rashi", "moonsign"),
            Map.entry("dosh", "manglik"));

    /** A picked id and the name the lists give it: lookup table, id column, name column. */
    private static final String[][] NAMES = {{"religions", "religion_id", "religion_name"}, {"castes", "caste_id", "caste_name"},
            {"education", "edu_id", "edu_name"}, {"occupations", "ocp_id", "ocp_name"}, {"mother_tongues", "mtongue_id", "mtongue_name"}};

    /**
     * POST LoggedInMatriId and the fields of one edit screen: each field is stored under its own name (or the one
     * column of COLUMN); a posted id also sets its name.
     */
    static String save(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "LoggedInMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        Set<String> posted = new HashSet<>();
        params.forEach((key, value) -> {
            if (key.equals("LoggedInMatriId")) return;
            posted.add(COLUMN.getOrDefault(key, key));
            member.put(COLUMN.getOrDefault(key, key), value);
        });
        for (String[] n : NAMES) {
            Map<String, String> byId = state.first(n[0], n[1], State.val(member, n[1]));
            if (posted.contains(n[1]) && byId != null) member.put(n[2], State.val(byId, n[2]));
        }
        return Reply.ok("Profile updated successfully");
    }

    /** POST LoggedInMatriId, PhotoPath (Base64 JPEG): keeps the photo and answers its URL as PhotoPath. */
    static String savePhoto(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "LoggedInMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        String url = storePhoto(state, State.val(params, "PhotoPath"));
        if (url == null) return Reply.fail("Please choose a photo");
        member.put("PhotoPath", url);
        return Reply.ok("Photo uploaded successfully", "PhotoPath", url);
    }

    /** Keeps a Base64 JPEG in the photos table and returns the URL that serves it; null when there is none. */
    static String storePhoto(State state, String base64) {
        if (base64.isEmpty()) return null;
        byte[] bytes = Base64.getMimeDecoder().decode(base64);
        String id = state.nextId("photos", "id");
        state.add("photos", Map.of("id", id, "jpeg", Base64.getEncoder().encodeToString(bytes)));
        return PHOTO_URL + id + ".jpg";
    }

    /** GET /photos/<id>.jpg: the kept photo. */
    static Object photo(State state, String path) {
        String id = path.substring(path.lastIndexOf('/') + 1).replace(".jpg", "");
        Map<String, String> row = state.first("photos", "id", id);
        if (row == null) return null;
        return new Endpoint.Page("image/jpeg", Base64.getDecoder().decode(row.get("jpeg")));
    }
}
