/*
 * Around closure whose run passes the activity and JoinPoint from its state to
 * ColumArticleListActivity.handleRefresh and returns null.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListRefreshClosure extends AroundClosure {
    public ColumArticleListRefreshClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 holds the activity and slot 1 the JoinPoint.
        ColumArticleListActivity.handleRefresh((ColumArticleListActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
