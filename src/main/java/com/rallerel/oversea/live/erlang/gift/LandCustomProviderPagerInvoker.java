/*
 * Defers ErlangLiveGiftFragment.LandCustomProvider.createTabViewInternal, replaying a ViewGroup
 * parent, an int and a PagerAdapter, and returns what that call produces.
 */
package com.rallerel.oversea.live.erlang.gift;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import aop.ArgConverter;
import aop.JoinPointInvoker;

import org.aspectj.lang.JoinPoint;

public class LandCustomProviderPagerInvoker extends JoinPointInvoker {
    public LandCustomProviderPagerInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Slot 2 becomes the int via ArgConverter.toInt; slot 3 must be an androidx PagerAdapter,
        // and the result is returned without conversion.
        return ErlangLiveGiftFragment.LandCustomProvider.createTabViewInternal((ErlangLiveGiftFragment.LandCustomProvider) this.args[0], (ViewGroup) this.args[1], ArgConverter.toInt(this.args[2]), (PagerAdapter) this.args[3], (JoinPoint) this.args[4]);
    }
}
