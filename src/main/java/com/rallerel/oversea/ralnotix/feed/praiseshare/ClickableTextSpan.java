/*
 * Clickable span that forwards taps to an optional OnSpanClickListener and draws its text in the
 * color_FF4500 resource color.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.ralnotix.R;

/**
 * Ralnotix
 *
 * @desc 文字处理
 */
public class ClickableTextSpan extends ClickableSpan {
    public Context context;
    public OnSpanClickListener listener;

    public ClickableTextSpan(Context context, OnSpanClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View view) {
        if (listener != null) listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set. ClickableSpan's default, which also underlines the text, is not
        // called.
        ds.setColor(context.getResources().getColor(R.color.color_FF4500));
    }

    public interface OnSpanClickListener {
        void onClick();
    }
}
