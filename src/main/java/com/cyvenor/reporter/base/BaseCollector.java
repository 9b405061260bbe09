/*
 * Mutable bean holding the fields a report is built from: log type, page and module strings, an
 * ILob payload and agemod. Formatters such as CvFormatter read it through the getters, and
 * CvCollector fixes the log type to "cv" in its constructor.
 */
package com.cyvenor.reporter.base;

import com.mg.mgdc.interfaces.JsonInterface;
import com.cyvenor.reporter.data.ILob;

/**
 * 数据收集器基类
 */
public class BaseCollector implements JsonInterface {
    private static final long serialVersionUID = -7402131098682465015L;
    private String logType;  // 日志类型，如 "cv"
    private String cntp; // 页面类型
    private String lastp; // 上一个页面类型
    private String mod; // 模块类型
    /**
     * May be null; CvFormatter turns it into the "lob" string and writes "" when that conversion
     * yields null.
     */
    private ILob lob; // 其他字段
    private String agemod; // 年龄类型

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getLogType() {
        return logType;
    }

    public String getCntp() {
        return cntp;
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

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public ILob getLob() {
        return lob;
    }

    public void setLob(ILob lob) {
        this.lob = lob;
    }

    public void setAgemod(String agemod) {
        this.agemod = agemod;
    }

    public String getAgemod() {
        return agemod;
    }
}
