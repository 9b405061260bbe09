/*
 * Corner placement styles returned by AdWidgetInfoImp.getCornerType; the constants carry no data.
 */
package com.teltenix.ads.api;

public enum CornerType {
    COMMON,
    FIX_LEFT_BOTTOM,
    FIX_RIGHT_BOTTOM,
    BULLET_BADGE,
    ELECTRONIC
}
