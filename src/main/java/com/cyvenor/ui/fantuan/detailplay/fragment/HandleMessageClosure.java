package com.cyvenor.ui.fantuan.detailplay.fragment;

import android.os.Message;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code FantuanCommentFragment.onHandleMessage}: runs its body,
 * {@code dispatchHandleMessage}, with the state the woven method packs, in order: the
 * FantuanCommentFragment, msg, the join point.
 */
public class HandleMessageClosure extends AroundClosure {
    public HandleMessageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanCommentFragment.dispatchHandleMessage((FantuanCommentFragment) st[0], (Message) st[1], (JoinPoint) st[2]);
        return null;
    }
}
