/*
 * Adapts ChannelDynamicPresenter.feedbackBody to aspect.JoinPointInvoker: run ignores its
 * argument, casts six slots of the inherited state array, calls feedbackBody and returns null.
 */
package com.rallerel.oversea.channel.dynamic;

import org.aspectj.lang.JoinPoint;

public class PresenterFeedbackInvoker extends aspect.JoinPointInvoker {

    /**
     * Instantiates a new Join point invoker.
     *
     * @param instance the target and arguments of the join point
     */
    public PresenterFeedbackInvoker(Object[] instance) {
        super(instance);
    }

    @Override
    public Object run(Object[] objects) {
        // Whoever fills state must put the presenter, Map, feedback entity, two strings and
        // JoinPoint at indices 0 to 5 in this order, or a cast or index fails.
        ChannelDynamicPresenter.feedbackBody((ChannelDynamicPresenter) this.state[0],
                                  (java.util.Map) this.state[1],
                                  (com.rallerel.oversea.channel.dynamic.data.ChannelFeedbackEntity) this.state[2],
                                  (java.lang.String) this.state[3],
                                  (java.lang.String) this.state[4],
                                  (JoinPoint) this.state[5]);
        return null;
    }
}
