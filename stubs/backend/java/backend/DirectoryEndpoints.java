// Stand-in for the app's HTTPS backend, used by the tests and the start command:
// the wedding-services directory (vendors of each kind, vendors.tsv), the articles (articles.tsv) and their photos.
package backend;

import java.util.Base64;
import java.util.List;
import java.util.Map;

final class DirectoryEndpoints {
    /** The one placeholder photo served for every vendor and article (an 8x8 PNG). */
    private static final byte[] PHOTO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mM4kaeFFTEMLQkAikZYAU556ZkAAAAASUVORK5CYII=");

    private DirectoryEndpoints() {}

    static void register(Map<String, Endpoint> routes) {
        routes.put("/app9/getVendorList.php", DirectoryEndpoints::vendors);
        routes.put("/app9/getArticlesList.php",
                (s, p) -> Reply.array(s.table("articles"), "ArticleId", "PhotoPath", "Heading", "ArticleDate"));
        routes.put("/app9/directory_photo.php", (s, p) -> new Endpoint.Page("image/png", PHOTO));
    }

    /** GET type (e.g. BHATJI): a plain array of the vendors of that kind; [] for an unknown or empty kind. */
    static String vendors(State state, Map<String, String> params) {
        List<Map<String, String>> rows = state.find("vendors", "kind", State.val(params, "type").trim());
        return Reply.array(rows, "SrNo", "OwnerName", "BusinessName", "MobileNo", "Address", "BusinessDetails",
                "EmailId", "PhotoPath");
    }
}
