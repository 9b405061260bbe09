/*
 * Keeps a config entity and a JoinPoint as closure state and, on run, returns whatever the static
 * computeShareTypes$advice helper returns for them.
 */
package com.rallerel.oversea.live.erlang.detail.fragment;

import org.aspectj.runtime.internal.AroundClosure;
import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

/** Around closure that invokes the original body of the advised method. */
public class HotChatConfigResultCall extends AroundClosure {
    public HotChatConfigResultCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot 0 is the config entity, not a fragment, so no receiver is passed.
        Object[] a = this.state; return ErlangLiveHotChatFragment._org_aspectj_lang_JoinPoint$computeShareTypes$advice((LiveConfigEntity)a[0], (org.aspectj.lang.JoinPoint)a[1]);
    }
}
