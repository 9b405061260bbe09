package com.rallerel.oversea.live.scene.player.layer;

import aop.JoinPointInvoker;
import com.rallerel.oversea.live.scene.bean.StarListEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code LiveOperationView.setStarInfo}: runs its body,
 * {@code setStarInfo$Advice}, with the state the woven method packs, in order: the
 * LiveOperationView, star, the join point.
 */
public class LiveOperationViewStarInfoInvoker extends JoinPointInvoker {
    public LiveOperationViewStarInfoInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        LiveOperationView.setStarInfo$Advice((LiveOperationView) st[0], (StarListEntity.StarEntity) st[1], (JoinPoint) st[2]);
        return null;
    }
}
