package com.rallerel.oversea.ralnotix.feed.layer;

import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;
import player.message.AudioMessage;

/**
 * Around closure of {@code AudioPlayerLayer.onChanged}: runs its body,
 * {@code onChanged_aroundBody}, with the state the woven method packs, in order: the
 * AudioPlayerLayer, message, the join point.
 */
public class AudioPlayerLayerChangedClosure extends JoinPointInvoker {
    public AudioPlayerLayerChangedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioPlayerLayer.onChanged_aroundBody((AudioPlayerLayer) st[0], (AudioMessage) st[1], (JoinPoint) st[2]);
        return null;
    }
}
