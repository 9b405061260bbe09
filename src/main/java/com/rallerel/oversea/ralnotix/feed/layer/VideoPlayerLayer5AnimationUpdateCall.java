package com.rallerel.oversea.ralnotix.feed.layer;

import android.animation.ValueAnimator;
import aop.JoinPointInvoker;
import org.aspectj.lang.JoinPoint;

/**
 * Around closure of {@code VideoPlayerLayer$5.onAnimationUpdate}: runs its body,
 * {@code animationUpdateBody}, with the state the woven method packs, in order: the
 * VideoPlayerLayer$5, valueAnimator, the join point.
 */
public class VideoPlayerLayer5AnimationUpdateCall extends JoinPointInvoker {
    public VideoPlayerLayer5AnimationUpdateCall(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        VideoPlayerLayer$5.animationUpdateBody((VideoPlayerLayer$5) st[0], (ValueAnimator) st[1], (JoinPoint) st[2]);
        return null;
    }
}
