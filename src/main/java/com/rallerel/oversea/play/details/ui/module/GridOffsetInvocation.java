package com.rallerel.oversea.play.details.ui.module;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import viewholder.BaseViewHolder;

/**
 * Around closure of {@code ImageTextRenderOne$1.bindUI}: runs its body,
 * {@code ImageTextRenderOne_Adapter_bindUI_aroundBody0}, with the state the woven method packs, in
 * order: the ImageTextRenderOne$1, baseViewHolder, bean, position, the join point.
 */
public class GridOffsetInvocation extends AroundClosure {
    public GridOffsetInvocation(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ImageTextRenderOne$1.ImageTextRenderOne_Adapter_bindUI_aroundBody0((ImageTextRenderOne$1) st[0], (BaseViewHolder) st[1], (PlayerVideoSubBean) st[2], Conversions.intValue(st[3]), (JoinPoint) st[4]);
        return null;
    }
}
