/*
 * Read-only playback settings: full-screen flag, resolution level and speed.
 */
package com.renvivel.fpsdrawer;

public interface FpsSettings {
    boolean isFullScreen();

    int getResolution();

    float getSpeed();
}
