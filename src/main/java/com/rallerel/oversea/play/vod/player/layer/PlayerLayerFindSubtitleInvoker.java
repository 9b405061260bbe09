package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayerSubtitleListener.onFindSubtitle}: runs its body,
 * {@code handleFindSubtitle}, with the state the woven method packs, in order: the PlayerLayerSubtitleListener,
 * bean, the join point.
 */
public class PlayerLayerFindSubtitleInvoker extends JoinPointInvoker {
    public PlayerLayerFindSubtitleInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        Object[] st = this.args;
        PlayerLayerSubtitleListener.handleFindSubtitle((PlayerLayerSubtitleListener) st[0], (PlayerSubtitleEntity.TitleBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
