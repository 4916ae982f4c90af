/*
 * Shows the saved drafts read from a cached object list, or an empty-state image when there are
 * none. onCreate reads the cache, binds the views in initViews, then calls updateDrafts, which
 * switches between the list layout and the empty image. onActivityResult reloads the cache and
 * refreshes the screen when a screen started with request code 0 returns RESULT_OK. Taps and long
 * presses go to DraftItemClickListener and DraftItemLongClickListener.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.CacheUtil;
import com.mirito.liuxue.R;

import java.util.List;

/**
 * 草稿箱
 */
public class DraftListActivity extends BaseActivity {
    private ListView         listView;
    private LinearLayout     listLayout;
    private ImageView        emptyView;
    private DraftListAdapter adapter;

    /**
     * This holds whatever CacheUtil.readObject returned for the draft key. It may be null, and
     * updateDrafts treats null like an empty list.
     */
    List drafts;

    /**
     * Both listeners are built when the activity object is created, before onCreate, and are
     * attached to the list in initViews.
     */
    AdapterView.OnItemClickListener itemClickListener = new DraftItemClickListener(this);

    AdapterView.OnItemLongClickListener itemLongClickListener = new DraftItemLongClickListener(this);

    private void initViews() {

        listView = (ListView) findViewById(R.id.list_view);
        listLayout = (LinearLayout) findViewById(R.id.layout_list);
        emptyView = (ImageView) findViewById(R.id.empty);

        adapter = new DraftListAdapter(this, this);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
    }

    /**
     * It must run after initViews because it uses listLayout, emptyView and adapter. An empty or
     * null list shows only the empty image and leaves the adapter untouched.
     */
    final void updateDrafts() {
        if (drafts == null || drafts.size() == 0) {
            listLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setItems(drafts);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "MainActivity onActivityResult");
        // Only request code 0 with RESULT_OK causes a reload, so other results leave the current
        // list as it is.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            drafts = (List) CacheUtil.readObject(this, "com.mirito.szrbfile_draft");
            updateDrafts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_draft_list);
        setTitle(R.string.title_send_draft);
        // The drafts are read before initViews, but they are shown only after the views exist, in
        // updateDrafts.
        drafts = (List) CacheUtil.readObject(this, "com.mirito.szrbfile_draft");
        initViews();
        updateDrafts();
    }

}
