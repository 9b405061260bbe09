package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn from bitmaps: a track (one for off, one for on) with a thumb at its left
 * end when off and at its right end when on. A tap toggles it and tells the listener; without
 * bitmaps it draws a rounded track and a round thumb.
 */
public class CustomSlideSwitch extends View {

    /** Told when the user toggles the switch. */
    public interface OnSwitchChangedListener {
        void onSwitchChanged(CustomSlideSwitch view, boolean isChecked);
    }

    /** Same as {@link OnSwitchChangedListener}. */
    public interface SwitchChangedListener extends OnSwitchChangedListener {
    }

    /** Same as {@link OnSwitchChangedListener}. */
    public interface SwitchChangeListener extends OnSwitchChangedListener {
    }

    private static final int COLOR_TRACK_OFF = 0xFFCCCCCC;
    private static final int COLOR_TRACK_ON = 0xFFFF5F00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private Bitmap trackOff, trackOn, thumbOff, thumbOn;
    private boolean checked;
    private OnSwitchChangedListener listener;

    public CustomSlideSwitch(Context context) {
        this(context, null);
    }

    public CustomSlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                invalidate();
                if (listener != null) {
                    listener.onSwitchChanged(CustomSlideSwitch.this, checked);
                }
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /** Same as {@link #isChecked()}. */
    public boolean isSwitchOn() {
        return checked;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    /** Track off, track on, thumb when off, thumb when on. */
    public void setBitmaps(Bitmap trackOff, Bitmap trackOn, Bitmap thumbOff, Bitmap thumbOn) {
        this.trackOff = trackOff;
        this.trackOn = trackOn;
        this.thumbOff = thumbOff;
        this.thumbOn = thumbOn;
        requestLayout();
        invalidate();
    }

    /** Track off, track on, thumb when on, thumb when off. */
    public void setSwitchBitmaps(Bitmap trackOff, Bitmap trackOn, Bitmap thumbOn, Bitmap thumbOff) {
        setBitmaps(trackOff, trackOn, thumbOff, thumbOn);
    }

    /** Track off, track on, thumb when on, thumb when off. */
    public void setSwitchImages(Bitmap trackOff, Bitmap trackOn, Bitmap thumbOn, Bitmap thumbOff) {
        setBitmaps(trackOff, trackOn, thumbOff, thumbOn);
    }

    /** Track off, track on, thumb when on, thumb when off. */
    public void setSlideBitmaps(Bitmap trackOff, Bitmap trackOn, Bitmap thumbOn, Bitmap thumbOff) {
        setBitmaps(trackOff, trackOn, thumbOff, thumbOn);
    }

    /** Thumb when off, thumb when on, track on, track off. */
    public void setImages(Bitmap thumbOff, Bitmap thumbOn, Bitmap trackOn, Bitmap trackOff) {
        setBitmaps(trackOff, trackOn, thumbOff, thumbOn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Bitmap track = trackOff != null ? trackOff : trackOn;
        if (track == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(track.getWidth(), widthMeasureSpec),
                resolveSize(track.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap track = checked ? trackOn : trackOff;
        Bitmap thumb = checked ? thumbOn : thumbOff;
        rect.set(0, 0, w, h);
        if (track != null) {
            canvas.drawBitmap(track, null, rect, paint);
        } else {
            paint.setColor(checked ? COLOR_TRACK_ON : COLOR_TRACK_OFF);
            canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        }
        if (thumb != null) {
            int size = Math.min(thumb.getHeight(), h);
            int thumbWidth = thumb.getHeight() == 0 ? size : thumb.getWidth() * size / thumb.getHeight();
            int left = checked ? w - thumbWidth : 0;
            int top = (h - size) / 2;
            canvas.drawBitmap(thumb, null, new Rect(left, top, left + thumbWidth, top + size), paint);
        } else {
            float radius = h / 2f - 2;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, radius, paint);
        }
    }
}
