/*
 * Exercises the publish screen and the draft box. It covers camera pictures in a thumbnail row,
 * previewing and deleting them, picking a teacher to mention, sending, and saving or discarding
 * drafts on back. The camera's work is done by writing a PNG to the file URI the screen put in the
 * capture intent, then delivering the result, so the screen reads a real file. The helpers build
 * on one another: write makes the screen with text, openCamera goes through the add button and the
 * source dialog, takePicture also delivers the result, and deleteFirstPicture runs the preview
 * activity and feeds its result back.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.ui.AtTeacherActivity;
import com.mirito.liuxue.ui.DraftListActivity;
import com.mirito.liuxue.ui.LoginActivity;
import com.mirito.liuxue.ui.PublishActivity;
import com.mirito.liuxue.ui.ShowPictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Writing a post with pictures and @teachers, and the draft box. */
public class PublishDraftTest extends AppTestBase {

    static ViewGroup thumbnails(Activity a) {
        return (ViewGroup) a.findViewById(R.id.article_thumb_container);
    }

    static EditText content(Activity a) {
        return (EditText) a.findViewById(R.id.feedback_content);
    }

    /** Taps the add button, picks the camera and hands back a taken picture. */
    static void takePicture(PublishActivity publish) throws Exception {
        // The result data is null, so the screen must find the picture through the output file it
        // chose.
        shadowOf(publish).receiveResult(openCamera(publish), Activity.RESULT_OK, null);
    }

    /** Taps the add button, picks the camera and takes a picture; returns the camera's intent. */
    static Intent openCamera(PublishActivity publish) throws Exception {
        ViewGroup thumbs = thumbnails(publish);
        // The add button is the last thumbnail. Item 0 of the dialog that follows starts the
        // capture intent.
        thumbs.getChildAt(thumbs.getChildCount() - 1).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent camera = shadowOf(publish).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The file path comes from the EXTRA_OUTPUT URI, and writing the PNG there does the
        // camera's job.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(PostDetailTest.picture(Color.YELLOW));
        }
        // Returns without delivering a result, so a caller can leave the capture pending.
        return camera;
    }

    static PublishActivity write(String text) throws Exception {
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        content(publish).setText(text);
        return publish;
    }

    void tap(DialogInterface dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // idle runs the main-thread work the click posted before the test checks anything.
        idle();
    }

    /** Previews the first picture and deletes it there. */
    void deleteFirstPicture(PublishActivity publish) {
        thumbnails(publish).getChildAt(0).performClick();
        // The preview is started for a result, and its result code and intent are handed back so
        // the publish screen applies the deletion.
        ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
        ShowPictureActivity viewer = Robolectric.buildActivity(ShowPictureActivity.class, preview.intent).setup().get();
        View delete = viewer.findViewById(R.id.activity_photo_share);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        tap(ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(viewer.isFinishing());
        shadowOf(publish).receiveResult(preview.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    @Test
    public void publishWithAPictureAndATeacher() throws Exception {
        String user = login("13800000021");
        UserInfo teacher = (UserInfo) LiuxueApi.getTeachers(user, 10, "0").get(0);
        PublishActivity publish = write("今天拿到录取通知");
        assertEquals("发新鲜事", ((TextView) publish.findViewById(R.id.feedback_title_text)).getText().toString());
        takePicture(publish);
        takePicture(publish);
        // The thumbnail count is the number of pictures plus one add button, as long as the row is
        // under the limit.
        assertEquals(3, thumbnails(publish).getChildCount()); // two pictures and the add button

        deleteFirstPicture(publish);
        assertEquals(2, thumbnails(publish).getChildCount());

        publish.findViewById(R.id.teacher_edit).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(AtTeacherActivity.class.getName(), pick.getComponent().getClassName());
        // The teacher's id and name come back as result extras, and the name then shows in
        // teacher_edit.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra("com.mirito.szrbteachers_id", teacher.getUserId())
                .putExtra("com.mirito.szrbteachers_name", teacher.getUserName()));
        assertEquals(teacher.getUserName(), ((TextView) publish.findViewById(R.id.teacher_edit)).getText().toString());

        publish.findViewById(R.id.feedback_submit).performClick();
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Message posted = (Message) LiuxueApi.getLatestMessages(user, 0, 10, "0").get(0);
        assertEquals("今天拿到录取通知", posted.getAvatar());
        // One of the two pictures was deleted before sending, so only one reaches the server.
        assertEquals(1, posted.getPictures().size());
        // The mentioned teacher finds the post at the top of their at-messages.
        List atTeacher = LiuxueApi.getReadedAtMessages(teacher.getUserId(), 10, "0");
        assertEquals(posted.getMessageId(), ((Message) atTeacher.get(0)).getMessageId());
    }

    @Test
    public void ninePicturesAtMostAndDeletingOneBringsTheAddButtonBack() throws Exception {
        login("13800000024");
        PublishActivity publish = write("九张照片");
        for (int i = 0; i < 9; i++) {
            takePicture(publish);
        }
        // At nine pictures the add button is gone. Eight pictures plus the add button also count
        // 9.
        assertEquals(9, thumbnails(publish).getChildCount()); // nine pictures, no add button
        deleteFirstPicture(publish);
        assertEquals(9, thumbnails(publish).getChildCount()); // eight pictures and the add button
        // The ninth picture removes the add button again, so the count stays 9.
        takePicture(publish);
        assertEquals(9, thumbnails(publish).getChildCount());
    }

    @Test
    public void aRetryAfterAPictureFailedSendsTheRest() throws Exception {
        String user = login("13800000025");
        PublishActivity publish = write("重试");
        takePicture(publish);
        takePicture(publish);
        // Each picture thumbnail's tag holds its file path.
        File second = new File((String) thumbnails(publish).getChildAt(1).getTag());
        File away = new File(second.getPath() + ".away");
        assertTrue(second.renameTo(away)); // the second picture can't be read on the first try
        ShadowBitmapFactory.setAllowInvalidImageData(false); // a missing file decodes to nothing, as on a device
        publish.findViewById(R.id.feedback_submit).performClick();
        // The first send fails on the unreadable second picture. The retry after restoring the
        // file ends with both pictures on the post.
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(away.renameTo(second));
        publish.findViewById(R.id.feedback_submit).performClick();
        waitFor(publish::isFinishing);
        assertEquals(2, ((Message) LiuxueApi.getLatestMessages(user, 0, 10, "0").get(0)).getPictures().size());
    }

    @Test
    public void aPictureTakenWhileTheAppWasEndedJoinsTheNewScreen() throws Exception {
        login("13800000026");
        PublishActivity publish = write("相机");
        takePicture(publish);
        openCamera(publish); // the system ends the app while the camera is in front
        // The new screen picks up the picture written for the pending capture. Its 2 children are
        // that picture and the add button, and the picture taken on the old screen is not among
        // them.
        PublishActivity rebuilt = Robolectric.buildActivity(PublishActivity.class).setup().get();
        assertEquals(2, thumbnails(rebuilt).getChildCount()); // the picture just taken and the add button
    }

    @Test
    public void publishRefusesEmptyTextAsksToLogInAndReportsFailure() throws Exception {
        // Blank text made only of spaces sets an error on the field and sends nothing.
        PublishActivity publish = write("  ");
        publish.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请先输入内容!", content(publish).getError().toString());

        content(publish).setText("还没有登录");
        // With no stored user, sending starts LoginActivity for a result with request code 2.
        publish.findViewById(R.id.feedback_submit).performClick();
        ShadowActivity.IntentForResult login = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2, login.requestCode);

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.mirito.szrbuser_id", "999").commit(); // a user the server does not know
        // After login returns OK the screen stays usable. With the unknown user 999 stored,
        // sending a post with a picture shows the publish-failed toast.
        shadowOf(publish).receiveResult(login.intent, Activity.RESULT_OK, null);
        takePicture(publish);
        publish.findViewById(R.id.feedback_submit).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unsentPostBecomesADraftThatIsPublishedFromTheDraftBox() throws Exception {
        String user = login("13800000022");
        PublishActivity publish = write("写了一半");
        takePicture(publish);
        // Back with unsent content opens a dialog. Its positive button saves a draft and finishes
        // the screen.
        publish.onBackPressed();
        tap(ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(publish.isFinishing());

        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        ListView list = (ListView) drafts.findViewById(R.id.list_view);
        // The draft's row shows its text as the title.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("写了一半", ((TextView) row.findViewById(R.id.titleTextView)).getText().toString());
        list.performItemClick(row, 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(drafts).getNextStartedActivityForResult();
        // Opening the draft starts PublishActivity in edit mode, with the text and the one picture
        // restored.
        PublishActivity again = Robolectric.buildActivity(PublishActivity.class, edit.intent).setup().get();
        assertEquals("编辑草稿", ((TextView) again.findViewById(R.id.feedback_title_text)).getText().toString());
        assertEquals("写了一半", content(again).getText().toString());
        assertEquals(2, thumbnails(again).getChildCount());

        again.findViewById(R.id.feedback_submit).performClick();
        waitFor(again::isFinishing);
        assertEquals("写了一半", ((Message) LiuxueApi.getLatestMessages(user, 0, 10, "0").get(0)).getAvatar());
        // Handing the edit result back makes the draft box reload, and with the published draft
        // gone its empty view shows.
        shadowOf(drafts).receiveResult(edit.intent, shadowOf(again).getResultCode(), null);
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void discardSavesNothingAndADraftIsDeletedAfterConfirming() throws Exception {
        login("13800000023");
        PublishActivity discarded = write("不要了");
        discarded.onBackPressed();
        // The negative button discards: the screen finishes and no draft is saved.
        tap(ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(discarded.isFinishing());
        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.empty).getVisibility());

        PublishActivity kept = write("留着");
        kept.onBackPressed();
        tap(ShadowAlertDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        drafts = Robolectric.buildActivity(DraftListActivity.class).setup().get();
        ListView list = (ListView) drafts.findViewById(R.id.list_view);
        assertEquals(1, list.getCount());
        // Long-pressing a draft opens a dialog, and its item 0 deletes the draft. With no drafts
        // left, the list layout hides and the empty view shows.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, drafts.findViewById(R.id.layout_list).getVisibility());
    }
}
