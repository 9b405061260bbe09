/*
 * Routes a tap on a notification into MainActivity, then closes itself. onCreate records the
 * notification_type extra and whether a VodPlayerPageActivity was the last entry of the inherited
 * activities list. onResume then does a full dispatch when the is_notification preference is true,
 * and otherwise falls back to a plain launch or a jump-type-16 launch. Every open* helper builds a
 * MainActivity intent with FLAG_ACTIVITY_CLEAR_TOP and extra_boot_outside, then calls finish().
 * All helpers except openMainActivity add an extra_outside_jump_type from 16 to 24, and the ones
 * that carry data put it in a Bundle under extra_outside_jump_data.
 */
package com.cyvenor.notification.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.rallerel.imgo.RootActivity;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.PrefUtil;
import json.JsonUtils;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.notification.receiver.DownloadReceiver;
import com.cyvenor.offline.DownloadManager;
import com.cyvenor.ui.player.VodPlayerPageActivity;

/**
 * 用于与通知栏交互.
 */
public class NotificationActivity extends RootActivity {

    private boolean launchedFromPlayer = false;// 本次启动时是否从播放器中启动
    private Activity playerActivity = null;// 本次启动时位于栈顶的播放器页面

    /**
     * Read once in onCreate from the notification_type extra, defaulting to 0. In
     * dispatchPushNotification, 1 decodes a PushMes, 2 and 3 have their own routes, and any other
     * value opens the main page.
     */
    private int notificationType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The result, and the playerActivity it may store, are used only when a type-3 download
        // notification is dispatched.
        launchedFromPlayer = isLaunchedFromPlayer();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        notificationType = getIntent().getIntExtra("notification_type", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // dispatchPushNotification clears this flag before routing, so a later onResume of the
        // same instance takes the else branch instead of dispatching again.
        if (PrefUtil.getBoolean("is_notification", false)) {
            dispatchPushNotification();
        } else {
            // With the flag off, type 1 opens the plain main page, and every other type, including
            // 0 for a missing extra, uses jump type 16.
            if (notificationType == 1) {
                openMainActivity();
            } else {
                openMainWithJumpType16();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Plain entry with no jump type, and the fallback whenever a push lacks the data its target
     * needs. CLEAR_TOP closes any activities above an existing MainActivity in the task, and
     * finish() removes this activity from the back stack.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_boot_outside", true);
        startActivity(intent);
        finish();
    }

    /**
     * Same launch as openMainActivity plus jump type 16. It is used by the onResume fallback and
     * when a download record no longer exists.
     */
    private void openMainWithJumpType16() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 16);
        startActivity(intent);
        finish();
    }

    /**
     * Same launch with jump type 17, reached only for notification type 2.
     */
    private void openMainWithJumpType17() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_boot_outside", true);
        intent.putExtra("extra_outside_jump_type", 17);
        startActivity(intent);
        finish();
    }

    /**
     * Jump type 18 with a cached download's details. The first parameter is the clip id (jump_cid)
     * and the third is the video id (jump_id); for example, vid 42 arrives as the string "42"
     * under jump_id.
     */
    private void openVideoDetail(String cid, String pid, String vid, String videoName, String imagePath,
                                 int videoDataType, String videoDataSeriesId, String playPriority) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 18);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_id", vid);
        jumpData.putString("jump_cid", cid);
        jumpData.putString("jump_pid", pid);
        jumpData.putString("jump_name", videoName);
        jumpData.putString("jump_path", imagePath);
        jumpData.putString("jump_data_seriesid", videoDataSeriesId);
        jumpData.putString("jump_data_playPriority", playPriority);
        jumpData.putInt("jump_data_type", videoDataType);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    /**
     * Jump type 19 with only the three ids. The key layout matches openVideoDetail, so clipId goes
     * under jump_cid and vid under jump_id, and a null id is stored as null.
     */
    private void openVideoByIds(String vid, String pid, String clipId) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 19);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_id", vid);
        jumpData.putString("jump_cid", clipId);
        jumpData.putString("jump_pid", pid);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    /**
     * Jump type 20. The URL goes under jump_path, the same key openVideoDetail uses for its image
     * path.
     */
    private void openUrlPage(String url) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 20);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_path", url);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    /**
     * Jump type 21. The room id uses jump_id, while the activity and camera ids sit in the bundle
     * under keys starting with extra_outside_jump_, and either may be null.
     */
    private void openLiveRoom(String rid, String activityId, String cameraId) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 21);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_id", rid);
        jumpData.putString("extra_outside_jump_activity_id", activityId);
        jumpData.putString("extra_outside_jump_camera_id", cameraId);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    /**
     * Jump type 22, with the auid stored as jump_id.
     */
    private void openUserSpace(String auid) {

        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 22);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_id", auid);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    /**
     * Jump type 23. jump_id holds the user uuid and jump_cid holds the clip id, which case 7 sets
     * to an empty string when no usable dynamic id exists.
     */
    private void openClipDetail(String auuid, String clipId) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 23);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_id", auuid);
        jumpData.putString("jump_cid", clipId);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }


    /**
     * Jump type 24, with the page path under jump_path. Unlike openUrlPage, it is reached without
     * any scheme check.
     */
    private void openPagePath(String pagePath) {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("extra_boot_outside", true);
        openIntent.putExtra("extra_outside_jump_type", 24);
        Bundle jumpData = new Bundle();
        jumpData.putString("jump_path", pagePath);
        openIntent.putExtra("extra_outside_jump_data", jumpData);
        startActivity(openIntent);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    private void dispatchPushNotification() {
        PrefUtil.putBoolean("is_notification", false);
        if (notificationType == 1) {
            // The switch reads pushMes right away with no null check, so this path expects
            // push_json to decode to an object.
            PushMes pushMes = JsonUtils.fromJson(getIntent().getStringExtra("push_json"), PushMes.class);

            // Each case with a target checks its required id or text for null and empty and falls
            // back to openMainActivity when it is missing. Types 0, 3, 4 and any unknown type open
            // the main page directly.
            switch (pushMes.getType()) {
                case 0:
                    //主页
                    openMainActivity();
                    break;
                case 1:
                    //片源页
                    if (pushMes.getVideoId() != null && !pushMes.getVideoId().equals("")) {
                        openVideoByIds(pushMes.getVideoId(), pushMes.getPlId(), pushMes.getClipId());
                    } else {
                        openMainActivity();
                    }
                    break;
                case 2:

                    //内嵌h5页
                    if (pushMes.getContent() != null && !pushMes.getContent().equals("") && (pushMes.getContent().trim().startsWith("http://") || pushMes.getContent().trim().startsWith("https://"))) {
                        openUrlPage(pushMes.getContent());
                    } else {
                        openMainActivity();
                    }

                    break;
                case 3:
                    //消息页
                    openMainActivity();
                    break;
                case 4:
                    //关注消息页
                    openMainActivity();
                    break;
                case 5:
                    //跳转到rid锁定的直播
                    if (pushMes.getRoomId() != null && !pushMes.getRoomId().equals("")) {
                        // Only the room id is required; the activity and camera ids are forwarded
                        // even when null or empty.
                        openLiveRoom(pushMes.getRoomId(), pushMes.getActivityId(), pushMes.getCameraId());
                    } else {
                        openMainActivity();
                    }
                    break;
                case 6:
                    //个人空间
                    if (pushMes.getAuid() != null && !pushMes.getAuid().equals("")) {
                        openUserSpace(pushMes.getAuid());
                    } else {
                        openMainActivity();
                    }
                    break;
                case 7:
                    //精彩视频详情页
                    if (pushMes.getUid() != null && !pushMes.getUid().equals("")) {
                        // A null, blank or exact "0" dynamic id counts as none. A uid u with
                        // dynamicId "0" calls openClipDetail(u, ""), while "57" calls
                        // openClipDetail(u, "57").
                        if (pushMes.getDynamicId() == null || pushMes.getDynamicId().trim().equals("") || (pushMes.getDynamicId().equals("0"))) {
                            openClipDetail(pushMes.getUid(), "");
                        } else {
                            openClipDetail(pushMes.getUid(), pushMes.getDynamicId());
                        }
                    } else {
                        openMainActivity();
                    }
                    break;
                case 8:
                    //内嵌h5页面
                    if (pushMes.getContent() != null && !pushMes.getContent().trim().equals("")) {
                        openPagePath(pushMes.getContent());
                    } else {
                        openMainActivity();
                    }
                    break;
                default:
                    openMainActivity();
                    break;
            }

        } else if (notificationType == 3) {
            // A missing video id defaults to 0, which is then looked up in DownloadManager like
            // any other id.
            final int vid = getIntent().getIntExtra(DownloadReceiver.EXTRA_VIDEO_ID, 0);
            // 如果缓存列表中已没有此条缓存记录，则只打开主页
            if (DownloadManager.getInstance().getDownloadInfo(vid) == null) {
                openMainWithJumpType16();
            } else {
                // Closes the player captured in onCreate, but only when it was the last activity
                // at launch.
                if (launchedFromPlayer) {
                    finishPlayer();
                }

                // The extras are copied into finals now, so the delayed Runnable uses these values
                // even if onNewIntent replaces the intent in the meantime.
                final String videoName = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_NAME);
                final String imagePath = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_PATH);
                final String clipId = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_CLIP_ID);
                final String plId = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_PL_ID);
                final int dataType = getIntent().getIntExtra(DownloadReceiver.EXTRA_VIDEO_DATA_TYPE, 0);
                final String seriesId = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_DATA_SERIES_ID);
                final String playPriority = getIntent().getStringExtra(DownloadReceiver.EXTRA_VIDEO_DATA_PLAY_PRIORITY);
                // 延时跳转到播放页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openVideoDetail(clipId, plId, String.valueOf(vid), videoName, imagePath, dataType, seriesId, playPriority);
                    }
                }, 300);
            }
        } else if (notificationType == 2) {
            // Type 2 goes straight to jump type 17; types other than 1, 2 and 3 open the plain
            // main page.
            openMainWithJumpType17();
        } else {
            openMainActivity();
        }
    }

    /**
     * Checks whether the last entry of the inherited activities list is a VodPlayerPageActivity
     * and, if so, stores it in playerActivity. Any exception while reading the list is printed,
     * and the result is false.
     */
    private boolean isLaunchedFromPlayer() {
        try {
            Activity last = activities.getLast();

            if (last != null && activities.getLast() instanceof VodPlayerPageActivity) {
                playerActivity = last;
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Finishes the stored player if isLaunchedFromPlayer found one; otherwise it does nothing.
     */
    private void finishPlayer() {
        if (playerActivity != null) {
            playerActivity.finish();
        }
    }
}
