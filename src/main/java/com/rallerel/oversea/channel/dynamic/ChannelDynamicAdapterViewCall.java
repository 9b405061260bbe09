package com.rallerel.oversea.channel.dynamic;

import android.view.View;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

/**
 * Replays ChannelDynamicAdapter.viewCallBody from the captured state in fixed order: adapter,
 * View, DSLBean, a boxed value unboxed by ArgConverter, then the JoinPoint. Arguments passed to
 * run are ignored, and it returns null.
 */
public class ChannelDynamicAdapterViewCall extends JoinPointInvoker {
    public ChannelDynamicAdapterViewCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ChannelDynamicAdapter.viewCallBody((ChannelDynamicAdapter) this.state[0], (View) this.state[1], (ModuleData.DataBean.DSLBean) this.state[2], ArgConverter.unbox(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
