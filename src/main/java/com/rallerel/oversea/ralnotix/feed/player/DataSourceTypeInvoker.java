/*
 * AspectJ around closure that calls SuperPlayerView.getDataSourceTypeInternal with the view and
 * join point from state. It boxes the int result with Conversions.intObject, because run must
 * return an Object.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 切面闭包，调用 SuperPlayerView.getDataSourceTypeInternal
 */
public class DataSourceTypeInvoker extends AroundClosure {

    public DataSourceTypeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] v = this.state;
        return Conversions.intObject(SuperPlayerView.getDataSourceTypeInternal((SuperPlayerView) v[0], (JoinPoint) v[1]));
    }
}
