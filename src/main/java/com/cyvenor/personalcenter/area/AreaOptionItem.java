/*
 * Option row of the area list, always of type 4, with the area's code and display name and a
 * selected flag that the model changes in place and the adapter reads when binding.
 */
package com.cyvenor.personalcenter.area;

import androidx.annotation.Nullable;

final class AreaOptionItem extends AreaItem {

    private int code;
    @Nullable
    private String name;
    private boolean selected;

    public AreaOptionItem(int code, String name) {
        super(4);
        this.code = code;
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getName() {
        return name;
    }
}
