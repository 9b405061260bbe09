/*
 * A card-style FrameLayout that gives itself side margins, a GradientDrawable background with
 * rounded corners at the top, bottom, all or none, and a shadow. On API levels above O_MR1 the
 * shadow is painted by hand in draw() with a stroke Paint carrying a shadow layer; on older levels
 * a 1dp elevation is used instead. setCardStyle records the applied style in a view tag so
 * repeated calls with the same style and unchanged night mode do nothing, and resetStyle clears
 * that tag, the margins and the background. Both style methods cast the layout params to
 * MarginLayoutParams, so the view must already be attached to a parent whose params support
 * margins.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.core.AppContext;
import res.ResourceRefs;
import app.util7.ScreenUtil;

/**
 * 容器样式组件
 */
public class MgCardView extends SkinnableFrameLayout {
    /**
     * 顶部样式
     */
    public static final int STYLE_TOP = 1;
    /**
     * 不带任何样式
     */
    public static final int STYLE_NONE = 2;
    /**
     * 底部样式
     */
    public static final int STYLE_BOTTOM = 3;
    /**
     * 全样式
     */
    public static final int STYLE_ALL = 4;
    /**
     * Created only in initView when shadowSupported is true, as is shadowBounds; the draw helpers
     * below dereference both, so they may only run on those API levels.
     */
    public Paint shadowPaint;
    public int strokeWidth;
    public int shadowWidth;
    /**
     * Pixel radius, set to 3dp in initView; it is shared by the background corners, the drawn
     * shadow and the child clip outline.
     */
    public int cornerRadius = 0;
    public RectF shadowBounds;
    /**
     * Holds one of the STYLE_ constants, or 0 when no style is set; draw() skips the shadow while
     * it is 0.
     */
    public int cardStyle = 0;
    public int shadowColor;
    public int backgroundColor;
    public Context context;
    public boolean nightMode = false;
    public int lightShadowColor;
    public int darkShadowColor;
    /**
     * True only above O_MR1; it chooses the hand-drawn shadow over elevation.
     */
    public boolean shadowSupported = false;
    /**
     * Set by setCustomShadowColors and never cleared afterwards.
     */
    public boolean hasCustomShadow = false;

    /**
     * Each constructor keeps the passed context for dp-to-pixel conversion and then runs initView.
     */
    public MgCardView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MgCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MgCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Picks the dark or light custom color if one was set, or else a fixed default for the current
     * mode; the result depends on nightMode, so callers refresh nightMode first.
     */
    private int getShadowColor() {
        if (nightMode) {
            if (hasCustomShadow) {
                return darkShadowColor;
            }
            return 0x99000000;
        } else {
            if (hasCustomShadow) {
                return lightShadowColor;
            }
            return 0XFFCCCCCC;
        }
    }

    /**
     * Background color is read through the application-wide context, not this view's context; with
     * a density of 3, the 1dp stroke becomes 3px and the 3dp blur radius 9px.
     */
    private void initView() {
        Context context = AppContext.getContext();
        backgroundColor = context.getResources().getColor(ResourceRefs.color.color_v60_bg_primary);
        cornerRadius = ScreenUtil.toPixelsFromDp(this.context, 3.0f);
        nightMode = SkinManager.getInstance().isNightMode();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            shadowSupported = true;
            strokeWidth = ScreenUtil.toPixelsFromDp(this.context, 1f);
            shadowWidth = ScreenUtil.toPixelsFromDp(this.context, 3f);
            shadowColor = getShadowColor();
            shadowPaint = new Paint();
            shadowPaint.setColor(shadowColor);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setStrokeWidth(strokeWidth);
            shadowPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
            shadowBounds = new RectF();
        }
    }

    /**
     * 重置到初始化样式，清除所有样式配置
     */
    public void resetStyle() {
        // Turning child clipping off and setting cardStyle to 0 stop the clip and the hand-drawn
        // shadow even when no style tag is present.
        setClipChildren(false);
        cardStyle = 0;
        nightMode = SkinManager.getInstance().isNightMode();
        Context context = AppContext.getContext();
        backgroundColor = context.getResources().getColor(ResourceRefs.color.color_v60_bg_primary);
        shadowColor = getShadowColor();
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object tag = getTag(ResourceRefs.id.tag_mg_card_view);
        // Margins, background and the child clip are undone only if setCardStyle stored its tag;
        // otherwise the current margins are kept.
        if (tag != null) {
            margin.leftMargin = 0;
            margin.rightMargin = 0;
            margin.topMargin = 0;
            margin.bottomMargin = 0;
            setTag(ResourceRefs.id.tag_mg_card_view, null);
            setBackgroundColor(Color.TRANSPARENT);
            View childAt = getChildAt(0);
            if (childAt != null) {
                childAt.setClipToOutline(false);
            }
            setLayoutParams(margin);
            if (!shadowSupported) {
                // Removes the fallback elevation added by setCardStyle on older API levels; newer
                // levels only need a redraw without the shadow.
                setElevation(0);
            } else {
                invalidate();
            }
        }
    }


    /**
     * The new width takes effect on the next draw, because draw() reapplies the shadow layer from
     * shadowWidth; no redraw is requested here.
     */
    public void setCustomShadowWidth(int widthInDp) {
        shadowWidth = ScreenUtil.toPixelsFromDp(this.context, widthInDp);
    }

    /**
     * The rectangle is inset by the stroke width on every side, so a 100x50 view with a 3px stroke
     * gets the rectangle 3,3 to 97,47.
     */
    public final void drawRoundRectShadow(Canvas canvas, int width, int height) {
        shadowPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
        shadowBounds.left = strokeWidth;
        shadowBounds.top = strokeWidth;
        shadowBounds.right = width - strokeWidth;
        shadowBounds.bottom = height - strokeWidth;
        canvas.drawRoundRect(shadowBounds, cornerRadius, cornerRadius, shadowPaint);
    }

    /**
     * Builds an open path with no top edge: down the left side from shadowWidth/2 (integer
     * division, 9px gives 4), through the bottom-left arc from 180 to 90 degrees, along the bottom
     * through the bottom-right arc from 90 to 0 degrees, then up the right side.
     */
    public final void drawBottomRoundedShadow(Canvas canvas, int width, int height) {
        Path path = new Path();
        path.moveTo(strokeWidth, shadowWidth / 2);
        path.arcTo(new RectF(strokeWidth, height - cornerRadius * 2 - strokeWidth, cornerRadius * 2 + strokeWidth,
                height - strokeWidth), -180, -90, false);
        path.arcTo(new RectF(width - strokeWidth - cornerRadius * 2, height - strokeWidth - cornerRadius * 2,
                width - strokeWidth, height - strokeWidth), 90, -90, false);
        path.lineTo(width - strokeWidth, shadowWidth / 2);
        canvas.drawPath(path, shadowPaint);
    }

    /**
     * Mirror of the bottom shape with the bottom edge left open: from the bottom-left corner up to
     * the top-left arc (180 to 270 degrees), across to the top-right arc (270 to 360 degrees),
     * then down to the bottom.
     */
    public final void drawTopRoundedShadow(Canvas canvas, int width, int height) {
        Path path = new Path();
        path.moveTo(strokeWidth, height);
        path.arcTo(new RectF(strokeWidth, strokeWidth, cornerRadius * 2 + strokeWidth, cornerRadius * 2 + strokeWidth),
                -180, 90, false);
        path.arcTo(new RectF(width - strokeWidth - cornerRadius * 2, strokeWidth, width - strokeWidth,
                strokeWidth + cornerRadius * 2), -90, 90, false);
        path.lineTo(width - strokeWidth, height);
        canvas.drawPath(path, shadowPaint);
    }

    /**
     * Used for STYLE_NONE: only the two vertical sides are stroked, from shadowWidth/2 down to the
     * bottom, with no top or bottom edge.
     */
    public final void drawSideShadows(Canvas canvas, int width, int height) {
        canvas.drawLine(strokeWidth, shadowWidth / 2, strokeWidth, height, shadowPaint);
        canvas.drawLine(width - strokeWidth, shadowWidth / 2, width - strokeWidth, height, shadowPaint);
    }

    /**
     * 设置卡片的样式，相同样式不会重复更新
     */
    public void setCardStyle(int style) {
        setClipChildren(true);
        boolean nightModeNew = SkinManager.getInstance().isNightMode();
        boolean paramsUpdate = false;
        // A changed night mode forces a refresh of colors even when the style is unchanged.
        if (nightMode != nightModeNew) {
            nightMode = nightModeNew;
            Context context = AppContext.getContext();
            backgroundColor = context.getResources().getColor(ResourceRefs.color.color_v60_bg_primary);
            shadowColor = getShadowColor();
            paramsUpdate = true;
        }
        cardStyle = style;
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object tagObj = getTag(ResourceRefs.id.tag_mg_card_view);
        Object temp = tagObj;
        // temp ends up null when there is no tag or the stored Integer differs from the new style;
        // a non-Integer tag leaves it non-null and counts as already styled.
        if (tagObj instanceof Integer) {
            temp = ((Integer) tagObj) == style ? tagObj : null;
        }
        if (temp == null || paramsUpdate) {
            Drawable bgDrawable = getBackground();
            GradientDrawable background;
            if (bgDrawable instanceof GradientDrawable) {
                background = (GradientDrawable) bgDrawable;
                // An existing GradientDrawable is reused and only recolored on a night mode
                // change, so its corner radii stay as they were.
                if (paramsUpdate) {
                    background.setColor(backgroundColor);
                }
            } else {
                background = new GradientDrawable();
                background.setColor(backgroundColor);
            }
            setTag(ResourceRefs.id.tag_mg_card_view, style);
            // Margins and corners are rebuilt only for a new style; a night-mode-only refresh
            // keeps them.
            if (temp == null) {
                margin.leftMargin = ScreenUtil.toPixelsFromDp(this.context, 10.0f);
                margin.rightMargin = ScreenUtil.toPixelsFromDp(this.context, 10.0f);
                margin.topMargin = 0;
                margin.bottomMargin = 0;
                switch (style) {
                    case STYLE_TOP:
                        margin.topMargin = ScreenUtil.toPixelsFromDp(this.context, 6.0f);
                        // Radii come in x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left, so only the top two corners are rounded here.
                        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                        break;
                    case STYLE_BOTTOM:
                        margin.bottomMargin = ScreenUtil.toPixelsFromDp(this.context, 6.0f);
                        background.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                        break;
                    case STYLE_ALL:
                        margin.topMargin = ScreenUtil.toPixelsFromDp(this.context, 6.0f);
                        margin.bottomMargin = ScreenUtil.toPixelsFromDp(this.context, 6.0f);
                        background.setCornerRadius(cornerRadius);
                        break;
                    case STYLE_NONE:
                        background.setCornerRadius(0);
                        break;
                }
                setLayoutParams(margin);
            }
            setBackground(background);
            // Only STYLE_ALL clips the first child to a rounded rectangle; the outline uses this
            // card's width and height, not the child's.
            if (style == STYLE_ALL) {
                View childAt = getChildAt(0);
                if (childAt != null) {
                    childAt.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, getWidth(), getHeight(), cornerRadius);
                        }
                    });
                    childAt.setClipToOutline(true);
                }
            } else {
                View childAt = getChildAt(0);
                if (childAt != null) {
                    childAt.setClipToOutline(false);
                }
            }
            if (!shadowSupported) {
                // Older API levels get a 1dp elevation instead of the hand-drawn shadow.
                setElevation(ScreenUtil.toPixelsFromDp(getContext(), 1));
            } else {
                invalidate();
            }
        }
    }

    /**
     * The color is recomputed for the current nightMode and used on the next draw; no redraw is
     * requested here.
     */
    public void setCustomShadowColors(int lightShadowColor, int darkShadowColor) {
        hasCustomShadow = true;
        this.lightShadowColor = lightShadowColor;
        this.darkShadowColor = darkShadowColor;
        this.shadowColor = getShadowColor();
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow is painted before super.draw, so the background and children paint over the
        // part of the stroke inside the card.
        if (shadowSupported) {
            //0代表没有配置任何样式
            if (cardStyle != 0) {
                int height = getHeight();
                int width = getWidth();
                // Color and shadow layer are reapplied on every frame so changes from
                // setCardStyle, setCustomShadowColors or setCustomShadowWidth show without
                // rebuilding the Paint.
                shadowPaint.setColor(shadowColor);
                shadowPaint.setShadowLayer(shadowWidth, 0, 0, shadowColor);
                switch (cardStyle) {
                    case STYLE_TOP:
                        drawTopRoundedShadow(canvas, width, height);
                        break;
                    case STYLE_NONE:
                        drawSideShadows(canvas, width, height);
                        break;
                    case STYLE_BOTTOM:
                        drawBottomRoundedShadow(canvas, width, height);
                        break;
                    case STYLE_ALL:
                        drawRoundRectShadow(canvas, width, height);
                        break;
                }
            }
        }
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Adds nothing beyond the FrameLayout measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
