package com.rallerel.media.drm;

import android.app.Application;

import java.util.List;

/**
 * The player SDK's DRM manager: initialises the DRM agent once per process and opens a session
 * per protected video.
 */
public interface IDrmManager {

    boolean isInited();

    boolean isIniting();

    void setOnInitListener(OnInitListener listener);

    void init(Application application, InitConfig config);

    /** Opens a session for one protected video. */
    IDrmSession genDrmSession(SessionConfig config);

    /** The DRM agent's version, as the reports carry it. */
    String getVersion();

    interface OnInitListener {
        void onInitError(String info, String errcode);

        void onInitSuccess();
    }

    /**
     * Where the agent keeps its data, and whether rooted devices may still be provisioned.
     */
    class InitConfig {
        public final String assetsDir;
        public final boolean allowRoot;

        public InitConfig(String assetsDir, boolean allowRoot) {
            this.assetsDir = assetsDir;
            this.allowRoot = allowRoot;
        }
    }

    /**
     * The play auth's DRM data for one video: its token, content id, DRM type and the per-vendor
     * entries.
     */
    class SessionConfig {
        public final String drmToken;
        public final String drmCid;
        public final String drmType;
        public final List<MgtvDrmParams.DrmInfo> drmInfos;

        public SessionConfig(String drmToken, String drmCid, String drmType, List<MgtvDrmParams.DrmInfo> drmInfos) {
            this.drmToken = drmToken;
            this.drmCid = drmCid;
            this.drmType = drmType;
            this.drmInfos = drmInfos;
        }

        /** The auth's sdrm value and, through setDrmFlag, its DRM flag (VodDrmHandler's form). */
        public int sDrm;
        public int drmFlag;

        public SessionConfig(List<MgtvDrmParams.DrmInfo> drmInfos, int sDrm) {
            this(null, null, null, drmInfos);
            this.sDrm = sDrm;
        }

        public SessionConfig setDrmFlag(int drmFlag) {
            this.drmFlag = drmFlag;
            return this;
        }
    }
}
