// Stands in for cn.sharesdk.tencent.weibo.TencentWeibo, the ShareSDK platform for Tencent Weibo,
// which can't be had.
package cn.sharesdk.tencent.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class TencentWeibo extends Platform {

    public static final String NAME = "TencentWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }

    public TencentWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
