/*
 * Adapts ChannelDynamicPresenter.itemClickBody to aspect.JoinPointInvoker; run ignores its
 * argument and reads four slots of the inherited state array.
 */
package com.rallerel.oversea.channel.dynamic;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

public class PresenterItemClickInvoker extends aspect.JoinPointInvoker {

    /**
     * Instantiates a new Join point invoker.
     *
     * @param instance the target and arguments of the join point
     */
    public PresenterItemClickInvoker(Object[] instance) {
        super(instance);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // The result of itemClickBody is returned to the caller; slots 0 to 3 must hold presenter,
        // ItemClickEvent, DSLBean and JoinPoint in that order or the casts fail.
        return ChannelDynamicPresenter.itemClickBody((com.rallerel.oversea.channel.dynamic.ChannelDynamicPresenter) this.state[0],
                                         (click.ItemClickEvent) this.state[1],
                                         (ModuleData.DataBean.DSLBean) this.state[2],
                                         (JoinPoint) this.state[3]);
    }
}
