package com.mirito.liuxue.ui.weibo;

import android.view.View;
import android.widget.AdapterView;

/** A long press has no action of its own; it falls back to the normal click. */
class WeiboItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final WeiboActivity activity;

    WeiboItemLongClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
