/*
 * Replays a captured call to AreaCodeAdapter.bindItemView using the arguments held in the
 * inherited state array, plus the AspectJ JoinPoint.
 */
package com.rallerel.oversea.login.main;

import aopruntime.ArgConverter;
import aopruntime.JoinPointInvoker;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class AreaCodeAdapterSmsInvoker extends JoinPointInvoker {

    public AreaCodeAdapterSmsInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args$ = this.state;
        // Slots are read by position: slot 2 goes through ArgConverter.intValue, and a reordered
        // array fails its casts.
        AreaCodeAdapter.bindItemView((AreaCodeAdapter)args$[0],(ViewHelper)args$[1],ArgConverter.intValue(args$[2]),(ImgoLoginSmsCode)args$[3],(List)args$[4],(JoinPoint)args$[5]);
        return null;
    }
}
