/*
 * Lets around advice proceed with BaseColumRender.getColumnResult. run passes the render and join
 * point from slots 0 and 1, and boxes the boolean result with Conversions.booleanObject so it can
 * be returned as an Object.
 */
package com.cyvenor.ui.channel.common.render;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseColumResultClosure extends AroundClosure {
    public BaseColumResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return Conversions.booleanObject(BaseColumRender.getColumnResult((BaseColumRender) state[0], (JoinPoint) state[1]));
    }
}
