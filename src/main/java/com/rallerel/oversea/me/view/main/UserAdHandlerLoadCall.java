/*
 * Calls UserAdHandler.showDownloadConfirmDialog with the handler, two Strings from slots 1 and 2,
 * and the JoinPoint from slot 3. Returns null.
 */
package com.rallerel.oversea.me.view.main;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class UserAdHandlerLoadCall extends JoinPointInvoker {
    public UserAdHandlerLoadCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        UserAdHandler.showDownloadConfirmDialog((UserAdHandler) state[0],
                (String) state[1],
                (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
