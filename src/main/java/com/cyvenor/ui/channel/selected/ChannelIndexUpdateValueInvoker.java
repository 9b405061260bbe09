package com.cyvenor.ui.channel.selected;

public class ChannelIndexUpdateValueInvoker extends org.aspectj.b.a.a_2 {
    public ChannelIndexUpdateValueInvoker(Object[] state) {
        super(state);
    }

    /**
     * Calls updateValueAroundBody. state holds the fragment, the value and the join point, in that
     * order.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelIndexFragment.updateValueAroundBody((ChannelIndexFragment) state[0], org.aspectj.b.a.e.c(state[1]), (org.aspectj.lang.c) state[2]);
        return null;
    }
}
