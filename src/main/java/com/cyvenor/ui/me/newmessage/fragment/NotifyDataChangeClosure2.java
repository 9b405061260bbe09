package com.cyvenor.ui.me.newmessage.fragment;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterFantuanFragment.notifyDataChange}: runs its body,
 * {@code notifyDataChangeBody}, with the state the woven method packs, in order: the
 * MessageCenterFantuanFragment, dataList, the join point.
 */
public class NotifyDataChangeClosure2 extends AroundClosure {
    public NotifyDataChangeClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterFantuanFragment.notifyDataChangeBody((MessageCenterFantuanFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
