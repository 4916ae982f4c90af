/*
 * Covers the post detail screen against the stub server. Before each test, one user posts with two
 * uploaded pictures and a nickname, a second user replies, and a third user logs in last. Because
 * login stores the user id, that third user is the one the screens act as. Tests open
 * ItemDetailActivity either by message id or with the whole Message and wait until the replies
 * container has rows. They then check the text, the clicks that open profiles, replying, liking,
 * the options dialog, the full-screen picture pager with its save, and the failure toasts for an
 * unknown user.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;
import com.mirito.liuxue.ui.ItemDetailActivity;
import com.mirito.liuxue.ui.ShareActivity;
import com.mirito.liuxue.ui.ShowPictureActivity;
import com.mirito.liuxue.ui.TeacherInfoActivity;
import com.polites.android.GestureImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail: the post and its replies, replying, liking, the people, the options and the pictures. */
public class PostDetailTest extends AppTestBase {

    String author, replier, viewer;
    Message post;

    /** A plain picture as the server stores it. */
    static byte[] picture(int color) {
        // Each picture is a solid-colour 640 x 480 PNG. That width is what the zoom checks in
        // picturesOpenFullScreenPageAndSave divide by.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** 小明 posts with two pictures, 小红 replies, and a third user looks at it. */
    @Before
    public void postWithAReply() {
        author = login("13800000011");
        LiuxueApi.updateUserInfo(author, "", "小明", 1);
        // The pictures are uploaded by file name first, and the post then refers to them joined by
        // %%.
        assertTrue(LiuxueApi.uploadPicture(author, "a1.png", picture(0xFFFF0000)));
        assertTrue(LiuxueApi.uploadPicture(author, "a2.png", picture(0xFF0000FF)));
        assertTrue(LiuxueApi.uploadMessage(author, "", "a1.png%%a2.png", "第一篇帖子\n你好", ""));
        // The stub server is new for each test, so the latest message is this post.
        post = (Message) LiuxueApi.getLatestMessages(author, 0, 10, "0").get(0);
        replier = login("13800000012");
        LiuxueApi.updateUserInfo(replier, "", "小红", 2);
        // The replier's nickname, 小红, is what the reply row shows.
        assertTrue(LiuxueApi.uploadReply(post.getMessageId(), "0", replier, "欢迎"));
        // Logging in last makes the viewer the stored current user.
        viewer = login("13800000013");
    }

    ItemDetailActivity open(Intent intent) throws Exception {
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        ViewGroup replies = (ViewGroup) detail.findViewById(R.id.ll_teacher_container);
        // Replies load in the background, so the first row in the container means the load has
        // finished.
        waitFor(() -> replies.getChildCount() > 0);
        return detail;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    List replies() {
        // Reads the replies as the server holds them, newest first, whatever the screen shows.
        return LiuxueApi.getMessageReplies(viewer, post.getMessageId(), 10, "0");
    }

    @Test
    public void detailByIdShowsThePostItsRepliesAndOpensThePeople() throws Exception {
        ItemDetailActivity detail = open(new Intent().putExtra("com.mirito.szrb.message_id", post.getMessageId()));
        assertEquals("小明", text(detail, R.id.tv_title));
        assertEquals("第一篇帖子\n你好", text(detail, R.id.tv_details));
        // Only checks that the description field is not empty.
        assertFalse(text(detail, R.id.tv_desc).isEmpty());
        // There is one child per picture in the post, which is two here.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_pictures_container)).getChildCount());
        View reply = ((ViewGroup) detail.findViewById(R.id.ll_teacher_container)).getChildAt(0);
        assertEquals("小红", text(reply, R.id.teacher_name));
        assertEquals("欢迎", text(reply, R.id.teacher_description));

        // The cover opens the author's profile and a reply's icon opens the replier's profile.
        // Each passes the user id as an extra.
        detail.findViewById(R.id.image_cover).performClick();
        Intent poster = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals(author, poster.getStringExtra("com.mirito.szrbsruser_id"));
        reply.findViewById(R.id.teacher_icon).performClick();
        assertEquals(replier, shadowOf(detail).getNextStartedActivity().getStringExtra("com.mirito.szrbsruser_id"));
    }

    @Test
    public void replyToThePostAndToAReply() throws Exception {
        ItemDetailActivity detail = open(new Intent().putExtra("srmessage", post));
        View panel = detail.findViewById(R.id.rl_comment_panel);
        EditText input = (EditText) detail.findViewById(R.id.et_content);
        // btn_signup opens the comment panel. Sending empty text shows the empty-comment toast and
        // sends nothing.
        detail.findViewById(R.id.btn_signup).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        detail.findViewById(R.id.btn_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        input.setText("谢谢分享");
        detail.findViewById(R.id.btn_send).performClick();
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.ll_teacher_container);
        // After a successful send the replies reload with two rows, newest first, and the panel
        // hides.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("谢谢分享", text(rows.getChildAt(0), R.id.teacher_description));

        // Row 1 is now 小红's reply, because the new reply took row 0. Clicking it makes that reply
        // the target.
        rows.getChildAt(1).performClick(); // answer 小红's reply
        assertEquals(View.VISIBLE, panel.getVisibility());
        input.setText("同意");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> rows.getChildCount() == 3);
        Teacher answer = (Teacher) replies().get(0);
        assertEquals("同意", answer.getField());
        // A reply to a reply stores the target's getOffice value as its own getTitle.
        // replies().get(2) is 小红's original reply, the oldest of the three.
        assertEquals(((Teacher) replies().get(2)).getOffice(), answer.getTitle());
    }

    @Test
    public void likeAndUnlikeThePost() throws Exception {
        ItemDetailActivity detail = open(new Intent().putExtra("srmessage", post));
        TextView like = (TextView) detail.findViewById(R.id.btn_save);
        // Each tap toggles the like, and the toast, the left drawable resource and the server's
        // liked list all change together.
        like.performClick();
        waitFor(() -> "已喜欢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.btn_icon_like_active, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        List liked = LiuxueApi.getLikedMessages(viewer, 10, "0");
        assertEquals(post.getMessageId(), ((Message) liked.get(0)).getMessageId());

        like.performClick();
        waitFor(() -> "已取消喜欢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.btn_icon_like, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        // After unliking, the viewer's liked list is empty.
        assertEquals(0, LiuxueApi.getLikedMessages(viewer, 10, "0").size());
    }

    @Test
    public void optionsDialogLeadsToSharingThePostAsAPicture() throws Exception {
        ItemDetailActivity detail = open(new Intent().putExtra("srmessage", post));
        detail.findViewById(R.id.btn_share).performClick();
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The options dialog has five rows.
        assertEquals(5, options.getListView().getCount());
        View row = options.getListView().getAdapter().getView(0, null, options.getListView());
        assertEquals("分享到新浪微博", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        // Item 2 shares the post as a picture. The intent carries type 2, a title built from the
        // author's nickname, and the path of a non-empty file that is written before ShareActivity
        // starts.
        shadowOf(options).clickOnItem(2);
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(2, share.getIntExtra("com.mirito.szrb.share_type", -1));
        assertEquals("分享“小明”的作品 （来自留学社区）", share.getStringExtra("com.mirito.szrb.share_title"));
        assertTrue(new File(share.getStringExtra("com.mirito.szrb.share_path")).length() > 0);
    }

    @Test
    public void picturesOpenFullScreenPageAndSave() throws Exception {
        ItemDetailActivity detail = open(new Intent().putExtra("srmessage", post));
        ((ViewGroup) detail.findViewById(R.id.ll_pictures_container)).getChildAt(1).performClick();
        // Tapping the second picture opens the viewer at index 1, which shows as "2 / 2".
        Intent show = shadowOf(detail).getNextStartedActivity();
        ShowPictureActivity viewer = Robolectric.buildActivity(ShowPictureActivity.class, show).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.photo_viewpager);
        TextView index = (TextView) viewer.findViewById(R.id.photo_index);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", index.getText().toString());
        assertEquals("小明", text(viewer, R.id.photo_description));
        // Paging back changes the index text to "1 / 2".
        pager.setCurrentItem(0);
        assertEquals("1 / 2", index.getText().toString());
        GestureImageView shown = (GestureImageView) pager.getChildAt(0).findViewById(R.id.picture);
        // The bitmap loads in the background, so the test waits for the drawable before checking
        // sizes.
        waitFor(() -> shown.getDrawable() != null);
        // the 640 x 480 picture starts whole in the narrower view, and zooms and pans from there
        assertTrue(shown.getWidth() > 0 && shown.getWidth() < 640);
        // The starting scale is the view width divided by 640. For example, a 480-wide view gives
        // 0.75, so the picture fills the width exactly.
        assertEquals(shown.getWidth() / 640f, shown.getStartingScale(), 0.01f);
        assertEquals(shown.getStartingScale(), shown.getScale(), 0f);
        // The scaled width matches the view width to within 1 px.
        assertEquals(shown.getWidth(), shown.getScaledWidth(), 1);

        // Page 0 shows a1.png, so the saved gallery row must carry that name.
        viewer.findViewById(R.id.activity_photo_save).performClick();
        waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        ContentValues saved = shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("a1.png", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME)); // the gallery entry asked for
        // only the system may send MEDIA_MOUNTED on this Android version
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .noneMatch(sent -> Intent.ACTION_MEDIA_MOUNTED.equals(sent.getAction())));
        // The back button finishes the viewer.
        viewer.findViewById(R.id.custom_back_btn).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void failuresSayWhatFailed() throws Exception {
        // With this unknown stored user, every load and action below fails with its own toast.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.mirito.szrbuser_id", "999").commit(); // an unknown user
        Robolectric.buildActivity(ItemDetailActivity.class, new Intent().putExtra("com.mirito.szrb.message_id", "777")).setup();
        waitFor(() -> "获取内容失败".equals(ShadowToast.getTextOfLatestToast()));

        // Opened with the whole Message, the post still shows, but the reply load as the unknown
        // user fails.
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class,
                new Intent().putExtra("srmessage", post)).setup().get();
        waitFor(() -> "获取评论失败".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "喜欢失败".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btn_signup).performClick();
        ((EditText) detail.findViewById(R.id.et_content)).setText("你好");
        detail.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed reply added nothing, so the server still holds only 小红's reply.
        assertEquals(1, replies().size());
    }
}
