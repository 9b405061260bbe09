/*
 * Bridges an AspectJ advice call by casting capturedArgs to receiver, RecyclerView, an int via
 * BoxingUtils.intValue, and JoinPoint, then calling
 * ChannelLibraryHomeFragment$5.handleScrollState; returns null.
 */
package com.rallerel.oversea.inventory.ui;

import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class RecyclerScrollInvoker extends AdviceBase {

    public RecyclerScrollInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment$5.handleScrollState((ChannelLibraryHomeFragment$5) __args[0], (RecyclerView) __args[1], BoxingUtils.intValue(__args[2]), (JoinPoint) __args[3]);
        return null;
    }
}
