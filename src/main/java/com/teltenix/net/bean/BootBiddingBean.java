/*
 * Wraps one BootBidding under boot, which is null until setBoot is called. SdkConfigData holds
 * four of these, each in its own field.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BootBiddingBean implements Serializable, JsonInterface {
    private BootBidding boot;

    public BootBidding getBoot() {
        return boot;
    }

    public void setBoot(BootBidding boot) {
        this.boot = boot;
    }
}
