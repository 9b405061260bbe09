/*
 * Lets the user compose a post for one chosen fantuan and submit it. A post has a title, body text
 * that can hold topics, and either up to nine images or a single video. The arguments pick a
 * create, share or follow mode. The view setup binds the widgets, and permission checks lead into
 * the Boxing picker or the system camera. Picker results fill imagePaths or videoPath, which never
 * both hold media at once, and the photo and video buttons are enabled to match. publish validates
 * the text, runs ImmersiveControlPanel, uploads any media and then calls doPublish;
 * publishInProgress blocks a second submit meanwhile. On exit, checkEnableCaogao compares the
 * screen with the loaded draft in caogaoData to decide whether to offer saving a draft.
 */
package com.cyvenor.ui.fantuan.create;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.imgo.global.SessionState;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.AppInfoUtil;
import com.rallerel.imgo.util.CollectionUtil;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.PermissionUtil;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.player.info.comment.UploadPictureTask;
import com.rallerel.player.info.comment.UploadVideoTask;
import com.rallerel.player.utils.VideoFileUtil;
import com.rallerel.player.widget.ProgressLoadingFrame;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.fantuan.FantuanMessage;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.caogao.FantuanCaogaoManager;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表(分享，创建，关注)Fragment
 */
public class FantuanPublishFragment extends BaseFragment {

    /**
     * Keys for the publish request fields built in publishText, publishPicture, publishVideo and
     * doPublish. KEY_ID is also the argument key handed to TopicListFragment, so both sides must
     * agree on it.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "fantuanId";
    private static final String KEY_IMAGES = "images";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_TITLE = "title";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_TICKET = "ticket";
    private static final String KEY_SOURCE = "source";

    /**
     * Post kinds: publish chooses one of these and sends it as the "type" body field.
     * checkEnableCaogao and showCaogaoContent also match the saved draft's getType() against the
     * same values, so they must keep the numbers the draft store uses.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    /**
     * Values for pendingPermissionAction. They record which action to resume once the storage
     * permission callback reports a grant.
     */
    private static final int PERMISSION_PHOTO_ACTION = 1;
    private static final int PERMISSION_VIDEO_ACTION = 2;
    private static final int PERMISSION_CAMERA_ACTION = 3;
    private static final int MIN_MEDIA_TEXT_LENGTH = 2;
    /**
     * Cap on selected images. addPhoto refuses when the list already holds this many, and
     * openAlbum asks the picker only for the remaining slots.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Longest title the title watcher accepts. An edit that would go past 300 characters is undone
     * by restoring the text captured before it.
     */
    private static final int MAX_ITEM_LENGTH = 300;

    FoldFantuanMainFragment.OnFragmentEventListener mainListener;

    /**
     * Screen modes read from the "activity_type" argument. ACTIVITY_TYPE_FOLLOW also serves as the
     * request code whose result carries the chosen fantuan back into onActivityResult.
     */
    public static final int ACTIVITY_TYPE_CREATE = 0x10;
    public static final int ACTIVITY_TYPE_SHARE = 0x20;
    public static final int ACTIVITY_TYPE_FOLLOW = 0x30;
    /**
     * REQUEST_VIDEO_CAPTURE tags the camera intent, and the two permission codes tag runtime
     * permission requests. The image and video album pickers are started with the literal codes 16
     * and 32, which onActivityResult matches directly.
     */
    public static final int REQUEST_VIDEO_CAPTURE = 0x40;
    public static final int REQUEST_CAMERA_PERMISSION = 0x50;
    public static final int REQUEST_STORAGE_PERMISSION = 0x51;
    public static final int REQUEST_ALBUM_IMAGES = 0x60;
    public static final int REQUEST_CAOGAO = 0x61;
    public static final int REQUEST_ALBUM_VIDEO = 0x70;
    public static final String KEY_FIRST_ADD_VIDEO = "key_first_add_video";
    public static final int TOAST_DURATION = 3000;
    /**
     * Result code that finish sets on the host activity, together with resultContent, when
     * resultContent is not empty.
     */
    public static final int RESULT_CODE_PUBLISHED = 0x1001;

    /**
     * Created in onInitializeUI. Every method that hides the keyboard depends on it, so none of
     * them may run before the view setup.
     */
    SoftInputHelper softInputHelper;

    /**
     * Mode from the arguments. getViews may turn FOLLOW into CREATE when no fantuan was supplied,
     * so later checks see the adjusted value.
     */
    private int activityType;
    /**
     * Set only in share mode, from "extra_image_path". getViews reads its path only in that same
     * mode.
     */
    private BaseMedia initialMedia;
    /**
     * Sent as the "source" body field. It stays 0 unless follow-mode arguments supply "from".
     */
    private int fromSource;
    private TopicListFragment hotTopicFragment;
    /**
     * Starts empty. finish hands it back to the host activity only when it is non-empty.
     */
    public String resultContent = "";

    private TextView cancelText;
    TextView titleText;
    ImageView publishButton;
    private TextView chooseText;
    EditText titleInput;
    com.rallerel.player.info.pop.TopicEditText contentInput;
    RecyclerView photoList;
    RelativeLayout videoContainer;
    private ImageView videoThumb;
    private ImageView videoError;
    private ImageView videoDelete;
    private ImageView sendPicButton;
    private ImageView sendVideoButton;
    private ImageView caogaoButton;
    private ImageView sendTopicButton;
    private CommonLoadingFrame loadingFrame;
    private ProgressLoadingFrame progressFrame;
    /**
     * Local paths of the chosen images, in display order. It is cleared whenever a video is
     * chosen, and rebuilt from the adapter whenever an image is deleted.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Null or empty means no video. openCamera assigns it before recording starts, and a cancelled
     * capture sets it back to null.
     */
    String videoPath;
    /**
     * Target of the post; publish refuses to run without it. It can come from follow-mode
     * arguments, a loaded draft, or the picker result that arrives under ACTIVITY_TYPE_FOLLOW.
     */
    FantuanFollowEntity.DataBean.ListBean selectedFantuan;
    /**
     * While true, onBack no longer sends FantuanMessage(3).
     */
    boolean backHandled;
    /**
     * Index 0 is the camera permission and index 1 is storage. The permission checks read them by
     * index.
     */
    String[] permissionList = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int pendingPermissionAction;
    /**
     * Guards publish against re-entry. Every failure path sets it back to false. On success it
     * stays true through the delayed finish, so the button cannot trigger a second post.
     */
    boolean publishInProgress = false;

    /**
     * Kept as fields so cancelUploadTask can stop a running upload when a new publish starts or
     * the fragment is destroyed.
     */
    private UploadPictureTask pictureUploadTask;
    private UploadVideoTask videoUploadTask;
    /**
     * Draft loaded by showCaogaoContent. It stays null when no draft was opened, and
     * checkEnableCaogao then tests only whether any field holds input.
     */
    FantuanCaogaoDataDB caogaoData;
    String initialTopic;
    private MediaResultAdapter mediaAdapter;
    private com.rallerel.mpdt.statistics.bigdata.PageReporter statisticsAgent;

    public void setMainListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        mainListener = listener;
    }


    @Override
    @WithTryCatchRuntime
    public void setArguments(@Nullable Bundle args) {
        // Reads the mode and an optional initial topic. Share mode wraps the passed image path in
        // an ImageMedia with id "0". Follow mode builds a fantuan entry holding only uid and
        // nickName and also reads "from". A null bundle leaves every field at its default, which
        // means create mode.
        super.setArguments(args);
        if (args != null) {
            activityType = args.getInt("activity_type", ACTIVITY_TYPE_CREATE);
            initialTopic = args.getString("extra_fantuan_topic");
            if (activityType == ACTIVITY_TYPE_SHARE) {
                initialMedia = new ImageMedia("0", args.getString("extra_image_path"));
            }
            if (activityType == ACTIVITY_TYPE_FOLLOW) {
                String fantuanId = args.getString("extra_fantuan_id");
                String fantuanName = args.getString("extra_name");
                fromSource = args.getInt("from", 0);
                selectedFantuan = new FantuanFollowEntity.DataBean.ListBean();
                selectedFantuan.uid = fantuanId;
                selectedFantuan.nickName = fantuanName;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        // The order matters: getViews must bind the widgets before setListener attaches click
        // handlers to them, and contentInput must exist before softInputHelper registers it.
        // hideHotTopicFragment returns at once if no topic list has been created yet.
        super.onInitializeUI(contentView, savedInstanceState);
        initPhotoError();
        getViews(contentView);
        setListener();
        softInputHelper = new SoftInputHelper(getContext());
        if (contentInput != null) {
            softInputHelper.register(contentInput);
        }
        hideHotTopicFragment();
        statisticsAgent = com.rallerel.mpdt.statistics.bigdata.PageReporter.getInstance();
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // Runs after the UI is built, because appendTopic needs the bound contentInput.
        if (!TextUtils.isEmpty(initialTopic)) {
            contentInput.appendTopic(initialTopic);
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_fantuan_create;
    }

    @WithTryCatchRuntime
    private void getViews(View contentView) {
        cancelText = (TextView) contentView.findViewById(com.teltenix.R.id.tvCancel);
        titleText = (TextView) contentView.findViewById(com.cyvenor.apm.R.id.tvTitle);
        publishButton = (ImageView) contentView.findViewById(R.id.ivPublish);
        chooseText = (TextView) contentView.findViewById(R.id.tvChoose);
        titleInput = (EditText) contentView.findViewById(R.id.etTitle);
        contentInput = (com.rallerel.player.info.pop.TopicEditText) contentView.findViewById(R.id.etContent);
        photoList = (RecyclerView) contentView.findViewById(R.id.rvPhoto);
        videoContainer = (RelativeLayout) contentView.findViewById(R.id.rlVideo);
        videoThumb = (ImageView) contentView.findViewById(R.id.ivVideo);
        videoError = (ImageView) contentView.findViewById(R.id.ivErrorVideo);
        videoDelete = (ImageView) contentView.findViewById(R.id.ivDelVideo);
        sendPicButton = (ImageView) contentView.findViewById(R.id.ivSendPic);
        sendVideoButton = (ImageView) contentView.findViewById(R.id.ivSendVideo);
        sendTopicButton = (ImageView) contentView.findViewById(R.id.ivSendTopic);
        loadingFrame = (CommonLoadingFrame) contentView.findViewById(R.id.loadingFrame);
        progressFrame = (ProgressLoadingFrame) contentView.findViewById(R.id.loadingProgress);
        caogaoButton = (ImageView) contentView.findViewById(R.id.ivCaogao);
        TextView chooseTips = (TextView) contentView.findViewById(R.id.tvChooseTips);

        switch (activityType) {
            case ACTIVITY_TYPE_CREATE:
                titleText.setText(R.string.fantuan_create);
                chooseTips.setText(R.string.fantuan_choose_create);
                chooseText.setEnabled(true);
                break;
            case ACTIVITY_TYPE_SHARE:
                titleText.setText(R.string.fantuan_share);
                chooseTips.setText(R.string.fantuan_choose_share);
                chooseText.setEnabled(true);
                break;
            case ACTIVITY_TYPE_FOLLOW:
                if (selectedFantuan != null) {
                    titleText.setText(R.string.fantuan_create);
                    chooseTips.setText(R.string.fantuan_choose_create);
                    chooseText.setText(selectedFantuan.nickName);
                    chooseText.setEnabled(false);
                    chooseText.setTextColor(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_50));
                    chooseText.setCompoundDrawables(null, null, null, null);
                    chooseText.setCompoundDrawablePadding(0);
                } else {
                    activityType = ACTIVITY_TYPE_CREATE;
                    titleText.setText(R.string.fantuan_create);
                    chooseTips.setText(R.string.fantuan_choose_create);
                    chooseText.setEnabled(true);
                }
                break;
            default:
                break;
        }

        // The watcher keeps the title text from before each edit. If the result would pass 300
        // characters it restores that text, which fires the watcher again with the shorter value.
        // For example, pasting 10 characters into a 295-character title puts it back to the 295
        // characters.
        titleInput.addTextChangedListener(new TextWatcher() {
            private String beforeText;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (beforeText != null) {
                    if (s.toString().length() > MAX_ITEM_LENGTH) {
                        titleInput.setText(beforeText);
                    } else {
                        checkPostEnable();
                    }
                    return;
                }
            }
        });
        // Typing the start of a topic opens the topic list only when a fantuan is chosen, because
        // the list is loaded for that fantuan's uid.
        contentInput.setOnEditActionListener(new com.rallerel.player.info.pop.TopicEditText.OnEditActionListener() {
            @Override
            public void onStartTopicWith(int offset) {
                if (selectedFantuan != null) {
                    showHotTopicList(selectedFantuan.uid);
                }
            }

            @Override
            public void onDeleteTopicOn(int offset) {

            }

            @Override
            public void onTopicRemoved(int offset) {

            }

            @Override
            public void onTopicOffsetModify(int offset, int newOffset) {

            }
        });

        // process send content length limit
        contentInput.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // If the inserted source holds a "#", the inserted slice is replaced by
                        // itself with every "#" removed and wrapped in a pair of "#". For example,
                        // inserting "a#b" yields "#ab#". Returning null keeps the input as typed.
                        // The LengthFilter then caps the whole content at 1000 characters.
                        return source.toString().indexOf("#") >= 0 ? ("#" + source.subSequence(start, end).toString().replaceAll("#", "") + "#") : null;
                    }
                },
                new InputFilter.LengthFilter(1000)
        });

        mediaAdapter = new MediaResultAdapter();
        // When the user deletes an image in the adapter, imagePaths is rebuilt from the media that
        // remain. Once the list is empty, both buttons are enabled again so a video can be chosen.
        mediaAdapter.setListener(new MediaResultAdapter.OnMediaDeleteListener() {

            @Override
            public void delete(List<BaseMedia> medias) {
                imagePaths.clear();
                for (BaseMedia media : medias) {
                    imagePaths.add(media.getPath());
                }
                checkPostEnable();
                if (CollectionUtil.isEmpty(imagePaths)) {
                    enableBothPhotoAndVideo();
                }
            }
        });
        // Selected images scroll in a single horizontal row.
        LinearLayoutManagerWrapper photoLayout = new LinearLayoutManagerWrapper(getContext());
        photoLayout.setOrientation(LinearLayoutManagerWrapper.HORIZONTAL);
        photoList.setLayoutManager(photoLayout);
        photoList.setAdapter(mediaAdapter);
        // Share mode starts with the passed image already shown and the video button disabled, so
        // the post stays an image post unless the user removes that image.
        if (activityType == ACTIVITY_TYPE_SHARE) {
            photoList.setVisibility(View.VISIBLE);
            mediaAdapter.setSingleMedia(initialMedia);
            imagePaths.clear();
            imagePaths.add(initialMedia.getPath());
            onlyEnableAddPhoto();
        }
    }

    @WithTryCatchRuntime
    public void checkPostEnable() {
        if (CollectionUtil.isEmpty(imagePaths)) {
            TextUtils.isEmpty(videoPath);
        }
        if (contentInput.hasTopic()) {
            com.rallerel.player.info.pop.TopicEditText.TopicObject topic = contentInput.getTopicList().get(0);
            if (topic != null && topic.content != null) {
                topic.content.length();
            }
        }
    }

    @WithTryCatchRuntime
    private void setListener() {
        // A single listener dispatches on view id. Cancel offers to save a draft only when
        // checkEnableCaogao finds changes and otherwise closes. The chooser hides the keyboard and
        // sends FantuanMessage(2), and the draft button sends FantuanMessage(1).
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case com.teltenix.R.id.tvCancel:
                        if (checkEnableCaogao()) {
                            showSaveToCaogaoDialog();
                        } else {
                            finish();
                        }
                        break;
                    case R.id.tvChoose:
                        hideSoftInput();
                        checkPostEnable();
                        sendMessage(new FantuanMessage(2));
                        break;
                    case R.id.ivPublish:
                        publish();
                        break;
                    case R.id.ivSendPic:
                        addPhoto();
                        break;
                    case R.id.ivSendVideo:
                        addVideo();
                        break;
                    case R.id.ivSendTopic:
                        if (selectedFantuan != null) {
                            showHotTopicList(selectedFantuan.uid);
                        }
                        break;
                    case R.id.ivCaogao:
                        sendMessage(new FantuanMessage(1));
                        break;
                    default:
                        break;
                }
            }
        };
        cancelText.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);
        chooseText.setOnClickListener(clickListener);
        sendPicButton.setOnClickListener(clickListener);
        sendVideoButton.setOnClickListener(clickListener);
        sendTopicButton.setOnClickListener(clickListener);
        caogaoButton.setOnClickListener(clickListener);
    }

    /**
     * Returns true when leaving would lose input. With no draft loaded, any non-empty title,
     * content, media or chosen fantuan counts. With a draft, title, content and fantuan id are
     * compared first, and a draft with no fantuan but a current selection also counts as changed.
     * After that the media are compared according to the draft's type, and an unknown type always
     * counts as changed.
     */
    @WithTryCatchRuntime
    public boolean checkEnableCaogao() {
        String content = contentInput.getText().toString();
        String title = titleInput.getText().toString();
        boolean haveContent = false;

        if (caogaoData == null) {
            if (!TextUtils.isEmpty(content) ||
                    !TextUtils.isEmpty(title)
                    || selectedFantuan != null
                    || !CollectionUtil.isEmpty(imagePaths)
                    || !TextUtils.isEmpty(videoPath)) {
                haveContent = true;
            }

        } else {
            if (!caogaoData.getTitle().equals(title) ||
                    caogaoData.getDescription() == null ||
                    caogaoData.getDescription().mContent == null ||
                    !caogaoData.getDescription().mContent.equals(content) ||
                    (selectedFantuan != null && !caogaoData.getFantuanId().equals(selectedFantuan.uid)) ||
                    (selectedFantuan == null && !TextUtils.isEmpty(caogaoData.getFantuanId()))) {
                haveContent = true;
            } else {
                switch (caogaoData.getType()) {
                    case TYPE_TEXT:
                        if (!CollectionUtil.isEmpty(imagePaths)
                                || videoPath != null) {
                            haveContent = true;
                        }
                        break;
                    case TYPE_PICTURE:
                        // Draft image paths are stored joined by ";". Only paths whose files still
                        // exist are kept, and they are compared with imagePaths by position. For
                        // example, a draft "a;b" whose file b is gone gives [a], so a screen
                        // showing just [a] reports no change.
                        String cgImagePaths = caogaoData.getMediaPath();
                        List<String> caogaoList = new ArrayList<>();
                        if (cgImagePaths != null) {
                            String[] cgPaths = cgImagePaths.split(";");
                            if (cgPaths != null) {
                                for (int i = 0; i < cgPaths.length; i++) {
                                    File imageFile = new File(cgPaths[i]);
                                    if (imageFile.exists()) {
                                        caogaoList.add(cgPaths[i]);
                                    }
                                }
                            }
                        }
                        if (imagePaths.size() != caogaoList.size()) {
                            haveContent = true;
                        } else {
                            for (int i = 0; i < imagePaths.size(); i++) {
                                if (!imagePaths.get(i).equals(caogaoList.get(i))) {
                                    haveContent = true;
                                    break;
                                }
                            }
                        }
                        break;
                    case TYPE_VIDEO:
                        // A video draft counts as changed if either path is missing or the two
                        // differ.
                        if (videoPath == null
                                || caogaoData.getMediaPath() == null
                                || !videoPath.equals(caogaoData.getMediaPath())) {
                            haveContent = true;
                        }
                        break;
                    default:
                        haveContent = true;
                        break;
                }
            }
        }
        return haveContent;
    }

    @WithTryCatchRuntime
    final void showSaveToCaogaoDialog() {
        // Save stores the current title, content, media, ordered topics and fantuan, using empty
        // strings when no fantuan is chosen. Cancel deletes the loaded draft if there is one. Both
        // buttons close the screen.
        com.rallerel.imgo.widget.CommonConfirmDialog dialog = new com.rallerel.imgo.widget.CommonConfirmDialog(getContext());
        dialog.withTitle(R.string.fantuan_nopublish)
                .withMessage(R.string.fantuan_savetocaogao)
                .withPositiveText(R.string.me_profile_save)
                .withNegativeText(com.teltenix.R.string.cancel)
                .withListener(new com.rallerel.imgo.widget.CommonConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(com.rallerel.imgo.widget.CommonConfirmDialog dialog, boolean isPositiveBtnBox, boolean isNegativeBtnCheck) {
                        if (isPositiveBtnBox) {
                            FantuanCaogaoManager.getInstance().saveCaogao(contentInput.getText().toString(), imagePaths, videoPath,
                                    titleInput.getText().toString(), selectedFantuan == null ? "" : selectedFantuan.uid,
                                    selectedFantuan == null ? "" : selectedFantuan.nickName, contentInput.getOrderTopicTextList());
                        } else {
                            if (caogaoData != null) {
                                FantuanCaogaoManager.getInstance().deleteCaogao(caogaoData);
                            }
                        }
                        finish();
                        dialog.dismiss();
                    }
                });
        dialog.showDialog();
    }

    @WithTryCatchRuntime
    final void addPhoto() {
        // At nine images a limit toast is shown instead. Otherwise the pending action is recorded
        // and the permission chain starts: camera first, then storage, then the multi-image album.
        if (imagePaths.size() == MAX_IMAGE_COUNT) {
            ToastUtil.show(R.string.fantuan_images_limit);
            return;
        }
        pendingPermissionAction = PERMISSION_PHOTO_ACTION;
        checkCameraPermission();
    }

    @WithTryCatchRuntime
    private void checkCameraPermission() {
        // The camera check runs against getContext() and the storage check against hostActivity. A
        // missing camera grant leads to a request, and its callback then continues with the
        // storage check.
        if (!PermissionUtil.hasPermission(getContext(), permissionList[0])) {
            requestCameraPermission();
        } else {
            checkExternalStoragePermission();
        }
    }

    @TargetApi(23)
    @WithTryCatchRuntime
    final void requestCameraPermission() {
        // The answer arrives in onRequestPermissionsResult under REQUEST_CAMERA_PERMISSION.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }

    @WithTryCatchRuntime
    private void checkExternalStoragePermission() {
        if (!PermissionUtil.hasPermission(hostActivity, permissionList[1])) {
            requestStoragePermission();
        } else {
            openAlbum(BoxingConfig.Mode.MULTI_IMG);
        }
    }

    @WithTryCatchRuntime
    final void requestStoragePermission() {
            // When granted, onRequestPermissionsResult uses pendingPermissionAction to decide
            // whether to open the image album, the video album or the camera.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    @WithTryCatchRuntime
    public void hideSoftInput() {
            if (contentInput != null) {
                softInputHelper.hide(contentInput);
            }
            if (titleInput != null) {
                softInputHelper.hide(titleInput);
            }
    }

    @WithTryCatchRuntime
    final void addVideo() {
        // Only one video per post is allowed; while a path is set, a limit toast is shown instead.
        if (!TextUtils.isEmpty(videoPath)) {
            ToastUtil.show(R.string.fantuan_video_limit);
            return;
        }
        hideSoftInput();
        showVideoAlertDialog();
    }

    @WithTryCatchRuntime
    private void showVideoAlertDialog() {
            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).isFinishing()) {
                return;
            }
            final Dialog alertDialog = new AlertDialog.Builder(getContext()).create();
            View selectionView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_activity_fantuan_create, null);
            alertDialog.show();
            alertDialog.getWindow().setContentView(selectionView);
            TextView album = (TextView) selectionView.findViewById(R.id.dialog_activity_fantuan_create_album);
            TextView camera = (TextView) selectionView.findViewById(R.id.dialog_activity_fantuan_create_camera);
            album.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Below API 23 permissions are granted at install time, so both choices open
                    // immediately.
                    if (Build.VERSION.SDK_INT < 23) {
                        openAlbum(BoxingConfig.Mode.VIDEO);
                        return;
                    }
                    // The pending action is recorded so a later storage grant opens the video
                    // album.
                    pendingPermissionAction = PERMISSION_VIDEO_ACTION;
                    if (PermissionUtil.hasPermission(hostActivity, permissionList[1])) {
                        openAlbum(BoxingConfig.Mode.VIDEO);
                    } else {
                        requestStoragePermission();
                    }
                }
            });
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    if (Build.VERSION.SDK_INT < 23) {
                        openCamera();
                        return;
                    }
                    // The camera path needs both permissions and asks for them in order: camera
                    // first, then storage. It opens the camera only when both are already held.
                    pendingPermissionAction = PERMISSION_CAMERA_ACTION;
                    if (!PermissionUtil.hasPermission(getContext(), permissionList[0])) {
                        requestCameraPermission();
                    } else if (!PermissionUtil.hasPermission(hostActivity, permissionList[1])) {
                        requestStoragePermission();
                    } else {
                        openCamera();
                    }
                }
            });
    }

    @WithTryCatchRuntime
    final void openAlbum(BoxingConfig.Mode mode) {
            if (mode == BoxingConfig.Mode.MULTI_IMG) {
                int num = MAX_IMAGE_COUNT - imagePaths.size();
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG)
                        .needCamera(R.drawable.ic_boxing_camera_white)
                        .needGif()
                        .withMaxCount(num)
                        .withMessenger(new Messenger(new BoxingHandlerInner()));
                Boxing.of(config)
                        .withIntent(getContext(), BoxingActivity.class)
                        .start(hostActivity, 16);
            } else if (mode == BoxingConfig.Mode.VIDEO) {
                BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.VIDEO)
                        .withVideoDurationRes(R.drawable.ic_boxing_play);
                Boxing.of(config)
                        .withIntent(getContext(), BoxingActivity.class)
                        .start(hostActivity, 32);
            }
    }

    @WithTryCatchRuntime
    final void openCamera() {
            Intent takeVideoIntent = new Intent();
            takeVideoIntent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            takeVideoIntent.addCategory(Intent.CATEGORY_DEFAULT);
            videoPath = VideoFileUtil.createVideoPath(getContext());
            FileUtil.prepareFile(videoPath);
            File videoFile = new File(videoPath);
            Uri uri = VideoFileUtil.getFileUri(getContext(), videoFile);
            takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
    }

    /**
     * 检查文字，图片，视频的发圈要求
     */
    @WithTryCatchRuntime
    public boolean checkTextNumber(String text, int type) {
            if (text == null) {
                return false;
            } else {
                boolean contentSuitable = false;

                List<com.rallerel.player.info.pop.TopicEditText.TopicObject> topicList = contentInput.getTopicList();
                int topicNumber = 0;
                if (topicList != null && topicList.size() > 0) {
                    for (com.rallerel.player.info.pop.TopicEditText.TopicObject object : topicList) {
                        topicNumber += (object.content == null ? 0 : object.content.length());
                    }
                }
                switch (type) {
                    case TYPE_TEXT:
                        if ((text.length() - topicNumber) < 10) {
                            ToastUtil.showToastLong(R.string.fantuan_publish_text_only_toast);
                        } else {
                            contentSuitable = true;
                        }
                        break;
                    case TYPE_PICTURE:
                    case TYPE_VIDEO:
                        if (text.length() < 2) {
                            ToastUtil.showToastLong(R.string.fantuan_publish_video_pic_toast);
                        } else {
                            contentSuitable = true;
                        }
                        break;
                }

                boolean lengthSuitable = false;
                if (contentSuitable) {
                    if ((text.length() - topicNumber) > 1000) {
                        ToastUtil.showToastLong(R.string.fantuan_publish_text_max_toast);
                    } else {
                        lengthSuitable = true;
                    }
                }
                return contentSuitable && lengthSuitable;
            }
    }

    @WithTryCatchRuntime
    final void publish() {
            if (publishInProgress) {
                ToastUtil.show(R.string.fantuan_publish_repeat);
                return;
            } else {
                publishInProgress = true;
            }

            hideSoftInput();

            if (selectedFantuan == null) {
                ToastUtil.showToastLong(R.string.fantuan_no_selected);
                publishInProgress = false;
                return;
            }
            cancelUploadTask();

            String content = contentInput.getText().toString();
            int type = TYPE_TEXT;
            if (imagePaths.size() > 0) {
                type = TYPE_PICTURE;
            }
            if (!TextUtils.isEmpty(videoPath)) {
                type = TYPE_VIDEO;
            }
            String title = titleInput.getText().toString();
            if (!checkTextNumber(content, type)) {
                publishInProgress = false;
                return;
            }

            showLoadingView();
            // Final copy of the type for the callback. The callback starts the text, image or
            // video path according to it once ImmersiveControlPanel reports back.
            final int publishType = type;
            ImmersiveControlPanel controlPanel = new ImmersiveControlPanel(getHttpClient(), new ImmersiveControlPanel.ControlPanelEncryptListener() {
                @Override
                public void onEncryptResult(ImgoHttpParams params, boolean success) {
                    switch (publishType) {
                        case TYPE_TEXT:
                            publishText(title, content);
                            break;
                        case TYPE_PICTURE:
                            uploadPhoto(title, content);
                            break;
                        case TYPE_VIDEO:
                            uploadVideo(title, content);
                            break;
                    }
                }
            });
            controlPanel.start(selectedFantuan.uid, title, content, type);
    }

    @WithTryCatchRuntime
    final void cancelUploadTask() {
            if (pictureUploadTask != null) {
                pictureUploadTask.cancelUpload();
            }
            if (videoUploadTask != null) {
                videoUploadTask.cancelUpload();
            }
    }

    @WithTryCatchRuntime
    final void uploadPhoto(final String title, final String content) {
            hideLoadingView();
            showLoadingProgress();
            if (imagePaths.size() > 1) {
                String strPercent = getString(R.string.fantuan_uploading,1, imagePaths.size());
                progressFrame.progressText.setText(strPercent);
            }
            pictureUploadTask = new UploadPictureTask(getHttpClient(), imagePaths, new UploadPictureTask.UploadPictureListener() {
                @Override
                public void onUploadError() {
                    hideLoadingProgress();
                    hideLoadingView();
                    ToastUtil.show(R.string.fantuan_network_unavailable);
                    publishInProgress = false;
                }

                @Override
                public void onUploadImageUrl(List<String> urlList) {
                    if (!CollectionUtil.isEmpty(urlList)) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < urlList.size(); i++) {
                            builder.append(urlList.get(i));
                            builder.append(";");
                        }
                        publishPicture(title, content,builder.toString());
                    }else {
                        ToastUtil.show(R.string.upload_picture_failed);
                        hideLoadingProgress();
                        hideLoadingView();
                        ToastUtil.show(R.string.fantuan_network_unavailable);
                        publishInProgress = false;
                    }
                }

                @Override
                public void onProgressChanged(int page) {
                    updateProgress(page);
                }
            });
            pictureUploadTask.getStsToken(2, imagePaths.size());
    }

    @WithTryCatchRuntime
    final void uploadVideo(final String title, final String content) {
            hideLoadingView();
            showLoadingProgress();
            String strPercent = getString(R.string.fantuan_uploading_percent,1);
            progressFrame.progressText.setText(strPercent);
            videoUploadTask = new UploadVideoTask(getContext(), videoPath, new UploadVideoTask.UploadVideoListener() {
                @Override
                public void onUploadFailed() {
                    hideLoadingProgress();
                    hideLoadingView();
                    publishInProgress = false;
                    ToastUtil.show(R.string.fantuan_network_unavailable);
                }

                @Override
                public void onUploadVideoCallback(String videoId) {
                    publishVideo(title, content, Integer.parseInt(videoId));
                }

                @Override
                public void onProgressChanged(long uploadedSize, long totalSize) {
                    long percent = uploadedSize * 100 / totalSize;
                    updateProgress(percent);
                }
            });
            videoUploadTask.getSignature(2, title, content);
    }

    @WithTryCatchRuntime
    final void publishText(String title, String content) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.getParams(HttpParams.Type.GET).remove("type");
            params.put(KEY_TITLE, title, HttpParams.Type.BODY);
            params.put(KEY_CONTENT, content, HttpParams.Type.BODY);
            params.put(KEY_TYPE, TYPE_TEXT, HttpParams.Type.BODY);
            doPublish(params);
    }

    @WithTryCatchRuntime
    final void publishPicture(final String title, String content, String imagesUrl) {
            // Images are sent as the ";"-joined URL string built in uploadPhoto.
            MLog.d("160", jumperType,"OSS images: " + imagesUrl);
            ImgoHttpParams params = new ImgoHttpParams();
            params.getParams(HttpParams.Type.GET).remove("type");
            params.put(KEY_TITLE, title, HttpParams.Type.BODY);
            params.put(KEY_CONTENT, content, HttpParams.Type.BODY);
            params.put(KEY_TYPE, TYPE_PICTURE, HttpParams.Type.BODY);
            params.put(KEY_IMAGES, imagesUrl, HttpParams.Type.BODY);
            doPublish(params);
    }

    @WithTryCatchRuntime
    final void publishVideo(String title, String content, int videoId) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.getParams(HttpParams.Type.GET).remove("type");
            params.put(KEY_TITLE, title, HttpParams.Type.BODY);
            params.put(KEY_CONTENT, content, HttpParams.Type.BODY);
            params.put(KEY_TYPE, TYPE_VIDEO, HttpParams.Type.BODY);
            params.put(KEY_VIDEO_ID, videoId, HttpParams.Type.BODY);
            doPublish(params);
    }

     @WithTryCatchRuntime
     private void doPublish(ImgoHttpParams params) {
            if (getHttpClient() != null) {
                params.put(KEY_ID, selectedFantuan.uid);
                params.put(KEY_ID, selectedFantuan.uid, HttpParams.Type.BODY);
                params.put(KEY_UUID, AppInfoUtil.getUuid(), HttpParams.Type.BODY);
                params.put(KEY_TICKET, AppInfoUtil.getTicket(), HttpParams.Type.BODY);
                params.put(KEY_SOURCE, fromSource, HttpParams.Type.BODY);
                getHttpClient().withFlag(true).start("https://community.api.example/feed/create", params, new HttpResultCallback() {
                    @Override
                    public void onResult(ImgoHttpCallBack.Result status) {
                        ImgoHttpCallBack.Status code = status.getStatus();
                        if (code == ImgoHttpCallBack.Status.OK) {
                            String data = status.getData();
                            final ActivateFragment.ResultData result = JsonUtil.fromJson(data, ActivateFragment.ResultData.class);
                            if (result == null || result.code != 0 || result.data == null) {
                                ToastUtil.show("发布失败");
                                publishInProgress = false;
                                hideLoadingProgress();
                                hideLoadingView();
                                return;
                            }
                            ToastUtil.show(R.string.fantuan_publish_success);
                            getFantuanTaskToast(result.data.feedId, selectedFantuan.uid);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FoldFantuanMainFragment.DataRefreshMessage message = new FoldFantuanMainFragment.DataRefreshMessage();
                                    message.feedId = result.data.feedId;
                                    sendMessage(message);
                                    finish();
                                }
                            }, 500);
                        } else if (code == ImgoHttpCallBack.Status.BIZ_ERROR) {
                            publishInProgress = false;
                            switch (status.getErrorCode()) {
                                case BizErrorCode.BIZ_FANTUAN_TASK_WORD_LIMITED:
                                    showAlertDialog(R.string.fantuan_publish_text_only_toast);
                                    break;
                                case BizErrorCode.BIZ_FANTUAN_TASK_PHOTO_LIMITED:
                                    showAlertDialog(R.string.fantuan_image_only_toast);
                                    break;
                                case BizErrorCode.BIZ_FANTUAN_TASK_VIDEO_LIMITED:
                                    showAlertDialog(R.string.fantuan_video_only_toast);
                                    break;
                                case BizErrorCode.BIZ_FANTUAN_POST_TIME_LIMIT:
                                    // For the posting-time limit, the server message is shown, or
                                    // the response data when there is no message.
                                    showAlertDialog(status.getMessage() == null ? status.getData() : status.getMessage());
                                    break;
                                default:
                                    showAlertDialog(R.string.common_net_error);
                                    break;
                            }
                        } else {
                            showAlertDialog(R.string.common_net_error);
                            publishInProgress = false;
                        }
                        hideLoadingProgress();
                        hideLoadingView();
                    }
                });
            } else {
                publishInProgress = false;
            }
    }

    @WithTryCatchRuntime
    final void getFantuanTaskToast(String feedId, String fantuanId) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("did", AppInfoUtil.getDid());
            params.put("platform", "android");
            params.put("type", 6);
            params.put("fantuanId", fantuanId);
            params.put("feedId", feedId);
            params.put("", GlobalState.getInstance().extraParam);
            if (getHttpClient() != null &&
                    SessionState.isActive()) {
                getHttpClient().withFlag(true).start("https://tasks.api.example/task/toast", params, new HttpResultCallback() {

                    @Override
                    public void onResult(ImgoHttpCallBack.Result status) {
                        ImgoHttpCallBack.Status code = status.getStatus();
                        if (code == ImgoHttpCallBack.Status.OK) {
                            com.rallerel.player.info.entity.TaskToast taskToast = JsonUtil.fromJson(status.getData(), com.rallerel.player.info.entity.TaskToast.class);
                            if (taskToast != null
                                    && taskToast.code == 0 && taskToast.data != null) {
                                ToastUtil.show(taskToast.data.message);
                            }
                        }
                    }
                });
            }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                case 16:
                    List<BaseMedia> medias = Boxing.getResult(data);
                    if (medias == null || medias.size() == 0) {
                        break;
                    }
                    onlyEnableAddPhoto();
                    videoContainer.setVisibility(View.GONE);
                    photoList.setVisibility(View.VISIBLE);
                    // The adapter list is merged rather than replaced, so adding 2 images to 3
                    // existing ones shows all 5. The list is then scrolled to the last item.
                    List<BaseMedia> curMedias = mediaAdapter.getImageMedias();
                    if (curMedias != null) {
                        curMedias.addAll(medias);
                        medias = curMedias;
                    }
                    mediaAdapter.setMedia(medias);
                    photoList.scrollToPosition(mediaAdapter.getItemCount() -1);
                    // Choosing images discards any video, so only one media kind exists at a time.
                    videoPath = null;
                    imagePaths.clear();
                    for (BaseMedia media : medias) {
                        String mediaPath = media.getPath();
                        imagePaths.add(mediaPath);
                    }
                    checkPostEnable();
                    break;
                case 32:
                    medias = Boxing.getResult(data);
                    if (medias == null || medias.size() == 0) {
                        break;
                    }
                    videoPath = medias.get(0).getPath();
                    imagePaths.clear();

                    BaseMedia videoMedia = medias.get(0);
                    if (!TextUtils.isEmpty(videoPath)
                            && videoMedia.getSize() > 100 * 1024 * 1024) {
                        showAlertDialog(R.string.fantuan_video_size_limit);
                        videoPath = null;
                        enableBothPhotoAndVideo();
                    } else {
                        showAddedVideo();
                    }
                    break;
                case REQUEST_VIDEO_CAPTURE:
                    // The capture file is scanned into the media store even when recording was
                    // cancelled. A cancelled capture clears videoPath, so the prepared path is not
                    // treated as a video.
                    if (!TextUtils.isEmpty(videoPath)) {
                        VideoFileUtil.scanFile(getContext(), videoPath);
                    }
                    if (resultCode == Activity.RESULT_OK) {
                        imagePaths.clear();
                        if (!TextUtils.isEmpty(videoPath)
                                && new File(videoPath).length() > 100 * 1024 * 1024) {
                            showAlertDialog(R.string.fantuan_video_size_limit);
                            videoPath = null;
                            enableBothPhotoAndVideo();
                        } else {
                            showAddedVideo();
                        }
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        videoPath = null;
                        ToastUtil.show(R.string.camera_cancel_shooting_video);
                    }
                    break;
                case REQUEST_CAOGAO:
                    showCaogaoContent();
                    break;
                case ACTIVITY_TYPE_FOLLOW:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            // The chosen fantuan arrives as a serializable under "extras_select",
                            // and its name replaces the chooser text.
                            selectedFantuan = (FantuanFollowEntity.DataBean.ListBean) bundle.getSerializable("extras_select");
                            if (selectedFantuan != null) {
                                chooseText.setText(selectedFantuan.nickName);
                            }
                        }
                    }
                    break;

            }
    }

    @WithTryCatchRuntime
    public void showCaogaoContent() {
        caogaoData = FantuanCaogaoManager.getInstance().getCaogao();
        if (caogaoData != null) {
            if (!TextUtils.isEmpty(caogaoData.getTitle())) {
                titleInput.setText(caogaoData.getTitle());
                titleInput.setSelection(titleInput.getText().length());
            } else {
                titleInput.setText("");
                titleInput.setHint(getString(R.string.fantuan_send_comment_title_hint));
            }
            FantuanCaogaoDataDB.FantuanDescription description = caogaoData.getDescription();
            if (description != null && !TextUtils.isEmpty(description.mContent)) {
                contentInput.setText(description.mContent);
                contentInput.setSelection(description.mContent.length());
                List<FantuanCaogaoDataDB.FantuanDescription.InnerKeyword> keywordList = description.mKeywordList;
                if (keywordList != null && keywordList.size() > 0) {
                    List<com.rallerel.player.info.pop.TopicEditText.TopicObject> topicList = new ArrayList<>();
                    for (int i = 0; i < keywordList.size(); i++) {
                        topicList.add(new com.rallerel.player.info.pop.TopicEditText.TopicObject(keywordList.get(i).mKeyword, keywordList.get(i).mStartOffset));
                    }
                    contentInput.convertContentWithTopic(topicList);
                }
            } else {
                contentInput.setText("");
                contentInput.setHint(getString(com.rallerel.player.R.string.send_comment_content_hint1));
            }

            if (!TextUtils.isEmpty(caogaoData.getFantuanId()) && !TextUtils.isEmpty(caogaoData.getFantuanName())) {
                selectedFantuan = new FantuanFollowEntity.DataBean.ListBean();
                selectedFantuan.uid = caogaoData.getFantuanId();
                selectedFantuan.nickName = caogaoData.getFantuanName();
                chooseText.setText(selectedFantuan.nickName);
            } else {
                selectedFantuan = null;
                chooseText.setEnabled(true);
                chooseText.setText(getString(R.string.fantuan_choose));
            }
            switch (caogaoData.getType()) {
                case TYPE_TEXT:
                    videoContainer.setVisibility(View.GONE);
                    photoList.setVisibility(View.GONE);
                    imagePaths.clear();
                    videoPath = null;
                    checkPostEnable();
                    enableBothPhotoAndVideo();
                    break;
                case TYPE_PICTURE:
                    String cgImagePaths = caogaoData.getMediaPath();
                    imagePaths.clear();
                    videoPath = null;
                    if (cgImagePaths != null) {
                        String[] paths = cgImagePaths.split(";");
                        if (paths != null) {
                            for (int i = 0; i < paths.length; i++) {
                                File imageFile = new File(paths[i]);
                                if (imageFile.exists()) {
                                    imagePaths.add(paths[i]);
                                }
                            }
                        }
                    }
                    if (CollectionUtil.isEmpty(imagePaths)) {
                        videoContainer.setVisibility(View.GONE);
                        photoList.setVisibility(View.GONE);
                        enableBothPhotoAndVideo();
                    } else {
                        onlyEnableAddPhoto();
                        videoContainer.setVisibility(View.GONE);
                        photoList.setVisibility(View.VISIBLE);
                        List<BaseMedia> medias = new ArrayList<>();
                        for (int i = 0; i < imagePaths.size(); i++) {
                            medias.add(new ImageMedia("0", imagePaths.get(i)));
                        }
                        mediaAdapter.setMedia(medias);
                        photoList.scrollToPosition(mediaAdapter.getItemCount() -1);
                    }
                    checkPostEnable();
                    break;
                case TYPE_VIDEO:
                    videoPath = caogaoData.getMediaPath();
                    imagePaths.clear();
                    showAddedVideo();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                // A grant means a non-empty result whose first entry is not denied. The camera
                // grant continues with the storage check, and the storage grant resumes whichever
                // action was pending.
                boolean permissionGranted = grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
                if (permissionGranted) {
                    checkExternalStoragePermission();
                } else {
                    ToastUtil.show(getString(com.teltenix.R.string.camera_permission_denied_toast));
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                permissionGranted = grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED;
                if (permissionGranted) {
                    switch (pendingPermissionAction) {
                        case PERMISSION_PHOTO_ACTION:
                            openAlbum(BoxingConfig.Mode.MULTI_IMG);
                            break;
                        case PERMISSION_VIDEO_ACTION:
                            openAlbum(BoxingConfig.Mode.VIDEO);
                            break;
                        case PERMISSION_CAMERA_ACTION:
                            openCamera();
                            break;
                    }
                } else {
                    ToastUtil.show(getString(com.teltenix.R.string.storage_permission_denied_toast));
                }
                break;
        }
    }

    @WithTryCatchRuntime
    private void showAddedVideo() {
            if (!TextUtils.isEmpty(videoPath)) {
                checkPostEnable();
                videoContainer.setVisibility(View.VISIBLE);
                photoList.setVisibility(View.GONE);
                onlyEnableAddVideo();
                Bitmap thumbnail = getVideoThumbnail(videoPath);
                if (thumbnail != null) {
                    videoThumb.setVisibility(View.VISIBLE);
                    videoError.setVisibility(View.GONE);
                    videoThumb.setImageBitmap(thumbnail);
                } else {
                    videoThumb.setVisibility(View.GONE);
                    videoError.setVisibility(View.VISIBLE);
                }
                videoDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        enableBothPhotoAndVideo();
                        videoContainer.setVisibility(View.GONE);
                        videoPath = null;
                        checkPostEnable();
                    }
                });
            }
    }

    /**
     * Receives the picker's Messenger messages. A Handler built with no arguments uses the looper
     * of the thread that creates it, and openAlbum runs on the UI thread, so the toasts appear
     * there.
     */
    static class BoxingHandlerInner extends Handler {

        private BoxingHandlerInner() {
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(Message msg) {

                switch(msg.what) {
                    // picture too large
                    case 12289:
                        ToastUtil.show(R.string.fantuan_picture_oversize);
                        break;
                    // toast text carried in msg.obj
                    case 12290:
                        String strMessage = (String) msg.obj;
                        if (!TextUtils.isEmpty(strMessage)) {
                            ToastUtil.show(strMessage);
                        }
                        break;
                    default:
                        break;
                }

        }
    }

    @WithTryCatchRuntime
    private Bitmap getVideoThumbnail(final String filePath) {
           MediaMetadataRetriever retriever = new MediaMetadataRetriever();
           Bitmap bitmap = null;
           try {
               retriever.setDataSource(filePath);
               bitmap = retriever.getFrameAtTime();
           }catch (IllegalArgumentException e) {
               e.printStackTrace();
           } catch (RuntimeException e) {
               e.printStackTrace();
           }finally {
                try {
                    retriever.release();
                }catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
           return bitmap;
    }


    @WithTryCatchRuntime
    private void updateProgress(final long percent) {
        if (!isAdded()) {
            return;
        }
        if (percent > 0) {
            long realPercent = percent;
            if (realPercent > 100) {
                realPercent = 100;
            }
            progressFrame.progressBar.setProgress((int) realPercent);

            String strPercent = getString(R.string.fantuan_uploading_percent, realPercent);
            progressFrame.progressText.setText(strPercent);
        }
    }

    @WithTryCatchRuntime
    private void updateProgress(int page) {
            if (page < 0) {
                return;
            }
            int total = imagePaths.size();
            int current = total - page;
            if (total > 1) {
                progressFrame.progressBar.setProgress(current * 100 / total);
                String strPercent = getString(R.string.fantuan_uploading, current, total);
                progressFrame.progressText.setText(strPercent);
            } else {
                progressFrame.progressBar.setProgress(page);
                String strPercent = getString(R.string.fantuan_uploading_percent, page);
                progressFrame.progressText.setText(strPercent);
            }
    }

    @WithTryCatchRuntime
    final void onlyEnableAddPhoto() {
        sendPicButton.setEnabled(true);
        sendVideoButton.setEnabled(false);
    }

    @WithTryCatchRuntime
    private void onlyEnableAddVideo() {
        sendPicButton.setEnabled(false);
        sendVideoButton.setEnabled(true);
    }

    @WithTryCatchRuntime
    final void enableBothPhotoAndVideo() {
        sendPicButton.setEnabled(true);
        sendVideoButton.setEnabled(true);
    }

    @WithTryCatchRuntime
    private void showAlertDialog(String info) {

            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).isFinishing()) {
                return;
            }
            if (TextUtils.isEmpty(info)) {
                info = hostActivity.getString(R.string.comment_complaint_nonet);
            }
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(info)
                    .setPositiveButton(R.string.fantuan_check_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
    }

    @WithTryCatchRuntime
    private void showAlertDialog(int strId) {

            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).isFinishing()) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(strId)
                    .setPositiveButton(R.string.fantuan_check_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
    }

    @WithTryCatchRuntime
    final void showAlertDialog(int strId, DialogInterface.OnClickListener listener) {

            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).isFinishing()) {
                return;
            }
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(strId)
                    .setPositiveButton(R.string.fantuan_check_ok, listener)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
    }

    @WithTryCatchRuntime
    private void showLoadingView() {
        loadingFrame.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    final void hideLoadingView() {
        loadingFrame.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    private void showLoadingProgress() {
        progressFrame.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    final void hideLoadingProgress() {
        progressFrame.setVisibility(View.GONE);
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
            super.onResume();

            String originalFrom;
            String originalFromNumber;
            if (activityType == ACTIVITY_TYPE_SHARE) {
                originalFrom = "";
                originalFromNumber = "";
            } else {
                originalFrom = "";
                originalFromNumber = "";
            }
            com.rallerel.mpdt.statistics.bigdata.BigDataGlobal.getInstance().module = "fantuan";
            reportPage(originalFrom, "0");
            trackEvent(originalFromNumber, "");
            statisticsAgent.onPageResume();
    }



    @Override
    @WithTryCatchRuntime
    public void onStop() {
            super.onStop();
            statisticsAgent.onPageStop(jumperType, "7212", "");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
            // Uploads are cancelled here so their callbacks do not touch the views of a destroyed
            // fragment.
            statisticsAgent.onPageDestroy(jumperType);
            cancelUploadTask();
            super.onDestroy();
    }

    @WithTryCatchRuntime
    public boolean onBack() {
        if (checkEnableCaogao()) {
            showSaveToCaogaoDialog();
            return false;
        } else if (!backHandled && !isSoftShowing()) {
            sendMessage(new FantuanMessage(3));
        }
        return true;
    }

    @WithTryCatchRuntime
    private boolean isSoftShowing() {
        // 获取当前屏幕内容的高度
        int screenHeight = hostActivity.getWindow().getDecorView().getHeight();
        // 获取View可见区域的bottom
        Rect rect = new Rect();
        hostActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return screenHeight - rect.bottom != 0;
    }

    @WithTryCatchRuntime
    private void initPhotoError() {
        // Installs a VM policy built from a fresh builder with no detections enabled, replacing
        // any earlier policy. The detect call after build() does not change the installed policy,
        // so file Uris, such as the camera output in openCamera, do not trigger a file Uri
        // exposure violation.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    @WithTryCatchRuntime
    final void hideHotTopicFragment() {
        if (hotTopicFragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.remove(hotTopicFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    final void showHotTopicList(final String fantuanId) {
        showHotTopicFragment(fantuanId);
        softInputHelper.hide(contentInput);
    }

    @WithTryCatchRuntime
    final void showHotTopicFragment(String fantuanId) {
        if (hotTopicFragment == null) {
            hotTopicFragment = new TopicListFragment();
            hotTopicFragment.setListener(new TopicListFragment.TopicListListener() {
                @Override
                public void onClickHotTopicItem(com.rallerel.player.info.pop.TopicEditText.TopicObject object) {
                    if (object != null) {
                        hideSoftInput();
                        hideHotTopicFragment();
                        contentInput.addTopic(object.content);
                    }
                }

                @Override
                public void onBack() {
                    hideSoftInput();
                    hideHotTopicFragment();
                }
            });
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, fantuanId);
        hotTopicFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.teltenix.R.anim.fragment_slide_in_bottom, com.teltenix.R.anim.fragment_slide_out_up);
        transaction.replace(com.rallerel.player.R.id.hot_topic_fragment_layout, hotTopicFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @WithTryCatchRuntime
    final void eventReportPos87() {
        String address = "";
        address += (com.rallerel.imgo.global.GlobalState.getInstance().pageId + "&fpid=" + com.rallerel.imgo.global.GlobalState.getInstance().fpid);
        EventClickData eventClickData = new EventClickData("fantuan",
                "86",
                address);
        com.rallerel.mpdt.statistics.bigdata.EventReporter.getInstance(com.rallerel.imgo.AppContextHolder.getContext()).report(eventClickData);
    }

    @WithTryCatchRuntime
    public void finish() {
            if (!TextUtils.isEmpty(resultContent)) {
                Intent intent = new Intent();
                intent.putExtra(KEY_CONTENT, resultContent);
                getActivity().setResult(RESULT_CODE_PUBLISHED, intent);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
    }
}
