/*
 * Robolectric tests for app start, the main screen's tabs and exit dialog, notification polling,
 * location reporting, the update check and each way of logging in. The helpers read string
 * preferences, fill edit texts, wait for a given toast and build MainActivity. phoneLogin drives
 * the SMS-code login against the test server and returns the next started intent. Tests link the
 * screens by hand: results are passed back with receiveResult, and services are built and started
 * explicitly.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.api2.SessionHelper;
import com.mirito.liuxue.api2.SignedUrlBuilder;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.ui.CheckNotificationService;
import com.mirito.liuxue.ui.ForumActivity;
import com.mirito.liuxue.ui.LauncherActivity;
import com.mirito.liuxue.ui.LoginActivity;
import com.mirito.liuxue.ui.LoginEditPersonalActivity;
import com.mirito.liuxue.ui.MainActivity;
import com.mirito.liuxue.ui.PublishActivity;
import com.mirito.liuxue.ui.SettingsActivity;
import com.mirito.liuxue.ui.TeacherActivity;
import com.mirito.liuxue.ui.UserCenterActivity;
import com.mirito.liuxue.ui.weibo.WeiboLoginActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;

import cn.sharesdk.renren.Renren;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, main tabs, exit, notices, location, update check and every way of logging in. */
public class StartLoginTest extends AppTestBase {

    /**
     * Falls back to "" so a key that was never written, such as the user id before login, compares
     * equal to "".
     */
    private static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Phone login through the login screen; returns the intent that opens profile completion. */
    private Intent phoneLogin(LoginActivity login, String phone) throws InterruptedException {
        type(login, R.id.et_phone, phone);
        // The previous code is remembered so the wait ends only when the server has sent a new
        // one; a phone that was already used in the test would otherwise match at once.
        String old = server.lastSmsCode(phone);
        login.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
        type(login, R.id.et_code, server.lastSmsCode(phone));
        login.findViewById(R.id.btn_submit).performClick();
        // A one-element array lets the lambda keep the first non-null started intent, because a
        // lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void splashOpensLoginThenMainOnceLoggedIn() {
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advancing the main looper by three seconds runs the splash screen's delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        login("13800000001");
        // The same launcher opened after login routes to MainActivity instead of LoginActivity.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchTheChildAndWriteOpensPublishing() {
        login("13800000001");
        MainActivity main = startMain();
        assertEquals("新鲜事", text(main, R.id.title_text));

        // Each row holds a tab's button id, the expected child activity class and the expected
        // title; null skips the title check for the user tab.
        Object[][] tabs = {{R.id.tab_forum, ForumActivity.class, "论坛"},
                {R.id.tab_teacher, TeacherActivity.class, "老师"},
                {R.id.tab_setting, SettingsActivity.class, "设置"},
                {R.id.tab_user, UserCenterActivity.class, null}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            idle();
            assertEquals(tab[1], main.getLocalActivityManager().getCurrentActivity().getClass());
            if (tab[2] != null) assertEquals(tab[2], text(main, R.id.title_text));
        }
        main.findViewById(R.id.write_btn).performClick();
        assertEquals(PublishActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExiting() {
        login("13800000001");
        MainActivity main = startMain();
        // Only a back key-up is sent; it opens the exit dialog, where negative dismisses it and
        // keeps main alive and positive finishes main.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pollingShowsTheUserTabBadge() throws Exception {
        String other = login("13800000002");
        String me = login("13800000001");
        // The other user posts a message naming this user as the last argument, so polling for
        // this user finds one unread item.
        assertTrue(LiuxueApi.uploadMessage(other, "", null, "@me", me));
        MainActivity main = startMain();
        View badge = main.findViewById(R.id.user_header);
        assertEquals(View.GONE, badge.getVisibility());

        // MainActivity asks to start the polling service with notiUserId set to the logged-in id.
        // Robolectric does not run it, so the test builds and starts it and destroys it in finally
        // so its polling stops with the test.
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(me, started.getStringExtra("notiUserId"));
        ServiceController<CheckNotificationService> service =
                Robolectric.buildService(CheckNotificationService.class, started).create().startCommand(0, 1);
        try {
            waitFor(() -> badge.getVisibility() == View.VISIBLE);
            // The mention counts as a secondary notice and sets the user-tab badge; the primary
            // count stays 0.
            assertEquals(1, MyApplication.getSecondaryCount());
            assertEquals(0, MyApplication.getPrimaryCount());
        } finally {
            service.destroy();
        }
    }

    @Test
    public void locationFixGoesIntoSignedRequests() {
        login("13800000001");
        startMain();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.3);
        fix.setLongitude(121.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is 31.3, 121.5 degrees; idle lets the listener store it before the URL is built.
        shadowOf(lm).simulateLocation(fix);
        idle();
        String url = SignedUrlBuilder.buildBackupUrl("lxGetTagList");
        // The signed URL's "i" parameter is URL-safe Base64. Decoded, it ends with the coordinates
        // times one million: 31.3 gives 31300000 and 121.5 gives 121500000.
        String info = new String(Base64.getUrlDecoder().decode(Uri.parse(url).getQueryParameter("i")));
        assertTrue(info, info.endsWith("Lat: 31300000; Lon: 121500000"));
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        // 9.9 is newer than the app's 1.0, so starting main offers the update in a dialog that
        // names the new version.
        server.setNewestVersion("9.9", "http://app.example/liuxue.apk");
        login("13800000001");
        startMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("9.9"));
    }

    @Test
    public void phoneLoginChecksInputAndCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View send = login.findViewById(R.id.btn_send);
        // Input is checked before any request: an empty phone and a seven-digit "1380000" each
        // give a toast and send nothing.
        send.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "1380000");
        send.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000001");
        send.performClick();
        // A valid 11-digit phone sends the code and disables the send button during the resend
        // countdown.
        waitFor(() -> !send.isEnabled());
        assertNotNull(server.lastSmsCode("13800000001"));
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Whichever of two fixed codes differs from the real one is typed, so the wrong-code
        // branch is hit whatever code the server issued.
        type(login, R.id.et_code, "000000".equals(server.lastSmsCode("13800000001")) ? "111111" : "000000");
        login.findViewById(R.id.btn_submit).performClick();
        waitForToast("验证码错误，请检查");
        assertNull(nextStarted());

        // A correct code creates the user on the server and opens profile completion with the new
        // id.
        Intent next = phoneLogin(login, "13800000001");
        assertEquals(LoginEditPersonalActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(LiuxueApi.getUserInfo(next.getStringExtra("com.mirito.szrbsruser_id")));
        // Sixty-one seconds of looper time end the countdown and enable the send button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
    }

    @Test
    public void weiboLoginSavesTheSessionAndUploadsTheAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_weibo).performClick();
        Intent open = nextStarted();
        WeiboLoginActivity weibo = Robolectric.buildActivity(WeiboLoginActivity.class, open).setup().get();
        WebView page = weibo.findViewById(R.id.imageviewer_webview);
        // The login screen passes the authorize address as the URL extra, and the web page loads
        // exactly that.
        String authorize = open.getStringExtra("URL");
        assertEquals(authorize, shadowOf(page).getLastLoadedUrl());

        HttpURLConnection c = (HttpURLConnection) new URL(authorize).openConnection();
        c.setInstanceFollowRedirects(false);
        // Redirects are not followed so the redirect carrying the code can be fed to the page
        // client as if the web view had reached it.
        String redirect = c.getHeaderField("Location");
        // a flag without "=" beside the code
        shadowOf(page).getWebViewClient().onPageStarted(page, redirect + "&from_sso", null);
        waitFor(weibo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(weibo).getResultCode());
        // The code is exchanged for a session before the page finishes with RESULT_OK.
        assertTrue(SessionHelper.isLoggedIn(weibo));

        // Passing the Weibo result back to the login screen makes it upload the Weibo account as a
        // user; the name and the value 2 come from that account.
        shadowOf(login).receiveResult(open, Activity.RESULT_OK, shadowOf(weibo).getResultIntent());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        UserInfo user = LiuxueApi.getUserInfo(next[0].getStringExtra("com.mirito.szrbsruser_id"));
        assertEquals("留学小助手", user.getUserName());
        assertEquals(2, user.getAge());
    }

    @Test
    public void weiboLoginWithoutCodeOrByBackIsCancelled() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WeiboLoginActivity.class)
                .putExtra("URL", "http://weibo.example/oauth2/authorize");
        WeiboLoginActivity refused = Robolectric.buildActivity(WeiboLoginActivity.class, open).setup().get();
        WebView page = refused.findViewById(R.id.imageviewer_webview);
        // A redirect that carries an error and no code finishes with RESULT_CANCELED.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://www.redirect.example?error=access_denied", null);
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());

        WeiboLoginActivity left = Robolectric.buildActivity(WeiboLoginActivity.class, open).setup().get();
        // The pencil view on this screen closes it without a result.
        left.findViewById(R.id.pencil).performClick();
        assertTrue(left.isFinishing());
    }

    @Test
    public void shareSdkPlatformsLogInAsSeparateAccounts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Object[][] platforms = {{R.id.btn_qzone, QZone.NAME}, {R.id.btn_tencent, TencentWeibo.NAME},
                {R.id.btn_renren, Renren.NAME}};
        for (Object[] platform : platforms) {
            login.findViewById((Integer) platform[0]).performClick();
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = nextStarted()) != null);
            UserInfo user = LiuxueApi.getUserInfo(next[0].getStringExtra("com.mirito.szrbsruser_id"));
            // Each platform makes its own user, named with the platform's NAME prefix, with getAge
            // returning 1.
            assertTrue(user.getUserName().startsWith((String) platform[1]));
            assertEquals(1, user.getAge());
        }
    }

    @Test
    public void completingTheProfileLogsInAndOpensMain() throws Exception {
        String taken = login("13800000002");
        // The name "Taken" is stored for another user; clearing preferences then signs that user
        // out so the phone login starts clean.
        LiuxueApi.updateUserInfo(taken, "", "Taken", 0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent open = phoneLogin(login, "13800000001");
        String id = open.getStringExtra("com.mirito.szrbsruser_id");
        LoginEditPersonalActivity edit = Robolectric.buildActivity(LoginEditPersonalActivity.class, open).setup().get();
        View done = edit.findViewById(R.id.pencil);
        done.performClick();
        // The nickname is required before any server call.
        assertEquals("昵称必须输入", ((EditText) edit.findViewById(R.id.et_nickname)).getError().toString());

        type(edit, R.id.et_nickname, "taken");
        done.performClick();
        // Lowercase "taken" is refused against the stored "Taken", and no user id is saved while
        // the profile is incomplete.
        waitForToast("此昵称太受欢迎，已有人抢了");
        assertEquals("", pref("com.mirito.szrbuser_id"));

        type(edit, R.id.et_nickname, "小明");
        type(edit, R.id.et_signature, "你好");
        // Choosing female makes getAge return 2 after saving.
        edit.findViewById(R.id.radioFemale).performClick();
        done.performClick();
        waitFor(edit::isFinishing);
        // Only a successful save stores the user id, which is what marks the login as complete.
        assertEquals(id, pref("com.mirito.szrbuser_id"));
        UserInfo user = LiuxueApi.getUserInfo(id);
        assertEquals("小明", user.getUserName());
        assertEquals("你好", user.getSignature());
        assertEquals(2, user.getAge());

        // Passing the editor's result back makes the login screen open main and finish itself.
        shadowOf(login).receiveResult(open, shadowOf(edit).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void leavingProfileCompletionAsksFirst() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginEditPersonalActivity.class)
                .putExtra("com.mirito.szrbsruser_id", login("13800000001"));
        LoginEditPersonalActivity edit = Robolectric.buildActivity(LoginEditPersonalActivity.class, open).setup().get();
        // Back opens a confirmation first: negative keeps the screen, and positive finishes it.
        edit.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(edit.isFinishing());
        edit.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }
}
