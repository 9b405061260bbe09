/*
 * Singleton that tracks the applied skin, a skin still being downloaded, and the night flag, and
 * tells the app of changes by permission-guarded broadcast. init must run first: it sets the skin
 * provider and skin directory, restores the saved skin from preferences, and starts a download
 * when that skin is not a built-in default. loadSkin applies the two built-in defaults at once;
 * any other skin becomes pendingSkin and is downloaded by a SkinDownloadTask. A finished download
 * is applied only if it still matches pendingSkin. Applying a skin persists it, resets the
 * resource night mode and broadcasts the change.
 */
package com.rallerel.imgo.nightmode;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.rallerel.imgo.nightmode.view.SkinProviderHolder;
import com.rallerel.imgo.util.ThreadManager;

import java.io.File;
import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.core.GlobalSettings;
import hook.ImgoContextManager;
import com.rallerel.imgo.util.FileUtil;
import app.util7.PrefsKeys;

/**
 * 皮肤管理类
 * 1. 管理当前皮肤状态
 * 2. 加载皮肤
 * 3. 永久保存皮肤路径
 * 4. 切换皮肤时，发广播通知各界面切换皮肤
 */
public class SkinManager {

    /**
     * Holds the applied skin's toString form; init turns it back into a model with
     * SkinModel.fromString.
     */
    public static final String SP_KEY_SKIN = "sp_key_skin";
    public static final String SP_KEY_VIP_SKIN_SAVE = "sp_key_vip_skin_save";

    /**
     * Every broadcast here is sent with this permission, so only receivers that hold it get them.
     */
    public static final String BROADCAST_PERMISSION = GlobalSettings.channel+".MG_BROADCAST";
    public static final String SKIN_CHANGE_ACTION = GlobalSettings.channel+".action.SKIN_CHANGE";
    public static final String ACTION_SKIN_CHANGE_KEY = "action_skin_change_key";
    /**
     * The gray extras are added only by sendGrayBroadcast; broadcastSkinChange sends just the
     * skin, so receivers can tell the two apart by this flag.
     */
    public static final String ACTION_IS_GRAY_KEY = "action_is_gray_key";
    public static final String ACTION_GRAY_MODE_ALL = "action_gray_mode_all";
    public static final String ACTION_GRAY_MODE_SINGLE = "action_gray_mode_single";

    /**
     * The two built-in skins need no download and are compared with equals throughout.
     */
    public static final SkinModel DEFAULT_SKIN = new SkinModel.SKIN_DEFAULT();
    public static final SkinModel DEFAULT_NIGHT_SKIN = new SkinModel.SKIN_DEFAULT_NIGHT();

    /**
     * Set by init; passed to every download task and installed by applyCurrentSkin.
     */
    public SkinProviderHolder.SkinProvider skinView;
    public boolean nightMode = false;
    /**
     * Starts as the day default, so the equals calls made on it never hit null.
     */
    public SkinModel currentSkin = DEFAULT_SKIN;
    /**
     * Skin whose download is running, or null. A result takes effect only while its model still
     * equals this, so a newer loadSkin call overrides an older one.
     */
    public SkinModel pendingSkin;
    public SkinDownloadTask downloadTask;
    /**
     * Set by init to the files directory plus "/skin/"; the trailing slash lets deleteSkin append
     * a skin id directly.
     */
    public String skinDir;

    public static SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /**
     * Checks run in order: an already current or already pending skin reports success at once
     * without a second download, the two defaults are applied synchronously, and anything else is
     * downloaded.
     */
    public void loadSkin(SkinModel skinModel, SkinDownloadTask.SkinLoadCallback callback) {
        if (currentSkin.equals(skinModel) || (pendingSkin != null && pendingSkin.equals(skinModel))) {
            if (callback != null) {
                callback.onLoaded(skinModel, true);
            }
            return;
        }
        if (skinModel.equals(DEFAULT_SKIN)) {
            applyDefaultSkin();
            if (callback != null) {
                callback.onLoaded(DEFAULT_SKIN, true);
            }
            return;
        }

        if (skinModel.equals(DEFAULT_NIGHT_SKIN)) {
            applyDefaultNightSkin();
            if (callback != null) {
                callback.onLoaded(DEFAULT_NIGHT_SKIN, true);
            }
            return;
        }

        // Set before the task starts, so a repeat request made during the download is caught by
        // the first check.
        pendingSkin = skinModel;

        // Held weakly so the task does not keep the caller's callback alive; if it is collected,
        // the skin is still applied and no one is told.
        WeakReference<SkinDownloadTask.SkinLoadCallback> callbackRef = new WeakReference<>(callback);
        ThreadManager.execute(downloadTask = new SkinDownloadTask(pendingSkin, skinView, new SkinDownloadTask.SkinLoadCallback() {
            @Override
            public void onError(SkinModel skinModel) {

            }

            @Override
            public void onLoaded(SkinModel skinModel, boolean succeed) {
                // The caller hears the result before currentSkin changes.
                SkinDownloadTask.SkinLoadCallback listener = callbackRef.get();
                if (listener != null) {
                    listener.onLoaded(skinModel, succeed);
                }
                if(succeed)
                {
                    // A result for a skin that a later loadSkin has replaced is reported but not
                    // applied.
                    if(skinModel.equals(pendingSkin)) {
                        currentSkin = pendingSkin;
                        applyCurrentSkin();
                    }
                }
                // Cleared whether the load succeeded or not, unless a later skin is now pending.
                if (skinModel.equals(pendingSkin)) pendingSkin = null;
            }
        }));
    }

    /**
     * Custom skins always run in day mode: nightMode is cleared and pushed to the resources before
     * the provider is installed and listeners are told.
     */
    public final void applyCurrentSkin() {
        nightMode = false;
        SkinProviderHolder.initialized = true;
        // Dynamic skins are not saved, so the next init restores the last saved skin instead.
        if (!currentSkin.isDynamic) // 动态皮肤不进行持久化保存
            PrefsKeys.putString(SP_KEY_SKIN, currentSkin.toString());
        applyNightMode();
        SkinProviderHolder.setProvider(skinView);
        broadcastSkinChange();
    }

    public void sendGrayBroadcast(boolean grayAll, boolean graySingle) {
        // The flags are set before sending, so receivers that read NightModeConfig.isDarkTheme see
        // the new values.
        NightModeConfig.getInstance().globalGrayMode = grayAll;
        NightModeConfig.getInstance().homeGrayMode = graySingle;
        Intent intent = new Intent(SKIN_CHANGE_ACTION);
        intent.putExtra(ACTION_SKIN_CHANGE_KEY, currentSkin);
        intent.putExtra(ACTION_IS_GRAY_KEY, true);
        intent.putExtra(ACTION_GRAY_MODE_ALL, grayAll);
        intent.putExtra(ACTION_GRAY_MODE_SINGLE, graySingle);
        AppContext.getContext().sendBroadcast(intent, BROADCAST_PERMISSION);
    }

    public final void applyNightMode() {
        // Both the AppCompat default and the app's Configuration are updated, so later themed
        // lookups and inflations agree.
        AppCompatDelegate.setDefaultNightMode(nightMode ?AppCompatDelegate.MODE_NIGHT_YES:AppCompatDelegate.MODE_NIGHT_NO);
        Resources resources = AppContext.getContext().getResources();
        Configuration config = AppContext.getContext().getResources().getConfiguration();
        // Clears only the night bits and keeps the type bits; for example uiMode 0x21 (normal
        // type, night yes) with nightMode false becomes 0x01, then 0x11.
        int old = config.uiMode&(~Configuration.UI_MODE_NIGHT_MASK);
        config.uiMode = old|(nightMode?Configuration.UI_MODE_NIGHT_YES:Configuration.UI_MODE_NIGHT_NO);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public void deleteSkin(String skinId) {
        // Only the day default id is protected; the night default id passes this check.
        if (isDefaultSkin(skinId))
            return;

        // Deleting the applied skin falls back to the day default in memory and tells listeners
        // before the files are removed.
        if(currentSkin.skinId.equals(skinId))
        {
            SkinProviderHolder.initialized = false;
            currentSkin = DEFAULT_SKIN;
            nightMode = false;
            broadcastSkinChange();
        }

        // skinDir comes from init and already ends with a slash.
        String path = skinDir + skinId;
        FileUtil.deleteFile(path);
    }

    @Deprecated
    public void applyDefaultSkin() {
        // Both default setters save the choice, mark the provider uninitialised, apply the night
        // flag to the resources and broadcast.
        PrefsKeys.putString(SP_KEY_SKIN, DEFAULT_SKIN.toString());
        currentSkin = DEFAULT_SKIN;
        nightMode = false;
        SkinProviderHolder.initialized = false;
        applyNightMode();
        broadcastSkinChange();
    }

    @Deprecated
    public void applyDefaultNightSkin() {
        PrefsKeys.putString(SP_KEY_SKIN, DEFAULT_NIGHT_SKIN.toString());
        currentSkin = DEFAULT_NIGHT_SKIN;
        SkinProviderHolder.initialized = false;
        nightMode = true;
        applyNightMode();
        broadcastSkinChange();
    }

    public String getSkinDir()
    {
        return skinDir;
    }

    public SkinProviderHolder.SkinProvider getSkinView()
    {
        return skinView;
    }

    public void init(SkinProviderHolder.SkinProvider skinView, DarkModeManager.DarkModeListener listener) {
        // With false, a first launch with no saved skin starts from the day default.
        init(skinView, listener, false);
    }

    public void init(SkinProviderHolder.SkinProvider skinView, DarkModeManager.DarkModeListener listener, boolean followActivityFactorTheme) {
        this.skinView = skinView;
        DarkModeManager.getInstance().register(listener);

        Context context = AppContext.getContext();
        ImgoContextManager.getExternalFilesDir2(null);
        // External storage may be unavailable and return null, in which case internal files are
        // used.
        File file = context.getExternalFilesDir(null);
        if (file == null)
            file = AppContext.getContext().getFilesDir().getAbsoluteFile();
        skinDir = file.getAbsolutePath() + "/skin/";
        this.skinView.setSkinKey(skinDir);

        String skinStr = PrefsKeys.getString(SP_KEY_SKIN, null);
        SkinModel skinModel;
        // An empty or unparsable saved value falls back to the default chosen by
        // followActivityFactorTheme.
        if (TextUtils.isEmpty(skinStr)) {
            skinModel = !followActivityFactorTheme ? DEFAULT_SKIN : DEFAULT_NIGHT_SKIN;
        } else {
            skinModel = SkinModel.fromString(skinStr);
            if (skinModel == null) {
                skinModel = !followActivityFactorTheme ? DEFAULT_SKIN : DEFAULT_NIGHT_SKIN;
            }
        }
        this.skinView.setSkinPath(skinModel.skinId);
        // 默认皮肤与默认夜间皮肤跟随暗黑模式设置，其他皮肤需要异步加载
        if (skinModel.equals(DEFAULT_SKIN) || skinModel.equals(DEFAULT_NIGHT_SKIN)) {
            SkinProviderHolder.initialized = false;
            // On first run the dark-mode switch is turned on. For example, with the day default
            // saved, dark mode supported and the system dark, the night default is chosen.
            if (!PrefsKeys.hasKey("dark_mode_enable")) {
                DarkModeManager.getInstance().setDarkModeSwitch(true);
            }
            if (DarkModeManager.getInstance().isDarkModeSupported() && DarkModeManager.getInstance().isDarkModeSwitchOn()) {
                skinModel = DarkModeManager.getInstance().isSystemDarkMode() ? DEFAULT_NIGHT_SKIN : DEFAULT_SKIN;
            }
            currentSkin = skinModel;
        } else {
            // A custom skin is not current until its download succeeds; until then currentSkin
            // stays the day default.
            pendingSkin = skinModel;
        }
        Log.d("SkinManager", "init() currentSkin = " + currentSkin);
        // Taken from the resolved model, so the system dark mode can turn this on even when the
        // day default was saved.
        nightMode = skinModel.equals(DEFAULT_NIGHT_SKIN);
        if(nightMode)
        {
            applyNightMode();
        }
        if (pendingSkin != null)
            ThreadManager.execute(downloadTask = new SkinDownloadTask(pendingSkin, this.skinView, new SkinDownloadTask.SkinLoadCallback() {
                @Override
                public void onError(SkinModel skinModel) {

                }

                @Override
                public void onLoaded(SkinModel skinModel, boolean succeed) {
                    if (succeed) {
                        if(skinModel.equals(pendingSkin)) {
                            currentSkin = pendingSkin;
                            applyCurrentSkin();
                        }
                    }
                    if (skinModel.equals(pendingSkin)) pendingSkin = null;
                    // Once a restored custom skin finishes, the dark-mode switch is turned off
                    // whatever the result.
                    DarkModeManager.getInstance().setDarkModeSwitch(false);
                }
            }));
    }

    /**
     * True during a custom download, even before that skin is current.
     */
    public boolean hasCustomSkin() {
        if (pendingSkin != null)
            return true;

        return !currentSkin.equals(DEFAULT_SKIN) && !currentSkin.equals(DEFAULT_NIGHT_SKIN);
    }

    public boolean isDefaultOrDynamic() {
        // False while any download is pending, even if the current skin is the day default.
        return pendingSkin == null && (currentSkin.equals(DEFAULT_SKIN)||currentSkin.isDynamic);
    }

    public SkinModel getCurrentSkin() {
        return currentSkin;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public final boolean isDefaultSkin(String skinId)
    {
        if (DEFAULT_SKIN.skinId.equals(skinId))
        {
            return true;
        }

        return false;
    }

    public boolean isDayNightAllowed() {
        // 未设置皮肤提供者时默认允许切换日夜模式
        return skinView == null || skinView.isDayNightEnabled();
    }

    /**
     * Carries only the current skin; without ACTION_IS_GRAY_KEY, receivers get that extra's
     * default value.
     */
    public final void broadcastSkinChange() {
        Intent intent = new Intent(SKIN_CHANGE_ACTION);
        intent.putExtra(ACTION_SKIN_CHANGE_KEY, currentSkin);
        AppContext.getContext().sendBroadcast(intent, BROADCAST_PERMISSION);
    }
}
