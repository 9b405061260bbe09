/*
 * An AspectJ around closure that proceeds into VipFragment.ChannelTabProvider.buildTabView and
 * returns the object it builds.
 */
package com.cyvenor.ui.channel.vip;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;

public class ChannelTabInstantiateAction extends AroundClosure {
    public ChannelTabInstantiateAction(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are provider, ViewGroup, boxed position and PagerAdapter, then the JoinPoint.
        // The built result is passed back to the advice unchanged.
        return VipFragment.ChannelTabProvider.buildTabView((VipFragment.ChannelTabProvider) state[0], (ViewGroup) state[1], Conversions.intValue(state[2]), (PagerAdapter) state[3], (JoinPoint) state[4]);
    }
}
