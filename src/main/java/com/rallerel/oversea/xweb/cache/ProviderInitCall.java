/*
 * Holds an argument array and, when run, forwards its entries (provider, a Context, a List and a
 * join point) to WebResProvider.initBody, then always returns null.
 */
package com.rallerel.oversea.xweb.cache;

import android.content.Context;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import closure.JoinPointInvoker;

public class ProviderInitCall extends JoinPointInvoker {
    public ProviderInitCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        WebResProvider.initBody((WebResProvider) state[0], (Context) state[1], (List) state[2], (JoinPoint) state[3]);
        return null;
    }
}
