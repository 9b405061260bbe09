/*
 * Text view that always reports focus; only the constructor taking an AttributeSet exists, so it
 * is built from layout attributes.
 */
package com.cyvenor.noah.viewlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 始终视为获得焦点，使跑马灯效果持续滚动
    @Override
    public boolean isFocused() {
        return true;
    }
}
