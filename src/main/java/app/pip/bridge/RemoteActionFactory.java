package app.pip.bridge;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * Wraps the RemoteAction constructor, so callers can build one from an icon, title, content
 * description and PendingIntent in a single call.
 */
public final class RemoteActionFactory {

    public static RemoteAction createRemoteAction(Icon icon, CharSequence title, CharSequence contentDescription, PendingIntent pendingIntent) {
        return new RemoteAction(icon, title, contentDescription, pendingIntent);
    }
}
