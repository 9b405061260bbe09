/*
 * Adapter the try-catch aspect runs to call DynamicPreviewFragment.onLoadDataBody. Its state array
 * holds the fragment and then the join point, and it returns null.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import aspectinternal.AdviceClosure;

import org.aspectj.lang.JoinPoint;

public class FragmentClosure extends AdviceClosure {
    public FragmentClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = (Object[]) this.state;
        DynamicPreviewFragment.onLoadDataBody((DynamicPreviewFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
