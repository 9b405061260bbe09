/*
 * Routes scheme URIs to player screens. hosts lazily loads a component config from
 * schema/MGPlayerRouterConfig.yaml and caches its paths, and jump picks a handler by URI host or
 * authority. Each handler maps the host to a component path through that config and starts a
 * RouterRequest with a Bundle built from query parameters and caller extras. The config is loaded
 * only inside hosts, so until hosts has succeeded getComponentPath returns null and every handler
 * that needs a path returns false. A player URI with a usable playlist ID is re-issued as a
 * playList URI instead of opening the single-video page.
 */
package com.rallerel.oversea.play.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import eh.RouterCallback;
import eh.RouterLauncher;

import fh.ConfigLoader;

import h3.LogUtil;

import o2.AppContextHolder;
import o2.DebugFlags;

import q3.KeyFrameFileNamer;
import q3.NetworkUtil;

import rg.SessionInfo;

import uj.RouterRequest;

import zf.PlayModeHelper;

/**
 * 点播播放器的Scheme跳转处理类
 */
@AutoService(SchemeJumper.class)
public class VodSchemeJumper implements SchemeJumper {

    /**
     * Set only by hosts(); every handler reads it through getComponentPath.
     */
    private ComponentConfigEntity mComponentConfigEntity;
    /**
     * Cached host list. If the config does not load, it stays null and the next hosts() call tries
     * again.
     */
    private String[] mHosts;

    private static final String ACTION_VOD_PLAYER = "player";
    private static final String ACTION_VOD_PLAYER_LIST = "playList";
    private static final String ACTION_PLAYHISTORY = "playrecord";
    private static final String ACTION_FAVORITES = "playcollection";
    private static final String ACTION_PLAYSETTINGS = "playSettings";

    /**
     * Returns null while the config is not loaded; callers treat null and empty alike through
     * TextUtils.isEmpty.
     */
    private String getComponentPath(String name) {
        if (mComponentConfigEntity != null) {
            return mComponentConfigEntity.getComponentPath(name);
        }
        return null;
    }

    //返回某个lib模块需要处理的scheme的host。
    @Override
    public String[] hosts() {
        if (mHosts == null) {
            if (mComponentConfigEntity == null) {
                mComponentConfigEntity = ConfigLoader.load(AppContextHolder.getInstance(),
                        "schema/MGPlayerRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null) {
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

    @Override
    public boolean jump(Context context, Uri mUri, Bundle mExtraBundle, RouterCallback mCallback) {

        if (context == null || mUri == null) {
            return false;
        }

        LogUtil.log(0, "VodSchemeJumper", "jump() uri = " + mUri.toString());

        if (ACTION_VOD_PLAYER.equals(mUri.getHost())) {
            return handlePlayerSchema(context, mUri, mExtraBundle);

        } else if (ACTION_VOD_PLAYER_LIST.equals(mUri.getHost())) {
            return handlePlayListSchema(context, mUri, mExtraBundle);
        } else if (ACTION_PLAYHISTORY.equals(mUri.getAuthority())) {
            return gotoPlayHistory(context, mUri, mExtraBundle);
        } else if (ACTION_FAVORITES.equals(mUri.getAuthority())) {
            return gotoFavorites(context, mUri, mExtraBundle);
        } else if (ACTION_PLAYSETTINGS.equals(mUri.getAuthority())) {
            return gotoPlaySettings(context, mUri, mExtraBundle);
        }
        // Unknown hosts, and URIs with no host, are reported as not handled.
        return false;
    }

    /**
     * 跳转历史播放页
     *
     * @param context     // window context
     * @param mUri        // scheme uri
     * @param mBundleExt  // bundle 信息
     * @return boolean    // 跳转是否成功
     */
    private boolean gotoPlayHistory(Context context, Uri mUri, Bundle mBundleExt) {

        if (context == null || mUri == null) {
            return false;
        }

        // The path is looked up by host even though the branch was chosen by authority; an empty
        // or missing path means not handled.
        String componentPath = getComponentPath(mUri.getHost());
        if (!TextUtils.isEmpty(componentPath)) {
            new RouterRequest.Builder().path(componentPath)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK).extras(mBundleExt)
                    .build().start(context);

            return true;
        }
        return false;
    }

    /**
     * 跳转喜欢页
     *
     * @param context     // window context
     * @param mUri        // scheme uri
     * @param mBundleExt  // bundle 信息
     * @return boolean    // 跳转是否成功
     */
    private boolean gotoFavorites(Context context, Uri mUri, Bundle mBundleExt) {

        if (context == null || mUri == null) {
            return false;
        }

        String componentPath = getComponentPath(mUri.getHost());
        if (!TextUtils.isEmpty(componentPath)) {
            new RouterRequest.Builder().path(componentPath)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK).extras(mBundleExt)
                    .build().start(context);

            return true;
        }
        return false;
    }

    /**
     * 跳转播放设置页
     *
     * @param context     // window context
     * @param mUri        // scheme uri
     * @param mBundleExt  // bundle 信息
     * @return boolean    // 跳转是否成功
     */
    private boolean gotoPlaySettings(Context context, Uri mUri, Bundle mBundleExt) {

        if (context == null || mUri == null) {
            return false;
        }

        String componentPath = getComponentPath(mUri.getHost());
        if (!TextUtils.isEmpty(componentPath)) {
            // The route starts only when DebugFlags.debug is set, and unlike the other pages it is
            // started without FLAG_ACTIVITY_NEW_TASK. The method still returns true whenever a
            // path exists.
            if (DebugFlags.debug) {
                new RouterRequest.Builder().path(componentPath)
                        .extras(mBundleExt)
                        .build().start(context);
            }

            return true;
        }
        return false;
    }

    /**
     * 处理播放列表
     */
    private boolean handlePlayListSchema(Context context, Uri mUri, Bundle mExtraBundle) {

        // The scene and barrage settings below are written to shared singletons before any check,
        // so they stay in effect even when this method returns false.
        String videoId = mUri.getQueryParameter("videoId");
        String plId = mUri.getQueryParameter("plId");
        // 播放场景
        String scene = mUri.getQueryParameter("scene");
        SessionInfo.getInstance().playScene = scene;
        // 弹幕开关
        String barrage = mUri.getQueryParameter("barrage");
        ConfigManager.getInstance().setBarrageState(barrage);
        // start_time 播放位置
        String startTime = mUri.getQueryParameter("start_time");
        // Stays 0 when start_time is absent; otherwise toFloat's result is used with -1 as its
        // fallback, and any negative value leaves START_POSITION out.
        float position = 0;
        if (!TextUtils.isEmpty(startTime)) {
            position = KeyFrameFileNamer.toFloat(startTime, -1);
        }

        // Opens the playlist page only when plId is non-empty, not "0" and not the text "null",
        // play mode is 6 and the network is connected; anything else returns false.
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId) &&
                !"null".equals(plId) && PlayModeHelper.getPlayMode() == 6 &&
                NetworkUtil.isConnected()) {
            Bundle mBundle = new Bundle();
            mBundle.putString("EXTRA_VID", videoId);
            mBundle.putString("EXTRA_PLID", plId);
            if (position >= 0) {
                // The cast truncates, so a position of 12.9 is stored as 12.
                mBundle.putInt("START_POSITION", (int) position);
            }
            if (mExtraBundle != null) {
                // Copied last, so caller extras with the same keys, such as EXTRA_VID, replace the
                // values taken from the URI.
                mBundle.putAll(mExtraBundle);
            }
            // 跳转到播放列表页面
            String componentPath = getComponentPath(mUri.getHost());
            if (!TextUtils.isEmpty(componentPath)) {
                new RouterRequest.Builder().path(componentPath)
                        .extras(mBundle)
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build().start(context);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理立即播放的单个视频
     */
    private boolean handlePlayerSchema(Context context, Uri mUri, Bundle mExtraBundle) {
        // Defaults to false when isFromOutside is absent; only the playlist redirect reads it.
        boolean isFromOutside = mUri.getBooleanQueryParameter("isFromOutside", false);
        String videoId = mUri.getQueryParameter("videoId");
        String clipId = mUri.getQueryParameter("clipId");
        String plId = mUri.getQueryParameter("plId");
        // commentId is later stored as the COMMENT_ID int, with -1 as the toInt fallback.
        String deeplinkFlag = mUri.getQueryParameter("commentId");
        String pageId = mUri.getQueryParameter("pageId");
        String preUrl = mUri.getQueryParameter("pre");
        // 播放场景
        String scene = mUri.getQueryParameter("scene");
        SessionInfo.getInstance().playScene = scene;
        // 弹幕开关
        String barrage = mUri.getQueryParameter("barrage");
        ConfigManager.getInstance().setBarrageState(barrage);

        // fpa fpn key 传递到播放器
        String fpa = mUri.getQueryParameter("fpa");
        String fpn = mUri.getQueryParameter("fpn");
        String extraKey = mUri.getQueryParameter("prseqid");
        // start_time 播放位置
        String startTime = mUri.getQueryParameter("start_time");
        float position = 0;
        if (!TextUtils.isEmpty(startTime)) {
            position = KeyFrameFileNamer.toFloat(startTime, -1);
        }
        // 播放类型
        String playType = mUri.getQueryParameter("playType");

        // 播放列表ID有效时，直接跳转播放列表，无需跳转立即播放页
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId) &&
                !"null".equals(plId) && PlayModeHelper.getPlayMode() == 6 &&
                NetworkUtil.isConnected()) {
            if (isFromOutside) {
                RouterLauncher.jumpExternal(context, "omgotv://playList?" + mUri.getEncodedQuery(), mExtraBundle);
            } else {
                RouterLauncher.jumpInternal(context, "omgotv://playList?" + mUri.getEncodedQuery(), mExtraBundle);
            }
            return true;
        }
        // Single-video path, reached whenever the playlist test above fails.
        Bundle mBundle = new Bundle();
        mBundle.putString("VIDEO_ID", videoId);
        mBundle.putString("PLAY_LIST_ID", plId);
        mBundle.putString("CLIP_ID", clipId);
        mBundle.putString("PAGE_ID", pageId);
        mBundle.putString("PRE", preUrl);
        mBundle.putInt("COMMENT_ID", KeyFrameFileNamer.toInt(deeplinkFlag, -1));
        mBundle.putBoolean("POP_COMMENT_INFO", true);
        // Missing or empty fpa, fpn and prseqid are stored as empty strings, not null.
        mBundle.putString("report_fpa", TextUtils.isEmpty(fpa) ? "" : fpa);
        mBundle.putString("report_fpn", TextUtils.isEmpty(fpn) ? "" : fpn);
        mBundle.putString("prseqid", TextUtils.isEmpty(extraKey) ? "" : extraKey);
        if (position >= 0) {
            mBundle.putInt("START_POSITION", (int) position);
        }
        if (!TextUtils.isEmpty(playType)) {
            mBundle.putString("play_type", playType);
        }
        if (mExtraBundle != null) {
            // As in the playlist handler, caller extras override same-named keys set above.
            mBundle.putAll(mExtraBundle);
        }
        String componentPath = getComponentPath(mUri.getHost());
        if (!TextUtils.isEmpty(componentPath)) {
            new RouterRequest.Builder().path(componentPath).extras(mBundle)
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK).build().start(context);
            return true;
        }
        return false;
    }

}
