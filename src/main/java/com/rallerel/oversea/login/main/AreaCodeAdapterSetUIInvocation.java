package com.rallerel.oversea.login.main;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import runtime.JoinPointInvoker;

/**
 * Around closure of {@code AreaCodeAdapter.setUI}: runs its body, {@code bindView}, with the state
 * the woven method packs, in order: the AreaCodeAdapter, helper, position, data, payLoads, the
 * join point.
 */
public class AreaCodeAdapterSetUIInvocation extends JoinPointInvoker {
    public AreaCodeAdapterSetUIInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        AreaCodeAdapter.bindView((AreaCodeAdapter) st[0], (ViewHelper) st[1], Conversions.intValue(st[2]), (ImgoLoginSmsCode) st[3], (List) st[4], (JoinPoint) st[5]);
        return null;
    }
}
