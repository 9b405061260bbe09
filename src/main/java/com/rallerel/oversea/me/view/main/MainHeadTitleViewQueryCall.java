/*
 * Returns the result of MainHeadTitleView.queryUserInfo, called with state slots cast to the view,
 * a UserInfo and the JoinPoint. The args parameter is not read.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewQueryCall extends JoinPointInvoker {
    public MainHeadTitleViewQueryCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        return MainHeadTitleView.queryUserInfo((MainHeadTitleView) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
