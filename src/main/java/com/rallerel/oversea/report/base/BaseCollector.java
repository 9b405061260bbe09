/*
 * Mutable holder for one report's fields: log type, mod, cntp, lastp, age mode and a business
 * payload, which formatters read. Every field starts null, and setters store values as given,
 * without checks.
 */
package com.rallerel.oversea.report.base;

import com.rallerel.oversea.report.data.ILob;
import com.mg.mgdc.interfaces.JsonInterface;

public class BaseCollector implements JsonInterface {

    private String logType;
    private String mod;
    private String cntp;
    /**
     * The cv formatter does not read lastp; it uses only logtype, mod, cntp, agemod and lob.
     */
    private String lastp;
    // 年龄模式
    private String agemod;
    // 业务数据
    private ILob lob;


    public String getLogType() {
        return logType;
    }

    public String getMod() {
        return mod;
    }

    public String getCntp() {
        return cntp;
    }


    /**
     * Explicit serial version id, kept fixed for the serialized form of collectors.
     */
    private static final long serialVersionUID = -7402131098682465015L;


    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    public String getLastp() {
        return lastp;
    }

    public void setLastp(String lastp) {
        this.lastp = lastp;
    }

    public String getAgemod() {
        return agemod;
    }

    public void setAgemod(String agemod) {
        this.agemod = agemod;
    }

    public ILob getLob() {
        return lob;
    }

    public void setLob(ILob lob) {
        this.lob = lob;
    }
}
