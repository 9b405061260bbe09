package com.rallerel.oversea.channel.dynamic;

import org.aspectj.lang.JoinPoint;

public class FragmentJoinPointInvoker extends aspect.JoinPointInvoker {

    /**
     * Instantiates a new Join point invoker.
     *
     * @param instance the target and arguments of the join point
     */
    public FragmentJoinPointInvoker(Object[] instance) {
        super(instance);
    }

    @Override
    public Object run(Object[] objects) {
        // The objects argument is ignored; state must hold the fragment at index 0 and the join
        // point at index 1.
        ChannelDynamicFragment.proceedJoinPoint((ChannelDynamicFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }

}
