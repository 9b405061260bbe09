/*
 * Closure that runs ShorsListDataManager.forbidSortBody for the forbidSort wrapper, which packs
 * state as manager, new list, join point. run returns null because the body returns nothing.
 */
package com.rallerel.oversea.channel.selected.list;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.util.List;

public class ShorsListFixedBeansJoinPoint extends AroundClosure {
    public ShorsListFixedBeansJoinPoint(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] aspectArgs) {
        Object[] args = this.state;
        ShorsListDataManager.forbidSortBody((ShorsListDataManager) args[0], (List) args[1], (JoinPoint) args[2]);
        return null;
    }
}
