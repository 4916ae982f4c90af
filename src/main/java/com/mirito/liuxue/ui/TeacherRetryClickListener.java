/*
 * Load-more footer handler: it clears the loading flag so the next page is appended, and requests
 * the page after the last loaded item's id.
 */
package com.mirito.liuxue.ui;

import android.view.View;

import com.hualong.framework.log.Logger;

/**
 * Load more click listener, continues after the last loaded item.
 */
class TeacherRetryClickListener implements View.OnClickListener {
    
    TeacherRetryClickListener(TeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	try {
    		activity.loading = false;
    		String itemId = activity.getLastItemId(activity.items);
    		activity.loadPage(itemId);
    	} catch (Exception e) {
    		// A failure while reading the last id or starting the load is only logged, so the tap
    		// has no visible effect.
    		Logger.error(activity.tag, "", e);
    	}
    }
    
    final TeacherActivity activity;
    
}
