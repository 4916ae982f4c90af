/*
 * Maps the checked radio id onto activity.selectedGender each time the gender group's selection
 * changes.
 */
package com.mirito.liuxue.ui;

import android.widget.RadioGroup;

import com.mirito.liuxue.R;

/**
 * Keeps activity.selectedGender in step with the radio buttons: 1 male, 2 female, 0 none.
 */
class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoginEditPersonalActivity activity;

    GenderCheckListener(LoginEditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioMale) {
            activity.selectedGender = 1;
        } else if (checkedId == R.id.radioFemale) {
            activity.selectedGender = 2;
        } else {
            // Any other id lands here, including -1, which RadioGroup reports when the check is
            // cleared.
            activity.selectedGender = 0;
        }
    }
}
