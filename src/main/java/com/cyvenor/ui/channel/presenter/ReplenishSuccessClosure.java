package com.cyvenor.ui.channel.presenter;

import com.cyvenor.net.entity.ChannelIndexEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ChannelIndexPresenter$6.success}: runs its body,
 * {@code success_aroundBody0}, with the state the woven method packs, in order: the
 * ChannelIndexPresenter$6, channelindexentity, the join point.
 */
public class ReplenishSuccessClosure extends AroundClosure {
    public ReplenishSuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexPresenter$6.success_aroundBody0((ChannelIndexPresenter$6) st[0], (ChannelIndexEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
