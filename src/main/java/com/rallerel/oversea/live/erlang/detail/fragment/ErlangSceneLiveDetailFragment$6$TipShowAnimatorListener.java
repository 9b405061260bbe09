package com.rallerel.oversea.live.erlang.detail.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

    /**
     * Sets the tip view to VISIBLE when the show animation starts. The tip is GONE before then and
     * would not be drawn.
     */
    public class ErlangSceneLiveDetailFragment$6$TipShowAnimatorListener extends AnimatorListenerAdapter {
        public final ErlangSceneLiveDetailFragment$6 parent;

        public ErlangSceneLiveDetailFragment$6$TipShowAnimatorListener(ErlangSceneLiveDetailFragment$6 parent) {
            this.parent = parent;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            ErlangSceneLiveDetailFragment.getTipView(parent.fragment).setVisibility(View.VISIBLE);
        }
    }
