package com.cyvenor.ui.me.newmessage;

import com.cyvenor.ui.me.newmessage.entity.MessageCentergetNotifyEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.getNotify}: runs its body,
 * {@code getNotifyBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, databean, the join point.
 */
public class OnInitializeDataClosure extends AroundClosure {
    public OnInitializeDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.getNotifyBody((MessageCenterNewFragment) st[0], (MessageCentergetNotifyEntity.Databean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
