/*
 * Static helpers for the video player. They recognise URL kinds and schemes, find a downloaded
 * copy of a video through the routed play provider, and keep resume breakpoints in a
 * BreakPointDao. They also choose a playback definition from the auth response and the saved
 * preference, and format play times. Several public methods are thin wrappers: each builds an
 * AspectJ JoinPoint from a static part prepared in initJoinPoints and hands an advice closure to
 * LibTryCatchRuntimeAspect. The public methods from queryBreakPoint to resolveDefinitionPreferred
 * hold plain logic, and each takes a JoinPoint it never reads. State is shared through static
 * fields and the "video_definition" preference, which roundDownImpl writes and the resolve methods
 * read.
 */
package com.rallerel.oversea.lansaza.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import aspect.JoinPointFactory;

import boxing.BoxingUtils;

import breakpoint.BreakPoint;
import breakpoint.BreakPointDao;

import app.brightness.PlayerUtilStringAdvice;
import app.util7.ClipboardUtils;
import app.brightness.PlayerUtilListMatchAdvice;
import app.brightness.PlayerUtilIntValueAdvice;
import app.brightness.PlayerUtilTaskLookupAdvice;
import app.brightness.PlayerUtilAuthLevelAdvice;
import app.brightness.PlayerUtilContextValueAdvice;
import app.brightness.PlayerUtilTaskCompleteAdvice;
import app.brightness.PlayerUtilListSelectAdvice;
import app.brightness.PlayerUtilTaskReportAdvice;
import app.brightness.PlayerUtilLongValueAdvice;
import app.brightness.PlayerUtilCompareAdvice;
import app.brightness.PlayerUtilAuthCheckAdvice;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.utils.LocalHelper;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.starter.ImgoApplication;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import download.DownloadInfo2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import log.Logger;

import org.aspectj.lang.JoinPoint;

import provider.PlayProvider;

import app.device.NetworkUtil;
import app.util7.CollectionUtils;
import app.util7.PrefsKeys;
import app.util7.StringUtils2;

public class PlayerUtil {

    /**
     * The definition number is appended to this prefix, so the switch for definition 3 is stored
     * under PREF_PLAYER_AIQE_SWITCH_DEF_3.
     */
    public static final String AIQE_SWITCH_PREFIX = "PREF_PLAYER_AIQE_SWITCH_DEF_";

    /**
     * Shared buffer for the time formatters, created lazily by init, formatShortTime or
     * formatDuration. It is cleared before each use because timeFormatter appends to it.
     */
    public static StringBuilder timeBuilder;
    public static Formatter timeFormatter;
    /**
     * Plain holder written by setPendingDefinition; this class only hands it back through
     * getPendingDefinition.
     */
    public static int pendingDefinition;
    /**
     * Plain holder written by setLastSource and read back only through getLastSource.
     */
    public static String lastSource;
    /**
     * Filled by initVideoDomains. It is null until then, or when no play provider is routed, and
     * isInDomainWhitelist then answers false.
     */
    public static List<String> videoDomains;
    public static String TAG;
    /**
     * In-memory copy of the PREF_ENABLE_P2P_SDK_INIT preference, read once in the static
     * initialiser and kept in step by setP2pSdkInitEnabled.
     */
    public static boolean p2pSdkInitEnabled;

    // Static join point parts used by the try/catch runtime aspect
    public static JoinPoint.StaticPart jpSaveBreakPoint;
    public static JoinPoint.StaticPart jpFindBreakPoint;
    public static JoinPoint.StaticPart jpRemoveBreakPoint;
    public static JoinPoint.StaticPart jpStringForTime;
    public static JoinPoint.StaticPart jpWifiDefinition;
    public static JoinPoint.StaticPart jpDefaultDefinition;
    public static JoinPoint.StaticPart jpMobileDefinition;
    public static JoinPoint.StaticPart jpCurrentDefinitionData;
    public static JoinPoint.StaticPart jpAddPrefix;
    public static JoinPoint.StaticPart jpRoundDown;
    public static JoinPoint.StaticPart jpProcessMemory;
    public static JoinPoint.StaticPart jpIsSuffixUri;

    static {
        // Must run first: every wrapper method hands one of these static parts to
        // JoinPointFactory, and before this call they are all null.
        initJoinPoints();
        TAG = "PlayerUtil";
        // The default of true stays in force if reading the preference throws; the throwable is
        // only printed.
        p2pSdkInitEnabled = true;
        try {
            p2pSdkInitEnabled = PrefsKeys.getBoolean("PREF_ENABLE_P2P_SDK_INIT", true);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isUrlPathSuffix(String url, String suffix) {
        boolean result = false;
        try {
            if (url != null && suffix != null) {
                URL newUrl = new URL(url.toLowerCase(Locale.US));
                result = newUrl.getPath().endsWith(suffix.toLowerCase(Locale.US));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Wrapper: the arguments and a join point built from jpIsSuffixUri go to the try/catch aspect
     * inside a PlayerUtilCompareAdvice closure, and the Boolean it returns is unboxed. Any
     * throwable that escapes is rethrown unchanged through rethrowUnchecked.
     */
    @WithTryCatchRuntime
    public static boolean isSuffixUri(String mangoUrl, String suffix) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jpIsSuffixUri, null, null, mangoUrl, suffix);
            return BoxingUtils.unboxBoolean(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilCompareAdvice(new Object[]{mangoUrl, suffix, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * A URL the player can open: http, https or file, with a host for the network schemes.
     */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return !TextUtils.isEmpty(uri.getPath());
        }
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * These three share isUrlPathSuffix's rules: case-insensitive, path only, and false for null
     * or unparseable input.
     */
    public static boolean isM3u8Url(String url) {
        return isUrlPathSuffix(url, ".m3u8");
    }

    public static boolean isTsUrl(String url) {
        return isUrlPathSuffix(url, ".ts");
    }

    public static boolean isMp4Url(String url) {
        return isUrlPathSuffix(url, ".mp4");
    }

    public static void setAiqeSwitchDefault(int definition, boolean enabled) {
        PrefsKeys.putBoolean(AIQE_SWITCH_PREFIX + definition, enabled);
    }

    /**
     * When nothing has been stored for this definition, the global default from NetPlayConfigV3
     * applies, so only definitions set through setAiqeSwitchDefault differ from it.
     */
    public static boolean isAiqeEnabled(int definition) {
        return PrefsKeys.getBoolean(AIQE_SWITCH_PREFIX + definition, NetPlayConfigV3.isDefaultEnableImgoAIQE());
    }

    /**
     * Opens its own dao, looks the breakpoint up by uid and removes it. The finally block closes
     * the dao even when lookup or removal throws, and any exception is printed rather than passed
     * on.
     */
    public static void clearBreakPoint(Context context, String uid) {
        BreakPointDao breakPointDao = null;
        try {
            breakPointDao = createBreakPointDao();
            removeBreakPoint(breakPointDao, findBreakPoint(breakPointDao, uid));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (breakPointDao != null) {
                breakPointDao.close();
            }
        }
    }

    public static boolean hasLocalPath(DownloadInfo2 breakPointEntity) {
        // A path made only of whitespace counts as no path.
        return breakPointEntity != null && breakPointEntity.localPath != null && !"".equals(breakPointEntity.localPath.trim());
    }

    /*
     * 通过url判断
     */
    public static boolean isLocalFileUrl(String url) {
        if (url == null) return false;
        // A string with no scheme counts as local: "/sdcard/a.mp4" has a null scheme, getUriScheme
        // turns that into "file", and the result is true.
        return "file".equalsIgnoreCase(getUriScheme(url));
    }

    public static String getUriScheme(String uri) {
        try {
            Uri parsedUri = Uri.parse(uri);
            // A missing scheme and a parse failure both default to "file", so callers treat bare
            // paths as local files.
            return parsedUri.getScheme() != null ? parsedUri.getScheme()
                    : "file";
        } catch (Exception e) {
            e.printStackTrace();
            return "file";
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is only queued, so the caller cannot assume it has run yet.
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Always returns a result object, never null. Its fields stay null and errorCode stays 0 when
     * there is no provider, no matching row, no download id (or id 0), no file name, or an
     * exception.
     */
    public static LocalVideoResult findLocalVideoPath(String vid, String kmfcid, String md5) {
        Logger.i("00", TAG, "findLocalVideoPath");
        String localPath = null;
        String playUrl = null;
        LocalVideoResult localVideoResult = new LocalVideoResult();
        int errorCode = 0;
        DownloadInfo2 info2 = null;
        try {
            PlayProvider playProvider = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
            if (playProvider == null) {
                return localVideoResult;
            }

            // Only the first usable key is tried (vid, else kmfcid, else md5; an empty value or
            // "0" is unusable), so a vid that finds nothing does not fall back to the other keys.
            if (!TextUtils.isEmpty(vid) && !"0".equals(vid)) {
                //通过vid查找
                info2 = playProvider.getDownloadByVid(StringUtils2.parseIntSafe(vid));
            } else if (!TextUtils.isEmpty(kmfcid) && !"0".equals(kmfcid)) {
                //通过kmfcid查找
                info2 = playProvider.getDownloadByKmfcid(kmfcid);
            } else if (!TextUtils.isEmpty(md5) && !"0".equals(md5)) {
                info2 = playProvider.getDownloadByMd5(md5);
            }

            if (info2 == null) return localVideoResult;

            if (info2.downloadId == null || info2.downloadId == 0 || info2.fileName == null) return localVideoResult;

            // The MD5 check passes when verifiedMd5 is "1", or when md5 is not blank and equals
            // verifiedMd5. A null md5 fails even when verifiedMd5 is "1", because the null test
            // comes first.
            if (info2.md5 != null && ("1".equalsIgnoreCase(info2.verifiedMd5) ||
                    (!"".equalsIgnoreCase(info2.md5.trim()) && info2.md5.equals(info2.verifiedMd5)))) {
                playUrl = playProvider.getPlayUrl(info2.downloadId);
                // localPath is the addPrefix form of the provider's play URL, while the raw
                // playUrl is what LocalHelper validates below.
                localPath = addPrefix(playUrl);

                //校验本地文件可用
                LocalHelper.MediaType mediaType = null;
                // videoFormat 0 is checked as MP4 and 1 as HLS; any other value passes a null
                // media type to LocalHelper.
                if (info2.videoFormat == 0) {
                    mediaType = LocalHelper.MediaType.MP4;
                } else if (info2.videoFormat == 1) {
                    mediaType = LocalHelper.MediaType.HLS;
                }
                // On a failed file check here or a failed MD5 check below, every field is cleared,
                // and only the error code tells the two failures apart.
                if (!LocalHelper.validLocalPath(playUrl, mediaType)) {
                    Logger.i("00", TAG, "findLocalVideoPath validLocalPath failed");
                    localPath = null;
                    info2 = null;
                    playUrl = null;
                    errorCode = 500905;
                }
            } else {
                Logger.i("00", TAG, "findLocalVideoPath checkMD5 failed");
                localPath = null;
                info2 = null;
                playUrl = null;
                errorCode = 500906;
            }
        } catch (Exception e) {
            // An exception clears the fields but leaves errorCode at 0, so the caller sees the
            // same result as for no download.
            e.printStackTrace();
            localPath = null;
            info2 = null;
            playUrl = null;
        }

        localVideoResult.errorCode = errorCode;
        localVideoResult.localPath = localPath;
        localVideoResult.breakPointEntity = info2;
        localVideoResult.playUrl = playUrl;
        return localVideoResult;
    }

    public static void setPendingDefinition(int definition) {
        pendingDefinition = definition;
    }

    public static void setLastSource(String source) {
        lastSource = source;
    }

    /**
     * Updates the in-memory flag and the stored preference together, so the next class load reads
     * the same value back.
     */
    public static void setP2pSdkInitEnabled(boolean enabled) {
        p2pSdkInitEnabled = enabled;
        PrefsKeys.putBoolean("PREF_ENABLE_P2P_SDK_INIT", enabled);
    }

    public static String getLastSource() {
        return lastSource;
    }

    public static int getPendingDefinition() {
        return pendingDefinition;
    }

    public static boolean isP2pSdkInitEnabled() {
        return p2pSdkInitEnabled;
    }

    /**
     * Whether the feed shows its mobile-data tip and keeps the screen on while a video plays:
     * nothing in the program turns either off (the music player and the feed's remind layers
     * show the tip unconditionally), so both are on.
     */
    public static boolean isMobileTipEnabled() {
        return true;
    }

    public static boolean isScreenAdjustEnabled() {
        return true;
    }

    public static boolean isInDomainWhitelist(String url) {
        // The match is by list equality, so only an entry equal to the whole argument counts, not
        // one contained in it; a null or empty list gives false.
        if (CollectionUtils.isEmpty(videoDomains)) {
            return false;
        }
        return videoDomains.contains(url);
    }

    public static boolean isAppForeground() {
        return ImgoApplication.getApplication().isAppForeground();
    }

    public static boolean hasFileSchemePath(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            // Lower-cases the path with the default locale and looks for "file:/" anywhere in it,
            // not only at the start.
            return uri.getPath().toLowerCase().contains("file:/");
        }
        return false;
    }

    // True for codes 81-88 and 101-108
    public static boolean isSpecialCode(int code) {
        return code >= 101 && code <= 108 || code >= 81 && code <= 88;
    }

    /**
     * The VOD details have all their modules (DetailsFragment.handleAllTaskDone). The local
     * download lookups (findLocalVideoPath, isLocalVideo) ask the play provider afresh on each
     * call, so nothing is kept here that would need refreshing.
     */
    public static void onDetailsReady() {
    }

    /**
     * Sets up the shared time formatter that the player's time strings are written with.
     */
    public static void init() {
        // Both are created once and reused; the formatter keeps the default locale from the moment
        // it is created, so later locale changes do not reach it.
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }
    }

    /**
     * Minutes are not split into hours: 3,725,000 ms gives totalSeconds 3725, minutes 62, seconds
     * 5 and the string "62:05".
     */
    public static String formatShortTime(int timeMs) {
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }

        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Cleared before formatting because the Formatter appends to timeBuilder and its toString
        // returns the builder's whole content.
        timeBuilder.setLength(0);

        return timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Same wrapper pattern as isSuffixUri, with jpStringForTime and a PlayerUtilLongValueAdvice
     * closure; the duration is boxed for both the join point and the closure.
     */
    @WithTryCatchRuntime
    public static String stringForTime2(long duration) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(jpStringForTime, null, null, BoxingUtils.boxLong(duration));
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilLongValueAdvice(new Object[]{BoxingUtils.boxLong(duration), joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // 获取播放认证下发的视频域名
    public static List<String> getVideoDomains(PlayAuthEntity authData) {
        // A missing entity or list gives a new empty list; otherwise the entity's own list is
        // returned, not a copy, so changes to it reach the entity.
        if (authData == null || authData.videoDomains == null) {
            return new ArrayList<>();
        }
        return authData.videoDomains;
    }

    /**
     * Same wrapper pattern as isSuffixUri, with jpAddPrefix and a PlayerUtilStringAdvice closure.
     */
    @WithTryCatchRuntime
    private static String addPrefix(String origin) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(jpAddPrefix, null, null, origin);
            return (String) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilStringAdvice(new Object[]{origin, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void initVideoDomains() {
        // Cleared first, so when the play provider cannot be routed the list ends up null rather
        // than keeping an earlier value.
        videoDomains = null;
        PlayProvider fileCenter = (PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        if (fileCenter != null) {
            videoDomains = fileCenter.getVideoDomains();
        }
    }

    /**
     * Puts the text on the clipboard (the VOD player's video id).
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardUtils.copyText(context, text);
    }

    /**
     * Each call creates a new dao; the caller is responsible for closing it, as clearBreakPoint
     * does in its finally block.
     */
    public static BreakPointDao createBreakPointDao() {
        return new BreakPointDao();
    }

    /**
     * Shows the id of the content that has played to its end, in a short toast.
     */
    public static void showId(Context context, String id) {
        Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the definition is the HDR one ({@link PlayAuthRouterEntity#DEFINITION_HDR}).
     */
    public static boolean isHdrDefinition(int definition) {
        return definition == PlayAuthRouterEntity.DEFINITION_HDR;
    }

    /**
     * Same wrapper pattern as isSuffixUri, with jpFindBreakPoint and a PlayerUtilTaskLookupAdvice
     * closure.
     */
    @WithTryCatchRuntime
    public static BreakPoint findBreakPoint(BreakPointDao breakPointDao, String uid) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jpFindBreakPoint, null, null, breakPointDao, uid);
            return (BreakPoint) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilTaskLookupAdvice(new Object[]{breakPointDao, uid, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static PlayAuthRouterEntity selectDefinition(List<PlayAuthRouterEntity> routers, int definition) {
        // A null or empty list returns null without calling roundDown, so the aspect is reached
        // only with at least one router.
        if (routers == null || !(routers.size() > 0)) {
            return null;
        }
        return roundDown(definition, routers);
    }

    /**
     * Unlike the other wrappers, this has no try block and declares throws Throwable, so a
     * throwable from the aspect reaches resolveDefinition and resolveDefinitionPreferred, which
     * declare it too.
     */
    @WithTryCatchRuntime
    private static int getDefaultVideoDefinition() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(jpDefaultDefinition, null, null);
        return BoxingUtils.unboxInt(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilIntValueAdvice(new Object[]{joinPoint}).linkClosureAndJoinPoint(65536)));
    }

    /**
     * Same wrapper pattern as isSuffixUri, with jpCurrentDefinitionData and a
     * PlayerUtilListMatchAdvice closure; the definition is boxed.
     */
    @WithTryCatchRuntime
    public static PlayAuthRouterEntity getCurrentDefinitionData(int definition, List<PlayAuthRouterEntity> videoSources) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jpCurrentDefinitionData, null, null, BoxingUtils.boxInt(definition), videoSources);
            return (PlayAuthRouterEntity) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilListMatchAdvice(new Object[]{BoxingUtils.boxInt(definition), videoSources, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same wrapper pattern; the five arguments go to the join point as one array, unlike the one-
     * and two-argument wrappers, and nothing is returned.
     */
    @WithTryCatchRuntime
    public static void saveBreakPoint(BreakPointDao breakPointDao, String uid, String url, int currentPosition, int duration) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgArray(jpSaveBreakPoint, null, null, new Object[]{breakPointDao, uid, url, BoxingUtils.boxInt(currentPosition), BoxingUtils.boxInt(duration)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilTaskReportAdvice(new Object[]{breakPointDao, uid, url, BoxingUtils.boxInt(currentPosition), BoxingUtils.boxInt(duration), joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same wrapper pattern, with jpRemoveBreakPoint and a PlayerUtilTaskCompleteAdvice closure.
     */
    @WithTryCatchRuntime
    private static void removeBreakPoint(BreakPointDao breakPointDao, BreakPoint breakPoint) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jpRemoveBreakPoint, null, null, breakPointDao, breakPoint);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilTaskCompleteAdvice(new Object[]{breakPointDao, breakPoint, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same wrapper pattern, with jpRoundDown and a PlayerUtilListSelectAdvice closure.
     */
    @WithTryCatchRuntime
    private static PlayAuthRouterEntity roundDown(int definition, List<PlayAuthRouterEntity> availDefList) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(jpRoundDown, null, null, BoxingUtils.boxInt(definition), availDefList);
            return (PlayAuthRouterEntity) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilListSelectAdvice(new Object[]{BoxingUtils.boxInt(definition), availDefList, joinPoint}).linkClosureAndJoinPoint(65536));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }


    public static int getDefinitionForNetwork(PlayAuthEntity playAuthEntity) {
        // Only a Wi-Fi connection selects the Wi-Fi rule; mobile data and no connection at all
        // both go to the mobile rule.
        if (NetworkUtil.isWifiConnected()) {
            return getDefinitionInWifiState(playAuthEntity);
        }
        return getDefinitionInMobileNetwork(playAuthEntity);
    }

    /**
     * Same wrapper pattern, with jpWifiDefinition and a PlayerUtilAuthCheckAdvice closure, unboxed
     * to an int.
     */
    @WithTryCatchRuntime
    private static int getDefinitionInWifiState(PlayAuthEntity playAuthEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(jpWifiDefinition, null, null, playAuthEntity);
            return BoxingUtils.unboxInt(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilAuthCheckAdvice(new Object[]{playAuthEntity, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same wrapper pattern, with jpMobileDefinition and a PlayerUtilAuthLevelAdvice closure,
     * unboxed to an int.
     */
    @WithTryCatchRuntime
    private static int getDefinitionInMobileNetwork(PlayAuthEntity playAuthEntity) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(jpMobileDefinition, null, null, playAuthEntity);
            return BoxingUtils.unboxInt(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilAuthLevelAdvice(new Object[]{playAuthEntity, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same wrapper pattern, with jpProcessMemory and a PlayerUtilContextValueAdvice closure,
     * unboxed to an int.
     */
    @WithTryCatchRuntime
    public static int getCurrentProcessMemory(Context context) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(jpProcessMemory, null, null, context);
            return BoxingUtils.unboxInt(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PlayerUtilContextValueAdvice(new Object[]{context, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void initJoinPoints() {
        // Each static part describes one wrapped method to the aspect: join point kind, method
        // name, declaring class, parameter types and names, and return type.
        JoinPointFactory factory = new JoinPointFactory("PlayerUtil.java", PlayerUtil.class);
        jpSaveBreakPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "saveBreakPoint", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "com.rallerel.oversea.lansaza.breakpoint.BreakPointDao:java.lang.String:java.lang.String:int:int", "breakPointDao:uid:playUrl:currentPosition:duration", "", "void"), 76);
        jpFindBreakPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "findBreakPoint", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "com.rallerel.oversea.lansaza.breakpoint.BreakPointDao:java.lang.String", "breakPointDao:uid", "", "com.rallerel.oversea.lansaza.breakpoint.BreakPoint"), 129);
        jpProcessMemory = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getCurrentProcessMemory", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "android.content.Context", "context", "", "int"), 604);
        jpIsSuffixUri = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "isSuffixUri", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "java.lang.String:java.lang.String", "mangoUrl:suffix", "", "boolean"), 647);
        jpRemoveBreakPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "removeBreakPoint", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "com.rallerel.oversea.lansaza.breakpoint.BreakPointDao:com.rallerel.oversea.lansaza.breakpoint.BreakPoint", "breakPointDao:breakPoint", "", "void"), 156);
        jpStringForTime = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "stringForTime2", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "long", "timeMs", "", "java.lang.String"), 170);
        jpWifiDefinition = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "getDefinitionInWifiState", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "authEntity", "", "int"), 281);
        jpDefaultDefinition = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "getDefaultVideoDefinition", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "", "", "", "int"), 305);
        jpMobileDefinition = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "getDefinitionInMobileNetwork", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "com.rallerel.oversea.lansaza.entity.PlayAuthEntity", "authEntity", "", "int"), 321);
        jpCurrentDefinitionData = factory.makeStaticPart("method-execution", factory.makeMethodSignature("9", "getCurrentDefinitionData", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "int:java.util.List", "definition:videoSources", "", "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity"), 378);
        jpAddPrefix = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "addPrefix", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "java.lang.String", "origin", "", "java.lang.String"), 510);
        jpRoundDown = factory.makeStaticPart("method-execution", factory.makeMethodSignature("a", "roundDown", "com.rallerel.oversea.lansaza.utils.PlayerUtil", "int:java.util.List", "target:list", "", "com.rallerel.oversea.lansaza.entity.PlayAuthRouterEntity"), 538);
    }

    /**
     * Whether the video with this id has been downloaded and its local file can be played, as
     * {@link #findLocalVideoPath} finds it.
     */
    public static boolean isLocalVideo(String videoId) {
        // Only the video id is passed, so a download known only by kmfcid or md5 counts as not
        // local.
        return !TextUtils.isEmpty(findLocalVideoPath(videoId, null, null).localPath);
    }

    /**
     * Result of findLocalVideoPath: playUrl is the provider's raw play URL, localPath its
     * addPrefix form, and breakPointEntity the matched download row. errorCode is 0 unless a file
     * or MD5 check failed, in which case the other three are null.
     */
    public static final class LocalVideoResult {
        public String localPath;
        public String playUrl;
        public DownloadInfo2 breakPointEntity;
        public int errorCode;
    }

    /**
     * A finished download of a video: the local address it plays from and its download task.
     */
    public static final class LocalVideoInfo {
        public String localUrl;
        public app.data2.DownloadTaskInfo downloadTask;
    }

    /**
     * The download of this video that has its playlist on this device, looked up through the play
     * provider by video id, then by playlist id. Null when there is none (or no provider); an
     * empty or "0" id is not looked up. The clip id is not a key of the download store. The row's
     * localPath is the download folder; the playlist is offline.m3u8 in the episode's HLS folder
     * that the downloader manager names from it and the cache key.
     */
    public static LocalVideoInfo getLocalVideoInfo(String videoId, String clipId, String plId) {
        app.route2.PlayProvider provider = (app.route2.PlayProvider) ARouter.getInstance().build("/play/provider").navigation();
        if (provider == null) {
            return null;
        }
        app.data2.DownloadTaskInfo task = null;
        if (!TextUtils.isEmpty(videoId) && !"0".equals(videoId)) {
            task = provider.findDownloadTaskByIndex(StringUtils2.parseIntSafe(videoId));
        }
        // Unlike findLocalVideoPath, a video id that finds nothing falls back to the playlist id
        // here.
        if (task == null && !TextUtils.isEmpty(plId) && !"0".equals(plId)) {
            task = provider.findDownloadTaskByName(plId);
        }
        if (task == null || TextUtils.isEmpty(task.localPath)) {
            return null;
        }
        java.io.File playlist = new java.io.File(DownloaderManager.getInstance().getRealFilePath(task), "offline.m3u8");
        // A task whose offline.m3u8 is absent yields null even though its row has a localPath.
        if (!playlist.exists()) {
            return null;
        }
        LocalVideoInfo info = new LocalVideoInfo();
        info.localUrl = playlist.getPath();
        info.downloadTask = task;
        return info;
    }

    public static final BreakPoint queryBreakPoint(BreakPointDao breakPointDao, String uid, JoinPoint joinPoint) {
        // An empty uid or a missing dao gives null without touching the store.
        if (TextUtils.isEmpty(uid) || breakPointDao == null) {
            return null;
        }
        return breakPointDao.query(uid);
    }

    public static final void removeBreakPointImpl(BreakPointDao breakPointDao, BreakPoint breakPoint, JoinPoint joinPoint) {
        // The row is deleted by the breakpoint's vid, not by uid; a null breakpoint or dao makes
        // this a no-op.
        if (breakPoint != null && breakPointDao != null) {
            Logger.d("10", TAG, StringUtils2.join("removeBreakPoint", " breakPoint.getVid():" + breakPoint.getVid()));
            breakPointDao.delete(breakPoint.getVid());
        }
    }

    public static final void saveBreakPointImpl(BreakPointDao breakPointDao, String uid, String url, int currentPosition, int duration, JoinPoint joinPoint) {
        // A null uid or dao does nothing. An unknown uid gets a new row; for a known one the date
        // is always refreshed, but url, position and duration change only when the new value is
        // non-empty or above zero. Saving position 0 over a stored 120000 keeps 120000.
        if (uid != null && breakPointDao != null) {
            Logger.d("10", TAG, StringUtils2.join("saveBreakPoint", " currentPosition:" + currentPosition, " uid:", uid));
            // The lookup goes through the findBreakPoint wrapper, so it also passes through the
            // try/catch aspect.
            BreakPoint findBreakPoint = findBreakPoint(breakPointDao, uid);
            if (findBreakPoint == null) {
                BreakPoint pointEntity = new BreakPoint();
                pointEntity.setUid(uid);
                pointEntity.setUrl(url);
                pointEntity.setDate(System.currentTimeMillis());
                pointEntity.setPosition(currentPosition);
                pointEntity.setDuration(duration);
                breakPointDao.insert(pointEntity);
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                findBreakPoint.setUrl(url);
            }
            findBreakPoint.setDate(System.currentTimeMillis());
            if (currentPosition > 0) {
                findBreakPoint.setPosition(currentPosition);
            }
            if (duration > 0) {
                findBreakPoint.setDuration(duration);
            }
            breakPointDao.update(findBreakPoint);
        }
    }

    public static final String formatDuration(long duration, JoinPoint joinPoint) {
        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        }
        if (timeFormatter == null) {
            timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
        }
        // The long is divided before the int cast, so only the seconds count has to fit in an int.
        int totalSeconds = (int) (duration / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        timeBuilder.setLength(0);
        // Under an hour this gives mm:ss, otherwise hh:mm:ss: 3,725,000 ms gives minutes 62 and
        // seconds 5, and since 62 is at least 60 the string is "01:02:05".
        return minutes < 60 ? timeFormatter.format("%02d:%02d", new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}).toString() : timeFormatter.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60), Integer.valueOf(seconds)}).toString();
    }

    public static final String ensureFileScheme(String mangoUrl, JoinPoint joinPoint) {
        // Null or blank input gives an empty string, not null.
        if (mangoUrl == null || mangoUrl.trim().equals("")) {
            return "";
        }
        String loadUrl = mangoUrl;
        if (mangoUrl.toLowerCase().contains("file://") || mangoUrl.toLowerCase().contains("http://") || mangoUrl.toLowerCase().contains("https://")) {
            return loadUrl;
        }
        if (mangoUrl.toLowerCase().contains("rtmp://")) {
            return loadUrl;
        }
        return "file://" + mangoUrl;
    }

    public static final boolean isSuffixUriImpl(String mangoUrl, String suffix, JoinPoint joinPoint) {
        boolean result = false;
        if (mangoUrl != null && suffix != null) {
            // Unlike isUrlPathSuffix, this uses android.net.Uri, which accepts any scheme or none,
            // so "/sdcard/A.MP4" checked against ".mp4" is true.
            final Uri u = Uri.parse(mangoUrl.toLowerCase(Locale.US));
            if (u != null && u.getPath() != null) {
                result = u.getPath().endsWith(suffix.toLowerCase(Locale.US));
            }
        }
        return result;
    }

    public static final PlayAuthRouterEntity roundDownImpl(int definition, List list, JoinPoint joinPoint) {
        // Walks the list in its given order, which this method does not sort, and returns the
        // first entry whose definition is strictly below the target, saving that definition as the
        // video_definition preference. With definitions 4, 3, 2 and target 3 it returns 2; with no
        // lower entry it returns null and saves nothing.
        for (int i = 0; i < list.size(); i++) {
            if (((PlayAuthRouterEntity) list.get(i)).definition < definition) {
                PlayAuthRouterEntity playAuthRouterEntity = (PlayAuthRouterEntity) list.get(i);
                PrefsKeys.putInt("video_definition", ((PlayAuthRouterEntity) list.get(i)).definition);
                return playAuthRouterEntity;
            }
        }
        return null;
    }

    // Sorts the sources by descending definition and picks the exact match, else the next lower one, else an end of the list
    public static final PlayAuthRouterEntity getCurrentDefinitionDataImpl(int definition, List list, JoinPoint joinPoint) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        // Sorts the caller's own list in place, so the caller sees it in descending order
        // afterwards.
        Collections.sort(list, new DefinitionDescComparator());
        PlayAuthRouterEntity result = null;
        // The two end checks give fallbacks for targets outside the range: above the highest picks
        // the first entry, below the lowest picks the last.
        if (definition > ((PlayAuthRouterEntity) list.get(0)).definition) {
            result = (PlayAuthRouterEntity) list.get(0);
        }
        if (definition < ((PlayAuthRouterEntity) list.get(list.size() - 1)).definition) {
            result = (PlayAuthRouterEntity) list.get(list.size() - 1);
        }
        // An exact match overrides those fallbacks; with duplicates, the first match in sorted
        // order wins.
        for (int i = 0; i < list.size(); i++) {
            if (definition == ((PlayAuthRouterEntity) list.get(i)).definition) {
                result = (PlayAuthRouterEntity) list.get(i);
                break;
            }
        }
        // Returns the lower neighbour when the target falls strictly between two entries. With
        // definitions 4, 2, 1 and target 3, i = 0 has 3 < 4 and 3 > 2, so the entry with 2 is
        // returned. For target 5 nothing matches here and the first entry, 4, stays the result.
        for (int i = 0; i < list.size() - 1; i++) {
            if (definition < ((PlayAuthRouterEntity) list.get(i)).definition) {
                int next = i + 1;
                if (definition > ((PlayAuthRouterEntity) list.get(next)).definition) {
                    return (PlayAuthRouterEntity) list.get(next);
                }
            }
        }
        return result;
    }

    public static final int getCurrentProcessMemoryImpl(Context context, JoinPoint joinPoint) {
        if (context == null) {
            return 0;
        }
        // Asks the ActivityManager about this process alone; getTotalPss reports the proportional
        // set size in kilobytes. A null context gives 0.
        int[] pids = {android.os.Process.myPid()};
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getProcessMemoryInfo(pids)[0].getTotalPss();
    }

    public static final int getNetworkTypeCode(JoinPoint joinPoint) {
        // 0 means mobile data; 1 covers Wi-Fi and no connection alike, since only the mobile test
        // is made.
        if (NetworkUtil.isMobileConnected()) {
            return 0;
        }
        return 1;
    }

    public static final int resolveDefinition(PlayAuthEntity playAuthEntity, JoinPoint joinPoint) throws Throwable {
        // A value below zero means unset throughout. The order is: the auth entity's forced
        // definition, capped by the saved preference when one exists; else the saved preference;
        // else the auth default, capped by getDefaultVideoDefinition.
        int defaultDefinition = -1;
        int authForceDefinition = playAuthEntity != null ? playAuthEntity.default_quality_force : -1;
        int preset = PrefsKeys.getInt("video_definition", -1);
        if (authForceDefinition >= 0 && preset < 0) {
            return authForceDefinition;
        }
        // With force 3 and preset 2 the lower value, 2, wins; with force 2 and preset 3, force 2
        // wins.
        if (authForceDefinition >= 0) {
            if (authForceDefinition > preset) {
                return preset;
            }
            return authForceDefinition;
        } else if (preset >= 0) {
            return preset;
        } else {
            if (playAuthEntity != null) {
                defaultDefinition = playAuthEntity.default_quality;
            }
            // With no force and no preset, a default_quality of 4 against a default of 2 gives 2;
            // a missing or negative default_quality also gives that default.
            int net = getDefaultVideoDefinition();
            if (defaultDefinition < 0 || defaultDefinition > net) {
                return net;
            }
            return defaultDefinition;
        }
    }

    public static final int resolveDefinitionPreferred(PlayAuthEntity playAuthEntity, JoinPoint joinPoint) throws Throwable {
        // The same sources as resolveDefinition, but in strict priority with no capping: force 3
        // with preset 2 gives 3 here but 2 in resolveDefinition.
        if (playAuthEntity != null && playAuthEntity.default_quality_force >= 0) {
            return playAuthEntity.default_quality_force;
        }
        int preset = PrefsKeys.getInt("video_definition", -1);
        if (preset >= 0) {
            return preset;
        }
        if (playAuthEntity != null && playAuthEntity.default_quality >= 0) {
            return playAuthEntity.default_quality;
        }
        int defaultDefinition = getDefaultVideoDefinition();
        return defaultDefinition;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged.
        // Callers let T be inferred as RuntimeException, so checked exceptions need no throws
        // clause, and the return type lets them write throw rethrowUnchecked(th) to end the
        // branch. It never actually returns.
        throw (T) thrown;
    }
}
