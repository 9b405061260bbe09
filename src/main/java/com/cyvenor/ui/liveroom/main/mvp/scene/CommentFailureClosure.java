/*
 * Around-closure that rebuilds failure arguments from its state array, unboxing slots 2 and 3 to
 * ints with Conversions.intValue. It passes them with the callback, comment, message string,
 * throwable and join point to failureBody.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.rallerel.player.bean.CommentEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CommentFailureClosure extends AroundClosure {


    public CommentFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter$2.failureBody((SceneLiveRoomPresenter$2) state[0], (CommentEntity.Data.Comment) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (String) state[4], (Throwable) state[5], (JoinPoint) state[6]);
        return null;
    }
}
