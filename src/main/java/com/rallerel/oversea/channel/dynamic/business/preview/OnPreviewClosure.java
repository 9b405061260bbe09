/*
 * Adapter the try-catch aspect runs to call onPreviewBody with its stored delegate, bundle,
 * callback and join point, in that order. It returns null because the body returns nothing.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import android.os.Bundle;

import aspectinternal.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class OnPreviewClosure extends AdviceClosure {
    public OnPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChannelEffectPreviewDelegate.onPreviewBody((ChannelEffectPreviewDelegate) state[0], (Bundle) state[1], (ChannelEffectPreviewDelegate.Callback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
