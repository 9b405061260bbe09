/*
 * Gives callers one shared SdkFacade that inherits SdkEntry's setup and player bridging and
 * overrides a few of its methods. Most overrides call the same helpers as the base versions, while
 * exit only logs the user session out. It adds registration of a PlayerProvider with
 * PlayerProviderRegistry and of a listener on the report package's ReportManager2 singleton.
 */
package com.cyvenor.noah.compc_play.api;

import android.content.Context;

import com.cyvenor.noah.compc_play.api.impl.SdkEntry;
import com.cyvenor.noah.compc_play.provider.PlayerProvider;
import com.cyvenor.noah.compc_play.api.provider.PlayerProviderRegistry;
import com.cyvenor.noah.compc_play.report.ReportManager2;
import com.cyvenor.noah.imagelib.pipeline.FrescoHelper;
import com.cyvenor.noah.libp_interface.callback.MediaListener;
import com.cyvenor.noah.libp_interface.callback.ShareEntry;
import com.cyvenor.noah.pro_framework.medium.share.ShareHelper;
import com.cyvenor.noah.pro_framework.medium.user.UserSession;

/**
 * SDK对外统一接口
 */

public final class SdkFacade extends SdkEntry {
    /**
     * Loaded on the first getInstance call, so the instance is built lazily and class
     * initialisation guarantees a single creation without explicit locking.
     */
    private static class Holder {
        static final SdkFacade INSTANCE = new SdkFacade();
    }

    private SdkFacade() {
    }

    public static SdkFacade getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void setImageCacheSize(int size) {
        FrescoHelper.clearCaches(size);
    }

    @Override
    public void clearImageCache() {
        FrescoHelper.clearCaches();
    }

    @Override
    public void addMediaListener(MediaListener listener) {
        UserSession.getInstance().login(listener);
    }

    @Override
    public void exit() {
        UserSession.getInstance().logout();
    }

    @Override
    public void removeMediaListener(MediaListener listener) {
        UserSession.getInstance().updateUserInfo(listener);
    }

    @Override
    public void bindMedium(Context context, ShareEntry weiboEntry, ShareEntry wxEntry, ShareEntry qqEntry) {
        ShareHelper.initSdks(context, weiboEntry, wxEntry, qqEntry);
    }

    public void registerPlayerProvider(PlayerProvider provider) {
        PlayerProviderRegistry.getInstance().register(provider);
    }

    /**
     * The listener is stored on the current ReportManager2 instance; after ReportManager2.reset()
     * the next instance is created without it, so it must be set again.
     */
    public void setReportListener(ReportManager2.ReportListener listener) {
        ReportManager2.getInstance().setListener(listener);
    }
}
