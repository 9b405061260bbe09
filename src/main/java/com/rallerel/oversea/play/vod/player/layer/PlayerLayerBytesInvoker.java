/*
 * Hands the byte array in slot 1 to PlayerLayerSubtitleListener.handleBytesBody, together with the
 * listener from slot 0 and the JoinPoint from slot 2. It returns null.
 */
package com.rallerel.oversea.play.vod.player.layer;

import aspect.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

public class PlayerLayerBytesInvoker extends JoinPointInvoker {
    public PlayerLayerBytesInvoker(Object[] array) {
        super(array);
    }

    @Override
    public Object invoke(Object[] array) {
        PlayerLayerSubtitleListener.handleBytesBody((PlayerLayerSubtitleListener) this.args[0], (byte[]) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
