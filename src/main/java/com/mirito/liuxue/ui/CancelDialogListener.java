package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class CancelDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelDialogListener(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
