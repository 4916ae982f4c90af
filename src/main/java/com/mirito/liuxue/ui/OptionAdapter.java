/*
 * Renders each entry of the detail screen's options in the chooser dialog as 18sp text with its
 * icon on the left.
 */
package com.mirito.liuxue.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class OptionAdapter extends ArrayAdapter<DialogOption> {

	final ChooseOptionListener owner;
	
	OptionAdapter(ChooseOptionListener owner, Context context, int resource,
			int textViewResourceId, DialogOption[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.owner = owner;
	}
	
	@Override
    public View getView(int i, View convertView, ViewGroup parent) {
		View dialogItem = super.getView(i, convertView, parent);
        TextView view = (TextView) dialogItem.findViewById(android.R.id.text1);
        // Label and icon come from owner.activity.options by position, not from getItem.
        // ChooseOptionListener passes that same array to the constructor, so the two stay in step.
        view.setText(owner.activity.options[i].label);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setCompoundDrawablesWithIntrinsicBounds(owner.activity.options[i].iconRes, 0, 0, 0);
        // 10dp converted to pixels
        int dipPadding = (int) (10 * owner.activity.getResources().getDisplayMetrics().density + 0.5f);
        view.setCompoundDrawablePadding(dipPadding);
        return dialogItem;
    }
	
}
