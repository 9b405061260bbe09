package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SuperStarDanmakuView.onBindView}: runs its body,
 * {@code onBindViewBody}, with the state the woven method packs, in order: the
 * SuperStarDanmakuView, targetView, info, the join point.
 */
public class SuperStarDanmakuViewBindViewInvoker extends JoinPointInvoker {
    public SuperStarDanmakuViewBindViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SuperStarDanmakuView.onBindViewBody((SuperStarDanmakuView) st[0], (View) st[1], (MgtvDanmakusEntity.ItemInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}
