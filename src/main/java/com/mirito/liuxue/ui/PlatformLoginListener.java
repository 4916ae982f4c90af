/*
 * Receives a share platform's login outcome. On success it copies the account from the platform's
 * map into LoginActivity and posts THIRD_PARTY_OK, which LoginHandler turns into a
 * ThirdPartyLoginTask. Errors post -1 and cancels post 0, and LoginHandler's default branch treats
 * both as a failed login. Subclasses only fix oauthBy.
 */
package com.mirito.liuxue.ui;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * Takes the account a share platform reports into the activity's third-party fields, with the
 * platform's oauthBy code, and hands it to activity.handler.
 */
class PlatformLoginListener implements PlatformActionListener {
    final LoginActivity activity;
    final int oauthBy;

    PlatformLoginListener(LoginActivity activity, int oauthBy) {
        this.activity = activity;
        this.oauthBy = oauthBy;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        activity.oauthBy = oauthBy;
        activity.platformUserId = (String) res.get("id");
        activity.nickname = (String) res.get("nickname");
        activity.avatarUrl = (String) res.get("icon");
        Object gender = res.get("gender");
        // Maps m to 1 and f to 2; anything else, including a missing key, becomes 0.
        activity.gender = "m".equals(gender) ? 1 : "f".equals(gender) ? 2 : 0;
        activity.description = (String) res.get("description");
        // Posted last, so the task started from the handler reads fields that are already filled
        // in.
        activity.handler.sendEmptyMessage(LoginHandler.THIRD_PARTY_OK);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        activity.handler.sendEmptyMessage(-1);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        activity.handler.sendEmptyMessage(0);
    }
}
