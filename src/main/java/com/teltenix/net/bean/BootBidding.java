/*
 * Holds an aid and an ad_type string, which callers read through BootBiddingBean.getBoot.
 */
package com.teltenix.net.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class BootBidding implements Serializable, JsonInterface {
    public String aid;

    public String ad_type;
}
