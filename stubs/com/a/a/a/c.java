// Stands in for the Weibo SDK (Weibo is a social network service that can't be had): a Weibo user,
// read from the stub server's JSON.
package com.a.a.a;

import java.io.Serializable;

import org.json.JSONObject;

public class c implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String screenName, uid, avatar, description;
    private final int gender;

    public c(JSONObject o) {
        screenName = o.optString("screen_name", null);
        uid = o.optString("id", null);
        avatar = o.optString("profile_image_url", null);
        description = o.optString("description", null);
        gender = o.optInt("gender");
    }

    /** Screen name. */
    public String a() {
        return screenName;
    }

    /** User id. */
    public String b() {
        return uid;
    }

    /** Avatar URL. */
    public String c() {
        return avatar;
    }

    public String d() {
        return description;
    }

    /** 1 male, 2 female, 0 unknown. */
    public int e() {
        return gender;
    }
}
