/*
 * Deferred page-create call for the try-catch aspect. run unpacks adapter, container ViewGroup,
 * boxed position unboxed with Conversions.intValue, and JoinPoint. It returns StarPointView's
 * performCreatePage result unchanged, the created page object.
 */
package com.rallerel.player.control.view;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarPagerCreateClosure extends AroundClosure {
    public StarPagerCreateClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return StarPointView.ViewPagerAdapter.performCreatePage((StarPointView.ViewPagerAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
    }
}
