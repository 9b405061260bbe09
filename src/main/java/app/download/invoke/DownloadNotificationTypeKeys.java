/*
 * Shared constants: two int notification types and one string key name.
 */
package app.download.invoke;

public interface DownloadNotificationTypeKeys {
    int notificationTypeOne = 1;
    int notificationTypeTwo = 2;

    String keyNotificationType = "KEY_NOTIFICATION_TYPE";
}
