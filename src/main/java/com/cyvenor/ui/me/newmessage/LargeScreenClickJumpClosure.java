package com.cyvenor.ui.me.newmessage;

import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MessageCenterNewFragment.setLargeScreenClickJumpListener}: runs its
 * body, {@code setLargeScreenClickJumpListenerBody}, with the state the woven method packs, in
 * order: the MessageCenterNewFragment, listener, the join point.
 */
public class LargeScreenClickJumpClosure extends AroundClosure {
    public LargeScreenClickJumpClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MessageCenterNewFragment.setLargeScreenClickJumpListenerBody((MessageCenterNewFragment) st[0], (FoldFantuanMainFragment.LargeScreenClickJumpListener) st[1], (JoinPoint) st[2]);
        return null;
    }
}
