package com.rallerel.mpdt.data;

/**
 * The outcome of one channel-page request, as the channel monitoring report ("pmm") sends it:
 * HTTP status, service and result codes, message, whether it was a retry, the requested URL's
 * domain, the channel (vclassId) and whether a backup host served it.
 */
public class ChannelData {

    public int httpcode;
    public String servicecode;
    public int resultcode;
    public String msg;
    public int isTry;
    public String domain;
    public String vclassId;
    public int isBackup;

    public ChannelData(int httpcode, String servicecode, int resultcode, String msg, int isTry,
                       String domain, String vclassId, int isBackup) {
        this.httpcode = httpcode;
        this.servicecode = servicecode;
        this.resultcode = resultcode;
        this.msg = msg;
        this.isTry = isTry;
        this.domain = domain;
        this.vclassId = vclassId;
        this.isBackup = isBackup;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIsTry(int isTry) {
        this.isTry = isTry;
    }

    public void setIsBackup(int isBackup) {
        this.isBackup = isBackup;
    }
}
