/*
 * JSON style data for a channel's navigation bar colours and its background image.
 */
package com.cyvenor.dynamicview.model;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

public class ChannelStyle implements JsonInterface {
    public String navbarBgColor;
    public String navbarHlColor;
    public String bgImg;

    /**
     * True only when a highlight colour string is present and non-empty.
     */
    public boolean hasHlColor() {
        return !TextUtils.isEmpty(navbarHlColor);
    }
}
