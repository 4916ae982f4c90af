/*
 * Routes the choice made in the avatar dialog: item 0 calls the owning activity's takePhoto, item
 * 1 calls its pickFromGallery, and any other index does nothing.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class AvatarPickListener implements DialogInterface.OnClickListener {
	
	final UserInfoClickListener parent;
	
	AvatarPickListener(UserInfoClickListener owner) {
		parent = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			parent.activity.takePhoto();
			break;
		case 1:
			parent.activity.pickFromGallery();
			break;
		default:
			break;
		}
	}
}
