// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// home and browsing: the home lists and counts, banners, branches, push tokens, the profile tab lists,
// blocking a profile and the visit lists.
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Every list is computed from the state: for a logged-in member, the members of the other gender minus the
 * profiles the member blocked; for a guest, all members. Paged lists take PageNo as the offset of the page's
 * first row and answer an empty list past the last one.
 */
final class BrowseEndpoints {
    private BrowseEndpoints() {}

    static final String BANNER_URL = "https://portal.example/app9/banner_image.php?BannerId=";

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getBannerImagesList.php", BrowseEndpoints::banners);
        routes.put("/app9/banner_image.php", BrowseEndpoints::bannerImage);
        routes.put("/app9/getBrideList.php", (s, p) -> Json.write(newest(s, "वधू")));
        routes.put("/app9/getGroomList.php", (s, p) -> Json.write(newest(s, "वर")));
        routes.put("/app9/getDistrictWiseProfile.php", (s, p) -> counts(s, p, "city_id", "city_name", "DistrictId", "DistrictName"));
        routes.put("/app9/getReligionWiseProfile.php", (s, p) -> counts(s, p, "religion_id", "religion_name", "ReligionId", "ReligionName"));
        routes.put("/app9/getEducationWiseProfile.php", (s, p) -> counts(s, p, "edu_id", "edu_name", "edu_id", "edu_name"));
        routes.put("/app9/getBranchesList.php", (s, p) -> Reply.array(s.table("franchises"),
                "FranchiseId", "FranchiseName", "OwnerName", "FranchiseAddress", "MobileNo"));
        routes.put("/app9/register_token.php", BrowseEndpoints::registerToken);
        routes.put("/app9/getMyMatches.php", BrowseEndpoints::matches);
        routes.put("/app9/getNewProfilesGET.php", (s, p) -> Json.write(page(p, sorted(s, p, visible(s, me(s, p))), 50)));
        routes.put("/app9/getNewProfiles.php", BrowseEndpoints::nearMe);
        routes.put("/app9/getPremiumProfilesGET.php", (s, p) -> Json.write(page(p,
                sorted(s, p, filter(visible(s, me(s, p)), m -> State.val(m, "membership").equals("PAID"))), 50)));
        routes.put("/app9/getMyFavouriteProfile.php", (s, p) -> result(page(p, linked(s, p, "shortlist", true), 10)));
        routes.put("/app9/getProfileShortlistedMe.php", (s, p) -> result(page(p, linked(s, p, "shortlist", false), 10)));
        routes.put("/app9/getIVisitedProfile.php", (s, p) -> result(page(p, linked(s, p, "visits", true), 10)));
        routes.put("/app9/getProfileVisitedMe.php", (s, p) -> result(page(p, linked(s, p, "visits", false), 10)));
        routes.put("/app9/getRecentlyViewedProfiles.php", BrowseEndpoints::recentlyViewed);
        routes.put("/app9/block_profile.php", BrowseEndpoints::block);
    }

    /** GET LoggedInMatriId: [{BannerId, Logo, IntercasteCount, DivorceCount, LoggedInGender}], counted over the visible members. */
    static String banners(State state, Map<String, String> p) {
        Map<String, String> me = state.first("members", "matri_id", State.val(p, "LoggedInMatriId"));
        List<Map<String, String>> members = visible(state, me);
        String intercaste = String.valueOf(filter(members, m -> State.val(m, "Intercaste").equals("YES")).size());
        String divorce = String.valueOf(filter(members,
                m -> !State.val(m, "m_status").isEmpty() && !State.val(m, "m_status").equals("अविवाहित")).size());
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> banner : state.table("banners")) {
            out.add(map("BannerId", State.val(banner, "BannerId"), "Logo", BANNER_URL + State.val(banner, "BannerId"),
                    "IntercasteCount", intercaste, "DivorceCount", divorce, "LoggedInGender", State.val(me, "gender")));
        }
        return Json.write(out);
    }

    /** GET BannerId: the banner as a PNG in its colour (banners.tsv Colour, RRGGBB), striped. */
    static Object bannerImage(State state, Map<String, String> p) {
        Map<String, String> banner = state.first("banners", "BannerId", State.val(p, "BannerId"));
        if (banner == null) return null;
        int rgb = Integer.parseInt(State.val(banner, "Colour"), 16);
        BufferedImage image = new BufferedImage(600, 250, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 250; y++) image.setRGB(x, y, (x + y) / 40 % 2 == 0 ? rgb : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Endpoint.Page("image/png", out.toByteArray());
    }

    /** The ten newest members of the gender, as profile rows. */
    static List<Map<String, String>> newest(State state, String gender) {
        List<Map<String, String>> members = sort(filter(state.table("members"), m -> State.val(m, "gender").equals(gender)), "NONE", null);
        return rows(members.subList(0, Math.min(10, members.size())), 0, members.size());
    }

    /** GET LoggedInMatriId: the visible members counted by one column, most first: [{idKey, nameKey, ProfileCount}]. */
    static String counts(State state, Map<String, String> p, String idCol, String nameCol, String idKey, String nameKey) {
        Map<String, String> me = state.first("members", "matri_id", State.val(p, "LoggedInMatriId"));
        Map<String, Map<String, String>> groups = new LinkedHashMap<>();
        for (Map<String, String> m : visible(state, me)) {
            if (State.val(m, idCol).isEmpty()) continue;
            Map<String, String> g = groups.computeIfAbsent(State.val(m, idCol),
                    id -> map(idKey, id, nameKey, State.val(m, nameCol), "ProfileCount", "0"));
            g.put("ProfileCount", String.valueOf(Integer.parseInt(g.get("ProfileCount")) + 1));
        }
        List<Map<String, String>> out = new ArrayList<>(groups.values());
        out.sort(Comparator.comparing((Map<String, String> g) -> -Integer.parseInt(g.get("ProfileCount"))));
        return Json.write(out);
    }

    /** POST matri_id, FIREBASE_TOKEN: keeps the member's one push token in "tokens". */
    static String registerToken(State state, Map<String, String> p) {
        String id = State.val(p, "matri_id"), token = State.val(p, "FIREBASE_TOKEN");
        if (state.first("members", "matri_id", id) == null) return Reply.fail("Profile " + id + " was not found");
        if (token.isEmpty()) return Reply.fail("No token");
        state.table("tokens").removeIf(r -> State.val(r, "matri_id").equals(id));
        state.add("tokens", map("matri_id", id, "token", token, "date", State.now()));
        return Reply.ok("Token registered");
    }

    /** POST email, SortType: {"Result":[rows]} of the visible members of the member's religion. */
    static String matches(State state, Map<String, String> p) {
        Map<String, String> me = me(state, p);
        if (me == null) return result(List.of());
        List<Map<String, String>> members = filter(visible(state, me), m -> State.val(m, "religion_id").equals(State.val(me, "religion_id")));
        return result(rows(sort(members, sortType(p), me), 0, members.size()));
    }

    /** POST email (or matri_id), SortType, PageNo: {"Result":[rows]}, 10 a page, of the visible members in the member's state, own city first. */
    static String nearMe(State state, Map<String, String> p) {
        Map<String, String> me = me(state, p);
        if (me == null) return result(List.of());
        List<Map<String, String>> members = sort(filter(visible(state, me),
                m -> State.val(m, "state_id").equals(State.val(me, "state_id"))), sortType(p), me);
        members.sort(Comparator.comparing((Map<String, String> m) -> !State.val(m, "city_id").equals(State.val(me, "city_id"))));
        return result(page(p, members, 10));
    }

    /** POST matri_id, SortType, ProfileIds (comma-separated, newest first): {"Result":[rows]} in that order unless sorted. */
    static String recentlyViewed(State state, Map<String, String> p) {
        Map<String, String> me = me(state, p);
        List<Map<String, String>> members = new ArrayList<>();
        for (String id : State.val(p, "ProfileIds").split(",")) {
            Map<String, String> m = state.first("members", "matri_id", id.trim());
            if (m != null && !members.contains(m) && !blocked(state, me, m)) members.add(m);
        }
        if (!sortType(p).equals("NONE")) members = sort(members, sortType(p), me);
        return result(rows(members, 0, members.size()));
    }

    /** POST from_id, to_id: stores the block in "blocks"; the profile leaves from_id's lists. */
    static String block(State state, Map<String, String> p) {
        String from = State.val(p, "from_id"), to = State.val(p, "to_id");
        if (state.first("members", "matri_id", from) == null) return Reply.fail("Please log in first");
        if (state.first("members", "matri_id", to) == null || from.equals(to)) return Reply.fail("Profile " + to + " was not found");
        if (blocked(state, Map.of("matri_id", from), Map.of("matri_id", to))) return Reply.fail("This profile is already blocked");
        state.add("blocks", map("id", state.nextId("blocks", "id"), "from_id", from, "to_id", to, "date", State.now()));
        return Reply.ok("This profile will not be shown to you again");
    }

    /**
     * The members linked to the member by a table of from_id/to_id rows (shortlist, visits): those the member
     * went to (mine) or those that came to the member, newest date first (then newest row), each once, minus
     * blocked; sorted if asked.
     */
    static List<Map<String, String>> linked(State state, Map<String, String> p, String table, boolean mine) {
        Map<String, String> me = me(state, p);
        List<Map<String, String>> out = new ArrayList<>();
        if (me == null) return out;
        List<Map<String, String>> links = state.find(table, mine ? "from_id" : "to_id", State.val(me, "matri_id"));
        Collections.reverse(links);
        links.sort(Comparator.comparing((Map<String, String> link) -> State.val(link, "date")).reversed());
        for (Map<String, String> link : links) {
            Map<String, String> m = state.first("members", "matri_id", State.val(link, mine ? "to_id" : "from_id"));
            if (m != null && !out.contains(m) && !blocked(state, me, m)) out.add(m);
        }
        return sortType(p).equals("NONE") ? out : sort(out, sortType(p), me);
    }

    static List<Map<String, String>> sorted(State state, Map<String, String> p, List<Map<String, String>> members) {
        return sort(members, sortType(p), me(state, p));
    }

    /** The page of profile rows at PageNo (an offset); empty past the last. */
    static List<Map<String, String>> page(Map<String, String> p, List<Map<String, String>> members, int size) {
        int from = offset(p);
        return rows(members.subList(Math.min(from, members.size()), Math.min(from + size, members.size())), from, members.size());
    }

    /** The members a member browses: the other gender, minus the member and the profiles the member blocked; all for a guest. */
    static List<Map<String, String>> visible(State state, Map<String, String> me) {
        if (me == null) return new ArrayList<>(state.table("members"));
        return filter(state.table("members"), m -> !State.val(m, "gender").equals(State.val(me, "gender")) && !blocked(state, me, m));
    }

    static boolean blocked(State state, Map<String, String> me, Map<String, String> m) {
        if (me == null) return false;
        String to = State.val(m, "matri_id");
        return state.find("blocks", "from_id", State.val(me, "matri_id")).stream().anyMatch(b -> State.val(b, "to_id").equals(to));
    }

    /**
     * Orders a copy: NONE, DATE_CREATED and LAST_LOGIN (no login time is kept) newest profile first; PHOTOS those
     * with a photo first; RELIVANCE those sharing most of religion, caste, mother tongue and city with the member first.
     */
    static List<Map<String, String>> sort(List<Map<String, String>> members, String sortType, Map<String, String> me) {
        Comparator<Map<String, String>> order = Comparator.comparing((Map<String, String> m) -> -number(State.val(m, "index_id")));
        if (sortType.equals("PHOTOS")) order = Comparator.comparing((Map<String, String> m) -> State.val(m, "PhotoPath").isEmpty()).thenComparing(order);
        if (sortType.equals("RELIVANCE") && me != null) {
            Function<Map<String, String>, Integer> score = m -> -(int) List.of("religion_id", "caste_id", "mtongue_id", "city_id").stream()
                    .filter(c -> State.val(m, c).equals(State.val(me, c))).count();
            order = Comparator.comparing(score).thenComparing(order);
        }
        List<Map<String, String>> out = new ArrayList<>(members);
        out.sort(order);
        return out;
    }

    /** Profile rows as the lists read them, numbered from offset + 1, each with the list's total. */
    static List<Map<String, String>> rows(List<Map<String, String>> members, int offset, int total) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : members) {
            String age = age(State.val(m, "birthdate"));
            long inches = number(State.val(m, "height"));
            String height = inches > 0 ? inches / 12 + "' " + inches % 12 + "\"" : "";
            Map<String, String> row = map("SrNo", String.valueOf(offset + out.size() + 1),
                    "FullName", State.val(m, "firstname") + " " + State.val(m, "lastname"), "MemberId", State.val(m, "matri_id"),
                    "Status", State.val(m, "membership").equals("PAID") ? "Paid" : "Unpaid",
                    "OtherInfo", age + " yrs, " + height + ", " + State.val(m, "edu_name") + ", " + State.val(m, "city_name"),
                    "PhotoPath", State.val(m, "PhotoPath"), "Age", age, "Height", height);
            row.putAll(map("Education", State.val(m, "edu_name"), "Occupation", State.val(m, "ocp_name"),
                    "Religion", State.val(m, "religion_name"), "Caste", State.val(m, "caste_name"), "City", State.val(m, "city_name"),
                    "State", State.val(m, "state_name"), "TotalProfilesCount", String.valueOf(total)));
            out.add(row);
        }
        return out;
    }

    /** The member named by matri_id or, failing that, by email; null for a guest. */
    static Map<String, String> me(State state, Map<String, String> p) {
        Map<String, String> me = state.first("members", "matri_id", State.val(p, "matri_id"));
        if (me == null && !State.val(p, "email").isEmpty()) me = state.first("members", "email", State.val(p, "email"));
        return me;
    }

    static String sortType(Map<String, String> p) {
        return State.val(p, "SortType").isEmpty() ? "NONE" : State.val(p, "SortType");
    }

    static int offset(Map<String, String> p) {
        return (int) Math.max(0, number(State.val(p, "PageNo")));
    }

    static String result(List<Map<String, String>> rows) {
        return Json.write(Map.of("Result", rows));
    }

    static String age(String birthdate) {
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthdate, DateTimeFormatter.ofPattern("d/M/yyyy")), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static long number(String s) {
        return s.matches("\\d{1,18}") ? Long.parseLong(s) : 0;
    }

    static List<Map<String, String>> filter(List<Map<String, String>> rows, Predicate<Map<String, String>> keep) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows) if (keep.test(r)) out.add(r);
        return out;
    }

    static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }
}
