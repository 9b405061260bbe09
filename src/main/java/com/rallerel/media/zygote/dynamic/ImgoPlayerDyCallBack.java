package com.rallerel.media.zygote.dynamic;

/**
 * Callback through which the app serves the player's dynamically downloaded native libraries;
 * the app hands it to {@code MgPlayerSDKStarter.initSoDynamic} and the player asks the starter for
 * it. This app ships its libraries with the APK, so nothing is asked of it yet.
 */
public interface ImgoPlayerDyCallBack {
}
