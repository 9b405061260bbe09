/*
 * Provides the comment input panel for an audio live room: the user types text, may attach
 * pictures and may turn on a yelling switch, and the result is handed to an InputListener that
 * does the actual send and closes the panel. onInitializeUI reads the room, camera, config, host
 * flag and optional parent comment from the arguments and wires up the views. Picture picking runs
 * through camera and storage permission checks, then the Boxing album, then onActivityResult,
 * which fills pictureList and posts MSG_UPDATE_PICTURE_LIST back through onHandleMessage. A
 * text-only send goes straight to the listener, while a send with pictures first runs
 * UploadPictureTask and sends the uploaded bucket/key pairs from its callback. pictureList is
 * shared by the adapter, the picker limits and the upload, and may end with a "plus" marker entry
 * that the counts subtract.
 */
package com.cyvenor.ui.audioroom.detail.fragment.host;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.CustomSlideSwitch;
import com.rallerel.player.bean.CommentEntity;
import com.rallerel.player.info.comment.SendImageAdapter;
import com.rallerel.player.info.comment.UploadPictureTask;
import com.rallerel.player.widget.ProgressLoadingFrame;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sending only reaches the server side through the InputListener given to setInputListener;
 * without one, a text send just shows the loading frame and hides the keyboard.
 */
public class AudioLiveHostInputFragment extends BaseFragment2 {

    /**
     * Serves both as the album request code and as the pendingAction value that tells the
     * storage-permission result to reopen the album.
     */
    public static final int REQUEST_PICK_IMAGE = 0x1;
    private static final int REQUEST_CAMERA_PERMISSION = 0x50;
    private static final int REQUEST_STORAGE_PERMISSION = 0x51;
    /**
     * Handled in onHandleMessage; the picture-list message is posted after the album returns, and
     * the soft-input message is posted one second after the list refreshes.
     */
    public static final int MSG_SHOW_SOFT_INPUT = 0x4;
    public static final int MSG_UPDATE_PICTURE_LIST = 0x5;

    String activityId;
    String cameraId;
    CommentEntity.Data.Comment parentComment;
    /**
     * Decides whether the send-picture row is shown and which yellingType a send carries when the
     * switch is off.
     */
    @TrackedField
    private boolean isHost = false;
    AudioLiveHostInputFragment.InputListener inputListener;

    private InputMethodManager inputMethodManager;
    private SendImageAdapter imageAdapter;
    private UploadPictureTask uploadTask;
    private LiveConfigEntity liveConfig;
    /**
     * addPicture checks index 0 before index 1, and the permission callbacks request index 1 on
     * its own, so the order of this array matters.
     */
    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds local paths of picked images, possibly followed by one "plus" marker; the adapter
     * displays this same list, so each change must be followed by notifyDataSetChanged.
     */
    private List<String> pictureList = new ArrayList<>();
    /**
     * Set by addPicture before asking for permissions, so the storage-permission result knows to
     * open the album once access is granted.
     */
    private int pendingAction;

    @BindView(R.id.llOutside)
    LinearLayout mLLOutside;
    @BindView(R.id.rlClose)
    RelativeLayout mRlClose;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlSendPicture)
    RelativeLayout mRlSendPic;
    @BindView(R.id.rvPhoto)
    MGRecyclerView mRvPhoto;
    @BindView(R.id.rl_switch_yelling)
    CustomSlideSwitch mSSYelling;
    @BindView(R.id.rlYelling)
    RelativeLayout mRlYelling;
    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.rlSendComment)
    RelativeLayout mRlSendComment;
    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;
    @BindView(R.id.loadingProgress)
    ProgressLoadingFrame mLoadingProgress;
    @BindView(R.id.ivSendPicture)
    ImageView mIvSendPic;
    @BindView(R.id.ivSendComment)
    ImageView mIvSendComment;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_host_input;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        if (getArguments() != null) {
            activityId = getArguments().getString("bundle_activity_id");
            cameraId = getArguments().getString("bundle_camera_id");
            liveConfig = (LiveConfigEntity) getArguments().getSerializable("bundle_live_config");
            isHost = getArguments().getBoolean("bundle_is_host", false);
            parentComment = (CommentEntity.Data.Comment) getArguments().getSerializable("bundle_parent_comment");
        }

        // Runs before the role checks, so a yelling row hidden by config stays hidden for hosts
        // and guests alike.
        checkHiddenIcon();

        // Only a host sees the send-picture row; for a reply it is hidden again further down, even
        // for a host.
        DialogUtils.setViewVisibility(mRlSendPic, isHost ? View.VISIBLE : View.GONE);
        mIvSendPic.setEnabled(isHost);
        inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Send starts disabled because the field is empty; setFilter also dims and disables the
        // send icon.
        mRlSendComment.setEnabled(false);
        setFilter();
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            @WithTryCatchRuntime
            public void afterTextChanged(Editable s) {
                // Send needs at least two characters: "a" keeps it disabled and dimmed, "ab"
                // enables it and clears the dim filter.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    mRlSendComment.setEnabled(true);
                    removeFilter();
                } else {
                    mRlSendComment.setEnabled(false);
                    setFilter();
                }
            }
        });

        // The switch starts off on every open, so the hint chosen after switchYelling is the plain
        // text hint until the user flips it.
        mSSYelling.setChecked(false);

        if (parentComment != null) {
            // The reply title falls back to the comment content when the title is empty; the
            // nickname format is used only when a user and non-empty text exist, otherwise the raw
            // text is shown as is.
            String commentTitle;
            if (!TextUtils.isEmpty(parentComment.title)) {
                commentTitle = parentComment.title;
            } else {
                commentTitle = parentComment.content;
            }
            if (parentComment.user != null && !TextUtils.isEmpty(commentTitle)) {
                mTvTitle.setText(getString(R.string.live_comment_reply_title, parentComment.user.nickName, commentTitle));
            } else {
                mTvTitle.setText(commentTitle);
            }
            // Replies never carry pictures, so the picture row is hidden here regardless of
            // isHost.
            DialogUtils.setViewVisibility(mRlSendPic, View.GONE);
        }

        imageAdapter = new SendImageAdapter(getActivity(), pictureList);
        LinearLayoutManagerWrapper layoutManagerWrapper = new LinearLayoutManagerWrapper(getActivity());
        layoutManagerWrapper.setOrientation(LinearLayoutManagerWrapper.HORIZONTAL);
        mRvPhoto.setLayoutManager(layoutManagerWrapper);
        // Hides the photo strip once the adapter reports that every image was removed.
        imageAdapter.setListener(new SendImageAdapter.OnImageListChangeListener() {
            @Override
            public void onAllImagesRemoved() {
                mRvPhoto.setVisibility(View.GONE);
            }
        });
        mRvPhoto.setAdapter(imageAdapter);

        // Keeps the hint in step with the switch: the yelling hint while on, the normal text hint
        // while off.
        mSSYelling.setOnSwitchChangedListener(new CustomSlideSwitch.SwitchChangedListener() {
            @Override
            public void onSwitchChanged(CustomSlideSwitch switch_icon, boolean on) {
                if (mEtContent != null) {
                    mEtContent.setHint(getText(on ? R.string.live_hotchat_edit_hint : R.string.live_send_text_hint));
                }
            }
        });
        switchYelling();
        mEtContent.setHint(getText(mSSYelling.isChecked() ? R.string.live_hotchat_edit_hint : R.string.live_send_text_hint));
        // Opens the keyboard as soon as the panel is built so the user can type at once.
        showSoftInput();
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_SOFT_INPUT:
                showSoftInput();
                break;
            case MSG_UPDATE_PICTURE_LIST:
                updatePictureList();
                break;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // Resets the background and hides both loaders before the view goes away, and cancels a
        // running upload so it stops with the view.
        if (mLLOutside != null) {
            mLLOutside.setBackgroundColor(0);
        }
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
        DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.rlClose, R.id.rlSendComment, R.id.rlSendPicture})
    @WithTryCatchRuntime
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.rlClose) {
            onCloseClick();
        } else if (id == R.id.rlSendComment) {
            onSendClick();
        } else if (id == R.id.rlSendPicture) {
            addPicture();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null or empty result leaves the list untouched, and entries
        // with an empty path are skipped.
        if (requestCode == REQUEST_PICK_IMAGE) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() != 0) {
                for (BaseMedia media : medias) {
                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                        // New paths may land after an existing "plus" marker; updatePictureList
                        // moves the marker back to the end.
                        pictureList.add(media.getPath());
                    }
                }
                sendMessage(MSG_UPDATE_PICTURE_LIST);
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // Only the first grant result is read because each request asks for a single
                // permission; a denial shows a toast and ends the flow.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(R.string.camera_permission_denied_toast));
                    return;
                }
                // Continues the chain started in addPicture: with the camera granted, storage is
                // requested next, and the album opens once both are held.
                if (!PermissionUtils.hasPermission(activity, this.permissions[1])) {
                    requestPermissions(new String[]{this.permissions[1]}, REQUEST_STORAGE_PERMISSION);
                } else {
                    openAlbum(BoxingConfig.Mode.MULTI_IMG);
                }
                break;
            }
            case REQUEST_STORAGE_PERMISSION: {
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(R.string.storage_permission_denied_toast));
                    return;
                }
                // Only a pending REQUEST_PICK_IMAGE opens the album after storage is granted; any
                // other value does nothing.
                switch (pendingAction) {
                    case REQUEST_PICK_IMAGE:
                        openAlbum(BoxingConfig.Mode.MULTI_IMG);
                        break;
                }
                break;
            }
        }
    }

    @WithTryCatchRuntime
    private void switchYelling() {
        Resources resources = getResources();
        // The four bitmaps are the off and on backgrounds, then the selected and normal sliders,
        // passed to setBitmaps in that order.
        Bitmap mOffBackground = BitmapFactory.decodeResource(resources, R.drawable.liveroom_call_normal_bg);// 开关背景
        Bitmap mOnBackground = BitmapFactory.decodeResource(resources, R.drawable.liveroom_call_selected_bg);// 开关背景
        Bitmap mSlideButton = BitmapFactory.decodeResource(resources, R.drawable.liveroom_call_selected);// 开关滑钮
        Bitmap mSlideButton2 = BitmapFactory.decodeResource(resources, R.drawable.liveroom_call_normal);// 开关滑钮
        // Re-applies the current checked state before the switch bitmaps are swapped.
        mSSYelling.setChecked(mSSYelling.isChecked());
        mSSYelling.setBitmaps(mOffBackground, mOnBackground, mSlideButton, mSlideButton2);
    }

    @WithTryCatchRuntime
    private void onCloseClick() {
        // Clearing the text also fires the watcher, which disables and dims the send button again.
        mEtContent.setText("");
        hideSoftInput();
        // The listener closes the panel when present; otherwise the fragment removes itself,
        // allowing state loss so removal still works after state has been saved.
        if (inputListener != null) {
            inputListener.hideInput();
        } else if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // The picked pictures are dropped on close.
        pictureList.clear();
    }

    @WithTryCatchRuntime
    private void onSendClick() {
        // Cancels any earlier upload so repeated taps do not run two uploads at once.
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }
        if (fragmentIsDestroyed()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.comment_complaint_nonet);
            return;
        }
        String commentContent = mEtContent.getText() != null ? mEtContent.getText().toString() : "";
        mEtContent.clearFocus();
        boolean hasPicture = pictureList.size() > 0;
        // With the switch on the type is 1; with it off, a host gets 0 for a new comment and 1 for
        // a reply, and a guest gets -1.
        int yellingType;
        if (mSSYelling != null && mSSYelling.isChecked()) {
            yellingType = 1;
        } else {
            yellingType = isHost ? (parentComment == null ? 0 : 1) : -1;
        }
        if (hasPicture) {
            DialogUtils.setViewVisibility(mLoadingProgress, View.VISIBLE);
            int sendImageNum;
            // The marker is not a picture: [a, b, plus] gives 2, so the progress text starts at
            // page 1 of 2.
            if (pictureList.contains("plus")) {
                sendImageNum = pictureList.size() - 1;
            } else {
                sendImageNum = pictureList.size();
            }
            mLoadingProgress.progressText.setText(activity.getResources().getString(R.string.uploading_page_num,
                    1,
                    sendImageNum));
            sendPicture(commentContent, yellingType);
        } else {
            DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);
            hideSoftInput();
            // A comment id of 0 and an empty reply name mark a top-level comment.
            long commentId = parentComment == null ? 0 : parentComment.commentId;
            String replyName = (parentComment == null || parentComment.user == null) ? "" : parentComment.user.nickName;
            if (inputListener != null) {
                // Text-only sends pass 0 for imageNum and empty image paths.
                inputListener.send(activityId, cameraId, commentContent, 0, commentId, replyName, "", "", yellingType);
                inputListener.hideInput();
            }
        }
    }

    @WithTryCatchRuntime
    public void setInputListener(AudioLiveHostInputFragment.InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * send receives the room ids, text, image count, reply target, uploaded image paths and
     * yelling type; hideInput closes the panel.
     */
    public interface InputListener {
        void send(String activityId, String cameraId, String content, int imageNum, long replyId, String replyUserName, String imagePaths, String extraParam, int yellingType);

        void hideInput();
    }

    @WithTryCatchRuntime
    private void sendPicture(String commentContent, int yellingType) {
        uploadTask = new UploadPictureTask(getContext(), pictureList, new UploadPictureTask.PictureUploadCallback() {
            @WithTryCatchRuntime
            @Override
            public void finished(List<UploadPictureTask.UploadedObject> list) {
                // Loaders are hidden before the destroyed check, so they never stay visible after
                // the upload ends.
                DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
                DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);
                if (fragmentIsDestroyed()) {
                    return;
                }
                //添加图片
                StringBuffer paths = new StringBuffer();
                for (UploadPictureTask.UploadedObject object : list) {
                    paths.append("$").append(object.bucket).append(":").append(object.key);
                }
                if (inputListener != null) {
                    long commentId = parentComment == null ? 0 : parentComment.commentId;
                    String replyName = (parentComment == null || parentComment.user == null) ? "" : parentComment.user.nickName;
                    // Picture sends pass 1 for imageNum whatever the number of pictures, with the
                    // joined paths.
                    inputListener.send(activityId, cameraId, commentContent, 1, commentId, replyName, paths.toString(), "", yellingType);
                    hideSoftInput();
                    inputListener.hideInput();
                }
            }

            @WithTryCatchRuntime
            @Override
            public void unFinished(String msg) {
                DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
                DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);
                if (fragmentIsDestroyed()) {
                    return;
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
                hideSoftInput();
                if (inputListener != null) {
                    inputListener.hideInput();
                }
            }

            @Override
            public void onProgress(int numOfSuccess) {
                updateProgress(numOfSuccess);
            }
        });
        // The marker is left out of the count handed to getStsToken, which starts the upload.
        int sendImageNum = pictureList.contains("plus") ? pictureList.size() - 1 : pictureList.size();
        //获取临时sts
        uploadTask.getStsToken(1, sendImageNum);
    }

    @WithTryCatchRuntime
    final void updateProgress(int numOfSuccess) {
        if (numOfSuccess < 0) {
            return;
        }
        int listSize = pictureList.contains("plus") ? pictureList.size() - 1 : pictureList.size();
        // With several pictures the page number is listSize minus numOfSuccess: listSize 4 and
        // numOfSuccess 3 show page 1 of 4 and a bar at 4*... rather 1*100/4 = 25.
        int currentNum = listSize - numOfSuccess;
        /** 大于1张图片 */
        if (listSize > 1) {
            mLoadingProgress.progressBar.setProgress(currentNum * 100 / listSize);
            mLoadingProgress.progressText.setText(activity.getResources().getString(R.string.uploading_page_num,
                    currentNum,
                    listSize));
        } else {
            // With a single picture the report is used directly as a percentage for both the bar
            // and the text.
            mLoadingProgress.progressBar.setProgress(numOfSuccess);
            mLoadingProgress.progressText.setText(getResources().getString(R.string.uploading) + numOfSuccess + "%");
        }
    }

    @WithTryCatchRuntime
    private void addPicture() {
        // A trailing marker means fewer than nine pictures; without it, nine entries means the
        // limit is reached and picking stops with a toast.
        if (!pictureList.contains("plus")) {
            if (pictureList.size() == 9) {
                ToastUtils.showToast(getContext().getResources().getString(R.string.send_pic_comment_num_limit));
                return;
            }
        }
        pendingAction = REQUEST_PICK_IMAGE;
        // Camera permission is checked first, then storage; each missing one ends this call, and
        // onRequestPermissionsResult continues the chain.
        if (!PermissionUtils.hasPermission(activity, permissions[0])) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        if (!PermissionUtils.hasPermission(activity, permissions[1])) {
            requestPermissions(new String[]{permissions[1]}, REQUEST_STORAGE_PERMISSION);
            return;
        }
        openAlbum(BoxingConfig.Mode.MULTI_IMG);
    }

    @WithTryCatchRuntime
    private void updatePictureList() {
        // An empty list leaves the views unchanged.
        if (pictureList.size() > 0) {
            mRvPhoto.setVisibility(View.VISIBLE);
            mIvSendPic.setEnabled(true);
            mRlSendPic.setEnabled(true);
            // The marker is removed and re-added at the end only while there are fewer than nine
            // entries: [a, b, c] becomes [a, b, c, plus], while nine pictures get no marker.
            pictureList.remove("plus");
            if (pictureList.size() < 9) {
                pictureList.add("plus");
            }
            imageAdapter.notifyDataSetChanged();
            // Scrolls to the last entry so the newest picture or the marker is visible.
            mRvPhoto.scrollToPosition(pictureList.size() - 1);
            // The keyboard is reopened one second later through MSG_SHOW_SOFT_INPUT.
            sendMessageDelayed(MSG_SHOW_SOFT_INPUT, 1000L);
        }
    }

    @WithTryCatchRuntime
    private void showSoftInput() {
        if (mEtContent != null) {
            // The field is made focusable before requestFocus so focus can land on it.
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
        }
        // inputMethodManager is set in onInitializeUI, so this must not run before that setup.
        inputMethodManager.showSoftInput(mEtContent, 0);
    }

    @WithTryCatchRuntime
    final void hideSoftInput() {
        if (mEtContent == null) {
            return;
        }
        mEtContent.clearFocus();
        // A null window token means the field is not attached, and the hide call is skipped.
        if (mEtContent.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @WithTryCatchRuntime
    final void setFilter() {
        if (mIvSendComment == null) {
            return;
        }
        Drawable drawable = mIvSendComment.getBackground();
        if (drawable != null) {
            // Multiplies the send icon background by a translucent color to dim it, and disables
            // the icon; removeFilter undoes both, and the text watcher switches between them.
            drawable.setColorFilter(getResources().getColor(R.color.color_FF4500_20), PorterDuff.Mode.MULTIPLY);
        }
        mIvSendComment.setEnabled(false);
    }

    @WithTryCatchRuntime
    final void removeFilter() {
        if (mIvSendComment == null) {
            return;
        }
        Drawable drawable = mIvSendComment.getBackground();
        if (drawable != null) {
            drawable.clearColorFilter();
        }
        mIvSendComment.setEnabled(true);
    }

    @WithTryCatchRuntime
    private void openAlbum(BoxingConfig.Mode mode) {
        if (mode == BoxingConfig.Mode.MULTI_IMG) {
            // The limit is 9 for an empty list and otherwise 10 minus the list size: [a, b, c,
            // plus] has size 4, allowing 6 more and keeping the total at nine; GIFs and a camera
            // tile are enabled.
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).
                    needGif().withMaxCount(pictureList.size() == 0 ? 9 : 10 - pictureList.size())
                    .needCamera(R.drawable.ic_boxing_camera_white);
            Boxing.of(config)
                    .withIntent(getContext(), BoxingActivity.class)
                    .start(getActivity() == null ? activity : getActivity(), REQUEST_PICK_IMAGE);
        }
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Hides the yelling row when the live config lists "hanhua" among its hidden icons; a null
        // or empty list leaves it shown.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String hiddenWidgetName : liveConfig.hiddenIcons) {
                if (TextUtils.equals(hiddenWidgetName, "hanhua")) {
                    DialogUtils.setViewVisibility(mRlYelling, View.GONE);
                }
            }
        }
    }

}
