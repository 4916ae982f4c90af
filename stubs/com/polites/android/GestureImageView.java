// Stands in for com.polites.android.GestureImageView (a zoomable image view library that no
// registry serves): an own small ImageView with pinch zoom and drag panning.
package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows its drawable centred at its intrinsic size times the scale. A picture starts at the scale
 * that fits it whole in the view (never above 1). Two fingers zoom between that starting scale and
 * MAX_SCALE around the pinch centre; one finger pans a zoomed image. The
 * gestures are read in dispatchTouchEvent, before any OnTouchListener, so they keep working when
 * a listener consumes the touches.
 */
public class GestureImageView extends ImageView {

    private static final float MAX_SCALE = 5f;

    private ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private float startingScale = 1f;
    private float scale = startingScale;
    /** Offset of the image centre from the view centre, in view pixels. */
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        updateMatrix();
    }

    public float getScale() {
        return scale;
    }

    public float getStartingScale() {
        return startingScale;
    }

    /** The scale that fits the whole drawable in the view, at most 1; 1 before the view has a size. */
    private float fitScale() {
        Drawable d = getDrawable();
        if (d == null || getWidth() <= 0 || getHeight() <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return 1f;
        }
        return Math.min(1f, Math.min((float) getWidth() / d.getIntrinsicWidth(),
                (float) getHeight() / d.getIntrinsicHeight()));
    }

    public int getScaledWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.round(Math.max(0, d.getIntrinsicWidth()) * scale);
    }

    public int getScaledHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.round(Math.max(0, d.getIntrinsicHeight()) * scale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // a new picture starts fitted and centred
        startingScale = fitScale();
        scale = startingScale;
        panX = 0f;
        panY = 0f;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boolean unzoomed = scale == startingScale;
        startingScale = fitScale();
        if (unzoomed || scale < startingScale) {
            scale = startingScale;
        }
        updateMatrix();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
            trackDrag(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** The gestures are read in dispatchTouchEvent; this keeps the touch stream coming here. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    private void trackDrag(MotionEvent event) {
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // go on from the finger that stays down
                int other = index == 0 ? 1 : 0;
                lastX = event.getX(other);
                lastY = event.getY(other);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()
                        && scale > startingScale) {
                    panX += x - lastX;
                    panY += y - lastY;
                    updateMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;
        }
    }

    /** Scales by factor, keeping the image point under (focusX, focusY) in place. */
    private void zoom(float factor, float focusX, float focusY) {
        float newScale = Math.max(startingScale, Math.min(MAX_SCALE, scale * factor));
        float fx = focusX - getWidth() / 2f;
        float fy = focusY - getHeight() / 2f;
        panX = fx - (fx - panX) * newScale / scale;
        panY = fy - (fy - panY) * newScale / scale;
        scale = newScale;
        updateMatrix();
    }

    /** Keeps a larger image over the whole view and a smaller one centred, then draws. */
    private void updateMatrix() {
        Drawable d = getDrawable();
        // ImageView's constructor can set a picture before this class's fields exist
        if (d == null || matrix == null) {
            return;
        }
        float imageWidth = getScaledWidth();
        float imageHeight = getScaledHeight();
        float slackX = Math.max(0f, (imageWidth - getWidth()) / 2f);
        float slackY = Math.max(0f, (imageHeight - getHeight()) / 2f);
        panX = Math.max(-slackX, Math.min(slackX, panX));
        panY = Math.max(-slackY, Math.min(slackY, panY));
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - imageWidth) / 2f + panX,
                (getHeight() - imageHeight) / 2f + panY);
        setImageMatrix(matrix);
    }
}
