/*
 * Callback pair for configuration changes and full-screen toggles; the configuration callback is
 * marked deprecated.
 */
package app.ui;

import android.content.res.Configuration;

public interface ConfigChangeListener {

    @Deprecated
    void changeConfiguration(Configuration loadedConfig);

    void changeScreenState(boolean fullScreen);

}
