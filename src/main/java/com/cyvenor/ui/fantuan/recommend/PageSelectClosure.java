package com.cyvenor.ui.fantuan.recommend;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code FantuanRecommendAdapter$37.onPageSelected}: runs its body,
 * {@code selectPage}, with the state the woven method packs, in order: the
 * FantuanRecommendAdapter$37, position, the join point.
 */
public class PageSelectClosure extends AroundClosure {
    public PageSelectClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        FantuanRecommendAdapter$37.selectPage((FantuanRecommendAdapter$37) st[0], Conversions.intValue(st[1]), (JoinPoint) st[2]);
        return null;
    }
}
