package com.rallerel.oversea.play.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code PlayerLayer$1.onFindSubtitle}: runs its body,
 * {@code handleFindSubtitle}, with the state the woven method packs, in order: the PlayerLayer$1,
 * titleBean, the join point.
 */
public class FindSubtitleAround extends JoinPointInvoker {
    public FindSubtitleAround(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        PlayerLayer$1.handleFindSubtitle((PlayerLayer$1) st[0], (PlayerSubtitleEntity.TitleBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
