package com.dallevan.liquidglass.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;

import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Glass capsule that can be declared in a layout, which the feed's bottom bar styles as a frosted
 * pill. With a source attached and a blur radius above zero it shows the source's content behind it,
 * downscaled and blurred, refreshed before each draw of the source; otherwise it paints the fallback
 * fill, as {@link com.dallevan.liquidglass.LiquidGlass} does without a renderer. A tint is laid over
 * either. Refraction and dispersion are kept as the material's values; the backdrop is drawn flat.
 * Touch feedback: a press shrinks it slightly, and when dragging is on it follows the finger and,
 * if elastic, springs back on release.
 */
public class LiquidGlassView extends SkinnableFrameLayout {

    private static final float PRESSED_SCALE = 0.96f;
    /** The backdrop is captured at 1/8 of the view's size before blurring. */
    private static final int DOWNSCALE = 8;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float cornerRadius;
    private float refractionHeight;
    private float dispersion;
    private float blurRadius;
    private float tintRed = 1f;
    private float tintGreen = 1f;
    private float tintBlue = 1f;
    private float tintAlpha;
    /**
     * ARGB white at alpha 0x4D (about 30%), the same default as LiquidGlass.
     */
    private int fallbackColor = 0x4DFFFFFF;
    private boolean draggableEnabled = true;
    private boolean elasticEnabled = true;
    private boolean touchEffectEnabled = true;
    private ViewGroup source;
    private Bitmap backdrop;
    private final Rect bounds = new Rect();
    /** True while the source is drawn into the backdrop, so this view leaves itself out. */
    private boolean capturing;
    private final ViewTreeObserver.OnPreDrawListener sourceListener = () -> {
        updateBackdrop();
        return true;
    };

    private float downRawX;
    private float downRawY;
    private float downTranslationX;
    private float downTranslationY;

    public LiquidGlassView(Context context) {
        this(context, null);
    }

    public LiquidGlassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiquidGlassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without this, FrameLayout skips onDraw and the glass fill would not be painted.
        setWillNotDraw(false);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fallbackColor);
        tintPaint.setStyle(Paint.Style.FILL);
        updateTint();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    /**
     * A radius above zero clips the view and its children to a rounded rectangle; zero or less turns
     * clipping off.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        setClipToOutline(radius > 0f);
        invalidateOutline();
        invalidate();
    }

    public void setRefractionHeight(float height) {
        refractionHeight = height;
        invalidate();
    }

    public void setDispersion(float value) {
        dispersion = value;
        invalidate();
    }

    public void setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
    }

    /** Red channel of the tint, 0..1. */
    public void setTintColorRed(float red) {
        tintRed = red;
        updateTint();
    }

    /** Green channel of the tint, 0..1. */
    public void setTintColorGreen(float green) {
        tintGreen = green;
        updateTint();
    }

    /** Blue channel of the tint, 0..1. */
    public void setTintColorBlue(float blue) {
        tintBlue = blue;
        updateTint();
    }

    /** Opacity of the tint laid over the fill, 0..1; 0 draws no tint. */
    public void setTintAlpha(float alpha) {
        tintAlpha = alpha;
        updateTint();
    }

    public void setFallbackBackgroundColor(int color) {
        fallbackColor = color;
        fillPaint.setColor(color);
        invalidate();
    }

    public void setDraggableEnabled(boolean enabled) {
        draggableEnabled = enabled;
    }

    public void setElasticEnabled(boolean enabled) {
        elasticEnabled = enabled;
    }

    public void setTouchEffectEnabled(boolean enabled) {
        touchEffectEnabled = enabled;
        if (!enabled) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    /**
     * Binds the view group whose content lies behind the glass; the glass is redrawn with it.
     */
    public void attachSource(ViewGroup source) {
        if (this.source != null) {
            this.source.getViewTreeObserver().removeOnPreDrawListener(sourceListener);
        }
        this.source = source;
        if (source != null && isAttachedToWindow()) {
            source.getViewTreeObserver().addOnPreDrawListener(sourceListener);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (source != null) {
            source.getViewTreeObserver().addOnPreDrawListener(sourceListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (source != null) {
            source.getViewTreeObserver().removeOnPreDrawListener(sourceListener);
        }
        backdrop = null;
        super.onDetachedFromWindow();
    }

    /** Draws the part of the source under this view into the downscaled backdrop and blurs it. */
    private void updateBackdrop() {
        if (capturing || source == null || blurRadius <= 0f || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        int w = Math.max(1, getWidth() / DOWNSCALE);
        int h = Math.max(1, getHeight() / DOWNSCALE);
        if (backdrop == null || backdrop.getWidth() != w || backdrop.getHeight() != h) {
            backdrop = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        backdrop.eraseColor(Color.TRANSPARENT);
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        source.getLocationInWindow(theirs);
        Canvas canvas = new Canvas(backdrop);
        canvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        canvas.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        capturing = true;
        try {
            source.draw(canvas);
        } finally {
            capturing = false;
        }
        backdrop = FastBlur.blur(backdrop, Math.max(1, Math.round(blurRadius / DOWNSCALE)), true);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The source's snapshot must not contain the glass itself.
        if (capturing) {
            return;
        }
        super.draw(canvas);
    }

    private void updateTint() {
        tintPaint.setColor(Color.argb(channel(tintAlpha), channel(tintRed), channel(tintGreen), channel(tintBlue)));
        invalidate();
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The outline reads the view's size, so it is rebuilt after a resize.
        invalidateOutline();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backdrop != null && source != null && blurRadius > 0f) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(backdrop, null, bounds, null);
        } else {
            canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, fillPaint);
        }
        if (tintPaint.getAlpha() > 0) {
            canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), cornerRadius, cornerRadius, tintPaint);
        }
        super.onDraw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTranslationX = getTranslationX();
                downTranslationY = getTranslationY();
                if (touchEffectEnabled) {
                    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(120).start();
                }
                return handled || draggableEnabled;
            case MotionEvent.ACTION_MOVE:
                if (draggableEnabled) {
                    setTranslationX(downTranslationX + event.getRawX() - downRawX);
                    setTranslationY(downTranslationY + event.getRawY() - downRawY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchEffectEnabled) {
                    animate().scaleX(1f).scaleY(1f).setDuration(120).start();
                }
                if (draggableEnabled && elasticEnabled) {
                    springBack();
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /** Returns the view to where the drag started. */
    private void springBack() {
        final float fromX = getTranslationX();
        final float fromY = getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(240);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            setTranslationX(downTranslationX + (fromX - downTranslationX) * f);
            setTranslationY(downTranslationY + (fromY - downTranslationY) * f);
        });
        animator.start();
    }
}
