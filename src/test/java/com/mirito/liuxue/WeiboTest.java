/*
 * Drives the Weibo screens under Robolectric against a local HTTP service reached through
 * WeiboConfig. Each test that needs an account calls signIn first; it saves the session for the
 * activities and keeps the token for the helpers. upload posts statuses with a picture, call makes
 * write requests the app itself never makes, and timeline reads statuses back so a test can find
 * ids and counts. The activities are then started or resumed, and the tests check their views,
 * toasts and the intents they start.
 */
package com.mirito.liuxue;

import static com.mirito.liuxue.TeacherTest.rowWith;
import static com.mirito.liuxue.TeacherTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.a.a.a.b;
import com.a.a.d;
import com.mirito.liuxue.api2.BitmapSaver;
import com.mirito.liuxue.api2.SessionHelper;
import com.mirito.liuxue.model.KeyValue;
import com.mirito.liuxue.ui.weibo.ImageViewer;
import com.mirito.liuxue.ui.weibo.WeiboActivity;
import com.mirito.liuxue.ui.weibo.WeiboCommentActivity;
import com.mirito.liuxue.ui.weibo.WeiboDetailActivity;
import com.mirito.liuxue.ui.weibo.WeiboLoginActivity;
import com.share.weibo.WeiboConfig;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Weibo timeline, status detail, comments and the picture viewer, against the Weibo stand-in. */
public class WeiboTest extends AppTestBase {

    /**
     * Bytes written to a temporary file and attached to every uploaded status; flag 0 is
     * Base64.DEFAULT.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    /**
     * Null until signIn runs; call and timeline put it into their requests, so both need signIn
     * first.
     */
    private String token;

    /** Signs the stand-in account in: the code from the sign-in page's redirect, then the saved session. */
    private void signIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(WeiboConfig.authorizeUrl
                + "?client_id=" + WeiboConfig.clientId + "&redirect_uri=http://www.redirect.example").openConnection();
        // Redirects are not followed, so the sign-in page's redirect stays readable here instead
        // of being fetched.
        c.setInstanceFollowRedirects(false);
        String location = c.getHeaderField("Location");
        // The 5 skips the five characters of "code=", so everything after them is sent to the
        // token endpoint as the code.
        d session = WeiboConfig.getInstance().accessToken(location.substring(location.indexOf("code=") + 5));
        // The activities read the session saved here, not the token field.
        SessionHelper.saveSession(session, RuntimeEnvironment.getApplication());
        token = session.a();
    }

    /** Posts statuses with a picture as the signed-in account. */
    private void upload(String... texts) throws Exception {
        // One temporary file serves as the picture for every status in this call.
        File picture = File.createTempFile("weibo", ".png");
        Files.write(picture.toPath(), PNG);
        for (String text : texts) {
            WeiboConfig.getInstance().upload(text, picture);
        }
    }

    /** A write call of the Weibo web API that the app makes nowhere (repost, comment). */
    private void call(String path, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://weibo.example/" + path + "?access_token="
                + token + "&" + query).openConnection();
        c.setRequestMethod("POST");
        // Any status other than 200 fails the test right here, before the screen under test is
        // opened.
        assertEquals(200, c.getResponseCode());
    }

    private List<b> timeline() throws Exception {
        return WeiboConfig.getInstance().timeline(token, null, 1);
    }

    @Test
    public void timelineSignsInListsPagesAndOpensAStatus() throws Exception {
        // There is no saved session yet, so the activity opens sign-in instead of loading
        // statuses.
        ActivityController<WeiboActivity> controller = Robolectric.buildActivity(WeiboActivity.class).setup();
        WeiboActivity weibo = controller.get();
        Intent login = next(weibo, WeiboLoginActivity.class);
        assertTrue(login.getStringExtra("URL").startsWith(WeiboConfig.authorizeUrl + "?"));
        assertFalse(login.getBooleanExtra("getuserinfo", true));
        assertEquals(View.VISIBLE, weibo.findViewById(R.id.status_offline).getVisibility());
        // Retrying while still signed out starts the sign-in screen again.
        weibo.findViewById(R.id.retry_button).performClick();
        next(weibo, WeiboLoginActivity.class);

        signIn();
        // There are 21 statuses, one more than a page of 20. They are posted in order, so "微博21"
        // is the newest and "微博01" the oldest.
        String[] texts = new String[21];
        for (int i = 0; i < 21; i++) {
            texts[i] = String.format("微博%02d", i + 1);
        }
        upload(texts);
        // The pause/resume cycle lets the activity pick up the session that signIn saved after it
        // started.
        controller.pause().resume();
        ListView list = (ListView) weibo.findViewById(R.id.status_list_listview);
        assertEquals(View.GONE, weibo.findViewById(R.id.status_offline).getVisibility());
        waitFor(() -> rows(list) == 20);
        assertEquals(View.GONE, weibo.findViewById(R.id.loading_layout).getVisibility());
        // laying out the last row of a full page loads the next one
        assertEquals(1, rowWith(list, "微博21"));
        waitFor(() -> rows(list) == 21);
        assertEquals(21, rowWith(list, "微博01"));

        // Refresh shows the loading layout and brings the list back to one page of 20.
        weibo.findViewById(R.id.action_refresh).performClick();
        assertEquals(View.VISIBLE, weibo.findViewById(R.id.loading_layout).getVisibility());
        waitFor(() -> rows(list) == 20);
        upload("微博22");
        // Pulling puts the status posted after the refresh, "微博22", at row 1.
        pull(list);
        waitFor(() -> rowWith(list, "微博22") == 1);

        // The test expects this position to open "微博21", the status just below the newest "微博22".
        shadowOf(list).performItemClick(2);
        b status = (b) next(weibo, WeiboDetailActivity.class).getSerializableExtra("STATUS");
        assertEquals("微博21", status.c());
    }

    @Test
    public void timelineWithARejectedTokenShowsFailure() throws Exception {
        // The token expires one minute after now, so the session has not passed its expiry time.
        // The failure expected below comes from the token being rejected.
        SessionHelper.saveSession(new d("expired", System.currentTimeMillis() + 60000), RuntimeEnvironment.getApplication());
        WeiboActivity weibo = Robolectric.buildActivity(WeiboActivity.class).setup().get();
        waitFor(() -> weibo.getString(R.string.message_timeline_fetch_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, weibo.findViewById(R.id.loading_layout).getVisibility());
        // The failed fetch leaves no rows and the loading layout hidden.
        assertEquals(0, rows((ListView) weibo.findViewById(R.id.status_list_listview)));
    }

    @Test
    public void detailShowsStatusRetweetAndPicturesAndOpensComments() throws Exception {
        signIn();
        upload("原文");
        b original = timeline().get(0);
        // The reposted text is URL-encoded because the query is built by hand.
        call("2/statuses/repost.json", "id=" + original.e() + "&status=" + URLEncoder.encode("转发", "UTF-8"));
        b repost = timeline().get(0);
        // The original is read again because the object read before the repost still holds the old
        // repost count. The check that it shows "1" below depends on this fresh copy.
        original = timeline().get(1);

        Intent intent = new Intent().putExtra("STATUS", repost);
        WeiboDetailActivity detail = Robolectric.buildActivity(WeiboDetailActivity.class, intent).setup().get();
        // The user_name view shows "转发" for the repost, and the comment button shows its count of
        // "0".
        assertEquals("转发", text(detail, R.id.user_name));
        assertEquals(BitmapSaver.formatTime(repost.a()), text(detail, R.id.status_time));
        assertEquals("0", text(detail, R.id.comment_button));
        // The repost has no picture of its own, so only the retweet block shows. That block's text
        // is the author's screen name, ": " and then the original text.
        assertEquals(View.GONE, detail.findViewById(R.id.picture_container).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.retweet_container).getVisibility());
        assertEquals("留学小助手: 原文", text(detail, R.id.status_text));
        ImageView retweetPicture = (ImageView) detail.findViewById(R.id.retweet_picture);
        waitFor(() -> retweetPicture.getDrawable() != null);
        retweetPicture.performClick();
        // The viewer gets the picture as a KeyValue whose value is the original's full picture
        // URL, h(), not the thumbnail.
        KeyValue shown = (KeyValue) next(detail, ImageViewer.class).getSerializableExtra("com.mirito.szrbdata_model");
        assertEquals(original.h(), shown.getValue());
        detail.findViewById(R.id.comment_button).performClick();
        // The comments screen is started with the repost's id, not the original's.
        assertEquals(repost.e(), next(detail, WeiboCommentActivity.class).getLongExtra("STATUS_ID", -1));

        intent = new Intent().putExtra("STATUS", original);
        WeiboDetailActivity withPicture = Robolectric.buildActivity(WeiboDetailActivity.class, intent).setup().get();
        // Opened with the original, the screen shows its own picture and hides the retweet block.
        assertEquals("1", text(withPicture, R.id.repost_button));
        assertEquals(View.VISIBLE, withPicture.findViewById(R.id.picture_container).getVisibility());
        assertEquals(View.GONE, withPicture.findViewById(R.id.retweet_container).getVisibility());
        ImageView picture = (ImageView) withPicture.findViewById(R.id.status_picture);
        waitFor(() -> picture.getDrawable() != null);
        picture.performClick();
        shown = (KeyValue) next(withPicture, ImageViewer.class).getSerializableExtra("com.mirito.szrbdata_model");
        assertEquals(original.h(), shown.getValue());
    }

    @Test
    public void commentsListAndRefresh() throws Exception {
        signIn();
        upload("有评论的微博");
        long id = timeline().get(0).e();
        // Two comments are posted before the screen opens. The newer one, "第二条评论", is expected at
        // row 1.
        call("2/comments/create.json", "id=" + id + "&comment=" + URLEncoder.encode("第一条评论", "UTF-8"));
        call("2/comments/create.json", "id=" + id + "&comment=" + URLEncoder.encode("第二条评论", "UTF-8"));

        WeiboCommentActivity comments = Robolectric.buildActivity(WeiboCommentActivity.class,
                new Intent().putExtra("STATUS_ID", id)).setup().get();
        ListView list = (ListView) comments.findViewById(R.id.comment_list_listview);
        waitFor(() -> rows(list) == 2);
        assertEquals(1, rowWith(list, "第二条评论"));
        // Each row also shows the commenter's screen name.
        assertTrue(shadowOf(list).findItemContainingText("留学小助手") != null);

        // The third comment is posted after the screen has loaded, so it shows up only after the
        // pull refreshes.
        call("2/comments/create.json", "id=" + id + "&comment=" + URLEncoder.encode("第三条评论", "UTF-8"));
        pull(list);
        waitFor(() -> rows(list) == 3);
        assertEquals(1, rowWith(list, "第三条评论"));

        // No comments exist for status id 999, so this second screen shows the fetch-failure
        // toast. The string is read through the first activity, because this one is not kept.
        Robolectric.buildActivity(WeiboCommentActivity.class, new Intent().putExtra("STATUS_ID", 999L)).setup();
        waitFor(() -> comments.getString(R.string.message_fetch_comment_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void imageViewerLoadsThePictureInItsWebView() {
        String url = "http://weibo.example/large/w1.jpg";
        Intent intent = new Intent().putExtra("com.mirito.szrbdata_model", new KeyValue("查看图片", url));
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        WebView web = (WebView) viewer.findViewById(R.id.imageviewer_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("ImageViewerWebViewClient", shadowOf(web).getWebViewClient().getClass().getSimpleName());
        // The client returns false for the picture URL, so the WebView loads it itself instead of
        // handing it off.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        // The KeyValue key becomes the screen title.
        assertEquals("查看图片", text(viewer, R.id.title));
    }
}
