/*
 * Closure used by the adapter's setUI: run unpacks six state slots (adapter, holder, boxed
 * position, tab, payload list, join point), unboxes the position with BoxingUtils.unboxInt and
 * calls NBDeriveClipPickerView$3.bindItemView, returning null.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import advice.AdviceBase;
import advice.BoxingUtils;

public class SetUIInvoker extends AdviceBase {
    public SetUIInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(final Object[] parameters) {
        Object[] objects = this.state;
        NBDeriveClipPickerView$3.bindItemView((NBDeriveClipPickerView$3) objects[0], (CommonViewHolder) objects[1],
                BoxingUtils.unboxInt(objects[2]), (PlayInfoData.Template.Module.Medias.Tab) objects[3],
                (List) objects[4], (JoinPoint) objects[5]);
        return null;
    }
}
