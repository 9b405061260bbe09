/*
 * Replays PosterStater.doRequestEffectData with the PosterStater at index 0, the MagicEffectState
 * at index 1 and the join point at index 2; invoke always returns null.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class RequestEffectDataInvoker extends JoinPointInvoker {

    public RequestEffectDataInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) throws Throwable {
        Object[] invokeArgs = this.args;
        PosterStater.doRequestEffectData((PosterStater)invokeArgs[0], (com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
        return null;
    }
}
