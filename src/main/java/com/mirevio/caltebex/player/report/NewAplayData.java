/*
 * Extends VodAPlayData so that setting act or cpn also records the value as a string in logtype or
 * cpt, and adds a settable cntp field.
 */
package com.mirevio.caltebex.player.report;

import com.rallerel.mpdt.data.VodAPlayData;

/**
 * Description  运维报点数据
 */
class NewAplayData extends VodAPlayData {
    private String logtype;
    private String cpt;
    private String cntp;

    public NewAplayData(boolean isAutoFill) {
        super(isAutoFill);
    }

    @Override
    public void setAct(Object val) {
        super.setAct(val);
        // A null value stays null; any other value is stored as its toString() result.
        this.logtype = val == null ? null : val.toString();
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    @Override
    public void setCpn(Object val) {
        super.setCpn(val);
        this.cpt = val == null ? null : val.toString();
    }
}
