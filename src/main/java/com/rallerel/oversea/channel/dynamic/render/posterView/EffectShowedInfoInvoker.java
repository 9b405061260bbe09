/*
 * Replays PosterShowRecordInfo.loadEffectShowedInfo with two strings at indexes 0 and 1 and the
 * join point at index 2, returning whatever that static call produces.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import aspectsupport.JoinPointInvoker;

public class EffectShowedInfoInvoker extends JoinPointInvoker {

    public EffectShowedInfoInvoker(Object[] ipcArgs) {
        super(ipcArgs);
    }

    @Override
    public Object invoke(Object[] ipcArgs) {
        Object[] invokeArgs = this.args;
        return PosterShowRecordInfo.loadEffectShowedInfo((java.lang.String)invokeArgs[0], (java.lang.String)invokeArgs[1], (org.aspectj.lang.JoinPoint) invokeArgs[2]);
    }
}
