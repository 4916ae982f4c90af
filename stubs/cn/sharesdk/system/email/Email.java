// Stands in for cn.sharesdk.system.email.Email, the ShareSDK platform for e-mail,
// which can't be had.
package cn.sharesdk.system.email;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {

    public static final String NAME = "Email";

    public static class ShareParams extends Platform.ShareParams {
    }

    public Email(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** The mail app sends as the user's own mailbox; no platform account is needed. */
    @Override
    protected boolean needsAccount() {
        return false;
    }
}
