/*
 * A singleton facade over crash reporting. It holds an upload callback that initCrashHandler and
 * checkCrashWithUpload pass on, so setInfoCallback must be called before them for the callback to
 * take effect. A stored preference, defaulting to true and written by setEnableFromServer, decides
 * whether XCrashManager is initialised. isBuildTypeRelease also decides whether the try-catch
 * aspect swallows and reports exceptions.
 */
package com.cyvenor.crashhandler;

import android.text.TextUtils;

import app.core.AppContext;
import app.core.GlobalSettings;
import app.crash2.CrashLogger;
import app.crash2.CrashSender;
import app.crash2.XCrashManager;
import app.util7.PrefsKeys;

import crashreport.UploadCallback;

import xcrash.XCrash;

public class MgtvCrashHandler {

    private static final String PREF_KEY_CRASH_HANDLER_SWITCH_SERVER = "pref_key_crash_handler_switch_server";

    private static MgtvCrashHandler crashHandler = new MgtvCrashHandler();
    private MgtvCrashHandler() {
    }
    private UploadCallback mInfoCallback;
    public static MgtvCrashHandler getInstance() {
        return crashHandler;
    }
    
    public boolean isBuildTypeRelease() {
    	if(!TextUtils.isEmpty(GlobalSettings.buildType)) {
    		// The comparison ignores case, so "Release" counts. A null or empty build type yields
    		// false.
    		return GlobalSettings.buildType.toLowerCase().equals("release");
    	}
    	return false;
    }

    public void setInfoCallback(UploadCallback infoCallback) {
        mInfoCallback = infoCallback;
    }

    public UploadCallback getInfoCallback() {
        return mInfoCallback;
    }

    public void initCrashHandler(boolean javaEnable, String[] anrPkgNameFilter, boolean nativeEnable, boolean catchEnable, boolean anrCheck) {
        // If the preference was never written, initialisation goes ahead. A value written by
        // setEnableFromServer only affects later calls.
        if(PrefsKeys.getBoolean(PREF_KEY_CRASH_HANDLER_SWITCH_SERVER, true)) {
            XCrashManager.init(AppContext.getContext(),
                new CrashLogger(mInfoCallback),
                javaEnable, anrPkgNameFilter, nativeEnable,
                catchEnable, anrCheck);
        }
    }
    
    public void setEnableFromServer(boolean enable) {
        PrefsKeys.putBoolean(PREF_KEY_CRASH_HANDLER_SWITCH_SERVER, enable);
    }
    
    public void sendCustomError(Throwable throwable) {
        // Each custom error goes to both reporters, CrashSender first.
        CrashSender.getInstance().reportCustomError(throwable);
        CrashReportWrapper.getInstance().reportCaughtException(throwable);
    }

    @Deprecated
    public void saveSoMeta(String soMeta) {
    }

    public void checkCrashWithUpload(){
        CrashSender.getInstance().start(mInfoCallback);
    }

    public void doTestJavaXCrash(boolean delay){
        XCrash.testJavaCrash(delay);
    }

    public void doTestNativeXCrash(boolean delay){
        XCrash.testNativeCrash(delay);
    }
}
