/*
 * Lets an AspectJ around advice run the refreshHeadFrame body of SelectedFragment and return its
 * boolean as an Object.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class RefreshHeadFrameCall extends JoinPointInvoker {
    public RefreshHeadFrameCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // Expects the fragment at slot 0 and the JoinPoint at slot 1; the result passes through
        // ArgConverter.booleanObject.
        return ArgConverter.booleanObject(SelectedFragment.refreshHeadFrame_aroundBody42((SelectedFragment)args2[0], (JoinPoint)args2[1]));
    }
}
