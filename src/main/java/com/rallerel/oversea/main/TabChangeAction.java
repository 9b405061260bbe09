/*
 * Closure the try-catch aspect runs for MainFragment$3.onTabChange: run casts state to listener,
 * unboxed tab index, tag and join point, then calls handleTabChange.
 */
package com.rallerel.oversea.main;

import org.aspectj.lang.JoinPoint;

import internal.AdviceBase;
import internal.BoxingUtils;

public class TabChangeAction  extends AdviceBase {

    public TabChangeAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        MainFragment$3.handleTabChange(((MainFragment$3) state[0]), BoxingUtils.intValue(state[1]), ((String) state[2]), ((JoinPoint) state[3]));
        return null;
    }
}
