/*
 * Registered through AutoService as a SchemeJumper, it handles video scheme URIs: jump checks the
 * URI's host or authority and passes the request to one of five handlers. A handler starts a
 * component through Router or PlayNavigator, forwards to the playList scheme, or returns false so
 * the URI counts as unhandled. Component paths come from mComponentConfigEntity, which only
 * hosts() loads from the YAML router config; before hosts() has run, every path lookup yields
 * null. The player and playList handlers store the scene and barrage parameters in AppSession and
 * ConfigManager before checking anything else.
 */
package com.rallerel.oversea.play.vod.scheme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.auto.service.AutoService;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.scheme.core.SchemeJumper;
import com.rallerel.oversea.scheme.core.config.ComponentConfigEntity;

import app.brightness.PlayerConstants;
import app.core.AppContext;
import app.core.GlobalSettings;
import app.route2.PlayNavigator;
import app.util7.NetworkUtils;
import app.util7.ParseUtils;
import channel.AppSession;
import config2.ConfigLoader;
import log.LogPrinter;
import route.Router;
import scheme.dispatch.ArgsMatcher;
import scheme.dispatch.SchemeOpener;

@AutoService(SchemeJumper.class)
public class VodSchemeJumper implements SchemeJumper {
    /**
     * jump compares player and playList with Uri.getHost, but the other three with
     * Uri.getAuthority, so those three match only when the URI carries no user info or port.
     */
    private static final String ACTION_PLAYHISTORY = "playrecord";
    private static final String ACTION_FAVORITES = "playcollection";
    private static final String ACTION_PLAYSETTINGS = "playSettings";
    private static final String ACTION_VOD_PLAYER = "player";
    private static final String ACTION_VOD_PLAYER_LIST = "playList";

    /**
     * Null until hosts() loads it, so path lookups fail before the first hosts() call.
     */
    private ComponentConfigEntity mComponentConfigEntity;

    /**
     * Cached once non-null; while it is null, each hosts() call tries again.
     */
    private String[] mHosts;

    /**
     * Maps a URI host to its configured component path, or null when the config has not been
     * loaded.
     */
    private String getComponentPath(String host){
        if (mComponentConfigEntity != null){
            return mComponentConfigEntity.getComponentPath(host);
        }
        return null;
    }
    /**
     * Opens the favorites component in a new task with the caller's extras; false means a null
     * argument or no path for the host.
     */
    private boolean gotoFavorites(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null){
            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)){
                new Router.RouterBuilder()
                        .withPath(path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withExtras(extras)
                        .build()
                        .navigateFrom(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Same routing as gotoFavorites, for the play history host.
     */
    private boolean gotoPlayHistory(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null){
            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)){
                new Router.RouterBuilder()
                        .withPath(path)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withExtras(extras)
                        .build()
                        .navigateFrom(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other two routes, this one adds no NEW_TASK flag. It returns true once a path
     * resolves, even when GlobalSettings.enabled is false and nothing opens.
     */
    private boolean gotoPlaySettings(Context context, Uri uri, Bundle extras) {
        if (context != null && uri != null){
            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)){
                if (GlobalSettings.enabled) {
            new Router.RouterBuilder()
                    .withPath(path)
                    .withExtras(extras)
                    .build()
                    .navigateFrom(context);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Relies on jump having checked context and uri for null.
     */
    private boolean handlePlayListSchema(Context context, Uri uri, Bundle extras){
        String videoId = uri.getQueryParameter("videoId");

        String plId = uri.getQueryParameter("plId");
        String fromSource = uri.getQueryParameter("scene");

        // Written before any check, so scene and barrage are stored even when the method returns
        // false.
        AppSession.getInstance().lastPlayId = fromSource;

        String mBarrage = uri.getQueryParameter("barrage");
        ConfigManager.getInstance().setCredits(mBarrage);

        String startPositionString = uri.getQueryParameter("start_time");
        // No start_time gives 0; an unparsable one gives -1, which later leaves START_POSITION
        // out. A value like "12.7" becomes 12 by the int cast.
        float startPosition = 0.0f;
        if (!TextUtils.isEmpty(startPositionString)) {
            startPosition = ParseUtils.parseFloatOrDefault(startPositionString, -1.0f);
        }

        // Plays only a real list id (not empty, "0" or "null"), and only with default player type
        // 6 and a network connection; otherwise the method returns false.
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId) && !"null".equals(plId)){
            if(PlayerConstants.getDefaultPlayerType() != 6) {
                return false;
            }

            if(!NetworkUtils.isNetworkConnected()) {
                return false;
            }

            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_VID", videoId);
            bundle.putString("EXTRA_PLID", plId);

            if (startPosition >= 0){
                bundle.putInt("START_POSITION", (int) startPosition);
            }

            // Added last, so caller extras override EXTRA_VID, EXTRA_PLID and START_POSITION when
            // they use the same keys.
            if (extras != null) {
                bundle.putAll(extras);
            }

            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)){
                new Router.RouterBuilder()
                        .withPath(path)
                        .withExtras(bundle)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .navigateFrom(context);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a single video, or forwards to the playList scheme when a usable list id is present.
     * Missing query values arrive as null and are put into the bundle as null unless noted.
     */
    private boolean handlePlayerSchema(Context context, Uri uri, Bundle extras){
        boolean isFromOutside = uri.getBooleanQueryParameter("isFromOutside", false);
        String videoId = uri.getQueryParameter("videoId");

        String clipId = uri.getQueryParameter("clipId"); // 视频 片段ID
        String plId = uri.getQueryParameter("plId");

        String commentId = uri.getQueryParameter("commentId");
        String pageId = uri.getQueryParameter("pageId");
        String pre = uri.getQueryParameter("pre");

        String fromSource = uri.getQueryParameter("scene");
        AppSession.getInstance().lastPlayId = fromSource;

        String mBarrage = uri.getQueryParameter("barrage");
        ConfigManager.getInstance().setCredits(mBarrage);

        String fpa = uri.getQueryParameter("fpa");
        String fpn = uri.getQueryParameter("fpn");

        String prseqid = uri.getQueryParameter("prseqid");

        String startPositionString = uri.getQueryParameter("start_time");
        float startPosition = 0.0f;

        if (!TextUtils.isEmpty(startPositionString)){
            startPosition = ParseUtils.parseFloatOrDefault(startPositionString, -1.0f);
        }

        String playType = uri.getQueryParameter("playType");

        // Mirrors the test in handlePlayListSchema; if any part fails, the request plays as a
        // single video instead.
        if (!TextUtils.isEmpty(plId) && !"0".equals(plId) && !"null".equals(plId)
                && PlayerConstants.getDefaultPlayerType() == 6 && NetworkUtils.isNetworkConnected()){
            // a play list id hands the request over to the play list scheme
            if (isFromOutside) {
                // Rebuilds the URI with the encoded query so every parameter reaches the playList
                // handler unchanged; isFromOutside picks openScheme over the internal opener.
                SchemeOpener.openScheme(context, "omgotv://playList?"+uri.getEncodedQuery(), extras);
            } else {
                SchemeOpener.openInternalUrlWithBundle(context, "omgotv://playList?"+uri.getEncodedQuery(), extras);
            }
            // True no matter what the opened scheme does.
            return true;
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_ID", videoId);
            bundle.putString("PLAY_LIST_ID", plId);
            bundle.putString("CLIP_ID", clipId);

            bundle.putString("PAGE_ID", pageId);
            bundle.putString("PRE", pre);

            // A missing or non-numeric commentId becomes -1, while POP_COMMENT_INFO is set to true
            // in every case.
            bundle.putInt("COMMENT_ID", ParseUtils.parseIntOrDefault(commentId, -1));
            //标记需要在页面进入前弹出包含commentId信息的评论
            bundle.putBoolean("POP_COMMENT_INFO", true);
            //上报专用
            bundle.putString("report_fpa", TextUtils.isEmpty(fpa) ? "" : fpa);
            // Missing fpa, fpn and prseqid values become empty strings rather than null.
            bundle.putString("report_fpn", TextUtils.isEmpty(fpn) ? "" : fpn);
            bundle.putString("prseqid", TextUtils.isEmpty(prseqid) ? "" : prseqid);
            if (startPosition >= 0){
                bundle.putInt("START_POSITION", (int) startPosition);
            }

            if(!TextUtils.isEmpty(playType)) {
                bundle.putString("play_type", playType);
            }

            // Merged last, so caller extras override any key set above.
            if (extras != null) {
                bundle.putAll(extras);
            }
            // The path is only tested for presence; PlayNavigator gets the bundle, not the path.
            String path = getComponentPath(uri.getHost());
            if (!TextUtils.isEmpty(path)){
                PlayNavigator.openVodActivity(context, bundle);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean jump(Context context, Uri uri, Bundle extras, ArgsMatcher argsMatcher) {
        if (context != null && uri != null){
            LogPrinter.print(0,"VodSchemeJumper", "jump() uri = " + uri.toString());
            if (ACTION_VOD_PLAYER.equals(uri.getHost())){
                return handlePlayerSchema(context, uri, extras);
            }else if (ACTION_VOD_PLAYER_LIST.equals(uri.getHost())){
                return handlePlayListSchema(context, uri, extras);
            }else if (ACTION_PLAYHISTORY.equals(uri.getAuthority())){
                return gotoPlayHistory(context, uri, extras);
            }else if (ACTION_FAVORITES.equals(uri.getAuthority())){
                return gotoFavorites(context, uri, extras);
            }else if (ACTION_PLAYSETTINGS.equals(uri.getAuthority())){
                return gotoPlaySettings(context, uri, extras);
            }
        }
        return false;
    }

    @Override
    public String[] hosts() {
        // On the first call, loads the YAML router config with the application context, then
        // caches its paths; returns null if the config cannot be loaded.
        if (mHosts == null){
            if (mComponentConfigEntity == null){
                mComponentConfigEntity = ConfigLoader.loadComponentConfig(
                        AppContext.getContext(), "schema/MGPlayerRouterConfig.yaml", true);
            }
            if (mComponentConfigEntity != null){
                mHosts = mComponentConfigEntity.getPaths();
            }
        }
        return mHosts;
    }

}
