/*
 * Holds an argument array and, when run, forwards its entries (provider, a String, a Map and a
 * join point) to WebResProvider.loadBody, returning its result.
 */
package com.rallerel.oversea.xweb.cache;

import java.util.Map;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class ProviderLoadCall extends JoinPointInvoker {
    public ProviderLoadCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        return WebResProvider.loadBody((WebResProvider) state[0], (String) state[1], (Map) state[2], (JoinPoint) state[3]);
    }
}
