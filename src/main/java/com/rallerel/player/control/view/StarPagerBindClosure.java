/*
 * Deferred page-bind call for the try-catch aspect. run unpacks five state slots: adapter,
 * container ViewGroup, boxed position unboxed with Conversions.intValue, page object and
 * JoinPoint. It then calls StarPointView's performBindPage and returns null.
 */
package com.rallerel.player.control.view;

import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarPagerBindClosure extends AroundClosure {
    public StarPagerBindClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        StarPointView.ViewPagerAdapter.performBindPage((StarPointView.ViewPagerAdapter) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (Object)state[3], (JoinPoint) state[4]);
        return null;
    }
}
