/*
 * Around closure whose run forwards the activity, a second slot, a String, an HttpTraceObject and
 * the JoinPoint to ColumArticleListActivity.handleLoad.
 */
package com.cyvenor.ui.channel.colum;

import com.cyvenor.task.http.HttpTraceObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ColumArticleListLoadClosure extends AroundClosure {
    public ColumArticleListLoadClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 1 goes through Conversions.a instead of a plain cast, while the other four slots
        // are cast directly.
        ColumArticleListActivity.handleLoad((ColumArticleListActivity) this.state[0], Conversions.a(this.state[1]), (String) this.state[2], (HttpTraceObject) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
