/*
 * Passes 4 as the oauthBy code that ThirdPartyLoginTask uploads.
 */
package com.mirito.liuxue.ui;

/**
 * 人人网 login (oauthBy 4).
 */
class RenrenActionListener extends PlatformLoginListener {
    RenrenActionListener(LoginActivity activity) {
        super(activity, 4);
    }
}
