/*
 * Makes a span of text clickable by passing taps to an optional View.OnClickListener, and draws it
 * underlined in a color taken from AppResources.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import login.AppResources;

public class LinkClickSpan extends ClickableSpan {

    public Context context;
    public View.OnClickListener clickListener;

    public LinkClickSpan(Context context) {
        this.context = context;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With no listener set, a tap on the span does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // The color is resolved from the stored context on each redraw and overrides the default
        // link color that super just applied.
        ds.setColor(context.getResources().getColor(AppResources.ColorIds.color_FFFFFF_50));
        ds.setUnderlineText(true);
    }
}
