/*
 * Holds the fields of a JSON-mapped vote message; its only logic is the portrait-display check.
 */
package com.rallerel.oversea.live.erlang.vote;

import com.mg.mgdc.interfaces.JsonInterface;

public class ErlangVoteMqttEntiry implements JsonInterface {
    public long b;
    public String ib;
    public String j;
    public String h5;
    public int d;
    public long ts;
    public int show_ver;

    public long e;

    public String iv;

    /**
     * True only when show_ver is 1; 0 or any other value disallows portrait display.
     */
    public boolean isAllowPortraitShow() {
        return show_ver == 1;
    }
}
