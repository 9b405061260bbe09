package model;

/**
 * Stored copy of one x-app (a web app package) description, keyed by appId.
 */
public class XAppInfoDB {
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

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMinNative(String minNative) {
        this.minNative = minNative;
    }

    public void setMaxNative(String maxNative) {
        this.maxNative = maxNative;
    }

    public void setExInfo(String exInfo) {
        this.exInfo = exInfo;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setXAppIndexPath(String xAppIndexPath) {
        this.xAppIndexPath = xAppIndexPath;
    }

    public void setXAppBasePath(String xAppBasePath) {
        this.xAppBasePath = xAppBasePath;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUsePackage(boolean usePackage) {
        this.usePackage = usePackage;
    }
}
