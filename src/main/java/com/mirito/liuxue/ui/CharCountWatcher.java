/*
 * Keeps ShareActivity's counter text in step with the content field against a 140-character limit,
 * recomputed on each text change. Under the limit the remaining count is shown in black, and past
 * it the overflow is shown in red with the exceeded string.
 */
package com.mirito.liuxue.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.mirito.liuxue.R;

/**
 * Text counter watcher with tips text.
 */
class CharCountWatcher implements TextWatcher {
	
    CharCountWatcher(ShareActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateCounter();
    }
    
    private void updateCounter() {
        // Measures the whole field each time, not just the change. For example, 150 characters
        // give remain -10, shown as 10 in red, and exactly 140 give 0 in black.
        int remain = 140 - activity.contentEdit.getText().length();
        String text = null;
        
        if (remain < 0) {
            text = String.format(activity.getString(R.string.weibo_char_counter_exceeded), String.valueOf(Math.abs(remain)));
            activity.counterText.setText(text);
            activity.counterText.setTextColor(Color.RED);
        } else {
            text = String.format(activity.getString(R.string.weibo_char_counter), String.valueOf(Math.abs(remain)));
            activity.counterText.setText(text);
            activity.counterText.setTextColor(Color.BLACK);
        }
    }
    
    final ShareActivity activity;
    
}
