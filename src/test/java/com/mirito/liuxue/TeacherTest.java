/*
 * Drives the teacher screens under Robolectric against the stub server in the inherited server
 * field. Each test checks what a list shows, how its footer pages, and which activity and extras a
 * click starts. Each test first logs in with its own phone number, then builds an activity and
 * polls with waitFor until the asynchronous loads land before asserting. Tests that need more than
 * the served teachers create posts through LiuxueApi before the activity starts. The static
 * helpers rows, footer and rowWith read a ListView through its adapter and shadow, and
 * UserCenterTest imports them.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.UserInfo;
import com.mirito.liuxue.ui.AtTeacherActivity;
import com.mirito.liuxue.ui.ItemDetailActivity;
import com.mirito.liuxue.ui.MainActivity;
import com.mirito.liuxue.ui.TeacherActivity;
import com.mirito.liuxue.ui.TeacherDetailActivity;
import com.mirito.liuxue.ui.TeacherInfoActivity;
import com.mirito.liuxue.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Teacher list, a teacher's page, the teacher detail and the teacher picker. */
public class TeacherTest extends AppTestBase {

    /** Rows of a list (header and footer not counted). */
    static int rows(ListView list) {
        // ListView wraps its adapter so header and footer views are counted too; subtracting both
        // leaves data rows, e.g. an adapter count of 6 with one header and one footer gives 4.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The button of the list's load-more footer. */
    static Button footer(ListView list, int id) {
        // Assumes the list has a footer, since the last adapter position is taken as the footer
        // view; the button inside it is then looked up by id.
        return (Button) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(id);
    }

    private static Button footer(ListView list) {
        // Lists whose footer button has another id, such as the picker's textview_more, pass it to
        // the two-argument overload instead.
        return footer(list, R.id.moredatabutton);
    }

    /** The list position of the row showing the text, after laying out every row; -1 if none. */
    static int rowWith(ListView list, String text) {
        // The text search only looks through child views, so every adapter position is laid out as
        // a child first; rows off screen would otherwise be missed.
        shadowOf(list).populateItems();
        // The result is an adapter position, so it counts the header: the first data row in these
        // lists is 1.
        return shadowOf(list).findIndexOfItemContainingText(text);
    }

    @Test
    public void teacherTabListsTeachersAndOpensOne() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_teacher).performClick();
        // The tab runs TeacherActivity inside MainActivity's LocalActivityManager under the id
        // "teacher", so it is fetched from there rather than built directly.
        TeacherActivity teachers = (TeacherActivity) main.getLocalActivityManager().getActivity("teacher");
        ListView list = (ListView) teachers.findViewById(R.id.teacher_list);
        // The server answers with four teachers, and that short first page already puts the
        // no-more text on the footer.
        waitFor(() -> rows(list) == 4);
        assertTrue(rowWith(list, "王老师") > 0);
        Button more = footer(list);
        assertEquals(teachers.getString(R.string.list_footer_button_no_more), more.getText().toString());

        // load more continues after the last teacher: nothing repeats
        more.performClick();
        // The footer button hides while a request runs and shows again when it ends, so waiting
        // for VISIBLE waits for the load to finish.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(4, rows(list));
        // A pull refresh hides the footer at once, and the count staying at 4 afterwards shows
        // that the reload replaced the rows rather than appending them.
        pull(list);
        assertEquals(View.GONE, more.getVisibility());
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(4, rows(list));

        // Position 1 is the first teacher because position 0 is the header.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(teachers).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), next.getComponent().getClassName());
        UserInfo first = (UserInfo) list.getItemAtPosition(1);
        // TeacherInfoActivity takes the user to show from this extra key, as the later tests that
        // build it directly also do.
        assertEquals(first.getUserId(), next.getStringExtra("com.mirito.szrbsruser_id"));
    }

    @Test
    public void teacherListFailsThenRetries() throws Exception {
        login("13800000002");
        // With the server stopped before the activity is built, its first load fails, which shows
        // msg_request_exception and leaves the list empty.
        server.stop();
        TeacherActivity teachers = Robolectric.buildActivity(TeacherActivity.class).setup().get();
        ListView list = (ListView) teachers.findViewById(R.id.teacher_list);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(teachers.getString(R.string.msg_request_exception), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list));

        // Port 0 lets the new server pick a free port, and http.proxyPort is pointed at it so the
        // app's requests reach it; the phone then logs in again against this new server.
        server = new StubServer(0);
        server.start();
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        login("13800000002");
        // The footer button is the retry path after the failed first load.
        footer(list).performClick();
        waitFor(() -> rows(list) == 4);
    }

    @Test
    public void teacherPageShowsPostsPagesAndOpensDetail() throws Exception {
        String me = login("13800000003");
        UserInfo teacher = (UserInfo) LiuxueApi.getTeachers(me, 10, "0").get(0);
        // Twelve posts are two more than the first page of 10, leaving a second page of 2 rows.
        for (int i = 1; i <= 12; i++) {
            // For i = 3 the text is "第03条", so each post can be found by its number.
            assertTrue(LiuxueApi.uploadMessage(teacher.getUserId(), null, null, String.format("第%02d条", i), null));
        }
        Intent intent = new Intent().putExtra("com.mirito.szrbsruser_id", teacher.getUserId());
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.teacher_info_list);
        // The name view fills from a separate request, so both the rows and the name are waited
        // for.
        waitFor(() -> rows(list) == 10 && text(page, R.id.teacher_info_name).length() > 0);
        // The name view shows the teacher's signature.
        assertEquals(teacher.getSignature(), text(page, R.id.teacher_info_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.teacher_info_photo).getVisibility());
        // Newest first: the last upload, number 12, is at row 1.
        assertEquals(1, rowWith(list, "第12条"));

        footer(list).performClick();
        waitFor(() -> rows(list) == 12);
        // The oldest post ends up at position 12, which is 10 rows from the first page plus 2 from
        // the second.
        assertEquals(12, rowWith(list, "第01条"));
        assertEquals(page.getString(R.string.no_more_items), footer(list).getText().toString());

        shadowOf(list).performItemClick(2);
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), post.getComponent().getClassName());
        // Row 2 is the second newest post; its posted text comes back through getAvatar.
        assertEquals("第11条", ((Message) post.getSerializableExtra("srmessage")).getAvatar());

        // On a teacher's page the name opens TeacherDetailActivity, whereas on a plain user's page
        // it opens UserInfoActivity.
        page.findViewById(R.id.teacher_info_name).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail is built from the started intent, so it gets the extras the page put on it.
        TeacherDetailActivity shown = Robolectric.buildActivity(TeacherDetailActivity.class, detail).setup().get();
        assertEquals(teacher.getSignature(), text(shown, R.id.teacher_name));
        ImageView photo = (ImageView) shown.findViewById(R.id.teacher_photo);
        // The photo arrives asynchronously and counts as loaded once it is a BitmapDrawable.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void userPageOpensProfileAndUnknownUserShowsError() throws Exception {
        String me = login("13800000004");
        // The logged-in user is not a teacher, so the page hides the photo and shows no posts.
        Intent intent = new Intent().putExtra("com.mirito.szrbsruser_id", me);
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        ListView list = (ListView) page.findViewById(R.id.teacher_info_list);
        // The name's click listener only appears once the profile has loaded, so waiting for it
        // waits for that load.
        waitFor(() -> shadowOf((View) page.findViewById(R.id.teacher_info_name)).getOnClickListener() != null);
        assertEquals(View.GONE, page.findViewById(R.id.teacher_info_photo).getVisibility());
        assertEquals(0, rows(list));
        page.findViewById(R.id.teacher_info_name).performClick();
        Intent profile = shadowOf(page).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("com.mirito.szrbsruser_id"));

        // "99999" is not a known user, so loading the page ends with the info_data_loading_failed
        // toast.
        intent = new Intent().putExtra("com.mirito.szrbsruser_id", "99999");
        TeacherInfoActivity unknown = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        waitFor(() -> unknown.getString(R.string.info_data_loading_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void atTeacherReturnsCheckedTeachersAndBackReturnsNothing() throws Exception {
        login("13800000005");
        AtTeacherActivity picker = Robolectric.buildActivity(AtTeacherActivity.class).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.pull_listview);
        // After the load, the footer button hides during another request and shows again once it
        // completes; the row count must stay at 4.
        waitFor(() -> rows(list) == 4);
        Button more = footer(list, R.id.textview_more);
        more.performClick();
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        assertEquals(4, rows(list));

        // Lays out all rows so that getChildAt reaches the first and third teachers.
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.at_teacher_check).performClick();
        list.getChildAt(3).findViewById(R.id.at_teacher_check).performClick();
        // the checked first row, recycled for the unchecked second teacher while scrolling, keeps its choice
        list.getAdapter().getView(2, list.getChildAt(1), list);
        UserInfo a = (UserInfo) list.getItemAtPosition(1);
        UserInfo c = (UserInfo) list.getItemAtPosition(3);
        // The right title button confirms, returning the checked teachers in list order.
        picker.findViewById(R.id.title_btn_right).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        // Ids are joined with "%%", and each name is prefixed with "@".
        assertEquals(a.getUserId() + "%%" + c.getUserId(), data.getStringExtra("com.mirito.szrbteachers_id"));
        assertEquals("@" + a.getUserName() + "@" + c.getUserName(), data.getStringExtra("com.mirito.szrbteachers_name"));

        AtTeacherActivity again = Robolectric.buildActivity(AtTeacherActivity.class).setup().get();
        // The left title button cancels, so the picker finishes with no result intent.
        again.findViewById(R.id.title_btn_left).performClick();
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertNull(shadowOf(again).getResultIntent());
    }
}
