/*
 * Bridges an AspectJ advice call: capturedArgs is read as receiver, View, two ints through
 * BoxingUtils.intValue and JoinPoint, then forwarded to
 * ChannelLibraryHomeFragment$4.handleViewEvent; returns null.
 */
package com.rallerel.oversea.inventory.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class ViewClickInvoker extends AdviceBase {

    public ViewClickInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment$4.handleViewEvent((ChannelLibraryHomeFragment$4) __args[0], (View) __args[1], BoxingUtils.intValue(__args[2]), BoxingUtils.intValue(__args[3]), (JoinPoint) __args[4]);
        return null;
    }
}
