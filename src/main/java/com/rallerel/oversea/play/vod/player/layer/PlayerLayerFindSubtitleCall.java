package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original find-subtitle body of the subtitle callback when the around advice proceeds.
public class PlayerLayerFindSubtitleCall extends JoinPointInvoker {
    public PlayerLayerFindSubtitleCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        // Slot 0 is the SubtitleCallback instance, slot 1 the PlayerSubtitleEntity.TitleBean being
        // handled, slot 2 the JoinPoint.
        PlayerLayer.SubtitleCallback.handleFindSubtitle((PlayerLayer.SubtitleCallback)closureArgs[0], (PlayerSubtitleEntity.TitleBean)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
