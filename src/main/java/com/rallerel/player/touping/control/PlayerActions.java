/*
 * Commands on a cast device: cast a content string, set volume or mute, seek, play, stop, release,
 * or cast to a given Device. Most take a nullable DeviceListener; playWithCallback and
 * stopWithCallback take a DeviceCallback, which adds update events, and seek and play also have
 * forms with no listener.
 */
package com.rallerel.player.touping.control;

import androidx.annotation.Nullable;

public interface PlayerActions {
    void castUrl(String content, @Nullable DeviceListener listener);

    void setVolume(int volume, @Nullable DeviceListener listener);

    void setMuted(boolean muted, @Nullable DeviceListener listener);

    void seekWithListener(int position, @Nullable DeviceListener listener);

    void seek(int position);

    void playWithListener(@Nullable DeviceListener listener);

    void playWithCallback(@Nullable DeviceCallback listener);

    void play();

    void stopWithListener(@Nullable DeviceListener listener);

    void stopWithCallback(@Nullable DeviceCallback listener);
    
    void releaseWithListener(@Nullable DeviceListener listener);
    
    void castWithListener(Device device, @Nullable DeviceListener listener);
}
