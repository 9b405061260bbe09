/*
 * Bridges an AspectJ advice call by casting capturedArgs to fragment, three raw Lists, a raw Map
 * and JoinPoint for ChannelLibraryHomeFragment.mergeLibraryAndAds; the element types stay
 * unchecked.
 */
package com.rallerel.oversea.inventory.ui;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import aspect.AdviceBase;

public class ListsMapInvoker extends AdviceBase {

    public ListsMapInvoker(Object[] a) {
        super(a);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] __args;
        __args = this.capturedArgs;
        ChannelLibraryHomeFragment.mergeLibraryAndAds((ChannelLibraryHomeFragment) __args[0], (List) __args[1], (List) __args[2], (List) __args[3], (Map) __args[4], (JoinPoint) __args[5]);
        return null;
    }
}
