package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanStarHomeFragment.sortType2ReportType}: runs its body,
 * {@code mapDabangStatus}, with the state the woven method packs, in order: sortType, the join
 * point.
 */
public class FantuanStarHomeReportTypeClosure extends AroundClosure {
    public FantuanStarHomeReportTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return Conversions.intObject(FantuanStarHomeFragment.mapDabangStatus(Conversions.intValue(st[0]), (JoinPoint) st[1]));
    }
}
