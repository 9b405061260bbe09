/*
 * Defers building a tab view: run reads the provider, parent ViewGroup, boxed int, PagerAdapter
 * and JoinPoint from state slots 0 to 4.
 */
package com.rallerel.oversea.live.erlang.detail.adapter;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.aspectj.lang.JoinPoint;
import runtime.AdviceBase;
import runtime.BoxingUtils;

public class CreateTabViewCall extends AdviceBase {
    public CreateTabViewCall(Object[] locals) {
        super(locals);
    }

    @Override
    public Object run(Object[] args) {
        // Unlike the other callbacks here, run returns the value produced by buildTabView.
        return  ErlangDetailTabProvider.buildTabView((ErlangDetailTabProvider)this.state[0],
                (ViewGroup)this.state[1],
                BoxingUtils.unboxInt(this.state[2]),(PagerAdapter)this.state[3],(JoinPoint)this.state[4]);
    }
}
