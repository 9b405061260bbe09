/*
 * Replays a stored call to PageChangeCallback.applyPageSelected, nested in
 * ErlangSceneLiveDetailFragment, with an int argument.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import aop.JoinPointInvoker;
import aop.ArgConverter;

import org.aspectj.lang.JoinPoint;

public class SceneInnerListenerLongCall extends JoinPointInvoker {
    
    public SceneInnerListenerLongCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Reads the callback from slot 0, converts the boxed slot 1 with ArgConverter.unboxInt,
        // and takes the JoinPoint from slot 2; target exceptions propagate.
        Object[] args2 = this.state;
        ErlangSceneLiveDetailFragment.PageChangeCallback.applyPageSelected(
                (ErlangSceneLiveDetailFragment.PageChangeCallback) args2[0],
                ArgConverter.unboxInt(args2[1]),
                (JoinPoint) args2[2]);
        return null;
    }
}
