/*
 * Calls MainTabBean.finalGenerateStateDrawable_aroundBody4 with the bean and join point kept in
 * state, returning null; any Throwable from that call passes out of run.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class FinalStateDrawableInvoker extends JoinPointInvoker {
    public FinalStateDrawableInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainTabBean.finalGenerateStateDrawable_aroundBody4((MainTabBean) state[0], (JoinPoint) state[1]);
        return null;
    }
}
