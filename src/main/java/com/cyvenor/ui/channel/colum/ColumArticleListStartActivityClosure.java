/*
 * Around closure whose run forwards a Context, three Strings and the JoinPoint from its state to
 * ColumArticleListActivity.handleStartActivity.
 */
package com.cyvenor.ui.channel.colum;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListStartActivityClosure extends AroundClosure {
    public ColumArticleListStartActivityClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 is cast to Context, not to the activity, so any Context may be packed there.
        ColumArticleListActivity.handleStartActivity((Context) this.state[0], (String) this.state[1], (String) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
