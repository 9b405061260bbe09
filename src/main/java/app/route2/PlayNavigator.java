/*
 * Starts activities in other modules by building a RouterBuilder with a route path, optional
 * extras and flags, then navigating from the given context. Every open* method returns without
 * doing anything on a null context. Most of these methods always add FLAG_ACTIVITY_NEW_TASK. The
 * VOD entry adds it only when needsNewTask says the context cannot start an activity in its own
 * task, and the live entry never adds it. The string constants are shared bundle keys, so sender
 * and receiver must use identical values.
 */
package app.route2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import log.LogPrinter;

import route.Router.RouterBuilder;

/**
 * 各种模块跳转入口
 */
public class PlayNavigator {

    public static final String VIDEO_ID_KEY = "VIDEO_ID";
    public static final String PLAY_LIST_ID_KEY = "PLAY_LIST_ID";
    public static final String CLIP_ID_KEY = "CLIP_ID";
    public static final String START_POSITION_KEY = "START_POSITION";
    public static final String PRE_KEY = "PRE";
    public static final String PAGE_ID_KEY = "PAGE_ID";
    public static final String COMMENT_ID_KEY = "COMMENT_ID";
    public static final String POP_COMMENT_INFO_KEY = "POP_COMMENT_INFO";
    public static final String REPORT_FPA_KEY = "report_fpa";
    public static final String REPORT_FPN_KEY = "report_fpn";
    public static final String MODULE_ID_KEY = "moduleid";
    public static final String DATA_NO_KEY = "datano";
    public static final String PLAY_TYPE_KEY = "play_type";
    public static final String FORCE_REFRESH_KEY = "is_force_refresh";
    public static final String ACTIVITY_ID_KEY = "ACTIVITY_ID";
    public static final String CAMERA_ID_KEY = "CAMERA_ID";
    public static final String RESTORE_TAG_KEY = "RESTORE_TAG";
    public static final String DATA_TYPE_KEY = "dataType";
    public static final String NAME_KEY = "name";
    public static final String COLLECTION_ID_KEY = "collectionId";
    public static final String IMMERSIVE_ACTIVITY_ID_KEY = "immersive_activity_id";
    public static final String EXTRA_VID = "EXTRA_VID";
    public static final String EXTRA_PLID = "EXTRA_PLID";
    public static final String EXTRA_CLIPID = "EXTRA_CLIPID";
    public static final String EXTRA_PLAY_REFER = "EXTRA_PLAY_REFER";
    public static final String EXTRA_IS_SHORT = "EXTRA_IS_SHORT";
    public static final String EXTRA_NEED_SCROLL = "EXTRA_NEED_SCROLL";
    public static final String PLAY_ENTRANCE_TAG = "PlayEntrance";

    public static boolean enabled = true;

    /**
     * Mutates and returns the same builder, so it can be chained before build(). The flag is added
     * only when needsNewTask is true.
     */
    public static RouterBuilder applyNewTaskFlag(RouterBuilder routerBuilder, Context context) {
        if (needsNewTask(context)) {
            routerBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return routerBuilder;
    }

    public static boolean isInfinixDevice() {
        // The comparison ignores case but needs the whole model name to match exactly. A model
        // name with an added suffix does not match.
        return "Infinix X6850".equalsIgnoreCase(Build.MODEL);
    }

    public static void openImmersivePlayActivity(Context context, Bundle bundle) {
        // The log line runs before the null check, so a call with a null context is still logged.
        LogPrinter.println(Log.INFO, PLAY_ENTRANCE_TAG, "openImmersivePlayActivity entry: context:" + context);
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.ImmersiveRoutePaths.IMMERSIVE_PLAY_PATH)
                .withExtras(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    /**
     * No NEW_TASK flag is set here, so starting from a non-Activity context depends on how the
     * router handles that case.
     */
    public static void openLiveActivity(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.LiveRoutePaths.LIVE_PATH)
                .withExtras(bundle)
                .build()
                .navigateFrom(context);
    }

    public static void openMyCollection(Context context) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.DownloadRoutePaths.MY_COLLECTION_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    public static void openMyDownload(Context context) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.DownloadRoutePaths.MY_DOWNLOAD_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    public static void openDownloadCached(Context context) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.OfflineRoutePaths.DOWNLOAD_CACHED_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    public static void openDownloadCaching(Context context) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.OfflineRoutePaths.DOWNLOAD_CACHING_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    /**
     * The extras bundle is attached after the flags. The builder order does not change the result,
     * because each call only sets its own part.
     */
    public static void openDownloadSubCached(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.OfflineRoutePaths.DOWNLOAD_SUB_CACHED_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withExtras(bundle)
                .build()
                .navigateFrom(context);
    }

    public static void openPlayRecord(Context context) {
        if (context == null) {
            return;
        }
        new RouterBuilder()
                .withPath(RouteConstants.DownloadRoutePaths.PLAY_RECORD_PATH)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .build()
                .navigateFrom(context);
    }

    /**
     * Only this entry decides the NEW_TASK flag from the context. The VOD path therefore opens in
     * the caller's task when it is started from an Activity.
     */
    public static void openVodActivity(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        applyNewTaskFlag(new RouterBuilder()
                .withPath(RouteConstants.VodRoutePaths.VOD_PATH)
                .withExtras(bundle), context)
                .build()
                .navigateFrom(context);
    }

    /**
     * A non-Activity context (after unwrapping) needs a new task to start an Activity.
     */
    public static boolean needsNewTask(Context context) {
        // A match on this device model forces a new task whatever the context is.
        if (isInfinixDevice()) return true;
        // This unwraps chains of ContextWrapper until it finds an Activity. For example, a
        // ContextThemeWrapper around an Activity gives false on the second pass. An application
        // context unwraps to a base that is not a wrapper, the loop exits, and the method returns
        // true.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return false;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // This stops on a null base or a wrapper that returns itself, which prevents an
            // endless loop.
            if (base == null || base == context) break;
            context = base;
        }
        // After the loop, the context is the last context reached. That is a non-wrapper, or the
        // wrapper where unwrapping stopped.
        return !(context instanceof Activity);
    }
}
