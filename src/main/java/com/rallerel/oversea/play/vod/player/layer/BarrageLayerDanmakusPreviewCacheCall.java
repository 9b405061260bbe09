package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original preview-cache body of the danmakus callback when the around advice proceeds.
public class BarrageLayerDanmakusPreviewCacheCall extends JoinPointInvoker {
    /**
     * Slot 0 is the DanmakusCallback instance, slot 1 the MgtvDanmakusEntity for the preview-cache
     * body, slot 2 the JoinPoint.
     */
    public BarrageLayerDanmakusPreviewCacheCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.DanmakusCallback.previewCacheBody((BarrageLayer.DanmakusCallback)closureArgs[0], (MgtvDanmakusEntity)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
