/*
 * Around-closure that calls SceneLiveRoomPresenter.refreshBody with the stored presenter, two
 * strings and the join point; it returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PresenterRefreshClosure extends AroundClosure {


    public PresenterRefreshClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveRoomPresenter.refreshBody((SceneLiveRoomPresenter)state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
