/*
 * AspectJ around closure for cameraListBody; its state array must be laid out as the
 * AudioSceneLiveFragment, a LiveCameraListEntity and the JoinPoint, and run casts each slot, calls
 * the body and returns null.
 */
package com.cyvenor.ui.audioroom.main;

import com.cyvenor.ui.liveroom.bean.LiveCameraListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AudioSceneCameraListClosure extends AroundClosure {
    public AudioSceneCameraListClosure(Object[] clone) {
        super(clone);
    }

    @Override
    public Object run(Object[] args) {
        AudioSceneLiveFragment.cameraListBody((AudioSceneLiveFragment) this.state[0], (LiveCameraListEntity) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
