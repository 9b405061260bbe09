/*
 * A node of a view tree. Each node has an id, a hidden flag, a DynamicStyle and a list of child
 * nodes of the same type, so a whole layout nests under one root. The getters and setters are
 * plain and do no validation.
 */
package com.teltenix.model.dynamic;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class DynamicViewData implements JsonInterface {


    private boolean hidden;

    private String id;

    private DynamicStyle style;
    /**
     * Stays null until setChildren is called, so code that walks the tree has to check for null
     * before iterating.
     */
    private List<DynamicViewData> children;

    public List<DynamicViewData> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public DynamicStyle getStyle() {
        return style;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setChildren(List<DynamicViewData> children) {
        this.children = children;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStyle(DynamicStyle style) {
        this.style = style;
    }


}
