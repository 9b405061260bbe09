/*
 * Calls RemindLayer.showBody with the stored RemindLayer, the String in slot 1, slot 2 converted
 * through ArgConverter.toInt, and the JoinPoint in slot 3. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.ArgConverter;
import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class RemindLayerShowInvoker extends JoinPointInvoker {
    public RemindLayerShowInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        RemindLayer.showBody((RemindLayer) this.args[0], (String) this.args[1], ArgConverter.toInt(this.args[2]), (JoinPoint) this.args[3]);
        return null;
    }
}
