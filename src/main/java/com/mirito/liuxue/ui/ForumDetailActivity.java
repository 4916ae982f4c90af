/*
 * Shows the messages under one forum tag as a paged, pull-to-refresh list. onCreate binds the
 * list, the adapter and a load-more footer, then loads the first page with offset "0". loadReplies
 * takes the Tag from the launching intent, sets the title, and starts ForumPageLoadTask when both
 * a user id and a tag id are present. lastIdOf gives the id of the last loaded message, which
 * serves as the offset for the next page.
 */
package com.mirito.liuxue.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.ItemModeAdapter;
import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Tag;

import java.util.List;

/**
 * Forum 讨论区消息列表
 * <p>
 * 提供分页加载功能
 */
public class ForumDetailActivity extends BaseActivity {
    final String          tag            = getClass().getSimpleName();
    private final int     pageSize       = 10;
    /**
     * The value -1 means no tag is known yet. loadReplies will not start a load while tagId is -1.
     */
    int                   tagId          = -1;

    boolean               loading        = false;

    List                  replies;

    String                userId;
    PullToRefreshListView listView;
    ItemModeAdapter       adapter;
    Button                footerButton;
    ProgressBar           footerProgress;

    AdapterView.OnItemClickListener itemClickListener = new ForumDetailItemClickListener(this);

    /**
     * 加载更多
     */
    android.view.View.OnClickListener footerClickListener = new ForumLoadMoreClickListener(this);

    /**
     * 返回指定列表中的最后一个（id的String）
     */
    String lastIdOf(List list) {
        // A missing or empty list gives "0", the same offset used for the first page in onCreate.
        return list == null || list.size() == 0 ? "0" : ((Message) list.get(list.size() - 1))
                                                                         .getMessageId();
    }

    final void loadReplies(String offset) {
        userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
        // The launching intent must carry a Tag under this key. If it is missing, forumTag is null and
        // the next line throws.
        Tag forumTag = (Tag) getIntent().getSerializableExtra("com.mirito.szrbtag");
        tagId = forumTag.getTagId();
        // The title changes only when a load actually starts. If the id or tag check fails, both
        // the list and the title stay as they were.
        if (StringUtils.isNotEmpty(userId) && tagId != -1) {
            new ForumPageLoadTask(this, offset).execute();
            setTitleText(forumTag.getTagName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_forum_detail);

        listView = (PullToRefreshListView) findViewById(R.id.forum_detail_listview);
        adapter = new ItemModeAdapter(this);
        // The footer is added before setAdapter because older Android versions only accept a
        // footer on a ListView before its adapter is set.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_load, null);
        footerButton = (Button) footer.findViewById(R.id.textview_more);
        footerProgress = (ProgressBar) footer.findViewById(R.id.progress);
        footerButton.setText(getString(R.string.loadmore));
        footerButton.setOnClickListener(footerClickListener);
        listView.addFooterView(footer);
        listView.setOnRefreshListener(new ForumDetailRefreshListener(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        loadReplies("0");
    }
}
