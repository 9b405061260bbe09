/*
 * Stand-in for Meizu's com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus (the Meizu push SDK, which
 * no registry serves).
 */
package com.meizu.cloud.pushsdk.platform.message;

/** A status the push service reports to the receiver; callers only pass it on. */
public class UnRegisterStatus {
}
