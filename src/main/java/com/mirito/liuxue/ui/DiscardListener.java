/*
 * Closes the publish screen without saving a draft and plays the edit-button-group hide animation
 * as it closes.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

import com.mirito.liuxue.R;

class DiscardListener implements android.content.DialogInterface.OnClickListener {
    final PublishActivity activity;

    DiscardListener(PublishActivity publishActivity) {
        super();
        activity = publishActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The exit animation is set right after finish(), so it replaces the default transition
        // for this close.
        activity.finish();
        activity.overridePendingTransition(0, R.anim.edit_button_group_hide);
    }
}
