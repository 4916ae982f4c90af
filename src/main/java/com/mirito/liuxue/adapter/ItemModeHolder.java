package com.mirito.liuxue.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a Message row's child views, filled once when the row view is inflated.
 */
class ItemModeHolder {

    ItemModeHolder(ItemModeAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    RelativeLayout container;
    ImageView badge;
    TextView title;
    TextView subtitle;
    TextView author;
    TextView date;
    TextView count;
    final ItemModeAdapter adapter;
}
