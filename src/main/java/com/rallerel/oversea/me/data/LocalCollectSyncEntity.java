/*
 * JSON model for one locally stored collect record to sync: integer vid, pid and vType plus a
 * createTime string.
 */
package com.rallerel.oversea.me.data;

import com.mg.mgdc.interfaces.JsonInterface;

public class LocalCollectSyncEntity implements JsonInterface {

    private static final long serialVersionUID = -6600995156555115749L;

    public int vid;

    public int pid;

    public int vType;

    public String createTime;
    
}
