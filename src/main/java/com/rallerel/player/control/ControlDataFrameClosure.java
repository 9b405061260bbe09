/*
 * Around-closure that takes a ControlData, a PlayerSourceEntity.FrameEntity and a JoinPoint from
 * state slots 0 to 2 and passes them to frameEntityBody. It returns null, and the args given to
 * run are ignored.
 */
package com.rallerel.player.control;

import com.rallerel.player.bean.PlayerSourceEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ControlDataFrameClosure extends AroundClosure {
    public ControlDataFrameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ControlData controlData = (ControlData) this.state[0];
        PlayerSourceEntity.FrameEntity frameEntity = (PlayerSourceEntity.FrameEntity) this.state[1];
        JoinPoint proceedWithTryCatch = (JoinPoint) this.state[2];
        ControlData.frameEntityBody(controlData, frameEntity, proceedWithTryCatch);
        return null;
    }
}
