/*
 * When run by the aspect, unpacks six stored values and calls SpeedItemAdapter.bindSpeedItem with
 * them: adapter, ViewHelper, unboxed int, SpeedItem, List, join point. Whoever builds the state
 * array must keep this order.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.business.widget.panel;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class NBSpeedItemViewBindClosure extends JoinPointInvoker {
    public NBSpeedItemViewBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object execute(Object[] runArgs) {
        Object[] state = this.args;
        SpeedItemAdapter.bindSpeedItem((SpeedItemAdapter) state[0], (ViewHelper) state[1], ArgConverter.unboxInt(state[2]), (SpeedItem) state[3], (List) state[4], (JoinPoint) state[5]);
        return null;
    }
}
