/*
 * Defers layout lookup. invoke ignores its args, passes state slots 0 to 2 (adapter, unboxed int,
 * join point) to NBKeywordsAdapter.resolveLayoutResourceId, and returns that int boxed.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import aspect.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

import aspect.ArgConverter;

public class KeywordsAdapterLayoutInvoker extends JoinPointInvoker {
    public KeywordsAdapterLayoutInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) {
        return ArgConverter.boxInt(NBKeywordsAdapter.resolveLayoutResourceId((NBKeywordsAdapter)state[0],ArgConverter.unboxInt(state[1]),(JoinPoint)state[2]));
    }
}
