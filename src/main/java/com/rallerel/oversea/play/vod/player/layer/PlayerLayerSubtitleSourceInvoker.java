package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayerSubtitleListener.onSubtitleSource}: runs its body,
 * {@code handleSubtitleSource}, with the state the woven method packs, in order: the
 * PlayerLayerSubtitleListener, bytes, the join point.
 */
public class PlayerLayerSubtitleSourceInvoker extends JoinPointInvoker {
    public PlayerLayerSubtitleSourceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayerLayerSubtitleListener.handleSubtitleSource((PlayerLayerSubtitleListener) st[0], (byte[]) st[1], (JoinPoint) st[2]);
        return null;
    }
}
