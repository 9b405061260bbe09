/*
 * Replays a captured call to NBDefinitionView.preloadHdrImages with the view, a VideoSourcesItem
 * and the JoinPoint stored in the state array.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

import app.model2.VideoSourcesItem;

// Closure that runs NBDefinitionView.preloadHdrImages with the captured arguments.
public class DefinitionViewJoinListInvoker extends AroundClosure {
    public DefinitionViewJoinListInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must hold a VideoSourcesItem or null, or the cast throws ClassCastException.
        NBDefinitionView.preloadHdrImages((NBDefinitionView) state[0], (VideoSourcesItem) state[1], (JoinPoint) state[2]);
        return null;
    }
}
