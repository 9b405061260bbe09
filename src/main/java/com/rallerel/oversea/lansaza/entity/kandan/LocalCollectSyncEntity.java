/*
 * Flat record for syncing one local 收藏 entry: integer vid, pid and vType, with createTime kept as
 * a string.
 */
package com.rallerel.oversea.lansaza.entity.kandan;

import com.mg.mgdc.interfaces.JsonInterface;

/**
 * Description: 本地数据同步接口实现类
 */
public class LocalCollectSyncEntity implements JsonInterface {
    private static final long serialVersionUID = -6600995156555115749L;

    public int vid;
    public int pid;
    public int vType;

    public String createTime;
}
