/*
 * Runs MainTabConfig$2.onQiYuResult for that callback's success method, passing back the callback,
 * the parsed response and the join point.
 */
package com.rallerel.oversea.main.common.tabConf;

import aopruntime.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class QiYuResultInvoker extends JoinPointInvoker {
    public QiYuResultInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MainTabConfig$2.onQiYuResult((MainTabConfig$2) state[0], (MainTabQiYuBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
