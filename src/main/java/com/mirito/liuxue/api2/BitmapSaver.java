/*
 * Static helpers for text and images. decode parses a server time string and hands it to
 * formatTime for relative wording. formatHtml escapes text and wraps matches of the URL pattern in
 * links. The bitmap methods fix EXIF rotation, draw views into white-backed bitmaps, stack up to
 * three bitmaps and write JPEG files. captureMeasuredView re-measures a view and then delegates to
 * captureView, so both share the zero-size rule. The only static field is the compiled pattern,
 * and no method needs another to run first.
 */
package com.mirito.liuxue.api2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;

import com.hualong.framework.StorageConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapSaver
{
    private static final Pattern URL = Pattern.compile("(?:https?://|www\\.)[\\w\\-.~:/?#@!$&+,;=%]+");

    /** Turns a "yyyy-MM-dd HH:mm:ss" time into display text; text that does not parse is returned as is. */
    public static String decode(String time)
    {
        if (time == null)
        {
            return null;
        }
        try
        {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads.
            return formatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        }
        catch (ParseException e)
        {
            return time;
        }
    }

    /** "刚刚", "N分钟前" or "N小时前" within a day, else "MM-dd HH:mm". */
    public static String formatTime(Date date)
    {
        if (date == null)
        {
            return null;
        }
        // Integer division truncates, so 59.9 minutes counts as 59. A time in the future gives a
        // negative count and falls into "刚刚".
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1)
        {
            return "刚刚";
        }
        if (minutes < 60)
        {
            return minutes + "分钟前";
        }
        if (minutes < 24 * 60)
        {
            // Example: 150 minutes gives 150 / 60 = 2, so "2小时前".
            return (minutes / 60) + "小时前";
        }
        // Past one day the year is left out of the text.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String formatDate(Date date)
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** Escapes the text, keeping its <br> line breaks, and links the web addresses in it. */
    public static String formatHtml(String text)
    {
        StringBuilder html = new StringBuilder();
        // Limit -1 keeps trailing empty parts, so "a<br>" gives ["a", ""] and the final <br> is
        // written back. Only the exact lowercase "<br>" splits; any other spelling is escaped as
        // text.
        String[] lines = text.split("<br>", -1);
        for (int i = 0; i < lines.length; i++)
        {
            if (i > 0)
            {
                // The break goes between parts, never before the first, so the output has as many
                // <br> as the input.
                html.append("<br>");
            }
            Matcher m = URL.matcher(lines[i]);
            int last = 0;
            while (m.find())
            {
                String url = TextUtils.htmlEncode(m.group());
                html.append(TextUtils.htmlEncode(lines[i].substring(last, m.start())))
                    .append("<a href=\"").append(url.startsWith("www.") ? "http://" + url : url)
                    .append("\">").append(url).append("</a>");
                last = m.end();
            }
            // Escapes the text after the last match, or the whole line when nothing matched.
            html.append(TextUtils.htmlEncode(lines[i].substring(last)));
        }
        return html.toString();
    }

    /** Rotates the bitmap by the EXIF orientation of the file at path. */
    public static Bitmap correctOrientation(Bitmap bitmap, String path)
    {
        if (bitmap == null)
        {
            return null;
        }
        int degrees;
        try
        {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
            {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                // Mirrored and transposed orientations also land here, so only plain 90, 180 and
                // 270 rotations are applied.
                default: return bitmap;
            }
        }
        catch (IOException e)
        {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 the result has width and height swapped. The input bitmap is returned as
        // is when no rotation applies.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(Context context, float dp)
    {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. Example: 3 dp at
        // density 1.5 gives 4.5 + 0.5, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Draws the view at its current size on white; null at zero size. */
    public static Bitmap captureView(View view)
    {
        // Before its first layout a view reports zero size, and Bitmap.createBitmap rejects zero
        // dimensions.
        if (view.getWidth() <= 0 || view.getHeight() <= 0)
        {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first so transparent areas of the view come out white, not
        // transparent.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Measures and lays out the view at its current width with the height its content needs, then draws it. */
    public static Bitmap captureMeasuredView(View view)
    {
        // If the view has not been laid out, width is 0 and captureView returns null.
        int width = view.getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The view itself is laid out at the new height, keeping its left and top.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + view.getMeasuredHeight());
        return captureView(view);
    }

    /** Stacks the non-null bitmaps top to bottom, centred on white; null if all are null. */
    public static Bitmap merge(Bitmap top, Bitmap middle, Bitmap bottom)
    {
        Bitmap[] parts = { top, middle, bottom };
        int width = 0;
        int height = 0;
        for (Bitmap part : parts)
        {
            if (part != null)
            {
                // Example: parts 100x20, null and 80x30 give a 100x50 result.
                width = Math.max(width, part.getWidth());
                height += part.getHeight();
            }
        }
        if (height == 0)
        {
            return null;
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (Bitmap part : parts)
        {
            if (part != null)
            {
                // The float offset can be half a pixel: a 75-wide part in a 100-wide result is
                // drawn at x = 12.5.
                canvas.drawBitmap(part, (width - part.getWidth()) / 2f, y, null);
                y += part.getHeight();
            }
        }
        return merged;
    }

    /** Writes the bitmap as JPEG under the given name into the image folder and returns its absolute path. */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) throws IOException
    {
        File dir = new File(StorageConfig.getImageDir());
        // If the folder cannot be made, FileOutputStream throws FileNotFoundException to the
        // caller. A file with the same name is overwritten.
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        try
        {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        finally
        {
            // The stream is closed even when compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
