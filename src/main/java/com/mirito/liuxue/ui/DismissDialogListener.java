/*
 * Negative button of the picture viewer's delete prompt; it only cancels the dialog, so the viewer
 * stays open and no result is set.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    
    DismissDialogListener(PictureActionClickListener listener) {
        this.owner = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
    final PictureActionClickListener owner;
    
}
