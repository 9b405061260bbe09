/*
 * Key-bound checker that accepts an AppConfig only when it is non-null, its url is non-empty, and
 * checkUrl accepts it.
 */
package app.config11;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base3.ConfigChecker;

public class UrlChecker extends ConfigChecker<AppConfig> {


    public UrlChecker(@NonNull String key) {
        super(key);
    }

    @Override
    public boolean isValid(AppConfig config) {
        return config != null && !TextUtils.isEmpty(config.url) && checkUrl(config.url);
    }

}
