/*
 * Around-closure that casts its state slots to a SceneLiveRoomPresenter, a string and the join
 * point, and passes them to SceneLiveRoomPresenter.cameraBody; it returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterCameraClosure extends AroundClosure {


    public PresenterCameraClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter.cameraBody((SceneLiveRoomPresenter)state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
