/*
 * Yoga layout whose background is a two-color linear gradient, left to right at angle 0 or top to
 * bottom at 270. The gradient is redrawn whenever a color setter runs, using optional 0–100
 * alphas, or replaced by a highlight color from the style stored in a view tag when
 * individualAlpha is in (0, 1]. Angle, alpha and individualAlpha setters only store values, so
 * they must come before a color setter to take effect.
 */
package com.cyvenor.dynamicview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import com.cyvenor.dynamicview.model.ChannelStyle;

import page.PageHost;

import dsl.ResourceIds;
import dsl.ValueParser;

/**
 * 底色渐变view
 */
public class GradientView extends CustomYogaLayout {
    /**
     * -1 means unset; applyGradient does nothing until both colors are set.
     */
    public int startColor = -1;
    public int endColor = -1;
    /**
     * Percentage from 0 to 100; values outside that range, including the default -1, keep the
     * color's own alpha.
     */
    public int startAlpha = -1;
    public int endAlpha = -1;
    /**
     * Only 0 and 270 draw a gradient; any other value leaves the background unchanged.
     */
    public int angle = -1;
    /**
     * A value in (0, 1] switches to the style's highlight color; below 1 it is also used as that
     * color's alpha.
     */
    public float individualAlpha;
    public boolean invisibleSecondPage;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取个性化背景色，无则返回0
     */
    private int getFullBgColor() {
        // Returns 0 when there is no style, no highlight color, an alpha outside (0, 1] or any
        // error. At exactly 1 the parsed color is used unchanged, and 0.5 gives alpha 127.
        int color = 0;
        try {
            ChannelStyle style = (ChannelStyle) getTag(ResourceIds.TagIds.channel_tag_style);
            if (style != null && style.hasHlColor()) {
                if (individualAlpha > 0 && individualAlpha <= 1) {
                    color = ValueParser.parseColor(style.navbarHlColor, ResourceIds.ColorRes2.color_v60_text_primary, false);
                    if (individualAlpha > 0 && individualAlpha < 1) {
                        color = ValueParser.withAlpha(color, (int) (255 * individualAlpha));
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    public boolean canShowSecondPage() {
        // True only when hosted in a PageHost with invisibleSecondPage set.
        if (getContext() instanceof PageHost && invisibleSecondPage) {
            return true;
        }
        return false;
    }

    /**
     * 设置透明度
     */
    public void setAlphas(int startAlpha, int endAlpha) {
        // Stores only; the gradient is redrawn at the next color change.
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        try {
            applyGradient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses an existing GradientDrawable background, so it is updated in place rather than
     * replaced.
     */
    public void applyGradient() {

        if (startColor == -1 || endColor == -1) {
            return;
        }

        if (angle == 0 || angle == 270) {
            GradientDrawable.Orientation orientation = angle == 0 ? GradientDrawable.Orientation.LEFT_RIGHT
                    : GradientDrawable.Orientation.TOP_BOTTOM;
            int startColor = this.startColor;
            int endColor = this.endColor;
            // 个性化背景带透明度
            int fullBgColor = getFullBgColor();
            // A highlight color replaces both ends, giving a solid fill; otherwise each end gets
            // its percentage alpha, e.g. 50 gives 127.
            if (fullBgColor == 0) {
                if (startAlpha >= 0 && startAlpha <= 100) {
                    startColor = ColorUtils.setAlphaComponent(startColor, (int) ((startAlpha / 100f) * 255));
                }
            } else {
                startColor = fullBgColor;
            }
            if (fullBgColor == 0) {
                if (endAlpha >= 0 && endAlpha <= 100) {
                    endColor = ColorUtils.setAlphaComponent(endColor, (int) ((endAlpha / 100f) * 255));
                }
            } else {
                endColor = fullBgColor;
            }
            int[] colors = new int[]{startColor, endColor};
            Drawable background = getBackground();
            GradientDrawable drawable;
            if (background instanceof GradientDrawable) {
                drawable = (GradientDrawable) background;
            } else {
                drawable = new GradientDrawable();
            }
            drawable.setOrientation(orientation);
            drawable.setColors(colors);
            drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            setBackground(drawable);
        }
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }


    /**
     * Same as setIndividualAlpha; neither redraws the background.
     */
    public void applyIndividualAlpha(float alpha) {
        this.individualAlpha = alpha;
    }

    public void setIndividualAlpha(float individualAlpha) {
        this.individualAlpha = individualAlpha;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        try {
            applyGradient();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        try {
            applyGradient();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setInvisibleSecondPage(boolean invisibleSecondPage) {
        this.invisibleSecondPage = invisibleSecondPage;
    }
}
