/*
 * Around closure whose run forwards a Context, two Strings and the JoinPoint from its state to
 * ColumArticleListActivity.handleToast.
 */
package com.cyvenor.ui.channel.colum;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListToastClosure extends AroundClosure {
    public ColumArticleListToastClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 0 only has to be a Context, and the strings keep their packed order.
        ColumArticleListActivity.handleToast((Context) this.state[0], (String) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
