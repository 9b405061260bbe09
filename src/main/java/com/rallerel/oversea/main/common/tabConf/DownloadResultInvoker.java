/*
 * Forwards the bean, the two strings and the join point held in state to
 * MainTabBean.onDownloadResult_aroundBody2, then returns null to the aspect.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class DownloadResultInvoker extends JoinPointInvoker {
    public DownloadResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabBean.onDownloadResult_aroundBody2((MainTabBean) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
