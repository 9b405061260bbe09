/*
 * Around-closure for syncLocalCollects: state holds the presenter, the nullable HttpTask, the
 * Context and the join point, in that order, all passed to syncLocalCollectsBody.
 */
package com.cyvenor.personalcenter.main.me.presenter;

import android.content.Context;

import com.cyvenor.task.HttpTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainMeSyncClosure extends AroundClosure {

    public MainMeSyncClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MainMePresenter.syncLocalCollectsBody((MainMePresenter) state[0], (HttpTask) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
