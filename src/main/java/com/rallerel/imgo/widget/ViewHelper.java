/*
 * Declares a view-holder contract that looks up child views by id and sets their text, images,
 * colors, fonts, backgrounds, visibility and listeners. Most setters return the helper, so calls
 * can be chained. Only setVisibility has a body here. It is built on findView, so any implementor
 * gets it once findView works.
 */
package com.rallerel.imgo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public interface ViewHelper {

    Object getTag();

    void setTag(Object tag);

    int getLayoutRes();

    int getViewId();

    int getResId(String ids, int type);

    <T extends View> T findView(int viewId);

    void setOnClickListener2(int viewId, View.OnClickListener listener);

    void setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    /**
     * Abstract, unlike setVisibility below, so each implementor supplies its own body.
     */
    ViewHelper setVisibility2(int viewId, int visibility);

    /** Shows or hides the view with the id (View.VISIBLE, INVISIBLE or GONE). */
    default ViewHelper setVisibility(int viewId, int visibility) {
        // Throws NullPointerException if findView returns null for the id; the generic return lets
        // the result be used as a View without a cast.
        findView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * Takes a boolean instead of a View visibility constant; how false maps to a constant is left
     * to each implementor.
     */
    ViewHelper setVisible(int viewId, boolean visible);

    ViewHelper setBackgroundColor(int viewId, int colorId);

    ViewHelper setBackgroundDrawable(int viewId, final GradientDrawable gd, final String color);

    ViewHelper setBackgroundImage(final Context context, final int viewId, final String fn);

    ViewHelper setBackgroundImageSized(final Context context, final int viewId, final String fn, final int size);

    ViewHelper setTextColorRes(int viewId, int colorId);

    ViewHelper setTextColorList(int viewId, ColorStateList list);

    ViewHelper setText(int viewId, CharSequence text);

    View getView();

    ViewHelper setImageResource(int viewId, int holderId, final String file);

    ViewHelper setImageRes(final int viewId, final int holderResId);

    ViewHelper setImageDrawable(final int viewId, final Drawable drawable);

    ViewHelper setTextFont(final Context context, final int viewId, final String font);

    ViewHelper setTextFontSized(final Context context, final int viewId, final String font, final int size);

    ViewHelper setTextStyle(final int viewId, final int style, final String font);

    ViewHelper setImageColor(final int viewId, final int color);
}
