// Stands in for the ShareSDK listener interface (cn.sharesdk.framework.PlatformActionListener).
package cn.sharesdk.framework;

import java.util.HashMap;

/** Answers of a Platform, called on the main looper; action is one of Platform.ACTION_*. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
