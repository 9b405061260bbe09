/*
 * List item built by passing the value 2 to ListItem, holding one nullable string; callers must
 * null-check what getValue returns.
 */
package com.rallerel.oversea.playcommonbus.bean;

import androidx.annotation.Nullable;

public final class StringBean extends ListItem {

    @Nullable
    public String value;

    public StringBean() {
        super(2);
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
