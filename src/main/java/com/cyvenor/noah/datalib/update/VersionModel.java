package com.cyvenor.noah.datalib.update;

import java.io.Serializable;

/**
 * Holds update version data as a Java-serializable bean: strings, an int version code and three
 * int flags, each stored and returned unchanged by plain accessors.
 */
public class VersionModel implements Serializable {
    /**
     * A fixed value lets earlier serialized objects still load after compatible changes; changing
     * it breaks reading them.
     */
    private static final long serialVersionUID = 4008310775219988191L;
    private String appName;
    private String versionName;
    private int versionCode;
    private String url;
    private int auditing;
    private String upgradeInfo;

    /**
     * Kept as a raw int, like auditing and showDialog; the class does not map these to booleans,
     * so callers decide which values count as set.
     */
    private int lastForce;

    private String upgradeTitle;

    private int showDialog;

    public int getLastForce() {
        return lastForce;
    }

    public void setLastForce(int lastForce) {
        this.lastForce = lastForce;
    }

    public String getUpgradeInfo() {
        return upgradeInfo;
    }

    public void setUpgradeInfo(String upgradeInfo) {
        this.upgradeInfo = upgradeInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAuditing() {
        return auditing;
    }

    public void setAuditing(int auditing) {
        this.auditing = auditing;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public void setUpgradeTitle(String upgradeTitle) {
        this.upgradeTitle = upgradeTitle;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Returned as stored; 0 when never set, since int fields default to 0.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(int showDialog) {
        this.showDialog = showDialog;
    }
}
