/*
 * Copies a check box's new state into the verified flag of the UserInfo bound to that row when the
 * listener was attached.
 */
package com.mirito.liuxue.adapter;

import android.widget.CompoundButton;

import com.mirito.liuxue.model.UserInfo;

class ItemCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setVerified(isChecked);
    }

    final ItemCheckAdapter adapter;
    private final UserInfo item;
    
    ItemCheckChangeListener(ItemCheckAdapter adapter, UserInfo item) {
        this.adapter = adapter;
        this.item = item;
    }
}
