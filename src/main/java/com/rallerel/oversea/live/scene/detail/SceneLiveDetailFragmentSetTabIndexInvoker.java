/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment.setTabIndex
 * and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;
import advice.Boxing;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentSetTabIndexInvoker extends AdviceBase {
    public SceneLiveDetailFragmentSetTabIndexInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // Slot 1 goes through Boxing.unboxInt before the call; slots 0 and 2 are cast to the
        // fragment and JoinPoint.
        SceneLiveDetailFragment.setTabIndex((SceneLiveDetailFragment) _args[0], Boxing.unboxInt(_args[1]), (JoinPoint) _args[2]);
        return null;
    }
}
