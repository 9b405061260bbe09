package com.cyvenor.ui.channel.selected;

public class ChannelIndexQueryFlagInvoker extends org.aspectj.b.a.a_2 {
    public ChannelIndexQueryFlagInvoker(Object[] state) {
        super(state);
    }

    /**
     * Calls queryFlagAroundBody with the fragment in state[0] and the join point in state[1]. args
     * is unused.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return org.aspectj.b.a.e.a(ChannelIndexFragment.queryFlagAroundBody((ChannelIndexFragment) state[0], (org.aspectj.lang.c) state[1]));
    }
}
