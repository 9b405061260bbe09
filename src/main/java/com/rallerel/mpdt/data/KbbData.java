package com.rallerel.mpdt.data;

import com.mg.mgdc.interfaces.JsonInterface;
import json.JsonUtils;

/**
 * A playback-quality ("kbb") event record: its event code {@code c}, the id it is about and,
 * for the variant reports, the position tag {@code cp}. toString gives its JSON form through
 * JsonUtils, which the reporter turns into the request's parameters.
 */
public class KbbData implements JsonInterface {

    public String c;
    public String vid;
    /** Absent (null, not serialized) for the plain report. */
    public String cp;

    public KbbData(String c, String vid) {
        this.c = c;
        this.vid = vid;
    }

    public KbbData(String c, String vid, String cp) {
        this(c, vid);
        this.cp = cp;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this, KbbData.class);
    }
}
