/*
 * Stand-in for com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo (Tencent's app-store
 * self-update SDK, which no registry serves).
 */
package com.tencent.tmselfupdatesdk.model;

/** The result of an update check: its status and how an update would be installed. */
public class TMSelfUpdateUpdateInfo {

    private final int status;
    private final int updateMethod;

    public TMSelfUpdateUpdateInfo(int status, int updateMethod) {
        this.status = status;
        this.updateMethod = updateMethod;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdateMethod() {
        return updateMethod;
    }
}
