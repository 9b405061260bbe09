/*
 * Shows the overlay for one playing video (owner, title, tag, activity, counters, a rotating music
 * disc, a progress bar and a scrolling list of voice comments) and a hold-to-record button that
 * records, uploads and posts a new voice comment. A host calls bind with a VideoInfo, a
 * VoiceRecordController and listeners, then bindViews to fill the views and request the first page
 * of comments. reset clears per-video state so the view can be reused, and release stops the
 * animators and the list. Network work goes through VideoInfoPresenter; showVoiceComments,
 * finishLoadMore and the package-private on…Failed methods take results back in. Follow and like
 * change the model and views first, and those failure methods undo the change.
 */
package com.cyvenor.noah.compc_play.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.cyvenor.noah.compc_play.R;
import com.cyvenor.noah.compc_play.login.LoginHelper;
import com.cyvenor.noah.compc_play.util.RecordGuard;
import com.cyvenor.noah.compc_play.util.ShareUrlBuilder;
import com.cyvenor.noah.compc_play.util.VoiceRecorder;
import com.cyvenor.noah.compc_play.util.VoiceUploader;
import com.cyvenor.noah.compc_play.ui.voiceView.ScrollSpeedManager;
import com.cyvenor.noah.compc_play.ui.voiceView.VoiceCommentAdapter;
import com.cyvenor.noah.compc_play.ui.voiceView.VoiceCommentRecyclerView;
import com.cyvenor.noah.compc_play.ui.voiceView.VoiceCommentSupport;
import com.cyvenor.noah.datalib.ActivityModule;
import com.cyvenor.noah.datalib.ShareInfo;
import com.cyvenor.noah.datalib.media.Music;
import com.cyvenor.noah.datalib.media.SysTag;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.media.VoiceInfo;
import com.cyvenor.noah.datalib.media.VoiceInfoList;
import com.cyvenor.noah.datalib.net.BaseNetWorkModule;
import com.cyvenor.noah.datalib.networkpacket.UploadToken;
import com.cyvenor.noah.datalib.person.UpperInfo;
import com.cyvenor.noah.frameworklibrary.permission.PermissionUtils;
import com.cyvenor.noah.imagelib.NoahDrawView;
import com.cyvenor.noah.network.CommentCallback;
import com.cyvenor.noah.network.noahapi.NoahApi;
import com.cyvenor.noah.pro_framework.medium.device.DeviceIdProvider;
import com.cyvenor.noah.pro_framework.medium.router.MediaNavigator;
import com.cyvenor.noah.pro_framework.service.event.EventFactory;
import com.cyvenor.noah.pro_framework.service.report.bussiness.FollowReporter;
import com.cyvenor.noah.pro_framework.service.report.bussiness.like.LikeReporter;
import com.cyvenor.noah.pro_framework.service.upload.CloudUploader;
import com.cyvenor.noah.toolslib.CountFormatter;
import com.cyvenor.noah.toolslib.FileUtil;
import com.cyvenor.noah.toolslib.ScreenUtil;
import com.cyvenor.noah.toolslib.anim.ViewAnimator;
import com.cyvenor.noah.toolslib.logging.Logger2;
import com.cyvenor.noah.toolslib.settings.AppSettings;
import com.cyvenor.noah.toolslib.toast.ToastUtil;
import com.cyvenor.noah.viewlib.loadMoreView.LoadMoreRecycleView;
import com.cyvenor.noah.viewlib.view.VideoLoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Acts as its own click listener for the views it registers and as the like listener of its
 * LikeButton, so both onClick and liked/unLiked tell sources apart by comparing against the stored
 * view fields.
 */
public class VideoInfoLayoutEx extends FrameLayout implements View.OnClickListener, OnLikeListener {
    /**
     * Request code passed with the audio and storage permission request in checkRecordPermission;
     * whoever receives the permission result can match it against this value.
     */
    public static final int RECORD_PERMISSION_REQUEST = 0x111;

    private TextView tagView;
    private TextView suggestionView;
    private TextView activityView;
    private TextView upNameView;
    private TextView titleView;
    private NoahDrawView headIcon;
    private ImageView followIcon;
    private ImageView alreadyFollowIcon;
    /**
     * Public so callers can reach the loading view directly; showLoading and hideLoading wrap its
     * start and stop calls.
     */
    public VideoLoadingView loadingView;
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private LikeButton likeButton;
    private TextView likeCountView;
    private TextView commentsView;
    private TextView shareCountView;
    private ViewGroup recordButton;
    private TextView recordButtonText;
    private ViewGroup voiceCountLayout;
    private TextView voiceCountView;
    private ViewGroup infoLayout;
    private ContentLoadingProgressBar progressBar;
    private TextView followNoticeView;
    private View duetView;

    /**
     * Created once by startRotation and set back to null by release, so a later startRotation
     * builds a new animator.
     */
    private ObjectAnimator rotateAnimator;
    private NoahDrawView musicIcon;
    private View musicIconLayout;
    private View rootView;
    /**
     * Guards startMusicIcon so the disc image is set only once per instance; reset does not clear
     * it.
     */
    private boolean musicIconLoaded = false;

    private VideoInfo videoInfo;
    private VideoInfoPresenter presenter;
    private VideoActionListener interactionListener;
    private VoiceSendListener sendListener;
    /**
     * Cached title width; computed on the first bindStats call and reused, since it depends only
     * on screen width.
     */
    private int titleWidth;
    /**
     * Set from the last loaded page; the load-more listener only asks for another page while this
     * is true.
     */
    private boolean hasMore = false;

    /**
     * One-based page of voice comments last requested; refreshComments puts it back to 1 and the
     * load-more listener raises it by one.
     */
    private int page = 1;

    /**
     * Id returned by VoiceRecorder.startRecord for the current take; later stop, delete and path
     * lookups use it, and it is set to null once the take is sent or discarded.
     */
    private String recordId;
    private VoiceCommentRecyclerView voiceCommentList;
    private VoiceCommentAdapter voiceCommentAdapter;

    /**
     * Set when a follow tap needs a login first; resumeFollow runs the follow once and clears it,
     * and cancelPendingFollow or a like that needs login clears it without following.
     */
    private boolean pendingFollow = false;
    private VoiceRecordController recordController;

    private Animation breathAnimation;

    /**
     * True while the share icon runs its breathing animation, so startShareAnimation does not
     * restart the animation on repeated calls.
     */
    private boolean breathing = false;

    /**
     * Requests the next page only when the last response said more exist; with hasMore false a
     * scroll to the end does nothing and page stays put.
     */
    private LoadMoreRecycleView.OnLoadMoreListener loadMoreListener = new LoadMoreRecycleView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (hasMore) {
                page++;
                loadComments();
            }
        }
    };

    /**
     * Drives hold-to-record: DOWN starts a take, MOVE tracks how far the finger has risen, UP or
     * CANCEL ends the take and either discards it or sends it. Every branch returns true so the
     * button keeps receiving the whole gesture.
     */
    private OnTouchListener recordTouchListener = new OnTouchListener() {
        // Raw screen Y of the finger at DOWN; the slide-up distance is touchStartY minus currentY,
        // so upward movement gives a positive value.
        float touchStartY;
        float currentY;
        boolean recording = false;
        // Event time of the last accepted DOWN; used to reject a new take started too soon after
        // the previous one.
        long lastRecordTime = 0;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each guard returns before any state changes, so a rejected press leaves the
                    // button idle; a failed permission check also triggers the permission request,
                    // and the user must press again once it is granted.
                    if (RecordGuard.isBusy(getContext())) {
                        return true;
                    }
                    if (!checkRecordPermission()) {
                        return true;
                    }
                    if (!VoiceRecorder.getInstance().isPrepared()) {
                        return true;
                    }
                    // Example: last accepted DOWN at 10000 ms and a new DOWN at 11200 ms gives
                    // 1200 < 1500, so the press is refused with a toast and lastRecordTime stays
                    // 10000, meaning the next attempt is still measured from the first press.
                    if (event.getEventTime() - lastRecordTime < 1500) {
                        recording = false;
                        ToastUtil.show(getResources().getString(R.string.record_faile));
                        return true;
                    }
                    lastRecordTime = event.getEventTime();
                    recording = true;
                    // Posts event 1044 on the default EventBus when a take begins; 1045 is posted
                    // on release.
                    org.greenrobot.eventbus.EventBus.getDefault()
                            .post(EventFactory.create(1044, null));
                    // Switches the button to its recording look: orange background, no icon and
                    // the finish prompt; the UP branch restores the normal look.
                    recordButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_noah_record_button_orange));
                    recordButtonText.setCompoundDrawables(null, null, null, null);
                    recordButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.common_yellow));
                    recordButtonText.setText(getResources().getString(R.string.finish_record_tip));
                    touchStartY = event.getRawY();
                    currentY = touchStartY;
                    // The list adapter may not exist yet if bindViews has not run, and pausePlay
                    // needs it; this stops any playing comment so it is not captured in the
                    // recording.
                    if (voiceCommentAdapter == null) {
                        initVoiceList();
                    }
                    voiceCommentAdapter.pausePlay();
                    if (recordController != null) {
                        recordController.onRecordStart();
                        recordController.setInfoAlpha(0.0F);
                    }
                    // Recording starts last, after the UI and list are prepared; the returned id
                    // is what stopRecord and deleteRecord take later.
                    recordId = VoiceRecorder.getInstance().startRecord();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The release event and the normal button look are applied before any outcome
                    // check, so they happen even when no take was running.
                    org.greenrobot.eventbus.EventBus.getDefault()
                            .post(EventFactory.create(1045, null));
                    recordButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_noah_record_button));
                    Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_noah_record);
                    // setCompoundDrawables uses the drawable's own bounds, so without setting them
                    // here the icon would have zero size and not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    recordButtonText.setCompoundDrawables(drawable, null, null, null);
                    recordButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.common_white));
                    recordButtonText.setText(getResources().getString(R.string.start_recorde));

                    //check finger status and result record
                    if (recordController != null) {
                        recordController.setInfoAlpha(1.0F);
                    }
                    // Covers releases after a refused DOWN; the tag is reset so a cancelRecord
                    // call on an idle button leaves no stale flag.
                    if (!VoiceRecorder.getInstance().isRecording()) {
                        Logger2.d("touch cancleRecord");
                        recordButton.setTag(false);
                        if (recordController != null) {
                            recordController.hideRecordTip();
                        }
                        return true;
                    }
                    // Sliding more than 200 raw pixels upward discards the take. A Boolean true
                    // tag, set by cancelRecord(), skips this discard, so a programmatic release
                    // goes through the normal stop-and-send path. currentY starts at the DOWN
                    // position and only changes during MOVE while recording.
                    if (touchStartY - currentY > 200 && (!(recordButton.getTag() instanceof
                            Boolean) || !((Boolean) recordButton.getTag())) && recordController != null) {
                        recordController.hideRecordTip();
                        VoiceRecorder.getInstance().deleteRecord(recordId);
                        recordId = null;
                        return true;
                    }
                    // From here the take is stopped and kept or dropped by length, and the cancel
                    // flag is cleared for the next gesture.
                    recordButton.setTag(false);
                    long duration = VoiceRecorder.getInstance()
                            .stopRecord(recordId);
                    // Example: 600 ms is under 1000 and over 100, so the too-short tip shows; 80
                    // ms counts as an accidental tap and only hides the tip. In both cases the
                    // take is deleted.
                    if (duration < 1000L) {
                        if (duration > 100L) {
                            if (recordController != null) {
                                recordController.showTooShortTip();
                            }
                        } else {
                            if (recordController != null) {
                                recordController.hideRecordTip();
                            }
                        }
                        VoiceRecorder.getInstance().deleteRecord(recordId);
                        recordId = null;
                        return true;
                    }
                    if (recordController != null) {
                        recordController.hideRecordTip();
                    }
                    // Sends only when a record id exists and the device id provider is available;
                    // otherwise the take is deleted and a failure toast shown.
                    if (!TextUtils.isEmpty(recordId) && DeviceIdProvider
                            .getInstance()
                            .isAvailable()) {
                        String filePath = VoiceRecorder.getInstance().getRecordPath(recordId);
                        String data = VoiceRecorder.getInstance().convert(filePath, "base64");
                        // Whole seconds, truncated: 2500 ms becomes 2; createVoiceInfo caps the
                        // stored value at 60.
                        int d = (int) (duration / 1000L);
                        // createVoiceInfo inserts the comment into the list at once, before
                        // upload, so the user sees it while it is still being sent.
                        VoiceInfo voiceInfo = createVoiceInfo(data, d);
                        FollowReporter.reportVoiceComment(videoInfo.getVid(), videoInfo.getRdata());
                        // The converted data string is passed as the upload source; the same value
                        // is kept on the VoiceInfo as its local path, which retryUpload reuses.
                        uploadVoice(voiceInfo, data);
                        recordId = null;
                    } else {
                        VoiceRecorder.getInstance().deleteRecord(recordId);
                        ToastUtil.show(getResources().getString(R.string.record_faile));
                    }
                    return true;
                // Moves are ignored unless a take is running; otherwise currentY is updated and
                // the tip switches to cancel once the finger is more than 200 raw pixels above the
                // start point.
                case MotionEvent.ACTION_MOVE:
                    if (!VoiceRecorder.getInstance().isRecording()) {
                        return true;
                    }
                    currentY = event.getRawY();
                    if (recordController != null) {
                        if (touchStartY - currentY > 200) {
                            recordController.showCancelTip();
                        } else {
                            recordController.showRecordingTip();
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    };

    public VideoInfoLayoutEx(Context context) {
        super(context);
        init(context);
    }

    public VideoInfoLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoInfoLayoutEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The presenter is created before inflation, so it exists before any bind call.
     */
    private void init(Context context) {
        presenter = new VideoInfoPresenter(this);
        // Inflating with this as parent attaches the layout as a child of this FrameLayout and
        // returns this, so setView searches this view's own tree.
        rootView = View.inflate(context, R.layout.layout_noah_video_info, this);
        setView(rootView);
    }

    private void setView(View rootView) {
        tagView = rootView.findViewById(R.id.play_well_choise);
        activityView = rootView.findViewById(R.id.play_activity);
        suggestionView = rootView.findViewById(R.id.play_recommend_reason);
        upNameView = rootView.findViewById(R.id.play_up_name);
        titleView = rootView.findViewById(R.id.play_video_title);
        musicIconLayout = rootView.findViewById(R.id.play_music_icon_layout);
        progressBar = rootView.findViewById(R.id.play_progress);
        headIcon = rootView.findViewById(R.id.play_head_icon);
        followIcon = rootView.findViewById(R.id.play_follow_icon);
        alreadyFollowIcon = rootView.findViewById(R.id.play_already_follow_icon);
        likeButton = rootView.findViewById(R.id.video_like_button);
        likeCountView = rootView.findViewById(R.id.play_like_tv);
        commentsView = rootView.findViewById(R.id.play_comments_tv);
        shareLayout = rootView.findViewById(R.id.share_layout);
        shareIcon = rootView.findViewById(R.id.share_icon);
        shareCountView = rootView.findViewById(R.id.play_share_tv);
        duetView = rootView.findViewById(R.id.dual_cap);
        recordButton = rootView.findViewById(R.id.record_bt);
        recordButtonText = rootView.findViewById(R.id.record_bt_txt);
        voiceCommentList = rootView.findViewById(R.id.voice_comment_list);
        voiceCountLayout = rootView.findViewById(R.id.voice_comment_count_layout);
        voiceCountView = rootView.findViewById(R.id.voice_comment_count);
        infoLayout = rootView.findViewById(R.id.info_layout);

        musicIcon = rootView.findViewById(R.id.play_music_icon);
        // Only the record, like, duet and music listeners are set here; the comment, share,
        // avatar, follow and activity listeners are attached by the bind methods.
        recordButton.setOnTouchListener(recordTouchListener);
        likeButton.setOnLikeListener(this);
        duetView.setOnClickListener(this);
        musicIconLayout.setOnClickListener(this);
        followNoticeView = rootView.findViewById(R.id.tv_notice_follow);

        loadingView = rootView.findViewById(R.id.video_loading_view);
    }

    /**
     * Both progress setters skip quietly when the layout has no progress view.
     */
    public void setMaxDuration(int maxDuration) {
        if (progressBar != null) {
            progressBar.setMax(maxDuration);
        }
    }

    public void setCurrentDuration(int duration) {
        if (progressBar != null) {
            progressBar.setProgress(duration);
        }
    }

    /**
     * Stores the video and its collaborators but touches no views except the progress bar;
     * bindViews does the view work afterwards and needs a non-null video.
     */
    public void bind(VoiceRecordController recordController, VideoInfo videoInfo,
                     VideoActionListener listener,
                     VoiceSendListener sendListener) {
        // Example: bound to vid "a" and called again with "a", nothing changes and the old
        // controller and listeners stay; called with "b", all are replaced and progress goes back
        // to 0. A null video clears the field and returns, keeping the old listeners.
        if (this.videoInfo == null || videoInfo == null || !TextUtils.equals(this.videoInfo.getVid(), videoInfo.getVid())) {
            this.videoInfo = videoInfo;
            if (this.videoInfo == null) {
                return;
            }
            this.recordController = recordController;
            this.interactionListener = listener;
            this.sendListener = sendListener;
            setCurrentDuration(0);
        }
    }

    /**
     * initVoiceList must run before refreshComments, which only loads when an adapter exists; the
     * owner and stat views need a non-null videoInfo.
     */
    public void bindViews() {
        bindTag();
        bindSuggestion();
        bindActivity();
        bindOwner();
        startMusicIcon();
        bindStats();
        startRotation();
        initVoiceList();
        refreshComments();
        showLoading();
    }

    /**
     * Runs its setup only when voice comments are enabled and only the first time, detected by the
     * list still having no layout manager; later calls leave the adapter and scroll state alone.
     */
    private void initVoiceList() {
        if (VoiceCommentSupport.isEnabled()) {
            if (voiceCommentList.getLayoutManager() == null) {
                voiceCommentList.setLayoutManager(new ScrollSpeedManager(getContext()));
                voiceCommentList.setAdapter(voiceCommentAdapter = new VoiceCommentAdapter(getContext()));
                voiceCommentList.resetScroll();
                voiceCommentList.setOnLoadMoreListener(loadMoreListener);
                ViewGroup.LayoutParams params = recordButton.getLayoutParams();
                // Example: on a 1080 pixel wide screen the record button is set to (int)(0.618 *
                // 1080) = 667 pixels.
                params.width = (int) (0.618 * ScreenUtil.getScreenWidth(getContext()));
                recordButton.setLayoutParams(params);
            }
        }
    }

    /**
     * Does nothing when voice comments are disabled; otherwise asks the presenter for the page now
     * held in page.
     */
    private void loadComments() {
        if (VoiceCommentSupport.isEnabled()) {
            presenter.loadVoiceComments(videoInfo.getVid(), page);
        }
    }

    /**
     * Applies one page of voice comments; assumes initVoiceList has created the adapter, which
     * holds whenever loadComments issued the request.
     */
    public void showVoiceComments(VoiceInfoList data) {
        if (data != null) {
            hasMore = data.isMore();
            if (data.getVoiceComments() != null && data.getVoiceComments()
                    .size() > 0) {
                // Only for the first non-empty page: optionally marks its first comment unread,
                // starts auto-scrolling and shows the list. Later pages are just appended.
                if (voiceCommentAdapter.isEmpty()) {
                    if (AppSettings.isVoiceUnreadEnabled()) {
                        data.getVoiceComments()
                                .get(0)
                                .setRead(false);
                    }
                    voiceCommentList.startScroll();
                    voiceCommentList.setVisibility(VISIBLE);
                }
            }
            // The Integer tag holds the raw total so createVoiceInfo can add one to it; the text
            // shows the formatted total. A count of 0 hides the counter.
            if (data.getCount() > 0) {
                voiceCountLayout.setVisibility(VISIBLE);
                voiceCountView.setText(CountFormatter.format(String.valueOf(data.getCount())));
                voiceCountView.setTag(data.getCount());
            } else {
                voiceCountLayout.setVisibility(GONE);
            }

            List<VoiceInfo> voiceInfoList = data.getVoiceComments();
            if (voiceInfoList != null) {
                // Links each comment back to the current video before it reaches the adapter.
                for (VoiceInfo voiceInfo : voiceInfoList) {
                    voiceInfo.setVideoInfo(videoInfo);
                }
            }
            // Called even when the list is null or empty, so the adapter receives every response
            // as it came.
            voiceCommentAdapter.addData(data.getVoiceComments());
        }
    }

    /**
     * An empty or null suggestion hides the view instead of leaving blank space.
     */
    private void bindSuggestion() {
        String suggestion = videoInfo.getSuggestion();
        if (TextUtils.isEmpty(suggestion)) {
            suggestionView.setVisibility(GONE);
        } else {
            suggestionView.setVisibility(VISIBLE);
            suggestionView.setText(suggestion);
        }
    }

    /**
     * Also sets the comment and share click listeners, so those taps only work after bindViews.
     */
    private void bindStats() {
        if (videoInfo.isAllowDuet()) {
            duetView.setVisibility(VISIBLE);
        } else {
            duetView.setVisibility(GONE);
        }

        // Example: screen width 720 gives (int)(0.618 * 720) = 444 pixels; the value is cached and
        // reused for later videos.
        if (titleWidth <= 0) {
            titleWidth = (int) (0.618 * ScreenUtil.getScreenWidth(getContext()));
        }
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        params.width = titleWidth;
        titleView.setLayoutParams(params);
        titleView.setText(videoInfo.getTitle());
        likeButton.setLiked(videoInfo.isLiked());
        // CountFormatter takes both the number and the server's count string; like, unlike and the
        // failure handlers use the same call so the label follows the local count.
        likeCountView.setText(CountFormatter.format(videoInfo.getLikeCount(), videoInfo.getLikeCountStr()));
        commentsView.setText(videoInfo.getCommentCountStr());
        shareCountView.setText(videoInfo.getShareCountStr());
        commentsView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    /**
     * With no owner nothing here runs, so the name, avatar and follow icon keep whatever the
     * previous video left.
     */
    private void bindOwner() {
        UpperInfo upper = videoInfo.getOwner();
        if (upper != null) {
            // A deleted video keeps the old avatar and gets no avatar click listener, and its
            // follow icon is hidden and not clickable.
            if (!videoInfo.isDeleted()) {
                headIcon.setNetImage(upper.getAvatarString());
                headIcon.setOnClickListener(this);
            }
            upNameView.setText("@" + upper.getNickName());
            if (!videoInfo.isDeleted()) {
                if (upper.isFollowed()) {
                    followIcon.setVisibility(INVISIBLE);
                    followIcon.setClickable(false);
                } else {
                    followIcon.setVisibility(VISIBLE);
                    followIcon.setClickable(true);
                }
            } else {
                followIcon.setVisibility(INVISIBLE);
                followIcon.setClickable(false);
            }
            // The listener is always attached; setClickable(false) is what turns follow off when
            // the owner is already followed or the video is deleted.
            followIcon.setOnClickListener(this);
        }
    }

    private void bindActivity() {
        ActivityModule module = videoInfo.getActivityModule();
        if (module != null) {
            if (!TextUtils.isEmpty(module.getName())) {
                activityView.setVisibility(VISIBLE);
                activityView.setText(module.getName());
            } else {
                activityView.setVisibility(GONE);
            }
        } else {
            activityView.setVisibility(GONE);
        }
        activityView.setOnClickListener(this);
    }

    /**
     * Only the first system tag is shown; a null list, empty list or null first entry hides the
     * tag view.
     */
    private void bindTag() {
        List<SysTag> sysTags = videoInfo.getSysTag();
        if (sysTags != null && !sysTags.isEmpty()) {
            SysTag sysTag = sysTags.get(0);
            if (sysTag != null) {
                tagView.setVisibility(VISIBLE);
                tagView.setText(sysTag.getTagName());
                // Type 1 gets the drawable background; every other type gets a flat gray colour.
                if (sysTag.getType() == 1) {
                    tagView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable
                            .shape_noah_staggered_first_publish));
                } else {
                    tagView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.comment_gray_white));
                }
            } else {
                tagView.setVisibility(GONE);
            }
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * Loads the disc image once per instance, guarded by musicIconLoaded.
     */
    private void startMusicIcon() {
        if (!musicIconLoaded && musicIcon != null) {
            musicIconLoaded = true;
            musicIcon.setLocalImage(getContext()
                    .getPackageName(), R.mipmap.ic_noah_video_music);
        }
    }

    /**
     * Returns early while an animator exists, so repeated bindViews calls never stack rotations;
     * release nulls the field to allow a restart.
     */
    private void startRotation() {
        if (rotateAnimator != null) {
            return;
        }
        // 3600 degrees over 50000 ms is ten turns, one every 5 s at constant speed; as 3600 is a
        // multiple of 360, the jump back to 0 on restart cannot be seen.
        rotateAnimator = ObjectAnimator.ofFloat(musicIconLayout, "rotation", 0f, 3600.0f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(50000);
        rotateAnimator.start();
    }

    /**
     * The first chain handles activity, avatar and follow; the second handles comments, share,
     * music and duet. Each view matches only one branch, so at most one action runs.
     */
    @Override
    public void onClick(View v) {
        if (v == activityView) {
            MediaNavigator.openActivity(videoInfo.getActivityModule()
                    .getAid());
        } else if (v == headIcon) {
            if (videoInfo.isDeleted()) {
                return;
            }
            if (interactionListener != null) {
                interactionListener.onAvatarClick(videoInfo);
            }
        } else if (v == followIcon) {
            // Without a login the follow is deferred: pendingFollow is set and resumeFollow
            // performs it later.
            if (!LoginHelper.getInstance().isLogin()) {
                pendingFollow = true;
                LoginHelper.getInstance().login();
            } else {
                followOwner();
            }
        }

        if (v == commentsView) { // 评论窗
            // The shake plays before the checks, so even a refused tap gets visual feedback.
            YoYo.with(Techniques.Shake)
                    .duration(200)
                    .playOn(commentsView);
            if (videoInfo.isDeleted()) {
                ToastUtil.show(getContext().getString(R.string.noah_video_deleted));
                return;
            }

            if (!videoInfo.isAllowComment()) {
                ToastUtil.show(getContext()
                        .getString(R.string.noah_video_comment_forbid));
                return;
            }
            if (interactionListener != null) {
                interactionListener.onCommentClick(videoInfo, false, null);
            }
        } else if (v == shareLayout) { // 分享
            YoYo.with(Techniques.Shake)
                    .duration(200)
                    .playOn(shareLayout);
            if (videoInfo.isDeleted()) {
                ToastUtil.show(getContext().getString(R.string.noah_video_deleted));
                return;
            }
            if (interactionListener != null) {
                ShareInfo shareInfo = videoInfo.getShareInfo();
                // Sharing needs both share info and a play URL; without either the tap does
                // nothing beyond the shake.
                if (null == shareInfo || TextUtils.isEmpty(videoInfo.getUrl())) {
                    return;
                }

                ShareUrlBuilder builder = new ShareUrlBuilder();
                // The built URL replaces the share URL on the video's own ShareInfo, which is then
                // filled with the video and play URL and handed to the listener.
                String url = builder.build(getContext(), shareInfo.getShareUrl(), videoInfo.getVid());
                shareInfo.setShareUrl(url);

                shareInfo.setVideoInfo(videoInfo);
                shareInfo.setVideoPlayUrl(videoInfo.getUrl());
                interactionListener.onShareClick(shareInfo);
            }
        } else if (v.getId() == R.id.play_music_icon_layout) {
            Music music = videoInfo.getMusic();
            // A missing music object or empty music id shows a toast instead of opening the music
            // page.
            if (music == null || TextUtils.isEmpty(music.getMid())) {
                ToastUtil.show(getContext().getString(R.string.noah_tip_empty_music));
                return;
            }
            MediaNavigator.openMusic(videoInfo.getMusic()
                    .getMid());
        } else if (v == duetView) {
            openDuet();
        }
    }

    /**
     * Uses the duet source video id when set, falling back to this video's id; with neither,
     * nothing opens.
     */
    private void openDuet() {
        if (videoInfo == null) {
            return;
        }

        String vid = videoInfo.getDuetVideoId();
        if (TextUtils.isEmpty(vid)) {
            vid = videoInfo.getVid();
        }
        if (!TextUtils.isEmpty(vid)) {
            MediaNavigator.openDuet(vid, null);
        }
    }

    /**
     * Performs a follow deferred by a login prompt, at most once, and clears the flag whether or
     * not one was pending.
     */
    public void resumeFollow() {
        if (pendingFollow) {
            followOwner();
        }
        pendingFollow = false;
    }

    /**
     * Optimistic: reports the follow, switches the icons and marks the owner followed before the
     * request; onFollowFailed undoes the icon and model change.
     */
    private void followOwner() {
        FollowReporter.reportFollow(videoInfo.getVid(), videoInfo.getRdata(), videoInfo.getOwner().getUuid());
        ViewAnimator.animateIn(followIcon, alreadyFollowIcon);
        followIcon.setClickable(false);

        videoInfo.getOwner()
                .setFollowed(true);

        presenter.follow(videoInfo.getOwner()
                .getUuid());
    }

    /**
     * Drops a deferred follow, so a later resumeFollow does nothing.
     */
    public void cancelPendingFollow() {
        pendingFollow = false;
    }

    /**
     * Stops the share animation, cancels and discards the rotation animator, and destroys the
     * comment list; unlike reset it does not clear comment data or cancel the presenter.
     */
    public void release() {
        stopShareAnimation();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (voiceCommentList != null) {
            voiceCommentList.destroy();
        }
    }

    /**
     * Hides the follow icon and makes it unclickable, so a tap cannot start a follow while hidden.
     */
    public void hideFollow() {
        if (followIcon != null) {
            followIcon.setClickable(false);
            followIcon.setVisibility(INVISIBLE);
        }
    }

    public void showFollow() {
        if (followIcon != null) {
            // Alpha is reset to 1 because the icon may have been faded by a follow animation.
            followIcon.setAlpha(1.0f);
            followIcon.setClickable(true);
            followIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Called by the LikeButton after the user likes; for a deleted video the button is turned back
     * off and no request is made.
     */
    @Override
    public void liked(LikeButton LikeButton) {
        if (videoInfo != null) {
            if (videoInfo.isDeleted()) {
                ToastUtil.show(getContext().getString(R.string.noah_video_deleted));
                likeButton.setLiked(false);
                return;
            }
            LikeReporter.getInstance()
                    .reportLike();
            like(videoInfo);
        }
    }

    /**
     * With no login the button is turned back off and login starts, and any deferred follow is
     * dropped. Otherwise the owner's uuid is used, falling back to the owner id field.
     */
    public void like(VideoInfo videoInfo) {
        if (!LoginHelper.getInstance().isLogin()) {
            pendingFollow = false;
            likeButton.setLiked(false);
            LoginHelper.getInstance().login();
            return;
        }
        String authorId = videoInfo.getOwner()
                .getUuid();
        if (TextUtils.isEmpty(authorId)) {
            authorId = videoInfo.getOwnerId();
        }
        String vId = videoInfo.getVid();
        // Without an author or video id the like is not applied locally or sent, although the
        // button already shows liked.
        if (TextUtils.isEmpty(authorId) || TextUtils.isEmpty(vId)) {
            return;
        }
        // Optimistic update on the bound video: example count 41 becomes 42 and the label updates
        // before the request; onLikeFailed brings it back to 41.
        this.videoInfo.setLiked(true);
        this.videoInfo.setLikeCount(this.videoInfo.getLikeCount() + 1);
        likeCountView.setText(CountFormatter.format(this.videoInfo.getLikeCount(), this.videoInfo.getLikeCountStr()));

        presenter.like(vId, authorId);
        // The follow notice shows at most once: only when it has neither been shown nor closed,
        // and it is marked shown right away.
        boolean isFirstEntry = AppSettings.isFollowNoticeShown();
        boolean isFollowed = AppSettings.isFollowNoticeClosed();
        if (!isFirstEntry && !isFollowed) {
            AppSettings.setFollowNoticeShown();
            followNoticeView.setVisibility(VISIBLE);
            followNoticeView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .start();
            // Hides the notice 3000 ms after it appears.
            followNoticeView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    followNoticeView.setVisibility(GONE);
                }
            }, 3000);
        }
    }

    /**
     * Called by the LikeButton after the user unlikes; for a deleted video it still runs unlike
     * but skips the unlike report.
     */
    @Override
    public void unLiked(LikeButton LikeButton) {
        if (videoInfo != null) {
            if (videoInfo.isDeleted()) {
                ToastUtil.show(getContext().getString(R.string.noah_video_deleted));
                likeButton.setLiked(false);
                unlike(videoInfo);
                return;
            }
            LikeReporter.getInstance()
                    .reportUnlike();
            unlike(videoInfo);
        }
    }

    /**
     * Unlike the like path there is no fallback to the owner id, so an owner without a uuid makes
     * this return with no change.
     */
    public void unlike(VideoInfo videoInfo) {
        final String authorId = videoInfo.getOwner()
                .getUuid();
        final String vId = videoInfo.getVid();
        if (TextUtils.isEmpty(authorId) || TextUtils.isEmpty(vId)) {
            return;
        }

        this.videoInfo.setLiked(false);
        // Example: 42 becomes 41 locally; onUnlikeFailed restores 42 and the liked state.
        this.videoInfo.setLikeCount(this.videoInfo.getLikeCount() - 1);
        likeCountView.setText(CountFormatter.format(this.videoInfo.getLikeCount(), this.videoInfo.getLikeCountStr()));

        presenter.unlike(vId, authorId);
    }

    /**
     * Runs the button's own click handling, as a tap would, so the like listener path is followed.
     */
    public void performLikeClick() {
        if (likeButton != null) {
            likeButton.callOnClick();
        }
    }

    /**
     * Reverses followOwner: restores the follow icon, makes it clickable again and marks the owner
     * not followed.
     */
    void onFollowFailed() {
        if (videoInfo == null) {
            return;
        }

        ViewAnimator.animateOut(followIcon, alreadyFollowIcon);
        followIcon.setClickable(true);

        videoInfo.getOwner()
                .setFollowed(false);
    }

    /**
     * Reverses an optimistic like by turning the button off and taking one from the count.
     */
    void onLikeFailed() {
        likeButton.setLiked(false);
        videoInfo.setLiked(false);
        videoInfo.setLikeCount(videoInfo.getLikeCount() - 1);
        likeCountView.setText(CountFormatter.format(videoInfo.getLikeCount(), videoInfo.getLikeCountStr()));
    }

    /**
     * Reverses an optimistic unlike by turning the button on and adding one to the count.
     */
    void onUnlikeFailed() {
        likeButton.setLiked(true);
        videoInfo.setLiked(true);
        videoInfo.setLikeCount(videoInfo.getLikeCount() + 1);
        likeCountView.setText(CountFormatter.format(videoInfo.getLikeCount(), videoInfo.getLikeCountStr()));
    }

    /**
     * Passes the text and size flag to the send listener from bind; with no listener the call is
     * dropped.
     */
    public void notifySend(String text, boolean large) {
        if (sendListener != null) {
            sendListener.send(text, large);
        }
    }

    /**
     * Swaps in the alternate share icon and starts the breathing animation only if not already
     * running.
     */
    public void startShareAnimation() {
        if (!breathing) {
            shareIcon.setImageResource(R.mipmap.ic_noah_videoclips_wechat_share);
            breathAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.noah_scale_huxi);
            shareIcon.startAnimation(breathAnimation);
            breathing = true;
        }
    }

    /**
     * Only acts once an animation has been created; it then clears it, resets the flag and
     * restores the normal share icon.
     */
    public void stopShareAnimation() {
        if (breathAnimation != null) {
            shareIcon.clearAnimation();
            breathing = false;
            shareIcon.setImageResource(R.mipmap.ic_noah_share);
        }
    }

    public void showLoading() {
        loadingView.startLoading();
    }

    public void hideLoading() {
        loadingView.stopLoading();
    }

    /**
     * Needs a non-null record controller and its activity; without an activity it returns false
     * and no request is shown.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkRecordPermission() {

        if (recordController.getActivity() == null) {
            return false;
        }

        if (PermissionUtils.hasPermission(recordController.getActivity(), Manifest.permission.RECORD_AUDIO)
                && PermissionUtils.hasPermission(recordController.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true;
        } else {
            // When either permission is missing both are requested together and false is returned,
            // so the current press does not record.
            recordController.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, RECORD_PERMISSION_REQUEST);
            return false;
        }
    }

    /**
     * Builds the local entry for a new recording and inserts it into the list; returns null when
     * the list has no ScrollSpeedManager, meaning initVoiceList never set it up.
     */
    private VoiceInfo createVoiceInfo(String localPath, int duration) {

        if (voiceCommentList == null || !(voiceCommentList.getLayoutManager() instanceof
                ScrollSpeedManager)) {
            return null;
        }

        ScrollSpeedManager manager = (ScrollSpeedManager) voiceCommentList.getLayoutManager();
        VoiceInfo voiceInfo = new VoiceInfo();
        int position = manager.findFirstVisibleItemPosition();
        voiceInfo.setAvatarString(DeviceIdProvider.getInstance().getAvatarString());
        voiceInfo.setVideoInfo(videoInfo);
        // Seconds are capped at 60: a 75 second take is stored as "60", a 2 second take as "2".
        voiceInfo.setDuration(String.valueOf(duration > 60 ? 60 : duration));
        // Starts with an empty URL and type 1; the upload callbacks later set the URL and change
        // type to 0 on success or 2 on failure.
        voiceInfo.setVioceUrl("");
        voiceInfo.setLocalPath(localPath);
        voiceInfo.setType(1);
        // Inserts just after the first visible item: first visible position 3 puts it at 4, and an
        // empty list, where the position is negative, puts it at 0.
        voiceCommentAdapter.insertData(position < 0 ? 0 : position + 1, voiceInfo);
        voiceCommentList.startScroll();

        if (voiceCommentList.getVisibility() != VISIBLE) {
            ViewAnimator.animateIn(voiceCommentList, this);
        }

        // Adds one to the total kept in the tag by showVoiceComments; with no Integer tag, for
        // example after reset, the counter starts at 1.
        if (voiceCountView.getTag() instanceof Integer) {
            int count = (int) voiceCountView.getTag();

            count += 1;
            voiceCountView.setText(CountFormatter.format(String.valueOf(count)));
            voiceCountView.setTag(count);
        } else {
            voiceCountView.setText("1");
            voiceCountView.setTag(1);
        }

        if (voiceCountLayout.getVisibility() != VISIBLE) {
            ViewAnimator.animateIn(voiceCountLayout, this);
        }

        // Posts event 1048 on the default EventBus after the entry is inserted.
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(EventFactory.create(1048, null));
        return voiceInfo;
    }

    /**
     * First gets an upload token, then initialises the cloud uploader with its credentials and
     * uploads; a token failure sets the entry's type to 2 and refreshes the list so the entry
     * shows as failed.
     */
    private void uploadVoice(VoiceInfo voiceInfo, String filePath) {
        VoiceUploader.getInstance()
                .requestToken(new VoiceUploader.VoiceUploadListener() {
                    @Override
                    public void onTokenReady(UploadToken tokenInfo, String path) {

                        Context context = getContext();
                        CloudUploader.getInstance(context)
                                .init(tokenInfo.getEndpoint(), tokenInfo.getAccessKeyId(), tokenInfo.getAccessKeySecret(),
                                        tokenInfo.getSecurityToken(), tokenInfo.getBucket());
                        // Object key is the current date as yyyyMMdd, a slash, a random UUID and
                        // the source's extension, so each upload gets a distinct key.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
                                Locale.getDefault());
                        String date = dateFormat.format(new Date());
                        String uuid = UUID.randomUUID()
                                .toString();
                        String type = FileUtil.getExtension(filePath);
                        CloudUploader.getInstance(context)
                                .upload(path, date + "/" + uuid + type, filePath, new
                                        VoiceUploadCallback(voiceInfo));
                    }

                    @Override
                    public void onTokenFailed() {
                        voiceInfo.setType(2);
                        voiceCommentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Only shows the info layout, without animation; the counterpart hideInfoLayout animates it
     * out.
     */
    private void showInfoLayout() {
        if (infoLayout != null && infoLayout.getVisibility() != VISIBLE) {
            infoLayout.setVisibility(VISIBLE);
        }
    }

    public void hideInfoLayout() {
        if (infoLayout != null) {
            ViewAnimator.animateOut(infoLayout, this);
        }
    }

    /**
     * Ends a running take from code by marking the button with a true tag and sending a synthetic
     * ACTION_UP; the tag makes the release skip the slide-up discard, so the take is stopped and
     * sent as on a normal release.
     */
    public void cancelRecord() {
        if (recordButton != null) {
            recordButton.setTag(true);
            long time = System.currentTimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 1f,
                    1f, 0);
            recordButton.dispatchTouchEvent(motionEvent);
            motionEvent.recycle();
        }
    }

    /**
     * Re-runs the upload for an entry that has a stored local path; entries without one are
     * ignored.
     */
    public void retryUpload(VoiceInfo voiceInfo) {
        if (!TextUtils.isEmpty(voiceInfo.getLocalPath())) {
            uploadVoice(voiceInfo, voiceInfo.getLocalPath());
        }
    }

    /**
     * Prepares the view for another video: cancels pending presenter work, clears the comment list
     * and count tag, shows the info layout again and restores the default avatar. The music
     * animator and cached title width are kept.
     */
    public void reset() {
        stopShareAnimation();
        hideLoading();
        if (presenter != null) {
            presenter.cancel();
        }

        showInfoLayout();
        if (voiceCountLayout != null) {
            voiceCountLayout.setVisibility(GONE);
            voiceCountView.setTag(null);
        }
        if (voiceCommentList != null) {
            voiceCommentList.stopScroll();
            voiceCommentList.resetScroll();
            if (voiceCommentAdapter != null) {
                voiceCommentAdapter.clear();
            }
        }
        if (headIcon != null) {
            headIcon.setLocalImage(getContext()
                    .getPackageName(), R.mipmap.ic_noah_head_default);
        }
    }

    public void stopVoiceScroll() {
        if (voiceCommentList != null) {
            voiceCommentList.stopScroll();
        }
    }

    /**
     * Reloads from page 1 only when the adapter exists and is empty, so calling it on a list that
     * already has comments does nothing.
     */
    public void refreshComments() {
        if (voiceCommentAdapter != null && voiceCommentAdapter.isEmpty()) {
            page = 1;
            hasMore = false;
            loadComments();
        }
    }

    /**
     * Ends the list's loading-more state; with no list view it does nothing.
     */
    public void finishLoadMore() {
        if (voiceCommentList != null) {
            voiceCommentList.setLoading(false);
        }
    }

    /**
     * Carries one VoiceInfo through the cloud upload so each result updates the entry it belongs
     * to.
     */
    private class VoiceUploadCallback implements CloudUploader.CloudUploadListener {
        private VoiceInfo voiceInfo;

        VoiceUploadCallback(VoiceInfo voiceInfo) {
            this.voiceInfo = voiceInfo;
        }

        /**
         * Clears the cached token so the next attempt, for example from retryUpload, requests a
         * new one, and marks the entry failed with type 2.
         */
        @Override
        public void onFailure() {
            VoiceUploader.getInstance()
                    .clearToken();
            voiceInfo.setType(2);
            voiceCommentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSuccess(String url) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            voiceInfo.setVioceUrl(url);
            VoiceCommentNetCallback callback = new VoiceCommentNetCallback();
            // The VoiceInfo is attached as the callback's extra so the response handlers know
            // which entry to update.
            callback.setExtra(voiceInfo);
            NoahApi.getCommentService()
                    .sendVoiceComment(voiceInfo, callback);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(long hasUpload, long total) {
        }
    }

    /**
     * Receives text and a size flag from notifySend.
     */
    public interface VoiceSendListener {
        void send(String text, boolean large);
    }

    /**
     * Handles the server response to a voice comment post, reading the VoiceInfo from the extra:
     * success sets type 0, while failure or error clears the token and sets type 2. Each then
     * refreshes the whole adapter.
     */
    private class VoiceCommentNetCallback extends CommentCallback {

        @Override
        public void onFailure(Object data) {
            // Assumes the failure payload is a BaseNetWorkModule; its content is not read, only
            // the extra.
            finishVoice((BaseNetWorkModule) data);
        }

        @Override
        public void onSuccess(Object data) {
            resetVoiceType((BaseNetWorkModule) data);
        }

        @Override
        public void onError(Throwable e) {
            Object data = getExtra();
            if (data instanceof VoiceInfo) {
                VoiceUploader.getInstance()
                        .clearToken();
                ((VoiceInfo) data).setType(2);
                voiceCommentAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Marks the entry with type 0 and redraws the list; the response payload is not used.
         */
        public void resetVoiceType(BaseNetWorkModule<Object> data) {
            Object info = getExtra();
            if (info instanceof VoiceInfo) {
                ((VoiceInfo) info).setType(0);
                voiceCommentAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Marks the entry with type 2 and clears the token so a retry fetches a new one.
         */
        public void finishVoice(BaseNetWorkModule<Object> data) {
            Object info = getExtra();
            if (info instanceof VoiceInfo) {
                VoiceUploader.getInstance()
                        .clearToken();
                ((VoiceInfo) info).setType(2);
                voiceCommentAdapter.notifyDataSetChanged();
            }
        }
    }
}
