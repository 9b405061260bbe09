/*
 * Pairs two DynamicViewData trees, one under light and one under dark, so the same view can carry
 * a separate tree for each mode. Either tree is null until it is set.
 */
package com.teltenix.model.dynamic;

import com.mg.mgdc.interfaces.JsonInterface;

public class DynamicViewDatas implements JsonInterface {
    private DynamicViewData light;
    private DynamicViewData dark;

    public DynamicViewData getDark() {
        return dark;
    }

    public DynamicViewData getLight() {
        return light;
    }

    public void setDark(DynamicViewData dark) {
        this.dark = dark;
    }

    public void setLight(DynamicViewData light) {
        this.light = light;
    }
}
