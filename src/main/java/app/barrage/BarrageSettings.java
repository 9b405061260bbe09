/*
 * Reads barrage preferences into public fields and shared managers; loadAll runs each loader once,
 * the float fields first, then the shield flags, then the keyword, user and UUID lists held by the
 * SettingsManager singleton.
 */
package app.barrage;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.util7.PrefsKeys;

/**
 * Barrage - 弹幕设置状态
 *
 */
public final class BarrageSettings {
    /**
     * Stays 0 until loadAlpha runs.
     */
    public float alpha;
    public float speed = 1.0f;
    public boolean shieldTop;
    public boolean shieldBottom;

    /**
     * 加载透明度
     */
    public final void loadAlpha(){
        // The cast comes before the division, so this is float division: a stored 75 becomes 0.75
        // and the default 100 becomes 1.0.
        alpha = (float) PrefsKeys.getInt("pref_barrage_alpha",100)/100;
    }

    /**
     * 加载屏蔽
     */
    public final void loadShield(){
        shieldTop = PrefsKeys.getBoolean("pref_barrage_shield_fix_top",false);
        shieldBottom = PrefsKeys.getBoolean("pref_barrage_shield_fix_bottom",false);
        // Writes a static flag on ColorManager, so the change reaches every user of that class,
        // not just this instance.
        ColorManager.initialized = PrefsKeys.getBoolean("pref_barrage_shield_colorful",false);
    }

    /**
     * 加载关键词
     */
    public final void loadKeywords(){
        SettingsManager.getInstance().initKeywords();
    }

    /**
     * 加载用户
     */
    public final void loadUsers(){
        SettingsManager.getInstance().initUsers();
    }

    /**
     * 加载UUIDs
     */
    public final void loadUuids(){
        SettingsManager.getInstance().initUuids();
    }

    /**
     * 加载速度
     */
    public final void loadSpeed(){
        // Same percentage scaling as alpha: a stored 150 gives 1.5.
        speed = (float) PrefsKeys.getInt("pref_barrage_speed",100)/100;
    }

    /**
     * 加载全部
     */
    public final void loadAll(){
        loadAlpha();
        loadSpeed();
        loadShield();
        loadKeywords();
        loadUsers();
        loadUuids();
    }
}
