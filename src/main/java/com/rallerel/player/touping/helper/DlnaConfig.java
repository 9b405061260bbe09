/*
 * Process-wide holder, reached through a lazily created singleton, for the cast switch and source
 * data: routers per definition, the shadow source, connected and active flags, and a global enable
 * persisted in preferences. isGlobalDlnaEnabled combines these, judging availability by routers
 * when no shadow is set and by the connected flag when one is.
 */
package com.rallerel.player.touping.helper;

import app.util7.PrefsKeys;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceRouterEntity;

import java.util.List;

/**
 * Centralized DLNA configuration and state.
 */
public class DlnaConfig {

    public static final long POLL_INTERVAL_MS = 2000L;

    private boolean connected;
    private List<PlayerSourceRouterEntity> routerEntities;
    private PlayerSourceEntity.Shadow shadow;
    /**
     * Boxed so null means not yet loaded; the first isGlobalDlnaEnabled reads it from preferences,
     * and setGlobalDlna overwrites it.
     */
    private Boolean globalEnabled;
    private boolean active;
    private static DlnaConfig instance;

    public static DlnaConfig getInstance() {
        if (instance == null) {
            instance = new DlnaConfig();
        }
        return instance;
    }

    @Nullable
    public PlayerSourceRouterEntity getRouterByDefinition(@Nullable Integer definition) {
        if (ListUtil.isEmpty(routerEntities)) {
            return null;
        }
        if (TimeUtil.isNull(definition)) {
            return getDefaultRouter();
        }
        for (PlayerSourceRouterEntity entity : routerEntities) {
            if (definition.intValue() == entity.definition) {
                return entity;
            }
        }
        return getDefaultRouter();
    }

    private PlayerSourceRouterEntity getDefaultRouter() {
        PlayerSourceRouterEntity result = null;
        for (PlayerSourceRouterEntity router : routerEntities) {
            // Strictly greater keeps the first of equal definitions; the list is non-empty here
            // because getRouterByDefinition checks first.
            if (result == null || router.definition > result.definition) {
                result = router;
            }
        }
        return result;
    }

    public boolean isGlobalDlnaEnabled() {
        if (TimeUtil.isNull(globalEnabled)) {
            globalEnabled = PrefsKeys.getBooleanOrFalse("pref_key_dlna_global");
        }
        // Example: enabled, shadow set and not connected gives false even when routers exist.
        return shadow == null
                ? (globalEnabled && !ListUtil.isEmpty(routerEntities))
                : (globalEnabled && connected);
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setShadow(PlayerSourceEntity.Shadow shadow) {
        this.shadow = shadow;
    }

    public PlayerSourceEntity.Shadow getShadow() {
        return shadow;
    }

    public void setGlobalDlna(int value) {
        // Only 1 enables; 0, 2 or any other value disables.
        globalEnabled = value == 1;
        PrefsKeys.putBooleanCommit("pref_key_dlna_global", globalEnabled);
    }

    public void setRouterEntities(List<PlayerSourceRouterEntity> routerEntities) {
        this.routerEntities = routerEntities;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
