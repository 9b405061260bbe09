/*
 * Returns the result of MainHeadTitleView.updateUserInfo, called with state slots cast to the
 * view, a UserInfo and the JoinPoint.
 */
package com.rallerel.oversea.me.view.main;

import com.rallerel.oversea.login_api.entity.UserInfo;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class MainHeadTitleViewUpdateCall extends JoinPointInvoker {
    public MainHeadTitleViewUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return MainHeadTitleView.updateUserInfo((MainHeadTitleView) state[0],
                (UserInfo) state[1], (JoinPoint) state[2]);
    }
}
