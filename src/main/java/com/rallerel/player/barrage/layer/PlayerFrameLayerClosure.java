/*
 * Runs BarrageLayer.attachPlayerFrame with the layer in state[0], the PlayerHost in state[1], the
 * FrameLayout in state[2] and the join point in state[3]; run ignores args and returns null.
 */
package com.rallerel.player.barrage.layer;

import android.widget.FrameLayout;

import com.rallerel.player.control2.PlayerHost;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayerFrameLayerClosure extends AroundClosure {
    public PlayerFrameLayerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BarrageLayer.attachPlayerFrame((BarrageLayer) state[0], (PlayerHost) state[1], (FrameLayout) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
