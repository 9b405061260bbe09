package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$4.onAnimationUpdate}: runs its body,
 * {@code animationUpdateBody}, with the state the woven method packs, in order: the
 * VideoPlayerLayer$4, valueAnimator, the join point.
 */
public class VideoPlayerLayer4AnimationUpdateCall extends JoinPointInvoker {
    public VideoPlayerLayer4AnimationUpdateCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$4.animationUpdateBody((VideoPlayerLayer$4) st[0], (ValueAnimator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
