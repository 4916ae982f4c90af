/*
 * On click, shows a dialog that lists activity.options through OptionAdapter, with
 * OptionSelectListener receiving the index of the tapped row.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.view.View;

class ChooseOptionListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;

	ChooseOptionListener(ItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).
				setAdapter(new OptionAdapter(this, activity, 
						android.R.layout.select_dialog_item, android.R.id.text1, activity.options), 
						new OptionSelectListener(this)).show();
	}

}
