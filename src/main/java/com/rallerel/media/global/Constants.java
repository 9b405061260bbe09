package com.rallerel.media.global;

/**
 * Build switches of the player SDK.
 */
public class Constants {

    /**
     * Whether the SDK is built for the OTT (television) platform; when set, the starter reports the
     * OTT platform whatever platform the app passes. This app is the phone build.
     */
    public static final boolean FOR_OTT = false;
}
