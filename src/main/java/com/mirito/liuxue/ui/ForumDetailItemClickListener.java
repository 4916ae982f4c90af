package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Message;

/**
 * Opens the tapped reply in ItemDetailActivity, passing the whole Message under the "srmessage"
 * key.
 */
class ForumDetailItemClickListener implements AdapterView.OnItemClickListener {

    ForumDetailActivity activity;

    ForumDetailItemClickListener(ForumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The cast requires the list's adapter to hold Message items.
        Message msg = (Message) parent.getItemAtPosition(position);
        Intent i = new Intent(activity, ItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("srmessage", msg);

        i.putExtras(bundle);
        activity.startActivity(i);
    }

}
