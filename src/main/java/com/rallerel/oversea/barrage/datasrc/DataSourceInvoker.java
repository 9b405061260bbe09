/*
 * Closure that returns MgtvDanmakuLoader.dataSourceOf for the captured loader and join point,
 * which is the loader's current source field, possibly null.
 */
package com.rallerel.oversea.barrage.datasrc;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataSourceInvoker extends AroundClosure {
    public DataSourceInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args2 = this.state;
        return MgtvDanmakuLoader.dataSourceOf((MgtvDanmakuLoader) args2[0], (JoinPoint) args2[1]);
    }
}
