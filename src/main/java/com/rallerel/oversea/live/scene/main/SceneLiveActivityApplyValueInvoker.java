package com.rallerel.oversea.live.scene.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SceneLiveActivityApplyValueInvoker extends AroundClosure {

    public SceneLiveActivityApplyValueInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] originArgs = this.state;
        // Slot 1 goes through Conversions.booleanValue instead of a plain cast; slots 0 and 2 are cast directly.
        SceneLiveActivity.applyValue((SceneLiveActivity)originArgs[0], Conversions.booleanValue(originArgs[1]), (JoinPoint)originArgs[2]);
        return null;
    }
}
