/*
 * Group header entry with a type, an optional title and an expanded flag that starts false; it
 * passes 4 to the MeMenuBase constructor.
 */
package me.setting.data;

import androidx.annotation.Nullable;

public final class MeSettingGroup extends MeMenuBase {
    public int type;
    public boolean expanded;
    @Nullable
    public String title;


    public MeSettingGroup(int type, String msg) {
        super(4);
        this.type = type;
        this.title = msg;
    }

    public int getType() {
        return this.type;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }
}
