/*
 * Robolectric tests that drive the member search from the criteria screen to the results list
 * against TestBackend, with member RM1001 logged in by default. A test opens
 * SelectSearchCriteriaActivity through open(), makes choices in its popups with tick, choose,
 * range and place, then clicks search. searchNow and results take the intent the screen started,
 * build SearchResultActivity from it and compare the listed member ids with the heading count. The
 * fields search and lastResults hold the newest criteria and results screens, so every popup
 * helper needs open() first. Answers from the backend arrive later, so each step waits on a
 * visible condition through TestBackend.idleUntil.
 */
package com.lanrarex.rajyogmatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.app.AppController;
import com.lanrarex.rajyogmatrimony.model.NewProfileList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Search: by criteria, saved searches, by profile id, the option lists, the results and their rows, the home's quick searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The five ids that an unnarrowed search by RM1001 lists, in list order, since assertEquals on
     * two lists also compares their order.
     */
    private static final List<String> BRIDES = List.of("RM1002", "RM1004", "RM1006", "RM1008", "RM0991");
    /**
     * Set only by open(), so each expect() call makes tick, choose and range act on a fresh screen
     * instead of one left by an earlier pick.
     */
    private SelectSearchCriteriaActivity search;

    @Before
    public void setUp() {
        // Every test starts from a reset backend with RM1001 logged in; the guest tests delete the
        // login afterwards, and the quick-search test logs in RM1002 on top of this.
        TestBackend.reset();
        TestBackend.logIn(RuntimeEnvironment.getApplication(), "RM1001");
    }

    /** Answers still on their way (such as the empty page after the last) are not delivered into the next test. */
    @After
    public void tearDown() {
        // Only requests queued under AppController.TAG are cancelled, which covers the answers
        // these screens wait for.
        AppController.getInstance().getRequestQueue().cancelAll(AppController.TAG);
    }

    @Test
    public void searchByCriteriaFromTheHomeScreenShowsTheMatchesAndTheirCount() {
        // setup() runs create, start and resume, so the tile's click listener is in place before
        // the click.
        MainDashboardActivity home = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        home.findViewById(R.id.LinSearch).performClick();
        // The captured intent is checked to target the criteria screen, and the screen is then
        // built from it.
        open(shadowOf(home).getNextStartedActivity());
        tick(R.id.LinReligion, "Hindu");
        // The caste field is shown only once castes for the chosen religion have loaded, so
        // clicking it earlier would find no rows.
        TestBackend.idleUntil(() -> search.findViewById(R.id.LinCaste).getVisibility() == View.VISIBLE);
        tick(R.id.LinCaste, "Brahmin");

        SearchResultActivity results = searchNow();
        assertEquals(List.of("RM1004"), ids(results));
        assertEquals("Total 1 profile found...", text(results, R.id.txtTopHeading));
        // Running a search also writes a saved_searches row: named SEARCH1, holding religion id 1
        // and caste id 2 (ids, not labels) and the gender column.
        Map<String, String> saved = TestBackend.table("saved_searches").get(0);
        assertEquals(List.of("RM1001", "SEARCH1", "1", "2", "वधू"), List.of(saved.get("matri_id"), saved.get("ss_name"),
                saved.get("religion_id"), saved.get("caste_id"), saved.get("SelectedGender")));
    }

    @Test
    public void eachCriterionNarrowsTheResults() {
        // Each expect opens a new screen, so every line checks one criterion alone against the
        // bride list; the first instead switches to male and gets the three grooms.
        expect(List.of("RM1003", "RM1005", "RM1007"), () -> search.findViewById(R.id.radMale).performClick());
        // The upper age bound is the completed years since that birth date, so it follows today's
        // date; Period.between counts only full years, so the value goes up by one on the birthday
        // itself and not the day before.
        String anjalisAge = String.valueOf(Period.between(LocalDate.of(1994, 8, 25), LocalDate.now()).getYears());
        expect(List.of("RM1002", "RM1004", "RM1006", "RM1008"), () -> range(R.id.LinAge, "18", anjalisAge));
        expect(List.of("RM1002", "RM1004", "RM1008"), () -> range(R.id.LinHeight, "5 Feet 2 Inch", "5 Feet 4 Inch"));
        expect(List.of("RM0991"), () -> tick(R.id.LinMarritalStatus, "विधवा/विधुर"));
        expect(List.of("RM1008"), () -> tick(R.id.LinReligion, "Buddhist"));
        expect(List.of("RM0991"), () -> tick(R.id.LinMotherTongue, "Hindi"));
        expect(List.of("RM1006"), () -> choose(R.id.LinStar, "स्वाती"));
        expect(List.of("RM0991"), () -> tick(R.id.LinCountry, "United States"));
        // A city can only be ticked after a country and then a state, which place() picks first.
        expect(List.of("RM1002"), () -> {
            place("India", "Maharashtra");
            tick(R.id.LinCity, "Pune");
        });
        expect(List.of("RM1008"), () -> tick(R.id.LinEducation, "MBBS"));
        expect(List.of("RM1004"), () -> tick(R.id.LinOccupation, "Teacher"));
        expect(List.of("RM1008"), () -> tick(R.id.LinAnnualIncome, "रु.10,00,000 - 50,00,000"));
        expect(List.of("RM1004"), () -> choose(R.id.LinManglik, "आहे"));
    }

    @Test
    public void anyDoesNotNarrowAndOldChoicesDoNotLeakIntoANewSearch() {
        // Ticking MBBS together with the row labelled कोणतेही शिक्षण gives all five brides, while
        // MBBS alone gives only RM1008, so that row cancels the narrowing.
        expect(BRIDES, () -> tick(R.id.LinEducation, "MBBS", "कोणतेही शिक्षण"));
        expect(List.of("RM1002", "RM1004", "RM1006", "RM1008"), () -> {
            place("India", "Maharashtra");
            // ANY as state shows "ANY" in txtState and filters no state: the four brides left are
            // those the India choice keeps, without RM0991, who is the United States match above.
            tick(R.id.LinState, "ANY");
            assertEquals("ANY", text(search, R.id.txtState));
        });
        // castes of the religion picked first go when the religion changes
        expect(List.of("RM1008"), () -> {
            tick(R.id.LinReligion, "Hindu");
            TestBackend.idleUntil(() -> search.findViewById(R.id.LinCaste).getVisibility() == View.VISIBLE);
            tick(R.id.LinCaste, "Brahmin");
            // Ticking the first religion row and Buddhist gives only RM1008; she does not match
            // Brahmin, so the earlier caste choice did not carry over.
            tick(R.id.LinReligion, "कोणताही धर्म", "Buddhist");
        });
        // a new search screen starts from "ANY", whatever the last one chose
        expect(BRIDES, () -> assertEquals("सर्व", text(search, R.id.txtReligion)));
    }

    @Test
    public void theCasteFilterNarrowsTheListAndClearingItBringsEveryCasteBack() {
        // With null, open() builds the screen from a plain intent, as its starters would.
        open(null);
        tick(R.id.LinReligion, "Hindu");
        TestBackend.idleUntil(() -> search.findViewById(R.id.LinCaste).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.LinCaste).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView castes = popup.findViewById(R.id.lst_list);
        EditText filter = popup.findViewById(R.id.edtFilter);
        // The filtered list shows up later, so the test waits for the adapter count instead of
        // reading it right away.
        filter.setText("bra");
        TestBackend.idleUntil(() -> castes.getAdapter().getCount() == 1);
        row(castes, "Brahmin").performClick();
        // Clearing the filter brings back seven rows, the first labelled कोणतीही जात; Brahmin
        // still shows as chosen after OK, so the tick survives the filter change.
        filter.setText("");
        TestBackend.idleUntil(() -> castes.getAdapter().getCount() == 7);
        assertEquals("कोणतीही जात", text(castes.getAdapter().getView(0, null, castes), R.id.item_name));
        popup.findViewById(R.id.img_ok).performClick();
        assertEquals("Brahmin", text(search, R.id.txtCaste));
        assertEquals(List.of("RM1004"), ids(searchNow()));
    }

    @Test
    public void theOptionListsComeFromTheBackendAndFollowTheChoiceAbove() {
        open(null);
        // The first row is the one that stands for no religion filter; the rest are the religions,
        // in the backend's order.
        assertEquals(List.of("कोणताही धर्म", "Hindu", "Muslim", "Christian", "Buddhist", "Jain", "Sikh"), labels(R.id.LinReligion));
        assertEquals(14, labels(R.id.LinEducation).size());
        assertEquals(13, labels(R.id.LinOccupation).size());
        assertEquals(8, labels(R.id.LinMotherTongue).size());
        tick(R.id.LinReligion, "Jain");
        TestBackend.idleUntil(() -> search.findViewById(R.id.LinCaste).getVisibility() == View.VISIBLE);
        assertEquals(List.of("कोणतीही जात", "Digambar", "Shwetambar"), labels(R.id.LinCaste));
        assertEquals(List.of("ANY", "India", "United States", "United Arab Emirates"), labels(R.id.LinCountry));
        place("India", "Karnataka");
        // The city adapter is waited on directly: three rows, being ANY plus the two Karnataka
        // cities.
        TestBackend.idleUntil(() -> search.searchCityListAdapter.getCount() == 3);
        assertEquals(List.of("ANY", "Belagavi", "Bengaluru"), labels(R.id.LinCity));
    }

    @Test
    public void aNamedSearchIsSavedAndRunsAgainWithItsOwnCriteriaFromTheSavedList() {
        open(null);
        tick(R.id.LinReligion, "Buddhist");
        // Save search asks for a name in its own dialog; OK both saves and starts the results
        // screen.
        search.findViewById(R.id.LinSaveSearch).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edtSearchName)).setText("Buddhist brides");
        name.findViewById(R.id.btnOK).performClick();
        assertEquals(List.of("RM1008"), ids(results(search)));

        open(null);
        tick(R.id.LinEducation, "B.Com");
        // The saved-search list loads separately from the other options, so its adapter is waited
        // on before the list is opened.
        TestBackend.idleUntil(() -> search.savedSearchListAdapter.getCount() == 1);
        search.findViewById(R.id.LinSavedSearch).performClick();
        ListView saved = ShadowDialog.getLatestDialog().findViewById(R.id.LstSavedSearch);
        View row = saved.getAdapter().getView(0, null, saved);
        assertEquals("Buddhist brides", text(row, R.id.item_name));
        // B.Com was ticked on this screen, yet the saved search still finds RM1008, so running it
        // uses its stored criteria rather than the current picks.
        saved.performItemClick(row, 0, 0);
        assertEquals(List.of("RM1008"), ids(results(search)));

        // a name is needed
        search.findViewById(R.id.LinSaveSearch).performClick();
        // OK with the name left empty shows an error dialog instead of saving, as the one-row
        // table shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txterror_msg) != null);
        assertEquals("Please give this search a name", text(ShadowDialog.getLatestDialog().findViewById(R.id.txterror_msg)));
        assertEquals(1, TestBackend.table("saved_searches").size());
    }

    @Test
    public void aProfileIdOpensThatProfileAndAnUnknownOneSaysSo() {
        open(null);
        ((EditText) search.findViewById(R.id.edtMatriId)).setText("RM1004");
        search.findViewById(R.id.imgSearchSingleProfile).performClick();
        TestBackend.idleUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ProfileDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("RM1004", profile.getStringExtra("matri_id"));

        ((EditText) search.findViewById(R.id.edtMatriId)).setText("rm1004");
        search.findViewById(R.id.imgSearchSingleProfile).performClick();
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txterror_msg) != null);
        assertEquals("No profile exists with this Profile Id", text(ShadowDialog.getLatestDialog().findViewById(R.id.txterror_msg)));
    }

    @Test
    public void aGuestIsSentToTheLoginScreenToSearch() {
        // Deleting the stored login makes the app treat the user as a guest.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).deleteAllMemberLogin();
        open(null);
        search.findViewById(R.id.txtSearchNow).performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // The guest's click saves no search before sending them to log in.
        assertTrue(TestBackend.table("saved_searches").isEmpty());
    }

    @Test
    public void resultsArePagedUntilAnEmptyPageAndAllAreShown() {
        // Twenty-five copies of RM1002's row with new ids RM2100 to RM2124 give 5 + 25 = 30
        // brides, more than fit on one page.
        for (int i = 0; i < 25; i++) {
            Map<String, String> bride = new LinkedHashMap<>(TestBackend.member("RM1002"));
            bride.put("matri_id", "RM2" + (100 + i));
            TestBackend.table("members").add(bride);
        }
        open(null);
        SearchResultActivity results = searchNow();
        // results() waits until the heading count equals the rows shown, so 30 here means every
        // page was appended before the empty page ended the paging.
        assertEquals(30, ids(results).size());
        assertEquals("Total 30 profile found...", text(results, R.id.txtTopHeading));
    }

    @Test
    public void aResultRowShortlistsLikesChatsAndOpensTheProfile() {
        // expect() leaves the results screen in lastResults, which the row actions below start
        // their intents from.
        expect(List.of("RM1008"), () -> tick(R.id.LinReligion, "Buddhist"));
        ListView list = lastResults.findViewById(R.id.LstSearchResult);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Anjali Gaikwad", text(row, R.id.ProfileName));

        row.findViewById(R.id.LinShortlist).performClick();
        TestBackend.idleUntil(() -> "Profile added to your shortlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RM1008", TestBackend.table("shortlist").get(0).get("to_id"));
        row.findViewById(R.id.LinLike).performClick();
        TestBackend.idleUntil(() -> "Interest sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RM1001", TestBackend.table("likes").get(0).get("from_id"));

        // Without a paid plan, chat starts the rewarded-video screen; after markPaid the same
        // click opens the chat with the row's member id.
        row.findViewById(R.id.LinChat).performClick();
        assertEquals(RewardedVideoAdActivity.class.getName(), next(lastResults).getComponent().getClassName());
        TestBackend.markPaid(lastResults, "RM1001");
        row.findViewById(R.id.LinChat).performClick();
        Intent chat = next(lastResults);
        assertEquals(ExpertChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("RM1008", chat.getStringExtra("ChatWithMatriId"));

        row.performClick();
        Intent profile = next(lastResults);
        assertEquals(ProfileDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("RM1008", profile.getStringExtra("matri_id"));

        // Once logged out, the row's like button sends the user to the login screen instead of
        // sending interest.
        new DatabaseHandler(lastResults).deleteAllMemberLogin();
        row.findViewById(R.id.LinLike).performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(lastResults).getComponent().getClassName());
    }

    @Test
    public void theHomeScreensQuickSearchesFindDivorceesAndIntercasteProfiles() {
        // Logged in as RM1002, the quick searches list grooms, so RM1005 and RM1003 are found.
        TestBackend.logIn(RuntimeEnvironment.getApplication(), "RM1002");
        // tapped while the home's own lists are still loading: their answers close the tile's progress dialog first
        MainDashboardActivity home = Robolectric.buildActivity(MainDashboardActivity.class).create().get();
        home.findViewById(R.id.LinDivorce).performClick();
        assertEquals(List.of("RM1005"), ids(results(home)));
        // The divorce tile saves a search whose marital status is these three labels joined by
        // commas.
        assertEquals("विधवा/विधुर,घटस्फोटित,वेगळे केले", TestBackend.table("saved_searches").get(0).get("MarritalStatus"));
        home.findViewById(R.id.LinIntercasteSearch).performClick();
        assertEquals(List.of("RM1003", "RM1005"), ids(results(home)));

        new DatabaseHandler(home).deleteAllMemberLogin();
        // A fresh home built with setup() stands for the guest; its divorce tile sends them to log
        // in.
        MainDashboardActivity guest = Robolectric.buildActivity(MainDashboardActivity.class).setup().get();
        guest.findViewById(R.id.LinDivorce).performClick();
        assertEquals(MemberLoginActivity.class.getName(), next(guest).getComponent().getClassName());
    }

    // --- helpers

    private SearchResultActivity lastResults;

    /** Starts the search screen (from the given intent, or as its starters do) and waits for its option lists. */
    private void open(Intent intent) {
        // Only a captured intent is checked; with null a plain intent to the criteria screen is
        // built instead.
        if (intent != null) assertEquals(SelectSearchCriteriaActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SelectSearchCriteriaActivity.class,
                intent != null ? intent : new Intent(RuntimeEnvironment.getApplication(), SelectSearchCriteriaActivity.class)).setup().get();
        // The lambda reads this local copy, so it keeps waiting on the screen just built even if
        // the search field later changes.
        SelectSearchCriteriaActivity s = search;
        // All six option adapters must hold rows before any popup is opened, or label lookups
        // would find nothing.
        TestBackend.idleUntil(() -> s.searchReligionListAdapter.getCount() > 0 && s.searchEducationListAdapter.getCount() > 0
                && s.searchOccupationListAdapter.getCount() > 0 && s.searchMotherTongueListAdapter.getCount() > 0
                && s.searchCountryListAdapter.getCount() > 0 && s.searchCityListAdapter.getCount() > 0);
    }

    /** On a new search screen: picks, searches, and checks the profiles found. */
    private void expect(List<String> ids, Runnable pick) {
        open(null);
        pick.run();
        assertEquals(ids, ids(searchNow()));
    }

    private SearchResultActivity searchNow() {
        search.findViewById(R.id.txtSearchNow).performClick();
        return results(search);
    }

    /** The results screen that the activity started, once its count and every page are shown. */
    private SearchResultActivity results(Activity from) {
        // next() takes the started intent off the queue, so each results() call reads a fresh one.
        Intent intent = next(from);
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        TextView heading = results.findViewById(R.id.txtTopHeading);
        ListView list = results.findViewById(R.id.LstSearchResult);
        // Paging shows up as list growth; the wait ends only once the heading is visible and its
        // number matches the rows, for example "Total 30 profile found..." with 30 rows.
        TestBackend.idleUntil(() -> heading.getVisibility() == View.VISIBLE
                && heading.getText().toString().equals("Total " + list.getAdapter().getCount() + " profile found..."));
        lastResults = results;
        return results;
    }

    private static Intent next(Activity from) {
        // peek leaves the intent queued while waiting; get then takes it off, so the next call
        // sees the following intent.
        TestBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private static List<String> ids(SearchResultActivity results) {
        ListView list = results.findViewById(R.id.LstSearchResult);
        List<String> ids = new ArrayList<>();
        // The ids are read from the adapter's items in list order, which the list assertions
        // depend on.
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.add(((NewProfileList) list.getAdapter().getItem(i)).getMemberId());
        return ids;
    }

    /** Opens a multi-choice popup, taps the rows with these labels in turn and presses OK. */
    private void tick(int field, String... labels) {
        search.findViewById(field).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = popup.findViewById(R.id.lst_list);
        // Each label's row is clicked in turn, so several rows can be ticked before OK.
        for (String label : labels) row(list, label).performClick();
        popup.findViewById(R.id.img_ok).performClick();
    }

    /** Country, then once the states are loaded, state. */
    private void place(String country, String state) {
        tick(R.id.LinCountry, country);
        TestBackend.idleUntil(() -> search.findViewById(R.id.LinState).getVisibility() == View.VISIBLE);
        tick(R.id.LinState, state);
    }

    /** Opens a one-choice popup and taps the row with this label. */
    private void choose(int field, String label) {
        search.findViewById(field).performClick();
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_list), label);
    }

    private void pick(ListView list, String label) {
        int position = position(list, label);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The age or height popup: from, to, OK. */
    private void range(int field, String from, String to) {
        search.findViewById(field).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Age and height popups use different ids for their two ends; any field other than LinAge
        // is taken as height.
        View[] ends = field == R.id.LinAge ? new View[] {popup.findViewById(R.id.from_age), popup.findViewById(R.id.to_age)}
                : new View[] {popup.findViewById(R.id.from_height), popup.findViewById(R.id.to_height)};
        for (int i = 0; i < 2; i++) {
            // Each end opens its own one-choice popup, which is the latest dialog at that moment.
            ends[i].performClick();
            pick(ShadowDialog.getLatestDialog().findViewById(R.id.lst_list), i == 0 ? from : to);
        }
        popup.findViewById(R.id.img_ok).performClick();
    }

    private List<String> labels(int field) {
        search.findViewById(field).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ListView list = popup.findViewById(R.id.lst_list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add(label(list.getAdapter().getView(i, null, list)));
        // The popup is closed with img_close, so reading the labels leaves no choice made.
        popup.findViewById(R.id.img_close).performClick();
        return labels;
    }

    /** The row's caption (the rows name it item_name, religion_name or mtongue_name). */
    private static String label(View row) {
        // The three caption ids are tried in order and the first one found is used; null is
        // returned when a row has none.
        for (int id : new int[] {R.id.item_name, R.id.religion_name, R.id.mtongue_name}) {
            if (row.findViewById(id) != null) return text(row, id);
        }
        return null;
    }

    private static int position(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(label(list.getAdapter().getView(i, null, list)))) return i;
        }
        // fail throws, so -1 is never returned and is there only because the method needs a return
        // value.
        fail("no row " + label);
        return -1;
    }

    private static View row(ListView list, String label) {
        // Each call builds a new row view from the adapter, with no view to reuse, and clicking it
        // fires the listeners the adapter attached to that row.
        return list.getAdapter().getView(position(list, label), null, list);
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View view) {
        // The view must be a TextView; any other view fails the cast.
        return ((TextView) view).getText().toString();
    }
}
