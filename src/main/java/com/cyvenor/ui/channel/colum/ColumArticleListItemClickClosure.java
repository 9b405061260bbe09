/*
 * Around closure whose run hands the activity, a ColumArticleListEntity.DataBean.ListBean item,
 * its ViewHolder and the JoinPoint from its state to ColumArticleListActivity.handleItemClick.
 */
package com.cyvenor.ui.channel.colum;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.net.entity.ColumArticleListEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ColumArticleListItemClickClosure extends AroundClosure {
    public ColumArticleListItemClickClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // It uses the same slot layout as the item-bind closure (activity, item, ViewHolder,
        // JoinPoint), and run itself yields null.
        ColumArticleListActivity.handleItemClick((ColumArticleListActivity) this.state[0], (ColumArticleListEntity.DataBean.ListBean) this.state[1], (ViewHolder) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
