package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.SkinManager;

import app.core.AppContext;
import app.util7.ScreenUtil;

import res.R;

/**
 * A card view with rounded corners, a background and a drawn shadow
 */
public class MgCardView extends CustomYogaLayout {

    public int backgroundColor; // Background color of card layout
    public int cornerRadius = 0; // Corner radius of card UI

    public boolean nightMode = false; // Whether night mode is active

    public boolean shadowSupported = false; // Indicate whether current SDK supports shadow UI, which
    // is calculated from the version of android and is used to distinguish
    // implementation of shadow/border

    public int strokeWidth; // Stroke width of the card
    public int shadowWidth; // Shadow width of the card
    /**
     * Null below API 28, like cardRect; draw checks shadowSupported before touching it.
     */
    public Paint strokePaint; // Tool to draw shadow/border of the card
    public RectF cardRect; // Border of the card

    public int shadowColor;

    public Context context;

    /**
     * Set by the first refreshStyle; after that the style is rebuilt only when night mode flips.
     */
    public boolean styleApplied = false;

    public MgCardView(@NonNull Context context) {
        super(context);
        this.context = context;
        initShadow();
    }

    public MgCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initShadow();
    }

    public MgCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initShadow();
    }

    private void initShadow() {
        backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);

        cornerRadius = ScreenUtil.toPixelsFromDp(context, 3);
        nightMode = SkinManager.getInstance().isNightMode();

        // From API 28 the border is drawn with a shadow layer; earlier levels get a 1 dp elevation
        // in refreshStyle.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            shadowSupported = true;

            strokeWidth = ScreenUtil.toPixelsFromDp(context, 1);
            shadowWidth = ScreenUtil.toPixelsFromDp(context, 3);

            shadowColor = (nightMode) ? 0x99000000 : 0xFFCCCCCC;

            strokePaint = new Paint();
            strokePaint.setColor(shadowColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);

            cardRect = new RectF();
        }
    }

    public void refreshStyle() {
        // 判断继承的属性是否变化，若变化则需要修改对应属性

        // Determine and update night mode state, if night mode is changed, update the state of related
        // properties
        boolean currentNightMode = SkinManager.getInstance().isNightMode();
        boolean nightModeChanged = false;
        if (nightMode != currentNightMode) {
            // State of night mode changed
            nightMode = currentNightMode;
            backgroundColor = AppContext.getContext().getResources().getColor(R.color.color_dynamic_card);
            // Resets any width changed since construction back to the 3 dp default.
            shadowWidth = ScreenUtil.toPixelsFromDp(context, 3);
            shadowColor = (nightMode) ? 0x99000000 : 0xFFCCCCCC;
            nightModeChanged = true;
        }

        if (nightModeChanged || !styleApplied) {
            styleApplied = true;
            // clear previous settings
            clearCardLayout();
            // Child should clip by card shape
            setClipChildren(true);

            GradientDrawable cardDrawable;
            Drawable curBackground = getBackground();
            if (curBackground instanceof GradientDrawable) {
                cardDrawable = (GradientDrawable) curBackground;
            } else {
                cardDrawable = new GradientDrawable();
                nightModeChanged = true; // Need to apply attributes for new drawable
            }

            if (nightModeChanged) {
                // Apply background color for drawable
                cardDrawable.setColor(backgroundColor);
            }
            cardDrawable.setCornerRadius(cornerRadius);

            setBackground(cardDrawable);

            // Set clip of card view
            View outlineProvider = getChildAt(0);
            if (outlineProvider != null) {
                outlineProvider.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Uses the card's own size, not the child's, so the clip matches the child
                        // only when the child fills the card.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), cornerRadius);
                    }
                });
                outlineProvider.setClipToOutline(true);
            }

            if (!shadowSupported) {
                // 如果是低版本，则设置原始的elevation
                setElevation(ScreenUtil.toPixelsFromDp(getContext(), 1));
            } else {
                // High version invalidate self
                invalidate();
            }
        }
    }

    /**
     * Undoes the clip and elevation of the card, which refreshStyle then sets again.
     */
    public final void clearCardLayout() {
        setClipChildren(false);
        setElevation(0);
        View child = getChildAt(0);
        if (child != null) {
            child.setClipToOutline(false);
        }
    }

    @Override
    public void onMeasure(int maxWidthMeasureSpec, int maxHeightMeasureSpec) {
        super.onMeasure(maxWidthMeasureSpec, maxHeightMeasureSpec);
    }

    @Override
    public void draw(Canvas canvas) {
        // No need to draw shadow in low version
        if (!shadowSupported) {
            super.draw(canvas);
            return;
        }

        int bottom = getHeight();
        int right = getWidth();

        // The border goes first so the background and children paint over it.
        drawRoundRectShadow(canvas, right, bottom);
        super.draw(canvas);
    }

    private void drawRoundRectShadow(Canvas canvas, int right, int bottom) {
        // Reloaded on every draw because refreshStyle changes shadowColor and shadowWidth without
        // updating the paint.
        strokePaint.setColor(shadowColor);
        strokePaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);

        // Create round rect which is used to draw shadow
        cardRect.left = strokeWidth;
        cardRect.top = strokeWidth;
        cardRect.right = right - strokeWidth;
        cardRect.bottom = bottom - strokeWidth;

        // Draw the shadow
        canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, strokePaint);
    }

}
