/*
 * Stand-in for me.relex.photodraweeview.PhotoDraweeView (the PhotoDraweeView library, which no
 * registry this build reaches serves).
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A Fresco image view that the user can zoom and pan: pinch to zoom, drag to pan when zoomed,
 * double tap to zoom in and back out. Taps go to the photo-tap listener when they hit the photo
 * and to the view-tap listener in any case. {@link #update(int, int)} gives the size of the
 * loaded image so that the photo's bounds within the view are known.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    private final Matrix drawMatrix = new Matrix();
    private final RectF photoRect = new RectF();
    private final RectF mappedRect = new RectF();

    private int imageWidth = -1;
    private int imageHeight = -1;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    private OnPhotoTapListener onPhotoTapListener;
    private OnViewTapListener onViewTapListener;

    public PhotoDraweeView(Context context) {
        super(context);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                drawMatrix.postTranslate(-distanceX, -distanceY);
                keepInBounds();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                scaleBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    /** Gives the size of the loaded image, so taps and panning know where the photo lies. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        imageWidth = imageInfoWidth;
        imageHeight = imageInfoHeight;
        drawMatrix.reset();
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (getScale() > MIN_SCALE && getParent() != null) {
            // While zoomed, panning belongs to this view rather than to a pager around it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(drawMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    private float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        drawMatrix.postScale(target / scale, target / scale, focusX, focusY);
        keepInBounds();
        invalidate();
    }

    /** Keeps the zoomed content covering the view: no gap opens at any edge. */
    private void keepInBounds() {
        mappedRect.set(0, 0, getWidth(), getHeight());
        drawMatrix.mapRect(mappedRect);
        float dx = 0;
        float dy = 0;
        if (mappedRect.left > 0) {
            dx = -mappedRect.left;
        } else if (mappedRect.right < getWidth()) {
            dx = getWidth() - mappedRect.right;
        }
        if (mappedRect.top > 0) {
            dy = -mappedRect.top;
        } else if (mappedRect.bottom < getHeight()) {
            dy = getHeight() - mappedRect.bottom;
        }
        drawMatrix.postTranslate(dx, dy);
    }

    /** Where the photo lies in the view: fitted to the view's centre, then zoomed and panned. */
    private boolean mapPhotoRect() {
        int width = getWidth();
        int height = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return false;
        }
        float fit = Math.min((float) width / imageWidth, (float) height / imageHeight);
        float w = imageWidth * fit;
        float h = imageHeight * fit;
        photoRect.set((width - w) / 2f, (height - h) / 2f, (width + w) / 2f, (height + h) / 2f);
        drawMatrix.mapRect(photoRect);
        return true;
    }

    private void onTap(float x, float y) {
        if (onPhotoTapListener != null && mapPhotoRect() && photoRect.contains(x, y)) {
            onPhotoTapListener.onPhotoTap(this, (x - photoRect.left) / photoRect.width(),
                    (y - photoRect.top) / photoRect.height());
        }
        if (onViewTapListener != null) {
            onViewTapListener.onViewTap(this, x, y);
        }
    }
}
