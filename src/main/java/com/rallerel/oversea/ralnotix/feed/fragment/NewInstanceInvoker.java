/*
 * Returns the result of the static VideoClipChooseFragment.doNewInstance, built from the Bundle at
 * state[0] and the join point at state[1]; no fragment instance is stored.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.os.Bundle;

import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class NewInstanceInvoker extends JoinPointInvoker {
    public NewInstanceInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        return VideoClipChooseFragment.doNewInstance((Bundle) this.state[0], (JoinPoint) this.state[1]);
    }
}
