/*
 * Saves the current post as a draft and closes the publish screen with the hide animation.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

import com.mirito.liuxue.R;
import com.mirito.liuxue.api.DraftCache;
import com.mirito.liuxue.model.ListResult;
import com.mirito.liuxue.api2.BitmapSaver;

import java.util.Date;

class SaveDraftListener implements
        android.content.DialogInterface.OnClickListener {
    final PublishActivity activity;

    SaveDraftListener(PublishActivity publishActivity) {
        super();
        activity = publishActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A draft reuses ListResult fields: category holds the text, items the image names,
        // replies the image paths and summary the save time; reading a draft back must use the
        // same mapping.
        ListResult drafts = new ListResult();
        String timeString = BitmapSaver
            .formatDate(new Date());
        drafts.setCategory(activity.contentEdit.getText().toString());
        drafts.setItems(activity.imageNames);
        drafts.setReplies(activity.imagePaths);
        drafts.setSummary(timeString);
        // The draft is saved before finish() so it is stored even though the screen goes away.
        DraftCache.saveDraft(activity, drafts);
        activity.finish();
        activity.overridePendingTransition(0, R.anim.edit_button_group_hide);
    }
}
