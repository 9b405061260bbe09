/*
 * Clickable text span that passes taps to an optional listener and draws in one fixed text colour
 * without underline. Its background switches between two colours according to a pressed flag that
 * the host view sets during touch handling.
 */
package com.cyvenor.ui.channel.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teltenix.R;

public class AllTextSpan extends ClickableSpan {
    /**
     * Only updateDrawState reads this flag, so a change shows up the next time the span is drawn,
     * not when setPressed is called.
     */
    private boolean pressed = false;
    private Context context;
    private OnAllTextClickListener listener;

    public AllTextSpan(Context context, OnAllTextClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onAllTextClick(widget);
        }
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (pressed) {
            paint.bgColor = context.getResources().getColor(R.color.color_v10_mgtv);
        } else {
            paint.bgColor = context.getResources().getColor(R.color.transparent);
        }
        paint.setColor(context.getResources().getColor(com.cyvenor.apm.R.color.color_FF4500));
        paint.setUnderlineText(false);
    }

    public interface OnAllTextClickListener {
        void onAllTextClick(View view);
    }
}
