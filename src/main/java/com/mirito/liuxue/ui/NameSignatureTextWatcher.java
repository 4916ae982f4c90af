/*
 * Keeps activity.countText equal to maxLength minus the current length on every edit. The before
 * and after hooks are empty because only the new length matters.
 */
package com.mirito.liuxue.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of maxLength characters are left in the field being edited.
 */
class NameSignatureTextWatcher implements TextWatcher {
    final EditNameAndSignatureActivity activity;

    NameSignatureTextWatcher(EditNameAndSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: with maxLength 30 and 12 characters typed this shows 18, and text longer than
        // maxLength shows a negative count.
        activity.countText.setText(String.valueOf(activity.maxLength - s.length()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
