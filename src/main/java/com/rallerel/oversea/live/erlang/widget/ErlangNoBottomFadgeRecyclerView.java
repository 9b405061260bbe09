/*
 * A skinnable RecyclerView that never draws a bottom fading edge, because its bottom fade strength
 * is fixed at zero. The top edge and all other behaviour come from the parent class unchanged.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRecyclerView;

public class ErlangNoBottomFadgeRecyclerView extends SkinnableRecyclerView {

    public ErlangNoBottomFadgeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ErlangNoBottomFadgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ErlangNoBottomFadgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // A strength of zero makes View skip the bottom fade even when vertical fading edges are
        // enabled.
        return 0f;
    }

}
