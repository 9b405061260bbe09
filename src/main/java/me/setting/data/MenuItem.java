/*
 * Holds a menu entry's code, label and selected flag, all set by the constructor and still
 * mutable.
 */
package me.setting.data;

public class MenuItem {
    public boolean selected;
    public String label;
    public int code;

    public MenuItem(int notifyInItemCode, String menuItemTitle, boolean selected) {
        this.code = notifyInItemCode;
        this.label = menuItemTitle;
        this.selected = selected;
    }
}
