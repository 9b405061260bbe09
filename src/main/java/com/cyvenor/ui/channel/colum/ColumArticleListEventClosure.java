/*
 * Around closure whose run forwards the activity, a BaseEvent and the JoinPoint from its state
 * array to ColumArticleListActivity.handleEvent.
 */
package com.cyvenor.ui.channel.colum;

import com.rallerel.imgo.mgevent.base.BaseEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListEventClosure extends AroundClosure {
    public ColumArticleListEventClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // If the slot order differs from activity, event, JoinPoint, the casts throw
        // ClassCastException.
        ColumArticleListActivity.handleEvent((ColumArticleListActivity) this.state[0], (BaseEvent) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
