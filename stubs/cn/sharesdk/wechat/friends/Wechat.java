// Stands in for cn.sharesdk.wechat.friends.Wechat, the ShareSDK platform for Wechat friends,
// which can't be had.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /** Sharing needs the Wechat client app (com.tencent.mm) on the device. */
    @Override
    protected Throwable checkClient() {
        return isClientInstalled("com.tencent.mm") ? null : new WechatClientNotExistException();
    }
}
