/*
 * Unpacks the inherited state array into a call to the static SceneLiveDetailFragment.setLiveId
 * and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import advice.AdviceBase;
import advice.Boxing;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentSetLiveIdInvoker extends AdviceBase {
    public SceneLiveDetailFragmentSetLiveIdInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // Slot 1 goes through Boxing.unboxLong before the call; slots 0 and 2 are cast to the
        // fragment and JoinPoint.
        SceneLiveDetailFragment.setLiveId((SceneLiveDetailFragment) _args[0], Boxing.unboxLong(_args[1]), (JoinPoint) _args[2]);
        return null;
    }
}
