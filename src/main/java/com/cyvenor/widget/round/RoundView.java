/*
 * Contract for views with per-corner or uniform rounding, an optional stroke and circle mode;
 * RoundHelper.updateStrokeColor calls setStrokeColor with the color chosen for the view's current
 * state. Radius setters take int pixels while the getters return float.
 */
package com.cyvenor.widget.round;

/**
 * 圆角效果控制接口
 *
 */
public interface RoundView {
    void setRadius(int radius);

    void setTopLeftRadius(int radius);

    void setTopRightRadius(int radius);

    void setBottomLeftRadius(int radius);

    void setBottomRightRadius(int radius);

    int getStrokeColor();

    void setStrokeColor(int strokeColor);

    int getStrokeWidth();

    void setStrokeWidth(int strokeWidth);

    boolean isClipBackground();

    void setClipBackground(boolean clipBackground);

    boolean isRoundAsCircle();

    void setRoundAsCircle(boolean roundAsCircle);

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();
}
