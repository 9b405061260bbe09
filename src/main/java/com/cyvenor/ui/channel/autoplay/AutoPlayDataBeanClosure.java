/*
 * Around-advice closure that, when run, hands its captured view, data bean, converted third slot
 * and join point to AutoPlayModuleView.applyDataBean and returns null.
 */
package com.cyvenor.ui.channel.autoplay;

import com.cyvenor.net.entity.ChannelIndexEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutoPlayDataBeanClosure extends AroundClosure {
    public AutoPlayDataBeanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] state2 = this.state;
        // Slots are read from the array given to the constructor, not from run's argument, so the
        // caller must pack them in this exact order.
        AutoPlayModuleView.applyDataBean((AutoPlayModuleView) state2[0], (ChannelIndexEntity.DataBean) state2[1], Conversions.h(state2[2]), (JoinPoint) state2[3]);
        return null;
    }
}
