// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// a member's own profile: the edit screens' saves and the profile photo, which it keeps and serves.
package backend;

import java.util.Base64;
import java.util.Map;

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

    /** POST LoggedInMatriId and the fields of one edit screen: each field is stored under its own name. */
    static String save(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "LoggedInMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        params.forEach((key, value) -> {
            if (!key.equals("LoggedInMatriId")) member.put(key, value);
        });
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
