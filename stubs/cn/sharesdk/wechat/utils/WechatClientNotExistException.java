// Stands in for the ShareSDK Wechat error cn.sharesdk.wechat.utils.WechatClientNotExistException.
package cn.sharesdk.wechat.utils;

/** Share error: the Wechat client app is not installed. */
public class WechatClientNotExistException extends Throwable {

    private static final long serialVersionUID = 1L;

    public WechatClientNotExistException() {
        super("the Wechat client app is not installed");
    }
}
