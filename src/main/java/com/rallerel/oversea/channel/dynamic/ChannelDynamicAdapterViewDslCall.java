/*
 * Invokes ChannelDynamicAdapter.viewDslCallBody with the captured state in order: adapter, View,
 * DSLBean and JoinPoint. The state slots must hold exactly these types or the casts fail, and it
 * returns null.
 */
package com.rallerel.oversea.channel.dynamic;

import android.view.View;

import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

public class ChannelDynamicAdapterViewDslCall extends JoinPointInvoker {
    public ChannelDynamicAdapterViewDslCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicAdapter.viewDslCallBody((ChannelDynamicAdapter) this.state[0], (View) this.state[1], (ModuleData.DataBean.DSLBean) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
