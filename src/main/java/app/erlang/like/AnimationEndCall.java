/*
 * run calls removeViewAfterAnimation with the listener, the animator and the join point taken from
 * state in that order; it ignores p and returns null.
 */
package app.erlang.like;

import android.animation.Animator;

import com.rallerel.oversea.live.erlang.widget.like.AnimationEndListener;

import org.aspectj.lang.JoinPoint;

import app.aspect.JoinPointInvoker;

public class AnimationEndCall extends JoinPointInvoker {

    public AnimationEndCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] p) {
        AnimationEndListener.removeViewAfterAnimation((AnimationEndListener) state[0],(Animator) state[1],(JoinPoint) state[2]);
        return null;
    }
}
