/*
 * Caches the single label view of a tag row.
 */
package com.mirito.liuxue.adapter;

import android.widget.TextView;

class TextItemHolder {

    TextItemHolder(TextItemAdapter adapter) {
        this.adapter = adapter;
    }

    TextView label;
    final TextItemAdapter adapter;
}
