/*
 * Takes the tapped row's item from the adapter, puts it in a Bundle under STATUS and starts
 * WeiboDetailActivity with it.
 */
package com.mirito.liuxue.ui.weibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/** Opens the tapped status in WeiboDetailActivity. */
class WeiboItemClickListener implements AdapterView.OnItemClickListener {

    final WeiboActivity activity;

    WeiboItemClickListener(WeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, WeiboDetailActivity.class);
        Bundle bundle = new Bundle();
        // The cast requires every list item to be Serializable; a tap on any other item throws
        // ClassCastException.
        bundle.putSerializable("STATUS", (Serializable) parent.getItemAtPosition(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
