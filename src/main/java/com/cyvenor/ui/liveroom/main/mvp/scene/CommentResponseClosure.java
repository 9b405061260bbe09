/*
 * Around-closure that passes its state slots to SceneLiveRoomPresenter$2.responseBody. Slot 2
 * stays an untyped object; the others are cast to the callback, an HttpResponseObject, a throwable
 * and the join point. It returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentResponseClosure extends AroundClosure {


    public CommentResponseClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter$2.responseBody((SceneLiveRoomPresenter$2) state[0], (HttpResponseObject) state[1], state[2], (Throwable) state[3], (JoinPoint) state[4]);
        return null;
    }
}
