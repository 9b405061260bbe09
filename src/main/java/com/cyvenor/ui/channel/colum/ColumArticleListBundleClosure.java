/*
 * Around closure whose run hands the activity, a Bundle and the JoinPoint held in its state array
 * to ColumArticleListActivity.handleBundle, then returns null.
 */
package com.cyvenor.ui.channel.colum;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListBundleClosure extends AroundClosure {
    public ColumArticleListBundleClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The casts expect the state packed as activity, Bundle, JoinPoint, in that order.
        ColumArticleListActivity.handleBundle((ColumArticleListActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
