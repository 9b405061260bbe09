package com.cyvenor.ui.me.newmessage.fragment;

import com.cyvenor.ui.me.newmessage.entity.MessageCenterNewMessageEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.setLongClickMessage}: runs its body,
 * {@code applySetLongClickMessage}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, longClickMessage, the join point.
 */
public class SetLongClickMessageClosure extends AroundClosure {
    public SetLongClickMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applySetLongClickMessage((MessageCenterMainFragment) st[0], (MessageCenterNewMessageEntity.DataBean.MessageListBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
