/*
 * Stand-in for "g_2", an obfuscated API-level helper class that the build tools placed in
 * androidx.browser.trusted, under which some of the tree's code was compiled: it builds a
 * NotificationChannel (API 26) outside the calling class.
 */
package androidx.browser.trusted;

import android.app.NotificationChannel;

import androidx.annotation.RequiresApi;

/** Makes a notification channel. */
@RequiresApi(26)
public final class g_2 {

    private g_2() {
    }

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
