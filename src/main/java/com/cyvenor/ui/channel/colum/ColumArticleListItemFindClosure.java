/*
 * Around closure whose run calls ColumArticleListActivity.handleItemFind with the activity, a list
 * item and the JoinPoint from its state, and returns a value instead of null.
 */
package com.cyvenor.ui.channel.colum;

import com.cyvenor.net.entity.ColumArticleListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ColumArticleListItemFindClosure extends AroundClosure {
    public ColumArticleListItemFindClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // The handler's result goes through Conversions.a before it is returned to the aspect.
        return Conversions.a(ColumArticleListActivity.handleItemFind((ColumArticleListActivity) this.state[0], (ColumArticleListEntity.DataBean.ListBean) this.state[1], (JoinPoint) this.state[2]));
    }
}
