/*
 * Orders play-auth routers with the highest definition first; the Integer.compare arguments are
 * swapped, and unlike subtraction this cannot overflow.
 */
package com.rallerel.oversea.lansaza.utils;

import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import java.util.Comparator;

public class DefinitionDescComparator implements Comparator<PlayAuthRouterEntity> {
  @Override
  public int compare(PlayAuthRouterEntity obj1, PlayAuthRouterEntity obj2) {
    return Integer.compare(obj2.definition, obj1.definition); // descending order
  }
}
