/*
 * List adapter for the draft screen, backed by a raw list set through setItems. The count is zero
 * while no list is set, and each row id is its position. Rows reuse recycled views: a ViewHolder
 * kept in the view's tag caches the title and date text views, and each row shows a draft's
 * category as its title and its summary in the date field.
 */
package com.mirito.liuxue.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirito.liuxue.R;
import com.mirito.liuxue.model.ListResult;

import java.util.List;

class DraftListAdapter extends BaseAdapter {

	final DraftListActivity activity;

	private List items;

	private Context context;

	public DraftListAdapter(DraftListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items != null ? this.items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListResult draft = (ListResult) items.get(position);
		ViewHolder holder = null;
		// Only a fresh view inflates the row layout and looks up its text views; recycled views
		// reuse the holder from their tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.draft_list_item, null);
			holder = new ViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.titleTextView);
			holder.dateView = (TextView) convertView.findViewById(R.id.dateTextView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (draft != null) {
			holder.titleView.setText(draft.getCategory());
			holder.dateView.setText(draft.getSummary());
		}

		return convertView;
	}
}
