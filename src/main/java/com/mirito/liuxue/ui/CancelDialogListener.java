/*
 * Cancels the dialog whose button was pressed and changes nothing else on the activity.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class CancelDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final android.app.Activity activity;

    CancelDialogListener(android.app.Activity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
