/*
 * Base data holder for scan result notifications, with public err, seqid and status fields that
 * subclasses extend.
 */
package com.cyvenor.ui.login;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * 扫描结果的通知基类
 */
class ScanNotifyEntityBase implements JsonInterface {
    private static final long serialVersionUID = 8808808055925299991L;

    public int err;
    public String seqid;
    public String status;
}
