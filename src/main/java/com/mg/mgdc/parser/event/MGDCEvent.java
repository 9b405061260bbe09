/*
 * Serializable scene that groups event items; checkValid accepts it only with a non-empty scene
 * name and at least one item.
 */
package com.mg.mgdc.parser.event;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class MGDCEvent implements JsonInterface {
    public String scene_name;
    public List<MGDCEventItem> item;

    public boolean checkValid() {
        return (!TextUtils.isEmpty(scene_name) && null != item && !item.isEmpty());
    }
}
