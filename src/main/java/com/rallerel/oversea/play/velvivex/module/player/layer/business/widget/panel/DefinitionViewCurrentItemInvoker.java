/*
 * Replays a captured call to NBDefinitionView.buildCurrentItem from the state array given to the
 * constructor, returning the built item to the caller of run.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import org.aspectj.runtime.internal.AroundClosure;

import org.aspectj.lang.JoinPoint;

import barrage.NBDefinitionPlayData;

// Closure that runs NBDefinitionView.buildCurrentItem with the captured arguments.
public class DefinitionViewCurrentItemInvoker extends AroundClosure {
    public DefinitionViewCurrentItemInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is never read; only state reaches the target.
        return NBDefinitionView.buildCurrentItem((NBDefinitionView) state[0], (NBDefinitionPlayData) state[1], (JoinPoint) state[2]);
    }
}
