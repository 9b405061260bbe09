package com.cyvenor.ui.me.newmessage.fragment;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterMainFragment.notifyDataChange}: runs its body,
 * {@code applyNotifyDataChange}, with the state the woven method packs, in order: the
 * MessageCenterMainFragment, bean, the join point.
 */
public class NotifyDataChangeClosure extends AroundClosure {
    public NotifyDataChangeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterMainFragment.applyNotifyDataChange((MessageCenterMainFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
