/*
 * Holds the JSON reply of an app-list request: a status code, a message, and XAppInfo entries
 * describing each app's package, checksum, version range, paths and priority.
 */
package com.rallerel.oversea.xweb.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.util.List;

public class GetAppListBean implements JsonInterface {
    public String code;
    public String msg;

    public List<XAppInfo> data;

    /**
     * True only for code "200"; a null code throws NullPointerException.
     */
    public boolean isSucceed() {
        return code.equals("200");
    }

    public static class XAppInfo implements JsonInterface {
        public String appId;
        public String appName;
        public String packageUrl;
        public String md5;
        public String version;
        public String platform;
        public String minNative;
        public String maxNative;
        public String exInfo;
        public String originUrl;

        public String xAppIndexPath;
        public String xAppBasePath;
        public int priority;
        public boolean usePackage;
    }
}
