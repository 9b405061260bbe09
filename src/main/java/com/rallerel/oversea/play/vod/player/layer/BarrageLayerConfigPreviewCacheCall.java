package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

// Closure that runs the original preview-cache body of the barrage config callback when the around advice proceeds.
public class BarrageLayerConfigPreviewCacheCall extends JoinPointInvoker {
    /**
     * Slot 0 is the ApiConfigCallback instance, slot 1 the BarrageApiConfigEntity passed to the
     * preview-cache body, slot 2 the JoinPoint.
     */
    public BarrageLayerConfigPreviewCacheCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] params) {
        Object[] closureArgs = this.args;
        BarrageLayer.ApiConfigCallback.previewCacheBody((BarrageLayer.ApiConfigCallback)closureArgs[0], (BarrageApiConfigEntity)closureArgs[1], (JoinPoint)closureArgs[2]);
        return null;
    }
}
