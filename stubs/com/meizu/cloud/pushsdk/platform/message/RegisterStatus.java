/*
 * Stand-in for Meizu's com.meizu.cloud.pushsdk.platform.message.RegisterStatus (the Meizu push
 * SDK, which no registry serves).
 */
package com.meizu.cloud.pushsdk.platform.message;

/** The result of registering with the push service, with the push id it gave. */
public class RegisterStatus {

    private String pushId;

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId=" + pushId + "}";
    }
}
