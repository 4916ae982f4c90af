/*
 * Keeps the login session in a private preferences file: saveSession writes a token and an
 * absolute expiry time, and getAccessToken and isLoggedIn read them back, clearing the whole file
 * once the expiry has passed. A separate logged_in flag in the default preferences is set on save
 * and reset on clear, so the two stores change together.
 */
package com.mirito.liuxue.api2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class SessionHelper
{
    public static String getAccessToken( Context context )
    {
        SharedPreferences prefs = context.getSharedPreferences( "weibo-session", 0 );
        String accessToken = prefs.getString( "ACCESS_TOKEN", null );
        if ( accessToken != null )
        {
            // A token stored without an expiry reads -1 here, which is before any current time, so
            // the session is cleared and null is returned.
            long expired_at = getExpiresAt(context);
            long now = Calendar.getInstance().getTimeInMillis();
            if ( expired_at < now )
            {
                clearSession( context );
                return null;
            }
        }

        return accessToken;
    }

    public static long getExpiresAt( Context context )
    {
        SharedPreferences prefs = context.getSharedPreferences( "weibo-session", 0 );
        long expires = prefs.getLong( "EXPIRES_IN", -1 );
        return expires;
    }

    public static boolean isLoggedIn( Context context )
    {
        // The expiry is read before getAccessToken runs, and that call may clear the file. An
        // expired or missing token therefore makes the result false.
        long expires = getExpiresAt(context);
        long now = Calendar.getInstance().getTimeInMillis();
        return getAccessToken( context ) != null && expires > now;
    }

    public static boolean saveSession(com.a.a.d session, Context context )
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("logged_in", true).commit();
        SharedPreferences prefs = context.getSharedPreferences( "weibo-session", 0 );
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("ACCESS_TOKEN", session.a());
        // The value is later compared with current epoch milliseconds, so it is read as an
        // absolute time, not a duration.
        editor.putLong("EXPIRES_IN", session.b());

        return editor.commit();
    }

    public static void clearSession( Context context )
    {
        SharedPreferences prefs = context.getSharedPreferences( "weibo-session", 0 );
        SharedPreferences.Editor editor = prefs.edit();

        // clear removes every key in this file, not only the two that saveSession writes.
        editor.clear();
        editor.commit();
        
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("logged_in", false).commit();
    }
}
