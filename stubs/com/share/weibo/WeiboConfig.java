// Stands in for the Weibo SDK's client (Weibo is a social network service that can't be had): it
// talks HTTP to the stub server's Weibo side at http://weibo.example/ for the sign-in, the user,
// the timeline, comments and uploads.
package com.share.weibo;

import com.a.a.a.a;
import com.a.a.a.b;
import com.a.a.a.c;
import com.a.a.d;
import com.hualong.framework.BaseApplication;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeiboConfig {

    public static String authorizeUrl = "http://weibo.example/oauth2/authorize";
    public static String clientId = "campus-client";

    private static final String API = "http://weibo.example/";
    private static WeiboConfig instance;

    /** The token of the last accessToken() call. */
    private String token;

    public static synchronized WeiboConfig getInstance() {
        if (instance == null) {
            instance = new WeiboConfig();
        }
        return instance;
    }

    /** Exchanges the code from the sign-in redirect for a token. */
    public d accessToken(String code) throws Exception {
        JSONObject o = new JSONObject(call("POST", "oauth2/access_token",
                "client_id=" + enc(clientId) + "&grant_type=authorization_code&code=" + enc(code), null));
        token = o.getString("access_token");
        return new d(token, o.getLong("expires_at"));
    }

    /** The signed-in user. */
    public c user(String token) throws Exception {
        return new c(new JSONObject(call("GET", "2/users/show.json", "access_token=" + enc(token), null)));
    }

    /** Statuses of these uids and of the token's own user, newest first, 20 a page; page from 1. */
    public List<b> timeline(String token, String[] uids, int page) throws Exception {
        String ids = uids == null ? "" : String.join(",", uids);
        JSONArray rows = new JSONObject(call("GET", "2/statuses/timeline.json", "access_token=" + enc(token)
                + "&uids=" + enc(ids) + "&page=" + page + "&count=20", null)).getJSONArray("statuses");
        List<b> list = new ArrayList<b>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new b(rows.getJSONObject(i)));
        }
        return list;
    }

    public List<a> comments(String token, long statusId) throws Exception {
        JSONArray rows = new JSONObject(call("GET", "2/comments/show.json",
                "access_token=" + enc(token) + "&id=" + statusId, null)).getJSONArray("comments");
        List<a> list = new ArrayList<a>();
        for (int i = 0; i < rows.length(); i++) {
            list.add(new a(rows.getJSONObject(i)));
        }
        return list;
    }

    /** Posts a status with the picture as the signed-in user. */
    public void upload(String text, File image) throws Exception {
        byte[] picture = Files.readAllBytes(image.toPath());
        String t = token;
        if (t == null) {
            t = BaseApplication.getInstance().getSharedPreferences("weibo-session", 0).getString("ACCESS_TOKEN", null);
        }
        call("POST", "2/statuses/upload.json", "access_token=" + enc(t) + "&status=" + enc(text), picture);
    }

    /** One request; a status other than 200 throws with the answer ({"error":"..."}) in the message. */
    private static String call(String method, String path, String query, byte[] body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(API + path + "?" + query).openConnection();
        con.setRequestMethod(method);
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = con.getOutputStream();
            out.write(body);
            out.close();
        }
        int status = con.getResponseCode();
        InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
        String answer = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
        if (in != null) {
            in.close();
        }
        if (status != 200) {
            throw new Exception("HTTP " + status + " " + answer);
        }
        return answer;
    }

    private static String enc(String s) throws Exception {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }
}
