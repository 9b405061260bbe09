/*
 * Describes a menu entry whose id, icon resource id and endToEndId come from the constructor,
 * while iconUrl, jumpUrl and content stay null and itemType starts at 1.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.entity;

import com.mg.mgdc.interfaces.JsonInterface;

public class NBMenuItem implements JsonInterface {
    public int endToEndId;
    public int iconResId;
    private String iconUrl;
    public int id;
    private String jumpUrl;
    private String content;
    private int itemType = 1;

    public NBMenuItem(int i, int i2, int i3) {
        this.id = i;
        this.iconResId = i2;
        this.endToEndId = i3;
    }
}
