/*
 * Adapter the try-catch aspect runs to call ChannelPreviewActivity.initIntentDataBody. Its state
 * array must hold the activity, a string and the join point, in that order.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import aspectinternal.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class ChannelPreviewClosure extends AdviceClosure {
    public ChannelPreviewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ChannelPreviewActivity.initIntentDataBody((ChannelPreviewActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
