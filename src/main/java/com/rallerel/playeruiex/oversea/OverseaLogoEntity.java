package com.rallerel.playeruiex.oversea;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A logo drawn over the video: its size, the corner it sits in and its margins. Margins are given
 * in thousandths of the player's width (left, right) or height (top, bottom), so the logo keeps
 * its place when the player resizes.
 */
public class OverseaLogoEntity {

    public enum Location {
        LEFT_TOP,
        RIGHT_TOP
    }

    public int width;
    public int height;
    public Location location = Location.LEFT_TOP;
    public int scaleLeft;
    public int scaleTop;
    public int scaleRight;
    public int scaleBottom;
    public View logoView;

    public void setLogoView(View logoView) {
        this.logoView = logoView;
    }

    /**
     * Layout params of the logo inside parent, from its current size.
     */
    public FrameLayout.LayoutParams createLayoutParams(ViewGroup parent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        params.gravity = Gravity.TOP | (location == Location.RIGHT_TOP ? Gravity.END : Gravity.START);
        params.leftMargin = parentWidth * scaleLeft / 1000;
        params.rightMargin = parentWidth * scaleRight / 1000;
        params.topMargin = parentHeight * scaleTop / 1000;
        params.bottomMargin = parentHeight * scaleBottom / 1000;
        return params;
    }

    @Override
    public String toString() {
        return "OverseaLogoEntity{" + width + "x" + height + " " + location + " margins "
                + scaleLeft + "," + scaleTop + "," + scaleRight + "," + scaleBottom + "}";
    }
}
