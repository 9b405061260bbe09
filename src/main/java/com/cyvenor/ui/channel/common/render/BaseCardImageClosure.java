/*
 * Lets around advice proceed with BaseCardRender.setCardImage. run passes the render, the image
 * view, a float unboxed from slot 2 and the join point from slot 3, and returns null.
 */
package com.cyvenor.ui.channel.common.render;

import com.rallerel.imgo.widget.MgFrescoImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseCardImageClosure extends AroundClosure {
    public BaseCardImageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BaseCardRender.setCardImage((BaseCardRender) state[0], (MgFrescoImageView) state[1], Conversions.floatValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
