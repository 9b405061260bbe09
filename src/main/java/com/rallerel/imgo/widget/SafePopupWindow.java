/*
 * A PopupWindow whose three show methods catch any Exception from the platform call and print its
 * stack trace instead of passing it on. A failed show leaves the popup unshown, and the caller
 * gets no exception or return value telling it so.
 */
package com.rallerel.imgo.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 封装PopupWindow，捕获并打印
 * {@link PopupWindow#showAsDropDown(View)},
 * {@link PopupWindow#showAtLocation(View, int, int, int)},
 * {@link PopupWindow#showAsDropDown(View, int, int)}
 * 这三个方法抛出的异常
 */
public class SafePopupWindow extends PopupWindow {

    /**
     * Passes all arguments straight to PopupWindow; focusable decides whether the popup takes
     * focus and key input.
     */
    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            super.showAsDropDown(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
