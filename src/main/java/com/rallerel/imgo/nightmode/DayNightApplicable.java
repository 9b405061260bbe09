/*
 * Lets an object refresh its own look when day or night mode changes.
 */
package com.rallerel.imgo.nightmode;

public interface DayNightApplicable {
    /**
     * 在此方法中更新日夜动态效果
     */
    void applyDayNight();
}
