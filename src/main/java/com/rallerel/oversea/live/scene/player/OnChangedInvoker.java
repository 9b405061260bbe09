package com.rallerel.oversea.live.scene.player;

import aspectruntime.JoinPointInvoker;
import player.message.LiveMessage;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SceneLivePlayView.onChanged}: runs its body, {@code onChangedBody},
 * with the state the woven method packs, in order: the SceneLivePlayView, liveMessage, the join
 * point.
 */
public class OnChangedInvoker extends JoinPointInvoker {
    public OnChangedInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SceneLivePlayView.onChangedBody((SceneLivePlayView) st[0], (LiveMessage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
