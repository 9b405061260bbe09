/*
 * Lets an AspectJ around advice run the delaySwitchChannel body of SelectedFragment from a saved
 * argument array.
 */
package com.rallerel.oversea.channel.selected;

import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class DelaySwitchChannelCall extends JoinPointInvoker {
    public DelaySwitchChannelCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 must hold the SelectedFragment and slot 1 the JoinPoint; run returns null.
        Object[] args2 = this.state;
        SelectedFragment.delaySwitchChannel_aroundBody26((SelectedFragment)args2[0], (JoinPoint)args2[1]);
        return null;
    }
}
