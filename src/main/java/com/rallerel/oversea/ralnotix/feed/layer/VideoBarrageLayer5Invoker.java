/*
 * Calls VideoBarrageLayer.AnonymousClass5.onPreviewCacheAdvice with the stored instance, a
 * BarrageApiConfigEntity and the JoinPoint.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;

import org.aspectj.lang.JoinPoint;

public class VideoBarrageLayer5Invoker extends JoinPointInvoker {
    public VideoBarrageLayer5Invoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // All three values come from this.args in that order. A wrong type at any index fails with
        // ClassCastException.
        VideoBarrageLayer.AnonymousClass5.onPreviewCacheAdvice(
                (VideoBarrageLayer.AnonymousClass5) this.args[0],
                (BarrageApiConfigEntity) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
