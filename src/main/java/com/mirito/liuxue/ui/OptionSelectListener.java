/*
 * Forwards the tapped dialog row to activity.selectOption for rows 0 to 4. Any other index is
 * ignored, so a sixth option would do nothing when tapped.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class OptionSelectListener implements DialogInterface.OnClickListener {
	
	final ChooseOptionListener owner;
	
	OptionSelectListener(ChooseOptionListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			owner.activity.selectOption(0);
			break;
		case 1:
			owner.activity.selectOption(1);
			break;
		case 2:
			owner.activity.selectOption(2);
			break;
		case 3:
			owner.activity.selectOption(3);
			break;
		case 4:
	        owner.activity.selectOption(4);
	        break;
		default:
			break;
		}
	}

}
