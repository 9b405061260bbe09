/*
 * A skinnable RecyclerView whose bottom fading edge is turned off.
 */
package com.rallerel.oversea.live.scene.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

public class NoBottomFadgeRecyclerView extends SkinnableRecyclerView {
    public NoBottomFadgeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoBottomFadgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoBottomFadgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A strength of 0 draws no bottom fade even when fading edges are enabled; the top edge keeps
     * the inherited strength.
     */
    @Override
    public float getBottomFadingEdgeStrength() {
        return 0;
    }
}
