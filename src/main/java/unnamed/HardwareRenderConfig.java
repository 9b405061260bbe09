/*
 * Exposes a shared INSTANCE whose method reads the hardware decoding switch from PrefsKeys, giving
 * true when the key was never written.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import app.util7.PrefsKeys;

/**
 * 播放配置数据助手。
 */
public final class HardwareRenderConfig {

    @NotNull
    public static final HardwareRenderConfig INSTANCE = new HardwareRenderConfig();

    /** 硬解是否开启（默认开启） */
    public final boolean isHardwareRenderEnabled() {
        return PrefsKeys.getBoolean("pref_player_hardware_render_open", true);
    }
}
