/*
 * Sets the new-corner label to visible (0) when its animation starts. It reaches the label through
 * this$1.this$0, so the alpha and scale changes are seen rather than running on a GONE view.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class IconShowAnimatorListener extends AnimatorListenerAdapter {
    public final ErlangSceneLiveDetailFragment$2 this$1;

    public IconShowAnimatorListener(ErlangSceneLiveDetailFragment$2 listener) {
        super();
        this.this$1 = listener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ErlangSceneLiveDetailFragment.getNewCornerText(this.this$1.this$0).setVisibility(0);
    }
}
