/*
 * Supplies the cache, temp, data and external directories as File objects.
 */
package app.prefs;

import java.io.File;

public interface FileLocations {
    File getCacheDir();
    File getTempDir();
    File getDataDir();
    File getExternalDir();
}
