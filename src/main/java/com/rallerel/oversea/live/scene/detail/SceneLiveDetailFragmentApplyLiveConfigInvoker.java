/*
 * Unpacks the inherited state array into a call to the static
 * SceneLiveDetailFragment.applyLiveConfig, passing the LiveConfigEntity along with the fragment
 * and JoinPoint, and returns null.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

import advice.AdviceBase;

import org.aspectj.lang.JoinPoint;

public class SceneLiveDetailFragmentApplyLiveConfigInvoker extends AdviceBase {
    public SceneLiveDetailFragmentApplyLiveConfigInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) throws Throwable {
        Object[] _args = this.state;
        // A null in slot 1 passes the LiveConfigEntity cast unchanged and reaches applyLiveConfig
        // as null.
        SceneLiveDetailFragment.applyLiveConfig((SceneLiveDetailFragment) _args[0], (LiveConfigEntity) _args[1], (JoinPoint) _args[2]);
        return null;
    }
}
