/*
 * Runs the compose screen for posting a comment on a video: the user types an optional title and a
 * body, may attach several pictures or one video, and sends. Arguments supply the ids and can
 * preload one attachment. onInitializeUI binds the views, shows the keyboard and starts a layout
 * listener that measures the keyboard so the topic panel can take its place. Sending runs
 * CommentCheck first; media comments then go through UploadPictureTask or UploadVideoTask, whose
 * callbacks drive the progress frame and end in OnSendListener.onSend and onClose. selectedPaths
 * (which may end with a "plus" placeholder) and videoPath are the shared state, and choosing one
 * kind of media clears the other.
 */
package com.rallerel.player.info.pop;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.BarrageLayoutHeights;
import com.rallerel.player.info.comment.CommentCheck;
import com.rallerel.player.info.comment.SendImageAdapter;
import com.rallerel.player.info.comment.UploadPictureTask;
import com.rallerel.player.info.comment.UploadVideoTask;
import com.rallerel.player.utils.StatisticsUtil;
import com.rallerel.player.utils.VideoFileHelper;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.ProgressLoadingFrame;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.support.ServiceLocator;
import com.cyvenor.support.permission.PermissionChecker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses members inherited from BaseFragment2: activity, context, sendDelayedMessage (whose messages
 * arrive in onHandleMessage) and isStateLost.
 */
public class SendCommentFragment extends BaseFragment2 {

    /**
     * Argument keys read in onInitializeUI. CID and VID are also passed on to the topic list under
     * that fragment's own keys. TOPIC defaults to false and decides whether the topic button is
     * shown.
     */
    public static final String CID = "SendCommentFragment.CID";
    public static final String VID = "SendCommentFragment.VID";
    public static final String IMMERSIVE = "";
    public static final String TOPIC = "SendCommentFragment.TOPIC";

    /**
     * The permission request codes (80, 81) are kept apart from the activity request codes (1 to
     * 3). pendingMediaMode reuses the activity codes to remember which picker to open once storage
     * access is granted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 80; // 相机权限
    private static final int REQUEST_STORAGE_PERMISSION = 81; // 存储权限
    private static final int REQUEST_PICK_IMAGE = 1; // 选择照片
    private static final int REQUEST_PICK_VIDEO = 2; // 选择视频
    private static final int REQUEST_RECORD_VIDEO = 3; // 录制视频
    /**
     * Media types sent to CommentCheck and OnSendListener.onSend. sendComment uses 0 for a comment
     * with no media.
     */
    public static final int TYPE_PICTURE = 1; // 图片评论
    public static final int TYPE_VIDEO = 2; // 视频评论
    public static final int TYPE_TEXT = 3;
    /**
     * Handler message codes posted through sendDelayedMessage and handled in onHandleMessage.
     */
    public static final int MSG_SHOW_SOFT_INPUT = 4;
    public static final int MSG_HIDE_GUIDE = 5;
    /**
     * Preference that counts how many more times the guide may be shown. It starts at 3 in
     * showGuide and is set to 0 when the guide is closed by hand.
     */
    public static final String KEY_SEND_COMMENT_GUIDE = "send_comment_guide";

    private String subjectId;
    private String cid;
    private String vid;
    private InputMethodManager inputMethodManager;
    private boolean immersive;
    /**
     * Keyboard state seen on the last layout pass. The topic panel is hidden only when this flips
     * to shown, not on every pass.
     */
    boolean keyboardShowing = false;
    private boolean topicMode;

    private LinearLayout outsideLayout;
    private PlayerNestRecyclerView photoRecycler;
    RelativeLayout videoContainer;
    private ImageView videoThumb;
    private ImageView videoErrorIcon;
    private ImageView videoDeleteIcon;
    private EditText titleEditText;
    TopicEditText contentEditText;
    RelativeLayout sendPicLayout;
    ImageView sendPicIcon;
    private RelativeLayout sendVideoLayout;
    private ImageView sendVideoIcon;
    RelativeLayout sendCommentLayout;
    private ImageView sendCommentIcon;
    CommonLoadingFrame loadingFrame;
    ProgressLoadingFrame progressFrame;
    LinearLayout guideLayout;
    ImageView topicIcon;
    private RelativeLayout topicsContainer;
    /**
     * Kept so onDestroyView can remove the same listener instance it registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Reused on each layout pass to receive the window's visible frame.
     */
    Rect visibleRect;
    /**
     * Stays null until the topic panel is first opened, and hideHotTopicFragment does nothing
     * while it is null.
     */
    private VodTopicListFragment topicListFragment;

    /**
     * Both upload tasks are cancelled at the start of each send and in onDestroyView.
     */
    private UploadPictureTask pictureUploadTask;
    private UploadVideoTask videoUploadTask;
    /**
     * Path of the picked or recorded video; null or empty means there is no video. openCamera sets
     * it before recording so the result handler knows which file to use.
     */
    String videoPath;
    /**
     * Set from the picker's file size and cleared for camera recordings. sendComment refuses a
     * video send while it is true.
     */
    private boolean videoTooLarge;

    OnSendListener listener;
    private SendImageAdapter imageAdapter;
    /**
     * The same list object is handed to SendImageAdapter, so changes here appear after
     * notifyDataSetChanged. While fewer than nine pictures are held, its last entry is the literal
     * "plus" placeholder, and every real count subtracts it.
     */
    List<String> selectedPaths = new ArrayList<>();

    /**
     * Index 0 is the camera permission and index 1 is storage. The permission code reads these by
     * index.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    int pendingMediaMode;
    /**
     * Looked up through ServiceLocator at the end of onInitializeUI. The photo and video flows
     * call it directly, so it must be set before any of them run.
     */
    PermissionChecker permissionHelper;
    /**
     * Fires when the adapter reports a list change. It hides the picture strip and turns the video
     * button back on.
     */
    private SendImageAdapter.OnImageListChangeListener imageAdapterListener = () -> {
        photoRecycler.setVisibility(View.GONE);
        sendVideoIcon.setEnabled(true);
        sendVideoLayout.setEnabled(true);
    };
    /**
     * Kept for the keyboard measurement, which needs both its visible display frame and its view
     * tree observer.
     */
    View rootView;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_comment_send;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        rootView = contentView;
        // Without arguments, cid, vid and subjectId stay null, and immersive and topic mode stay
        // false.
        if (getArguments() != null) {
            immersive = getArguments().getBoolean("SendCommentFragment.IMMERSIVE");
            cid = getArguments().getString(CID);
            vid = getArguments().getString(VID);
            topicMode = getArguments().getBoolean(TOPIC, false);
            subjectId = getArguments().getString("subjectId");
            // A non-empty mediaPath preloads one attachment, and isVideo picks which slot it goes
            // into. The matching show method below runs once the views are bound.
            String mediaPath = getArguments().getString("mediaPath");
            boolean isVideo = getArguments().getBoolean("isVideo");
            if (!TextUtils.isEmpty(mediaPath)) {
                if (isVideo) {
                    videoPath = mediaPath;
                } else {
                    selectedPaths.add(mediaPath);
                }
            }
        }
        // Views must be bound first, because showSoftInput, showAddPic and showAddVideo all use
        // the bound widgets.
        bindViews(contentView);
        showSoftInput(contentEditText);
        if (!selectedPaths.isEmpty()) {
            showAddPic();
        }
        if (!TextUtils.isEmpty(videoPath)) {
            showAddVideo();
        }
        // Must run after bindViews, since it uses rootView and topicsContainer when it sets the
        // panel height.
        getSoftInputHeight();
        permissionHelper = (PermissionChecker) ServiceLocator.getService(activity, 4);
    }

    private void bindViews(View contentView) {
        titleEditText = contentView.findViewById(R.id.etTitle);
        contentEditText = contentView.findViewById(R.id.etContent);
        photoRecycler = contentView.findViewById(R.id.rvPhoto);
        videoContainer = contentView.findViewById(R.id.rlVideo);
        videoThumb = contentView.findViewById(R.id.ivVideo);
        videoErrorIcon = contentView.findViewById(R.id.ivErrorVideo);
        videoDeleteIcon = contentView.findViewById(R.id.ivDelVideo);
        sendPicLayout = contentView.findViewById(R.id.rlSendPic);
        sendPicIcon = contentView.findViewById(R.id.ivSendPic);
        sendVideoLayout = contentView.findViewById(R.id.rlSendVideo);
        sendVideoIcon = contentView.findViewById(R.id.ivSendVideo);
        sendCommentLayout = contentView.findViewById(R.id.rlSendComment);
        sendCommentIcon = contentView.findViewById(R.id.ivSendComment);
        loadingFrame = contentView.findViewById(R.id.loadingFrame);
        progressFrame = contentView.findViewById(R.id.loadingProgress);
        outsideLayout = contentView.findViewById(R.id.llOutside);
        guideLayout = contentView.findViewById(R.id.llGuide);
        topicIcon = contentView.findViewById(R.id.iv_topic);
        topicsContainer = contentView.findViewById(R.id.rl_topics_container);

        // The immersive check is overridden at the end of this method, where topicMode sets the
        // button's visibility again.
        if (immersive) { // 沉浸模式下隐藏话题按钮
            topicIcon.setVisibility(View.GONE);
        }

        // Taken from the application context, so it does not depend on this fragment's activity.
        inputMethodManager = (InputMethodManager) AppContext.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The adapter shares selectedPaths rather than copying it, which keeps the "plus" handling
        // here and in the adapter in sync.
        imageAdapter = new SendImageAdapter(getActivity(), selectedPaths);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoRecycler.setLayoutManager(layoutManager);
        imageAdapter.setListener(imageAdapterListener);
        photoRecycler.setAdapter(imageAdapter);
        // Send starts disabled. Only the text watcher below turns it on, so attaching media alone
        // never enables it.
        sendCommentLayout.setEnabled(false);
        setFilter();

        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @WithTryCatchRuntime
            @Override
            public void afterTextChanged(Editable s) {
                // The body needs at least two characters: "a" keeps send off and greyed, "ab"
                // turns it on. Only the body counts; the title and attachments do not.
                if (TextUtils.isEmpty(s) || s.length() <= 1) {
                    sendCommentLayout.setEnabled(false);
                    setFilter();
                } else {
                    sendCommentLayout.setEnabled(true);
                    removeFilter();
                }
            }
        });
        initListener(contentView);
        // Hidden first so that only showGuide's preference count decides whether the guide
        // appears.
        guideLayout.setVisibility(View.GONE);
        showGuide();

        // Applied last, so topicMode decides the topic button's final visibility whatever the
        // immersive branch did.
        topicIcon.setVisibility(topicMode ? View.VISIBLE : View.GONE);
    }

    /**
     * One listener serves every clickable view and branches on view id.
     */
    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rlSendPic) {
                    addPhoto();
                } else if (v.getId() == R.id.rlSendVideo) {
                    addVideo();
                } else if (v.getId() == R.id.rlClose || v.getId() == R.id.llOutside) {
                    hideSoftInput();
                    if (listener != null) {
                        listener.onClose();
                    } else if (getFragmentManager() != null) {
                        getFragmentManager().beginTransaction().remove(SendCommentFragment.this).commitAllowingStateLoss();
                    }
                    selectedPaths.clear();
                    videoPath = null;
                } else if (v.getId() == R.id.rlSendComment) {
                    sendComment();
                } else if (v.getId() == R.id.ivGuideClose) {
                    guideLayout.setVisibility(View.GONE);
                    // Writing 0 stops the guide for good, because showGuide only shows it while
                    // the stored count is above 0.
                    PrefUtils.putInt(KEY_SEND_COMMENT_GUIDE, 0);
                } else if (v.getId() == R.id.iv_topic) {
                    // The icon's selected state tracks whether the topic panel is open. Clicking
                    // it switches between the panel and the keyboard.
                    if (topicIcon.isSelected()) {
                        hideHotTopicFragment();
                        showSoftInput(contentEditText);
                    } else {
                        hideSoftInput();
                        showHotTopicFragment();
                    }
                    StatisticsUtil.report("3", "idx=21&result=0&form=&topicid=");
                }
            }
        };
    }

    @WithTryCatchRuntime
    private void initListener(View contentView) {
        // Close and guide-close have no fields, so they are looked up in the content view here.
        View.OnClickListener clickListener = createClickListener();
        topicIcon.setOnClickListener(clickListener);
        sendPicLayout.setOnClickListener(clickListener);
        sendVideoLayout.setOnClickListener(clickListener);
        sendCommentLayout.setOnClickListener(clickListener);
        outsideLayout.setOnClickListener(clickListener);
        contentView.findViewById(R.id.rlClose).setOnClickListener(clickListener);
        contentView.findViewById(R.id.ivGuideClose).setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    void hideHotTopicFragment() {
        // Nothing to remove if the panel has never been opened.
        if (topicListFragment == null) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The remove is added to the back stack and committed allowing state loss, so it can run
        // from callbacks after onSaveInstanceState.
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.remove(topicListFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // Resets the toggle state that the click handler reads, and collapses the container.
        topicIcon.setSelected(false);
        topicsContainer.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    void showHotTopicFragment() {
        // A new list fragment is made on every open and replaces whatever the container holds.
        topicListFragment = new VodTopicListFragment();
        topicListFragment.setListener(new VodTopicListFragment.TopicActionListener() {
            @Override
            public void onBack() {
                hideHotTopicFragment();
                showSoftInput(contentEditText);
            }

            @Override
            public void onTopicClick(FantuanTopicListEntity.DataBean.TopicBean topic, int position) {
                // A null topic is ignored. Otherwise the title is appended to the body and the
                // keyboard comes back.
                if (topic != null) {
                    contentEditText.appendTopic(topic.title);
                    hideHotTopicFragment();
                    showSoftInput(contentEditText);
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("TopicListFragment.CID", cid);
        bundle.putString("TopicListFragment.VID", vid);
        topicListFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.rl_topics_container, topicListFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        topicIcon.setSelected(true);
        topicsContainer.setVisibility(View.VISIBLE);
        // The guide is hidden so it does not cover the panel.
        guideLayout.setVisibility(View.GONE);
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    void sendComment() {
        // Cancels any earlier upload first, so tapping send twice never leaves two tasks running.
        if (pictureUploadTask != null) {
            pictureUploadTask.cancelUpload();
        }

        if (videoUploadTask != null) {
            videoUploadTask.cancelUpload();
        }

        // Stops if the fragment can no longer touch its UI; see destroy().
        if (destroy()) {
            return;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.comment_complaint_nonet);
            return;
        }

        String title = "";
        if (titleEditText.getText() != null) {
            title = titleEditText.getText().toString();
        }
        String content = "";
        if (contentEditText.getText() != null) {
            content = contentEditText.getText().toString();
        }
        int type;
        // Pictures win over video; with neither, the type is 0 for a text-only comment.
        if (selectedPaths.size() > 0) {
            type = TYPE_PICTURE;
        } else if (videoPath != null) {
            type = TYPE_VIDEO;
        } else {
            type = 0;
        }

        // Only a picked video can set the size flag; recorded videos always clear it.
        if (type == TYPE_VIDEO && videoTooLarge) {
            ToastUtils.showToast(context.getResources().getString(R.string.send_video_over_size));
            return;
        }

        final String commentTitle = title;
        final String commentContent = content;
        // Media upload starts only after CommentCheck reports success. A text-only comment goes
        // straight to the listener with time 0 and empty image and video fields.
        CommentCheck check = new CommentCheck(getContext(), new CommentCheck.Callback2() {
            @Override
            public void onCommentSuccess() {

                // The check callback may arrive after the user has left, so the UI state is
                // checked again here.
                if (destroy()) {
                    return;
                }

                if (type == TYPE_PICTURE) {
                    sendPic(commentTitle, commentContent);
                } else if (type == TYPE_VIDEO) {
                    sendVideo(commentTitle, commentContent);
                } else {
                    if (listener != null) {
                        listener.onSend(commentTitle, commentContent, type, 0, "", "");
                        hideSoftInput();
                        listener.onClose();
                    }
                }
            }

            @Override
            public void onCommentFailed(String msg) {
                // On a failed check both frames are hidden, so whichever one was shown below goes
                // away.
                DialogUtils.setVisibility(loadingFrame, View.GONE);
                DialogUtils.setVisibility(progressFrame, View.GONE);
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        });
        check.checkComment(subjectId, title, content, type);

        // Text-only comments get a plain spinner; media comments get the progress frame with a
        // counter.
        if (type == 0) { // 纯文本评论 loading
            DialogUtils.setVisibility(loadingFrame, View.VISIBLE);
        } else { // 发图片或者视频评论 显示进度
            DialogUtils.setVisibility(progressFrame, View.VISIBLE);
            if (type == TYPE_PICTURE) {
                int num;
                // The placeholder is left out of the count: three photos plus "plus" makes size 4,
                // and the text reads page 1 of 3.
                if (selectedPaths.contains("plus")) { // 有+的话就-1
                    num =  selectedPaths.size() - 1;
                } else {
                    num = selectedPaths.size();
                }
                progressFrame.progressText.setText(activity.getResources().getString(R.string.uploading_page_num, 1, num));
            } else {
                progressFrame.progressText.setText(String.format("", activity.getResources().getString(R.string.uploading), 1));
            }
        }

        // 取消两个输入框焦点
        titleEditText.clearFocus();
        // Both fields lose focus so the keyboard does not reappear over the progress frame.
        contentEditText.clearFocus();
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // MSG_SHOW_SOFT_INPUT is posted 1 second after an attachment is shown, and MSG_HIDE_GUIDE
        // 5 seconds after the guide appears.
        if (msg.what == MSG_SHOW_SOFT_INPUT) {
            showSoftInput(contentEditText);
        } else if (msg.what == MSG_HIDE_GUIDE) {
            guideLayout.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    void setFilter() { // 发送按钮置灰
        // Guarded so it can run before the icon is bound. It only greys and disables the icon;
        // callers enable or disable the surrounding layout themselves.
        if (sendCommentIcon == null) {
            return;
        }
        Drawable bg = sendCommentIcon.getBackground();
        if (bg != null) {
            // A multiply color filter tints the icon's background to show the disabled look.
            // removeFilter clears it.
            bg.setColorFilter(getResources().getColor(R.color.color_FF4500_20), PorterDuff.Mode.MULTIPLY);
        }
        sendCommentIcon.setEnabled(false);
    }

    @WithTryCatchRuntime
    void removeFilter() {
        if (sendCommentIcon == null) {
            return;
        }
        Drawable bg = sendCommentIcon.getBackground();
        if (bg != null) {
            bg.clearColorFilter();
        }
        sendCommentIcon.setEnabled(true);
    }

    @WithTryCatchRuntime
    void addPhoto() {
        // Picking is allowed while the placeholder is present or the list size is not 9. With nine
        // real photos there is no placeholder and the size is 9, so the user gets the limit toast.
        // The chain runs camera check, then storage check, then the multi-image picker.
        if (selectedPaths.contains("plus") || selectedPaths.size() != 9) {
            pendingMediaMode = REQUEST_PICK_IMAGE;
            checkCameraPermission();
        } else {
            if (getContext() != null) {
                ToastUtils.showToast(getContext().getResources().getString(R.string.send_pic_comment_num_limit));
            }
        }
    }

    @WithTryCatchRuntime
    void addVideo() {
        // 检测到已选视频, 不在响应点击
        if (videoContainer.getVisibility() == View.VISIBLE) {
            ToastUtils.showToast(activity.getString(R.string.send_video_comment_num_limit));
            return;
        }
        hideSoftInput();
        showVideoAlertDialog();
    }

    @WithTryCatchRuntime
    private void checkCameraPermission() {
        // Camera comes first. Only once it is held does the storage check run, which then opens
        // the picker.
        if (!permissionHelper.hasPermission(activity, permissions[0])) {
            requestCamera();
        } else {
            checkExternalStoragePermission();
        }
    }

    void requestCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(R.string.camera_permission_deny));
                } else {
                    checkExternalStoragePermission();
                }
                return;
            case REQUEST_STORAGE_PERMISSION:
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(R.string.storage_permission_deny));
                } else {
                    // After storage is granted, pendingMediaMode decides whether to open the image
                    // picker, the video picker or the camera.
                    switch (pendingMediaMode) {
                        case REQUEST_PICK_IMAGE:
                            openAlbum(BoxingConfig.Mode.MULTI_IMG);
                            break;
                        case REQUEST_PICK_VIDEO:
                            openAlbum(BoxingConfig.Mode.VIDEO);
                            break;
                        case REQUEST_RECORD_VIDEO:
                            openCamera();
                            break;
                        default:
                            break;
                    }
                }
                return;
            default:
        }
    }

    @WithTryCatchRuntime
    private void checkExternalStoragePermission() {
        // When storage is already held, this always opens the multi-image picker.
        if (!permissionHelper.hasPermission(activity, permissions[1])) {
            requestPermissions(new String[]{permissions[1]}, REQUEST_STORAGE_PERMISSION);
        } else {
            openAlbum(BoxingConfig.Mode.MULTI_IMG);
        }
    }

    @WithTryCatchRuntime
    private void showVideoAlertDialog() {
        // No dialog is built once the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity).create();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_fantuan_create, null);
        // The dialog is shown before its window content is replaced with the custom layout.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setContentView(dialogView);
        }
        TextView albumView = dialogView.findViewById(R.id.dialog_activity_fantuan_create_album);
        TextView cameraView = dialogView.findViewById(R.id.dialog_activity_fantuan_create_camera);
        // Choosing the album marks the video mode first, so a storage grant that comes later still
        // opens the video picker.
        albumView.setOnClickListener(v -> {
            dialog.dismiss();
            pendingMediaMode = REQUEST_PICK_VIDEO;
            // On the first album pick, a notice about the video limit is shown, and it must be
            // acknowledged before the picker opens. The flag is cleared only when OK is pressed.
            if (PrefUtils.getBoolean("key_first_add_video", true)) {
                showAlertDialog(R.string.send_video_limit, (alertDialog, which) -> {
                    alertDialog.dismiss();
                    PrefUtils.putBoolean("key_first_add_video", false);
                    if (permissionHelper.hasPermission(activity, permissions[1])) {
                        openAlbum(BoxingConfig.Mode.VIDEO);
                    } else {
                        requestPermissions(new String[]{permissions[1]}, REQUEST_STORAGE_PERMISSION);
                    }
                });
            } else if (permissionHelper.hasPermission(activity, permissions[1])) {
                openAlbum(BoxingConfig.Mode.VIDEO);
            } else {
                requestPermissions(new String[]{permissions[1]}, REQUEST_STORAGE_PERMISSION);
            }
        });
        // Recording needs camera and then storage. A missing camera permission goes through
        // requestCamera, and its result continues in onRequestPermissionsResult.
        cameraView.setOnClickListener(v -> {
            dialog.dismiss();
            pendingMediaMode = REQUEST_RECORD_VIDEO;
            if (permissionHelper.hasPermission(activity, permissions[0])) {
                if (permissionHelper.hasPermission(activity, permissions[1])) {
                    openCamera();
                } else {
                    requestPermissions(new String[]{permissions[1]}, REQUEST_STORAGE_PERMISSION);
                }
            } else {
                requestCamera();
            }
        });
    }

    @WithTryCatchRuntime
    void showAlertDialog(int resId, DialogInterface.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(resId)
                .setPositiveButton(R.string.check_ok, listener)
                .create();
        // Touching outside does not dismiss it, so the positive button, and with it the caller's
        // listener, is the only way on.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @WithTryCatchRuntime
    void openAlbum(BoxingConfig.Mode mode) {
        // Falls back to the held activity when the fragment has no context yet.
        Context context = (getContext() == null) ? activity : getContext();
        if (context == null) {
            return;
        }
        if (mode == BoxingConfig.Mode.MULTI_IMG) {
            // The limit keeps the total at nine. Empty allows 9; otherwise 10 minus the size,
            // which includes the placeholder. Three photos plus "plus" make 4, so 6 more may be
            // picked.
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needGif().withMaxCount(
                    selectedPaths.size() == 0 ? 9 : 10 - selectedPaths.size()).needCamera(R.drawable.ic_boxing_camera_white);
            Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, REQUEST_PICK_IMAGE);
        } else if (mode == BoxingConfig.Mode.VIDEO) {
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.VIDEO).withVideoDurationRes(R.drawable.ic_boxing_play);
            // Video mode returns a single choice. onActivityResult reads only the first entry.
            Boxing.of(config).withIntent(context, BoxingActivity.class).start(activity, REQUEST_PICK_VIDEO);
        }
    }

    @WithTryCatchRuntime
    void openCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The output path is made and prepared before launch, so the REQUEST_RECORD_VIDEO result
        // can find the file through videoPath.
        videoPath = VideoFileHelper.createVideoPath(activity);
        FileUtil.prepareFile(videoPath);
        File mediaFile = new File(videoPath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, VideoFileHelper.getFileUri(activity, mediaFile));
        // 设置录制质量: 0低质量, 1高质量
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 设置录制最长时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        // Started from the activity with REQUEST_RECORD_VIDEO, the code handled in
        // onActivityResult.
        activity.startActivityForResult(intent, REQUEST_RECORD_VIDEO);
    }

    @WithTryCatchRuntime
    private void showGuide() {
        // The count defaults to 3 and drops by one on each display. The third display stores 0,
        // after which the guide never shows again.
        int count = PrefUtils.getInt(KEY_SEND_COMMENT_GUIDE, 3);
        if (count > 0) { // 引导只显示3次
            guideLayout.setVisibility(View.VISIBLE);
            // The guide hides itself after 5 seconds through MSG_HIDE_GUIDE.
            sendDelayedMessage(MSG_HIDE_GUIDE, 5 * 1000L);
            PrefUtils.putInt(KEY_SEND_COMMENT_GUIDE, --count);
        }
    }

    @WithTryCatchRuntime
    private void showAddPic() {
        // Showing pictures hides the video area and disables the video button, keeping the two
        // kinds of media exclusive.
        if (selectedPaths.size() > 0) {
            photoRecycler.setVisibility(View.VISIBLE);
            sendPicIcon.setEnabled(true);
            sendPicLayout.setEnabled(true);

            videoContainer.setVisibility(View.GONE);
            sendVideoIcon.setEnabled(false);
            sendVideoLayout.setEnabled(false);

            // The placeholder is removed and then added back at the end, so at most one "plus"
            // sits last. Eight photos get a "plus" (size 9); nine photos get none.
            selectedPaths.remove("plus");
            if (selectedPaths.size() < 9) {
                selectedPaths.add("plus");
            }
            imageAdapter.notifyDataSetChanged();
            // Scrolls to the last entry so the newest photo or the placeholder is visible.
            photoRecycler.scrollToPosition(selectedPaths.size() - 1);
            sendDelayedMessage(MSG_SHOW_SOFT_INPUT, 1000L);
        }
    }

    @WithTryCatchRuntime
    private void showAddVideo() {
        if (!TextUtils.isEmpty(videoPath)) {

            // A path with a space is rejected with a toast, and the video area is not shown.
            if (videoPath.contains(" ")) {
                ToastUtils.showLongToast(R.string.filename_space_warning);
                return;
            }

            // Showing a video hides the picture strip and disables the picture button, the reverse
            // of showAddPic.
            videoContainer.setVisibility(View.VISIBLE);
            sendVideoIcon.setEnabled(true);
            sendVideoLayout.setEnabled(true);

            photoRecycler.setVisibility(View.GONE);
            sendPicIcon.setEnabled(false);
            sendPicLayout.setEnabled(false);

            // If no frame can be read, the error icon takes the thumbnail's place.
            Bitmap thumb = extractVideoFrame(videoPath);
            if (thumb != null) {
                videoThumb.setVisibility(View.VISIBLE);
                videoErrorIcon.setVisibility(View.GONE);
                videoThumb.setImageBitmap(thumb);
            } else {
                videoThumb.setVisibility(View.GONE);
                videoErrorIcon.setVisibility(View.VISIBLE);
            }
            // Deleting the video clears the path and turns the picture button back on.
            videoDeleteIcon.setOnClickListener(v -> {
                videoPath = null;
                videoContainer.setVisibility(View.GONE);
                sendPicIcon.setEnabled(true);
                sendPicLayout.setEnabled(true);
            });
            sendDelayedMessage(MSG_SHOW_SOFT_INPUT, 1000L);
        }
    }

    /**
     * 提取视频封面
     */
    private Bitmap extractVideoFrame(String videoPath) {
        // Any failure while reading the file returns null, and the retriever is released in
        // finally whether or not a frame was read.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    @WithTryCatchRuntime
    void sendPic(final String title, final String content) {
        // Callbacks hide both frames before the destroy check, so the frames go away even if the
        // screen is closing.
        pictureUploadTask = new UploadPictureTask(getContext(), selectedPaths, new UploadPictureTask.PictureUploadCallback() {
            @Override
            public void unFinished(String message) {
                DialogUtils.setVisibility(loadingFrame, View.GONE);
                DialogUtils.setVisibility(progressFrame, View.GONE);

                if (destroy()) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) ToastUtils.showToast(message);
                hideSoftInput();
                if (listener != null) listener.onClose();
            }

            @Override
            public void finished(List<UploadPictureTask.UploadedObject> uploaded) {
                DialogUtils.setVisibility(loadingFrame, View.GONE);
                DialogUtils.setVisibility(progressFrame, View.GONE);

                if (destroy()) {
                    return;
                }
                // Each uploaded object adds "$bucket:key"; two uploads give "$b1:k1$b2:k2", which
                // goes to onSend as the images field.
                StringBuilder sb = new StringBuilder();
                for (UploadPictureTask.UploadedObject obj : uploaded) {
                    sb.append("$").append(obj.bucket).append(":").append(obj.key);
                }
                if (listener != null) {
                    listener.onSend(title, content, TYPE_PICTURE, 0, sb.toString(), "");
                    hideSoftInput();
                    listener.onClose();
                }
            }

            @Override
            public void onProgress(int page) {
                // Page progress goes to the int overload of updateProgress.
                updateProgress(page);
            }
        });
        // The placeholder is not counted as a picture to upload.
        int num;
        if (selectedPaths.contains("plus")) {
            num = selectedPaths.size() - 1;
        } else {
            num = selectedPaths.size();
        }
        pictureUploadTask.getStsToken(1, num);
    }

    @WithTryCatchRuntime
    void sendVideo(final String title, final String content) {
        // Passes the current videoPath; sendComment has already refused the send if the video is
        // too large.
        videoUploadTask = new UploadVideoTask(getContext(), videoPath, new UploadVideoTask.VideoUploadCallback() {
            @Override
            public void onProgress(int progressValue) {
                DialogUtils.setVisibility(loadingFrame, View.GONE);
                DialogUtils.setVisibility(progressFrame, View.GONE);
                if (destroy()) {
                    return;
                }
                if (listener != null) {
                    listener.onSend(title, content, TYPE_VIDEO, 0, "", String.valueOf(progressValue));
                    hideSoftInput();
                    listener.onClose();
                }
            }

            @Override
            public void onFailed(String message) {
                DialogUtils.setVisibility(loadingFrame, View.GONE);
                DialogUtils.setVisibility(progressFrame, View.GONE);
                if (destroy()) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) ToastUtils.showToast(message);
                hideSoftInput();
                if (listener != null) listener.onClose();
            }

            @Override
            public void onBytesSent(long percent) {
                // Byte progress goes to the long overload, which treats the value as a percentage.
                updateProgress(percent);
            }
        });
        videoUploadTask.getSignature(1, title, content);
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void updateProgress(long percent) {
        // Zero or negative values are ignored, and anything above 100 is clamped: 130 shows as
        // 100.
        if (percent <= 0 || destroy()) {
            return;
        }
        if (percent > 100) {
            percent = 100;
        }
        progressFrame.progressBar.setProgress((int) percent);
        progressFrame.progressText.setText(String.format("", activity.getResources().getString(R.string.uploading), percent));
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void updateProgress(int page) {
        if (page < 0 || destroy()) {
            return;
        }
        int total;
        // The total leaves out the placeholder, and num counts pages already done as total minus
        // page.
        if (selectedPaths.contains("plus")) {
            total = selectedPaths.size() - 1;
        } else {
            total = selectedPaths.size();
        }
        int num = total - page;
        // With several images the bar shows the fraction done: total 4 and page 3 give num 1, 25
        // percent and the text 1 of 4. With one image, page is used directly as the percent.
        if (total > 1) {
            progressFrame.progressBar.setProgress(100 * num / total);
            progressFrame.progressText.setText(activity.getResources().getString(R.string.uploading_page_num, num, total));
        } else {
            progressFrame.progressBar.setProgress(page);
            progressFrame.progressText.setText(String.format("", activity.getResources().getString(R.string.uploading), page));
        }
    }

    /**
     * The listener receives both the send result and the close request. Without one, sends and
     * closes after upload do not reach the host.
     */
    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    void showSoftInput(EditText editText) {
        // The field is made focusable and focused before the request, because the input method
        // only attaches to a focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    @WithTryCatchRuntime
    private void getSoftInputHeight() {
        // -1 means the keyboard height is not known yet. The value saved in slot 1 is loaded
        // before anything is measured.
        if (BarrageLayoutHeights.softInputHeight == -1) {
            // 未初始化时读取已保存的键盘高度
            BarrageLayoutHeights.softInputHeight = BarrageLayoutHeights.getHeight(1);
        }
        // 更新话题列表显示的高度
        if (BarrageLayoutHeights.softInputHeight != -1) {
            setTopicsContainerHeight();
        }
        // 注册键盘弹起/收起监听器
        visibleRect = new Rect();
        // On each layout pass, the keyboard height is taken as the screen height minus the visible
        // frame height.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @WithTryCatchRuntime
            @Override
            public void onGlobalLayout() {
                // Records whether a height was known before this pass, so the first measurement
                // and later changes are handled apart.
                boolean localHeightVariable = BarrageLayoutHeights.softInputHeight != -1;
                visibleRect.setEmpty();
                rootView.getWindowVisibleDisplayFrame(visibleRect);
                int screenHeight = ScreenUtil.getScreenHeight(context);
                int invisibleHeight = screenHeight - (visibleRect.bottom - visibleRect.top);
                // The keyboard counts as shown when more than a third of the screen is hidden. On
                // a 2400 px screen with 1500 px visible, 900 is more than 800, so it is shown.
                boolean isKeyboardShowing = invisibleHeight > screenHeight / 3;
                if (keyboardShowing != isKeyboardShowing) {
                    Log.d("[hollis]", "SendCommentFragment.onGlobalLayout: isKeyboardShowing=" + isKeyboardShowing + ", invisibleHeight=" + invisibleHeight);
                    // The keyboard coming up closes the topic panel, so the two never overlap.
                    if (isKeyboardShowing) {
                        hideHotTopicFragment();
                    }
                    keyboardShowing = isKeyboardShowing;
                }
                // The first measurement, and any later change, is stored in BarrageLayoutHeights
                // and saved to slot 1. The container height is then updated to match.
                if (isKeyboardShowing && !localHeightVariable) {
                    BarrageLayoutHeights.softInputHeight = invisibleHeight;
                    setTopicsContainerHeight();
                    BarrageLayoutHeights.saveHeight(1, invisibleHeight);
                }
                if (isKeyboardShowing && localHeightVariable) {
                    // 键盘高度变化时更新
                    if (invisibleHeight != BarrageLayoutHeights.softInputHeight) {
                        BarrageLayoutHeights.softInputHeight = invisibleHeight;
                        setTopicsContainerHeight();
                        BarrageLayoutHeights.saveHeight(1, invisibleHeight);
                    }
                }
            }
        };
        Log.d("[hollis]", "SendCommentFragment.getSoftInputHeight: addOnGlobalLayoutListener");
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    void setTopicsContainerHeight() {
        Log.d("[hollis]", "SendCommentFragment.setTopicsContainerHeight: " + BarrageLayoutHeights.softInputHeight);
        // The cast assumes the container's parent is a LinearLayout. Its height is set to the
        // keyboard height so the panel fills the keyboard's space.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topicsContainer.getLayoutParams();
        layoutParams.height = BarrageLayoutHeights.softInputHeight;
        topicsContainer.setLayoutParams(layoutParams);
        // The hide is posted, so the container is gone once the new size has been laid out.
        topicsContainer.post(new Runnable() {
            @Override
            public void run() {
                topicsContainer.setVisibility(View.GONE);
            }
        });
    }

    @WithTryCatchRuntime
    void hideSoftInput() {
        // Both fields lose focus, and the keyboard is hidden only through fields that are attached
        // to a window.
        contentEditText.clearFocus();
        titleEditText.clearFocus();
        if (inputMethodManager != null) {
            if (contentEditText.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
            }
            if (titleEditText.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(titleEditText.getWindowToken(), 0);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<BaseMedia> medias;
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // Picked images are added to the current list, and any video is dropped.
                // showAddPic then moves the placeholder back to the end.
                medias = Boxing.getResult(data);
                if (medias == null || medias.size() == 0) return;
                for (BaseMedia media : medias) {
                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                        selectedPaths.add(media.getPath());
                    }
                }
                videoPath = null;
                showAddPic();
                break;
            case REQUEST_PICK_VIDEO:
                medias = Boxing.getResult(data);
                if (medias == null || medias.size() == 0) return;
                // Only the first picked video is used. The limit is 100 * 1024 * 1024 bytes, which
                // is 104,857,600.
                videoPath = medias.get(0).getPath();
                videoTooLarge = medias.get(0).getSize() >= 100 * 1024 * 1024;
                selectedPaths.clear();
                showAddVideo();
                break;
            case REQUEST_RECORD_VIDEO:
                if (!TextUtils.isEmpty(videoPath)) {
                    // The recorded file is scanned into the media store whatever the result. A
                    // successful recording clears the size flag and the pictures; a cancel drops
                    // the path.
                    VideoFileHelper.scanMediaFile(activity, videoPath);
                }
                if (resultCode == Activity.RESULT_OK) {
                    videoTooLarge = false;
                    selectedPaths.clear();
                    showAddVideo();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    videoPath = null;
                    ToastUtils.showToast(R.string.cancel_shoot);
                }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        Log.d("[hollis]", "SendCommentFragment.onDestroyView: removeOnGlobalLayoutListener");
        // Removes the keyboard listener and cancels uploads before super tears the view down, so
        // no callback runs against views that are gone.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        outsideLayout.setBackgroundResource(R.color.transparent);
        DialogUtils.setVisibility(loadingFrame, View.GONE);
        DialogUtils.setVisibility(progressFrame, View.GONE);
        if (pictureUploadTask != null) {
            pictureUploadTask.cancelUpload();
        }
        if (videoUploadTask != null) {
            videoUploadTask.cancelUpload();
        }
        super.onDestroyView();
    }

    @WithTryCatchRuntime
    boolean destroy() {
        // True whenever the fragment can no longer safely change its UI: no activity, activity
        // finishing, state already saved, detached, or not added.
        return activity == null || activity.isFinishing() || isStateLost() || isDetached() || !isAdded();
    }

    public interface OnSendListener {
        /**
         * images holds the "$bucket:key" string built in sendPic. video holds the value from the
         * video upload callback. time is always 0 in this class.
         */
        void onSend(String title, String content, int type, long time, String images, String video);

        void onClose();
    }
}
