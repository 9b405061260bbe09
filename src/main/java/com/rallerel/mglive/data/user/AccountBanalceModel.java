/*
 * Mutable holder for diamond, fund and coin balances, each kept as a String rather than a number,
 * so callers must parse them; every field stays null until its setter runs.
 */
package com.rallerel.mglive.data.user;

import com.rallerel.mglive.basic.service.toolkit.common.IProguard;

public class AccountBanalceModel implements IProguard {
    private String diamond;
    private String fund;
    private String coin;

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
