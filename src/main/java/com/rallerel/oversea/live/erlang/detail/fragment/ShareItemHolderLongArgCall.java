/*
 * Replays a stored call to ShareItemHolder.applyLayoutWidth, nested in ErlangLiveInfoFragment,
 * whose target is a holder object and whose argument is an int.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class ShareItemHolderLongArgCall extends JoinPointInvoker {
    
    public ShareItemHolderLongArgCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the holder from slot 0, converts the boxed slot 1 with ArgConverter.unboxInt, and
        // takes the JoinPoint from slot 2.
        Object[] args2 = this.state;
        ErlangLiveInfoFragment.ShareItemHolder.applyLayoutWidth(
                (ErlangLiveInfoFragment.ShareItemHolder) args2[0],
                ArgConverter.unboxInt(args2[1]),
                (JoinPoint) args2[2]);
        return null;
    }
}
