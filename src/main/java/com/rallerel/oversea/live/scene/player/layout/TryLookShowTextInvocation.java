/*
 * Around closure that forwards {LiveTryLookLayout, LiveSourceEntity, JoinPoint}, taken by index
 * from its constructor array, to LiveTryLookLayout.doShowInJustLookText. The slots must be in that
 * order or the casts fail.
 */
package com.rallerel.oversea.live.scene.player.layout;

import com.rallerel.oversea.live.scene.bean.LiveSourceEntity;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class TryLookShowTextInvocation extends AroundClosure {
    public TryLookShowTextInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LiveTryLookLayout.doShowInJustLookText((LiveTryLookLayout) state[0], (LiveSourceEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
