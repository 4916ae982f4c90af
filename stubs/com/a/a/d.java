// Stands in for the Weibo SDK (Weibo is a social network service that can't be had): an access
// token as the stub server's token endpoint gives it.
package com.a.a;

public class d {

    private final String token;
    private final long expiresAt;

    public d(String token, long expiresAtMillis) {
        this.token = token;
        this.expiresAt = expiresAtMillis;
    }

    /** The access token. */
    public String a() {
        return token;
    }

    /** When the token expires: an absolute time in ms. */
    public long b() {
        return expiresAt;
    }
}
