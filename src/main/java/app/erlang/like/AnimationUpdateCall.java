/*
 * run calls applyAnimatedValues with the listener, the ValueAnimator and the join point taken from
 * state in that order; it ignores p and returns null.
 */
package app.erlang.like;

import android.animation.ValueAnimator;

import com.rallerel.oversea.live.erlang.widget.like.AnimationUpdateLister;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class AnimationUpdateCall extends JoinPointInvoker {

    public AnimationUpdateCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
        AnimationUpdateLister.applyAnimatedValues((AnimationUpdateLister) state[0],(ValueAnimator) state[1],(JoinPoint) state[2]);
        return null;
    }
}
