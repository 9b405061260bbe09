/*
 * Deferred page-view check for the try-catch aspect. run unpacks adapter, View, page object and
 * JoinPoint, calls StarPointView's performCheckPageView, and boxes the boolean with
 * Conversions.booleanObject because run returns Object.
 */
package com.rallerel.player.control.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StarPagerViewCheckClosure extends AroundClosure {
    public StarPagerViewCheckClosure(Object[] state){
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        return Conversions.booleanObject(StarPointView.ViewPagerAdapter.performCheckPageView((StarPointView.ViewPagerAdapter) state[0], (View) state[1], (Object)state[2], (JoinPoint) state[3]));
    }
}
