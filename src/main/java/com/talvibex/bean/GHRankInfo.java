package com.talvibex.bean;

import java.io.Serializable;

/**
 * One row of the game hall's points ranking: the account and its points.
 */
public class GHRankInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String account;
    private String integral;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
