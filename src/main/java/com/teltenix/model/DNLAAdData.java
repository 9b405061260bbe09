/*
 * Pairs a castid string with an optional DebugBean. The getters and setters are plain, so debug
 * stays null until it is set.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class DNLAAdData implements JsonInterface {

    private static final long serialVersionUID = 4459105938290645684L;

    /**
     * 唯一键
     */
    private String castid;

    /**
     * 调试信息
     */
    private DebugBean debug;

    public String getCastid() {
        return castid;
    }

    public DebugBean getDebug() {
        return debug;
    }

    public void setCastid(String castid) {
        this.castid = castid;
    }

    public void setDebug(DebugBean debug) {
        this.debug = debug;
    }

}
