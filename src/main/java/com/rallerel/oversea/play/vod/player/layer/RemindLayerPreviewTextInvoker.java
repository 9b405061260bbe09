/*
 * Passes the RemindLayer, the PlayAuthEntity at state index 1 and the JoinPoint at index 2 to
 * RemindLayer.bindPreviewText; run returns null and ignores its args.
 */
package com.rallerel.oversea.play.vod.player.layer;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerPreviewTextInvoker extends JoinPointInvoker {

    public RemindLayerPreviewTextInvoker(Object[] argsObjects) {
        super(argsObjects);
    }

    @Override
    public Object run(Object[] args) {
        RemindLayer.bindPreviewText((RemindLayer)this.state[0], (PlayAuthEntity)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }

}
