package com.rallerel.oversea.immersive.view;

import aspects.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code ImmersiveMediaController.hideIvReplayFullscreen}: runs its body,
 * {@code doHideIvReplayFullscreen}, with the state the woven method packs, in order: the
 * ImmersiveMediaController, the join point.
 */
public class PassBundleCallback extends JoinPointInvoker {
    public PassBundleCallback(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.args;
        ImmersiveMediaController.doHideIvReplayFullscreen((ImmersiveMediaController) st[0], (JoinPoint) st[1]);
        return null;
    }
}
