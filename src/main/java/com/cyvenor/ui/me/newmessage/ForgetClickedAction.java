package com.cyvenor.ui.me.newmessage;

import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.resetGetNewMessage}: runs its body,
 * {@code resetGetNewMessageBody}, with the state the woven method packs, in order: the
 * MessageCenterNewFragment, messages, the join point.
 */
public class ForgetClickedAction extends AroundClosure {
    public ForgetClickedAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.resetGetNewMessageBody((MessageCenterNewFragment) st[0], (List) st[1], (JoinPoint) st[2]);
        return null;
    }
}
