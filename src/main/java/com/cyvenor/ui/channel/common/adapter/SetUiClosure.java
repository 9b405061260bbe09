/*
 * Closure that LibTryCatchRuntimeAspect runs for ChannelIndexAdapter.setUI. Its run method ignores
 * its own arguments and forwards the captured state to applySetUI.
 */
package com.cyvenor.ui.channel.common.adapter;

import com.rallerel.imgo.widget.ViewHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import java.util.List;

public class SetUiClosure extends AroundClosure {
    public SetUiClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Indexes 0 to 5 follow the order setUI uses to fill the array; the position was boxed
        // there, and Conversions.intValue turns it back into an int.
        ChannelIndexAdapter.applySetUI((ChannelIndexAdapter) state[0], (ViewHolder) state[1], Conversions.intValue(state[2]), (RenderData) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
