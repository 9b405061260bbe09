/*
 * A text view for notice titles that reports itself as focused on every call. It is built on
 * SkinnableTextView and passes its three constructors straight through.
 */
package com.rallerel.oversea.ralnotix.pop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableTextView;

public class RalnotixNoticeTitleView extends SkinnableTextView {
    public RalnotixNoticeTitleView(@NonNull Context context) {
        super(context);
    }

    public RalnotixNoticeTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RalnotixNoticeTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
