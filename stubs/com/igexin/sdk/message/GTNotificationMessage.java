/*
 * Stand-in for Getui's com.igexin.sdk.message.GTNotificationMessage (the Getui push SDK, which
 * no registry serves).
 */
package com.igexin.sdk.message;

/** A notification the push server showed; callers only receive it. */
public class GTNotificationMessage {
}
