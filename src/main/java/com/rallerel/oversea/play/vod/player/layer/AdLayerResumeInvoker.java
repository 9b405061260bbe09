/*
 * Casts slot 0 to AdLayer and slot 1 to JoinPoint, then calls AdLayer.resumeBody. It returns null
 * and ignores the parameter passed to invoke.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class AdLayerResumeInvoker extends JoinPointInvoker {
    public AdLayerResumeInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) throws Throwable {
        AdLayer.resumeBody((AdLayer) this.args[0], (JoinPoint) this.args[1]);
        return null;
    }
}
