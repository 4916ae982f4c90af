/*
 * Opens ForumDetailActivity for a tapped forum row, passing the row's Tag as a Serializable in a
 * Bundle under com.mirito.szrbtag. The cast assumes the list adapter holds Tag items.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Tag;

class ForumItemClickListener implements AdapterView.OnItemClickListener {

	final ForumActivity activity;
	
	ForumItemClickListener(ForumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Tag tag = (Tag) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, ForumDetailActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("com.mirito.szrbtag", tag);
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
