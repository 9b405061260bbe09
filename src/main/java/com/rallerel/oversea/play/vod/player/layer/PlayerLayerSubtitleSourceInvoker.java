package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$1.onSubtitleSource}: runs its body,
 * {@code handleSubtitleSource}, with the state the woven method packs, in order: the
 * PlayerLayer$1, bytes, the join point.
 */
public class PlayerLayerSubtitleSourceInvoker extends JoinPointInvoker {
    public PlayerLayerSubtitleSourceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayerLayer$1.handleSubtitleSource((PlayerLayer$1) st[0], (byte[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
