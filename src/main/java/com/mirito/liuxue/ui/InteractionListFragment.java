/*
 * List fragment that shows one of two message lists, chosen by the postType argument. Type 1 uses
 * a DetailItemAdapter and ReplyMessageListTask; any other value uses an ItemModeAdapter and
 * AtMessageListTask. onCreateView builds the pull-to-refresh list with a load-more footer and
 * starts the first load with cursor "0". The package's refresh listener, footer listener and tasks
 * call back through the package-level fields and static accessors. The user id is read lazily from
 * preferences, and no load starts while it is empty.
 */
package com.mirito.liuxue.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.DetailItemAdapter;
import com.mirito.liuxue.adapter.ItemModeAdapter;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;

import java.util.List;

public class InteractionListFragment extends android.support.v4.app.Fragment {

    final String TAG = InteractionListFragment.class.getSimpleName();

    private final int pageSize = 10;
    
    PullToRefreshListView listView;
    ItemModeAdapter postAdapter;
    DetailItemAdapter typedAdapter;

    /**
     * 1 selects the reply list; it is read from the same argument key in both onCreate and
     * onCreateView.
     */
    int postType;

    List items;
    List pendingItems;
    boolean hasMore = false;

    ProgressDialog progressDialog;

    String userId;

    Button loadMoreButton;
    ProgressBar loadingBar;

    /**
     * Both listeners are built during construction and hold this fragment before any view exists.
     */
    AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);
    View.OnClickListener loadMoreClickListener = new InteractionLoadMoreClickListener(this);

    /**
     * The bundle keys written here must match the ones read back in onCreateView and onCreate.
     */
    public static Fragment newInstance(int postType, boolean option) {
        InteractionListFragment fragment = new InteractionListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.mirito.szrbpost_type", postType);
        bundle.putBoolean("boolean", option);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Accessors for the listener and task classes of this package
    static String lastWeiboIdOf(InteractionListFragment fragment, List items) {
        return fragment.getLastWeiboId(items);
    }

    static void loadPostsOf(InteractionListFragment fragment, String lastId) {
        fragment.loadPosts(lastId);
    }

    static String lastPostIdOf(InteractionListFragment fragment, List items) {
        return fragment.getLastPostId(items);
    }

    /**
     * Returns "0" for a null or empty list, the same value that requests the first page. Otherwise
     * the last item's getCity() value is the cursor, and every item must be a Message.
     */
    String getLastPostId(List items) {
        String lastId = "0";
        if (items != null && items.size() != 0) {
            Message post = (Message) items.get(items.size() - 1);
            lastId = post.getCity();
        }
        return lastId;
    }

    /**
     * Same as getLastPostId but for Teacher items, with getEmail() as the cursor; a null or empty
     * list gives "0".
     */
    String getLastWeiboId(List items) {
        String lastId = "0";
        if (items != null && items.size() != 0) {
            Teacher weibo = (Teacher) items.get(items.size() - 1);
            lastId = weibo.getEmail();
        }
        return lastId;
    }

    /**
     * Starts one background page load after lastId; "0" asks for the first page.
     */
    void loadPosts(final String lastId) {

        // userId is cached after the first non-empty preference read; while the preference is
        // still empty, the call loads nothing and reports nothing.
        if (StringUtils.isEmpty(userId)) {
            this.userId = PreferenceUtils.getString(getActivity(), "com.mirito.szrbuser_id");
        }
        if (StringUtils.isNotEmpty(userId)) {
            if (postType == 1) {
                ReplyMessageListTask task = new ReplyMessageListTask(this, lastId);
                task.execute(new Void[0]);
            } else {
                AtMessageListTask task = new AtMessageListTask(this, lastId);
                task.execute(new Void[0]);
            }
        }
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required here; a fragment not built through newInstance has none.
        this.postType = getArguments().getInt("com.mirito.szrbpost_type");

        // Inflated with no parent, so the layout root's params are not resolved against the
        // container.
        final View v = inflater.inflate(R.layout.pull_list, null);

        listView = (PullToRefreshListView) v.findViewById(R.id.pull_list_listview);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中……");
        progressDialog.setCanceledOnTouchOutside(false);

        // The adapter chosen here has to match the task that loadPosts chooses for the same
        // postType.
        if (postType == 1) {
            typedAdapter = new DetailItemAdapter(getActivity());
            typedAdapter.setSubtitleShown(true);
        } else {
            postAdapter = new ItemModeAdapter(getActivity());
            postAdapter.showSubtitle();
        }

        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.pull_list_footer, null);
        loadMoreButton = (Button) footer.findViewById(R.id.pull_list_footer_button);
        loadingBar = (ProgressBar) footer.findViewById(R.id.pull_list_footer_progress);
        loadMoreButton.setText(getString(R.string.load_more));
        loadMoreButton.setOnClickListener(loadMoreClickListener);
        listView.addFooterView(footer);

        listView.setOnRefreshListener(new InteractionRefreshListener(this));

        if (postType == 1) {
            listView.setAdapter(typedAdapter);
        } else {
            listView.setAdapter(postAdapter);
        }

        listView.setOnItemClickListener(itemClickListener);

        // Every new view starts a first-page load, so a recreated view reloads from the start.
        loadPosts("0");

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, postType keeps its default of 0 here.
        Bundle bundle = getArguments();
        if (bundle != null) {
            postType = bundle.getInt("com.mirito.szrbpost_type");
        }
    }

}
