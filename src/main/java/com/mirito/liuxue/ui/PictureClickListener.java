/*
 * Opens the picture viewer for one image of the shown message, passing the whole message
 * serialized plus the tapped image's position.
 */
package com.mirito.liuxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PictureClickListener implements View.OnClickListener {
	
	final ItemDetailActivity activity;
	
	private final String imageUrl;
	private final int position;

	PictureClickListener(ItemDetailActivity activity, String imageUrl, int position) {
		this.activity = activity;
		this.imageUrl = imageUrl;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A null URL makes the click do nothing. The URL is only checked here, never sent.
		if(imageUrl != null){
			Intent intent = new Intent(activity,ShowPictureActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("srmessage", activity.message);
			intent.putExtra("position", position);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}

}
