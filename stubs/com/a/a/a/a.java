// Stands in for the Weibo SDK (Weibo is a social network service that can't be had): a comment on
// a status, read from the stub server's JSON.
package com.a.a.a;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class a implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String author, text;
    private final Date created;

    public a(JSONObject o) {
        JSONObject u = o.optJSONObject("user");
        author = u == null ? null : u.optString("screen_name", null);
        created = new Date(o.optLong("created_at"));
        text = o.optString("text", null);
    }

    /** The author's screen name. */
    public String a() {
        return author;
    }

    public Date b() {
        return created;
    }

    public String c() {
        return text;
    }
}
