/*
 * Positive button of the picture viewer's delete prompt: it returns RESULT_OK with the activity's
 * picturePath under the com.mirito.szrbpath extra and closes the viewer, so the calling screen
 * receives the path in its result.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    
    ConfirmDeleteListener(PictureActionClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent data = new Intent();
        data.putExtra("com.mirito.szrbpath", owner.activity.picturePath);
        owner.activity.setResult(Activity.RESULT_OK, data);
        owner.activity.finish();
    }
    
    final PictureActionClickListener owner;
    
}
