package com.cyvenor.ui.main;

import com.cyvenor.ui.main.entity.CreditsSelectedToastEntity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code MainFragment$3.success}: runs its body, {@code handleCreditsSuccess},
 * with the state the woven method packs, in order: the MainFragment$3, response, the join point.
 */
public class MainFragment3Advice extends AroundClosure {
    public MainFragment3Advice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        MainFragment$3.handleCreditsSuccess((MainFragment$3) st[0], (CreditsSelectedToastEntity.DataBean) st[1], (JoinPoint) st[2]);
        return null;
    }
}
