package com.rallerel.player.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.CreditsBubbleEntity;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceEntity.AuthInfo.PayInfo.Info.Component;
import com.rallerel.player.bean.PlayerSourceEntity.AuthInfo.PayInfo.Info.Component.Action;
import com.rallerel.player.bean.PlayerSourceRouterEntity;
import com.rallerel.player.bean.PlayerSubtitleEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.bean.StarPointEntity;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.view.AutoStopNotifyView;
import com.rallerel.player.utils.CountDownTimer2;
import com.rallerel.player.utils.DecodeUtil;
import com.rallerel.player.utils.ViewUtils;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.BroadcastActions;
import com.cyvenor.downloader.free.bean.response.FreeInfoEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.imagelib.callback.ImageDownloadCallback;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlData {
    static final String SP_KEY_SETTINGS_USER_GUIDE = "sp_key_settings_user_guide";
    static final float MIN_SPEED_CHANGE = 0.1F;
    static final int TYPE_FIRST = 1;
    static final int TYPE_SECOND = 2;
    static final int TYPE_THIRD = 3;
    static final int REQUEST_CODE_FIRST = 17;
    static final int REQUEST_CODE_SECOND = 27;
    static final int REQUEST_CODE_THIRD = 37;
    static final String AUTO_STOP_PAUSE_TIME_KEY = "sp_key_auto_stop_pause_time";
    static final String AUTO_STOP_TICK_TIME_KEY = "sp_key_auto_stop_tick_time";
    public static final String AUTO_STOP_CLOSE_TYPE_KEY = "sp_key_auto_stop_close_type";
    private static final String LOG_TAG = "ControlData";
    public Bitmap seekBitmap;
    public boolean isFullScreen;
    boolean isLocked;
    boolean isPaused;
    boolean isCompleted;
    public String videoTitle;
    public String videoSubtitle;
    public boolean isLive;
    boolean isPreview;
    boolean isSeeking;
    public boolean isVip;
    public boolean isFree;
    int seekPreviewMode;
    int seekActionType;
    public int duration;//视频总时间
    public int currentPosition;//视频播放时间
    int brightnessLevel;
    int volumeLevel;
    int changeDirection;
    public FreeInfoEntity freeInfo;
    public boolean extendEnabled;
    boolean isDragging;
    public boolean isMute;
    boolean hasSubtitle;
    boolean subtitleEnabled;
    boolean barrageEnabled;
    boolean isScaling;
    boolean gestureEnabled;
    long lastClickTime;
    boolean isLongPress;
    float startBrightness;
    float startVolume;
    float touchX;
    float touchY;
    boolean isSpeedUp;
    int gestureType;
    int maxVolume;
    int bufferDefinition;
    int retryCount;
    int targetDefinition;
    int lowestDefinition;
    boolean isClipChangeFinish;
    public boolean speedDelayHintShown;
    String pointTitle;
    boolean isPointsShown;
    public List<StarPointEntity.Data> starPoints;
    public StarPointEntity.Data curStarPoint;
    public int starPointMode;
    boolean starPointEnabled;
    int videoHallState;
    String videoHallUrl;
    public int[][] seekTimestamps;
    public File[] seekImageFiles;
    public int[] seekImageStates;//图片是否下载完成 0：初始状态；1：开始下载流程；2：下载完成；3：下载失败
    public int seekImageIndex;
    public int[][] seekImageSizes;
    boolean isSeekPreview;
    boolean isFromPause;
    boolean speedChangedByHand;
    boolean lowerSpeedForDelay;
    CountDownTimer2 countDownTimer;
    long autoStopPauseTime;
    long autoStopTickTime;
    long tickMillis;
    CreditsBubbleEntity.DataBean.BarrageBubbleBean barrageBubble;
    boolean barrageBubbleReported;
    private boolean atLastSegmentEnd;
    PlayerSourceEntity.FrameEntity seekFrame;
    private String lowerDefinitionName;
    private float lowerSpeed;
    private boolean autoStopFinished;
    public PlayerSourceEntity playerSource;
    List<PlayerSourceRouterEntity> routers;
    public PlayerSourceRouterEntity curRouter;
    PlayerSourceEntity.AuthInfo.PayInfo payInfo;
    public int curDefinition;
    public List<PlayerVideoBean> videoList;
    public PlayerSubtitleEntity subtitle;
    public PlayerSubtitleEntity.TitleBean subtitleTitle;
    public CategoryBean category;
    public List<PlayerVideoBean> clipVideoList;
    public CategoryBean clipCategory;
    public boolean isAutoPlay;
    public boolean isShowing;
    public boolean isPlaying;
    boolean isBuffering;
    public boolean isPrepared;
    public boolean isError;
    boolean isHide;
    boolean isAnimating;
    public boolean isFromBackground;
    boolean isFirstPlay = true;
    public boolean hardwareDecode = DecodeUtil.isHardwareDecode();
    public float lastBrightness = -1.0f;
    int videoStartTime = -1;
    int videoEndTime = -1;
    public List<PlayerSourceEntity.PointEntity> points = new ArrayList<>();
    public int pointType = -1;
    public boolean showStarPointToast = true;
    float gestureOffset = 0.0f;
    float brightness = 0.5f;
    float volume = 0.5f;
    float maxScale = 1.0f;
    boolean isNormalSpeed = true;
    int lastDefinition = -1;
    float lastSpeedSetting = -1.0f;
    private float[] speeds = {2.0f, 1.5f, 1.25f, 1.0f, 0.5f};
    float curSpeed = 1.0f;
    private float lastSpeed = 1.0f;
    public int autoStopType = 2;
    public Context context;
    public ControlLayer controlLayer;
    AudioManager audioManager;
    private HttpTask httpTask;

    ControlData(Context context, ControlLayer controlLayer) {
        this.context = context;
        this.controlLayer = controlLayer;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.httpTask = new HttpTask(this.context);
    }

    @WithTryCatchRuntime
    void videoHallEntry() {
        Drawable drawable;
        if (!AgeDataModel.getInstance().isRestricted() && videoHallState != 2) {
            if (videoHallState == 0) {
                if (Build.VERSION.SDK_INT >= 21) {
                    drawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_fragment_chat_room_player_entry, null);
                } else {
                    drawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_fragment_chat_room_player_entry);
                }
                drawable.mutate().setAlpha(255);
                controlLayer.videoHallEntryView.setVisibility(View.VISIBLE);
                controlLayer.videoHallEntryView.setImageDrawable(drawable);
            } else if (videoHallState == 1) {
                if (Build.VERSION.SDK_INT >= 21) {
                    drawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_fragment_chat_room_player_entry, null);
                } else {
                    drawable = AppContext.getContext().getResources().getDrawable(R.drawable.icon_fragment_chat_room_player_entry);
                }
                drawable.mutate().setAlpha(100);
                controlLayer.videoHallEntryView.setVisibility(View.VISIBLE);
                controlLayer.videoHallEntryView.setImageDrawable(drawable);
            }
        } else {
            controlLayer.videoHallEntryView.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    void freeExtend() {
        if (!extendEnabled || !BroadcastActions.isFreeEntryEnabled() || DeviceUtil.isFreeDisabled() || !AgeDataModel.getInstance().isAdultVerified()) {
            controlLayer.freeEntryLayout.setVisibility(View.GONE);
        } else {
            controlLayer.freeEntryLayout.setVisibility(View.VISIBLE);
            controlLayer.freeEntryText.setText(BroadcastActions.getFreeEntryText());
            controlLayer.freeEntryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (controlLayer.isFastClick()) {
                        return;
                    }
                    new RouterBuilder()
                            .withPath("/mgtv/WebActivity")
                            .withString("url", BroadcastActions.getFreeEntryUrl())
                            .build()
                            .navigateFrom(context);
                    controlLayer.playerControl.reportFreeEntryClick();
                }
            });
        }
    }

    @WithTryCatchRuntime
    void pointsExtend() {
        setPointType();
        if (extendEnabled) {
            TextView textView = (TextView) controlLayer.pointLayout.findViewById(R.id.tvPoint);
            RelativeLayout relativeLayout = (RelativeLayout) controlLayer.pointLayout.findViewById(R.id.rlPointHead);
            GlideCircleImageView glideCircleImageView = (GlideCircleImageView) relativeLayout.findViewById(R.id.ivSinPointHead);
            RelativeLayout relativeLayout2 = (RelativeLayout) relativeLayout.findViewById(R.id.rlDouPointHead);
            GlideCircleImageView glideCircleImageView2 = (GlideCircleImageView) relativeLayout2.findViewById(R.id.ivLefPointHead);
            GlideCircleImageView glideCircleImageView3 = (GlideCircleImageView) relativeLayout2.findViewById(R.id.ivRigPointHead);
            if (pointType == 0 || pointType == 1) {
                controlLayer.pointLayout.setVisibility(View.VISIBLE);
                if (curStarPoint == null || curStarPoint.whole) {
                    textView.setVisibility(View.VISIBLE);
                    relativeLayout.setVisibility(View.GONE);
                    textView.setText(context.getResources().getString(R.string.player_starpoint_tab_text));
                } else {
                    textView.setVisibility(View.GONE);
                    relativeLayout.setVisibility(View.VISIBLE);
                    if (curStarPoint.cp_list == null || curStarPoint.cp_list.size() < 2) {
                        glideCircleImageView.setVisibility(View.VISIBLE);
                        relativeLayout2.setVisibility(View.GONE);
                        loadAvatar(glideCircleImageView, curStarPoint.avatar);
                    } else {
                        glideCircleImageView.setVisibility(View.GONE);
                        relativeLayout2.setVisibility(View.VISIBLE);
                        loadAvatar(glideCircleImageView2, curStarPoint.cp_list.get(0).avatar);
                        loadAvatar(glideCircleImageView3, curStarPoint.cp_list.get(1).avatar);
                    }
                }
            } else if (pointType == 2) {
                controlLayer.pointLayout.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
                relativeLayout.setVisibility(View.GONE);
                textView.setText(context.getResources().getString(R.string.player_point));
            } else {
                controlLayer.pointLayout.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    private void setPointType() {
        if (ListUtil.isEmpty(controlLayer.controlData.starPoints) && ListUtil.isEmpty(controlLayer.controlData.points)) {
            pointType = -1;
        } else if (ListUtil.isEmpty(controlLayer.controlData.starPoints)) {
            pointType = 2;
        } else if (ListUtil.isEmpty(controlLayer.controlData.points)) {
            pointType = 1;
        } else {
            pointType = 0;
        }
    }

    private void loadAvatar(GlideCircleImageView imageView, String path) {
        ImageLoader.load(imageView, path, ImageRequestBuilder2.from(ImageLoader.defaultOptions).circleCrop(true).placeholder(Integer.valueOf(R.drawable.icon_default_avatar_70)).animate(true).build(), null);
    }

    @WithTryCatchRuntime
    void getSeekFrameFromSource(PlayerSourceEntity.FrameEntity frame) {
        seekFrame = frame;
        downloadSeekImages();
        parseImageSize();
        parseTimestamp();
    }

    @WithTryCatchRuntime
    private void downloadSeekImages() {
        boolean hasImages = (seekFrame == null || seekFrame.images == null || seekFrame.images.size() <= 0) ? false : true;
        if (hasImages) {
            seekImageFiles = new File[seekFrame.images.size()];
            seekImageStates = new int[seekFrame.images.size()];
            for (int index = 0; index < seekFrame.images.size(); index++) {
                seekImageStates[index] = 1;
                final int imageIndex = index;
                ThreadManager.getUnimportantService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if ((seekImageFiles == null || seekFrame == null || seekFrame.images == null || imageIndex >= seekImageFiles.length || imageIndex >= seekFrame.images.size()) ? false : true) {
                            ImageLoader.download(AppContext.getContext(), seekFrame.images.get(imageIndex), new ImageDownloadCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    if (imageIndex >= seekImageFiles.length || imageIndex >= seekImageStates.length) {
                                        return;
                                    }
                                    seekImageFiles[imageIndex] = file;
                                    seekImageStates[imageIndex] = 2;
                                }

                                @Override
                                public void onFailure() {
                                    if (imageIndex >= seekImageStates.length) {
                                        return;
                                    }
                                    seekImageStates[imageIndex] = 3;
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @WithTryCatchRuntime
    private void parseImageSize() {
        if ((seekFrame == null || seekFrame.imgSize == null || seekFrame.imgSize.size() <= 0) ? false : true) {
            int size = seekFrame.imgSize.size();
            seekImageSizes = new int[size][];
            for (int i = 0; i < size; i++) {
                seekImageSizes[i] = parseString(seekFrame.imgSize.get(i), "\\*");
            }
        }
    }

    @WithTryCatchRuntime
    private void parseTimestamp() {
        boolean hasSeconds = (seekFrame == null || seekFrame.second == null || seekFrame.second.size() <= 0) ? false : true;
        if (hasSeconds) {
            int size = seekFrame.second.size();
            seekTimestamps = new int[size][];
            for (int i = 0; i < size; i++) {
                seekTimestamps[i] = parseString(seekFrame.second.get(i), "\\|");
            }
        }
    }

    @WithTryCatchRuntime
    private int[] parseString(String str, String regex) {
        String[] split = str.split(regex);
        int[] values = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            values[i] = Integer.parseInt(split[i]);
        }
        return values;
    }

    @WithTryCatchRuntime
    void speedRenderWarning() {
        if (speedChangedByHand) {
            ToastUtils.show(R.string.layout_player_bottom_sheet_view_video_delay_by_hand);
        } else {
            changeToLowerSpeedForTimeDelta();
        }
    }

    @WithTryCatchRuntime
    private void changeToLowerSpeedForTimeDelta() {
        if (curSpeed > 1.0d) {
            lowerSpeedForDelay = true;
            findLowerSpeed();
            controlLayer.speedNotifyView.setDelaySpeed(lowerSpeed);
            controlLayer.speedNotifyView.refresh();
            speedDelayHintShown = true;
        }
    }

    @WithTryCatchRuntime
    private void findLowerSpeed() {
        for (float speed : speeds) {
            if (curSpeed > speed) {
                lowerSpeed = speed;
                break;
            }
        }
        controlLayer.showSpeedPlayNotifyView();
    }

    @WithTryCatchRuntime
    void changeToLowerSpeed() {
        if (curSpeed != 1.0f) {
            controlLayer.playerControl.saveLastSpeed(curSpeed);
        }
        lastSpeed = curSpeed;
        controlLayer.playerControl.setPlaySpeed(lowerSpeed);
        curSpeed = lowerSpeed;
        controlLayer.playerControl.saveCurrentSpeed(curSpeed);
        controlLayer.playerControl.reportPlaySpeed(lowerSpeed);
        controlLayer.playerControl.updateSpeedView(lowerSpeed);
        controlLayer.speedNotifyView.setSpeed(lowerSpeed);
        controlLayer.showSpeedPlayNotifyView();
        controlLayer.speedNotifyView.postDelayed(new Runnable() {
            @Override
            public void run() {
                controlLayer.hideSpeedPlayNotifyView();
            }
        }, 3000L);
        controlLayer.playerView.setSpeed(lowerSpeed);
        isNormalSpeed = curSpeed == 1.0f;
        controlLayer.playerControl.onSpeedChanged();
    }

    @WithTryCatchRuntime
    public void onPlaySpeedChanged(float speed, boolean needPopView) {
        logInfo("onPlaySpeedChanged: speed = " + speed + ", needPopView = " + needPopView);
        if (curSpeed != 1.0f) {
            controlLayer.playerControl.saveLastSpeed(curSpeed);
        }
        lastSpeed = curSpeed;
        curSpeed = speed;
        controlLayer.playerControl.saveCurrentSpeed(curSpeed);
        controlLayer.playerControl.setPlaySpeed(speed);
        controlLayer.playerControl.reportPlaySpeed(speed);
        controlLayer.playerControl.updateSpeedView(speed);
        isNormalSpeed = curSpeed == 1.0f;
        if (needPopView && Math.abs(curSpeed - lastSpeed) > 0.1f) {
            controlLayer.speedNotifyView.setSpeed(speed);
            controlLayer.speedNotifyView.showSpeedChanged();
            if (!controlLayer.speedNotifyBlocked) {
                controlLayer.showSpeedPlayNotifyView();
                controlLayer.speedNotifyView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        controlLayer.hideSpeedPlayNotifyView();
                    }
                }, 3000L);
            }
        }
        controlLayer.playerControl.onSpeedChanged();
    }

    @WithTryCatchRuntime
    public void onVideoStartBuffer(int type) {
        if (PlayerCenter.state == 0 || PlayerCenter.state == 2) {
            return;
        }
        if (type != 1) {
            return;
        }
        pauseTimer();
        bufferDefinition = curDefinition;
        targetDefinition = bufferDefinition;
        lowestDefinition = bufferDefinition;
        if (routers != null && routers.size() > 0) {
            lowestDefinition = routers.get(routers.size() - 1).definition;
        }
        if (bufferDefinition > lowestDefinition) {
            // 找到比当前清晰度低的第一档
            for (PlayerSourceRouterEntity entity : routers) {
                if (bufferDefinition > entity.definition) {
                    targetDefinition = entity.definition;
                    lowerDefinitionName = entity.name;
                    break;
                }
            }
            controlLayer.showSpeedPlayNotifyView();
            controlLayer.speedNotifyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlLayer.hideSpeedPlayNotifyView();
                }
            }, 5000L);
            controlLayer.speedNotifyView.setLowerDefinition(lowerDefinitionName);
        } else if (curSpeed <= 1.0f) {
            return;
        } else {
            findLowerSpeed();
            controlLayer.speedNotifyView.setLowerSpeed(lowerSpeed);
            controlLayer.speedNotifyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlLayer.hideSpeedPlayNotifyView();
                }
            }, 5000L);
        }
        controlLayer.speedNotifyView.refresh();
    }

    @WithTryCatchRuntime
    public void onVideoEndBuffer(int type) {
        if (type == 1) {
            resumeTimer();
        }
    }

    @WithTryCatchRuntime
    public void onVideoStart() {
        logInfo("onVideoStart: isFromPause = " + isFromPause);
        if (isFromPause) {
            isFromPause = false;
            return;
        }
        logInfo("onVideoStart: isClipChangeFinish = " + isClipChangeFinish + ", mCurSpeed = " + curSpeed);
        if (isClipChangeFinish) {
            controlLayer.playerView.setSpeed(1.0f);
            isClipChangeFinish = false;
        } else {
            controlLayer.playerView.setSpeed(curSpeed);
        }
    }

    @WithTryCatchRuntime
    public void onSeekComplete() {
        if (currentPosition >= 0 && duration > 0 && currentPosition <= duration) {
            if (computeVideoEndTimeSec() - currentPosition / 1000 > 10) {
                if (autoStopType == 3 && controlLayer.notifyView instanceof AutoStopNotifyView
                        && ViewUtils.isViewAttach(controlLayer.notifyContainer, controlLayer.notifyView)) {
                    releaseCountDownTimer();
                    controlLayer.hideAutoStopNotifyView();
                } else if (autoStopType != 2) {
                    controlLayer.playerControl.onAutoStopSeek();
                }
            } else if (autoStopType == 3) {
                onFinish();
            }
        }
    }

    @WithTryCatchRuntime
    public void onVideoTick(int tickcount) {
        autoStopNotify(computeStarPointEndSec());
        starPointJump(tickcount);
    }

    // 只看片段时，当前处于最后一个片段内则以该片段结束时间作为结束时间
    private int computeStarPointEndSec() {
        int computeVideoEndTimeSec = computeVideoEndTimeSec();
        if (this.starPointEnabled && this.starPointMode != 1 && this.curStarPoint != null && !this.curStarPoint.whole
                && !ListUtil.isEmpty(this.curStarPoint.segments)) {
            StarPointEntity.Data.Segment segment = this.curStarPoint.segments.get(this.curStarPoint.segments.size() - 1);
            if (segment != null && segment.startTime >= 0 && segment.startTime < segment.endTime
                    && this.currentPosition >= segment.startTime * 1000 && this.currentPosition <= segment.endTime * 1000
                    && segment.endTime < computeVideoEndTimeSec) {
                computeVideoEndTimeSec = segment.endTime;
            }
        }
        return computeVideoEndTimeSec;
    }

    @WithTryCatchRuntime
    private void starPointJump(int tickcount) {
        if (tickcount >= 2 && starPointMode != 1 && starPointEnabled) {
            if (!(curStarPoint == null || curStarPoint.whole)) {
                if (!ListUtil.isEmpty(curStarPoint.segments)) {
                    int positionSec = currentPosition / 1000;
                    boolean skipTail = false;
                    int nextStartTime = -1;
                    boolean inSegment = false;
                    // 查找当前播放位置所在的片段，不在片段内时记下下一个片段的开始时间
                    for (int index = 0; index < curStarPoint.segments.size(); index++) {
                        StarPointEntity.Data.Segment segment = curStarPoint.segments.get(index);
                        if (!(segment == null || segment.startTime >= segment.endTime || segment.endTime == 0)) {
                            if (positionSec >= segment.startTime - 10 && positionSec <= segment.endTime) {
                                boolean atEnd;
                                if (curSpeed > 1.0f) {
                                    atEnd = positionSec == segment.endTime || positionSec == segment.endTime - 1;
                                } else {
                                    atEnd = positionSec == segment.endTime;
                                }
                                atLastSegmentEnd = index == curStarPoint.segments.size() - 1 && atEnd;
                                inSegment = true;
                                break;
                            }
                            if (nextStartTime == -1 && positionSec < segment.startTime) {
                                nextStartTime = segment.startTime;
                            }
                            boolean pastEnd = curSpeed > 1.0f
                                    ? positionSec == segment.endTime + 1 || positionSec == segment.endTime + 2
                                    : positionSec == segment.endTime + 1;
                            if (index == curStarPoint.segments.size() - 1 && pastEnd) {
                                skipTail = starPointMode == 0 && atLastSegmentEnd;
                                atLastSegmentEnd = false;
                            }
                        }
                    }
                    if (!(showStarPointToast || !inSegment)) {
                        showStarPointToast = true;
                    }
                    if (starPointMode == 2) {
                        if (!inSegment) {
                            return;
                        }
                        starPointMode = 0;
                    }
                    if (!inSegment && nextStartTime != -1) {
                        controlLayer.playerControl.seekTo(nextStartTime * 1000);
                        controlLayer.show();
                        if (showStarPointToast) {
                            controlLayer.showStarPointJumpToastView(AppContext.getContext().getResources().getString(R.string.player_star_point_play_toast, curStarPoint.tag));
                            return;
                        }
                        showStarPointToast = true;
                    } else if (skipTail) {
                        controlLayer.playerControl.seekTo(currentPosition + 9000);
                        controlLayer.playerControl.setAutoSkip(true);
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void autoStopNotify(int endTime) {
        if (autoStopType == 3) {
            if (currentPosition < 0 || duration <= 0 || currentPosition > duration) {
                return;
            }
            if (endTime - currentPosition / 1000 <= (int) (10 * curSpeed)) {
                if (countDownTimer == null) {
                    controlLayer.showAutoStopNotifyView();
                    countDownTimer = createCountDownTimer(6000L);
                    countDownTimer.start();
                }
                controlLayer.playerControl.reportAutoStop("4", "1");
            }
        }
    }

    @WithTryCatchRuntime
    private int computeVideoEndTimeSec() {
        if (duration <= 0) {
            return 0;
        }
        if (DeviceInfo.useVideoEndTime()) {
            int endSec = videoEndTime <= 0 ? duration / 1000 : videoEndTime;
            return endSec >= duration / 1000 ? duration / 1000 : endSec;
        }
        return duration / 1000;
    }

    @WithTryCatchRuntime
    private void pauseTimer() {
        if ((autoStopType == 4 || autoStopType == 5) && countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    @WithTryCatchRuntime
    private void resumeTimer() {
        if ((autoStopType == 4 || autoStopType == 5) && countDownTimer != null) {
            countDownTimer.resume();
        }
    }

    @WithTryCatchRuntime
    public void cancelAutoStop() {
        logInfo("cancelAutoStop");
        autoStopType = 2;
        controlLayer.playerControl.setAutoStopType(autoStopType);
        releaseCountDownTimer();
        controlLayer.settingsView.refreshAutoStop();
        controlLayer.settingsLayout.refreshAutoStop();
        controlLayer.hideAutoStopNotifyView();
        if (autoStopFinished) {
            ScreenUtil.clearKeepScreenOn((Activity) context);
        } else {
            ScreenUtil.keepScreenOn((Activity) context);
        }
    }

    @WithTryCatchRuntime
    void releaseCountDownTimer() {
        logInfo("AutoStop: releaseCountDownTimer");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @NonNull
    CountDownTimer2 createCountDownTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer2(millisInFuture, 1000L) {
            @Override
            @WithTryCatchRuntime
            public void onTick(long millisUntilFinished) {
                ControlData.this.tickMillis = millisUntilFinished;
                ControlData.this.onTick(millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                ControlData.this.onFinish();
            }
        };
        return countDownTimer;
    }

    @WithTryCatchRuntime
    public void onTick(long time) {
        switch (autoStopType) {
            case 3:
                if (controlLayer.cancelDialog != null) {
                    controlLayer.cancelDialog.setTips(context.getString(R.string.layout_player_cancel_dialog_pause_player, Long.valueOf(time)));
                }
                break;
            case 4:
                controlLayer.settingsView.setHalfHourText(formatTime(time));
                controlLayer.settingsLayout.setHalfHourText(formatTime(time));
                if (time == 5L) {
                    controlLayer.showAutoStopNotifyView();
                    controlLayer.playerControl.reportAutoStop("4", "2");
                }
                if (time <= 5L && controlLayer.cancelDialog != null) {
                    controlLayer.cancelDialog.setTips(context.getString(R.string.layout_player_cancel_dialog_pause_player, Long.valueOf(time)));
                }
                break;
            case 5:
                controlLayer.settingsView.setOneHourText(formatTime(time));
                controlLayer.settingsLayout.setOneHourText(formatTime(time));
                if (time == 5L) {
                    controlLayer.showAutoStopNotifyView();
                    controlLayer.playerControl.reportAutoStop("4", "3");
                }
                if (time <= 5L && controlLayer.cancelDialog != null) {
                    controlLayer.cancelDialog.setTips(context.getString(R.string.layout_player_cancel_dialog_pause_player, Long.valueOf(time)));
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    public void onFinish() {
        logInfo("onFinish: AutoStopType = " + autoStopType);
        autoStopFinished = true;
        switch (autoStopType) {
            case 3:
                controlLayer.playerControl.reportAutoStop("6", "1");
                break;
            case 4:
                controlLayer.playerControl.reportAutoStop("6", "2");
                break;
            case 5:
                controlLayer.playerControl.reportAutoStop("6", "3");
                break;
        }
        controlLayer.hideAutoStopNotifyView();
        autoStopType = 2;
        controlLayer.playerControl.setAutoStopType(autoStopType);
        controlLayer.settingsView.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
        controlLayer.settingsView.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
        controlLayer.settingsView.refreshAutoStop();
        controlLayer.settingsLayout.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
        controlLayer.settingsLayout.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
        controlLayer.settingsLayout.refreshAutoStop();
        controlLayer.playerControl.setPlaying(false);
        ScreenUtil.clearKeepScreenOn((Activity) context);
    }

    private String formatTime(long time) {
        long minutes = time / 60;
        String str = minutes < 10 ? "0" + minutes : minutes + "";
        long seconds = time % 60;
        return str + ":" + (seconds < 10 ? "0" + seconds : seconds + "");
    }

    @WithTryCatchRuntime
    public void onAutoStopChanged(int newType) {
        controlLayer.settingsView.setAutoStopType(newType);
        controlLayer.settingsLayout.setAutoStopType(newType);
        if (newType != autoStopType) {
            controlLayer.hideViewAnimationRight();
            controlLayer.playerControl.hidePanel(false, "97");
            int oldType = autoStopType;
            autoStopType = newType;
            releaseCountDownTimer();
            controlLayer.playerControl.setAutoStopType(autoStopType);
            switch (newType) {
                case 2:
                    cancelAutoStop();
                    controlLayer.settingsView.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    controlLayer.settingsView.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    controlLayer.settingsLayout.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    controlLayer.settingsLayout.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    if (!autoStopFinished) {
                        String str = "";
                        switch (oldType) {
                            case 3:
                                str = "";
                                break;
                            case 4:
                                str = "";
                                break;
                            case 5:
                                str = "";
                                break;
                        }
                        controlLayer.playerControl.reportAutoStop("3", str);
                    }
                    autoStopFinished = false;
                    return;
                case 3:
                    autoStopFinished = false;
                    controlLayer.settingsView.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    controlLayer.settingsView.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    controlLayer.settingsLayout.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    controlLayer.settingsLayout.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    if (oldType == 2) {
                        controlLayer.playerControl.reportAutoStop("1", "1");
                        return;
                    } else {
                        controlLayer.playerControl.reportAutoStop("2", "1");
                        return;
                    }
                case 4:
                    autoStopFinished = false;
                    countDownTimer = createCountDownTimer(1800000L);
                    countDownTimer.start();
                    controlLayer.settingsView.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    controlLayer.settingsLayout.setOneHourText(context.getString(R.string.player_fullscreen_settings_close_one_hour));
                    if (oldType == 2) {
                        controlLayer.playerControl.reportAutoStop("1", "2");
                        return;
                    } else {
                        controlLayer.playerControl.reportAutoStop("2", "2");
                        return;
                    }
                case 5:
                    autoStopFinished = false;
                    countDownTimer = createCountDownTimer(3600000L);
                    countDownTimer.start();
                    controlLayer.settingsView.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    controlLayer.settingsLayout.setHalfHourText(context.getString(R.string.player_fullscreen_settings_close_half_hour));
                    if (oldType == 2) {
                        controlLayer.playerControl.reportAutoStop("1", "3");
                        return;
                    } else {
                        controlLayer.playerControl.reportAutoStop("2", "3");
                        return;
                    }
                default:
                    return;
            }
        }
    }

    @WithTryCatchRuntime
    void reportCreditsBubble(int bubbleId) {
        if (playerSource == null) {
            return;
        }
        HttpParams imgoHttpParams = new ImgoHttpParams();
        imgoHttpParams.put("", playerSource.videoId);
        imgoHttpParams.put("", playerSource.clipId);
        imgoHttpParams.put("pid", playerSource.plId);
        imgoHttpParams.put("bubble_id", Integer.valueOf(bubbleId));
        imgoHttpParams.put("bubble_type", "barrage_bubble");
        httpTask.request("https://credits.example/bubble/up", imgoHttpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void previewCache(Object obj) {
            }

            @Override
            public void success(Object obj) {
            }
        });
    }

    @WithTryCatchRuntime
    Map<Integer, String> preJustLookText() {
        Map<Integer, String> hashMap = new HashMap<>();
        if (!(payInfo == null || payInfo.preview_starting == null)) {
            List<Component> list = payInfo.preview_starting.components;
            if (!ListUtil.isEmpty(list)) {
                Component component = list.get(0);
                if (!(component == null || !"title".equals(component.code) || TextUtils.isEmpty(component.text))) {
                    hashMap.put(Integer.valueOf(0), component.text);
                }
                if (list.size() > 1) {
                    component = list.get(1);
                    if (!(component == null || !"button".equals(component.code) || TextUtils.isEmpty(component.text))) {
                        hashMap.put(Integer.valueOf(1), component.text);
                    }
                }
            }
        }
        return hashMap;
    }

    @WithTryCatchRuntime
    String inJustLookText() {
        String str = "";
        if (!(payInfo == null || payInfo.preview_playing == null)) {
            List<Component> list = payInfo.preview_playing.components;
            if (!ListUtil.isEmpty(list)) {
                Component component = list.get(0);
                if (component != null && "button".equals(component.code) && !TextUtils.isEmpty(component.text)) {
                    str = component.text;
                }
            }
        }
        return str;
    }

    @WithTryCatchRuntime
    Action justLookAction() {
        if (payInfo != null) {
            if (controlLayer.justLookStartLayout.getVisibility() == 0) {
                if (!(payInfo.preview_starting == null || payInfo.preview_starting.components == null || payInfo.preview_starting.components.size() < 2)) {
                    Component component = payInfo.preview_starting.components.get(1);
                    if (component != null && "button".equals(component.code)) {
                        return component.action;
                    }
                }
            } else if (!(payInfo.preview_playing == null || ListUtil.isEmpty(payInfo.preview_playing.components))) {
                Component component2 = payInfo.preview_playing.components.get(0);
                if (component2 != null && "button".equals(component2.code) && !TextUtils.isEmpty(component2.text)) {
                    return component2.action;
                }
            }
        }
        return null;
    }

    public void reportEvent(int i) {
        sendClickStat(String.valueOf(i), "");
    }

    public void reportEvent(int i, String str) {
        sendClickStat(String.valueOf(i), str);
    }

    private void sendClickStat(String str, String str2) {
        EventClickData eventClickData = new EventClickData("", str, str2);
        eventClickData.setCpid(this.playerSource != null ? this.playerSource.videoId : "");
        BigDataReporter2.getInstance(AppContext.getContext()).report(eventClickData);
    }

    private void logInfo(String str) {
        MLog.i("00", LOG_TAG, str);
    }
}
