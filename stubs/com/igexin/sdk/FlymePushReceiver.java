/*
 * Stand-in for Getui's com.igexin.sdk.FlymePushReceiver (the Getui push SDK's bridge to Meizu
 * push; neither is served by a registry).
 */
package com.igexin.sdk;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

/**
 * Receives Meizu push events for the Getui SDK; its callbacks are those of the Meizu receiver.
 */
public class FlymePushReceiver extends MzPushMessageReceiver {
}
