/*
 * Stand-in for Meizu's com.meizu.cloud.pushsdk.notification.PushNotificationBuilder (the Meizu
 * push SDK, which no registry serves).
 */
package com.meizu.cloud.pushsdk.notification;

/** How the push SDK draws its notifications; the app sets the status bar icon. */
public class PushNotificationBuilder {

    private int statusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }
}
