/*
 * Carries captured arguments in its state array. When the aspect runs it, it casts them by
 * position and calls DefinitionAdapter.sendDefinitionStat, then returns null. The array order must
 * match these casts: adapter, two items, join point.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.JoinPointInvoker;
import app.model2.VideoSourcesItem;

import org.aspectj.lang.JoinPoint;

public class NBDefinitionAdapterStatClosure extends JoinPointInvoker {
    public NBDefinitionAdapterStatClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        NBDefinitionView.DefinitionAdapter.sendDefinitionStat((NBDefinitionView.DefinitionAdapter) state[0], (VideoSourcesItem) state[1], (VideoSourcesItem) state[2], (JoinPoint) state[3]);
        return null;
    }
}
