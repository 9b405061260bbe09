/*
 * Calls MainTabBean.preLoadImg_aroundBody0 with the bean, the string and the join point captured
 * in state, in packing order, then returns null.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PreLoadImgInvoker extends JoinPointInvoker {
    public PreLoadImgInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainTabBean.preLoadImg_aroundBody0((MainTabBean) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
