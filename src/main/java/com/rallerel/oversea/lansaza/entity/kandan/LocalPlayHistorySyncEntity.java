/*
 * Flat record of public integer fields with no logic; isEnd and isInternationalTellaTo are ints
 * rather than booleans, so their meaning rests on numeric values.
 */
package com.rallerel.oversea.lansaza.entity.kandan;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Description: 本地数据同步接口实现类
 */
public class LocalPlayHistorySyncEntity implements JsonInterface {


    private static final long serialVersionUID = 8673309822038154115L;
    public int vid;
    public int pid;
    public int videoType;
    public int watchTime;
    public int cid;
    public int isEnd;
    public int isInternationalTellaTo;
}
