/*
 * Around closure that unpacks {LiveBarrageLayout, View, JoinPoint} from its constructor array and
 * forwards it to LiveBarrageLayout.handleUnreadNewsClick; a wrong order in the packed array fails
 * a cast.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.view.View;

import internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class BarrageUnreadClickInvocation extends AroundClosure {
    public BarrageUnreadClickInvocation(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        LiveBarrageLayout.handleUnreadNewsClick((LiveBarrageLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
