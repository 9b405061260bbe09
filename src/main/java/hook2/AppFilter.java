/*
 * Describes an app to match by process name, version and keyword, with equals used as a one-way
 * match rule rather than plain field equality.
 */
package hook2;

import android.text.TextUtils;

import java.util.Arrays;

public class AppFilter {

    public String processName;
    /**
     * packageName and title take no part in equals or toString.
     */
    public String packageName;
    public String version;
    public String title;
    /**
     * Defaults to empty, which makes equals accept any candidate keyword.
     */
    public String keyword = "";

    public AppFilter() { }

    public AppFilter(String processName, String version, String keyword) {
        this.processName = processName;
        this.version = version;
        this.keyword = keyword;
    }

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProcessName() {
        return processName;
    }

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * The receiver is the rule and obj the candidate: process names must be equal, then version
     * and keyword are checked. A receiver version containing | needs the exact same string in obj;
     * a single receiver version must be one of obj's |-separated versions, so rule 2.1 matches
     * candidate 2.0|2.1 but rule 2.0|2.1 does not match 2.1. An empty receiver version skips the
     * check. An empty receiver keyword matches anything; otherwise obj.keyword must contain it.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppFilter) {
            AppFilter withVersion2 = (AppFilter) obj;
            boolean equalsProcessName = this.processName.equals(withVersion2.processName);
            if (equalsProcessName) {
                if (!TextUtils.isEmpty(version)) {
                    if (version.contains("|")) {//版本填写了多个时，需要完全一致
                        if (!withVersion2.version.equals(this.version)) {
                            return false;
                        }
                    }
                    String[] multiVersions = withVersion2.version.split("\\|");
                    if (!this.version.contains("|")) {
                        boolean containsVersion = Arrays.asList(multiVersions).contains(this.version);
                        if (!containsVersion) {
                            return false;
                        }
                    }
                }
                if (TextUtils.isEmpty(keyword)) {
                    return true;
                } else if (withVersion2.keyword.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String toString() {
        return version + "_" + processName + "_" + keyword;
    }
}
