/*
 * Robolectric tests for the settings tab of the main screen and the user profile screens. Each
 * test first signs a phone user in through the base class, then drives clicks, dialogs and
 * activity results. The helpers share that flow: openSettings returns the settings child hosted by
 * MainActivity, openProfile builds UserInfoActivity and waits for it to finish loading, and
 * openCamera with writePicture fakes the avatar capture. The tests check the results in shared
 * preferences, in started intents, in toasts and in the user data read back through LiuxueApi.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.api2.SessionHelper;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.ui.DraftListActivity;
import com.mirito.liuxue.ui.EditNameAndSignatureActivity;
import com.mirito.liuxue.ui.LoginActivity;
import com.mirito.liuxue.ui.MainActivity;
import com.mirito.liuxue.ui.UserInfoActivity;
import com.hualong.framework.ui.WebBrowserActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab, log out, and viewing and editing a profile. */
public class SettingsProfileTest extends AppTestBase {

    /**
     * Reads a boolean from the default shared preferences and falls back to false, so a key that
     * was never written reads as switched off.
     */
    private static boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, false);
    }

    /** The settings tab of the main screen, for a logged-in user. */
    private Activity openSettings() {
        // The login happens before MainActivity is built, so the settings child is created for a
        // logged-in user.
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_setting).performClick();
        idle();
        // The tabs host their screens as child activities through the LocalActivityManager, so
        // settings views must be looked up on the current child and not on main.
        return main.getLocalActivityManager().getCurrentActivity();
    }

    private UserInfoActivity openProfile(String userId) throws InterruptedException {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class);
        // Leaving the extra out with a null id opens the caller's own profile; the tests check
        // this by the title text.
        if (userId != null) open.putExtra("com.mirito.szrbsruser_id", userId);
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        // The wait ends either when a name is shown or when the load-failure toast appears,
        // because an unknown id leaves the name empty and waiting for the name alone would never
        // be met.
        waitFor(() -> text(profile, R.id.tv_userinfo_name).length() > 0
                || "获取用户信息失败".equals(ShadowToast.getTextOfLatestToast()));
        return profile;
    }

    /** Taps the avatar and picks the camera; returns the camera's intent. */
    private Intent openCamera(UserInfoActivity profile) {
        profile.findViewById(R.id.iv_userinfo_smallimg).performClick();
        // Item 0 of the dialog that the avatar tap opens is the camera choice; idle lets the
        // resulting start run before nextStarted reads it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        return nextStarted();
    }

    /**
     * Writes a 16×16 JPEG at the file path in the intent's EXTRA_OUTPUT, so the activity finds a
     * real image when the camera or crop result comes back; the intent must carry that extra as a
     * file Uri.
     */
    private static void writePicture(Intent pickerIntent) throws Exception {
        Uri out = pickerIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(out.getPath());
        // The parent directory may not exist yet in the test sandbox, and FileOutputStream would
        // fail without it.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    @Test
    public void forwardToSinaSwitchAuthorizesThenStoresTheChoice() throws Exception {
        // The first click asks for authorization and the box becomes checked only after the
        // success toast. The later clicks are checked at once, so once authorized the box just
        // flips the stored choice.
        Activity settings = openSettings();
        CheckBox box = settings.findViewById(R.id.settings_sina_box);
        assertFalse(box.isChecked());
        box.performClick();
        waitFor(() -> "授权成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(box.isChecked());
        assertTrue(pref("forward_sina"));

        box.performClick();
        assertFalse(pref("forward_sina"));
        box.performClick();
        assertTrue(pref("forward_sina"));
    }

    @Test
    public void rowsOpenDraftsFeedbackAboutAndShowTheVersion() {
        Activity settings = openSettings();
        // The version row shows the app's version name, "1.0" here; the update-check test relies
        // on 9.9 being newer than this.
        assertEquals("1.0", text(settings, R.id.settings_update_desc));

        settings.findViewById(R.id.settings_cache).performClick();
        // Each row's click is read back through nextStarted right away, before the next click, so
        // every assertion pairs one row with the intent it started.
        assertEquals(DraftListActivity.class.getName(), nextStarted().getComponent().getClassName());
        settings.findViewById(R.id.settings_feedback).performClick();
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("market://details?id=com.mirito.liuxue", feedback.getDataString());
        settings.findViewById(R.id.settings_about).performClick();
        Intent about = nextStarted();
        assertEquals(WebBrowserActivity.class.getName(), about.getComponent().getClassName());
        assertTrue(about.getStringExtra("url").startsWith("http"));

        // on a device without an app-store client, feedback opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, starting an unresolvable intent throws
        // ActivityNotFoundException; reaching the assertion shows that the click survives this and
        // records no start.
        settings.findViewById(R.id.settings_feedback).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void logoutClearsUserAndWeiboSessionAndReturnsToLogin() {
        Activity settings = openSettings();
        // The expiry passed is one hour (3600000 ms) ahead, and the is_sina_login flag is set, so
        // logout has a live Weibo session and the flag to clear.
        SessionHelper.saveSession(new com.a.a.d("token", System.currentTimeMillis() + 3600000L), settings);
        PreferenceManager.getDefaultSharedPreferences(settings).edit().putBoolean("is_sina_login", true).commit();
        View logout = settings.findViewById(R.id.settings_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        // Logout takes effect only after the positive button of the confirmation dialog; idle then
        // runs whatever that button posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // An empty user-id preference is how a signed-out state reads here. The key differs from
        // the intent extra name used elsewhere and is used as it stands.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(settings).getString("com.mirito.szrbuser_id", ""));
        assertFalse(SessionHelper.isLoggedIn(settings));
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logout finishes the main screen through its static instance and then starts
        // LoginActivity.
        assertTrue(MainActivity.getInstance().isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileShowsOwnOrOtherUserAndReportsUnknownOnes() throws Exception {
        String other = login("13800000002");
        // The arguments are user id, signature, name and an int that getAge later returns; the
        // other user is set up first because each login switches the current user.
        LiuxueApi.updateUserInfo(other, "在伦敦读书", "小红", 2);
        String me = login("13800000001");
        LiuxueApi.updateUserInfo(me, "你好", "小明", 1);

        UserInfoActivity own = openProfile(null);
        // On the own profile the name is in tv_userinfo_name and the signature in
        // tv_userinfo_phone; the view ids are used as they stand.
        assertEquals("小明", text(own, R.id.tv_userinfo_name));
        assertEquals("你好", text(own, R.id.tv_userinfo_phone));
        assertEquals("我的资料", text(own, R.id.title));

        UserInfoActivity theirs = openProfile(other);
        // On another user's profile the name moves to the title, and tv_userinfo_country shows a
        // fixed label.
        assertEquals("小红", text(theirs, R.id.title));
        assertEquals("在伦敦读书", text(theirs, R.id.tv_userinfo_phone));
        assertEquals("TA的头像", text(theirs, R.id.tv_userinfo_country));
        theirs.findViewById(R.id.tv_userinfo_name).performClick();
        // Tapping the name of another user opens nothing, while on the own profile the same tap
        // opens the editor (see the nickname test).
        assertEquals(null, nextStarted());

        UserInfoActivity unknown = openProfile("99999");
        // Id 99999 was never created, so loading fails with the toast and the name field stays
        // empty.
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(unknown, R.id.tv_userinfo_name));
    }

    @Test
    public void newAvatarFromTheCameraIsCroppedUploadedAndSet() throws Exception {
        String me = login("13800000001");
        LiuxueApi.updateUserInfo(me, "", "小明", 1);
        UserInfoActivity profile = openProfile(null);
        // a cancelled camera leaves nothing to crop when the profile opens again
        shadowOf(profile).receiveResult(openCamera(profile), Activity.RESULT_CANCELED, null);
        openProfile(null);
        assertNull(nextStarted());

        Intent camera = openCamera(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written before the result is delivered because the activity reads the
        // file when it gets RESULT_OK.
        writePicture(camera);

        // The camera returns an empty intent; the activity works from its own output path and
        // follows with a crop intent.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes to its own output file, and that cropped file is what gets uploaded.
        writePicture(crop);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the server stores an avatar path ending in .jpg.
        assertTrue(LiuxueApi.getUserInfo(me).getAvatar().endsWith(".jpg"));
    }

    @Test
    public void nicknameEditChecksLengthAndTakenNamesThenReloadsTheProfile() throws Exception {
        String other = login("13800000002");
        LiuxueApi.updateUserInfo(other, "", "小红", 2);
        String me = login("13800000001");
        LiuxueApi.updateUserInfo(me, "你好", "小明", 1);
        UserInfoActivity profile = openProfile(null);
        profile.findViewById(R.id.tv_userinfo_name).performClick();
        Intent open = nextStarted();
        EditNameAndSignatureActivity edit = Robolectric.buildActivity(EditNameAndSignatureActivity.class, open).setup().get();
        EditText name = edit.findViewById(R.id.edit_name_edit);
        assertEquals("小明", name.getText().toString());
        assertEquals("修改昵称", text(edit, R.id.edit_title_text));
        View save = edit.findViewById(R.id.edit_save_button);

        // The checks run in order: an empty name fails, then one character fails the 2-to-15
        // range, then a name another user holds fails on the server, and only then does a free
        // name pass.
        name.setText("");
        save.performClick();
        assertEquals("请输入昵称", name.getError().toString());
        name.setText("明");
        save.performClick();
        assertEquals("昵称长度应为2到15个字", name.getError().toString());
        name.setText("小红");
        save.performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused name keeps the editor open so it can be corrected.
        assertFalse(edit.isFinishing());

        name.setText("大明");
        save.performClick();
        waitFor(edit::isFinishing);
        UserInfo saved = LiuxueApi.getUserInfo(me);
        assertEquals("大明", saved.getUserName());
        // Changing the nickname sends the old signature and age again, so both stay as they were.
        assertEquals("你好", saved.getSignature());
        assertEquals(1, saved.getAge());
        // The editor's result is fed back to the profile by hand, because Robolectric does not
        // route it; this triggers the reload that the wait checks.
        shadowOf(profile).receiveResult(open, shadowOf(edit).getResultCode(), null);
        waitFor(() -> "大明".equals(text(profile, R.id.tv_userinfo_name)));
    }

    @Test
    public void signatureEditCountsCharactersAndSaves() throws Exception {
        String me = login("13800000001");
        LiuxueApi.updateUserInfo(me, "你好", "小明", 2);
        UserInfoActivity profile = openProfile(null);
        profile.findViewById(R.id.tv_userinfo_phone).performClick();
        Intent open = nextStarted();
        EditNameAndSignatureActivity cancelled =
                Robolectric.buildActivity(EditNameAndSignatureActivity.class, open).setup().get();
        cancelled.findViewById(R.id.edit_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        // Cancel finishes with RESULT_CANCELED, so the profile does not reload.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        EditNameAndSignatureActivity edit =
                Robolectric.buildActivity(EditNameAndSignatureActivity.class, open).setup().get();
        // The counter shows 70 minus the signature length: "你好" has 2 characters, giving 68, and
        // the five-character text below gives 65.
        assertEquals("68", text(edit, R.id.edit_characters_count));
        ((EditText) edit.findViewById(R.id.edit_signature_edit)).setText("在伦敦读书");
        assertEquals("65", text(edit, R.id.edit_characters_count));

        edit.findViewById(R.id.edit_save_button).performClick();
        waitFor(edit::isFinishing);
        // Saving returns RESULT_OK, which the profile uses to reload; name and age go unchanged as
        // in the nickname test.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        UserInfo saved = LiuxueApi.getUserInfo(me);
        assertEquals("在伦敦读书", saved.getSignature());
        assertEquals("小明", saved.getUserName());
        assertEquals(2, saved.getAge());
    }
}
