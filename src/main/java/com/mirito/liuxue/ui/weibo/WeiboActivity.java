/*
 * Timeline screen: a pull-to-refresh list backed by WeiboListAdapter, with click, long-click,
 * refresh-button and pull listeners that each receive this activity. Loading runs through
 * WeiboLoadTask when SessionHelper reports a login. Otherwise onCreate starts authorization, and
 * onResume swaps the list for an offline panel with a retry button.
 */
package com.mirito.liuxue.ui.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.api2.SessionHelper;

import java.util.List;

public class WeiboActivity extends Activity {

    final String TAG = getClass().getSimpleName();

    PullToRefreshListView listView = null;
    WeiboListAdapter adapter = null;
    private String[] titles = null;
    String[] values = null;
    int pageCount = 0;

    RelativeLayout loadingLayout;
    private ImageButton refreshButton;
    private ImageButton retryButton;
    private RelativeLayout offlineLayout;

    // holds loaded weibos
    List weiboList = null;

    /**
     * The listeners are created during construction with this activity, before initViews attaches
     * them.
     */
    AdapterView.OnItemClickListener itemClickListener = new WeiboItemClickListener(this);

    private void initViews() {

        titles = getResources().getStringArray(R.array.categories);
        values = getResources().getStringArray(R.array.categories_values);

        offlineLayout = (RelativeLayout) findViewById(R.id.status_offline);
        retryButton = (ImageButton) findViewById(R.id.retry_button);
        refreshButton = (ImageButton) findViewById(R.id.action_refresh);
        refreshButton.setOnClickListener(new RefreshButtonClickListener(this));

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        listView = (PullToRefreshListView) findViewById(R.id.status_list_listview);

        listView.setOnRefreshListener(new WeiboRefreshListener(this));
        adapter = new WeiboListAdapter(WeiboActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(itemLongClickListener);
        listView.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemLongClickListener itemLongClickListener = new WeiboItemLongClickListener(this);

    /**
     * Called from onCreate; when logged in it starts one WeiboLoadTask, and otherwise it hands off
     * to WeiboAuthHelper.authorize.
     */
    public void loadWeibos() {
        if (SessionHelper.isLoggedIn(this)) {
            WeiboLoadTask loadTask = new WeiboLoadTask(this);
            loadTask.execute(new Void[0]);
        } else {
            WeiboAuthHelper.authorize(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_list);

        initViews();
        loadWeibos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SessionHelper.isLoggedIn(this)) {
            // A load starts here only while weiboList is null; once weiboList holds a list, a
            // resume keeps the data already shown.
            if (weiboList == null) {
                WeiboLoadTask loadTask = new WeiboLoadTask(this);
                loadTask.execute(new Void[0]);
            }
            offlineLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            // Logged out: the loading layout and list are hidden and the offline panel is shown,
            // with its retry listener set again on each such resume.
            loadingLayout.setVisibility(View.GONE);
            offlineLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new RetryButtonClickListener(this));
            listView.setVisibility(View.GONE);
        }
    }

}
