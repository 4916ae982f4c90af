// Stands in for cn.sharesdk.renren.Renren, the ShareSDK platform for Renren,
// which can't be had.
package cn.sharesdk.renren;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Renren extends Platform {

    public static final String NAME = "Renren";

    public Renren(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
