package com.cyvenor.ui.channel.selected;

import com.cyvenor.ui.channel.selected.ChannelIndexFragment.MultiPurposeListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure of {@code ChannelIndexFragment.MultiPurposeListener.onHeaderMoving}: runs its
 * body, {@code onHeaderMovingBody}, with the state the woven method packs, in order: the
 * MultiPurposeListener, header, isDragging, percent, offset, headerHeight, maxDragHeight, the join
 * point.
 */
public class HeaderMovingClosure extends AroundClosure {
    public HeaderMovingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        ChannelIndexFragment.MultiPurposeListener.onHeaderMovingBody((MultiPurposeListener) st[0], (RefreshHeader) st[1], Conversions.booleanValue(st[2]), Conversions.floatValue(st[3]), Conversions.intValue(st[4]), Conversions.intValue(st[5]), Conversions.intValue(st[6]), (JoinPoint) st[7]);
        return null;
    }
}
