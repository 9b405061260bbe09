package com.cyvenor.ui.liveroom.detail.dialog;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.live.scene.compat.ComplaintChoosenEntity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state follows ReportOptionAdapter.setUI's array: adapter, holder, boxed position, option,
 * payload list, join point. run always returns null.
 */
public class ReportOptionSetUIClosure extends AroundClosure {
    public ReportOptionSetUIClosure(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        ReportOptionAdapter.bindItem((ReportOptionAdapter) state[0], (CommonViewHolder) state[1], Conversions.intValue(state[2]), (ComplaintChoosenEntity.Data.Choosen) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
