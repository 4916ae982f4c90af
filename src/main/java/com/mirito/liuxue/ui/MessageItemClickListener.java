package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.model.Message;
import com.mirito.liuxue.model.Teacher;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final InteractionListFragment fragment;
	
	MessageItemClickListener(InteractionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = null;
		intent = new Intent(fragment.getActivity(),ItemDetailActivity.class);
		// Lists of post type 1 hold Teacher items, and the name is passed as the message id. Other
		// types hold Message, which is passed whole with the from-teacher flag. An item of the
		// other type throws ClassCastException.
		if (fragment.postType == 1) {
			intent.putExtra("com.mirito.szrb.message_id", ((Teacher)parent.getItemAtPosition(position)).getName());
		} else {
			Message m = (Message) parent.getItemAtPosition(position);
			
			Bundle bundle = new Bundle();    
			bundle.putSerializable("srmessage", m);
			intent.putExtras(bundle);  
			
			intent.putExtra("com.mirito.szrbis_from_teacher",true);
		}
		fragment.startActivity(intent);
	}

}
