/*
 * Around-closure run by the try-catch aspect; it casts its state array back to the data object,
 * the aid string and the join point, calls SceneLiveRoomData.fetchCameraList, and returns null.
 */
package com.cyvenor.ui.liveroom.main.mvp.scene;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraListClosure extends AroundClosure {


    public CameraListClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The index order must match the array built in requestCameraList.
        SceneLiveRoomData.fetchCameraList((SceneLiveRoomData)state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
