package com.rallerel.imgo.nightmode;

/**
 * Implemented by objects that re-apply their resources for day/night and gray modes.
 */
public interface SkinThemeable {

    /**
     * Add attribute resource
     *
     * @param attr Attribute id
     * @param resId Resource id
     */
    void addAttributeResource(int attr, int resId);

    /**
     * Apply day/night mode
     *
     */
    void applyDayNight();

    /**
     * Apply gray mode
     *
     */
    void applyGrayMode();

}
