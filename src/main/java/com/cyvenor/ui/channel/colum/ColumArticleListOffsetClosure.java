/*
 * Around closure whose run forwards a ColumArticleListActivity$5 instance, an AppBarLayout, an int
 * offset and the JoinPoint to ColumArticleListActivity$5.handleOffsetChanged.
 */
package com.cyvenor.ui.channel.colum;

import com.google.android.material.appbar.AppBarLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ColumArticleListOffsetClosure extends AroundClosure {
    public ColumArticleListOffsetClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // Slot 2 is stored boxed, and Conversions.intValue unboxes it to the int the handler
        // takes.
        ColumArticleListActivity$5.handleOffsetChanged((ColumArticleListActivity$5) this.state[0], (AppBarLayout) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
