/*
 * Runs RalnotixMainPagerFragment.CorTabProvider.createTabViewBody from stored state: provider,
 * parent ViewGroup, an int converted by ArgConverter.unboxInt, PagerAdapter and join point.
 */
package com.rallerel.oversea.ralnotix.feed.fragment;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import aspectruntime.ArgConverter;
import aspectruntime.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class CreateTabViewInvoker extends JoinPointInvoker {
    public CreateTabViewInvoker(Object[] values) {
        super(values);
    }

    @Override
    public Object run(Object[] values) {
        // Unlike most invokers in this package, it returns the body's result instead of null, so
        // the caller receives what createTabViewBody produced.
        return RalnotixMainPagerFragment.CorTabProvider.createTabViewBody((RalnotixMainPagerFragment.CorTabProvider) this.state[0], (ViewGroup) this.state[1], ArgConverter.unboxInt(this.state[2]), (PagerAdapter) this.state[3], (JoinPoint) this.state[4]);
    }
}
