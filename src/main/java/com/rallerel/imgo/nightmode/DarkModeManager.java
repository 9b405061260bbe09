/*
 * Follows the system-wide night setting and switches the app skin to match it. A caller passes a
 * listener to register, which installs a content observer on the secure ui_night_mode setting;
 * each change runs changeDarkModeBySystem with the current skin and no toast, which loads the
 * night or default skin through SkinManager and then notifies the listener. The switch is acted on
 * only when the device manufacturer is one of the four listed, the API level is 29 or more, and
 * the stored preference (or, if none is stored, a non-default current skin) says it is on. destroy
 * unregisters the observer, and callers reach one shared instance through getInstance.
 */
package com.rallerel.imgo.nightmode;

import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.core.AppContext;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;
import res.ResourceRefs;

public class DarkModeManager {
    public final static String LOG_TAG = "SystemDarkModeManager";
    public final static String KEY_DARK_MODE_ENABLE = "dark_mode_enable";
    public final static String MANUFACTURER_HUAWEI = "huawei";
    public final static String MANUFACTURER_XIAOMI = "xiaomi";
    public final static String MANUFACTURER_OPPO = "oppo";
    public final static String MANUFACTURER_VIVO = "vivo";

    /**
     * Receives the skin that was just loaded; both calls in this class pass an empty plugin name.
     */
    public interface DarkModeListener {
        void onDarkModeChanged(SkinModel current, String pluginName);
    }

    /**
     * Set by register and called after each skin switch; when it is null, switches still happen
     * but nobody is told.
     */
    public DarkModeListener listener;
    /**
     * The observer currently registered, or null before register and after destroy.
     */
    public ContentObserver settingsObserver;

    public static DarkModeManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void changeDarkModeBySystem(SkinModel current, boolean toast) {
        Log.d(LOG_TAG, "changeDarkModeBySystem() current = " + current + ", needToast = " + toast);
        // Does nothing unless the device qualifies and the switch is on, so with the switch off
        // the skin stays as it is even when the system mode changes.
        if (!(DarkModeManager.getInstance().isDarkModeSupported() && DarkModeManager.getInstance().isDarkModeSwitchOn())) {
            return;
        }

        // The listener is notified on each switch, to the night skin or back to the default skin.
        if(DarkModeManager.getInstance().isSystemDarkMode()){
            // Example: the system is dark and the current skin is the default, so the night skin
            // is loaded and the method returns. If the current skin is already the night skin,
            // neither branch acts and the listener is not called.
            if(!current.equals(SkinManager.DEFAULT_NIGHT_SKIN)){
                SkinModel mode = SkinManager.DEFAULT_NIGHT_SKIN;
                SkinManager.getInstance().loadSkin(mode, null);

                if(toast){
                    ToastUtils.showBottomResourceToast(ResourceRefs.Strings.toast_dark_mode_switch);
                }
                if (listener != null) {
                    listener.onDarkModeChanged(mode, "");
                }
                return;
            }
        }

        if(!DarkModeManager.getInstance().isSystemDarkMode()){
            // When the system is light, any skin other than the default one, the night skin
            // included, is replaced by the default skin.
            if(!current.equals(SkinManager.DEFAULT_SKIN)){
                SkinModel mode = SkinManager.DEFAULT_SKIN;
                SkinManager.getInstance().loadSkin(mode, null);

                if (toast) {
                    ToastUtils.showBottomResourceToast(ResourceRefs.Strings.toast_dark_mode_switch_no);
                }
                if (listener != null) {
                    listener.onDarkModeChanged(mode, "");
                }
                return;
            }
        }
    }

    public void destroy() {
        Log.d(LOG_TAG, "destroy()");
        // The null check makes a second call, or a call before register, do nothing.
        if (settingsObserver != null) {
            AppContext.getContext().getContentResolver().unregisterContentObserver(settingsObserver);
            settingsObserver = null;
        }
    }

    public boolean isSystemDarkMode(){
        boolean isNight = false;
        int darkMode = 0;
        try{
            // If the setting is missing or cannot be read, the exception is logged and darkMode
            // stays 0, which counts as light.
            darkMode = Settings.Secure.getInt(AppContext.getContext().getContentResolver(), "ui_night_mode");
        }catch (Exception exp){
            Log.d(LOG_TAG, "getDarkModeStatus() Exception:" + exp.toString());
        }
        // Only a stored value of 2 is treated as dark, and any other value reads as light.
        if(darkMode == 2){
            isNight = true;
        }
        Log.d(LOG_TAG, "getDarkModeStatus() mode = " +darkMode + ", result = " + isNight);
        return isNight;
    }

    public boolean isDarkModeSwitchOn() {
        boolean result = false;
        boolean hasKey = PrefsKeys.hasKey(KEY_DARK_MODE_ENABLE);
        // With no stored choice, the switch is inferred from the skin, and any current skin other
        // than the default counts as on.
        if(hasKey){
            result = PrefsKeys.getBoolean(KEY_DARK_MODE_ENABLE, result);
        }else{
            result = !(SkinManager.getInstance().isDefaultSkin(SkinManager.getInstance().getCurrentSkin().skinId));
        }
        Log.d(LOG_TAG, "getDarkModeSwitch() result = " + result);
        return result;
    }

    public boolean isDarkModeSupported() {
        return (isDeviceSupported() && isVersionSupported());
    }

    /**
     * Each call creates and registers a new observer in the field. Call destroy before
     * registering again, since it unregisters only the observer held there.
     */
    public void register(DarkModeListener listener) {
        this.listener = listener;
        // new Handler() binds to the calling thread's Looper, so register must run on a thread
        // that has one, and onChange is delivered on that thread.
        settingsObserver = new SystemSettingObserver(new Handler());
        // notifyForDescendants is true, so changes to URIs under this setting also trigger
        // onChange.
        AppContext.getContext().getContentResolver().registerContentObserver(Settings.Secure.getUriFor("ui_night_mode"), true, settingsObserver);
    }


    public final boolean isDeviceSupported() {
        boolean result = false;
        // The name is lowercased before the comparison, so the match ignores the case the device
        // reports.
        String device = Build.MANUFACTURER.toLowerCase();
        if(!TextUtils.isEmpty(device)){
            if (device.equals(MANUFACTURER_HUAWEI) || device.equals(MANUFACTURER_XIAOMI) || device.equals(MANUFACTURER_OPPO) ||  device.equals(MANUFACTURER_VIVO)) {
                result = true;
            }
        }
        Log.d(LOG_TAG, "isDeviceSupport() device = " + device + " result = " + result);
        return result;
    }

    public final boolean isVersionSupported() {
        // 系统深色模式要求 Android 10 (API 29) 及以上
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        boolean result = sdkVersion >= 29;
        Log.d(LOG_TAG, "isVersionSupport() sdkVersion = " + sdkVersion + ", result = " + result);
        return result;
    }

    public void setDarkModeSwitch(boolean enable) {
        Log.d(LOG_TAG, "setDarkModeSwitch() enable = " + enable);
        // Enabling on an unsupported device stores false instead, so a later isDarkModeSwitchOn on
        // that device reads off.
        if (enable) {
            if (isDarkModeSupported()) {
                PrefsKeys.putBoolean(KEY_DARK_MODE_ENABLE, true);
                SkinModel current = SkinManager.getInstance().getCurrentSkin();
                // Applies the current system mode at once, with a toast, rather than waiting for
                // the next change to the setting.
                changeDarkModeBySystem(current, true);
            } else {
                PrefsKeys.putBoolean(KEY_DARK_MODE_ENABLE, false);
            }
        } else {
            PrefsKeys.putBoolean(KEY_DARK_MODE_ENABLE, false);
        }
    }

    public static void applyDarkMode(DarkModeManager manager, SkinModel mode, boolean isNeedToast) {
        manager.changeDarkModeBySystem(mode, isNeedToast);
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which happens on the first
         * getInstance call.
         */
        public static DarkModeManager INSTANCE = new DarkModeManager();

        public static DarkModeManager getInstance() {
            return INSTANCE;
        }
    }

    public static class SystemSettingObserver extends ContentObserver {
        public SystemSettingObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Log.d(LOG_TAG, "onChange() selfChange = " + selfChange);
            // Reads the setting again instead of using selfChange, and passes no toast so that
            // changes from outside switch the skin silently.
            applyDarkMode(DarkModeManager.getInstance(), SkinManager.getInstance().getCurrentSkin(), false);
        }
    }
}
