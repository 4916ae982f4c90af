// Stands in for the ShareSDK entry point (cn.sharesdk.framework.ShareSDK), which can't be had.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Hands out the platforms by their NAME. */
public class ShareSDK {

    private static Context appContext;

    /** Keeps the application context for the platforms. */
    public static void initSDK(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** Releases the kept context; the signed-in accounts stay stored. */
    public static void stopSDK(Context context) {
        appContext = null;
    }

    /** A platform by its NAME, or null for a name no platform has. */
    public static Platform getPlatform(Context context, String name) {
        Context ctx = context != null ? context : appContext;
        if (Renren.NAME.equals(name)) {
            return new Renren(ctx);
        } else if (QZone.NAME.equals(name)) {
            return new QZone(ctx);
        } else if (TencentWeibo.NAME.equals(name)) {
            return new TencentWeibo(ctx);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(ctx);
        } else if (Email.NAME.equals(name)) {
            return new Email(ctx);
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat(ctx);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(ctx);
        }
        return null;
    }
}
