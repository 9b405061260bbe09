/*
 * Holds two strings, sc and sf, and renders itself as JSON through JsonUtils in toString, so
 * concatenating or printing an instance yields its JSON form.
 */
package com.rallerel.mpdt.data;

import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

public class ScreenShotShareData implements JsonInterface {
    private static final long serialVersionUID = -8073626831332456446L;
    public String sc;
    public String sf;

    public ScreenShotShareData(String sc, String sf) {
        this.sc = sc;
        this.sf = sf;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, ScreenShotShareData.class);
    }
}
