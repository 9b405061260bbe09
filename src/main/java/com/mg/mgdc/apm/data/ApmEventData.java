/*
 * JSON-mapped event group; it counts as valid only when its item list is non-null and non-empty.
 */
package com.mg.mgdc.apm.data;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class ApmEventData implements JsonInterface{

    public List<ApmEventItemData> item;

    public boolean checkValid() {
        return (item != null && !item.isEmpty());
    }
}
