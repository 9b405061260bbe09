package com.rallerel.oversea.live.erlang.detail.widget;

import aop.JoinPointInvoker;

import java.util.List;

import org.aspectj.lang.JoinPoint;

/**
 * Around-advice closure that runs the original body of {@link ErlangImageSwitchView#setIconsBody}.
 */
public class ImageSwitchListCall extends JoinPointInvoker {
    public ImageSwitchListCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] objects = this.state;
        // Slot 1 is cast to a raw List, so element types go unchecked until setIconsBody reads them.
        ErlangImageSwitchView.setIconsBody((ErlangImageSwitchView) objects[0], (List) objects[1], (JoinPoint) objects[2]);
        return null;
    }
}
