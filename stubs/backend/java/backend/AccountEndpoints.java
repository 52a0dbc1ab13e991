// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the member account endpoints: login, the mobile/email check, registration with its photo and OTP (the SMS
// gateway's stand-in writes the OTP to the log and keeps it in the otps table), OTP check, password, secret key.
package backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

final class AccountEndpoints {
    private AccountEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/profile_login.php", AccountEndpoints::login);
        routes.put("/app9/check_profile_exists_for_mobile_email.php", AccountEndpoints::checkExists);
        routes.put("/app9/register_profile2.php", AccountEndpoints::register);
        routes.put("/app9/verify_otp.php", AccountEndpoints::verifyOtp);
        routes.put("/app9/change_password.php", AccountEndpoints::changePassword);
        routes.put("/app9/save_sekret_key.php", AccountEndpoints::saveSekretKey);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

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

    /** POST data (a mobile number or email): F when a profile already has it (RegistrationActivity.CheckProfileExists). */
    static String checkExists(State state, Map<String, String> params) {
        String data = State.val(params, "data").trim();
        if (data.isEmpty()) return Reply.fail("Please enter a mobile number or email");
        return usedBy(state, data, data) != null ? Reply.fail("This mobile number or email is already registered")
                : Reply.ok("Available");
    }

    /**
     * POST the registration form (RegistrationActivity.save_info): adds the member with the next matri_id and every
     * posted field under its own name, keeps the Base64 photo (its URL becomes PhotoPath), adds a new city (city_id
     * "0") to the city list, and issues an OTP for the mobile number.
     */
    static String register(State state, Map<String, String> params) {
        for (String required : new String[] {"firstname", "lastname", "mobile", "password", "gender"}) {
            if (State.val(params, required).trim().isEmpty()) return refuse("Please fill in " + required);
        }
        String mobile = State.val(params, "mobile").trim();
        String email = State.val(params, "email").trim();
        if (usedBy(state, mobile, email) != null) return refuse("This mobile number or email is already registered");

        Map<String, String> member = new LinkedHashMap<>();
        String number = state.nextId("members", "matri_id");
        member.put("matri_id", "RM" + number);
        member.put("index_id", number);
        params.forEach((key, value) -> {
            if (!key.equals("PhotoPath")) member.put(key, value);
        });
        if (State.val(params, "city_id").equals("0") && !State.val(params, "city_name").isBlank()) {
            String cityId = state.nextId("cities", "city_id");
            state.add("cities", Map.of("city_id", cityId, "city_name", member.get("city_name"),
                    "state_id", State.val(params, "state_id"), "country_id", State.val(params, "country_id")));
            member.put("city_id", cityId);
        }
        String photo = ProfileEndpoints.storePhoto(state, State.val(params, "PhotoPath"));
        member.put("PhotoPath", photo == null ? "" : photo);
        member.put("ProfileCompletePercentage", "50");
        member.put("membership", "UNPAID");
        member.put("mobile_verified", "No");
        state.add("members", member);

        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        state.add("otps", Map.of("matri_id", member.get("matri_id"), "otp", otp));
        System.err.println("[backend] SMS to " + mobile + ": OTP for " + member.get("matri_id") + " is " + otp);
        return Reply.ok("Registration successful", "matri_id", member.get("matri_id"), "index_id", number,
                "email", email, "password", State.val(member, "password"), "mobile", mobile);
    }

    /** A refused registration; the app reads these fields before it looks at Result. */
    private static String refuse(String msg) {
        return Reply.fail(msg, "matri_id", "", "index_id", "", "email", "", "password", "", "mobile", "");
    }

    /** POST otp, matri_id (RegistrationSuccessActivity): a matching OTP marks the mobile number verified. */
    static String verifyOtp(State state, Map<String, String> params) {
        String matriId = State.val(params, "matri_id");
        Map<String, String> issued = state.first("otps", "matri_id", matriId);
        Map<String, String> member = state.first("members", "matri_id", matriId);
        if (member == null || issued == null) return Reply.fail("No OTP was sent for this profile");
        if (!State.val(issued, "otp").equals(State.val(params, "otp").trim())) return Reply.fail("Invalid OTP, please try again");
        state.table("otps").remove(issued);
        member.put("mobile_verified", "Yes");
        return Reply.ok("Mobile number verified");
    }

    /** POST LoggedInMatriId, CurrentPassword, NewPassword (ChangePasswordActivity). */
    static String changePassword(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "LoggedInMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        if (!State.val(member, "password").equals(State.val(params, "CurrentPassword"))) {
            return Reply.fail("Current password is wrong");
        }
        String password = State.val(params, "NewPassword");
        if (password.isEmpty()) return Reply.fail("Please enter a new password");
        member.put("password", password);
        return Reply.ok("Password changed successfully");
    }

    /** POST LoggedInMatriId, SekretKey (AddSekretKey): kept on the member as sekret_key. */
    static String saveSekretKey(State state, Map<String, String> params) {
        Map<String, String> member = state.first("members", "matri_id", State.val(params, "LoggedInMatriId"));
        if (member == null) return Reply.fail("Profile not found");
        String key = State.val(params, "SekretKey").trim();
        if (key.isEmpty()) return Reply.fail("Please enter a secret key");
        member.put("sekret_key", key);
        return Reply.ok("Secret key saved successfully");
    }

    /** The member who already has this mobile number or (ignoring case) this email, or null. */
    private static Map<String, String> usedBy(State state, String mobile, String email) {
        for (Map<String, String> member : state.table("members")) {
            if (!mobile.isEmpty() && State.val(member, "mobile").equals(mobile)) return member;
            if (!email.isEmpty() && State.val(member, "email").equalsIgnoreCase(email)) return member;
        }
        return null;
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

    /** The login reply carries the percentage as a whole number; anything else becomes "0". */
    private static String integer(String value) {
        return value.trim().matches("-?\\d{1,9}") ? value.trim() : "0";
    }
}
