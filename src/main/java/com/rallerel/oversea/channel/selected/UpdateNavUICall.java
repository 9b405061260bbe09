/*
 * Lets an AspectJ around advice run the updateNavUI body of SelectedFragment with an int, a
 * ColorStateList and a boolean from a saved array.
 */
package com.rallerel.oversea.channel.selected;

import android.content.res.ColorStateList;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class UpdateNavUICall extends JoinPointInvoker {
    public UpdateNavUICall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        // The order is fragment, an int read through ArgConverter.intValue, a ColorStateList (null
        // passes its cast), a boolean read through ArgConverter.booleanValue, then the JoinPoint;
        // run returns null.
        SelectedFragment.updateNavUI_aroundBody36((SelectedFragment)args2[0], ArgConverter.intValue(args2[1]), (ColorStateList)args2[2], ArgConverter.booleanValue(args2[3]), (JoinPoint)args2[4]);
        return null;
    }
}
