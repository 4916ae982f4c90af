/*
 * Holds one selectable row's icon, name and check box for reuse when the row is recycled.
 */
package com.mirito.liuxue.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ItemCheckHolder {
    
    ItemCheckHolder(ItemCheckAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView title;
    CheckBox checkBox;
    final ItemCheckAdapter adapter;
}
