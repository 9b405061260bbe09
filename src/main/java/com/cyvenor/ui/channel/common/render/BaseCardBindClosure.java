/*
 * Lets around advice proceed with BaseCardRender.bindCard. run casts state slots 0 to 3 back to
 * the render, view holder, render data and join point, and returns null because the call is void.
 */
package com.cyvenor.ui.channel.common.render;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseCardBindClosure extends AroundClosure {
    public BaseCardBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BaseCardRender.bindCard((BaseCardRender) state[0], (ViewHolder) state[1], (RenderData) state[2], (JoinPoint) state[3]);
        return null;
    }
}
