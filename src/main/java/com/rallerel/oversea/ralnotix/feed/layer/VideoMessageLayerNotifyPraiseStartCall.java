package com.rallerel.oversea.ralnotix.feed.layer;

import org.aspectj.lang.JoinPoint;

public class VideoMessageLayerNotifyPraiseStartCall extends runtime.JoinPointInvoker {
    public VideoMessageLayerNotifyPraiseStartCall(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws java.lang.Throwable {
        // state holds {layer, joinPoint}. The caller must build it in this order.
        VideoMessageLayer.notifyPraiseStart((VideoMessageLayer) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
