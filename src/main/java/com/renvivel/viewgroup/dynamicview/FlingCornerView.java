package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The corner of the AI-follow-alt style (layout mgmi_connerview_layout_fling): a
 * {@link FlipRelative} corner, which the user can fling away.
 */
public class FlingCornerView extends FlipRelative {

    public FlingCornerView(@NonNull Context context) {
        super(context);
    }

    public FlingCornerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingCornerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
