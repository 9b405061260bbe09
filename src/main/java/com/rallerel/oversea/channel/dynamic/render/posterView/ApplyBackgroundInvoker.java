/*
 * Replays a call to PropagandaPosterView.applyBackground from a stored argument array: index 0 is
 * the view, 1 the effect info, 2 the AspectJ join point.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class ApplyBackgroundInvoker extends JoinPointInvoker {

    public ApplyBackgroundInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        // The invoke parameter is unused; only the inherited args array is read.
        Object[] invokeArgs = this.args;
        PropagandaPosterView.applyBackground((PropagandaPosterView)invokeArgs[0], (com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult.HomePageEffectInfo)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
