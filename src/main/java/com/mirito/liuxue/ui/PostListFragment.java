/*
 * Shows one feed of posts with pull-to-refresh and a load-more footer. Its post type, passed in as
 * an argument, chooses the feed. Views, the running list and the refreshing flag are package
 * fields that the load task and the listeners read and write. Refresh sets refreshing and loads
 * from "0". Load-more clears the flag and pages from the last post id. The task then replaces or
 * extends the list.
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
import com.mirito.liuxue.adapter.ItemModeAdapter;
import com.mirito.liuxue.model.Message;

import java.util.List;

public class PostListFragment extends Fragment {

    private final String TAG = "PostListFragment";
    private final int PAGE_SIZE = 10;

    String userId;
    int postType;

    Button loadMoreButton;
    ProgressBar loadMoreProgress;
    PullToRefreshListView listView;
    ProgressDialog progressDialog;

    /**
     * The running list the adapter shows; it is null until the first successful load, and
     * load-more appends to it.
     */
    List posts;
    ItemModeAdapter adapter;
    /**
     * Tells the load task to replace the list (true) or append to it (false).
     */
    boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Type 0, 1 or 2 picks the hottest, digest or latest feed in the load task.
        postType = bundle.getInt("com.mirito.szrbpost_type");

        View rootView = inflater.inflate(R.layout.post_list_fragment, null);
        listView = (PullToRefreshListView) rootView
            .findViewById(R.id.pull_refresh_list);
        // The footer button disables itself after a short page, so the list can end without an
        // explicit "end of list" reply.
        progressDialog = new ProgressDialog(getActivity());// 产生一个Dialog
        // 设置风格为圆形进度条
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置Dialog的提示信息
        progressDialog.setMessage("加载中……");
        progressDialog.setCanceledOnTouchOutside(false);
        adapter = new ItemModeAdapter(getActivity());

        View loadMoreLayout = LayoutInflater.from(getActivity()).inflate(
            R.layout.foot_view, null);
        loadMoreButton = (Button) loadMoreLayout
            .findViewById(R.id.load_more_button);
        loadMoreProgress = (ProgressBar) loadMoreLayout.findViewById(R.id.progress);
        loadMoreButton.setText(getString(R.string.bottom_more));
        loadMoreButton.setOnClickListener(loadMoreListener);
        listView.addFooterView(loadMoreLayout);

        listView.setOnRefreshListener(new PostRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The first page is requested as soon as the view is built, with "0" as the starting
        // keyword, and replaces the posts kept from an earlier view.
        refreshing = true;
        loadPosts("0");
        return rootView;
    }

    public static Fragment newInstance(int postType) {
        PostListFragment fragment = new PostListFragment();
        // 数据传递到fragment
        Bundle bundle = new Bundle();
        bundle.putInt("com.mirito.szrbpost_type", postType);// 传递int数据
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The user id is read again on every load and stored for the task to use; with no saved id no
     * request is made, and the footer and refresh state are left untouched.
     */
    void loadPosts(String keyword) {
        userId = PreferenceUtils.getString(
            getActivity(),
            "com.mirito.szrbuser_id");
        if (StringUtils.isNotEmpty(userId)) {
            new PostListLoadTask(this, keyword).execute();
        }
    }

    /**
     * These listener fields are created at construction, so they already exist when onCreateView
     * registers them.
     */
    AdapterView.OnItemClickListener itemClickListener = new PostItemClickListener(
        this);

    /**
     * The id of the last loaded post is passed as the paging keyword for the next page. A null
     * or empty list starts over from "0".
     */
    String getLastPostId(List posts) {
        if (posts == null || posts.size() == 0) {
            return "0"; // first time.
        }
        Message message = (Message) posts.get(posts.size() - 1);
        return message.getMessageId();
    }

    View.OnClickListener loadMoreListener = new PostLoadMoreClickListener(
        this);
}
