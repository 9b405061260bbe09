/*
 * Subclasses the starter application so that, as soon as Android attaches the base context, a
 * fixed set of global settings is written into GlobalSettings, before the parent class's own
 * attach logic runs.
 */
package com.rallerel.oversea.shell;

import android.content.Context;

import com.rallerel.oversea.starter.ImgoApplication;

import app.core.GlobalSettings;

public class ShellApplication extends ImgoApplication {

    @Override
    public void attachBaseContext(Context base) {
        // The settings must be applied before calling super, so that anything the parent does
        // during attach reads these values rather than defaults.
        setGlobalBuildConfig();
        super.attachBaseContext(base);
    }

    /**
     * Every value here is a hard-coded constant passed straight to a GlobalSettings setter; none
     * depends on the context, the device or earlier state.
     */
    private void setGlobalBuildConfig() {
        GlobalSettings.setEnabled(false);
        GlobalSettings.setChannel("com.rallerel.imgo.activity.inter");
        GlobalSettings.setAppKey("release");
        GlobalSettings.setPlatform("overseas");
        GlobalSettings.setRetryCount(7209103);
        GlobalSettings.setBaseUrl("7.2.9_3");
        GlobalSettings.setDebugLog(true);
        GlobalSettings.setVersionSuffix("");
        GlobalSettings.setLoggedIn(false);
        GlobalSettings.setTrackingEnabled(false);
        GlobalSettings.setCrashReporting(true);
        GlobalSettings.setSignatureSha1("F0:E8:9F:28:A4:A0:A8:5A:FB:90:49:6F:EE:13:40:0B:8A:B4:0B:B8");
        GlobalSettings.setSkipPrivacyDialog(false);
        GlobalSettings.setDefaultChannel("");
        GlobalSettings.setUserId("261124_1651");
        GlobalSettings.setRegion("");
    }
}
