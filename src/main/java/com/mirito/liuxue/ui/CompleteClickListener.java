/*
 * Forwards taps on the view it is attached to to activity.completeBtnClick, passing the tapped
 * view unchanged.
 */
package com.mirito.liuxue.ui;

import android.view.View;

class CompleteClickListener implements View.OnClickListener {
    final LoginEditPersonalActivity activity;

    CompleteClickListener(LoginEditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.completeBtnClick(v);
    }
}
