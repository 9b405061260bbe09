/*
 * Replays SearchActivity.handleIntent from stored arguments so an advice runner can run the
 * original intent handling later.
 */
package com.rallerel.oversea.search;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;

import aopruntime.AdviceBase;

public class SearchActivityHandleIntentInvoker extends AdviceBase {

    public SearchActivityHandleIntentInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object execute(Object[] args) {
        SearchActivity target;
        Intent intent;
        JoinPoint thisJoinPoint;
        // Slots are read as activity, intent, join point; any other order makes the casts throw.
        target = (SearchActivity) state[0];
        intent = (Intent) state[1];
        thisJoinPoint = (JoinPoint) state[2];
        SearchActivity.handleIntent(target, intent, thisJoinPoint);
        return null;
    }
}
