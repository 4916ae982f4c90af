/*
 * On a long press over a draft row, shows a dialog listing the dialog_delete_draft options, with
 * DraftDialogClickListener acting on the pressed position. Returning true consumes the long press,
 * so no ordinary click follows.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.mirito.liuxue.R;

class DraftItemLongClickListener implements AdapterView.OnItemLongClickListener {

		final DraftListActivity activity;

		DraftItemLongClickListener(DraftListActivity activity){
			this.activity = activity;
		}
		
		@Override
		public boolean onItemLongClick(AdapterView parent, View view,
                                       int position, long id) {
			new AlertDialog.Builder(activity)
			.setItems(R.array.dialog_delete_draft, new DraftDialogClickListener(this, position)).show();
			return true;
		}

		
}
