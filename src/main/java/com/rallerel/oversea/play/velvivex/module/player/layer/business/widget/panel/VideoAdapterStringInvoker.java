/*
 * Replays a captured call to NBNewSelectionView.VideoAdapter.buildLocalIcon and returns its result
 * from run unchanged.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

// Closure that runs NBNewSelectionView.VideoAdapter.buildLocalIcon with the captured arguments.
public class VideoAdapterStringInvoker extends AroundClosure {
    public VideoAdapterStringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the VideoAdapter and slot 1 a String; args is ignored.
        return NBNewSelectionView.VideoAdapter.buildLocalIcon((NBNewSelectionView.VideoAdapter) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
