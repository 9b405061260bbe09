package com.cyvenor.ui.channel.immersive;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code ImmersivePlayActivity$29.run}: runs its body, {@code reportStatistics},
 * with the state the woven method packs, in order: the ImmersivePlayActivity$29, the join point.
 */
public class StatisticsReportClosure extends AroundClosure {
    public StatisticsReportClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImmersivePlayActivity$29.reportStatistics((ImmersivePlayActivity$29) st[0], (JoinPoint) st[1]);
        return null;
    }
}
