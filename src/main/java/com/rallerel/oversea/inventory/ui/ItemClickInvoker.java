/*
 * Bridges an AspectJ advice call: capturedArgs is read as listener, an int via
 * BoxingUtils.intValue, RenderData and JoinPoint, then passed to
 * ChannelLibraryHomeFragment.LibraryListItemClickListener.handleItemClick; returns null.
 */
package com.rallerel.oversea.inventory.ui;

import com.rallerel.oversea.inventory.bean.RenderData;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;
import aspect.BoxingUtils;

public class ItemClickInvoker extends AdviceBase {

    public ItemClickInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.LibraryListItemClickListener.handleItemClick((ChannelLibraryHomeFragment.LibraryListItemClickListener) __args[0], BoxingUtils.intValue(__args[1]), (RenderData) __args[2], (JoinPoint) __args[3]);
        return null;
    }
}
