package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import b80.a_2;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.VideoAdapter.buildLocalIcon with the captured arguments.
public class VideoAdapterStringInvoker extends a_2 {
    public VideoAdapterStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object f(Object[] args) {
        Object[] state = this.a;
        // Ignores args; the slots must be adapter, String, JoinPoint in that order, or the casts
        // throw ClassCastException.
        return NBNewSelectionView.VideoAdapter.buildLocalIcon((NBNewSelectionView.VideoAdapter) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
