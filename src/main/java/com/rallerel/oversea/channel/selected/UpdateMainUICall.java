/*
 * Lets an AspectJ around advice run the updateMainUI body of SelectedFragment with a boolean
 * argument from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class UpdateMainUICall extends JoinPointInvoker {
    public UpdateMainUICall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        // This uses the same slot layout as InnerUpdateMainUICall but reaches updateMainUI rather
        // than innerUpdateMainUI; run returns null.
        SelectedFragment.updateMainUI_aroundBody32((SelectedFragment)args2[0], ArgConverter.booleanValue(args2[1]), (JoinPoint)args2[2]);
        return null;
    }
}
