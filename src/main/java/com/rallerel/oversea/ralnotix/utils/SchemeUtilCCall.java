/*
 * Returns RalnotixSchemeUtil.addStartTime for the constructor's array: slot 0 as the String, slot
 * 1 unboxed to int, slot 2 as the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.utils;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class SchemeUtilCCall extends JoinPointInvoker {
    public SchemeUtilCCall(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        return RalnotixSchemeUtil.addStartTime((String) this.args[0], ArgConverter.toInt(this.args[1]), (JoinPoint) this.args[2]);
    }
}
