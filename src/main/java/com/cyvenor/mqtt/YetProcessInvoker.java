/*
 * Unpacks the state array this around closure was built with and runs YetProcess's advised body
 * with the target, pet entity, activity and join point; run returns null.
 */
package com.cyvenor.mqtt;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.player.bean.YeahPetInfoEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure for the woven body in YetProcess.
 */
public class YetProcessInvoker extends AroundClosure {

    public YetProcessInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots are read by position: 0 target, 1 entity, 2 activity, 3 join point, so the
        // array must be built in that order.
        YetProcess.processAroundBody((YetProcess) this.state[0], (YeahPetInfoEntity) this.state[1], (RootActivity) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
