package app.core.modules.live.scene.config;

import androidx.annotation.Nullable;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;

/**
 * The scene live room's config, as the room's page last received it (written from the page,
 * SceneLiveActivity, which sets it with each config answer).
 */
public class LiveConfigManager {
    private static final LiveConfigManager INSTANCE = new LiveConfigManager();

    @Nullable
    private LiveConfigEntity liveConfig;

    public static LiveConfigManager getInstance() {
        return INSTANCE;
    }

    public void setLiveConfig(@Nullable LiveConfigEntity liveConfig) {
        this.liveConfig = liveConfig;
    }
}
