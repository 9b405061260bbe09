/*
 * Calls AudioLyricsLayer.doSetLrcData with the layer, a SuperAudioTask and the JoinPoint taken
 * from indexes 0 to 2 of the inherited args array.
 */
package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;

import com.rallerel.oversea.ralnotix.feed.player.SuperAudioTask;

import org.aspectj.lang.JoinPoint;

public class AudioLyricsLayerSuperAudioTaskInvoker extends JoinPointInvoker {
    public AudioLyricsLayerSuperAudioTaskInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // Arguments come from this.args; the array passed to invoke supplies none of them.
        AudioLyricsLayer.doSetLrcData(
                (AudioLyricsLayer) this.args[0],
                (SuperAudioTask) this.args[1],
                (JoinPoint) this.args[2]
        );
        return null;
    }
}
