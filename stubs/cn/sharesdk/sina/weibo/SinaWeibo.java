// Stands in for cn.sharesdk.sina.weibo.SinaWeibo, the ShareSDK platform for Sina Weibo,
// which can't be had.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
