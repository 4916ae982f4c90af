/*
 * Passes 3 as oauthBy; all other behaviour comes from PlatformLoginListener.
 */
package com.mirito.liuxue.ui;

/**
 * 腾讯微博 login (oauthBy 3).
 */
class TencentActionListener extends PlatformLoginListener {
    TencentActionListener(LoginActivity activity) {
        super(activity, 3);
    }
}
