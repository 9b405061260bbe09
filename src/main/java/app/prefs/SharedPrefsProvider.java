/*
 * PrefsProvider backed by one named, app-private SharedPreferences file that is opened once at
 * construction.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsProvider implements PrefsProvider {
    public final SharedPreferences preferences;

    public SharedPrefsProvider(Context context, String name) {
        // Checked here so a missing context fails at construction rather than on first read.
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences get() {
        return preferences;
    }

    @Override
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    @Override
    public boolean commit(SharedPreferences.Editor editor) {
        // apply writes in the background, so true only means the edit was queued, not that it
        // reached disk.
        editor.apply();
        return true;
    }
}
