package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;

/**
 * 列表点击事件
 * 
 */
class UserItemClickListener implements AdapterView.OnItemClickListener {
	final UserItemListFragment fragment;

	UserItemClickListener(UserItemListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Type 2 rows are Teacher objects and send their name as the message id. Other rows send the
	 * whole Message as a Serializable, and type 0 also sets the collection flag.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), ItemDetailActivity.class);

		if (fragment.type == 2) {
			Teacher teacher = (Teacher) parent.getItemAtPosition(position);
			intent.putExtra("com.mirito.szrb.message_id", teacher.getName());
		} else {
			Message info = (Message) parent.getItemAtPosition(position);
			Bundle b = new Bundle();
			b.putSerializable("srmessage", info);
			if(fragment.type == 0){
				intent.putExtra("com.mirito.szrbis_my_collection", true);
			}
			intent.putExtras(b);
		}
		fragment.startActivity(intent);
	}
}
