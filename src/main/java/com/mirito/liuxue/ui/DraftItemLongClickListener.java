package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DraftItemLongClickListener implements AdapterView.OnItemLongClickListener {

		final DraftListActivity activity;

		DraftItemLongClickListener(DraftListActivity activity){
			this.activity = activity;
		}
		
		/**
		 * Opens an item dialog for this position. Returning true consumes the long press, so no
		 * click follows.
		 */
		@Override
		public boolean onItemLongClick(AdapterView parent, View view,
                                       int position, long id) {
			new AlertDialog.Builder(activity)
			.setItems(2131296256, new DraftDialogClickListener(this, position)).show();
			return true;
		}

		
}
