/*
 * Around-advice closure that calls AutoPlayModuleView.detachPlayer with its captured view, player
 * and join point, then returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import com.rallerel.player.widget.ImgoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoPlayPlayerClosureI extends AroundClosure {
    public AutoPlayPlayerClosureI(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Uses the constructor's state; slot 1 must be an ImgoPlayer.
        AutoPlayModuleView.detachPlayer((AutoPlayModuleView) state2[0], (ImgoPlayer) state2[1], (JoinPoint) state2[2]);
        return null;
    }
}
