package com.rallerel.oversea.play.vod.barrage.ui.special;

import android.view.View;
import aop.JoinPointInvoker;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code SuperStarDanmakuView.onBindMeetStarVoiceView}: runs its body,
 * {@code onBindMeetStarVoiceViewBody}, with the state the woven method packs, in order: the
 * SuperStarDanmakuView, targetView, info, the join point.
 */
public class SuperStarDanmakuViewMeetStarVoiceInvoker extends JoinPointInvoker {
    public SuperStarDanmakuViewMeetStarVoiceInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        SuperStarDanmakuView.onBindMeetStarVoiceViewBody((SuperStarDanmakuView) st[0], (View) st[1], (MgtvDanmakusEntity.ItemInfo) st[2], (JoinPoint) st[3]);
        return null;
    }
}
