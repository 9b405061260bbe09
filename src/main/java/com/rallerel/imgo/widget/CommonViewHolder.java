package com.rallerel.imgo.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A list item holder with setters that address the item's views by id. Each setter does nothing
 * when the item has no such view, and returns the holder so calls can be chained.
 */
public interface CommonViewHolder {

    /** The adapter position of the item this holder shows. */
    int getItemPosition();

    /** The root view of the item. */
    View getItemView();

    /**
     * The view with the id inside the item (looked up once, then cached); null when there is none.
     */
    <T extends View> T getView(int viewId);

    CommonViewHolder setText(int viewId, CharSequence text);

    CommonViewHolder setTextColor(int viewId, int color);

    CommonViewHolder setTextColor(int viewId, @Nullable ColorStateList color);

    CommonViewHolder setBackground(int viewId, int color);

    CommonViewHolder setBackground(int viewId, @Nullable Drawable drawable);

    CommonViewHolder setBackgroundRes(int viewId, int resid);

    CommonViewHolder setCornerIcon(int viewId, int color, @Nullable String text);

    CommonViewHolder setCornerIcon(int viewId, @Nullable GradientDrawable drawable, @Nullable String text);

    CommonViewHolder setHeadCornerIcon(int viewId, int color, @Nullable String text);

    CommonViewHolder setImageResource(int viewId, int resId);

    CommonViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable String url);

    CommonViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable String url, int defaultDrawableId);

    CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String url);

    CommonViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable String url, int defaultDrawableId);

    CommonViewHolder setVisibility(int viewId, int visible);

    CommonViewHolder setSelected(int viewId, boolean isSelected);

    void setOnClickListener(int viewId, View.OnClickListener listener);

    void setOnLongClickListener(int viewId, View.OnLongClickListener listener);

    /** The color of the text, or {@code defColor} when it is not one. */
    int parseColor(String colorString, int defColor);

    /** Attaches an object of the caller's to the holder. */
    void setTag2(@Nullable Object tag);

    /** The object given to {@link #setTag2}. */
    Object getTag2();

    /** The view type of the item. */
    int getItemType();
}
