/*
 * Around closure whose run forwards the activity, a View and the JoinPoint from its state to
 * ColumArticleListActivity.handleView.
 */
package com.cyvenor.ui.channel.colum;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListViewClosure extends AroundClosure {
    public ColumArticleListViewClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The state must be packed as activity, View, JoinPoint for these casts.
        ColumArticleListActivity.handleView((ColumArticleListActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
