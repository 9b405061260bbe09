package com.rallerel.oversea.channel.dynamic;

import android.view.View;

import com.rallerel.oversea.channel.dynamic.data.ModuleData;

import org.aspectj.lang.JoinPoint;

public class PresenterViewDslInvoker extends aspect.JoinPointInvoker {

    /**
     * Instantiates a new Join point invoker.
     *
     * @param instance the target and arguments of the join point
     */
    public PresenterViewDslInvoker(Object[] instance) {
        super(instance);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        // The objects argument is ignored; state must hold, in order, the presenter, view, click
        // context, DSL bean and join point, or a cast fails.
        ChannelDynamicPresenter.viewClickBody((ChannelDynamicPresenter) this.state[0], (View) this.state[1], (click.ClickContext) this.state[2], (ModuleData.DataBean.DSLBean) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
