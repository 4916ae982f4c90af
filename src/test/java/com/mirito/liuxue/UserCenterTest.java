/*
 * Exercises the user center, its notice lists, recent interactions, the user's own lists and
 * another user's page under Robolectric against the stub server. Data is created directly through
 * LiuxueApi before each screen is built. The user helper registers a second account using the SMS
 * code the stub recorded, without touching the stored login, while storeLogin writes the login
 * preferences directly. Fragments inside ViewPagers are found through the tags
 * FragmentPagerAdapter gives them, and their lists through listOf. Row counting and footer lookup
 * come from TeacherTest.
 */
package com.mirito.liuxue;

import static com.mirito.liuxue.TeacherTest.footer;
import static com.mirito.liuxue.TeacherTest.rowWith;
import static com.mirito.liuxue.TeacherTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.ui.ItemDetailActivity;
import com.mirito.liuxue.ui.MainActivity;
import com.mirito.liuxue.ui.InteractionListFragment;
import com.mirito.liuxue.ui.RecentInteractionActivity;
import com.mirito.liuxue.ui.UserActivity;
import com.mirito.liuxue.ui.UserCenterActivity;
import com.mirito.liuxue.ui.UserInfoActivity;
import com.mirito.liuxue.ui.UserItemListActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User center, notice lists, recent interactions, my lists and another user's page. */
public class UserCenterTest extends AppTestBase {

    /** A user made through the API, leaving the stored login alone. */
    private String user(String phone, String name, String signature) {
        // Requesting a code makes the stub record one for the phone, which lastSmsCode reads back.
        LiuxueApi.getVerificationCode(phone);
        // The login response carries the new user's id in getMessage.
        String id = LiuxueApi.login(phone, server.lastSmsCode(phone)).getMessage();
        LiuxueApi.updateUserInfo(id, signature, name, 1);
        return id;
    }

    /** The author's posts "<prefix>01".."<prefix>nn" (oldest first), @-ing the given ids; returns their ids. */
    private List<Message> posts(String author, String prefix, int n, String at) {
        // Uploads run oldest first; for prefix "帖" and i = 3 the text is "帖03".
        for (int i = 1; i <= n; i++) {
            assertTrue(LiuxueApi.uploadMessage(author, null, null, String.format("%s%02d", prefix, i), at));
        }
        // The list comes back newest first, so for n = 3, get(0) is prefix03 and get(2) is
        // prefix01.
        return LiuxueApi.getSomeonePosts(author, n, "0");
    }

    private static void storeLogin(String userId, int kind) {
        // commit writes synchronously, so an activity built right after sees this id and kind as
        // the logged-in user without any server login.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.mirito.szrbuser_id", userId).putInt("com.mirito.szrbuser_kind", kind).commit();
    }

    private static ListView listOf(Fragment f, int id) {
        // Needs the fragment's view to exist; before the view is created getView returns null.
        return (ListView) f.getView().findViewById(id);
    }

    private static Fragment page(FragmentActivity a, int pagerId, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; a page not
        // yet created gives null, which is why the tests idle first.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position);
    }

    @Test
    public void userCenterShowsCountsTabsAndDots() throws Exception {
        String other = user("13900000002", "小红", "");
        String postId = posts(other, "别人", 1, null).get(0).getMessageId();
        String me = login("13900000001");
        LiuxueApi.updateUserInfo(me, "我的签名", "小明", 1);
        posts(me, "我的", 2, null);
        // This gives one like, two own posts and three replies, shown by the three count views as
        // 1, 2 and 3.
        LiuxueApi.addLikedMessage(postId, me);
        for (int i = 0; i < 3; i++) {
            LiuxueApi.uploadReply(postId, "0", me, "回复" + i);
        }
        // Setting both counts before the screen opens makes both dots show at once.
        MyApplication.setSecondaryCount(2);
        MyApplication.setPrimaryCount(1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        // The tab runs UserCenterActivity inside MainActivity under the id "user".
        UserCenterActivity uc = (UserCenterActivity) main.getLocalActivityManager().getActivity("user");
        assertEquals(View.VISIBLE, uc.findViewById(R.id.user_new_message_dot).getVisibility());
        assertEquals(View.VISIBLE, uc.findViewById(R.id.user_new_notice_dot).getVisibility());
        waitFor(() -> text(uc, R.id.user_center_tab_name).equals("1"));
        assertEquals("2", text(uc, R.id.user_center_tab_notice));
        assertEquals("3", text(uc, R.id.user_center_tab_posts));
        assertEquals("我的签名", text(uc, R.id.bm_teacher_name));

        // the "@ me" tab opens first; its list loads, which clears the @ count and its dot
        Fragment at = uc.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(at instanceof InteractionListFragment);
        waitFor(() -> uc.findViewById(R.id.user_new_message_dot).getVisibility() == View.GONE);
        // This row switches to the fragment tagged "1" and hides "0"; loading it clears the notice
        // dot.
        uc.findViewById(R.id.user_my_posts).performClick();
        idle();
        Fragment replies = uc.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(at.isHidden() && replies.isVisible());
        waitFor(() -> uc.findViewById(R.id.user_new_notice_dot).getVisibility() == View.GONE);
        // Switching back shows the same fragment instance, so the tab fragments are hidden and
        // reshown rather than recreated.
        uc.findViewById(R.id.user_settings).performClick();
        idle();
        assertSame(at, uc.getSupportFragmentManager().findFragmentByTag("0"));
        assertTrue(at.isVisible() && replies.isHidden());

        // a polled count shows the dot again
        uc.sendBroadcast(new Intent("com.mirito.szrb.noti").putExtra("noti_at_num", 1).putExtra("noti_reply_num", 0));
        // Lets the broadcast reach the receiver before the dot is checked.
        idle();
        assertEquals(View.VISIBLE, uc.findViewById(R.id.user_new_message_dot).getVisibility());

        // The three rows open UserItemListActivity with post types 0, 1 and 2 in order.
        int[] rowsIds = { R.id.user_center_layout1, R.id.user_center_layout2, R.id.user_center_layout3 };
        for (int type = 0; type < 3; type++) {
            uc.findViewById(rowsIds[type]).performClick();
            assertEquals(type, next(uc, UserItemListActivity.class).getIntExtra("com.mirito.szrbpost_type", -1));
        }
        uc.findViewById(R.id.bm_teacher_name).performClick();
        next(uc, UserInfoActivity.class);
    }

    @Test
    public void teacherPagesAtAndReplyNotices() throws Exception {
        String student = user("13900000003", "小李", "");
        String teacher = login("13700000001"); // the seeded teacher 王老师 logs in with the phone's code
        assertEquals("1", teacher);
        // Eleven posts @-ing the teacher are one more than a page of 10.
        posts(student, "请教", 11, teacher);
        String own = posts(teacher, "老师帖", 1, null).get(0).getMessageId();
        // A reply to the teacher's own post gives the reply list one row.
        assertTrue(LiuxueApi.uploadReply(own, "0", student, "谢谢老师"));

        // the teacher's own user center: its "@ me" rows name who wrote the @
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_user).performClick();
        UserCenterActivity uc = (UserCenterActivity) main.getLocalActivityManager().getActivity("user");
        ListView ucAt = listOf(uc.getSupportFragmentManager().findFragmentByTag("0"), R.id.pull_list_listview);
        waitFor(() -> rows(ucAt) == 10);
        assertTrue(rowWith(ucAt, "小李") > 0);
        // Rows show who wrote the @, never the teacher who was @-ed.
        assertEquals(-1, rowWith(ucAt, "王老师"));
        waitFor(() -> !text(uc, R.id.user_center_tab_name).isEmpty()); // its load keeps the teacher's kind

        RecentInteractionActivity ri = Robolectric.buildActivity(RecentInteractionActivity.class).setup().get();
        // Lets the pager create its pages so that page() finds them.
        idle();
        ViewPager pager = (ViewPager) ri.findViewById(R.id.interaction_pager);
        // For a teacher both tabs show, and the pager opens on page 1, the reply list.
        assertEquals(View.VISIBLE, ri.findViewById(R.id.interaction_group).getVisibility());
        assertEquals(1, pager.getCurrentItem());

        ListView replyList = listOf(page(ri, R.id.interaction_pager, 1), R.id.pull_list_listview);
        waitFor(() -> rows(replyList) == 1);
        assertEquals(1, rowWith(replyList, "谢谢老师"));
        shadowOf(replyList).performItemClick(1);
        // Clicking a reply passes the id of the post it replies to.
        assertEquals(own, next(ri, ItemDetailActivity.class).getStringExtra("com.mirito.szrb.message_id"));

        ri.findViewById(R.id.at_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        ListView atList = listOf(page(ri, R.id.interaction_pager, 0), R.id.pull_list_listview);
        waitFor(() -> rows(atList) == 10);
        Button more = footer(atList, R.id.pull_list_footer_button);
        // With more rows to fetch the footer reads post_showmore, and after the 11th row it reads
        // load_all.
        assertEquals(ri.getString(R.string.post_showmore), more.getText().toString());
        more.performClick();
        waitFor(() -> rows(atList) == 11);
        assertEquals(11, rowWith(atList, "请教01"));
        assertEquals(ri.getString(R.string.load_all), more.getText().toString());
        // Refreshing reloads only the first page, so 11 rows drop back to 10.
        pull(atList);
        waitFor(() -> rows(atList) == 10);
        shadowOf(atList).performItemClick(1);
        Message opened = (Message) next(ri, ItemDetailActivity.class).getSerializableExtra("srmessage");
        // The newest @ post, "请教11", is at row 1 and is passed as a serialized Message.
        assertEquals("请教11", opened.getAvatar());

        ri.findViewById(R.id.btn_back).performClick();
        assertTrue(ri.isFinishing());
    }

    @Test
    public void studentSeesOnlyAtPageAndFailureToast() throws Exception {
        // An unknown id with kind 0 is a student here, so only the @ page exists, the tabs are
        // hidden and the load ends in a no_result toast.
        storeLogin("99999", 0);
        RecentInteractionActivity ri = Robolectric.buildActivity(RecentInteractionActivity.class).setup().get();
        assertEquals(View.GONE, ri.findViewById(R.id.interaction_group).getVisibility());
        assertEquals(View.VISIBLE, ri.findViewById(R.id.tv_empty_hint).getVisibility());
        assertEquals(1, ((ViewPager) ri.findViewById(R.id.interaction_pager)).getAdapter().getCount());
        waitFor(() -> ri.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myLikesAndMyRepliesPageByTheirCursors() throws Exception {
        String other = user("13900000004", "小王", "");
        List<Message> theirs = posts(other, "帖", 11, null);
        String me = login("13900000005");
        // Each of the 11 posts gets a like and a reply whose text is "评" plus the post text, e.g.
        // "评帖01".
        for (Message m : theirs) {
            LiuxueApi.addLikedMessage(m.getMessageId(), me);
            LiuxueApi.uploadReply(m.getMessageId(), "0", me, "评" + m.getAvatar());
        }

        // Post type 0 lists the user's likes under the user_message_string title.
        UserItemListActivity likes = Robolectric.buildActivity(UserItemListActivity.class,
                new Intent().putExtra("com.mirito.szrbpost_type", 0)).setup().get();
        assertEquals(likes.getString(R.string.user_message_string), text(likes, R.id.activityTitle));
        ListView list = (ListView) likes.findViewById(R.id.pull_refresh_list);
        waitFor(() -> rows(list) == 10);
        footer(list, R.id.load_more_button).performClick();
        waitFor(() -> rows(list) == 11);
        assertEquals(11, rowWith(list, "帖01"));
        shadowOf(list).performItemClick(1);
        Intent open = next(likes, ItemDetailActivity.class);
        // Posts opened from the likes list are flagged as the user's own collection.
        assertTrue(open.getBooleanExtra("com.mirito.szrbis_my_collection", false));

        UserItemListActivity replies = Robolectric.buildActivity(UserItemListActivity.class,
                new Intent().putExtra("com.mirito.szrbpost_type", 2)).setup().get();
        ListView replyList = (ListView) replies.findViewById(R.id.pull_refresh_list);
        waitFor(() -> rows(replyList) == 10);
        Button more = footer(replyList, R.id.load_more_button);
        more.performClick();
        waitFor(() -> rows(replyList) == 11);
        // The reply to theirs.get(0), "帖11", was written first, so it is the oldest and sits last
        // at position 11.
        assertEquals(11, rowWith(replyList, "评帖11"));
        assertEquals(replies.getString(R.string.bottom_more_no), more.getText().toString());
        pull(replyList);
        waitFor(() -> rows(replyList) == 10);
        shadowOf(replyList).performItemClick(1);
        // Row 1 is the newest reply, written for theirs.get(10), and the opened intent carries
        // that post's id.
        assertEquals(theirs.get(10).getMessageId(),
                next(replies, ItemDetailActivity.class).getStringExtra("com.mirito.szrb.message_id"));
    }

    @Test
    public void otherUsersPageShowsProfileAndTabs() throws Exception {
        String other = user("13900000006", "小张", "张的签名");
        List<Message> own = posts(other, "张帖", 3, null);
        // The other user ends with 2 likes, 3 posts and 1 reply, matching counts {2, 3, 1} for
        // tabs 0 to 2.
        LiuxueApi.addLikedMessage(own.get(0).getMessageId(), other);
        LiuxueApi.addLikedMessage(own.get(1).getMessageId(), other);
        LiuxueApi.uploadReply(own.get(2).getMessageId(), "0", other, "张的回复");
        login("13900000007");
        // Background tasks wait on the returned latch until runTasks releases it, so the pause and
        // resume below happen before the profile loads.
        CountDownLatch hold = holdTasks();
        ActivityController<UserActivity> controller = Robolectric.buildActivity(UserActivity.class,
                new Intent().putExtra("com.mirito.szrbsruser_id", other)).setup();
        UserActivity page = controller.get();
        // resumed again before the profile has loaded: each load closes the dialog it opened
        controller.pause().resume();
        runTasks(hold);
        waitFor(() -> text(page, R.id.user_layout_title).equals("小张"));
        // No dialog opened during either load may still be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertEquals("张的签名", text(page, R.id.bm_teacher_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.user_top_layout).getVisibility());
        // The first tab is checked when the page opens.
        assertEquals(R.id.radio0, ((android.widget.RadioGroup) page.findViewById(R.id.user_tab_group)).getCheckedRadioButtonId());

        page.findViewById(R.id.radio1).performClick();
        ViewPager pager = (ViewPager) page.findViewById(R.id.user_viewpager);
        assertEquals(1, pager.getCurrentItem());
        idle();
        ListView posts = listOf(page(page, R.id.user_viewpager, 1), R.id.pull_refresh_list);
        waitFor(() -> rows(posts) == 3);
        // The newest of the three posts, "张帖03", is at row 1.
        assertEquals(1, rowWith(posts, "张帖03"));

        page.findViewById(R.id.bm_teacher_name).performClick();
        assertEquals(other, next(page, UserInfoActivity.class).getStringExtra("com.mirito.szrbsruser_id"));
        // Coming back rebuilds the pages, whose first page must replace the rows they kept.
        controller.pause().stop().restart().start().resume();
        idle();
        int[] counts = {2, 3, 1};
        for (int tab = 0; tab < 3; tab++) {
            ListView list = listOf(page(page, R.id.user_viewpager, tab), R.id.pull_refresh_list);
            // A visible footer marks the end of each page's reload; the counts must match the data
            // rather than doubling the rows kept from before.
            waitFor(() -> footer(list, R.id.load_more_button).getVisibility() == View.VISIBLE);
            assertEquals(counts[tab], rows(list));
        }
        // The back button finishes the page.
        page.findViewById(R.id.user_detail_back).performClick();
        assertTrue(page.isFinishing());
    }
}
