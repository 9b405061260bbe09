package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$1.onRemoveSubtitle}: runs its body,
 * {@code handleRemoveSubtitle}, with the state the woven method packs, in order: the
 * PlayerLayer$1, the join point.
 */
public class PlayerLayerRemoveSubtitleInvoker extends JoinPointInvoker {
    public PlayerLayerRemoveSubtitleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayerLayer$1.handleRemoveSubtitle((PlayerLayer$1) st[0], (JoinPoint) st[1]);
        return null;
    }
}
