/*
 * Lets around advice proceed with BaseCardRender.bindCardImage. run casts the render and image
 * view from slots 0 and 1 and unboxes four floats from slots 2 to 5 through
 * Conversions.floatValue. It passes the join point from slot 6 and returns null.
 */
package com.cyvenor.ui.channel.common.render;

import com.rallerel.imgo.widget.MgFrescoImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseCardImageBindClosure extends AroundClosure {
    public BaseCardImageBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BaseCardRender.bindCardImage((BaseCardRender) state[0], (MgFrescoImageView) state[1], Conversions.floatValue(state[2]), Conversions.floatValue(state[3]), Conversions.floatValue(state[4]), Conversions.floatValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
