/*
 * Around-closure that calls MessageCenterNewPresenter.onUserInfoChanged with a presenter, a
 * UserInfo and the join point from its state.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.rallerel.imgo.entity.UserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterUserInfoClosure extends AroundClosure {

    public PresenterUserInfoClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The UserInfo sits at index 1 and the join point at 2. args is ignored.
        MessageCenterNewPresenter.onUserInfoChanged((MessageCenterNewPresenter) state[0], (UserInfo) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
