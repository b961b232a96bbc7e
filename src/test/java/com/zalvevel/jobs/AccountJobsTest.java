/*
 * Signs in through the real screens, mostly as staff, and drives the account features end to end:
 * profile edits and photo upload, MFA methods, switching school and role, device settings, help
 * and about, rating, and the premium and promotion upsells. Each test checks both what the screens
 * show and what the server's store holds afterwards. Results of screens started for a result are
 * handed back with returnResult, one level at a time, and shared steps come from HomeSteps.
 */
package com.zalvevel.jobs;

import static com.zalvevel.jobs.HomeSteps.confirm;
import static com.zalvevel.jobs.HomeSteps.drawer;
import static com.zalvevel.AppTestCase.enter;
import static com.zalvevel.jobs.HomeSteps.latestDialog;
import static com.zalvevel.jobs.HomeSteps.pick;
import static com.zalvevel.jobs.HomeSteps.popup;
import static com.zalvevel.AppTestCase.returnResult;
import static com.zalvevel.jobs.HomeSteps.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.canhub.cropper.CropImage;
import com.google.gson.JsonObject;
import com.zalvevel.AppTestCase;
import com.zalvevel.R;
import com.zalvevel.custom_widgets.labeled.LabeledEditText;
import com.zalvevel.screens.admin_tools.SwitchSchoolActivity;
import com.zalvevel.screens.edit_user_profile.EditUserProfileActivity;
import com.zalvevel.screens.help.AboutActivity;
import com.zalvevel.screens.help.HelpPagesActivity;
import com.zalvevel.screens.premium.PremiumActivity;
import com.zalvevel.screens.kids_list.KidsListActivity;
import com.zalvevel.screens.mfa.ChooseMethodActivity;
import com.zalvevel.screens.mfa.SetUpMethodActivity;
import com.zalvevel.screens.mfa.VerifyMethodActivity;
import com.zalvevel.screens.parent_dashboard.ParentDashboardActivity;
import com.zalvevel.screens.promotion.PromotionActivity;
import com.zalvevel.screens.rating.RateAppActivity;
import com.zalvevel.screens.settings.DeviceSettingsActivity;
import com.zalvevel.screens.start_screen.SplashActivity;
import com.zalvevel.screens.webpage.WebPageActivity;
import com.zalvevel.utils.user_data_storage.UserDataStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Own profile, MFA methods, school and role, settings and help, upsells. */
public class AccountJobsTest extends AppTestCase {

    /**
     * Opens the profile editor from home and waits until the name field is filled, so later edits
     * and checks run against the loaded profile.
     */
    private static EditUserProfileActivity profile(Activity home) {
        click(home, R.id.edit_profile_btn);
        EditUserProfileActivity edit = next(EditUserProfileActivity.class);
        waitUntil(() -> !((LabeledEditText) edit.findViewById(R.id.name_let)).getText().isEmpty());
        return edit;
    }

    /**
     * Looks up the signed-in staff member's server record on each call, so asserts see the changes
     * the app made.
     */
    private static JsonObject ann() {
        return server.store.find("teachers", "t1");
    }

    @Test
    public void editOwnProfileAndNotificationSettings() {
        Activity home = signInStaff();
        EditUserProfileActivity edit = profile(home);
        // The staff-messages check starts on, so the later click turns that setting off.
        assertTrue(((CompoundButton) edit.findViewById(R.id.staff_messages_check)).isChecked());

        // A blank name is refused: the screen stays open and the server keeps the old name.
        enter(edit.findViewById(R.id.name_let), " ");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        assertFalse(edit.isFinishing());
        assertEquals("Ann Adams", ann().get("name").getAsString());

        enter(edit.findViewById(R.id.name_let), "Ann Smith");
        enter(edit.findViewById(R.id.phone_let), "555-0111");
        // Toggling this one check should change only the staff-messages setting; the
        // parent-messages setting stays true.
        edit.findViewById(R.id.staff_messages_check).performClick();
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // Saving is asynchronous, so the test waits for the screen to finish before reading the
        // server.
        waitUntil(edit::isFinishing);
        assertEquals("Ann Smith", ann().get("name").getAsString());
        assertEquals("555-0111", ann().get("phone").getAsString());
        JsonObject settings = server.store.account("ann@example.com").getAsJsonObject("settings");
        assertFalse(settings.get("teacherPushNotification_StaffMessages").getAsBoolean());
        assertTrue(settings.get("teacherPushNotification_ParentMessages").getAsBoolean());

        // Once the result is handed back, home shows the new name.
        returnResult(home, edit);
        assertEquals("Ann Smith", ((TextView) home.findViewById(R.id.user_name_tv)).getText().toString());
    }

    @Test
    public void changeProfilePhotoFromGalleryThroughCropToUpload() throws Exception {
        // Grants image-read permission and registers an app answering GET_CONTENT for images, so
        // the gallery choice can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT);
        images.addDataType("image/*");
        HomeSteps.installApp("com.example.gallery.Pick", images);
        // Two images of different sizes, 40 pixels for the picked file and 20 for the crop output,
        // so the uploaded bytes can be traced to the crop.
        File picked = picture("picked.png", 40);
        File cropped = picture("cropped.png", 20);

        EditUserProfileActivity edit = profile(signInStaff());
        click(edit, R.id.change_photo_btn);
        popup("Choose from gallery");
        Intent pickIntent = startedFor(edit);
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        // No gallery runs here, so the pick result is delivered by hand with the picked file's
        // Uri.
        shadowOf(edit).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = startedFor(edit);
        assertEquals("com.canhub.cropper.CropImageActivity", cropIntent.getComponent().getClassName());
        // Builds the cropper's result by hand: original Uri, cropped Uri, no error, eight zero
        // crop points, a 20-pixel crop of a 40-pixel whole image, rotation 0 and sample size 1.
        CropImage.ActivityResult crop = new CropImage.ActivityResult(Uri.fromFile(picked), Uri.fromFile(cropped), null, new float[8], new Rect(0, 0, 20, 20), 0, new Rect(0, 0, 40, 40), 1);
        shadowOf(edit).receiveResult(cropIntent, Activity.RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, crop));

        // The upload ends with the profile URL on the server record; the name after the URL's last
        // slash keys the stored bytes, which must equal the cropped file.
        waitUntil(() -> ann().has("profile_pic_url"));
        String url = ann().get("profile_pic_url").getAsString();
        byte[] stored = server.store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(cropped.toPath()), stored));
        // The locally stored user takes the same URL, and the screen sets RESULT_OK for home.
        assertEquals(url, UserDataStorage.getUser().getProfile_pic_url());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /**
     * Writes a square, solid-colour PNG of the given size into the app's cache folder and returns
     * that file.
     */
    private static File picture(String name, int size) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3F51B5);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The next intent the screen started for a result, which no activity here answers. */
    private static Intent startedFor(Activity a) {
        Intent[] found = new Intent[1];
        waitUntil(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    @Test
    public void mfaPromptLeadsToSettingUpSwitchingAndDeletingAMethod() {
        // With the multi-factor flag on, the staff home shows a dialog after sign-in whose button
        // opens the profile editor.
        server.store.flags.put("multi-factor-auth", true);
        KidsListActivity home = (KidsListActivity) signInStaff();
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing());
        latestDialog().findViewById(R.id.turn_on_btn).performClick();
        EditUserProfileActivity edit = next(EditUserProfileActivity.class);
        // The add-methods button becomes visible once the methods have loaded.
        waitUntil(() -> edit.findViewById(R.id.add_mfa_methods_btn).getVisibility() == View.VISIBLE);

        CompoundButton mfaSwitch = edit.findViewById(R.id.mfa_enabled_check);
        // One click turns MFA off, both on the switch and on the server account.
        mfaSwitch.performClick();
        assertFalse(mfaSwitch.isChecked());
        assertFalse(server.store.account("ann@example.com").get("mfa_enabled").getAsBoolean());

        click(edit, R.id.add_mfa_methods_btn);
        ChooseMethodActivity choose = next(ChooseMethodActivity.class);
        RadioGroup kinds = choose.findViewById(R.id.radio_group);
        assertEquals(3, kinds.getChildCount());
        // check takes a view id, not an index; id 2 leads to the e-mail method, as the kind stored
        // at the end shows.
        kinds.check(2);
        click(choose, R.id.set_up_btn);
        SetUpMethodActivity setUp = next(SetUpMethodActivity.class);
        click(setUp, R.id.verify_btn);
        VerifyMethodActivity verify = next(VerifyMethodActivity.class);
        // The one-time code the server recorded for this account is typed into the verify screen's
        // field.
        type(verify, R.id.view_labeled_edit_text_edit_text, server.store.otps.get("ann@example.com"));
        click(verify, R.id.finish_btn);
        waitUntil(verify::isFinishing);
        // Each screen of the set-up chain has finished; its result goes back to the screen that
        // started it, ending at the profile editor.
        returnResult(setUp, verify);
        returnResult(choose, setUp);
        returnResult(edit, choose);
        waitUntil(() -> edit.findViewById(R.id.mfa_email).getVisibility() == View.VISIBLE);
        assertEquals("email", server.store.account("ann@example.com").getAsJsonArray("mfa_methods").get(0).getAsJsonObject().get("kind").getAsString());

        // With a method in place, the switch turns MFA on and then off again, each change reaching
        // the server.
        mfaSwitch.performClick();
        waitUntil(() -> server.store.account("ann@example.com").get("mfa_enabled").getAsBoolean());
        mfaSwitch.performClick();
        waitUntil(() -> !server.store.account("ann@example.com").get("mfa_enabled").getAsBoolean());

        // Deleting asks for confirmation first; after confirming, the server's method list empties
        // and the e-mail row hides.
        edit.findViewById(R.id.mfa_email).findViewById(R.id.delete_btn).performClick();
        confirm();
        waitUntil(() -> server.store.account("ann@example.com").getAsJsonArray("mfa_methods").size() == 0);
        waitUntil(() -> edit.findViewById(R.id.mfa_email).getVisibility() == View.GONE);
    }

    @Test
    public void deletingAMethodAfterTheScreenIsRecreatedDeletesIt() {
        server.store.flags.put("multi-factor-auth", true);
        // Copies the second MFA method of another seeded account onto this one, so the profile
        // starts with an e-mail method to delete.
        JsonObject method = server.store.account("mia@example.com").getAsJsonArray("mfa_methods").get(1).getAsJsonObject().deepCopy();
        server.store.account("ann@example.com").getAsJsonArray("mfa_methods").add(method);
        EditUserProfileActivity edit = profile(signInStaff());
        waitUntil(() -> edit.findViewById(R.id.mfa_email).getVisibility() == View.VISIBLE);

        edit.findViewById(R.id.mfa_email).findViewById(R.id.delete_btn).performClick();
        // Recreating while the question is shown checks that confirming afterwards still deletes
        // the method.
        edit.recreate();   // e.g. the phone is turned while the question shows
        confirm();
        // settle waits for the delete request to finish before the server is read.
        settle();
        assertEquals(0, server.store.account("ann@example.com").getAsJsonArray("mfa_methods").size());
    }

    @Test
    public void switchSchoolAsStaff() {
        Activity home = signInStaff();
        click(home, R.id.switch_school_btn);
        SwitchSchoolActivity switcher = next(SwitchSchoolActivity.class);
        // Waits for exactly two schools in the list before picking one.
        waitUntil(() -> ((android.view.ViewGroup) switcher.findViewById(R.id.recycler_view)).getChildCount() == 2);
        rowWith(switcher.findViewById(R.id.recycler_view), "Little Acorns Preschool").performClick();
        click(switcher, R.id.save_btn);
        waitUntil(switcher::isFinishing);
        // Saving moves the server session to the second school and updates the locally stored
        // user's current school.
        assertEquals("s2", server.store.sessions.values().iterator().next().get("school_id").getAsString());
        assertEquals("Little Acorns Preschool", UserDataStorage.getUser().getCurrent_school().getName());

        // Home reloads for the new school: an exact text item of its content reads the new
        // school's short name, and a group of the first school is gone.
        returnResult(home, switcher);
        waitUntil(() -> texts(home.findViewById(R.id.content_layout)).contains("Acorns"));
        assertFalse(texts(home.findViewById(R.id.content_layout)).contains("Toddlers"));
    }

    @Test
    public void switchRoleToParentAndSchoolThereAndBackToStaff() {
        Activity home = signInStaff();
        // Each role or school switch goes back through the splash screen, which then starts the
        // matching home, so both are launched in turn.
        click(home, R.id.switch_to_parent_btn);
        next(SplashActivity.class);
        ParentDashboardActivity parent = (ParentDashboardActivity) next();
        assertEquals("carer", UserDataStorage.getUser().getCurrent_role());
        // The carer id differs per school, so it is checked after each switch.
        assertEquals("c3", UserDataStorage.getUser().getCarer().getId());

        click(parent, R.id.switch_school_btn);
        pick("Little Acorns Preschool");
        next(SplashActivity.class);
        parent = (ParentDashboardActivity) next();
        assertEquals("s2", UserDataStorage.getUser().getCurrent_school().getId());
        assertEquals("c5", UserDataStorage.getUser().getCarer().getId());

        // Going back to staff keeps the school chosen while in the parent role.
        click(parent, R.id.switch_to_staff_btn);
        next(SplashActivity.class);
        assertEquals(KidsListActivity.class, next().getClass());
        assertEquals("teacher", UserDataStorage.getUser().getCurrent_role());
        assertEquals("s2", UserDataStorage.getUser().getCurrent_school().getId());
    }

    @Test
    public void deviceSettingsHelpAboutSupportAndDebugFlags() {
        server.store.flags.put("multi-factor-auth", true);
        Activity home = signInStaff();
        drawer(home, R.id.device_settings_btn);
        DeviceSettingsActivity settings = next(DeviceSettingsActivity.class);
        boolean fullName = UserDataStorage.getShowKidFullName();
        // Toggling the full-name check writes the opposite value straight to local storage.
        settings.findViewById(R.id.show_kid_full_name_check).performClick();
        assertEquals(!fullName, UserDataStorage.getShowKidFullName());

        // A mail app is registered for mailto so the support request can open an e-mail chooser.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        HomeSteps.installApp("com.example.mail.Compose", mail);
        drawer(home, R.id.help_btn);
        HelpPagesActivity help = next(HelpPagesActivity.class);
        click(help, R.id.help_center_btn);
        // Help center and support start intents that are checked rather than launched.
        assertEquals(WebPageActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        click(help, R.id.request_support_btn);
        Intent chooser = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the e-mail draft as its EXTRA_INTENT.
        Intent draft = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, draft.getAction());
        click(help, R.id.about_btn);
        AboutActivity about = next(AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.version_tv)).getText().toString().startsWith("Version "));

        // The debug flag dialog lists each flag as name and value, including the one enabled at
        // the start.
        home.findViewById(R.id.debug_feature_flag_btn).performClick();
        HomeSteps.idle();
        String shown = texts(latestDialog().getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("multi-factor-auth: true"));
    }

    @Test
    public void rateTheAppFromTheDebugMenu() {
        Activity home = signInStaff();
        click(home, R.id.debug_navigation_btn);
        popup("Rate app");
        RateAppActivity rate = next(RateAppActivity.class);
        // The rating screen switches between a positive and a negative panel; the negative button
        // finishes it.
        assertEquals(View.GONE, rate.findViewById(R.id.positive_rate_container).getVisibility());
        click(rate, R.id.love_it_btn);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.positive_rate_container).getVisibility());
        click(rate, R.id.not_so_much_btn);
        assertEquals(View.GONE, rate.findViewById(R.id.positive_rate_container).getVisibility());
        assertEquals(View.VISIBLE, rate.findViewById(R.id.negative_rate_container).getVisibility());
        click(rate, R.id.negative_rate_btn);
        assertTrue(rate.isFinishing());
        // The showing condition is kept as a JSON string in the ratingHelper preferences,
        // recording that the user cancelled.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("ratingHelper", 0).getString("staffRatingShowingCondition", "");
        assertTrue(stored, stored.contains("\"isCancelledByUser\":true"));
    }

    @Test
    public void premiumUpsellKeepsTheSchoolUnpaidAndPromotionOffersTheDiscount() throws Exception {
        // Gives the first school a promotion of half off for three months that expires five days
        // from now; the expiry string carries a fixed offset.
        JsonObject promo = new JsonObject();
        promo.addProperty("percent_off", "50");
        promo.addProperty("number_of_months", "3");
        promo.addProperty("coupon_id", "half");
        promo.addProperty("expiry_date", LocalDate.now().plusDays(5) + "T00:00:00.000-0500");
        server.store.find("schools", "s1").add("promotion", promo);
        Activity home = signInStaff();
        assertEquals("3 months free with the offer", ((TextView) home.findViewById(R.id.promo_desc_tv)).getText().toString());

        // This drawer item shows an upsell dialog instead of opening a screen; closing it starts
        // nothing and the plan stays free.
        drawer(home, R.id.sign_in_feed_btn);
        assertTrue(latestDialog().isShowing());
        latestDialog().findViewById(R.id.close_btn).performClick();
        assertNull(nextStarted());
        assertEquals("free", server.store.find("schools", "s1").get("subscription_plan").getAsString());

        click(home, R.id.debug_navigation_btn);
        popup("Promotion");
        PromotionActivity promotion = next(PromotionActivity.class);
        assertTrue(texts(promotion.getWindow().getDecorView()).contains("50% off"));
        // Taking the discount finishes the promotion screen; handed back to home, it shows the
        // upsell dialog.
        click(promotion, R.id.get_discount_btn);
        returnResult(home, promotion);
        assertTrue(latestDialog().isShowing() && latestDialog().findViewById(R.id.close_btn) != null);

        // the plans page shows the plan; subscribing there is refused, so the school stays free
        PremiumActivity premium = (PremiumActivity) launch(PremiumActivity.getIntent(home));
        // The plans page opens in a web page screen whose WebView's last loaded URL is read below.
        click(premium, R.id.upgrade_now_btn);
        WebPageActivity plans = next(WebPageActivity.class);
        // a browser sends the quotes of device="android" escaped
        String url = shadowOf(first(plans.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl().replace("\"", "%22");
        // The page is fetched directly with ParentAppTest's helpers; 402 is the HTTP Payment
        // Required status.
        assertTrue(ParentAppTest.http("GET", url).contains("Your plan: free"));
        assertEquals(402, ParentAppTest.status("POST", url, ""));
        assertEquals("free", server.store.find("schools", "s1").get("subscription_plan").getAsString());
    }
}
