/*
 * Holds the body of InventoryListExposureReporter.cache so it can run through the aspect. invoke
 * casts the stored state entries in the order cache packs them (reporter, tagId, item, join
 * point), calls addExposure and returns null.
 */
package com.rallerel.oversea.inventory.report;

import closures.JoinPointInvoker;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import org.aspectj.lang.JoinPoint;

public class CacheAroundBody extends JoinPointInvoker {
    public CacheAroundBody(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        InventoryListExposureReporter.addExposure((InventoryListExposureReporter) state[0], (String) state[1], (SearchMinoTroEntity.ItemData) state[2], (JoinPoint) state[3]);
        return null;
    }
}
