// Stands in for cn.sharesdk.wechat.moments.WechatMoments, the ShareSDK platform for Wechat Moments,
// which can't be had.
package cn.sharesdk.wechat.moments;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }

    public WechatMoments(Context context) {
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
