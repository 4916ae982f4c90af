/*
 * Negative button of the logout dialog: it only cancels the dialog, so no session, preference or
 * view state changes.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

/**
 * Cancel button click listener for logout dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    
    CancelClickListener(SettingsClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
    
    final SettingsClickListener owner;
    
}
