/*
 * Callback receiving a single boolean each time a value changes.
 */
package com.rallerel.oversea.ralnotix.clip.music.data;

public interface BooleanCallback {
    void onChanged(boolean value);
}
