/*
 * Stores an intercepted touch call's arguments and, when run, replays them into
 * PropagandaPosterView.doTouchEvent and returns its outcome.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.view.MotionEvent;

import org.aspectj.lang.JoinPoint;

import weaving.ArgConverter;
import weaving.JoinPointInvoker;

// Woven closure that proceeds into PropagandaPosterView.doTouchEvent with the captured arguments.
public class PosterTouchEventInvoker extends JoinPointInvoker {
    public PosterTouchEventInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] captured = this.state;
        // run must return an Object, so doTouchEvent's result goes through ArgConverter.box; slot
        // 0 is the view, slot 1 the MotionEvent, slot 2 the JoinPoint.
        return ArgConverter.box(PropagandaPosterView.doTouchEvent((PropagandaPosterView) captured[0], (MotionEvent) captured[1], (JoinPoint) captured[2]));
    }
}
