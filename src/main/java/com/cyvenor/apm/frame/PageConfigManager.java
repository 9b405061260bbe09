/*
 * Holds the frame threshold FrameDetectMonitor reads each second, plus a name-keyed map of page
 * configs filled by addPage.
 */
package com.cyvenor.apm.frame;

import com.cyvenor.apm.monitor.Config;

import java.util.HashMap;

/**
 * 页面监控配置
 */
public class PageConfigManager implements Config {

    public static class PageConfig {
        String name;
        String reportId;

        public PageConfig(String name, String reportId) {
            this.name = name;
            this.reportId = reportId;
        }


        @Override
        public String toString() {
            return "DetectPageConfig:" + name + "--" + reportId;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses only name, ignoring reportId, so two configs for the same activity
            // class match; a null name never equals anything, not even itself.
            return obj instanceof PageConfig && name != null && ((PageConfig) obj).name != null
                    && name.equals(((PageConfig) obj).name);
        }

        @Override
        public int hashCode() {
            // A null name falls back to the identity hash, which stays consistent because a
            // null-named config equals nothing.
            return name != null ? name.hashCode() : super.hashCode();
        }
    }

    private HashMap<String, PageConfig> pageConfigs = new HashMap<>();
    private int frameThreshold = 30;

    public void addPage(String name, String reportId) {
        PageConfig pageConfig = new PageConfig(name, reportId);
        pageConfigs.put(name, pageConfig);
    }

    public void setFrameThreshold(int frameThreshold) {
        this.frameThreshold = frameThreshold;
    }

    public int getFrameThreshold() {
        return frameThreshold;
    }

    public PageConfig getPage(String name) {
        return pageConfigs.get(name);
    }
}
