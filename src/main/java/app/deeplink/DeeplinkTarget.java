/*
 * Holds the raw targetPage and extra query values of a deep link; either may be null when its
 * parameter is absent.
 */
package app.deeplink;

/**
 * 深链跳转目标
 */
public class DeeplinkTarget {
    public String targetPage;
    public String extra;

    public DeeplinkTarget(String targetPage, String extra) {
        this.targetPage = targetPage;
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getTargetPage() {
        return targetPage;
    }
}
