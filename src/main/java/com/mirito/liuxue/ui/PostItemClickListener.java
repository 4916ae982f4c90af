/*
 * Opens the detail screen for a tapped post and passes the post along as a serialized extra.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Message;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final PostListFragment fragment;

    PostItemClickListener(PostListFragment postListFragment) {
        fragment = postListFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, so it also takes the
        // pull-to-refresh header into account; a tap on the footer row would not give a Message.
        Message message = (Message) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), ItemDetailActivity.class);
        Bundle myBundle = new Bundle();
        // The detail screen must read the same "srmessage" key.
        myBundle.putSerializable("srmessage", message);
        intent.putExtras(myBundle);
        fragment.startActivity(intent);
    }
}
