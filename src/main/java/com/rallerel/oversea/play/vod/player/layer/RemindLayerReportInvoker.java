/*
 * Passes seven stored slots to RemindLayer$3.onFailedBody: the RemindLayer$3, a String, two values
 * converted by ArgConverter.toInt, another String, a Throwable and the JoinPoint. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerReportInvoker extends JoinPointInvoker {
    public RemindLayerReportInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer$3.onFailedBody((RemindLayer$3) this.args[0], (String) this.args[1], ArgConverter.toInt(this.args[2]), ArgConverter.toInt(this.args[3]), (String) this.args[4], (Throwable) this.args[5], (JoinPoint) this.args[6]);
        return null;
    }
}
