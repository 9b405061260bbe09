/*
 * Shows an editable profile list (avatar, nickname, gender and birthday), loads current values
 * through ProfilePresenter and sends edits back through it. Edits live in the activity's fields,
 * are pushed into list rows by the refresh methods, and are compared with UserManager's user info
 * to decide whether leaving needs a confirm dialog. Avatar changes take a separate path: a camera
 * or gallery pick with crop runs through a TakePhoto instance, and the result is rotated if needed
 * and uploaded at once. Nickname, gender and birthday are sent together only on save. The
 * TakePhoto instance gets the activity's create, save-state and activity-result callbacks, which
 * are forwarded to it before super runs.
 */
package com.cyvenor.ui.me.profile;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter.ItemClickListener;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DeviceUtils;
import com.rallerel.imgo.util.IntentUtil;
import com.rallerel.imgo.util.PrefUtil;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import com.rallerel.imgo.widget.ImgoAlertDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.uitl.ImageRotateUtil;
import com.cyvenor.net.HttpRequest;
import com.cyvenor.net.entity.UploadAvatarEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.login.entity.EditUserInfoEntity;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.ListSelectDialog;
import com.cyvenor.widget.recyclerview.MGRecyclerView;
import com.cyvenor.widget.theme.ThemeManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts both as the TakePhoto result listener and as the presenter's view, so crop results and
 * presenter callbacks all land on this one instance and share its fields.
 */
public final class MeProfileActivity extends BaseActivity implements TakePhoto.TakeResultListener, ProfileView {
    /**
     * Used both to parse the stored birthday for the picker and to write the picked date back, so
     * stored values must look like 1990-05-20.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Used when the loaded birthday is empty; hasChanges treats it as unchanged while the server
     * value is still empty, so merely loading never counts as an edit.
     */
    private static final String DEFAULT_BIRTHDAY = "1900-01-01";

    /**
     * Request code for the camera permission; onRequestPermissionsResult tells the two requests
     * apart by permission name, not by this code.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * Request code for the nickname editor; onActivityResult reads "extra_nickname" from the
     * result only under this code.
     */
    private static final int REQUEST_NICKNAME = 0x1111;

    /**
     * Directory for new avatar files; pickFromCapture and pickFromGallery create it on demand
     * before giving TakePhoto a file Uri inside it.
     */
    public static final String cacheDir = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Android/data/com.rallerel.imgo.activity/cache";


    /**
     * Set true only in onUserInfoLoaded, after all four fields are filled; until then hasChanges
     * reports false, so back and save simply finish.
     */
    @TrackedField
    private boolean userLoaded;//标识用户信息是否加载

    /**
     * Shown in the avatar row; after a successful upload it holds the local path of the uploaded
     * file, not a server address.
     */
    @TrackedField
    private String avatarUrl;

    @TrackedField
    private String nickname;

    @TrackedField
    private int gender;

    /**
     * Kept as a yyyy-MM-dd string; it is null before loading, and then showBirthdayDialog does
     * nothing.
     */
    @TrackedField
    private String birthday;

    /**
     * Path of the image being uploaded; set only when uploadAvatar accepted the request, and
     * cleared in onAvatarUploaded whatever the outcome.
     */
    @TrackedField
    private String pendingAvatarPath;

    /**
     * Used for both crop aspect and output size, so crops come out square at 130 x 130 pixels.
     */
    public static final int AVATAR_SIZE = 130;

    /**
     * Created in initData and nulled in onDestroy; save and avatar upload check it for null and do
     * nothing without it.
     */
    @Nullable
    private ProfilePresenter presenter;

    private ProfileAdapter adapter;

    private View loadingView;

    private TakePhoto takePhoto;

    private InvokeParam invokeParam;

    /**
     * Rotation reported through takeDegree; handleAvatarPath applies it to the next result file
     * and resets it to 0.
     */
    private int imageDegree = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and given the saved state here, before the base class's onCreate
        // runs.
        loadLocalHostConfig().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its own state into the same bundle it reads back in onCreate.
        loadLocalHostConfig().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A permission request that was interrupted can come back with empty arrays; nothing is
        // done then.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Only the first permission is checked, and the branch is chosen by its name, so the
        // camera request (code 1) and the storage request (code 0) share this handler.
        if (permissions[0].equals(Manifest.permission.CAMERA)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.me_profile_capture_camera_denied_toast));
            } else {
                //拍照和存取需要cameraPermission和storagePermission,拍照权限通过后,尝试获取存储卡权限
                checkStoragePermission();
            }
        } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Storage is the last permission in the capture chain started by useLocalConfig, so a
            // grant here starts capture directly.
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(getString(R.string.me_profile_storage_permission_denied_toast));
            } else {
                pickFromCapture();//拍照权限和存储权限都通过,直接进入拍照流程
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_profile;
    }

    @Override
    protected void initViews() {
        final CustomizeTitleBar title = (CustomizeTitleBar) findViewById(R.id.titleBar);
        title.setComponents((byte) 3, 0);
        title.setRightText(R.string.me_profile_save);
        title.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View view, byte component) {
                // Component 1 runs the same unsaved-changes check as the system back key;
                // component 3 saves through showCertError.
                if (1 == component) {//返回
                    onBackPressed();
                } else if (3 == component) {//保存
                    showCertError();
                }
            }
        });

        final MGRecyclerView recyclerView = (MGRecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new ProfileAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A position whose item is null is ignored; subjects outside 1 to 4 match no case
                // and do nothing.
                final ProfileItem item = (ProfileItem) adapter.getItem(position);
                if (item != null) {
                    switch (item.getSubject()) {
                        case 1://头像
                            reportDownloadCount();
                            break;
                        case 2://昵称
                            Intent intent = new Intent(MeProfileActivity.this, MeProfileNicknameActivity.class);
                            // The current nickname is passed in, and the edited one comes back in
                            // onActivityResult under REQUEST_NICKNAME.
                            intent.putExtra("extra_nickname", nickname);
                            IntentUtil.startActivityForResult(MeProfileActivity.this, intent, REQUEST_NICKNAME);
                            break;
                        case 3://性别
                            checkTicketIfNeeded();
                            break;
                        case 4://生日
                            showBirthdayDialog();
                            break;
                    }
                }
            }
        });

        loadingView = findViewById(R.id.loadingFrame);
        // The empty handler makes the overlay swallow taps, so the list behind it cannot start
        // another edit while a save or upload is running.
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing. consume click event.
            }
        });
        ViewUtils.setVisibility(loadingView, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports the page view on every resume, not only on first creation.
        reportEvent("54", "");
    }

    @Override
    protected void initData() {
        // Subjects 1 avatar, 2 nickname, 3 gender and 4 birthday are the keys that findItem and
        // the click switch use; the other rows get only the first constructor value.
        final List<ProfileItem> list = new ArrayList<>();
        list.add(new ProfileItem(3));

        final ProfileItem avatar = new ProfileItem(2, (byte) 1);
        avatar.setTitle(getString(R.string.me_profile_subject_avatar));
        list.add(avatar);

        list.add(new ProfileItem(4));

        final ProfileItem nickname = new ProfileItem(1, (byte) 2);
        nickname.setTitle(getString(R.string.me_profile_subject_nickname));
        list.add(nickname);

        list.add(new ProfileItem(3));

        final ProfileItem gender = new ProfileItem(1, (byte) 3);
        gender.setTitle(getString(R.string.me_profile_subject_gender));
        list.add(gender);

        list.add(new ProfileItem(4));

        final ProfileItem birthday = new ProfileItem(1, (byte) 4);
        birthday.setTitle(getString(R.string.me_profile_subject_birthday));
        list.add(birthday);

        list.add(new ProfileItem(3));
        adapter.setData(list);
        adapter.notifyDataSetChanged();

        // Clears the edit fields before the load, so nothing is compared or shown until
        // onUserInfoLoaded fills them.
        this.avatarUrl = null;
        this.nickname = null;
        this.gender = 0;
        this.birthday = null;
        // loadUserInfo answers through onUserInfoLoaded, which fills the fields and sets
        // userLoaded.
        presenter = new ProfilePresenter(this);
        presenter.loadUserInfo();
    }

    @Override
    protected void dispatchMessage(Message msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Forwards every result to TakePhoto first so camera, gallery and crop results reach
            // the listener methods; a NullPointerException from it is only logged, so the nickname
            // case below still runs.
            loadLocalHostConfig().onActivityResult(requestCode, resultCode, data);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_NICKNAME:
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        final String asNickname = data.getStringExtra("extra_nickname");
                        // An empty result is ignored, keeping the previous nickname.
                        if (!TextUtils.isEmpty(asNickname)) {
                            this.nickname = asNickname;
                            refreshNicknameItem();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Releases and drops the presenter; later calls to showCertError or handleAvatarPath
            // then see null and return.
            presenter.release();
            presenter = null;
        }

        if (adapter != null) {
            // Drops the listener so the adapter no longer refers to this activity through the
            // anonymous click handler.
            adapter.setOnItemClickListener((ItemClickListener) null);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!hasChanges()) {//用户信息未改动,（包括用户信息尚未加载）无需弹框提示,直接finish
            super.onBackPressed();
            return;
        }
        // The dialog cannot be cancelled, so the user must either give up, which finishes without
        // saving, or save, which keeps the page open until the server answers.
        final ImgoAlertDialog dialog = new ImgoAlertDialog(this);
        dialog.setCancelable(false);
        dialog.setContent(R.string.me_profile_exit_dlg_content);
        dialog.setLeftButton(R.string.me_profile_exit_dlg_giveup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setRightButton(R.string.me_profile_exit_dlg_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showCertError();
            }
        });
        dialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed file path is what gets rotated and uploaded, not the raw picked image.
        handleAvatarPath(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showLong(AppContext.getContext().getString(R.string.me_profile_subject_avatar_crop_failure, msg));
    }

    @Override
    public void takeCancel() {
        ToastUtil.show(R.string.me_profile_subject_avatar_crop_cancel);
    }

    @Override
    public void takeDegree(int degree) {
        // Stored rather than applied here; handleAvatarPath uses it for the next result.
        this.imageDegree = degree;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // A null user, or an adapter not yet set, leaves userLoaded false, so back keeps finishing
        // without a prompt.
        if (userInfo != null && adapter != null) {
            this.avatarUrl = userInfo.getAvatar();
            refreshAvatarItem();

            this.nickname = userInfo.nickname;
            refreshNicknameItem();

            // Converted with fromSex; refreshGenderItem then shows 1 as male, 2 as female and any
            // other value as unknown.
            this.gender = UserInfo.Gender.fromSex(userInfo.sex);
            refreshGenderItem();

            this.birthday = userInfo.birthday;
            if (TextUtils.isEmpty(this.birthday)) {
                this.birthday = DEFAULT_BIRTHDAY;
            }
            refreshBirthdayItem();
            // Set last, after all four rows are filled.
            userLoaded = true;
        }
    }

    @Override
    public void onAvatarUploaded(HttpRequest.Result<UploadAvatarEntity> result) {
        try {
            // On failure the previous avatarUrl is kept; the finally block still clears
            // pendingAvatarPath and hides the overlay.
            if (result == null || !result.isSuccess()) {
                ToastUtil.show(R.string.me_profile_upload_avatar_failure);//头像上传失败,给出提示
                return;
            }
            // 上传请求成功
            final UploadAvatarEntity entity = result.getEntity();
            // Success needs both a successful result and non-null data; only then does the avatar
            // row show the local file that was uploaded.
            if (entity != null && entity.data != null) {
                this.avatarUrl = pendingAvatarPath;
                refreshAvatarItem();
                ToastUtil.show(R.string.me_profile_upload_avatar_success);
            } else {
                ToastUtil.show(R.string.me_profile_upload_avatar_failure);
            }
        } finally {
            pendingAvatarPath = null;
            hideLoading();
        }
    }

    @Override
    public void onUserInfoUpdated(ProfileUserInfoEvent.ProfileUserInfoResult result) {
        try {
            // Each missing layer (result, response, entity) gives the generic failure toast; a
            // failed response shows the server's msg text when it has one.
            if (result == null) {
                ToastUtil.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            final HttpRequest.Result<EditUserInfoEntity> it = result.getResponse();
            if (it == null) {
                ToastUtil.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            final EditUserInfoEntity entity = it.getEntity();
            if (entity == null) {
                ToastUtil.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            if (!it.isSuccess()) {
                if (!TextUtils.isEmpty(entity.msg)) {
                    ToastUtil.show(entity.msg);
                } else {
                    ToastUtil.show(R.string.me_profile_modify_user_info_failure);
                }
                return;
            }
            if (entity.data == null) {
                ToastUtil.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            // Only a full success closes the page; any failure leaves the edits in place so the
            // user can try again.
            ToastUtil.show(R.string.me_profile_modify_user_info_success);
            finish();
        } finally {
            // Runs on every return path above, so the overlay shown by showCertError is always
            // removed.
            hideLoading();
        }
    }

    private void showCertError() {
        // When nothing was edited, or data has not loaded yet, there is nothing to send, so the
        // page just closes.
        if (!hasChanges()) {
            finish();
            return;
        }
        if (presenter == null) {
            return;
        }
        // Only nickname, gender and birthday are sent; the avatar was already uploaded on its own.
        final ProfilePresenter.ProfileSaveParams params = new ProfilePresenter.ProfileSaveParams();
        params.nickname = nickname;
        params.gender = gender;
        params.birthday = birthday;
        // A false return means no request was started, so no overlay is shown.
        if (presenter.saveUserInfo(params)) {
            showLoading();
        } else {
            ToastUtil.show(R.string.me_profile_request_failure);
        }
    }

    /**
     * 设置性别
     */
    private void checkTicketIfNeeded() {
        final ListSelectDialog dialog = new ListSelectDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Item positions are the gender values: 0 unknown, 1 male, 2 female, matching
        // refreshGenderItem.
        dialog.setItems(new String[]{
                getString(R.string.me_profile_subject_gender_unknown),
                getString(R.string.me_profile_subject_gender_male),
                getString(R.string.me_profile_subject_gender_female)
        });
        dialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, int position) {
                if (-1 != position) { //性别有更改时，刷新一次
                    // Storing the position directly depends on the item order above.
                    gender = position;
                    refreshGenderItem();
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置头像
     */
    private void reportDownloadCount() {
        if (takePhoto != null) {
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(30 * 1024);
            config.setMaxPixel(150);
            takePhoto = new TakePhotoImpl(this, this);
            TakePhotoOptions options = new TakePhotoOptions.Builder().create();
            options.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(options);
            takePhoto.onEnableCompress(config, true);
        }
        // Position 0 goes through the permission chain in useLocalConfig before capture; position
        // 1 opens the gallery with no permission check here.
        final ListSelectDialog dialog = new ListSelectDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setItems(new String[]{
                getString(R.string.me_profile_subject_avatar_camera),
                getString(R.string.me_profile_subject_avatar_gallery)
        });
        dialog.setOnItemSelectListener(new ListSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(View view, int position) {
                if (-1 != position) {//0 拍照, 1 相册
                    if (position == 0) {
                        useLocalConfig();
                    } else if (1 == position) {
                        pickFromGallery();
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置生日
     */
    private void showBirthdayDialog() {
        final String birthday = this.birthday;
        // Null before the user info has loaded, in which case the picker does not open.
        if (birthday == null) {
            return;
        }
        final Date date;
        try {
            // Parses with the default locale; a value that does not match yyyy-MM-dd is logged,
            // and the picker is not shown.
            date = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(birthday);
            if (date == null) {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        final int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, which is also what DatePickerDialog takes, so 1990-05-20
        // opens at year 1990, month 4, day 20.
        final int month = calendar.get(Calendar.MONTH);
        final int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        final int theme;
        // The dialog theme follows the app's dark mode setting.
        if (ThemeManager.getInstance().isDarkMode()) {
            theme = android.R.style.Theme_DeviceDefault_Dialog_Alert;
        } else {
            theme = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        }

        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Starts from the current time, and only the date part reaches the string; picking
                // 2001, month 0, day 9 stores "2001-01-09".
                final Calendar selected = Calendar.getInstance();
                selected.set(Calendar.YEAR, year);
                selected.set(Calendar.MONTH, month);
                selected.set(Calendar.DAY_OF_MONTH, day);
                MeProfileActivity.this.birthday = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(selected.getTime());
                refreshBirthdayItem();
            }
        }, year, month, dayOfMonth);
        // A custom title view replaces the picker's default date header.
        final View titleView = LayoutInflater.from(this).inflate(R.layout.item_me_profile_birthday_title, null);
        datePickerDialog.setCustomTitle(titleView);
        datePickerDialog.show();
    }

    public void useLocalConfig() {
        // Runtime permissions exist only from API 23 (M); below that, capture starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA); //检查是否有相机权限
            if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) { //如果已经有相机权限,检查是否有内存卡权限后直接拍照
                // With the camera granted, capture starts only if storage is also granted;
                // otherwise checkStoragePermission asks, and onRequestPermissionsResult resumes
                // the capture.
                if (checkStoragePermission()) {
                    pickFromCapture();
                }
            } else {//没有相机权限,即弹出dialog
                checkCameraPermission();
            }
        } else {//安卓6.0以下不需要检查权限,直接拍照
            pickFromCapture();
        }
    }

    /**
     * Returns true only when write-storage is already granted; otherwise it shows the settings
     * dialog or asks the system, and returns false so the caller waits for the result.
     */
    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(AppContext.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A stored flag plus a false rationale means the user was asked before and refused
            // further prompts, so the system dialog would not appear; the user is sent to app
            // settings instead.
            if (DeviceUtils.shouldCheckPermissionRationale()) {
                if (PrefUtil.getBoolean("sp_key_has_show_storage_request")
                        && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //已曾请求且被禁止访问
                    showStoragePermissionDialog(this);
                } else {
                    // The flag is saved before each request so a later refusal can be detected.
                    PrefUtil.putBoolean("sp_key_has_show_storage_request", true);
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 0);
                }
            } else {
                PrefUtil.putBoolean("sp_key_has_show_storage_request", true);
                // Request code 0 here; the result handler matches on the permission name instead.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 0);
            }
            return false;
        }
        return true;
    }

    private void showStoragePermissionDialog(final Activity activity) {
        final ImgoAlertDialog dialog = new ImgoAlertDialog(activity);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(R.string.me_profile_storage_permission_request_content);
        // Opens this app's details page in system settings, where the permission can be turned on
        // by hand.
        dialog.setRightButton(R.string.dialog_custom_bottom_config, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppContext.getContext().getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(R.string.dialog_custom_bottom_cancel);
        dialog.show();
    }

    /**
     * Reached only on API 23 and up, through useLocalConfig, which matches the TargetApi note for
     * requestPermissions.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkCameraPermission() {
        if (DeviceUtils.shouldCheckPermissionRationale()) {
            // Same flag and rationale test as for storage, kept under its own key.
            if (PrefUtil.getBoolean("sp_key_has_show_camera_request") //保存用户是否请求过此权限
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) { //已曾请求且被禁止访问
                showCameraPermissionDialog();
            } else {
                PrefUtil.putBoolean("sp_key_has_show_camera_request", true);
                // The answer comes back to onRequestPermissionsResult, which goes on to ask for
                // storage.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        } else {
            PrefUtil.putBoolean("sp_key_has_show_camera_request", true);
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void showCameraPermissionDialog() {
        final ImgoAlertDialog dialog = new ImgoAlertDialog(this);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(R.string.me_profile_capture_camera_error_content);
        dialog.setRightButton(R.string.dialog_custom_bottom_config, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", AppContext.getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);

            }
        });
        dialog.setCancelButton(R.string.dialog_custom_bottom_cancel);
        dialog.show();
    }

    /**
     * Capture and gallery both give TakePhoto a fresh file in cacheDir as crop output, with the
     * same square crop settings.
     */
    private void pickFromCapture() {
        File file = createAvatarFile();
        // The folder may not exist on first use, so it is created before TakePhoto writes into it.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        loadLocalHostConfig().onPickFromCaptureWithCrop(imageUri, buildCropOptions());
    }

    private void pickFromGallery() {
        File file = createAvatarFile();
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        loadLocalHostConfig().onPickFromGalleryWithCrop(imageUri, buildCropOptions());
    }

    private File createAvatarFile() {
        // The millisecond timestamp in the name gives each pick its own file, so a later pick does
        // not overwrite an earlier one.
        String fileName = String.format(Locale.US, "mgtv-userHead-%d.jpg", System.currentTimeMillis());
        return new File(cacheDir, fileName);
    }

    private void handleAvatarPath(String newPath) {
        // Null and empty paths are both ignored; with no presenter (before initData or after
        // onDestroy) nothing is uploaded.
        if (newPath != null && !TextUtils.isEmpty(newPath)) {
            if (this.presenter == null) {
                return;
            }
            // Rotation happens before upload so the corrected file is sent; resetting the degree
            // keeps it from being applied again to the next image.
            if (imageDegree != 0) {
                rotateImageFile(newPath);
                imageDegree = 0;
            }
            // The path is remembered and the overlay shown only when the upload request started;
            // onAvatarUploaded later clears both.
            if (this.presenter.uploadAvatar(newPath)) {
                this.pendingAvatarPath = newPath;
                showLoading();
            }
        }
    }

    private void rotateImageFile(String path) {
        // A file that cannot be decoded is left as it is.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            Bitmap rotateBitmap = ImageRotateUtil.rotateBitmapByDegree(bitmap, imageDegree);
            if (rotateBitmap != null) {
                FileOutputStream fos = null;
                try {
                    // Overwrites the same file with a JPEG at quality 100; if the file cannot be
                    // opened the original stays, and the stream is closed in finally either way.
                    fos = new FileOutputStream(new File(path));
                    rotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Each refresh method updates one row found by subject and redraws the whole list; a missing
     * row or adapter makes the call do nothing.
     */
    private void refreshAvatarItem() {
        final ProfileItem item = findItem((byte) 1);
        if (item != null) {
            item.setImageUrl(this.avatarUrl);
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshNicknameItem() {
        final ProfileItem item = findItem((byte) 2);
        if (item != null) {
            item.setContent(this.nickname);
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshGenderItem() {
        final ProfileItem item = findItem((byte) 3);
        if (item != null) {
            // Gender 1 shows male, 2 shows female, and 0 or any other value shows unknown.
            item.setContent(getString(1 == this.gender ? R.string.me_profile_subject_gender_male :
                    (2 == this.gender) ? R.string.me_profile_subject_gender_female : R.string.me_profile_subject_gender_unknown));
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshBirthdayItem() {
        final ProfileItem item = findItem((byte) 4);
        if (item != null) {
            item.setContent(this.birthday);
            adapter.notifyDataSetChanged();
        }
    }

    private ProfileItem findItem(byte subject) {
        // Returns null before the adapter exists, so refresh calls made that early do nothing.
        return adapter == null ? null : adapter.getItemBySubject(subject);
    }

    private boolean hasChanges() {
        boolean result = false;
        // The do-while(false) lets the not-loaded case break out with result still false.
        do {
            // 如果用户信息尚未加载,默认用户无改动
            if (!userLoaded) {
                break;
            }
            // Compares against the user info held by UserManager, not the copy passed to
            // onUserInfoLoaded; with no cached info nothing counts as changed.
            final UserInfo info = UserManager.getInstance().getUserInfo();
            final boolean nicknameChanged, birthdayChanged, genderChanged;
            if (info != null) {
                // An empty local nickname never counts as a change.
                nicknameChanged = !TextUtils.isEmpty(nickname) && !nickname.equals(info.nickname);
                // The first part ignores the default birthday filled in for an empty server value:
                // server empty and local 1900-01-01 gives false, while local 2000-01-01 against
                // server 1999-12-31 gives true.
                birthdayChanged = !(DEFAULT_BIRTHDAY.equals(birthday) && TextUtils.isEmpty(info.birthday))
                        && (!TextUtils.isEmpty(birthday) && !birthday.equals(info.birthday));
                // Compares the local gender value directly with the server sex field.
                genderChanged = gender != info.sex;
            } else {
                nicknameChanged = birthdayChanged = genderChanged = false;
            }
            result = nicknameChanged || birthdayChanged || genderChanged;
        } while (false);
        return result;
    }

    @NonNull
    public TakePhoto loadLocalHostConfig() {
        // Created on the first call and returned on later calls; onCreate calls this first.
        // Compression uses max size 30 * 1024 and max pixel 150, with image correction on.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(30 * 1024);
            config.setMaxPixel(150);
            takePhoto = new TakePhotoImpl(this, this);
            TakePhotoOptions options = new TakePhotoOptions.Builder().create();
            options.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(options);
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @NonNull
    private CropOptions buildCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();

        // Aspect 130:130 fixes a 1:1 crop box, and the output is scaled to 130 x 130 pixels.
        builder.setAspectX(AVATAR_SIZE).setAspectY(AVATAR_SIZE);
        builder.setOutputX(AVATAR_SIZE).setOutputY(AVATAR_SIZE);
        // Uses TakePhoto's own crop screen rather than a system crop app.
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * Shown while a save or avatar upload is running; onUserInfoUpdated and onAvatarUploaded each
     * hide it in finally.
     */
    private void showLoading() {
        ViewUtils.setVisibility(loadingView, View.VISIBLE);
    }

    private void hideLoading() {
        ViewUtils.setVisibility(loadingView, View.GONE);
    }
}
