package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayerSubtitleListener.onRemoveSubtitle}: runs its body,
 * {@code handleRemoveSubtitle}, with the state the woven method packs, in order: the
 * PlayerLayerSubtitleListener, the join point.
 */
public class PlayerLayerRemoveSubtitleInvoker extends JoinPointInvoker {
    public PlayerLayerRemoveSubtitleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayerLayerSubtitleListener.handleRemoveSubtitle((PlayerLayerSubtitleListener) st[0], (JoinPoint) st[1]);
        return null;
    }
}
