package com.cyvenor.ui.me.newmessage.fragment;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.setCurrentMessage}: runs its body,
 * {@code setCurrentMessageBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, currentMessage, the join point.
 */
public class SetCurrentMessageClosure extends AroundClosure {
    public SetCurrentMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.setCurrentMessageBody((MessageCenterFantuanFragment) st[0], (MessageCenterNewMessageEntity.DataBean.MessageListBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
