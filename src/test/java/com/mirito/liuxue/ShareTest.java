/*
 * Robolectric tests for ShareActivity, opened with a title, a share type and a picture path the
 * way the post detail opens it. Type 0 goes through the Weibo sign-in and status upload; types 1
 * to 4 go through the share SDK platforms, and each outcome shows up as a toast and in whether the
 * screen finishes. signInToWeibo performs the authorize step and token exchange against the test
 * server and stores the session, so a later send posts instead of asking to sign in. The picture
 * comes from PostDetailTest.picture, and a missing path is used to make the share fail.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.a.a.a.b;
import com.a.a.d;
import com.mirito.liuxue.api2.SessionHelper;
import com.mirito.liuxue.ui.ShareActivity;
import com.mirito.liuxue.ui.weibo.WeiboLoginActivity;
import com.share.weibo.WeiboConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a post's picture to Sina Weibo and through the share SDK's platforms. */
public class ShareTest extends AppTestBase {

    /**
     * The prefilled share text; its 18 characters set the counter's start value to 140 − 18 = 122.
     */
    static final String TITLE = "分享“小明”的作品 （来自留学社区）";

    /** Opens the share screen as the post detail does, with a picture file to share. */
    ShareActivity share(int type, boolean withPicture) throws Exception {
        // The same file is rewritten on every call, so each opened screen gets a picture that
        // exists at that moment.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "share.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(PostDetailTest.picture(Color.GREEN));
        }
        Intent intent = new Intent().putExtra("com.mirito.szrb.share_title", TITLE)
                .putExtra("com.mirito.szrb.share_type", type)
                .putExtra("com.mirito.szrb.share_path", withPicture ? picture.getPath() : "/nowhere/share.jpg");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    void send(ShareActivity activity) {
        activity.findViewById(R.id.share_send_button).performClick();
    }

    /** Signs the stand-in Weibo account in as the app's sign-in page does and keeps the session. */
    String signInToWeibo() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(WeiboConfig.authorizeUrl + "?client_id="
                + WeiboConfig.clientId + "&redirect_uri=http://www.redirect.example").openConnection();
        // Redirects are not followed so that the Location header carrying the code can be read
        // directly.
        con.setInstanceFollowRedirects(false);
        // The greedy pattern drops everything up to the last "code=" and keeps the rest of the
        // Location value.
        String code = con.getHeaderField("Location").replaceFirst(".*code=", "");
        d token = WeiboConfig.getInstance().accessToken(code);
        // The session goes into the application context that ShareActivity reads, so a send on an
        // already open screen sees it.
        SessionHelper.saveSession(token, RuntimeEnvironment.getApplication());
        // The value of a() is returned for reading the timeline back in the test.
        return token.a();
    }

    @Test
    public void shareToSinaSignsInFirstThenPostsTheTextAndPicture() throws Exception {
        ShareActivity activity = share(0, true);
        TextView counter = (TextView) activity.findViewById(R.id.share_count);
        assertEquals("还可以输入" + (140 - TITLE.length()) + "字", counter.getText().toString());
        // With no saved session, the first send opens WeiboLoginActivity instead of posting.
        send(activity);
        assertEquals(WeiboLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        String token = signInToWeibo();
        ((EditText) activity.findViewById(R.id.share_content)).setText("好帖");
        send(activity);
        waitFor(activity::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Entry 0 of the timeline read with the token is the newest post; its c() must equal the
        // typed text, and h() being non-null shows the picture went with it.
        b status = WeiboConfig.getInstance().timeline(token, new String[0], 1).get(0);
        assertEquals("好帖", status.c());
        assertNotNull(status.h());
    }

    @Test
    public void sinaRefusalIsShownAndTheScreenStays() throws Exception {
        // The time is one minute (60000 ms) ahead, so the session does not look expired locally
        // and the send reaches the server, which refuses the token.
        SessionHelper.saveSession(new d("expired-elsewhere", System.currentTimeMillis() + 60000),
                RuntimeEnvironment.getApplication());
        ShareActivity activity = share(0, true);
        EditText content = (EditText) activity.findViewById(R.id.share_content);
        // 150 copies of one character are 10 over the 140 limit, so the counter switches to its
        // over-limit text in red.
        content.setText(new String(new char[150]).replace('\0', '长'));
        TextView counter = (TextView) activity.findViewById(R.id.share_count);
        assertEquals("已超出10字", counter.getText().toString());
        assertEquals(Color.RED, counter.getCurrentTextColor());
        send(activity);
        // String.valueOf turns a missing toast into "null", so the check is safe to poll before
        // any toast exists.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败\n"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("invalid_access_token"));
        // A refused share keeps the screen open and the text stays for another try.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSdkPlatformsReportTheirOutcome() throws Exception {
        ShareActivity tencent = share(1, true);
        send(tencent);
        waitFor(tencent::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Type 3 with no Wechat package on the device stops at the not-installed toast and keeps
        // the screen open.
        ShareActivity moments = share(3, true);
        send(moments);
        waitFor(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(moments.isFinishing());

        // with the Wechat client on the device, Wechat and its Moments share like the other platforms
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager is enough for
        // the install check to pass.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        for (int type = 2; type <= 3; type++) {
            ShareActivity shared = share(type, true);
            send(shared);
            waitFor(shared::isFinishing);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }

        ShareActivity mail = share(4, true);
        send(mail);
        // Type 4 is only checked for finishing, not for a toast.
        waitFor(mail::isFinishing);

        ShareActivity missing = share(1, false);
        send(missing);
        // Type 1 with a missing picture file fails with the plain failure toast and keeps the
        // screen open.
        waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(missing.isFinishing());
    }
}
