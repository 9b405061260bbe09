package com.rallerel.imgo.widget;

import android.view.View;

/**
 * The app's popup window: a {@link SafePopupWindow}, whose show calls never crash the caller.
 */
public class MgPopupWindow extends SafePopupWindow {

    public MgPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
