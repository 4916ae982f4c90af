/*
 * Opens a tapped draft in PublishActivity for editing, passing its list position and the draft
 * object as extras. It starts for a result with request code 0, so the outcome comes back to
 * DraftListActivity; null rows are ignored.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.ListResult;

class DraftItemClickListener implements AdapterView.OnItemClickListener {

	final DraftListActivity activity;

	DraftItemClickListener(DraftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ListResult draft = (ListResult) parent.getItemAtPosition(position);
		if (draft != null) {
			Intent intent = new Intent(activity, PublishActivity.class);
			intent.putExtra("com.mirito.szrbdraft_position", position);
			intent.putExtra("com.mirito.szrbdraft_item", draft);
			activity.startActivityForResult(intent, 0);

		}
	}
}
