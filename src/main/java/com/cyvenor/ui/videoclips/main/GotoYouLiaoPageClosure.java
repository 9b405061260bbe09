package com.cyvenor.ui.videoclips.main;

import android.os.Bundle;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code YouLiaoRouter.gotoYouLiaoPage}: runs its body,
 * {@code doGotoYouLiaoPage}, with the state the woven method packs, in order: data, the join
 * point.
 */
public class GotoYouLiaoPageClosure extends AroundClosure {
    public GotoYouLiaoPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        YouLiaoRouter.doGotoYouLiaoPage((Bundle) st[0], (JoinPoint) st[1]);
        return null;
    }
}
