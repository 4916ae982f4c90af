/*
 * Turns the chosen dialog item into a camera capture or a gallery pick on the publish screen.
 */
package com.mirito.liuxue.ui;

import android.content.DialogInterface;

class PickImageItemListener implements DialogInterface.OnClickListener {
    final PickImageClickListener parent;

    PickImageItemListener(PickImageClickListener pickImageClickListener) {
        super();
        parent = pickImageClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 starts the camera and index 1 the gallery; any other index does nothing, so the
        // array order must stay as it is.
        switch (which) {
            case 0:
                parent.activity.captureFromCamera();
                break;
            case 1:
                parent.activity.pickFromGallery();
                break;
        }
    }
}
