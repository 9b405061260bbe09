/*
 * Around closure whose run passes the activity and JoinPoint from its state to
 * ColumArticleListActivity.handleResume and returns null.
 */
package com.cyvenor.ui.channel.colum;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListResumeClosure extends AroundClosure {
    public ColumArticleListResumeClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The casts require the order activity, then JoinPoint.
        ColumArticleListActivity.handleResume((ColumArticleListActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
