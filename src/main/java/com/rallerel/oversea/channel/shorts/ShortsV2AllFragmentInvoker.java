/*
 * Adapter whose invoke passes a stored fragment and join point to the static
 * ShortsV2AllFragment.requestTabData and always returns null.
 */
package com.rallerel.oversea.channel.shorts;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class ShortsV2AllFragmentInvoker extends JoinPointInvoker {

    public ShortsV2AllFragmentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] fieldArgs = this.args;
        // The stored array must hold the fragment first and the join point second, or the casts
        // throw ClassCastException.
        ShortsV2AllFragment.requestTabData((ShortsV2AllFragment) fieldArgs[0], (JoinPoint) fieldArgs[1]);
        return null;
    }

}
