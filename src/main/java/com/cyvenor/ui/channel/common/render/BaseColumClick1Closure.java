/*
 * Lets around advice proceed with BaseColumRender$1.handleClick. run passes the captured instance,
 * the clicked view and the join point from state slots 0 to 2, and returns null.
 */
package com.cyvenor.ui.channel.common.render;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseColumClick1Closure extends AroundClosure {
    public BaseColumClick1Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BaseColumRender$1.handleClick((BaseColumRender$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
