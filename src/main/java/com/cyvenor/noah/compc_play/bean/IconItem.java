/*
 * Holds one menu icon entry: an integer icon type code and whether it is highlighted, which
 * defaults to false.
 */
package com.cyvenor.noah.compc_play.bean;

public class IconItem {
    public int iconType;
    public boolean highlighted = false;

    public IconItem(int iconType) {
        this.iconType = iconType;
    }

    public IconItem(int iconType, boolean highlighted) {
        this.iconType = iconType;
        this.highlighted = highlighted;
    }
}
