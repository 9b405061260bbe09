package com.rallerel.player.widget;

import android.content.Context;
import com.rallerel.imgo.vod.CreditsTaskToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code CreditsToastManager.showToast}: runs its body, {@code showToastImpl},
 * with the state the woven method packs, in order: the CreditsToastManager, context, entity, the
 * join point.
 */
public class JumpWebVipJoin extends AroundClosure {
    public JumpWebVipJoin(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        CreditsToastManager.showToastImpl((CreditsToastManager) st[0], (Context) st[1], (CreditsTaskToastEntity) st[2], (JoinPoint) st[3]);
        return null;
    }
}
