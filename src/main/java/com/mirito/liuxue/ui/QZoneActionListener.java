/*
 * Passes 2 as the oauthBy code stored with the account.
 */
package com.mirito.liuxue.ui;

/**
 * QQ空间 login (oauthBy 2).
 */
class QZoneActionListener extends PlatformLoginListener {
    QZoneActionListener(LoginActivity activity) {
        super(activity, 2);
    }
}
