/*
 * Around closure that unpacks {LiveVipView, JoinPoint} from its constructor array and forwards it
 * to LiveVipView.doInitView, ignoring run's argument.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class VipViewInitInvocation extends AroundClosure {
    public VipViewInitInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LiveVipView.doInitView((LiveVipView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
