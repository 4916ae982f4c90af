package com.mirito.liuxue.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the comment input. The send button stays usable for any text, so that
 * CommentSendListener can answer an empty reply with its message.
 */
class CommentTextWatcher implements TextWatcher {

    final ItemDetailActivity activity;

    CommentTextWatcher(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
