package com.rallerel.oversea.play.player.layer;

import android.graphics.Bitmap;
import com.bumptech.glide.request.transition.Transition;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code BarrageLayer$InnerHandler$1.onResourceReady}: runs its body,
 * {@code saveAvatarAdvice}, with the state the woven method packs, in order: the
 * BarrageLayer$InnerHandler$1, bitmap, transition, the join point.
 */
public class AvatarReadyClosure extends AroundClosure {
    public AvatarReadyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        BarrageLayer$InnerHandler$1.saveAvatarAdvice((BarrageLayer$InnerHandler$1) st[0], (Bitmap) st[1], (Transition) st[2], (JoinPoint) st[3]);
        return null;
    }
}
