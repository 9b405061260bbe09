/*
 * Forwards to MainHeadTitleView.loadUserInfo with state slots 0 to 2 cast to the view, a UserInfo
 * and the JoinPoint. Throwables from the target pass through.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewLoadCall extends JoinPointInvoker {
    public MainHeadTitleViewLoadCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        MainHeadTitleView.loadUserInfo((MainHeadTitleView) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
