/*
 * A view that draws a ring arc for a progress value out of 100, starting at the top and going
 * clockwise. It can also draw an up or down arrow icon in the centre, tinted with the ring colour.
 * Radius, stroke width, colour and arrow options are read once from XML attributes in the
 * constructor, and the paint is built from them. setProgress stores the value and calls
 * postInvalidate, so it can be called from a thread other than the UI thread.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.rallerel.imgo.nightmode.view.SkinnableView;

import app.lib.common.res.AppResources;

public class CircleProgressBar extends SkinnableView {

    private int progress;
    /**
     * Fixed at 100, since nothing here changes it.
     */
    private int progressMax = 100;
    /**
     * Radius and stroke width are in pixels, because getDimension converts them; the defaults are
     * 10 and 2.
     */
    private float radius;
    private float strokeWidth;
    private int ringColor;
    private Paint paint;

    private boolean showArrow;
    /**
     * A value of 1 picks the up arrow; any other value picks the down arrow.
     */
    private int arrowDirection = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * Tints the vector icon with the ring colour, using a mutated wrapper and a colour filter
     * before Lollipop and setTint after it. The icon is then drawn into a bitmap at its intrinsic
     * size.
     */
    private Bitmap createArrowBitmap(Context context, int res) {
        Drawable icon = ContextCompat.getDrawable(context, res);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            icon = DrawableCompat.wrap(icon).mutate();
            icon.setColorFilter(ringColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            icon.setTint(ringColor);
        }
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(),
                icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                AppResources.SkinViewStyleable.CircleProgressbar, 0, 0);
        radius = a.getDimension(AppResources.SkinViewStyleable.CircleProgressbar_radius, 10f);
        strokeWidth = a.getDimension(AppResources.SkinViewStyleable.CircleProgressbar_strokeWidth, 2f);
        ringColor = a.getColor(AppResources.SkinViewStyleable.CircleProgressbar_ringColor, Color.GRAY);
        showArrow = a.getBoolean(AppResources.SkinViewStyleable.CircleProgressbar_show_arrow, true);
        arrowDirection = a.getInt(AppResources.SkinViewStyleable.CircleProgressbar_arrow_direction, 0);
        a.recycle();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A negative progress draws nothing at all.
        if (progress >= 0) {
            // Square bounds of side 2 * radius centred in the view; the stroke is centred on this
            // circle, so half its width falls outside the radius.
            RectF oval = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius,
                    getWidth() / 2 + radius, getHeight() / 2 + radius);
            canvas.drawArc(oval, 0, 0f, false, paint);
            // Casting to float avoids integer division: progress 25 gives 25 / 100 * 360 = 90
            // degrees, drawn from -90 (twelve o'clock) to three o'clock. Values above 100 are not
            // clamped.
            canvas.drawArc(oval, -90, (float) progress / progressMax * 360f, false, paint);
            if(showArrow){
                Bitmap bitmap = null;
                if(arrowDirection == 1){
                    bitmap = createArrowBitmap(getContext(), AppResources.DrawableRes2.ic_arrow_up_vector);
                }else{
                    bitmap = createArrowBitmap(getContext(), AppResources.DrawableRes2.ic_arrow_down_vector);
                }
                if(bitmap != null){
                    // Centres the bitmap in the view, independent of the ring radius.
                    canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2f,
                            (getHeight() - bitmap.getHeight()) / 2f, null);
                }
            }
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

}
