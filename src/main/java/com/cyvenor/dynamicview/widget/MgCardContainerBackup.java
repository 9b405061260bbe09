/*
 * Turns a FrameLayout into one segment of a stacked card: a fully rounded card, or a top, middle
 * or bottom piece of a column of cards. It does this with side margins, a GradientDrawable
 * background with chosen corners and, for the full style, clipping of its first child.
 * applyCardStyle compares the requested style with the style stored in a view tag, so margins and
 * corners are rebuilt only when the style changes; a night-mode change alone just recolors. On API
 * 28 and higher, draw paints a blurred stroke that matches the style under the content; older
 * versions use elevation instead. resetCard undoes the tag, margins, background, clipping and
 * shadow so the view can be reused as a plain container.
 */
package com.cyvenor.dynamicview.widget;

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

import com.rallerel.imgo.nightmode.RedDotListener;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;

import app.AppContext;

import app.device.ScreenUtils;

import res.ColorRes2.ColorNames;
import res.ColorRes2.TagKeys;

/**
 * The last applied style lives both in cardStyle and in the dsl_tag_view_card tag. A cardStyle of
 * 0 means no card, and draw then paints no shadow, so any new style constant needs a nonzero value
 * and a case in both switch statements.
 */
public class MgCardContainerBackup extends SkinnableFrameLayout {
    // 卡片样式的常量定义
    public static final int STYLE_FULL_OUTLINE = 4;
    public static final int STYLE_TOP = 1;
    public static final int STYLE_SQUARE = 2;
    public static final int STYLE_BOTTOM = 3;

    /**
     * Kept for the dp-to-pixel conversions in initView, applyCardStyle and setCustomShadowWidth.
     */
    public Context context;

    // 当前卡片样式
    public int cardStyle = 0;
    // 卡片圆角半径
    public int cornerRadius = 0;
    // 是否为暗夜模式
    public boolean nightMode = false;
    /**
     * Set only on API 28 and higher; when false, shadowPaint and shadowRect stay null, so every
     * painting path must check this flag first.
     */
    public boolean shadowSupported = false;//是否支持阴影
    public int strokeWidth;        // 边框宽度
    public int shadowRadius;        // 阴影半径
    public int shadowColor;        // 阴影颜色
    public Paint shadowPaint;    // 阴影画笔
    public RectF shadowRect;    // 阴影矩形
    public boolean customShadowSet = false; // 是否使用自定义阴影
    public int cardColor; // 卡片颜色
    public int customLightShadowColor;//自定义阴影
    public int customDarkShadowColor;//自定义阴影

    public MgCardContainerBackup(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MgCardContainerBackup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MgCardContainerBackup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    // 获取阴影颜色
    private int getShadowColor() {
        // Reads nightMode, so callers must update nightMode before calling it. The custom pair is
        // used only after setCustomShadowColors has run.
        return nightMode ?
                (customShadowSet ? customDarkShadowColor : 0x99000000)// 暗夜模式默认透明度变浅黑色

                : (customShadowSet ? customLightShadowColor : 0xFFCCCCCC);// 灰色阴影
    }

    private void initView() {
        // 设置卡片的背景色
        cardColor = AppContext.getInstance().getResources().getColor(ColorNames.color_v60_bg_primary);
        // A single radius, converted once to pixels, shared by the background corners, the child
        // outline and every shadow path.
        cornerRadius = ScreenUtils.dpToPx(context, 3.0F);
        nightMode = RedDotListener.getInstance().isNightMode();
        // 检测是否支持阴影
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            shadowSupported = true;
            strokeWidth = ScreenUtils.dpToPx(context, 1.0F);
            shadowRadius = ScreenUtils.dpToPx(context, 3.0F);
            shadowColor = getShadowColor();
            shadowPaint = new Paint();
            shadowPaint.setColor(shadowColor);
            shadowPaint.setStyle(Paint.Style.STROKE);
            shadowPaint.setStrokeWidth(strokeWidth);
            shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor); // 初次设置阴影
            shadowRect = new RectF();
        }
    }

    // 设置卡片样式
    public void applyCardStyle(int cardStyle) {
        setClipChildren(true);

        // 检测模式是否变化
        boolean isModeChanged = false;
        // The theme is read on every call, so a theme switch is picked up even when the style is
        // unchanged. shadowColor is recomputed only after nightMode is updated, because
        // getShadowColor depends on it.
        boolean newNightMode = RedDotListener.getInstance().isNightMode();
        if (nightMode != newNightMode) {
            nightMode = newNightMode;
            cardColor = AppContext.getInstance().getResources().getColor(ColorNames.color_v60_bg_primary);
            shadowColor = getShadowColor();
            isModeChanged = true;
        }


        this.cardStyle = cardStyle;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        // The old tag survives only if it equals the requested style. For example, a tag of 1 with
        // a request for 3 becomes null, so margins and corners are rebuilt, while a tag of 3 with
        // a request for 3 is kept. A non-Integer tag also stays non-null.
        Object oldCardTag = getTag(TagKeys.dsl_tag_view_card);

        if (oldCardTag != null) {
            if (oldCardTag instanceof Integer && (int) oldCardTag != cardStyle) {
                oldCardTag = null;
            }
        }

        // Same style and same theme: nothing changes, not even a redraw.
        if (oldCardTag != null && isModeChanged == false) {
            // 相同的卡片样式，不需要重复设置
            return;
        }

        GradientDrawable cardBgDrawable = null;
        Drawable background = getBackground();
        // Reusing the existing drawable keeps its corner radii, so a theme-only change needs just
        // the new color.
        if (background instanceof GradientDrawable) {
            cardBgDrawable = (GradientDrawable) background;
            if (isModeChanged) {
                // 只修改颜色即可
                cardBgDrawable.setColor(cardColor);
            }
        } else {
            cardBgDrawable = new GradientDrawable();
            cardBgDrawable.setColor(cardColor);
        }

        // The tag is written before the margin branch; resetCard relies on it to know that card
        // layout was applied.
        setTag(TagKeys.dsl_tag_view_card, cardStyle);

        // Reached on the first call and whenever the style differs from the tag. Only this branch
        // touches margins and corners.
        if (oldCardTag == null) {
            // 首次设置margin
            layoutParams.leftMargin = ScreenUtils.dpToPx(context, 10.0F);
            layoutParams.rightMargin = ScreenUtils.dpToPx(context, 10.0F);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;

            // An unknown style gets only the side margins and leaves the drawable's corners as
            // they were.
            switch (cardStyle) {
                case STYLE_FULL_OUTLINE:
                    // 全圆角
                    layoutParams.topMargin = ScreenUtils.dpToPx(context, 6.0F);
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 6.0F);
                    cardBgDrawable.setCornerRadius(cornerRadius);
                    break;
                case STYLE_TOP:
                    // 上部圆角
                    layoutParams.topMargin = ScreenUtils.dpToPx(context, 6.0F);
                    // setCornerRadii takes x/y pairs in order top-left, top-right, bottom-right,
                    // bottom-left, so the first four values round only the top corners.
                    cardBgDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
                    break;
                case STYLE_SQUARE:
                    // 中间无圆角
                    cardBgDrawable.setCornerRadius(0);
                    break;
                case STYLE_BOTTOM:
                    // 底部圆角
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(context, 6.0F);
                    cardBgDrawable.setCornerRadii(new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                    break;
            }

            // Changing the margin fields alone does not request a new layout; setting the params
            // back does.
            setLayoutParams(layoutParams);
        }

        setBackground(cardBgDrawable);
        // Only the full style clips the first child to the rounded shape. The other styles turn
        // clipping off, so a child left over from a full-style use is no longer clipped. Other
        // children are untouched.
        if (cardStyle == STYLE_FULL_OUTLINE) {
            View view = getChildAt(0);
            if (view != null) {
                view.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // getWidth and getHeight here resolve to the container, because
                        // ViewOutlineProvider has no such methods, so the child is clipped using
                        // the container's size.
                        outline.setRoundRect(0, 0, getWidth(), getHeight(), getCornerRadius(MgCardContainerBackup.this));
                    }
                });
                view.setClipToOutline(true);
            }
        } else {
            View view = getChildAt(0);
            if (view != null) {
                view.setClipToOutline(false);
            }
        }

        // 不支持自绘阴影时，用Android的自带阴影效果
        if (!shadowSupported) {
            // 使用系统的elevation显示阴影
            setElevation(ScreenUtils.dpToPx(getContext(), 1.0F));
        } else {
            // 重绘阴影效果
            invalidate();
        }
    }

    // 静态方法来获取cornerRadius
    public static int getCornerRadius(MgCardContainerBackup container) {
        // Lets the anonymous outline provider read the radius at the moment the outline is
        // computed.
        return container.cornerRadius;
    }

    // 设置自定义阴影颜色
    public void setCustomShadowColors(int lightModeColor, int darkModeColor) {
        customShadowSet = true;
        customLightShadowColor = lightModeColor;
        customDarkShadowColor = darkModeColor;
        // Takes effect on the next draw, which copies shadowColor into the paint; no redraw is
        // requested here.
        shadowColor = getShadowColor();
    }

    // 重写 draw 方法，绘制阴影
    @Override
    public void draw(Canvas canvas) {
        // Guards against the null shadowPaint on older versions.
        if (shadowSupported) { // 仅对API 27以上的系统支持
            if (cardStyle != 0) {
                int canvasHeight = getHeight();
                int canvasWidth = getWidth();
                // The paint is refreshed on every frame, so new values of shadowColor and
                // shadowRadius appear without a new Paint.
                shadowPaint.setColor(shadowColor); // 阴影颜色
                shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor); // 阴影颜色

                switch (cardStyle) {
                    case STYLE_FULL_OUTLINE:
                        drawFullRoundRectShadow(canvas, canvasWidth, canvasHeight);
                        break;
                    case STYLE_TOP:
                        drawTopRoundedShadow(canvas, canvasWidth, canvasHeight);
                        break;
                    case STYLE_SQUARE:
                        drawSideShadowLines(canvas, canvasWidth, canvasHeight);
                        break;
                    case STYLE_BOTTOM:
                        drawBottomRoundedShadow(canvas, canvasWidth, canvasHeight);
                        break;
                }
            }
        }
        // The shadow is painted first so the background and children draw on top of it.
        super.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Colors and cardStyle are refreshed on every call, but layout, background and shadow are
     * undone only when a card tag is present.
     */
    public void resetCard() {
        setClipChildren(false);
        cardStyle = 0;
        nightMode = RedDotListener.getInstance().isNightMode();
        cardColor = AppContext.getInstance().getResources().getColor(ColorNames.color_v60_bg_primary);
        // Custom colors are kept when customShadowSet is true.
        shadowColor = getShadowColor();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        Object oldCardTag = getTag(TagKeys.dsl_tag_view_card);
        if (oldCardTag != null) {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            setTag(TagKeys.dsl_tag_view_card, null);
            // This replaces the GradientDrawable, so the next applyCardStyle builds a fresh one;
            // with the tag cleared, it also sets margins and corners again.
            setBackgroundColor(Color.TRANSPARENT);
            // The tag can be set while the container has no child.
            View child = getChildAt(0);
            if (child != null) {
                child.setClipToOutline(false);
            }
            setLayoutParams(layoutParams);
            if (!shadowSupported) {
                // Elevation was the shadow on older versions; with shadowSupported, clearing
                // cardStyle plus a redraw removes the painted stroke.
                setElevation(0);
            } else {
                invalidate();
            }
        }
    }

    // 设置自定义阴影宽度
    public void setCustomShadowWidth(int width) {
        // The argument is in dp. The pixel value serves both as the blur radius and, halved, as
        // the start height of the side lines.
        shadowRadius = ScreenUtils.dpToPx(context, width);
    }

    // 绘制圆角矩形阴影
    private void drawFullRoundRectShadow(Canvas canvas, int canvasWidth, int canvasHeight) {
        // 绘制全圆角矩形阴影
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        // The stroke is inset by strokeWidth on every side. For example, width 100 and stroke 3
        // give a rectangle from 3 to 97.
        shadowRect.left = strokeWidth;
        shadowRect.top = strokeWidth;
        shadowRect.right = canvasWidth - strokeWidth;
        shadowRect.bottom = canvasHeight - strokeWidth;
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
    }

    // 绘制两侧直线阴影
    private void drawSideShadowLines(Canvas canvas, int canvasWidth, int canvasHeight) {

        // 绘制左侧直线阴影
        canvas.drawLine(strokeWidth, shadowRadius / 2, strokeWidth, canvasHeight, shadowPaint);

        // 绘制右侧直线阴影
        canvas.drawLine(canvasWidth - strokeWidth, shadowRadius / 2, canvasWidth - strokeWidth, canvasHeight, shadowPaint);
    }

    // 绘制顶部圆角阴影
    private void drawTopRoundedShadow(Canvas canvas, int canvasWidth, int canvasHeight) {
        // 绘制顶部圆角阴影
        Path shadowPath = new Path();
        // The path starts at the bottom-left and goes up, because arcTo with forceMoveTo false
        // draws a line to the arc's start at 180 degrees. It sweeps 90 degrees to the top, runs
        // across to the right arc, turns down, and ends at the bottom-right. For example, with
        // cornerRadius 9 and strokeWidth 3, the left arc's box spans 3 to 21.
        shadowPath.moveTo(strokeWidth, canvasHeight);
        shadowPath.arcTo(new RectF(strokeWidth, strokeWidth, strokeWidth + 2 * cornerRadius, strokeWidth + 2 * cornerRadius), -180, 90, false);
        shadowPath.arcTo(new RectF(canvasWidth - strokeWidth - 2 * cornerRadius, strokeWidth, canvasWidth - strokeWidth, strokeWidth + 2 * cornerRadius), -90, 90, false);
        shadowPath.lineTo(canvasWidth - strokeWidth, canvasHeight);
        canvas.drawPath(shadowPath, shadowPaint);
    }

    // 绘制底部圆角阴影
    private void drawBottomRoundedShadow(Canvas canvas, int canvasWidth, int canvasHeight) {
        // 绘制底部圆角阴影
        Path shadowPath = new Path();
        // This mirrors the top path. The negative sweeps go counterclockwise from the left point
        // to the bottom, then from the bottom to the right. This gives an open U from height
        // shadowRadius/2 down around the bottom corners and back up.
        shadowPath.moveTo(strokeWidth, shadowRadius / 2);
        shadowPath.arcTo(new RectF(strokeWidth, canvasHeight - strokeWidth - 2 * cornerRadius, strokeWidth + 2 * cornerRadius, canvasHeight - strokeWidth), -180, -90, false);
        shadowPath.arcTo(new RectF(canvasWidth - strokeWidth - 2 * cornerRadius, canvasHeight - strokeWidth - 2 * cornerRadius, canvasWidth - strokeWidth, canvasHeight - strokeWidth), 90, -90, false);
        shadowPath.lineTo(canvasWidth - strokeWidth, shadowRadius / 2);
        canvas.drawPath(shadowPath, shadowPaint);
    }

}
