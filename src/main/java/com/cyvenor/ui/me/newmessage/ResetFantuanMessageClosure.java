package com.cyvenor.ui.me.newmessage;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.resetFantuanMessage}: runs its body,
 * {@code resetFantuanMessageBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, messages, the join point.
 */
public class ResetFantuanMessageClosure extends AroundClosure {
    public ResetFantuanMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.resetFantuanMessageBody((MessageCenterNewFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
