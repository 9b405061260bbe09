/*
 * Around closure that unpacks {LiveVipView, Component, JoinPoint} from its constructor array and
 * forwards it to LiveVipView.doShowComponent. Component is the nested LiveSourceEntity type, and
 * the casts need exactly this order.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipViewShowComponentInvocation extends AroundClosure {
    public VipViewShowComponentInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LiveVipView.doShowComponent((LiveVipView) state[0], (LiveSourceEntity.AuthInfo.PayInfo.Info.Component) state[1], (JoinPoint) state[2]);
        return null;
    }
}
