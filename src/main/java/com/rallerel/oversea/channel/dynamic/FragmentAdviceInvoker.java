package com.rallerel.oversea.channel.dynamic;

import org.aspectj.lang.JoinPoint;

public class FragmentAdviceInvoker extends aspect.JoinPointInvoker {

    /**
     * Instantiates a new Join point invoker.
     *
     * @param instance the target and arguments of the join point
     */
    public FragmentAdviceInvoker(Object[] instance) {
        super(instance);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // The objects argument is ignored; state must hold the fragment at index 0 and the join
        // point at index 1.
        ChannelDynamicFragment.proceedAdvice((ChannelDynamicFragment) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
