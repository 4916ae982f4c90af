package com.mirito.liuxue.api2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader
{
    /** Decodes the file with a power-of-two sample size so that its longer side is at most maxSide; null if it does not decode. */
    public static Bitmap loadScaled(String path, float maxSide)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0)
        {
            return null;
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > maxSide)
        {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /** Decodes the stream with the largest power-of-two sample size that still covers width x height. */
    public static Bitmap loadScaled(InputStream input, int width, int height) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) != -1; )
        {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height)
        {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }

    public static Bitmap loadBitmap(String path)
    {
        return BitmapFactory.decodeFile(path);
    }

    /** Re-encodes the bitmap as JPEG at the given quality and decodes the result. */
    public static Bitmap compress(Bitmap bitmap, int quality)
    {
        if (bitmap == null)
        {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
