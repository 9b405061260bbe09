/*
 * Around closure that unpacks {LiveTryLookLayout, JoinPoint} from its constructor array and
 * forwards it to LiveTryLookLayout.doAddVipView; the run argument is ignored.
 */
package com.rallerel.oversea.live.scene.player.layout;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TryLookAddVipInvocation extends AroundClosure {
    public TryLookAddVipInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LiveTryLookLayout.doAddVipView((LiveTryLookLayout) state[0], (JoinPoint) state[1]);
        return null;
    }
}
