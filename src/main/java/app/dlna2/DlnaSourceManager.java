/*
 * Keeps the process-wide DLNA source state: the shadow object, the live shadow sources, the router
 * sources and the flags that decide whether DLNA casting is enabled. Setters store lists and flags
 * as given, and lookups pick a source by definition, falling back to the highest one. The two
 * enable checks use the shadow's presence to choose their condition. Without a shadow each
 * requires its own source list to be non-empty; with one each requires useShadow.
 */
package app.dlna2;

import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.entity.LiveShadowSourceEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;

import java.util.List;

import app.util7.CollectionUtils;
import app.util7.PrefsKeys;

public class DlnaSourceManager {
    public static final long INTERVAL_MS = 2000L;
    public static final long SHORT_INTERVAL_MS = 1000L;
    public static final long DELAY_MS = 2000L;
    public static final long ONE_MINUTE_MS = 60000L;
    public static final int TIMEOUT_MS = 5000;

    public static DlnaSourceManager instance;
    public PlayAuthEntity.Shadow shadow;
    public List<LiveShadowSourceEntity> sourceEntities;
    public List<PlayAuthRouterEntity> routerSources;

    public boolean useShadow;
    public Boolean dlnaGlobal, dlnaOverride;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static DlnaSourceManager getInstance() {
        if (instance == null) {
            instance = new DlnaSourceManager();
        }

        return instance;
    }

    // DLNA播放默认选取清晰度选项
    public final LiveShadowSourceEntity highestLiveSource() {
        // Keeps the first entry with a strictly greater definition, so ties go to the earlier
        // entry, e.g. definitions 2, 3, 3 pick the first 3. An empty list gives null, and the list
        // must not be null; getLiveSourceByDefinition checks both before calling.
        LiveShadowSourceEntity result = null;
        for (LiveShadowSourceEntity sourceEntity : sourceEntities) {
            if (result == null || sourceEntity.definition > result.definition) {
                result = sourceEntity;
            }
        }

        return result;
    }

    public final PlayAuthRouterEntity highestRouterSource() {
        // Same rule as highestLiveSource, over routerSources, and it likewise needs a non-null
        // list.
        PlayAuthRouterEntity result = null;
        for (PlayAuthRouterEntity sourceEntity : routerSources) {
            if (result == null || sourceEntity.definition > result.definition) {
                result = sourceEntity;
            }
        }

        return result;
    }

    @Nullable
    public LiveShadowSourceEntity getLiveSourceByDefinition(@Nullable Integer definition) {
        if (sourceEntities == null || sourceEntities.size() == 0) {
            return null;
        }

        // A null definition means no preference, so it gets the highest source.
        if (TimeUtil.isNull(definition)) {
            return highestLiveSource();
        }

        // The first entry with an equal definition wins. With no match the highest is returned
        // instead, e.g. asking for 5 among 1, 2, 3 yields the 3.
        for (LiveShadowSourceEntity sourceEntity : sourceEntities) {
            if (definition == sourceEntity.definition) {
                return sourceEntity;
            }
        }

        return highestLiveSource();
    }

    @Nullable
    public PlayAuthRouterEntity getRouterSourceByDefinition(@Nullable Integer definition) {
        if (routerSources == null || routerSources.size() == 0) {
            return null;
        }

        // Same fallback order as the live lookup: a null definition takes the highest, then an
        // exact match, then the highest again.
        if (TimeUtil.isNull(definition)) {
            return highestRouterSource();
        }

        for (PlayAuthRouterEntity sourceEntity : routerSources) {
            if (definition == sourceEntity.definition) {
                return sourceEntity;
            }
        }

        return highestRouterSource();
    }

    public PlayAuthEntity.Shadow getShadow() {
        return shadow;
    }

    public boolean isLiveSourceEmpty() {
        return sourceEntities == null || sourceEntities.isEmpty();
    }

    public boolean isGlobalDlnaEnabled() {
        // The flag is read from preferences only while unset. Later calls use the cached value,
        // which setGlobalDlna updates together with the stored one.
        if (TimeUtil.isNull(dlnaGlobal)) {
            dlnaGlobal = PrefsKeys.getBooleanOrFalse("pref_key_dlna_global");
        }

        if (shadow == null) {
            return dlnaGlobal && !CollectionUtils.isEmpty(routerSources);
        }

        return dlnaGlobal && useShadow;
    }

    public boolean isDlnaOverrideEnabled() {
        // An unset override defaults to false and, unlike the global flag, is never read from or
        // written to preferences.
        if (TimeUtil.isNull(dlnaOverride)) {
            dlnaOverride = false;
        }

        if (shadow == null) {
            return dlnaOverride && !CollectionUtils.isEmpty(sourceEntities);
        }

        return dlnaOverride && useShadow;
    }

    public void setGlobalDlna(int state) {
        // Only state 1 enables; any other value, such as 0 or 2, disables. The result is both
        // cached and committed to preferences.
        dlnaGlobal = state == 1;
        PrefsKeys.putBooleanCommit("pref_key_dlna_global", dlnaGlobal);
    }

    public void setUseShadow(boolean useShadow) {
        this.useShadow = useShadow;
    }

    public void setDlnaOverride(boolean dlnaOverride) {
        this.dlnaOverride = dlnaOverride;
    }

    public void setSourceEntities(List<LiveShadowSourceEntity> sourceEntities) {
        this.sourceEntities = sourceEntities;
    }

    public void setShadow(PlayAuthEntity.Shadow shadow) {
        this.shadow = shadow;
    }

    public void setRouterSources(List<PlayAuthRouterEntity> routerSources) {
        this.routerSources = routerSources;
    }
}
