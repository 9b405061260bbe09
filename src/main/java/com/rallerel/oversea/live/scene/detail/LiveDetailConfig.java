/*
 * One process-wide configuration object lives in the nested holder, and getInstance always returns
 * that same object. When enabled is true, DetailTabProvider reads label and urlTemplate and parses
 * each as a colour string.
 */
package com.rallerel.oversea.live.scene.detail;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

public class LiveDetailConfig {
    public static LiveDetailConfigHolder holder;

    public boolean enabled;

    public String label;

    public String urlTemplate;

    public String title;

    public LiveDetailConfig() {

    }

    public static LiveDetailConfig getInstance() {
        return LiveDetailConfigHolder.getConfig();
    }

    public String getTitle() {
        return title;
    }

    public String getUrlTemplate() {
        return urlTemplate;
    }

    public String getEscapedUrl() {
        // Each '#' becomes '#B3'; this throws NullPointerException while urlTemplate is still
        // null.
        return urlTemplate.replace("#", "#B3");
    }

    public String getLabel() {
        return label;
    }

    public void disable(LiveConfigEntity commonConfig) {
        // This only clears the flag; the public field can still be set directly.
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class LiveDetailConfigHolder{
        /**
         * Created when the holder class is first initialised, so every caller shares it.
         */
        public static LiveDetailConfig INSTANCE = new LiveDetailConfig();
        public static LiveDetailConfig getConfig(){
            return INSTANCE;
        }
    }

}
