package com.cyvenor.live.tools.data.user;

import com.cyvenor.live.tools.toolkit.common.IProguard;

/**
 * One offer of the gold shop: its product id, the gold count and its price, as shown.
 */
public class RuleModel implements IProguard {
    private String pid;
    private String count;
    private String price;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
