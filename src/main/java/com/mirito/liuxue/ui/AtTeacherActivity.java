/*
 * Shows a paged, pull-to-refresh list of teachers with check boxes, for choosing whom to
 * @-mention. onCreate inflates the layout, wires the list, the load-more footer and both title
 * buttons in initViews, then asks for the first page with offset "0". loadTeachers starts
 * LoadTeachersTask only when a stored user id exists, and lastIdOf turns the last loaded user into
 * the offset for the next page. collectSelected walks the adapter's rows and writes the checked
 * users into selectedIds and selectedNames.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.hualong.framework.util.PreferenceUtils;
import com.hualong.framework.util.StringUtils;
import com.hualong.framework.view.PullToRefreshListView;
import com.mirito.liuxue.R;
import com.mirito.liuxue.adapter.ItemCheckAdapter;
import com.mirito.liuxue.model.UserInfo;

import java.util.List;

/**
 * 
 * 选择@老师
 * <p>
 * 提供分页加载功能
 * 
 */
public class AtTeacherActivity extends Activity {
    final String          tag            = getClass().getSimpleName();

    private final int     pageSize       = 10;
    boolean               loading        = false;

    PullToRefreshListView listView;
    Button                footerButton;
    ProgressBar           footerProgress;

    /**
     * collectSelected reads this list at the adapter's row positions, so it must hold the same
     * users in the same order as the adapter, and at least as many.
     */
    List                  teachers;
    String                userId;
    String                selectedIds;
    String                selectedNames;
    ItemCheckAdapter      adapter;
    private ImageButton   leftButton;
    private ImageButton   rightButton;

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_listview);
        leftButton = (ImageButton) findViewById(R.id.title_btn_left);
        rightButton = (ImageButton) findViewById(R.id.title_btn_right);
        adapter = new ItemCheckAdapter(this);
        // The footer is added before setAdapter because older Android versions only accept a
        // footer on a ListView before its adapter is set.
        View footer = LayoutInflater.from(this).inflate(R.layout.footer_load, null);
        footerButton = (Button) footer.findViewById(R.id.textview_more);
        footerProgress = (ProgressBar) footer.findViewById(R.id.progress);
        footerButton.setText(getString(R.string.loadmore));
        footerButton.setOnClickListener(footerClickListener);
        listView.addFooterView(footer);
        listView.setOnRefreshListener(new AtTeacherRefreshListener(this));
        listView.setAdapter(adapter);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }

    /**
     * 返回指定列表中的最后一个（id的String）
     */
    String lastIdOf(List list) {
        // An empty or missing list gives "0", the same offset onCreate uses for the first page.
        return list == null || list.size() == 0 ? "0" : ((UserInfo) list.get(list.size() - 1))
                                                                         .getUserId();
    }

    /**
     * 加载老师列表
     * 
     * @param offset 起始位置，第一页为 "0"
     */
    void loadTeachers(String offset) {
        // The id is read again on every call, so if the user is not logged in, nothing is loaded
        // and the list stays as it was.
        userId = PreferenceUtils.getString(this, "com.mirito.szrbuser_id");
        if (StringUtils.isNotEmpty(userId)) {
            new LoadTeachersTask(this, offset).execute();
        }
    }

    View.OnClickListener        clickListener        = new AtTeacherClickListener(this);
    // 加载更多按钮事件
    View.OnClickListener        footerClickListener  = new AtTeacherFooterClickListener(this);

    /**
     * 收集选中的老师
     * 以 %% 形式
     */
    final boolean collectSelected() {
        List selecteds = adapter.getItems();
        int length = selecteds.size();
        // Both strings are reset first, so calling this again after the ticks change does not
        // append to the previous result.
        selectedIds = "";
        selectedNames = "";
        for (int i = 0; i < length; i++) {
            // A row counts as chosen when its isVerified flag is set. For rows 0 and 2 checked
            // with ids 12 and 34, selectedIds becomes "12%%34%%" and selectedNames becomes "@"
            // plus the first name, then "@" plus the second.
            if (((UserInfo) selecteds.get(i)).isVerified()) {
                selectedIds += ((UserInfo) teachers.get(i)).getUserId();
                selectedNames += "@" + ((UserInfo) teachers.get(i)).getUserName();
                selectedIds += "%%";
            }
        }
        // This drops the trailing "%%". For example, "12%%34%%" becomes "12%%34" and "12%%"
        // becomes "12". With nothing chosen, the string stays empty.
        if (StringUtils.isNotEmpty(selectedIds) && selectedIds.length() > 2) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 2);
        }
        // Reports whether any teacher was selected.
        return StringUtils.isNotEmpty(selectedIds);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_at_teacher);
        setTitle(R.string.select_teacher);
        initViews();
        loadTeachers("0");
    }

}
