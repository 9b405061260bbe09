package com.rallerel.mpdt.data;

import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

/**
 * A playback error record: error code {@code c}, the video, playlist and definition it happened
 * on, and the error's time {@code pt}. toString gives its JSON form through JsonUtils, which the
 * reporter turns into the request's parameters.
 */
public class KbbErrData implements JsonInterface {

    public String c;
    public int vid;
    public int plid;
    public int bdid;
    public int pt;

    public void setC(String c) {
        this.c = c;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setPlid(int plid) {
        this.plid = plid;
    }

    public void setBdid(int bdid) {
        this.bdid = bdid;
    }

    public void setPt(int pt) {
        this.pt = pt;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, KbbErrData.class);
    }
}
