/*
 * Lets an AspectJ around advice run the findHomeIndex body of SelectedFragment from a saved
 * argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class FindHomeIndexCall extends JoinPointInvoker {
    public FindHomeIndexCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The array holds the fragment at slot 0 and the JoinPoint at slot 1; run returns null.
        Object[] args2 = this.state;
        SelectedFragment.findHomeIndex_aroundBody30((SelectedFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
