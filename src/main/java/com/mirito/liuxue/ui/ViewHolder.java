/*
 * Holds a draft row's title and date views, kept in the row view's tag.
 */
package com.mirito.liuxue.ui;

import android.widget.TextView;

class ViewHolder {

	ViewHolder(DraftListAdapter adapter) {
		this.adapter = adapter;
	}

	TextView titleView;

	TextView dateView;

	final DraftListAdapter adapter;

}
