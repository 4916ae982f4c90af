// Stands in for the Weibo SDK (Weibo is a social network service that can't be had): a status,
// read from the stub server's JSON.
package com.a.a.a;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class b implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final Date created;
    private final String text, thumbnail, picture, reposts, comments;
    private final c user;
    private final b retweeted;

    public b(JSONObject o) {
        id = o.optLong("id");
        created = new Date(o.optLong("created_at"));
        text = o.optString("text", null);
        thumbnail = o.optString("thumbnail_pic", null);
        picture = o.optString("original_pic", null);
        reposts = String.valueOf(o.optLong("reposts_count"));
        comments = String.valueOf(o.optLong("comments_count"));
        JSONObject u = o.optJSONObject("user");
        user = u == null ? null : new c(u);
        JSONObject r = o.optJSONObject("retweeted_status");
        retweeted = r == null ? null : new b(r);
    }

    /** Created time. */
    public Date a() {
        return created;
    }

    public String c() {
        return text;
    }

    /** Thumbnail picture URL, or null. */
    public String g() {
        return thumbnail;
    }

    /** Picture URL, or null when the status has none. */
    public String h() {
        return picture;
    }

    /** The author. */
    public c i() {
        return user;
    }

    /** The retweeted status, or null. */
    public b j() {
        return retweeted;
    }

    /** Repost count. */
    public String k() {
        return reposts;
    }

    /** Comment count. */
    public String l() {
        return comments;
    }

    public long e() {
        return id;
    }
}
