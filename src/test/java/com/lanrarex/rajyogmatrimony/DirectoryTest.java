/*
 * Robolectric tests that reach the home screen as a guest, by tapping Skip on the login screen,
 * then tap each wedding-service tile and the articles tile and compare what opens with the test
 * backend's vendors and articles tables. Navigation follows one pattern: a click queues an intent
 * on the activity's shadow, getNextStartedActivity takes it, its class is checked, and the
 * activity is built from that same intent. Replies that arrive later are awaited with
 * TestBackend.idleUntil. Two more tests check which screen posted notifications and deal-row
 * buttons open, and the extras they pass.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.lanrarex.rajyogmatrimony.adapter.HotDealsAdapter;
import com.lanrarex.rajyogmatrimony.adapter.LocalDealsAdapter;
import com.lanrarex.rajyogmatrimony.adapter.TopDealsAdapterBrandWise;
import com.lanrarex.rajyogmatrimony.model.FirstRegistration;
import com.lanrarex.rajyogmatrimony.model.HotDealsClass;
import com.lanrarex.rajyogmatrimony.model.LocalDealsList;
import com.lanrarex.rajyogmatrimony.model.TopDealsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home screen's wedding-services tiles and articles tile, and the leftover deal and notification code. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /** Tile id, the screen it opens, the kind of vendor that screen lists. */
    private static final Object[][] TILES = {
            {R.id.LinPrintingPress, PrintingPressActivity.class, "PRINTING_PRESS"},
            {R.id.LinBhatji, BhatjiActivity.class, "BHATJI"},
            {R.id.LinAstrology, AstrologyActivity.class, "ASTROLOGY"},
            {R.id.LinBhandiFurniture, BhandiFurnitureActivity.class, "BHANDI_FURNITURE"},
            {R.id.LinBaggi, BaggiActivity.class, "BAGGI"},
            {R.id.LinPhotography, PhotographyActivity.class, "PHOTOGRAPHY"},
            {R.id.LinLagnaBasta, LagnaBastaActivity.class, "LAGNA_BASTA"},
            {R.id.LinFetewala, FetewalaActivity.class, "FETEWALA"},
            {R.id.LinCertificate, SanmanPatraActivity.class, "SANMAN_PATRA"},
            {R.id.LinCaterers, CaterersActivity.class, "CATERERS"},
            {R.id.LinDecorators, DecoratorsActivity.class, "DECORATORS"},
            {R.id.LinNivedak, NivedakActivity.class, "NIVEDAK"},
            {R.id.LinMangalKaryalay, MangalKaryalayActivity.class, "MANGAL_KARYALAY"},
            {R.id.LinJewellers, JewellersActivity.class, "JEWELLERS"},
            {R.id.LinMehandiMakeup, MehandiActivity.class, "MEHANDI"},
    };

    /**
     * Runs before every test; aKindWithNoVendorsSaysSo deletes rows from the vendors table while
     * other tests count those rows, so each test needs the seeded tables back.
     */
    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void eachServiceTileListsTheVendorsOfItsKindOnlyForAGuest() {
        // One home activity serves every tile: each click queues one intent and open takes it
        // before the next tile is tapped, so intents never pile up.
        MainDashboardActivity home = guestHome();
        for (Object[] tile : TILES) {
            // Keyed by BusinessName so a row can be matched by the name it shows; two seeded
            // vendors sharing a name would collapse into one entry and make the count check below
            // fail.
            Map<String, Map<String, String>> seeded = new HashMap<>();
            for (Map<String, String> v : TestBackend.table("vendors")) {
                if (v.get("kind").equals(tile[2])) seeded.put(v.get("BusinessName"), v);
            }
            // Each kind needs at least two seeded vendors, so the row loop checks more than one
            // row per screen.
            assertTrue(seeded.size() >= 2);

            Activity screen = open(home, (Integer) tile[0], (Class<?>) tile[1]);
            ListView list = screen.findViewById(R.id.LstVendors);
            // The list fills only after the vendor request answers, so this waits for a first row;
            // for a kind with no vendors this condition would not become true, which is why the
            // empty case waits on txtEmpty instead.
            TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);
            ListAdapter rows = list.getAdapter();
            // The kind name is the failure message, so a mismatch says which tile failed; an equal
            // count, with every row's name found among this kind's vendors, shows the screen lists
            // this kind and no other.
            assertEquals(tile[2].toString(), seeded.size(), rows.getCount());
            for (int i = 0; i < rows.getCount(); i++) {
                // A null convertView makes the adapter build a fresh row for each position instead
                // of reusing one.
                View row = rows.getView(i, null, list);
                Map<String, String> v = seeded.get(text(row, R.id.txtBusinessName));
                // The row's shown name is the failure message, so a vendor of another kind is
                // reported by name.
                assertNotNull(text(row, R.id.txtBusinessName), v);
                // endsWith lets the row put a label before the value; only the tail of the text
                // must equal the seeded field.
                assertTrue(text(row, R.id.txtOwnerName).endsWith(v.get("OwnerName")));
                assertTrue(text(row, R.id.txtMobileNo).endsWith(v.get("MobileNo")));
                assertTrue(text(row, R.id.txtAddress).endsWith(v.get("Address")));
                assertTrue(text(row, R.id.txtBusinessDetails).endsWith(v.get("BusinessDetails")));
            }
            // With rows present, the empty-list message must be hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.txtEmpty).getVisibility());
        }
    }

    @Test
    public void aKindWithNoVendorsSaysSo() {
        // Drops every BAGGI vendor before the screen opens, so its request comes back with none.
        TestBackend.table("vendors").removeIf(v -> v.get("kind").equals("BAGGI"));
        Activity screen = open(guestHome(), R.id.LinBaggi, BaggiActivity.class);
        View empty = screen.findViewById(R.id.txtEmpty);
        // The row count never rises above zero here, so the wait is on the empty message becoming
        // visible.
        TestBackend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) screen.findViewById(R.id.LstVendors)).getAdapter().getCount());
    }

    @Test
    public void theArticlesTileListsEachArticlesHeadingDateAndPhoto() {
        Activity screen = open(guestHome(), R.id.LinArticles, ArticlesActivity.class);
        ListView list = screen.findViewById(R.id.LstArticles);
        TestBackend.idleUntil(() -> list.getAdapter().getCount() > 0);
        List<Map<String, String>> seeded = TestBackend.table("articles");
        // The seed holds exactly three articles and rows are compared by position, so the screen
        // must keep the table's order.
        assertEquals(3, seeded.size());
        assertEquals(seeded.size(), list.getAdapter().getCount());
        for (int i = 0; i < seeded.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(seeded.get(i).get("Heading"), text(row, R.id.txtHeading));
            // The date row shows a fixed Devanagari label, then " : ", then the stored
            // ArticleDate.
            assertEquals("दिनांक : " + seeded.get(i).get("ArticleDate"), text(row, R.id.txtArticleDate));
            // Compares the URL handed to the NetworkImageView, so the check passes without any
            // image being downloaded.
            assertEquals(seeded.get(i).get("PhotoPath"), photoUrl(row.findViewById(R.id.PhotoPath)));
        }
    }

    @Test
    public void displayNotificationOpensTheScreenOfItsTypeWithItsId() {
        // A bare Activity only supplies a context for the notification manager and for
        // MyNotificationManager.getInstance.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each row: notification type, screen it must open, extra carrying the id, text view on
        // that screen showing the id, and the text expected there for id 41.
        Object[][] types = {
                {"SUPER_SAVER_DEALS", SingleDealDetailActivity.class, "DealId", R.id.txtDealId, "Deal id : 41"},
                {"OTHER_DEALS", DealsDashboardActivity.class, "DealId", R.id.txtDealId, "Deal id : 41"},
                {"COMMON_NOTIFICATION", CommonNotificationActivity.class, "NotificationId", R.id.txtNotificationId,
                        "Notification id : 41"},
        };
        for (Object[] t : types) {
            MyNotificationManager.getInstance(host).displayNotification("Title " + t[0], "Body", (String) t[0], "41");
            // After each post the manager holds one notification, found under id 1, so every type
            // is posted under id 1 and each post replaces the one before.
            assertEquals(1, shadowOf(manager).size());
            Notification n = shadowOf(manager).getNotification(1);
            assertEquals("my_channel_01", n.getChannelId());
            assertEquals("Title " + t[0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // contentIntent is a PendingIntent; its shadow gives back the wrapped Intent, whose
            // component and extra are checked below.
            Intent target = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) t[1]).getName(), target.getComponent().getClassName());
            assertEquals("41", target.getStringExtra((String) t[2]));
            // Builds the target screen from that intent; for SUPER_SAVER_DEALS, txtDealId must
            // read "Deal id : 41".
            assertEquals(t[4], text(build((Class<?>) t[1], target).getWindow().getDecorView(), (Integer) t[3]));
        }
    }

    @Test
    public void dealRowsOpenTheDealMapAndOfferScreensWithTheirExtras() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Rows are inflated against this FrameLayout, which is never attached to the host's
        // layout.
        FrameLayout parent = new FrameLayout(host);

        // Clicking the only hot-deal row must start DealDetailActivity with BrandId B7, and that
        // screen shows it after "Brand id : ".
        HotDealsAdapter hot = new HotDealsAdapter(host, List.of(new HotDealsClass("B7", "", "Brand")));
        click(hot, parent);
        assertEquals("Brand id : B7", detail(host, DealDetailActivity.class, "BrandId", "B7", R.id.txtBrandId));
        // A local-deal row opens the same screen, passing its first constructor argument O3 as the
        // BrandId.
        LocalDealsAdapter local = new LocalDealsAdapter(host, List.of(new LocalDealsList("O3", "Outlet", "")));
        click(local, parent);
        assertEquals("Brand id : O3", detail(host, DealDetailActivity.class, "BrandId", "O3", R.id.txtBrandId));

        new DatabaseHandler(host).addFirstRegistration(new FirstRegistration(1, "C1", "9800000000"));
        // Row 0 is a LOCAL_BRAND deal with a street address and no link; row 1 is an ONLINE deal
        // with a link and an empty address.
        TopDealsAdapterBrandWise top = new TopDealsAdapterBrandWise(host, List.of(
                new TopDealsList("D1", "Kulkarni Sweets", "Food", "", "10", "On pedhe", "", "LOCAL_BRAND",
                        "Laxmi Road, Pune", "4", "0", "9822000000", "", "4", "Y"),
                new TopDealsList("D2", "Web Shop", "Clothes", "", "20", "On sarees", "https://shop.example/d2", "ONLINE",
                        "", "1", "1", "", "", "3", "N")));
        View local1 = top.getView(0, null, parent);
        local1.findViewById(R.id.btnLocation).performClick();
        // The location button starts MapActivity with the deal's business name in the Brand extra.
        Intent map = shadowOf(host).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Kulkarni Sweets", map.getStringExtra("Brand"));
        Activity mapScreen = build(MapActivity.class, map);
        // MapActivity turns the address into a geo: query, spaces encoded as %20 and commas as
        // %2C, starts that intent and finishes itself.
        assertEquals("geo:0,0?q=Laxmi%20Road%2C%20Pune", shadowOf(mapScreen).getNextStartedActivity().getDataString());
        assertTrue(mapScreen.isFinishing());

        // Both the Get Deal button and a tap on the row itself open SingleDealDetailActivity with
        // DealId D1.
        local1.findViewById(R.id.btnGetDeal).performClick();
        assertEquals("Deal id : D1", detail(host, SingleDealDetailActivity.class, "DealId", "D1", R.id.txtDealId));
        local1.performClick();
        assertEquals("Deal id : D1", detail(host, SingleDealDetailActivity.class, "DealId", "D1", R.id.txtDealId));

        View online = top.getView(1, null, parent);
        // An online deal has no place to show, so its location button is gone.
        assertEquals(View.GONE, online.findViewById(R.id.btnLocation).getVisibility());
        online.findViewById(R.id.btnGetDeal).performClick();
        // For an online deal, Get Deal opens the deal's link with ACTION_VIEW instead of the deal
        // screen.
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://shop.example/d2", web.getDataString());
    }

    /** The home screen as a guest reaches it: the launcher's Skip button. */
    private static MainDashboardActivity guestHome() {
        MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        login.findViewById(R.id.btnSkip).performClick();
        // The dashboard is built from the intent Skip started, so any extras the login screen put
        // on it reach the home screen.
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainDashboardActivity.class, home).setup().get();
    }

    /** Clicks the tile and starts the screen it asks for, which must be the expected one. */
    private static Activity open(Activity home, int tile, Class<?> expected) {
        home.findViewById(tile).performClick();
        // Removes the intent from the shadow's queue; if the click started nothing this is null
        // and the next line throws.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return build(expected, intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Class<?> screen, Intent intent) {
        // The unchecked cast lets callers pass Class<?> values read from the Object tables; setup
        // runs create, start and resume.
        return Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void click(RecyclerView.Adapter adapter, FrameLayout parent) {
        // Creates a holder for view type 0 and binds position 0, so only the first item is
        // clicked; each adapter here is built with one item.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
    }

    /** The screen the host started: its class and extra are checked, and the text it shows is returned. */
    private static String detail(Activity host, Class<?> screen, String extra, String value, int textId) {
        // Takes the intent off the host's queue, so each click is checked against exactly the
        // screen it started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(extra));
        return text(build(screen, intent).getWindow().getDecorView(), textId);
    }

    /** The URL a NetworkImageView was given (Volley keeps it in a private field). */
    private static String photoUrl(NetworkImageView view) {
        try {
            // If Volley renames mUrl, getDeclaredField throws and the test fails as an
            // AssertionError carrying that exception.
            java.lang.reflect.Field url = NetworkImageView.class.getDeclaredField("mUrl");
            url.setAccessible(true);
            return (String) url.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root; otherwise the cast or the null lookup throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
