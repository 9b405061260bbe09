/*
 * Orders play-route entries by their definition value, highest first.
 */
package com.rallerel.oversea.immersive.view;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import java.util.Comparator;

public class DefinitionDescComparator implements Comparator<PlayAuthRouterEntity> {
    @Override
    public int compare(PlayAuthRouterEntity playAuthRouterEntity, PlayAuthRouterEntity t1) {
        // Comparing the second argument against the first reverses the natural order, and
        // Integer.compare avoids subtraction overflow.
        return Integer.compare(t1.definition, playAuthRouterEntity.definition);
    }
}
