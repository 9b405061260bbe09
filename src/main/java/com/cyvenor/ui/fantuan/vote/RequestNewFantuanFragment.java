/*
 * Collects a name, an introduction and a cropped avatar for a new fantuan application, then
 * submits them in two stages. Picking an avatar runs through a storage permission check, a gallery
 * pick with a square crop and compression by TakePhoto, and then the TakeResultListener callbacks,
 * which store the result in avatarPath. The submit button is enabled only while all three inputs
 * are non-empty. On submit, the avatar is uploaded first, and the uploaded bucket and key pairs
 * are then posted together with the text fields and the user's uuid and ticket. When an
 * actionListener is set, back, notice, intro editing and success are reported to it as numeric
 * codes; otherwise the fragment opens activities or finishes its own activity.
 */
package com.cyvenor.ui.fantuan.vote;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.MainActivity;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.UrlConfig;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ImageFileUtils;
import com.rallerel.imgo.util.PermissionUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.CommonLoadingFrame;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.mpdt.statistics.bigdata.BigDataStatistics;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;
import com.rallerel.player.info.comment.UploadPictureTask;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.browser.WebActivity;
import com.rallerel.imgo.util.ToastUtil;
import com.cyvenor.ui.fantuan.entity.VoteApplyEntity;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.ActionSheetDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RequestNewFantuanFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    private static final String LOG_TAG = RequestNewFantuanActivity.class.getSimpleName();
    /**
     * Static, so it is shared by every instance. createCacheFile fills it the first time it is
     * empty and reuses it after that.
     */
    public static String cacheDir = null;
    @BindView(R.id.ivTitleBar)
    protected CustomizeTitleBar mTitleBar;
    @BindView(R.id.ivAvatar)
    protected MgFrescoImageView mAvatar;
    @BindView(R.id.ivFtName)
    protected EditText mFtName;
    @BindView(R.id.ivFtIntro)
    protected EditText mFtIntro;
    @BindView(R.id.ivNotice)
    protected TextView mNotice;
    @BindView(R.id.ivRequestNewFt)
    protected Button mRequest;
    @BindView(R.id.loadingFrame)
    CommonLoadingFrame mLoadingFrame;
    @BindView(R.id.intro_hotZone)
    View introHotZone;
    /**
     * The submit click report in handleRequestClick sends the same number as the string "84".
     */
    public static final int SUBMIT_EVENT_ID = 84;
    /**
     * Optional host callback. Back and success send code 0, the notice sends 3 with a "url"
     * bundle, and intro editing sends 12 with an "extra_desc" bundle.
     */
    FoldFantuanMainFragment.OnFragmentEventListener actionListener;
    /**
     * TextLimitWatcher enforces both limits by cutting off any text beyond them, not by rejecting
     * input.
     */
    private static final int NAME_MAX_LENGTH = 15;
    private static final int INTRO_MAX_LENGTH = 100;
    private static final int REQUEST_CODE_CAMERA = 81;
    /**
     * onRequestPermissionsResult opens the gallery after a grant only when the request carries
     * this code.
     */
    private static final int REQUEST_CODE_STORAGE = 82;
    private static final int REQUEST_CODE_GALLERY = 83;
    /**
     * Used for both the aspect ratio and the output size, so crops are always 130x130 squares.
     */
    public static final int CROP_SIZE = 130;
    /**
     * Assigned in onInitializeUI, and onPause and onDestroy pass it to the statistics calls, so
     * those calls depend on initialization having run.
     */
    private String statisticsKey;
    /**
     * Set only by onAvatarChanged with a non-empty path. It gates both the submit button and the
     * upload in submitNewFantuan.
     */
    private String avatarPath;
    private int photoDegree;
    private TakePhoto takePhoto;
    /**
     * Kept in a field so onStop can cancel an upload that is still running.
     */
    private UploadPictureTask uploadTask;

    public void setActionListener(FoldFantuanMainFragment.OnFragmentEventListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    @WithTryCatchRuntime
    public void onResume() {
        super.onResume();
        // The module is set before the page report so that errors reported afterwards are tagged
        // "fantuan".
        BigDataErrorReporter.getInstance().module = "fantuan";
        reportPage("fantuan_apply", "0");
        trackEvent("7242", "");
    }

    @Override
    @WithTryCatchRuntime
    public void onPause() {
        super.onPause();
        BigDataStatistics.getInstance().onPagePause(statisticsKey, GlobalConfig3.getInstance().referPage, "");
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroy() {
        super.onDestroy();
        BigDataStatistics.getInstance().onPageDestroy(statisticsKey);
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        // Creates the TakePhoto helper here, before any pick result can arrive, and passes it the
        // saved state.
        getTakePhoto().onCreate(savedInstanceState);
        mTitleBar.setTitleText(getString(R.string.fantuan_vote_request_title));
        mTitleBar.setLeftIcon(com.teltenix.R.drawable.icon_back_normal);
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View component, byte action) {
                // Action 1 is handled as back: a standalone activity is finished, while inside
                // MainActivity the listener receives code 0.
                if (action == 1) {
                    if (!(getActivity() instanceof MainActivity)) {
                        getActivity().finish();
                    } else if (actionListener != null) {
                        actionListener.onBundleReceived(0, null);
                    }
                }
            }
        });
        mAvatar.setImageResource(R.drawable.fantuan_vote_default_icon);
        mAvatar.setOnClickListener(clickListener);
        mFtName.setOnClickListener(clickListener);
        // The watchers hold weak references to the fields; afterTextChanged returns early once its
        // reference is cleared.
        mFtName.addTextChangedListener(new TextLimitWatcher(new WeakReference<>(mFtName), NAME_MAX_LENGTH));
        mFtIntro.setOnClickListener(clickListener);
        introHotZone.setOnClickListener(clickListener);
        mFtIntro.addTextChangedListener(new TextLimitWatcher(new WeakReference<>(mFtIntro), INTRO_MAX_LENGTH));
        // Underlines the notice text so it reads as a link.
        mNotice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mNotice.setOnClickListener(clickListener);
        mRequest.setOnClickListener(clickListener);
        // Class name plus identity hash, e.g. "RequestNewFantuanFragment" + 12345 gives
        // "RequestNewFantuanFragment12345", which keeps each instance's page statistics separate.
        statisticsKey = getClass().getSimpleName() + hashCode();
        BigDataStatistics.getInstance().onPageCreate(statisticsKey, "");
        BigDataStatistics.getInstance().onPageStart();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.activity_request_new_ft;
    }

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Shared listener that dispatches on view id. The intro hot zone and the intro field go to the
     * same handler, so tapping either one opens the description editor.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivAvatar:
                    handleAvatarClick();
                    break;
                case R.id.ivFtName:
                    onNameFieldClick();
                    break;
                case R.id.intro_hotZone:
                case R.id.ivFtIntro:
                    handleIntroClick();
                    break;
                case R.id.ivNotice:
                    handleNoticeClick();
                    break;
                case R.id.ivRequestNewFt:
                    handleRequestClick();
                    break;
                default:
                    break;
            }
        }
    };

    private void onNameFieldClick(){

    }

    @WithTryCatchRuntime
    private void handleRequestClick() {
        // Builds the click report's parameter string; for example, pageId "p1" and fpid "f2" give
        // "p1&fpid=f2".
        String params = "" + GlobalConfig3.getInstance().pageId
                + "&fpid=" + GlobalConfig3.getInstance().fpid;
        EventClickData data = new EventClickData("fantuan", "84", params);
        ClickEventReporter.getInstance(AppContext.getContext()).report(data);
        // The click is always reported, but a submit happens only for a logged-in user whose info
        // is loaded; otherwise nothing else happens.
        if (UserManager.isLogin() && UserManager.getInstance().getUserInfo() != null) {
            submitNewFantuan(mFtName.getText().toString(), mFtIntro.getText().toString(), avatarPath, UserManager.getInstance().getUserInfo().uuid, UserManager.getInstance().getUserInfo().ticket);
        }
    }

    @WithTryCatchRuntime
    private void handleNoticeClick() {
        // With a listener, the notice URL is handed over under code 3. Without one, the fixed URL
        // is opened directly, unless remote config is enabled, in which case the URL comes from
        // UrlConfig under "fantuan-apply".
        if (actionListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/fantuan/apply-notice.html");
            actionListener.onBundleReceived(3, bundle);
        } else {
            if (!DeviceUtil.isRemoteConfigEnabled()) {
                WebActivity.open(getContext(), "https://app.example/fantuan/apply-notice.html");
            } else {
                WebActivity.open(getContext(), UrlConfig.getUrl("fantuan-apply"));
            }
        }
    }

    @WithTryCatchRuntime
    private void handleAvatarClick() {
        if (takePhoto != null) {
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(30 * 1024);
            config.setMaxPixel(150);
            takePhoto = new TakePhotoImpl(getActivity(), this);
            TakePhotoOptions opt = new TakePhotoOptions.Builder()
                    .create();
            opt.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(opt);
            takePhoto.onEnableCompress(config, true);
        }

        // Stops before the dialog is built when the fragment is detached or its activity is
        // finishing.
        if (getContext() == null) {
            return;
        }

        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
        }

        ActionSheetDialog dialog = new ActionSheetDialog(getContext());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog offers a single item, the gallery, so choice 0 is the only selection that
        // leads anywhere.
        dialog.setItems(new String[]{
                getString(R.string.me_profile_subject_avatar_gallery)
        });
        dialog.setListener(new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onSingleChoiceClicked(View source, int choice) {
                // nothing chosen
                if (-1 == choice) {
                    return;
                }
                if (choice == 0) {
                    // The gallery opens only after the storage permission check passes or the
                    // permission is granted.
                    checkStoragePermission();
                }
            }
        });
        dialog.show();
    }

    @WithTryCatchRuntime
    private void handleIntroClick() {
        // The text being edited is sent to the editor, and the edited result comes back through
        // processOnActivityResult.
        if (actionListener != null) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_desc", mFtIntro.getText().toString());
            actionListener.onBundleReceived(12, bundle);
        } else {
            DescptionEditAcitvity.start(getActivity(), mFtIntro.getText().toString());
        }
    }

    @WithTryCatchRuntime
    public void processOnActivityResult(String result) {
        // setText also fires the intro's TextLimitWatcher, so a returned text longer than 100
        // characters is cut to 100.
        mFtIntro.setText(result);
        updateSubmitState();
    }

    @WithTryCatchRuntime
    private void updateSubmitState() {
        // All three inputs must be non-empty; for example, a name and intro with no avatar chosen
        // leaves the button disabled.
        boolean enabled = !TextUtils.isEmpty(mFtName.getText()) && !TextUtils.isEmpty(mFtIntro.getText()) && !TextUtils.isEmpty(avatarPath);
        mRequest.setEnabled(enabled);
    }

    @WithTryCatchRuntime
    private boolean checkExternalStoragePermisson(int requestCode) {
        // Checks the permission against the application context. When it is missing, the method
        // requests it and returns false, and the outcome arrives in onRequestPermissionsResult.
        boolean hasPermission = ContextCompat.checkSelfPermission(ImgoApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            return true;
        } else {
            PermissionUtils.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
    }

    @WithTryCatchRuntime
    public void checkStoragePermission() {
        // Below API 23 permissions are granted at install time, so the gallery opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                pickFromGallery();
            } else {
                checkExternalStoragePermisson(REQUEST_CODE_STORAGE);
            }
        } else {
            pickFromGallery();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission in the result is examined. A denial shows a toast; a grant for
        // REQUEST_CODE_STORAGE continues to the gallery.
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(com.teltenix.R.string.storage_permission_denied_toast));
            } else {
                if (requestCode == REQUEST_CODE_STORAGE) {
                    pickFromGallery();
                }
            }
        }
    }

    @NonNull
    @WithTryCatchRuntime
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(CROP_SIZE).setAspectY(CROP_SIZE);
        builder.setOutputX(CROP_SIZE).setOutputY(CROP_SIZE);
        // Uses TakePhoto's own cropping screen instead of handing the crop to another app.
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private File createCacheFile() {
        // The directory path is built once and then kept in the static field.
        if (TextUtils.isEmpty(cacheDir)) {
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" +
                    ImgoApplication.getContext().getPackageName() + "/cache";
        }
        // Millisecond timestamps keep file names distinct; for example, 12345 gives
        // "app-userHead-12345.jpg".
        String fileName = String.format(Locale.US, "app-userHead-%d.jpg", System.currentTimeMillis());
        return new File(cacheDir, fileName);
    }

    private void pickFromGallery() {
        File acacheFile = createCacheFile();
        // The crop output URI points into this directory, so it is created first if it does not
        // exist.
        if (!acacheFile.getParentFile().exists()) {
            acacheFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(acacheFile);
        // Picks and crops into imageUri. The outcome arrives through takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    @NonNull
    @WithTryCatchRuntime
    public TakePhoto getTakePhoto() {
        // Created lazily on first use. Compression limits output to 30 * 1024 = 30720 bytes and
        // 150 pixels, and orientation correction is switched on.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(getActivity(), this);
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(30 * 1024);
            config.setMaxPixel(150);
            takePhoto = new TakePhotoImpl(getActivity(), this);
            TakePhotoOptions opt = new TakePhotoOptions.Builder()
                    .create();
            opt.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(opt);
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @Override
    @WithTryCatchRuntime
    public void takeSuccess(TResult result) {
        // The compressed path is the one shown and uploaded.
        String imagePath = result.getImage().getCompressPath();
        // Images that need converting are handled on a background executor, and the result is
        // returned to the UI thread. If the conversion throws, the exception is only printed and
        // the avatar stays as it was.
        if (ImageFileUtils.needsConvert(imagePath)) {
            ThreadManager.getMediumExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String imgUrl = ImageFileUtils.convert(imagePath);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAvatarChanged(imgUrl);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            onAvatarChanged(result.getImage().getCompressPath());
        }
    }

    @Override
    @WithTryCatchRuntime
    public void takeFail(TResult result, String msg) {
        ToastUtil.show(ImgoApplication.getContext().getString(R.string.me_profile_subject_avatar_crop_failure, msg));
    }

    @Override
    public void takeCancel() {
        ToastUtil.show(R.string.me_profile_subject_avatar_crop_cancel);
    }

    @Override
    @WithTryCatchRuntime
    public void takeDegree(int degree) {
        photoDegree = degree;
    }

    @WithTryCatchRuntime
    final void onAvatarChanged(String avatar) {
        // Null or empty paths are ignored, so avatarPath is never cleared through this method.
        if (avatar == null) {
            return;
        }
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        Log.i(LOG_TAG, "onAvatarChanged: " + avatar);
        // The file is displayed first, then loaded again through ImageLoader with a fade and a
        // placeholder.
        mAvatar.setImageURI(Uri.fromFile(new File(avatar)));
        ImageRequestBuilder2 builder = ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT)
                .enableFade(true)
                .setPlaceholder(com.teltenix.R.drawable.shape_placeholder)
                .build();
        ImageLoader.load(mAvatar, new File(avatar), builder, null);
        // The path is stored before updateSubmitState, which reads it.
        this.avatarPath = avatar;
        updateSubmitState();
    }

    @WithTryCatchRuntime
    private void uploadAvatarImage(final String name, final String introduction, String imgFileName, final String uuid, final String ticket) {
        // The upload list always holds exactly one image, the chosen avatar.
        final ArrayList<String> paths = new ArrayList<>();
        paths.add(imgFileName);
        uploadTask = new UploadPictureTask(getRequester(), paths, new UploadPictureTask.PictureUploadCallback() {
            @Override
            public void finished(List<UploadPictureTask.UploadedObject> uploadedEntities) {
                StringBuilder stringBuilder = new StringBuilder();
                for (UploadPictureTask.UploadedObject picInfo : uploadedEntities) {
                    // Each uploaded object adds "$bucket:key"; for example, bucket "b" and key "k"
                    // give "$b:k", and two objects give "$b1:k1$b2:k2".
                    stringBuilder.append("$").append(picInfo.bucket).append(":").append(picInfo.key);
                }
                requestSubmit(name, introduction, stringBuilder.toString(), uuid, ticket);
            }

            @Override
            public void unFinished(String s) {
                // A failed upload restores the button and hides the loading frame so the user can
                // try again.
                ToastUtil.show(getString(R.string.fantuan_vote_upload_failed));
                mRequest.setEnabled(true);
                mLoadingFrame.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
        // Starts the upload; the results arrive later through the callbacks above.
        uploadTask.getStsToken(2, 1);
    }

    @WithTryCatchRuntime
    private void submitNewFantuan(String name, String introduction, String imgFileName, String uuid, String ticket) {
        // With no avatar nothing is sent, and avatarPath must also be set for the button to be
        // enabled in the first place.
        if (!TextUtils.isEmpty(imgFileName)) {
            // The loading frame is shown and the button disabled until a callback restores them,
            // which blocks duplicate submissions.
            mLoadingFrame.setVisibility(View.VISIBLE);
            mRequest.setEnabled(false);
            uploadAvatarImage(name, introduction, imgFileName, uuid, ticket);
        }
    }

    @WithTryCatchRuntime
    final void requestSubmit(String name, String introduction, String pictures, String uuid, String ticket) {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("name", name);
        params.put("introduction", introduction);
        // The joined "$bucket:key" string from the upload is sent as the image value.
        params.put("image", pictures);
        params.put("uuid", uuid);
        params.put("ticket", ticket);

        getRequester().configure(true).request("https://vote-api.example/vote/apply", params, new ImgoHttpCallBack<VoteApplyEntity>() {
            @Override
            public void previewCache(VoteApplyEntity result) {

            }

            @Override
            public void success(VoteApplyEntity result) {
                // 申请成功
                ToastUtil.show(getString(R.string.fantuan_create_fantaun_success));
                // The button and loading frame are restored, and the screen then closes the same
                // way back does.
                mRequest.setEnabled(true);
                mLoadingFrame.setVisibility(View.GONE);
                if (!(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                } else if (actionListener != null) {
                    actionListener.onBundleReceived(0, null);
                }
            }

            @Override
            public void failed(@Nullable VoteApplyEntity entity, int errorCode, int ecode, @Nullable String message, @Nullable Throwable error) {
                // 申请失败
                HideInputMethodClosure.showErrorMessage(getContext(), message, ecode, getString(R.string.fantuan_vote_upload_failed));
                mLoadingFrame.setVisibility(View.GONE);
                mRequest.setEnabled(true);
                // The request URL is included in the error report when a request object exists;
                // otherwise null is sent.
                String url = getRequest() != null ? getRequest().getUrl() : null;
                BigDataErrorReporter.getReporter().reportError(message, url, String.valueOf(ecode), String.valueOf(errorCode));
            }
        });
    }

    @Override
    @WithTryCatchRuntime
    public void onStop() {
        super.onStop();
        // An upload still in progress is cancelled when the fragment stops.
        if(uploadTask != null)
            uploadTask.cancelUpload();
    }

    /**
     * Caps an EditText at maxLength characters and recomputes the submit state after every edit.
     */
    private class TextLimitWatcher implements TextWatcher {
        WeakReference<EditText> inputRef;
        int maxLength;

        public TextLimitWatcher(WeakReference<EditText> inputRef, int maxLength) {
            this.inputRef = inputRef;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (inputRef.get() == null) {
                return;
            }
            // With maxLength 15, a 17-character text has characters 15 to 16 deleted, leaving 15.
            // The delete fires the watcher again, but length is then 15, so no second toast
            // appears.
            if (s.length() > maxLength) {
                ToastUtil.show(getString(R.string.fantuan_vote_request_max_notice));
                s.delete(maxLength, s.length());
            }
            // Runs after every change, including the truncation above, so the button always
            // matches the current text.
            updateSubmitState();
        }
    }
}
