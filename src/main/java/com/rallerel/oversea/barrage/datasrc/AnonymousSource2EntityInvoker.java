/*
 * Closure that replays handleEntity on MgtvDanmakuSource.AnonymousSource2 using the receiver,
 * entity and join point held in its state array from construction; the array passed to run is
 * never read.
 */
package com.rallerel.oversea.barrage.datasrc;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AnonymousSource2EntityInvoker extends AroundClosure {
    public AnonymousSource2EntityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] args2 = this.state;
        MgtvDanmakuSource.AnonymousSource2.handleEntity((MgtvDanmakuSource.AnonymousSource2) args2[0], (MgtvDanmakusEntity) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
