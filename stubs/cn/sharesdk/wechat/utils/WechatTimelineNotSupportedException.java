// Stands in for the ShareSDK Wechat error
// cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException.
package cn.sharesdk.wechat.utils;

/** Share error: the installed Wechat client cannot share to Moments. */
public class WechatTimelineNotSupportedException extends Throwable {

    private static final long serialVersionUID = 1L;

    public WechatTimelineNotSupportedException() {
        super("the installed Wechat client cannot share to Moments");
    }
}
