/*
 * Bridges a join point call to SearchActivity.onNewIntentBody: run ignores its argument and casts
 * the inherited state entries to the activity, the intent and the join point.
 */
package com.rallerel.oversea.search;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;

import aspectinternal.JoinPointInvoker;

public class SearchActivityIntentInvoker extends JoinPointInvoker {

    public SearchActivityIntentInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] objects) {
        SearchActivity.onNewIntentBody((SearchActivity) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
