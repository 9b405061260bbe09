/*
 * Closure for an AspectJ around advice: it stores the captured arguments and, when run, casts them
 * back to call AdViewHolder's onBind body.
 */
package com.rallerel.oversea.search.viewholder;

import com.rallerel.oversea.search.bean.SearchResultEntity;

import internal.AroundClosure;
import internal.Conversions;

import org.aspectj.lang.JoinPoint;

public class AdViewHolderOnBindInvoker extends AroundClosure {
    public AdViewHolderOnBindInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // State order: two holders, position, content, join point.
        Object[] objects = this.state;
        AdViewHolder.onBind_aroundBody0((AdViewHolder) objects[0], (BaseViewHolder) objects[1], Conversions.intValue(objects[2])
                , (SearchResultEntity.Content) objects[3], (JoinPoint) objects[4]);
        return null;
    }

}
