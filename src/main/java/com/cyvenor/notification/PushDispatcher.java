/*
 * Turns a tapped notification into a launch of the main activity that carries a jump type and a
 * bundle of target ids, so that activity can open the right page. dispatch is the entry point: a
 * push entity with a payload goes through dispatchPush, which switches on the message type.
 * Otherwise the notice type picks offline playback, the download list, the caching page or a plain
 * app launch. Each launch builds the same kind of intent: clear-top and new-task flags, the
 * "extra_boot_outside" marker, and usually an integer under "extra_outside_jump_type" plus a
 * Bundle under "extra_outside_jump_data". isVodActivityTop and finishVodActivity share the
 * topActivity field, and the optional listener hears jumpCompleted when dispatch ends.
 */
package com.cyvenor.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ToastUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.net.entity.PushOpenEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.player.VodPlayerPageActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 推送内容跳转.
 */
public class PushDispatcher {
    /**
     * Tag passed to every MLog call in this class.
     */
    private static final String TAG = "PushDispatcher";
    /**
     * Every intent is built and started from this context; FLAG_ACTIVITY_NEW_TASK on each intent
     * lets it start even when this is not an Activity context.
     */
    Context context;
    /**
     * Optional callback notified once at the end of dispatch; while it is null no callback is
     * made.
     */
    private PushJumpListener listener;
    /**
     * Written only by isVodActivityTop when the portrait player is in front, and read by
     * finishVodActivity; nothing here resets it, so it keeps the last player that was detected.
     */
    private Activity topActivity = null;

    /**
     * Only stores the context; nothing is launched until dispatch is called.
     */
    public PushDispatcher(Context context) {
        this.context = context;
    }

    /**
     * Replaces any earlier listener; it must be set before dispatch to receive that call's
     * jumpCompleted, and passing null stops the callback.
     */
    public void setListener(PushJumpListener listener) {
        this.listener = listener;
    }

    /**
     * 处理Intent跳转.
     *
     * @param disPatchIntent 调转的intent
     * @param noticeType 通知类型
     * @param pushOpenEntity 通知跳转实体
     */
    @WithTryCatchRuntime
    public void dispatch(Intent disPatchIntent, int noticeType, @Nullable PushOpenEntity pushOpenEntity) {
        // A payload takes priority over noticeType, e.g. an entity with a payload and noticeType 3
        // still goes to dispatchPush; an entity whose payload is null falls through to the
        // noticeType checks.
        if (pushOpenEntity != null && pushOpenEntity.payload != null) {
            dispatchPush(pushOpenEntity);
        } else if (noticeType == 3) {
            // A missing "video_id" extra reads as 0, and the download lookup below then decides
            // between the offline player and the download list.
            int videoId = disPatchIntent.getIntExtra("video_id", 0);
            // A non-null result selects offline playback; null sends the user to the download list
            // instead.
            if (DownloaderManager.getInstance().existDownload(videoId) != null) {
                // 下载完成跳转播放离线缓存视频
                if (isVodActivityTop()) {
                    // The portrait player is finished before the local player is launched;
                    // isVodActivityTop must run first because it is what stores the activity in
                    // topActivity.
                    finishVodActivity();
                }
                // Extras are copied into final locals so the delayed Runnable can capture them;
                // absent string extras arrive as null and are passed on unchanged.
                final String videoName = disPatchIntent.getStringExtra("video_name");
                final String videoPath = disPatchIntent.getStringExtra("video_path");
                final String videoClipId = disPatchIntent.getStringExtra("video_clip_id");
                final String videoPlId = disPatchIntent.getStringExtra("video_pl_id");

                // Missing "video_data_type" defaults to 0.
                final int videoType = disPatchIntent.getIntExtra("video_data_type", 0);
                final String videoSeriesId = disPatchIntent.getStringExtra("video_data_seriesid");
                final String videoPlayPriority = disPatchIntent.getStringExtra("video_data_playPriority");
                // The no-argument Handler binds to the calling thread's Looper, so dispatch must
                // run on a thread that has one; the launch happens 300 ms after the finish call,
                // and the listener below is notified before this Runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The int id is turned back into a String for the bundle, e.g. 0 becomes
                        // "0".
                        enterLocalPlayer(context, videoClipId, videoPlId, String.valueOf(videoId), videoName, videoPath, videoType, videoSeriesId, videoPlayPriority);
                    }
                }, 300);

            } else {
                // 进入下载列表
                enterDownload(context);
            }
        } else if (noticeType == 2) {
            // 进入下载页面
            enterCaching(context);
        } else {
            // Covers every other noticeType, including an entity whose payload is null with a
            // noticeType other than 2 or 3.
            enterApp(context);
        }
        // 解析完成 设置通知
        if (this.listener != null) {
            // Reached after every branch, including early returns inside dispatchPush, and before
            // the delayed offline-player launch fires.
            this.listener.jumpCompleted();
        }
    }

    /**
     * 跳转推送一级页面.
     *
     * @param pushOpenEntity 通知内容
     */
    @WithTryCatchRuntime
    private void dispatchPush(PushOpenEntity pushOpenEntity) {
        // Guard for direct calls; dispatch itself only calls this with a non-null entity and
        // payload.
        if (pushOpenEntity == null) {
            return;
        }
        // 查看青少年模式是否开启，如果开启则toast 提示，然后以外部打开app的形式，进入主页.
        if (AgeDataModel.getInstance().isAgeModeOn()) {
            // While this mode is on no target page opens for any message type: the toast is shown
            // and only the main page is launched.
            ToastUtils.show(R.string.age_mode_jump_hint);
            enterApp(context);
            return;
        }
        PushMes pushMes = pushOpenEntity.payload;
        if (pushMes == null) {
            // Returns without launching anything; from dispatch this cannot happen because it
            // checks the payload first.
            return;
        }
        MLog.i("0", TAG, "NotificationTemp dispatch pushMsg then jump target page :: pushOpenEntity = " + pushOpenEntity);
        // Types not listed here, such as 3, 4 or 10, reach the default branch and open the main
        // page.
        switch (pushMes.getType()) {
            // Needs a non-empty video id; the playlist and clip ids are passed as they are, even
            // when empty.
            case 1:
                // 视频播放
                if (!TextUtils.isEmpty(pushMes.getVideoId())) {
                    enterVodPlayer(context, pushMes.getVideoId(), pushMes.getPlId(), pushMes.getClipId());
                } else {
                    enterApp(context);
                }
                break;
            case 2:
                // 网页
                try {
                    final String webUrl = pushMes.getContent();
                    if (TextUtils.isEmpty(webUrl)) {
                        enterApp(context);
                        return;
                    }
                    // Besides percent escapes, URLDecoder also turns '+' into a space.
                    String url = URLDecoder.decode(webUrl, "utf-8");
                    // Only http or https targets, checked after trimming, open the web page; the
                    // untrimmed decoded string is what enterWeb receives, and any other scheme
                    // opens the main page.
                    if (url.trim().startsWith("http://") || url.trim().startsWith("https://")) {
                        enterWeb(context, url);
                    } else {
                        enterApp(context);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    enterApp(context);
                }
                break;
            // Needs a room id; the activity and camera ids are forwarded without checks.
            case 5:
                // 包装页
                if (!TextUtils.isEmpty(pushMes.getRoomId())) {
                    enterScene(context, pushMes.getRoomId(), pushMes.getActivityId(), pushMes.getCameraId());
                } else {
                    enterApp(context);
                }
                break;
            // Needs the live room id; otherwise the main page opens.
            case 6:
                // 直播
                if (!TextUtils.isEmpty(pushMes.getAuid())) {
                    enterLive(context, pushMes.getAuid());
                } else {
                    enterApp(context);
                }
                break;
            // Needs a user id; enterUserSpace decides whether the dynamic id is forwarded.
            case 7:
                // 用户空间
                if (!TextUtils.isEmpty(pushMes.getUid())) {
                    enterUserSpace(context, pushMes.getUid(), pushMes.getDynamicId());
                } else {
                    enterApp(context);
                }
                break;
            // Decoded like case 2, but with no scheme check: any non-empty decoded string goes to
            // enterH5.
            case 8:
                // h5页面
                try {
                    final String hId = pushMes.getContent();
                    if (!TextUtils.isEmpty(hId)) {
                        String enter_h5_url = URLDecoder.decode(hId, "utf-8");
                        enterH5(context, enter_h5_url);
                    } else {
                        enterApp(context);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    enterApp(context);
                }
                break;
            // Needs a video id; otherwise the main page opens.
            case 9:
                // 频道一级页视频
                if (!TextUtils.isEmpty(pushMes.getVideoId())) {
                    enterVideoClips(context, pushMes.getVideoId());
                } else {
                    enterApp(context);
                }
                break;
            // Without a fantuan id nothing is launched; a feed id wins over an account type, and
            // when both are empty nothing is launched either.
            case 14:
                // feed 详情页面
                if (TextUtils.isEmpty(pushMes.getFantuanId())) {
                    return;
                }
                if (!TextUtils.isEmpty(pushMes.getFeedId())) {
                    enterFantuanDetail(context, pushMes.getFantuanId(), pushMes.getFeedId());
                } else if (!TextUtils.isEmpty(pushMes.getAccountType())) {
                    // 反推个人页
                    enterFantuanUser(context, pushMes.getFantuanId(), pushMes.getAccountType());
                }
                break;
            // Opens only when an artist id is present; otherwise nothing is launched and there is
            // no main-page fallback.
            case 15:
                // 打开用户个人页
                if (!TextUtils.isEmpty(pushMes.getArtistId())) {
                    enterUserHomePage(context, pushMes.getArtistId(), pushMes.getTab(), pushMes.getPlayListType());
                }
                break;
            // The article id is checked first, so a message carrying both an article id and an
            // artist id opens the play list.
            case 16:
                // 打开频道一级页专栏 动态 或者视频播放列表
                if (!TextUtils.isEmpty(pushMes.getArticleId())) {
                    enterChannelColumnPlayList(context, pushMes.getArticleId());
                } else if (!TextUtils.isEmpty(pushMes.getArtistId())) {
                    enterChannelColumnArticleList(context, pushMes.getArtistId());
                } else {
                    // 默认进入主页
                    enterApp(context);
                }
                break;
            // Like cases 19 and 20, this opens only when its id is present and has no main-page
            // fallback.
            case 17:
                // 反推话题
                if (!TextUtils.isEmpty(pushMes.getTopicId())) {
                    enterFantuanTopic(context, pushMes.getTopicId());
                }
                break;
            // Opens only when the subject id is present.
            case 19:
                // 打开 “二级页面”
                if (!TextUtils.isEmpty(pushMes.getSubjectId())) {
                    enterSecondChannel(context, pushMes.getSubjectId());
                }
                break;
            // Opens only when the vclass id is present.
            case 20:
                // 打开 “首页”
                if (!TextUtils.isEmpty(pushMes.getVclassId())) {
                    enterFirstChannel(context, pushMes.getVclassId());
                }
                break;
            // Both ids are passed unchecked; enterInteractVodPlayer falls back to the main page
            // when both are empty.
            case 22:
                // 互动模块
                enterInteractVodPlayer(context, pushMes.getVideoId(), pushMes.getClipId());
                break;
            // The content is passed without URL decoding, unlike cases 2 and 8.
            case 23:
                // 播放页 Scheme
                enterScheme(context, pushMes.getContent());
                break;
            // startPageById checks the id and falls back to the main page when it is empty.
            case 24:
                // 活动页面
                startPageById(context, pushMes.getActivityId());
                break;
            // Unknown types open the main page.
            default:
                enterApp(context);
                break;
        }
    }

    /**
     * 打开应用.
     *
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private void enterApp(final Context context) {
        // Sends no jump type and no bundle, so the main activity gets only the outside-launch
        // marker and no target page.
        MLog.i("0", TAG, "enterApp");
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainActivity in the task;
        // NEW_TASK is needed when starting from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        context.startActivity(intent);
    }

    /**
     * 进入下载列表.
     *
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private void enterDownload(final Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        // Jump type 16 is the download list; each integer here must match what the receiving
        // activity handles.
        intent.putExtra("extra_outside_jump_type", 16);
        context.startActivity(intent);
    }

    /**
     * 进入下载中.
     *
     * @param context 上下文
     */
    @WithTryCatchRuntime
    private void enterCaching(final Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        // Jump type 17 is the caching page; like enterDownload it carries no bundle.
        intent.putExtra("extra_outside_jump_type", 17);
        context.startActivity(intent);
    }

    /**
     * 离线播放.
     *
     * @param context 上下文
     * @param videoClipId 视频clipId
     * @param videoPlId 片单id
     * @param videoId 视频id
     * @param videoName 视频名
     * @param videoPath 视频路径
     * @param videoType 视频类型
     * @param videoSeriesId 视频playId,seriesId
     * @param videoPlayPriority 视频playId,playPriority
     */
    @WithTryCatchRuntime
    final void enterLocalPlayer(final Context context, String videoClipId, String videoPlId, String videoId,
                                String videoName, String videoPath, int videoType, String videoSeriesId, String videoPlayPriority) {
        // Package-private rather than private and called from the delayed Runnable in dispatch;
        // sends jump type 18 with the offline file's name, path and play data.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 18);
        // Every id goes into this nested bundle, stored under "extra_outside_jump_data", and not
        // as top-level extras.
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", videoId);
        jumpBundle.putString("", videoClipId);
        jumpBundle.putString("jump_pid", videoPlId);
        jumpBundle.putString("jump_name", videoName);
        jumpBundle.putString("jump_path", videoPath);

        jumpBundle.putString("jump_data_seriesid", videoSeriesId);
        jumpBundle.putString("jump_data_playPriority", videoPlayPriority);
        // The type is stored as an int, while every other value in this bundle is a String.
        jumpBundle.putInt("jump_data_type", videoType);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开视频播放.
     *
     * @param context 上下文
     * @param videoId 视频Id
     * @param videoPlId 片单Id
     * @param videoClipId 视频clipId
     */
    @WithTryCatchRuntime
    private void enterVodPlayer(final Context context, String videoId, String videoPlId, String videoClipId) {
        // Jump type 19; ids that came from the push message may be empty strings and are stored as
        // they are.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 19);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", videoId);
        jumpBundle.putString("", videoClipId);
        jumpBundle.putString("jump_pid", videoPlId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 进入频道一级页视频.
     *
     * @param context 上下文
     * @param vid 视频Id
     */
    @WithTryCatchRuntime
    private void enterVideoClips(final Context context, String vid) {
        // Jump type 32, carrying only the video id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 32);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", vid);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 频道一级页多视频列表.
     *
     * @param context 上下文
     * @param articleId 文章id
     */
    @WithTryCatchRuntime
    private void enterChannelColumnPlayList(final Context context, String articleId) {
        // Jump type 34, keyed by article id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 34);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_articleid", articleId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 频道一级页多动态列表.
     *
     * @param context 上下文
     * @param artistId 艺人id
     */
    @WithTryCatchRuntime
    private void enterChannelColumnArticleList(final Context context, String artistId) {
        // Jump type 35, keyed by artist id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 35);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_artistid", artistId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开网页.
     *
     * @param context 上下文
     * @param url 网页链接
     */
    @WithTryCatchRuntime
    private void enterWeb(final Context context, String url) {
        // Jump type 20; the URL goes under "jump_path", the same key enterLocalPlayer uses for a
        // file path.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 20);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_path", url);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 跳转推送包装页.
     *
     * @param context 上下文
     * @param roomId roomId
     * @param activityId activityId
     * @param cameraId cameraId
     */
    @WithTryCatchRuntime
    private void enterScene(final Context context, String roomId, String activityId, String cameraId) {
        // Logs all three ids before the launch; any of them except the room id may be null or
        // empty.
        MLog.i("0", TAG, "NotificationTemp dispatch pushMsg enterScene roomId:" + roomId + ",activityId:" + activityId + ",cameraId:" + cameraId);
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        // Jump type 21; the activity and camera ids use "extra_outside_jump_" keys inside the
        // bundle instead of "jump_" keys.
        intent.putExtra("extra_outside_jump_type", 21);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", roomId);
        jumpBundle.putString("extra_outside_jump_activity_id", activityId);
        jumpBundle.putString("extra_outside_jump_camera_id", cameraId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 直播页跳转.
     *
     * @param context 上下文
     * @param auId 直播间id
     */
    @WithTryCatchRuntime
    private void enterLive(final Context context, String auId) {
        // Jump type 22, carrying only the live room id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 22);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", auId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开用户空间页.
     *
     * @param context 上下文
     * @param uId 用户id
     * @param dynamicId 动态id
     */
    @WithTryCatchRuntime
    private void enterUserSpace(final Context context, String uId, String dynamicId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        // Jump type 23 with the user id under "jump_id".
        intent.putExtra("extra_outside_jump_type", 23);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", uId);
        // The dynamic id is added only when it is non-empty and not "0", so "0" is treated like a
        // missing id.
        if (!TextUtils.isEmpty(dynamicId) && !"0".equals(dynamicId)) {
            jumpBundle.putString("", dynamicId);
        }
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 进入h5页面.
     *
     * @param context 上下文
     * @param hId 链接id
     */
    @WithTryCatchRuntime
    private void enterH5(final Context context, String hId) {
        // Jump type 24; the decoded string goes under "jump_path", like the web page.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 24);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_path", hId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 反推用户个人页.
     *
     * @param context 上下文
     * @param artistId 艺人id
     * @param tab 个人页默认tab
     * @param playListTab 个人页视频tab中默认tab
     */
    @WithTryCatchRuntime
    private void enterUserHomePage(Context context, String artistId, String tab, String playListTab) {
        // Jump type 36; the bundle carries only the artist id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 36);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_artistid", artistId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开饭团详情.
     *
     * @param context 上下文
     * @param fantuanId 饭团Id
     * @param feedId 饭团feedId
     */
    @WithTryCatchRuntime
    private void enterFantuanDetail(Context context, String fantuanId, String feedId) {
        // Jump type 37, with both the fantuan id and the feed id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 37);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_fantuanid", fantuanId);
        jumpBundle.putString("jump_feedid", feedId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开用户,官方号选择页.
     *
     * @param context 上下文
     * @param fantuanId 饭团Id
     * @param accountType 账号类型
     */
    @WithTryCatchRuntime
    private void enterFantuanUser(Context context, String fantuanId, String accountType) {
        // Jump type 39, with the fantuan id and the account type.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 39);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_fantuanid", fantuanId);
        jumpBundle.putString("jump_accounttype", accountType);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 反推话题.
     *
     * @param context 上下文
     * @param topicId 话题 Id
     */
    @WithTryCatchRuntime
    private void enterFantuanTopic(Context context, String topicId) {
        // Jump type 38, carrying only the topic id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 38);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_topicid", topicId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 反推"首页".
     *
     * @param context 上下文
     * @param vClassId 一级频道列表 Id
     */
    @WithTryCatchRuntime
    private void enterFirstChannel(Context context, String vClassId) {
        // Jump type 41, keyed by vclass id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 41);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_vclassid", vClassId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 反推"二级部门列表页".
     *
     * @param context 上下文
     * @param subjectId 二级部门列表 Id
     */
    @WithTryCatchRuntime
    private void enterSecondChannel(Context context, String subjectId) {
        // Jump type 40, keyed by subject id.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 40);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_subjectid", subjectId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 反推"互动".
     *
     * @param context 上下文
     * @param videoId 视频id
     * @param clipId 下级片段 id
     */
    @WithTryCatchRuntime
    private void enterInteractVodPlayer(Context context, @Nullable String videoId, @Nullable String clipId) {
        // Falls back only when both ids are empty, e.g. null and ""; if just one is present the
        // launch goes ahead with the other stored as it is. The fallback uses the field context,
        // which dispatchPush also passes as the parameter.
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(clipId)) {
            // 无法跳转时直接进入APP
            enterApp(this.context);
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        // Jump type 51 for the interactive player.
        intent.putExtra("extra_outside_jump_type", 51);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_id", videoId);
        jumpBundle.putString("", clipId);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * Opens a scheme target: a non-empty URL is sent as is under "jump_url" with jump type 52, and
     * an empty one opens the main page.
     */
    @WithTryCatchRuntime
    private void enterScheme(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            // 无法跳转时直接进入APP
            enterApp(this.context);
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 52);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString("jump_url", url);
        intent.putExtra("extra_outside_jump_data", jumpBundle);
        context.startActivity(intent);
    }

    /**
     * 打开活动
     *
     * @param context 上下文
     * @param idStr 唯一标识
     */
    private void startPageById(Context context, String idStr) {
        // A non-empty id launches jump type 53 with it under "jump_id"; an empty id opens the main
        // page instead.
        if (!TextUtils.isEmpty(idStr)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_boot_outside", true);
            intent.putExtra("extra_outside_jump_type", 53);
            Bundle jumpBundle = new Bundle();
            jumpBundle.putString("jump_id", idStr);
            intent.putExtra("extra_outside_jump_data", jumpBundle);
            context.startActivity(intent);
        } else {
            enterApp(this.context);
        }
    }

    /**
     * 检测当前竖屏播放器是否前台.
     *
     * @return isTop
     */
    @WithTryCatchRuntime
    private boolean isVodActivityTop() {
        // Any exception from the top-activity lookup is caught and gives false; topActivity
        // changes only when the portrait player is found in front.
        Activity activity;
        try {
            // 如果当前前台是竖屏播放更新顶层Activity状态.
            activity = ImgoApplication.getsApplicationLike().getTopActivity();
            if (activity instanceof VodPlayerPageActivity) {
                topActivity = activity;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * finish 竖屏播放页面.
     */
    @WithTryCatchRuntime
    private void finishVodActivity() {
        // Does nothing unless isVodActivityTop has recorded a player; because the field is never
        // cleared, a later call may finish the same activity again.
        if (topActivity != null) {
            topActivity.finish();
        }
    }
}
