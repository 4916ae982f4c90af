/*
 * Drives the forum screens through Robolectric against the stub server. It covers the tag list
 * with pull-to-refresh and opening a tag, a tag's posts with load-more and refresh, the three-tab
 * post pager with its radio group, and the failure toasts for a user the server rejects. Data is
 * seeded through LiuxueApi after logging in. The activities are then built, and waitFor spins the
 * main looper until the list counts reach the expected values, because loading happens in
 * background tasks. Rows are read from fresh adapter views, so the checks follow the adapter's
 * data and not the rows currently on screen.
 */
package com.mirito.liuxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.api.LiuxueApi;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Tag;
import com.mirito.liuxue.ui.ForumActivity;
import com.mirito.liuxue.ui.ForumDetailActivity;
import com.mirito.liuxue.ui.ItemDetailActivity;
import com.mirito.liuxue.ui.PostActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forum tags, a tag's posts, and the hottest / digest / latest post tabs. */
public class ForumPostTest extends AppTestBase {

    /** The text of the TextView with this id in the list's row at position. */
    static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter inflate a new row, so the result does not depend on
        // which rows happen to be laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static void post(String userId, int count, String body) {
        // Bodies end in 1 up to count, so the newest post ends in count.
        for (int i = 1; i <= count; i++) assertTrue(LiuxueApi.uploadMessage(userId, "", null, body + i, ""));
    }

    @Test
    public void forumListsTagsRefreshesAndOpensATag() throws Exception {
        login("13800000001");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) forum.findViewById(R.id.forum_listview);
        // The adapter is set only after the tags load. The count includes the pull-to-refresh
        // header, which is why position 1 is the first tag.
        waitFor(() -> list.getAdapter() != null && list.getCount() == 6); // header + 5 seeded tags
        assertEquals("留学申请", rowText(list, 1, R.id.tag_item_name));

        // The tag count stays at 6 after a refresh, so the refresh is detected by a new adapter
        // object instead.
        Object first = list.getAdapter();
        pull(list);
        waitFor(() -> list.getAdapter() != first && list.getCount() == 6);

        // Position 2 is the second tag after the header, and that tag is passed whole as a
        // serializable extra.
        list.performItemClick(null, 2, 2);
        Intent next = shadowOf(forum).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("签证", ((Tag) next.getSerializableExtra("com.mirito.szrbtag")).getTagName());
    }

    @Test
    public void listsThatFailToLoadSayWhich() throws Exception {
        // User id 999 is unknown to the server, so the first load of each screen fails and shows
        // its own toast. waitFor sees only the latest toast, so the three screens are checked one
        // after another.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("com.mirito.szrbuser_id", "999").commit(); // an unknown user: the server answers 400
        Robolectric.buildActivity(ForumActivity.class).setup();
        waitFor(() -> "获取话题列表失败".equals(ShadowToast.getTextOfLatestToast()));
        Tag tag = new Tag();
        tag.setTagId(1);
        tag.setTagName("留学申请");
        Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("com.mirito.szrbtag", tag)).setup();
        waitFor(() -> "获取话题内容失败".equals(ShadowToast.getTextOfLatestToast()));
        Robolectric.buildActivity(PostActivity.class).setup();
        waitFor(() -> "获取新鲜事列表失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tagPostsPageByTheLastPostIdAndRefresh() throws Exception {
        String user = login("13800000002");
        // Twelve posts carry the 签证 hashtag and two do not. The tag's list must end up holding
        // exactly the twelve.
        post(user, 12, "#签证# 面签经验 ");
        post(user, 2, "其他话题 ");
        Tag tag = new Tag();
        tag.setTagId(2);
        tag.setTagName("签证");
        ForumDetailActivity detail = Robolectric.buildActivity(ForumDetailActivity.class,
                new Intent().putExtra("com.mirito.szrbtag", tag)).setup().get();
        PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.forum_detail_listview);
        Button more = (Button) detail.findViewById(R.id.textview_more);
        // The first load gives 12 rows: the header, 10 posts and the footer. Load-more gives 14:
        // the header, 12 posts and the footer. The short second page (2 of 10) turns the button
        // into a disabled no-more state.
        waitFor(() -> list.getAdapter().getCount() == 12); // header + 10 posts + footer
        assertEquals("#签证# 面签经验 12", rowText(list, 1, R.id.post_content));
        assertEquals("加载更多", more.getText().toString());

        more.performClick();
        waitFor(() -> list.getAdapter().getCount() == 14);
        // Position 12 is the last post, which is the oldest one.
        assertEquals("#签证# 面签经验 1", rowText(list, 12, R.id.post_content));
        assertEquals("没有更多了", more.getText().toString());
        assertFalse(more.isClickable());

        // Refresh returns to the first page only, so the count drops back to 12.
        pull(list);
        waitFor(() -> list.getAdapter().getCount() == 12);

        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), open.getComponent().getClassName());
        // The clicked post is passed whole in the srmessage extra.
        assertEquals("#签证# 面签经验 12", ((Message) open.getSerializableExtra("srmessage")).getAvatar());
    }

    @Test
    public void postTabsPageHottestDigestAndLatest() throws Exception {
        String user = login("13800000003");
        // Eleven posts leave one post for a second page of ten. Three other users like the newest
        // post, so the hottest and digest tabs show it first.
        post(user, 11, "新鲜事 ");
        List latest = LiuxueApi.getLatestMessages(user, 0, 10, "0");
        String liked = ((Message) latest.get(0)).getMessageId();
        // login also stores each liker as the current user, so the activity below runs as the last
        // liker.
        for (String phone : new String[] {"13800000004", "13800000005", "13800000006"}) {
            LiuxueApi.addLikedMessage(liked, login(phone));
        }
        PostActivity tabs = Robolectric.buildActivity(PostActivity.class).setup().get();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.pager_content);
        RadioGroup group = (RadioGroup) tabs.findViewById(R.id.title_group);
        // The hottest tab is the one checked when the screen opens.
        assertEquals(R.id.feed_hottest_tab, group.getCheckedRadioButtonId());

        // page finds each tab's fragment by the tag the pager adapter gives it. All three pages
        // must already exist, or getView is called on null.
        ListView hottest = page(tabs, 0), digest = page(tabs, 1), latestList = page(tabs, 2);
        waitFor(() -> hottest.getAdapter().getCount() == 12 && digest.getAdapter().getCount() == 3
                && latestList.getAdapter().getCount() == 12);
        assertEquals("新鲜事 11", rowText(hottest, 1, R.id.post_content)); // the liked post first
        assertEquals("新鲜事 11", rowText(digest, 1, R.id.post_content));
        assertEquals("没有更多了", ((Button) hottest.findViewById(R.id.load_more_button)).getText().toString());

        // The radio group and the pager stay in step both ways: checking a tab moves the pager,
        // and moving the pager checks the matching tab.
        group.check(R.id.feed_latest_tab);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.feed_digest_tab, group.getCheckedRadioButtonId());

        Button more = (Button) latestList.findViewById(R.id.load_more_button);
        more.performClick();
        waitFor(() -> latestList.getAdapter().getCount() == 13);
        // The count is now 13 (the header, 11 posts and the footer), and position 11 holds the
        // oldest post.
        assertEquals("新鲜事 1", rowText(latestList, 11, R.id.post_content));
        assertEquals("没有更多了", more.getText().toString());

        // a page whose view is rebuilt, as the pager does past its limit, starts again from its first page
        FragmentManager fm = tabs.getSupportFragmentManager();
        Fragment latestPage = fm.findFragmentByTag("android:switcher:" + R.id.pager_content + ":2");
        // Detaching and then re-attaching destroys the fragment's view and builds it again. The
        // count falls from 13 back to 12 because only the first ten posts load.
        fm.beginTransaction().detach(latestPage).commit();
        fm.executePendingTransactions();
        fm.beginTransaction().attach(latestPage).commit();
        fm.executePendingTransactions();
        // The list is looked up again because the old view is gone.
        ListView rebuilt = page(tabs, 2);
        waitFor(() -> rebuilt.getAdapter().getCount() == 12);
    }

    @Test
    public void postTabsClosedWhileLoadingTakeNoResult() throws Exception {
        login("13800000007");
        // holdTasks blocks the serial executor, so the tabs' loads are queued until after the
        // activity is destroyed. runTasks then lets them finish and delivers their results, and
        // the test passes only if none of them shows a toast.
        CountDownLatch hold = holdTasks();
        Robolectric.buildActivity(PostActivity.class).setup().pause().stop().destroy();
        runTasks(hold);
        assertNull(ShadowToast.getLatestToast());
    }

    /** The list of the post tab at this position. */
    static ListView page(PostActivity tabs, int position) {
        // Returns the pull_refresh_list inside the fragment's view. It throws if the fragment or
        // its view does not exist.
        return (ListView) tabs.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_content + ":" + position)
                .getView().findViewById(R.id.pull_refresh_list);
    }
}
