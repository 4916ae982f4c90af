/*
 * Holds one teacher row's icon, name and signature views for reuse across binds.
 */
package com.mirito.liuxue.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {

    ImageTextHolder(ImageTextAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView title;
    TextView subtitle;
    final ImageTextAdapter adapter;
}
