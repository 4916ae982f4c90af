package com.mirito.liuxue.ui;

/**
 * One row of the post options dialog: a label and an icon, both resource ids.
 */
class DialogOption {

    final ItemDetailActivity activity;

    final int label;

    final int iconRes;

    DialogOption(ItemDetailActivity activity, int label, int iconRes) {
        this.activity = activity;
        this.label = label;
        this.iconRes = iconRes;
    }
}
