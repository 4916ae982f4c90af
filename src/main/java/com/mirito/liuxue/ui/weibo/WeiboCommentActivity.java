/*
 * Comment list for one status, identified by the STATUS_ID long extra. On create, a
 * CommentLoadTask is started, a pull-to-refresh listener is attached, and a CommentAdapter is put
 * over the comments list.
 */
package com.mirito.liuxue.ui.weibo;

import android.os.Bundle;

import com.hualong.framework.log.Logger;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.ui.BaseActivity;

import java.util.LinkedList;
import java.util.List;

public class WeiboCommentActivity extends BaseActivity {

    final String TAG3 = getClass().getSimpleName();

    PullToRefreshListView listView = null;
    CommentAdapter adapter;

    List comments;
    long statusId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comment_list);
        setTitle(R.string.comment);

        listView = (PullToRefreshListView) findViewById(R.id.comment_list_listview);
        Bundle extra = getIntent().getExtras();
        // getExtras() must be non-null; a missing STATUS_ID reads as 0.
        statusId = extra.getLong("STATUS_ID");
        Logger.debug(TAG3, "STATUS_ID: " + statusId);

        listView.setOnRefreshListener(new CommentRefreshListener(this));

        comments = new LinkedList();

        CommentLoadTask commentTask = new CommentLoadTask(this);
        commentTask.execute(new String[0]);

        // The adapter is built after the task starts; onPostExecute runs on the UI thread, so it
        // cannot run before onCreate returns and the adapter exists.
        adapter = new CommentAdapter(this, comments);
        listView.setAdapter(adapter);
        
    }

}
