/*
 * Holds one selectable filter item: the eName of its group, plus its tagId and display tagName.
 * The constructor sets all three, and Filter's lookups match items by tagId.
 */
package com.rallerel.oversea.inventory.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

/**
 * 筛选具体项
 *
 */
public class Tag implements Serializable, JsonInterface {

    public String eName;
    public String tagId;
    public String tagName;

    public Tag(String eName, String tagId, String tagName) {
        this.eName = eName;
        this.tagId = tagId;
        this.tagName = tagName;
    }
}
