/*
 * Stand-in for JPush's cn.jpush.android.api.NotificationMessage (the JPush push SDK, which no registry serves).
 */
package cn.jpush.android.api;

/**
 * A message the push SDK hands to the app's receiver. Callers only pass it along; no push
 * server delivers one here.
 */
public class NotificationMessage {
}
