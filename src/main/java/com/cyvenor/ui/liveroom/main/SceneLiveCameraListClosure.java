/*
 * Passes the fragment, a LiveCameraListEntity and the join point, read from state indices 0, 1 and
 * 2, to SceneLiveFragment.onCameraList. The array given to run is not consulted.
 */
package com.cyvenor.ui.liveroom.main;

import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SceneLiveCameraListClosure
        extends AroundClosure {
    public SceneLiveCameraListClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        SceneLiveFragment.onCameraList((SceneLiveFragment) this.state[0], (LiveCameraListEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
