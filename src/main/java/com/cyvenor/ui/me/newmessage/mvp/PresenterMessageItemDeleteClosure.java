/*
 * Around-closure that replays MessageCenterNewPresenter.deleteMessageItem for one new-message
 * MessageListBean, a third value and the join point.
 */
package com.cyvenor.ui.me.newmessage.mvp;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PresenterMessageItemDeleteClosure extends AroundClosure {

    public PresenterMessageItemDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[2] is passed through Conversions.h rather than cast, and the join point moves to
        // state[3].
        MessageCenterNewPresenter.deleteMessageItem((MessageCenterNewPresenter) state[0],
                (MessageCenterNewMessageEntity.DataBean.MessageListBean) state[1], Conversions.h(state[2]),
                (JoinPoint) state[3]);
        return null;
    }
}
