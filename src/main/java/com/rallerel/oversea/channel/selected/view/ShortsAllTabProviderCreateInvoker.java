/*
 * Closure that builds a tab view through ShortsAllTabProvider.doCreateTabView and returns that
 * result; state holds the provider, parent ViewGroup, boxed int, PagerAdapter and JoinPoint in
 * that order.
 */
package com.rallerel.oversea.channel.selected.view;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.lang.JoinPoint;

import runtime.ArgConverter;
import runtime.JoinPointInvoker;

public class ShortsAllTabProviderCreateInvoker extends JoinPointInvoker
{
    public ShortsAllTabProviderCreateInvoker(Object[] argsObject) {
        super(argsObject);
    }

    @Override
    public Object run(Object[] argsObject) throws Throwable {
        return ShortsAllTabProvider.doCreateTabView((ShortsAllTabProvider)this.state[0], (ViewGroup) this.state[1], ArgConverter.intValue(this.state[2]), (PagerAdapter)this.state[3], (JoinPoint)this.state[4]);
    }
}
