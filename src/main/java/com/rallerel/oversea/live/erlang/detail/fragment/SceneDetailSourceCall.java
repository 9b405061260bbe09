/*
 * Keeps a fragment, a live source entity and a JoinPoint as closure state; on run, it passes them
 * in that order to the static handleLiveSourceUpdate$advice helper.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;

/** Around closure that invokes the original body of the advised method. */
public class SceneDetailSourceCall extends AroundClosure {
    public SceneDetailSourceCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // Throwable is declared so exceptions from the helper pass straight out of run.
        Object[] a = this.state; ErlangSceneLiveDetailFragment._org_aspectj_lang_JoinPoint$handleLiveSourceUpdate$advice((ErlangSceneLiveDetailFragment)a[0], (ErlangLiveSourceEntity)a[1], (org.aspectj.lang.JoinPoint)a[2]); return null;
    }
}
