/*
 * Runs a live-room comment input panel: text entry, a yelling switch, an optional picture strip
 * for hosts, and a reply-to-comment mode driven by fragment arguments. onInitializeUI reads the
 * arguments, applies visibility rules and wires the text watcher, switch and adapter. Picking
 * pictures goes addPicture → permission requests → openAlbum → onActivityResult →
 * MSG_UPDATE_PICTURE_LIST → updatePictureList. Sending goes either straight to InputListener.send
 * or through UploadPictureTask, whose callbacks call send with the uploaded keys. The pictures
 * list is shared state read by the adapter, the upload task and every count; a "plus" entry in it
 * is excluded from picture totals.
 */
package com.cyvenor.ui.liveroom.detail.fragment.host;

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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.NetworkUtil;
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
 * Relies on BaseFragment2 for the layout id, the message handler behind sendMessage and
 * onHandleMessage, mActivity and isFragmentInvalid.
 */
public class LiveHostInputFragment extends BaseFragment2 {

    @BindView(R.id.etContent)
    EditText mEtContent;
    @BindView(R.id.rvPhoto)
    MGRecyclerView mRvPhoto;
    @BindView(R.id.ivSendComment)
    ImageView mIvSendComment;
    @BindView(R.id.ivSendPicture)
    ImageView mIvSendPic;
    @BindView(R.id.rlSendPicture)
    RelativeLayout mRlSendPic;
    @BindView(R.id.rlClose)
    RelativeLayout mRlClose;
    @BindView(com.cyvenor.personalcenter.R.id.rlSendComment)
    RelativeLayout mRlSendComment;
    @BindView(R.id.rl_switch_yelling)
    CustomSlideSwitch mSSYelling;
    @BindView(R.id.rlYelling)
    RelativeLayout mRlYelling;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;
    @BindView(R.id.loadingProgress)
    ProgressLoadingFrame mLoadingProgress;
    @BindView(R.id.llOutside)
    LinearLayout mLLOutside;

    private InputMethodManager inputMethodManager;

    private SendImageAdapter imageAdapter;
    private UploadPictureTask uploadTask;

    /**
     * Order matters: index 0 (camera) and index 1 (storage) are read by position in addPicture and
     * onRequestPermissionsResult.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 80;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 81;
    /**
     * Set only in addPicture; a storage grant opens the album only when this equals
     * REQUEST_CODE_ALBUM.
     */
    private int pickerRequested;
    public static final int REQUEST_CODE_ALBUM = 1;

    /**
     * Message codes posted to this fragment's own handler and dispatched in onHandleMessage.
     */
    public static final int MSG_SHOW_SOFT_INPUT = 4;
    public static final int MSG_UPDATE_PICTURE_LIST = 5;

    /**
     * Callback to the host screen. From this fragment, pic is 0 for text-only and 1 after an
     * upload, commentId is 0 when not replying, msgData is the joined "$bucket:key" string or
     * empty, msgSource is always empty, and isHanhuaMsg is the yelling value computed in
     * onSendClick.
     */
    public interface InputListener {
        void send(String activityId, String cameraId, String msg, int pic, long commentId, String username, String msgData, String msgSource, int isHanhuaMsg);
        void hideInput();
    }

    /**
     * Picture paths chosen from the album, plus at most one "plus" entry added by
     * updatePictureList when there is room for more.
     */
    private List<String> pictures = new ArrayList<>();
    String activityId;
    String cameraId;

    @TrackedField
    private boolean isHost = false;

    private LiveConfigEntity liveConfig;

    //评论列表中的评论
    CommentEntity.Data.Comment parentComment;

    /**
     * May be null; then onCloseClick removes the fragment itself and sends are dropped.
     */
    LiveHostInputFragment.InputListener inputListener;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_host_input;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // All arguments are optional; without them the fragment acts as a non-host, non-reply
        // panel with no live config.
        if (getArguments() != null) {
            this.activityId = getArguments().getString("bundle_activity_id");
            this.cameraId = getArguments().getString("bundle_camera_id");
            liveConfig = (LiveConfigEntity) getArguments().getSerializable("bundle_live_config");
            isHost = getArguments().getBoolean("bundle_is_host", false);

            parentComment = (CommentEntity.Data.Comment)getArguments().getSerializable("bundle_parent_comment");
        }

        // 优先检查限制条件
        checkHiddenIcon();

        // Only hosts see and can use the picture button; the reply branch below hides it again
        // even for hosts.
        DialogUtils.setViewVisibility(mRlSendPic, isHost ? View.VISIBLE : View.GONE);
        mIvSendPic.setEnabled(isHost);

        // Taken from the application context so the manager does not depend on the fragment's
        // activity.
        inputMethodManager = (InputMethodManager) AppContext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Send starts disabled and is re-evaluated by the text watcher on every edit.
        mRlSendComment.setEnabled(false);
        setFilter();

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @WithTryCatchRuntime
            @Override
            public void afterTextChanged(Editable s) {
                // Needs at least two characters: "a" keeps send disabled and tinted, "ab" enables
                // it and clears the tint.
                if (!TextUtils.isEmpty(s) && s.length() > 1) {
                    mRlSendComment.setEnabled(true);
                    removeFilter();
                } else {
                    mRlSendComment.setEnabled(false);
                    setFilter();
                }
            }
        });

        // 呐喊开关默认关闭
        mSSYelling.setChecked(false);
        // 如果是对评论的回复，那么title显示。
        if (parentComment != null) {
            // Prefers the parent's title and falls back to its content; with title "" and content
            // "nice" the reply text is "nice".
            String reply = !TextUtils.isEmpty(parentComment.title) ? parentComment.title : parentComment.content;
            if (parentComment.user != null && !TextUtils.isEmpty(reply)) {
                mTvTitle.setText(getString(R.string.live_comment_reply_title, parentComment.user.nickName, reply));
            } else {
                // Without a parent user only the reply text is shown, which may be empty.
                mTvTitle.setText(reply);
            }
            // Replies never carry pictures, so the picture button is hidden regardless of isHost.
            DialogUtils.setViewVisibility(mRlSendPic, View.GONE);
        }

        // updatePictureList changes this same list object and then notifies the adapter.
        imageAdapter = new SendImageAdapter(getActivity(), pictures);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvPhoto.setLayoutManager(layoutManager);

        // When the adapter reports the last image removed, the strip is hidden; it reappears on
        // the next updatePictureList.
        imageAdapter.setListener(new SendImageAdapter.OnImageListChangeListener() {
            @Override
            public void onAllImagesRemoved() {
                mRvPhoto.setVisibility(View.GONE);
            }
        });
        mRvPhoto.setAdapter(imageAdapter);

        // Switching yelling only changes the hint; the checked state itself is read later in
        // onSendClick.
        mSSYelling.setOnSwitchChangedListener(new CustomSlideSwitch.SwitchChangedListener() {
            @Override
            public void onSwitchChanged(CustomSlideSwitch view, boolean isChecked) {
                if (mEtContent != null) {
                    mEtContent.setHint(isChecked ? getText(R.string.live_hotchat_edit_hint) : getText(R.string.live_send_text_hint));
                }
            }
        });

        // Applies the switch's slide bitmaps after the listener is attached.
        switchYelling();

        // The earlier setChecked(false) ran before the listener existed, so the initial hint is
        // set here by hand.
        mEtContent.setHint(mSSYelling.isChecked() ? getText(R.string.live_hotchat_edit_hint) : getText(R.string.live_send_text_hint));

        showSoftInput();
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // MSG_SHOW_SOFT_INPUT arrives delayed from updatePictureList; MSG_UPDATE_PICTURE_LIST from
        // onActivityResult.
        switch (msg.what) {
            case MSG_SHOW_SOFT_INPUT:
                showSoftInput();
                break;
            case MSG_UPDATE_PICTURE_LIST:
                updatePictureList();
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        // Resets the outer background colour to 0 (fully transparent) before the view goes away.
        if (mLLOutside != null) {
            mLLOutside.setBackgroundColor(0);
        }
        DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
        DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);
        // Cancels any upload in flight; its callbacks also bail out through isFragmentInvalid.
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.rlClose, com.cyvenor.personalcenter.R.id.rlSendComment, R.id.rlSendPicture})
    @WithTryCatchRuntime
    public void onClick(@NonNull View view) {
        // One handler for the three clickable rows, chosen by view id.
        switch (view.getId()) {
            case R.id.rlSendPicture:
                addPicture();
                break;
            case com.cyvenor.personalcenter.R.id.rlSendComment:
                onSendClick();
                break;
            case R.id.rlClose:
                onCloseClick();
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A null or empty result changes nothing; entries without a path are skipped, and the
            // strip refresh is posted as a message rather than run inline.
            case REQUEST_CODE_ALBUM:
                List<BaseMedia> medias = Boxing.getResult(data);
                if (medias == null || medias.size() == 0) {
                    return;
                }
                for (BaseMedia media : medias) {
                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                        pictures.add(media.getPath());
                    }
                }
                sendMessage(MSG_UPDATE_PICTURE_LIST);
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CAMERA_PERMISSION:
                // An empty grant array is treated as a denial, so a cancelled request shows the
                // camera toast.
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(com.teltenix.R.string.camera_permission_denied_toast));
                    return;
                }
                // After a camera grant the storage permission is still needed before the album can
                // open, so the flow chains into a second request.
                if(!PermissionUtils.hasPermission(mActivity, this.permissions[1])){
                    requestPermissions(new String[]{this.permissions[1]}, REQUEST_CODE_STORAGE_PERMISSION);
                    return;
                }
                openAlbum(BoxingConfig.Mode.MULTI_IMG);
                break;
            case REQUEST_CODE_STORAGE_PERMISSION:
                if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ToastUtils.showToast(getString(com.teltenix.R.string.storage_permission_denied_toast));
                    return;
                }
                // Storage grants open the album only when addPicture started the flow.
                if(pickerRequested == REQUEST_CODE_ALBUM){
                    openAlbum(BoxingConfig.Mode.MULTI_IMG);
                }
                break;
            default:
                break;
        }
    }

    @WithTryCatchRuntime
    private void switchYelling() {
        // Decodes the four switch bitmaps from resources on every call.
        Resources res = getResources();
        Bitmap bmLeft = BitmapFactory.decodeResource(res, R.drawable.liveroom_call_normal_bg);
        Bitmap bmLeftOn = BitmapFactory.decodeResource(res, R.drawable.liveroom_call_selected_bg);
        Bitmap bmSlideOn = BitmapFactory.decodeResource(res, R.drawable.liveroom_call_selected);
        Bitmap bmSlideOff = BitmapFactory.decodeResource(res, R.drawable.liveroom_call_normal);
        // Re-applies the current checked state unchanged before the bitmaps are set.
        mSSYelling.setChecked(mSSYelling.isChecked());
        mSSYelling.setSlideBitmaps(bmLeft, bmLeftOn, bmSlideOn, bmSlideOff);
    }

    @WithTryCatchRuntime
    private void onCloseClick() {
        // Clears text and keyboard first, then lets the listener hide the panel or removes the
        // fragment directly; commitAllowingStateLoss lets removal go through even after state is
        // saved.
        mEtContent.setText("");
        hideSoftInput();
        if (inputListener != null) {
            inputListener.hideInput();
        } else if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        pictures.clear();
    }

    @WithTryCatchRuntime
    private void onSendClick() {
        // Cancels a previous upload before starting a new send.
        if (uploadTask != null) {
            uploadTask.cancelUpload();
        }

        if (isFragmentInvalid()) {
            return;
        }

        if(!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showToastRes(R.string.comment_complaint_nonet);
            return;
        }
        // A null Editable is sent as an empty string.
        String content = mEtContent.getText() != null ? mEtContent.getText().toString() : "";
        mEtContent.clearFocus();
        boolean sendPic = pictures.size() > 0;

        // Yelling value: 1 when the switch is on; otherwise hosts get 0 for a new comment and 1
        // for a reply; non-hosts with the switch off keep -1.
        int yelling = -1;
        if (mSSYelling != null && mSSYelling.isChecked()) {
            yelling = 1;
        } else if (isHost) {
            yelling = parentComment == null ? 0 : 1;
        }

        if (sendPic) {
            DialogUtils.setViewVisibility(mLoadingProgress, View.VISIBLE);
            // Total ignores the "plus" entry: ["a","b","plus"] gives 2, so the progress text
            // starts at page 1 of 2.
            int total = pictures.contains("plus") ? pictures.size() - 1 : pictures.size();
            mLoadingProgress.progressText.setText(mActivity.getResources().getString(R.string.uploading_page_num, 1, total));
            sendPicture(content, yelling);
        } else {
            DialogUtils.setViewVisibility(mLoadingFrame, View.VISIBLE);
            // Text-only path: no upload, the message is handed to the listener at once and the
            // panel closed.
            hideSoftInput();
            // Replies carry the parent's id and nickname; new comments use 0 and "".
            long commentId = parentComment == null ? 0 : parentComment.commentId;
            String userName = parentComment == null || parentComment.user == null ? "" : parentComment.user.nickName;
            if (inputListener != null) {
                inputListener.send(activityId, cameraId, content, 0, commentId, userName, "", "", yelling);
                inputListener.hideInput();
            }
        }
    }

    @WithTryCatchRuntime
    public void setInputListener(LiveHostInputFragment.InputListener listener) {
        this.inputListener = listener;
    }

    @WithTryCatchRuntime
    private void sendPicture(final String content, final int hhMsgType) {
        // The callbacks run when the upload finishes, fails or advances; both end paths hide both
        // loaders before anything else.
        uploadTask = new UploadPictureTask(getContext(), pictures, new UploadPictureTask.PictureUploadCallback() {
            @WithTryCatchRuntime
            @Override
            public void finished(List<UploadPictureTask.UploadedObject> uploadedObjects) {
                DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
                DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);

                if (isFragmentInvalid()) {
                    return;
                }
                // Joins each uploaded object as "$bucket:key"; two objects give "$b1:k1$b2:k2",
                // passed as msgData.
                StringBuffer sb = new StringBuffer();
                for (UploadPictureTask.UploadedObject obj : uploadedObjects) {
                    sb.append("$").append(obj.bucket).append(":").append(obj.key);
                }
                if (inputListener != null) {
                    long commentId = parentComment == null ? 0 : parentComment.commentId;
                    String userName = parentComment == null || parentComment.user == null ? "" : parentComment.user.nickName;
                    inputListener.send(activityId, cameraId, content, 1, commentId, userName, sb.toString(), "", hhMsgType);
                    hideSoftInput();
                    inputListener.hideInput();
                }
            }

            @WithTryCatchRuntime
            @Override
            public void unFinished(String content) {
                DialogUtils.setViewVisibility(mLoadingFrame, View.GONE);
                DialogUtils.setViewVisibility(mLoadingProgress, View.GONE);

                if (isFragmentInvalid()) {
                    return;
                }
                if (!TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(content);
                }
                hideSoftInput();
                if (inputListener != null) {
                    inputListener.hideInput();
                }
            }

            @Override
            public void onProgress(int page) {
                // Forwards progress to updateProgress, which turns the value into bar and text.
                updateProgress(page);
            }
        });
        // The task is started through getStsToken with the picture count excluding "plus".
        int total = pictures.contains("plus") ? pictures.size() - 1 : pictures.size();
        uploadTask.getStsToken(1, total);
    }

    @WithTryCatchRuntime
    final void updateProgress(int page) {
        // Negative progress values are ignored.
        if (page < 0) {
            return;
        }
        int total = pictures.contains("plus") ? pictures.size() - 1 : pictures.size();
        // For several pictures page is turned into a page number: total 4, page 3 gives curPage 1
        // and 25%. For one picture page is used directly as a percent, so page 40 shows 40.
        int curPage = total - page;
        if (total > 1) {
            mLoadingProgress.progressBar.setProgress(curPage * 100 / total);
            mLoadingProgress.progressText.setText(mActivity.getResources().getString(R.string.uploading_page_num, curPage, total));
        } else {
            mLoadingProgress.progressBar.setProgress(page);
            mLoadingProgress.progressText.setText(getResources().getString(com.rallerel.player.R.string.uploading_percent, page));
        }
    }

    @WithTryCatchRuntime
    private void addPicture() {
        // Without a "plus" entry nine entries means nine pictures, the limit; with "plus" present
        // there is still room.
        if (!pictures.contains("plus")){
            if (pictures.size() == 9) {
                ToastUtils.showToast(getContext().getResources().getString(R.string.send_pic_comment_num_limit));
                return;
            }
        }
        // Remembered so a later storage grant knows to open the album.
        pickerRequested = REQUEST_CODE_ALBUM;
        // Camera is checked first, then storage; each missing one starts its own request and the
        // result handler continues the chain.
        if (!PermissionUtils.hasPermission(mActivity, permissions[0])){
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
            return;
        }
        if (!PermissionUtils.hasPermission(mActivity, permissions[1])){
            requestPermissions(new String[]{permissions[1]}, REQUEST_CODE_STORAGE_PERMISSION);
            return;
        }
        openAlbum(BoxingConfig.Mode.MULTI_IMG);
    }

    @WithTryCatchRuntime
    private void updatePictureList() {
        // Moves "plus" to the end: it is removed, then re-added only if fewer than nine entries
        // remain, so three paths become four entries while nine paths get none. The keyboard is
        // re-shown after a one-second delay.
        if (pictures.size() > 0) {
            mRvPhoto.setVisibility(View.VISIBLE);
            mIvSendPic.setEnabled(true);
            mRlSendPic.setEnabled(true);
            pictures.remove("plus");
            if (pictures.size() < 9) {
                pictures.add("plus");
            }
            imageAdapter.notifyDataSetChanged();
            // Scrolls to the last entry so the newest addition is visible.
            mRvPhoto.scrollToPosition(pictures.size() - 1);
            // 延迟弹出键盘。
            sendMessageDelayed(MSG_SHOW_SOFT_INPUT, 1000L);
        }
    }

    @WithTryCatchRuntime
    private void showSoftInput() {
        // Focus is forced on the field before the keyboard is requested.
        if (mEtContent != null) {
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
        }
        inputMethodManager.showSoftInput(mEtContent, 0);
    }

    @WithTryCatchRuntime
    final void hideSoftInput() {
        if (mEtContent == null) {
            return;
        }
        mEtContent.clearFocus();
        // The keyboard can only be hidden while the field is attached to a window.
        if (mEtContent.getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
        }
    }

    @WithTryCatchRuntime
    final void setFilter() {
        // Tints the send icon's background with a multiply colour filter and disables it; the null
        // check covers calls when the view is not bound.
        if (mIvSendComment == null) {
            return;
        }
        Drawable drawableBg = mIvSendComment.getBackground();
        if (drawableBg != null) {
            drawableBg.setColorFilter(getResources().getColor(com.cyvenor.apm.R.color.color_FF4500_20), PorterDuff.Mode.MULTIPLY);
        }
        mIvSendComment.setEnabled(false);
    }

    @WithTryCatchRuntime
    final void removeFilter() {
        // Reverses setFilter: clears the tint and re-enables the icon.
        if (mIvSendComment == null) {
            return;
        }
        Drawable drawableBg = mIvSendComment.getBackground();
        if (drawableBg != null) {
            drawableBg.clearColorFilter();
        }
        mIvSendComment.setEnabled(true);
    }

    @WithTryCatchRuntime
    private void openAlbum(BoxingConfig.Mode mode) {
        if (mode == BoxingConfig.Mode.MULTI_IMG) {
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needGif();
            // The slot count includes "plus" as one entry: empty gives 9, ["a","b","plus"] gives
            // 10 - 3 = 7, so at most 2 + 7 = 9 pictures.
            int limit = pictures.size() == 0 ? 9 : 10 - pictures.size();
            config = config.withMaxCount(limit);
            // Shows a camera tile in the picker and starts it from the attached activity, or
            // mActivity if detached; the result returns to onActivityResult under
            // REQUEST_CODE_ALBUM.
            Boxing.of(config.needCamera(R.drawable.ic_boxing_camera_white)).withIntent(getContext(),
                BoxingActivity.class).start(getActivity() == null ? mActivity : getActivity(), REQUEST_CODE_ALBUM);
        }
    }

    @WithTryCatchRuntime
    private void checkHiddenIcon() {
        // Hides the yelling row when the live config lists "hanhua"; the switch stays unchecked,
        // so it cannot add yelling to sends.
        if (liveConfig != null && liveConfig.hiddenIcons != null && !liveConfig.hiddenIcons.isEmpty()) {
            for (String name : liveConfig.hiddenIcons) {
                if (TextUtils.equals(name, "hanhua")) {
                    DialogUtils.setViewVisibility(mRlYelling, View.GONE);
                }
            }
        }
    }
}
