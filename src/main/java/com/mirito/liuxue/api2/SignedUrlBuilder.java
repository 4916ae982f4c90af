/*
 * Builds request URLs by passing a path, the device id and a device info line to
 * EncodeHelper.encodeUri, then appending the result to one of two fixed base URLs. buildUrl and
 * buildBackupUrl differ only in that base. Both reach buildSignedUrl, which is synchronized on the
 * class, so calls run one at a time.
 */
package com.mirito.liuxue.api2;

import android.os.Build;

import com.baidu.mapapi.GeoPoint;
import com.hualong.framework.log.Logger;
import com.garviDor.EncodeHelper;
import com.mirito.liuxue.MyApplication;

public class SignedUrlBuilder
{
    
    public static String buildUrl(String url)
    {
        String baseUrl = "http://api.campus.example:18516/";
        
        return buildSignedUrl(url, baseUrl);
    }

    private synchronized static String buildSignedUrl(String url, String baseUrl)
    {
        Logger.info("JniEncode", "URL: " + url );
        // Without a known location both coordinates stay 0. Otherwise they are the GeoPoint's
        // microdegree integers, so 39.915 degrees becomes 39915000.
        int latitude = 0;
        int longitude = 0; 
        GeoPoint location = MyApplication.getLocation();
        if ( location != null)
        {
            latitude = location.getLatitudeE6();
            longitude = location.getLongitudeE6();
        }
        // Only the OS release, app version and coordinates vary; the client name and vendor are
        // fixed strings.
        String info = String.format("Model: Android; Software Version: %s; Client Version: %s-Android-%s-%s; Lat: %d; Lon: %d"
                , Build.VERSION.RELEASE, "CampusClient", MyApplication.getAppInfo().getVersion(), "SampleVendor", latitude, longitude );
        String deviceId = MyApplication.getAppInfo().getDeviceId();
        Logger.info("JniEncode", "DEVICE_INFO: " + info );
        Logger.info("JniEncode", "DEVICE_ID: " + deviceId );
        
        String param = EncodeHelper.encodeUri(url, deviceId, info);
        
        // The encoded part is appended with no separator, so each base URL carries its own
        // trailing slash.
        String encodeStr = baseUrl + param;

        Logger.info("JniEncode", "ENCODE URL: " + encodeStr );
        return encodeStr;
    }
    
    public synchronized static  String buildBackupUrl(String url)
    {
        String baseUrl = "http://api.campus.example:18016/";
        
        return buildSignedUrl(url, baseUrl);
    }
}
