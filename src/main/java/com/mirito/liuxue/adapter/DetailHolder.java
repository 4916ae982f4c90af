/*
 * Caches one comment row's child views, so DetailItemAdapter looks them up once per inflated row
 * and not on every bind.
 */
package com.mirito.liuxue.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class DetailHolder {

    DetailHolder() {
        
    }
    ImageView icon;
    RelativeLayout container;
    ImageView badge;
    TextView title;
    TextView subtitle;
    TextView author;
    TextView date;    
}
