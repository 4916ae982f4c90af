/*
 * Shows the forum's main list of topics, with pull-to-refresh. onCreate binds the list, prepares a
 * spinner dialog, and attaches ForumRefreshListener and the item-click listener, then calls
 * loadTopics. loadTopics reads the stored user id and starts ForumLoadTask only when that id is
 * non-empty.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.AdapterView;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.TextItemAdapter;

/**
 * Forum 讨论区首页
 * <p>
 * 简单列表
 */
public class ForumActivity extends Activity {
    final String     tag             = getClass().getSimpleName();

    String           userId;
    /**
     * The dialog is set up in onCreate but is not shown here. Touching outside it does not dismiss
     * it.
     */
    ProgressDialog   progressDialog;
    PullToRefreshListView listView;
    TextItemAdapter  adapter;

    AdapterView.OnItemClickListener itemClickListener = new ForumItemClickListener(this);

    /**
     * 加载话题列表
     */
    final void loadTopics() {
        // The id is read on every load, so if no user is logged in, loadTopics does nothing and
        // the list stays empty.
        userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
        if (StringUtils.isNotEmpty(userId)) {
            new ForumLoadTask(this).execute();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_forum);
        listView = (PullToRefreshListView) findViewById(R.id.forum_listview);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("加载中……");
        progressDialog.setCanceledOnTouchOutside(false);

        listView.setOnRefreshListener(new ForumRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);

        loadTopics();
    }
}
