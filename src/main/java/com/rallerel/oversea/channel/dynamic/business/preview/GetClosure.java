/*
 * Adapter the try-catch aspect runs to call getBody with its stored provider, key and join point,
 * and it returns the value that was looked up.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import aspectinternal.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class GetClosure extends AdviceClosure {
    public GetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ChannelEffectPreviewDelegate$1.getBody((ChannelEffectPreviewDelegate$1) state[0], (String) state[1], (JoinPoint) state[2]);
    }
}
