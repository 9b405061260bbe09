package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code MainFragment$3.failed}: runs its body, {@code handleCreditsFailed},
 * with the state the woven method packs, in order: the MainFragment$3, response, httpStatus, code,
 * message, thr, the join point.
 */
public class MainFragment3FullAdvice extends AroundClosure {
    public MainFragment3FullAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$3.handleCreditsFailed((MainFragment$3) st[0], (CreditsSelectedToastEntity.DataBean) st[1], Conversions.intValue(st[2]), Conversions.intValue(st[3]), (String) st[4], (Throwable) st[5], (JoinPoint) st[6]);
        return null;
    }
}
