package com.cyvenor.ui.audioroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code AudioSceneLiveRoomData.requestCameraList}: runs its body,
 * {@code fetchCameraList}, with the state the woven method packs, in order: the
 * AudioSceneLiveRoomData, aid, the join point.
 */
public class CameraListClosure extends AroundClosure {
    public CameraListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AudioSceneLiveRoomData.fetchCameraList((AudioSceneLiveRoomData) st[0], (String) st[1], (JoinPoint) st[2]);
        return null;
    }
}
