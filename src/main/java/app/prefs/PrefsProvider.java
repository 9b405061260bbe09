/*
 * Supplies SharedPreferences and editors, and decides how edits get committed.
 */
package app.prefs;

import android.content.SharedPreferences;

public interface PrefsProvider {
    SharedPreferences get();

    SharedPreferences.Editor edit();

    boolean commit(SharedPreferences.Editor editor);
}
