/*
 * Around closure that replays CcrossViewRender's item binding. run ignores its own args and calls
 * the static bindItem with the renderer, module data, view, position and join point saved in
 * state.
 */
package com.cyvenor.ui.search.result;

import android.view.View;

import com.cyvenor.ui.search.bean.SearchResultRenderData;

public class CcrossViewRenderCall extends org.aspectj.runtime.internal.AroundClosure {
    public CcrossViewRenderCall(Object[] state) {
        super(state);
    }


    @Override
    public Object run(Object[] args) {
        // state[3] is unboxed to int through Conversions.intValue. run always returns null,
        // because bindItem returns no value.
        CcrossViewRender.bindItem((CcrossViewRender)state[0], (SearchResultRenderData.ModuleData)state[1], (View)state[2], org.aspectj.runtime.internal.Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint)state[4]);
        return null;
    }
}
