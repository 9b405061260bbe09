/*
 * Around-closure that replays MessageCenterNewPresenter.addFanTuan with a presenter, a
 * FanTuanHolder and the join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterFanTuanHolderClosure extends AroundClosure {

    public PresenterFanTuanHolderClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is presenter, holder, join point. args is ignored.
        MessageCenterNewPresenter.addFanTuan((MessageCenterNewPresenter) state[0],
                (MessageCenterCallBack.FanTuanHolder) state[1], (JoinPoint) state[2]);
        return null;
    }
}
