package com.rallerel.oversea.lansaza.cling.cast.view;

import aop.JoinPointInvoker;

import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;

import org.aspectj.lang.JoinPoint;

/** Around-advice closure that runs the original body with the woven arguments. */
public class PlayAuthClosure extends JoinPointInvoker {
    public PlayAuthClosure(Object[] invokeArgs) {
        super(invokeArgs);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 1 must be a PlayAuthEntity or null; the cast checks only the runtime type, not the
        // entity's fields.
        CastManager.onPlayAuthBody((CastManager) state[0], (PlayAuthEntity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
