/*
 * Copies barrage preferences into this object: alpha, speed and the top and bottom shield flags.
 * It also sets ColorManager's global colorful flag and asks the shared SettingsManager to load its
 * keyword, user and uuid lists.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.barrage;

import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;

import app.util7.PrefsKeys;

public final class BarrageSettings {

    public float speed = 1.0f;

    /**
     * Stays 0 until loadAlpha or loadAll runs, while speed already starts at 1.0.
     */
    public float alpha;

    public boolean shieldTop;

    public boolean shieldBottom;

    public final void loadAlpha() {
        // Stored as an integer percent defaulting to 100. The cast happens before the division, so
        // a stored 50 gives 0.5 rather than 0.
        this.alpha = (float) PrefsKeys.getInt("pref_barrage_alpha", 100) / 100;
    }

    public final void loadShield() {
        this.shieldTop = PrefsKeys.getBoolean("pref_barrage_shield_fix_top", false);
        this.shieldBottom = PrefsKeys.getBoolean("pref_barrage_shield_fix_bottom", false);
        // Writes a static field on ColorManager rather than a field of this object, so the
        // colorful setting applies to all users of ColorManager.
        ColorManager.initialized = PrefsKeys.getBoolean("pref_barrage_shield_colorful", false);
    }

    public final void loadKeywords() {
        SettingsManager.getInstance().initKeywords();
    }

    public final void loadUsers() {
        SettingsManager.getInstance().initUsers();
    }

    public final void loadUuids() {
        SettingsManager.getInstance().initUuids();
    }

    public final void loadSpeed() {
        this.speed = (float) PrefsKeys.getInt("pref_barrage_speed", 100) / 100;
    }

    /**
     * Runs every loader, which is the only way to populate alpha and the shield flags in a single
     * call.
     */
    public final void loadAll() {
        loadAlpha();
        loadSpeed();
        loadShield();
        loadKeywords();
        loadUsers();
        loadUuids();
    }
}
