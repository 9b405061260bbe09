/*
 * Unpacks the argument array that ModuleUtils.getRender builds (view type boxed as an Integer,
 * then context, holder, row data and join point) and passes the values in that order to
 * ModuleUtils.createRender. The indexes in run must match the order used when the array is built.
 */
package com.cyvenor.ui.channel.common.module;

import android.content.Context;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetRenderClosure extends AroundClosure {
    public GetRenderClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] target = this.state;
        return ModuleUtils.createRender(Conversions.intValue(target[0]), (Context)target[1], (CommonViewHolder)target[2], (RenderData)target[3], (JoinPoint)target[4]);
    }
}
