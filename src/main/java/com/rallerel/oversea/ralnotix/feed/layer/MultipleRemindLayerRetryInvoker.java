/*
 * Calls MultipleRemindLayer.addRetryViewToContainer with the layer, a RalnotixPlayRetryView and
 * the JoinPoint stored at indexes 0, 1 and 2.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.view.RalnotixPlayRetryView;

import org.aspectj.lang.JoinPoint;

public class MultipleRemindLayerRetryInvoker extends JoinPointInvoker {
    public MultipleRemindLayerRetryInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The values come from this.args, read at the moment invoke runs, not when the invoker is
        // constructed.
        MultipleRemindLayer.addRetryViewToContainer(
                (MultipleRemindLayer) this.args[0],
                (RalnotixPlayRetryView) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
