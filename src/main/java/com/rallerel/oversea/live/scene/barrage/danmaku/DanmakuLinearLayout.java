/*
 * A LinearLayout built on SkinnableLinearLayout whose one addition is a public way to set its
 * measured size from outside onMeasure.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

public class DanmakuLinearLayout extends SkinnableLinearLayout {
    public DanmakuLinearLayout(Context context) {
        super(context);
    }

    /**
     * Exposes the protected setMeasuredDimension, so callers can fix this view's measured width
     * and height directly without a measure pass computing them.
     */
    public void setMeasuredSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    public DanmakuLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DanmakuLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
