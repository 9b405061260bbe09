package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import com.rallerel.oversea.live.scene.player.SceneLivePlayView.LiveScreenOrientationChangeLister;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of
 * {@code SceneLivePlayView.LiveScreenOrientationChangeLister.onScreenOrientationChange}: runs its
 * body, {@code onScreenOrientationChangeBody}, with the state the woven method packs, in order:
 * the LiveScreenOrientationChangeLister, angle, the join point.
 */
public class OrientationChangeInvoker extends JoinPointInvoker {
    public OrientationChangeInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.LiveScreenOrientationChangeLister.onScreenOrientationChangeBody((LiveScreenOrientationChangeLister) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
