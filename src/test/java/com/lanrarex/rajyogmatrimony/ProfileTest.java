/*
 * Tests the profile screens end to end under Robolectric, with TestBackend holding the data. It
 * covers viewing another member's profile as a member or as a guest, reporting a profile,
 * revealing contacts and address with the paid check and the daily quota, ad-gated actions,
 * sharing, the photo gallery, the four edit screens of my profile, and the photo upload. Each test
 * logs a viewer in through open or myProfile, which build the screen and wait until a name
 * appears, so later assertions see loaded data. Follow-up screens are built from the intents the
 * previous screen started, and where the app expects a result it is fed back with receiveResult.
 * The default time zone is saved when the test instance is created and restored after each test,
 * because the call test changes it.
 */
package com.lanrarex.rajyogmatrimony;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Viewing a profile and acting on it, sharing it, its gallery; my profile, its four edits and the photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private Application app;
    /**
     * Default zone captured when the test instance is created; tearDown puts it back after the
     * call test has shifted it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        TestBackend.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void aMemberViewsAProfileWithTheMatchAndTheVisitIsRecorded() {
        // Logged-in, unpaid viewer RM1001 opening RM1002: the match score appears and the upgrade
        // row is visible.
        ProfileDetailsActivity profile = open("RM1001", "RM1002");

        assertEquals("Priya Jadhav", text(profile, R.id.FullName));
        assertEquals("Pune", text(profile, R.id.city_name));
        assertEquals("शाखा : Rajyog Vivah Kendra Pune", text(profile, R.id.txtBranchDetails));
        assertEquals("Brahmin", text(profile, R.id.m_caste_name));
        assertEquals("B.E. / B.Tech, MBA", text(profile, R.id.m_edu_name));
        assertEquals("93% मॅच स्कोअर", text(profile, R.id.txtMatchingScore));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.LinUpgrade).getVisibility());
        assertEquals("RM1001", ((TextView) profile.findViewById(R.id.nav_view).findViewById(R.id.ProfileId)).getText().toString());
        // Opening the profile stores exactly one recently viewed entry in the local database.
        assertEquals(1, new DatabaseHandler(profile).getAllRecentlyViewed().size());
        // The plan list arrives separately; once its size equals the backend's plans table, every
        // plan has been loaded.
        TestBackend.idleUntil(() -> profile.membershipListArrayList.size() == TestBackend.table("plans").size());

        // A single visit row is recorded, from the viewer to the viewed member.
        List<Map<String, String>> visits = TestBackend.table("visits");
        assertEquals(1, visits.size());
        assertEquals("RM1001", visits.get(0).get("from_id"));
        assertEquals("RM1002", visits.get(0).get("to_id"));
    }

    @Test
    public void aGuestSeesTheProfileWithoutMatchAndIsSentToLoginForMemberActions() {
        // A null viewer skips logIn, so the screen opens for a guest: no match score and no visit
        // row.
        ProfileDetailsActivity profile = open(null, "RM1002");

        assertEquals("Priya Jadhav", text(profile, R.id.FullName));
        assertEquals(View.GONE, profile.findViewById(R.id.LInMatchScore).getVisibility());
        assertTrue(TestBackend.table("visits").isEmpty());
        // Each of these member actions must start the login screen instead of acting; each intent
        // is taken from the queue inside the loop so the next one can be checked.
        for (int id : new int[] {R.id.LinFacebook, R.id.LinGmail, R.id.LinGallery, R.id.LinShare, R.id.btnViewContactDetails}) {
            profile.findViewById(id).performClick();
            assertEquals(MemberLoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aReportWithAPickedReasonAndACommentIsStored() {
        ProfileDetailsActivity profile = open("RM1001", "RM1005");
        profile.findViewById(R.id.LinReport).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        // Submitting with no reason puts an error on the reason field.
        report.findViewById(R.id.btnSubmitReport).performClick();
        assertEquals("Please select reason", ((EditText) report.findViewById(R.id.edtReason)).getError().toString());

        // Tapping the reason field opens a second dialog, which becomes the latest; its txtR2
        // option is picked, and that option's text is what the complaint must store.
        report.findViewById(R.id.edtReason).performClick();
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.txtR2);
        reason.performClick();
        ((EditText) report.findViewById(R.id.edtReportText)).setText("Asks for money");
        report.findViewById(R.id.btnSubmitReport).performClick();

        // The backend's reply appears as an alert, and its message confirms the complaint before
        // the stored row is read.
        TestBackend.idleUntil(() -> "Thank you, your complaint has been registered. We will look into this profile."
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        Map<String, String> complaint = TestBackend.table("complaints").get(0);
        assertEquals(reason.getText().toString(), complaint.get("Reason"));
        assertEquals("Asks for money", complaint.get("Comment"));
        assertEquals("RM1005", complaint.get("matri_id"));
        assertEquals("RM1001", complaint.get("LoggedInMatriId"));
    }

    @Test
    public void aPaidMemberRevealsContactsAndAddressAndCallsWithinTheDailyQuota() {
        // Marked paid before opening, so the upgrade row must be hidden; CALL_PHONE is granted so
        // a missing permission does not block the call.
        TestBackend.markPaid(app, "RM1001");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        assertEquals(View.GONE, profile.findViewById(R.id.LinUpgrade).getVisibility());

        profile.findViewById(R.id.btnViewContactDetails).performClick();
        // The contact block becomes visible only once the backend has replied, so the test waits
        // for it; the address block is waited for in the same way.
        TestBackend.idleUntil(() -> profile.findViewById(R.id.LinContactDetails).getVisibility() == View.VISIBLE);
        assertEquals("9876500002", text(profile, R.id.mobile));
        profile.findViewById(R.id.btnViewAddress).performClick();
        TestBackend.idleUntil(() -> profile.findViewById(R.id.LinAddress).getVisibility() == View.VISIBLE);
        assertEquals("Plot 7, Shivaji Nagar, Pune 411005", text(profile, R.id.address));
        // Calls are allowed from 9:00 to 20:00: the clock's zone is set so that it is about noon.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        profile.findViewById(R.id.LinCall).performClick();
        TestBackend.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent dial = shadowOf(profile).getNextStartedActivity();
        // The call opens the dialer with a tel: URI of the revealed number, and after the contact
        // reveal, the address reveal and the call there is exactly one contact_views row.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876500002", dial.getDataString());
        assertEquals(1, TestBackend.table("contact_views").size());

        // Four more VIEW rows dated today bring the member's total to five, so revealing contacts
        // on a further profile must be refused with the quota toast, and the contact block stays
        // hidden.
        for (String seen : new String[] {"RM1004", "RM1006", "RM1008", "RM1003"}) {
            // Map.of gives an immutable map, so it is copied into a LinkedHashMap before the date
            // is added.
            Map<String, String> row = new LinkedHashMap<>(Map.of("matri_id", "RM1001", "to_id", seen, "kind", "VIEW"));
            // LocalDate prints as year-month-day, so the row is dated today at 10:00:00.
            row.put("date", LocalDate.now() + " 10:00:00");
            TestBackend.table("contact_views").add(row);
        }
        ProfileDetailsActivity sixth = open("RM1001", "RM1005");
        sixth.findViewById(R.id.btnViewContactDetails).performClick();
        TestBackend.idleUntil(() -> "Your todays 5 contact quota is over, please try again tomorrow".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, sixth.findViewById(R.id.LinContactDetails).getVisibility());
    }

    @Test
    public void anUnpaidMemberIsToldContactsAndAddressAreForPaidMembers() {
        // Without markPaid the member is unpaid: both reveals answer at once with a toast, show
        // nothing and record no contact view.
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        profile.findViewById(R.id.btnViewContactDetails).performClick();
        assertEquals("You are not paid member", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.btnViewAddress).performClick();
        assertEquals("You are not a paid member", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.findViewById(R.id.LinContactDetails).getVisibility());
        assertTrue(TestBackend.table("contact_views").isEmpty());
    }

    @Test
    public void socialHandlesShowAfterARewardedVideoForAnUnpaidMemberAndAtOnceForAPaidOne() {
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        // For an unpaid member, the Facebook tap starts the rewarded video screen with TYPE
        // VIEW_FACEBOOK instead of showing the handle.
        profile.findViewById(R.id.LinFacebook).performClick();
        Intent video = shadowOf(profile).getNextStartedActivity();
        assertEquals(RewardedVideoAdActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("VIEW_FACEBOOK", video.getStringExtra("TYPE"));
        RewardedVideoAdActivity ad = Robolectric.buildActivity(RewardedVideoAdActivity.class, video).setup().get();
        // The ad screen finishes by itself, and its result intent carries result VIDEO_COMPLETE.
        TestBackend.idleUntil(ad::isFinishing);
        assertEquals("VIDEO_COMPLETE", shadowOf(ad).getResultIntent().getStringExtra("result"));
        // Passing that result back to the profile, as the platform would on return, is what
        // reveals the handle.
        shadowOf(profile).receiveResult(video, shadowOf(ad).getResultCode(), shadowOf(ad).getResultIntent());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.LinShowFacebook).getVisibility());
        assertEquals("https://facebook.com/priya.jadhav", text(profile, R.id.facebook));

        // Once the member is paid, the Twitter tap shows the handle at once and starts no
        // activity.
        TestBackend.markPaid(app, "RM1001");
        profile.findViewById(R.id.LinTwitter).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.LinShowTwitter).getVisibility());
        assertEquals("https://twitter.com/priya_jadhav", text(profile, R.id.twitter));
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void shortlistReminderAndMessageReachTheOtherMemberPaidDirectlyUnpaidAfterAnAd() {
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        profile.findViewById(R.id.LinShortlist).performClick();
        // The message dialog opened by this tap is the latest dialog, and sending from it must
        // lead to the interstitial ad screen.
        profile.findViewById(R.id.btnSendMessage).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        ((EditText) message.findViewById(R.id.edtSubject)).setText("Hello");
        ((EditText) message.findViewById(R.id.edtMessage)).setText("I liked your profile");
        message.findViewById(R.id.btnSend).performClick();
        Intent adIntent = shadowOf(profile).getNextStartedActivity();
        assertEquals(InterstitialAdActivity.class.getName(), adIntent.getComponent().getClassName());
        InterstitialAdActivity ad = Robolectric.buildActivity(InterstitialAdActivity.class, adIntent).setup().get();
        // The message row appears only after the ad screen has finished, so both conditions are
        // awaited together.
        TestBackend.idleUntil(() -> ad.isFinishing() && !TestBackend.table("messages").isEmpty());
        Map<String, String> sent = TestBackend.table("messages").get(0);
        assertEquals("RM1001", sent.get("from_id"));
        assertEquals("RM1002", sent.get("to_id"));
        assertEquals("I liked your profile", sent.get("content"));
        // The shortlist row is awaited separately and must point at the viewed member.
        TestBackend.idleUntil(() -> !TestBackend.table("shortlist").isEmpty());
        assertEquals("RM1002", TestBackend.table("shortlist").get(0).get("to_id"));

        // Once paid, the reminder goes straight to the backend, confirmed by a toast, with no ad
        // screen started.
        TestBackend.markPaid(app, "RM1001");
        profile.findViewById(R.id.btnSendReminder).performClick();
        TestBackend.idleUntil(() -> "Reminder sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RM1002", TestBackend.table("reminders").get(0).get("to_id"));
        assertEquals(null, shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aProfileIsSharedAsAnImage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        profile.findViewById(R.id.LinShare).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileDetailsShareActivity.class.getName(), started.getComponent().getClassName());

        // The share screen shows the profile in its own layout, starts a chooser and finishes, so
        // the test waits for it to finish.
        ProfileDetailsShareActivity share = Robolectric.buildActivity(ProfileDetailsShareActivity.class, started).setup().get();
        TestBackend.idleUntil(share::isFinishing);
        assertEquals("RM1001", ((TextView) share.findViewById(R.id.nav_view).findViewById(R.id.ProfileId)).getText().toString());
        assertEquals("Pune", text(share, R.id.city_name));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The chooser carries the real send intent in EXTRA_INTENT; it must be an ACTION_SEND of
        // an image/jpg stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    @Test
    public void theGalleryShowsTheMembersPhotosWithItsActionsAndDrawer() {
        // Two photo URLs on the member must give the gallery adapter exactly two pages.
        TestBackend.member("RM1002").put("PhotoPath", "https://portal.example/photos/41.jpg");
        TestBackend.member("RM1002").put("photo2", "https://portal.example/photos/42.jpg");
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        profile.findViewById(R.id.LinGallery).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        // The gallery receives the member's mobile number as an extra, the same number Call Now
        // dials later.
        assertEquals("9876500002", started.getStringExtra("mobile"));
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, started).setup().get();
        ViewPager pager = gallery.findViewById(R.id.viewPager);
        // The adapter is set only once the photos have loaded, so the test waits for it before
        // counting pages.
        TestBackend.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());

        // For the unpaid member, shortlisting from the gallery goes through the interstitial ad
        // screen, as on the profile.
        gallery.findViewById(R.id.LinShortlist).performClick();
        InterstitialAdActivity ad = Robolectric.buildActivity(InterstitialAdActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        TestBackend.idleUntil(() -> ad.isFinishing() && !TestBackend.table("shortlist").isEmpty());
        assertEquals("RM1002", TestBackend.table("shortlist").get(0).get("to_id"));

        // Once paid and with CALL_PHONE granted, Send Interest stores a like with a toast, and
        // Call Now starts ACTION_CALL directly rather than the dialer used on the profile screen.
        TestBackend.markPaid(app, "RM1001");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        gallery.findViewById(R.id.LinSendIntrest).performClick();
        TestBackend.idleUntil(() -> "Interest sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("RM1002", TestBackend.table("likes").get(0).get("to_id"));
        gallery.findViewById(R.id.LinCallNow).performClick();
        Intent call = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500002", call.getDataString());

        ((NavigationView) gallery.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void basicAndFamilyEditsShowOnMyProfileAndToOthers() {
        MyProfileDetails mine = myProfile("RM1001");
        // My profile screen must have no nav_view at all.
        assertNull("no empty drawer", mine.findViewById(R.id.nav_view));
        mine.findViewById(R.id.edtBasicDetails).performClick();
        EditBasicDetails basic = Robolectric.buildActivity(EditBasicDetails.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The height field is prefilled from the stored profile.
        assertEquals("5 फुट 9 इंच", ((EditText) basic.findViewById(R.id.edtheight)).getText().toString());
        basic.findViewById(R.id.edt_physical_disability).performClick();
        // Row 0 of the disability list dialog is picked; that choice hides the description row,
        // and its value later shows on my profile.
        pick(R.id.lst_list, 0);
        assertEquals(View.GONE, basic.findViewById(R.id.lin_physical_disability_desc).getVisibility());
        ((EditText) basic.findViewById(R.id.edtweight)).setText("72");
        ((EditText) basic.findViewById(R.id.edtProfileCreatedBy)).setText("");
        // An empty created-by field blocks the save with the Compulsary error, so the screen stays
        // open until the field is filled.
        basic.findViewById(R.id.btnSave).performClick();
        assertEquals("Compulsary", ((EditText) basic.findViewById(R.id.edtProfileCreatedBy)).getError().toString());
        ((EditText) basic.findViewById(R.id.edtProfileCreatedBy)).setText("स्वतः");
        basic.findViewById(R.id.btnSave).performClick();
        // The edit screen finishes only after the backend has accepted the save.
        TestBackend.idleUntil(basic::isFinishing);

        mine.findViewById(R.id.imgFamillyDetails).performClick();
        EditFamillyDetails family = Robolectric.buildActivity(EditFamillyDetails.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) family.findViewById(R.id.edtBrothers)).setText("2");
        ((EditText) family.findViewById(R.id.edtFamillyType)).setText("संयुक्त");
        family.findViewById(R.id.btnSave).performClick();
        TestBackend.idleUntil(family::isFinishing);

        // A newly built my-profile screen and another member's view of this profile must both show
        // the saved weight and number of brothers, and the member row must hold mtongue_id 1 after
        // the basic save.
        MyProfileDetails again = myProfile("RM1001");
        assertEquals("72", text(again, R.id.weight));
        assertEquals("नाही", text(again, R.id.physical_disability));
        assertEquals("2", text(again, R.id.no_of_brothers));
        assertEquals("संयुक्त", text(again, R.id.family_type));
        assertEquals("1", TestBackend.member("RM1001").get("mtongue_id"));
        ProfileDetailsActivity seen = open("RM1002", "RM1001");
        assertEquals("72", text(seen, R.id.weight));
        assertEquals("2", text(seen, R.id.no_of_brothers));
    }

    @Test
    public void professionalAndReligiousEditsShowOnMyProfileAndToOthers() {
        MyProfileDetails mine = myProfile("RM1001");
        mine.findViewById(R.id.imgProfessionalDetails).performClick();
        EditProfessionalDetails work = Robolectric.buildActivity(EditProfessionalDetails.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) work.findViewById(R.id.edtOccupation)).setText("");
        // An empty occupation blocks the save, and no progress dialog may be left showing.
        work.findViewById(R.id.btnSave).performClick();
        assertEquals("Compulsary", ((EditText) work.findViewById(R.id.edtOccupation)).getError().toString());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        ((EditText) work.findViewById(R.id.edtOccupation)).setText("Software Engineer");
        work.findViewById(R.id.edtAnnualIncome).performClick();
        // pick returns the chosen row's text; both views of the profile must later show that text
        // as the income.
        String income = pick(R.id.lst_list, 2);
        work.findViewById(R.id.btnSave).performClick();
        TestBackend.idleUntil(work::isFinishing);

        mine.findViewById(R.id.imgReligiousDetails).performClick();
        EditReligiousDetails faith = Robolectric.buildActivity(EditReligiousDetails.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Six castes are loaded for the member's current religion before any change is made.
        TestBackend.idleUntil(() -> faith.casteListArrayList.size() == 6);
        // another religion clears the caste chosen for the old one
        TestBackend.idleUntil(() -> !faith.religionListArrayList.isEmpty());
        faith.findViewById(R.id.edtReligion).performClick();
        ListView religions = ShadowDialog.getLatestDialog().findViewById(R.id.lst_list);
        // Religion row 1 must clear edtCaste and load two castes; choosing row 0 again loads the
        // six, where row 1 is Brahmin.
        religions.performItemClick(religions.getAdapter().getView(1, null, religions), 1, 1);
        assertEquals("", text(faith, R.id.edtCaste));
        TestBackend.idleUntil(() -> faith.casteListArrayList.size() == 2);
        faith.findViewById(R.id.edtReligion).performClick();
        religions = ShadowDialog.getLatestDialog().findViewById(R.id.lst_list);
        religions.performItemClick(religions.getAdapter().getView(0, null, religions), 0, 0);
        TestBackend.idleUntil(() -> faith.casteListArrayList.size() == 6);
        faith.findViewById(R.id.edtCaste).performClick();
        assertEquals("Brahmin", pick(R.id.lst_list, 1));
        ((EditText) faith.findViewById(R.id.edtGothram)).setText("Kashyap");
        faith.findViewById(R.id.btnSave).performClick();
        TestBackend.idleUntil(faith::isFinishing);

        MyProfileDetails again = myProfile("RM1001");
        assertEquals(income, text(again, R.id.income));
        // Education was not edited in this test, yet both views must still show it.
        assertEquals("B.E. / B.Tech", text(again, R.id.edu_name));
        assertEquals("Brahmin", text(again, R.id.caste_name));
        assertEquals("Kashyap", text(again, R.id.gothra));
        ProfileDetailsActivity seen = open("RM1002", "RM1001");
        assertEquals(income, text(seen, R.id.income));
        assertEquals("Brahmin", text(seen, R.id.caste_name));
        assertEquals("Kashyap", text(seen, R.id.gothra));
    }

    @Test
    public void aNewProfilePhotoIsKeptAndShownInTheHeaderAndOnTheProfile() throws Exception {
        // Camera and storage are granted up front, but Dexter still checks them in its own
        // activity, which must be built for the check to run; idling the main looper then lets the
        // choice dialog appear.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileDetailsActivity profile = open("RM1001", "RM1002");
        profile.findViewById(R.id.nav_view).findViewById(R.id.imageView).performClick();
        PhotoUploadActivity upload = Robolectric.buildActivity(PhotoUploadActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.btnChoosePhoto).performClick();
        // Dexter checks the permissions from its own transparent screen.
        Robolectric.buildActivity(DexterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(getMainLooper()).idle();
        // Row 1 of the alert's list must reach the picker intent as image_picker_option 1.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent picker = shadowOf(upload).getNextStartedActivity();
        assertEquals(1, picker.getIntExtra("image_picker_option", -1));

        // A real 40 by 40 JPEG is written to the cache directory and returned as the picker's
        // result under path, as a file Uri.
        File photo = new File(app.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("path", Uri.fromFile(photo)));
        upload.findViewById(R.id.btnUploadPhoto).performClick();
        // Upload finishes the screen after the backend has stored the photo URL; the same URL must
        // then sit in the member row and in the local login row.
        TestBackend.idleUntil(upload::isFinishing);

        String url = TestBackend.member("RM1001").get("PhotoPath");
        assertTrue(url.startsWith("https://portal.example/photos/"));
        assertEquals(url, new DatabaseHandler(app).getAllMemberLogins().get(0).getPhotoPath());
        // A new profile screen's drawer header, and another member's view of this profile, must
        // both load the new photo.
        ProfileDetailsActivity next = open("RM1001", "RM1003");
        assertShown(next.findViewById(R.id.nav_view).findViewById(R.id.imageView));
        assertShown(open("RM1002", "RM1001").findViewById(R.id.profile_image));
    }

    /**
     * Logs the viewer in unless it is null, opens the profile by matri_id, and waits until
     * FullName has text, so the profile data is on screen.
     */
    private ProfileDetailsActivity open(String viewer, String matriId) {
        if (viewer != null) TestBackend.logIn(app, viewer);
        Intent intent = new Intent(app, ProfileDetailsActivity.class).putExtra("matri_id", matriId);
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> text(profile, R.id.FullName).length() > 0);
        return profile;
    }

    /**
     * Logs the member in, builds my profile without an intent, and waits until Name has text.
     */
    private MyProfileDetails myProfile(String matriId) {
        TestBackend.logIn(app, matriId);
        MyProfileDetails mine = Robolectric.buildActivity(MyProfileDetails.class).setup().get();
        TestBackend.idleUntil(() -> text(mine, R.id.Name).length() > 0);
        return mine;
    }

    /** Waits until the photo has come from the backend (Volley's image loader hands it on after a delay). */
    private static void assertShown(NetworkImageView photo) {
        TestBackend.idleUntil(() -> {
            // Each check first moves the main looper on by 100 ms so the image loader's delayed
            // delivery can run; the check repeats until the view has a drawable.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return photo.getDrawable() != null;
        });
    }

    /** Taps the row of the latest dialog's list; returns the row's item_name. */
    private static String pick(int listId, int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // The row is built from the adapter so its item_name can be read, and that same view is
        // passed to the click.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
