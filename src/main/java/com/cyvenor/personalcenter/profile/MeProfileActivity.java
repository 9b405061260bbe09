package com.cyvenor.personalcenter.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.TrackedField;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.net.ReferenceHttpCallback;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.BaseRecyclerAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.ImageFileUtils;
import com.rallerel.imgo.util.IntentUtils;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.ConfirmDialog2;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.uitl.ImageRotateUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.personalcenter.R;
import com.cyvenor.personalcenter.main.me.bean.EditUserInfoEntity;
import com.cyvenor.personalcenter.main.me.bean.UploadAvatarEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.OtherPvLob;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.ActionSheetDialog;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements TakePhoto.TakeResultListener to receive the cropped image, and ProfileCallback to
 * receive presenter replies (onUserInfo, onUploadAvatar, onModifyUserInfo); both kinds of callback
 * write the same fields that the row-refresh methods read.
 */
public final class MeProfileActivity extends RootActivity implements
    TakePhoto.TakeResultListener,
    ProfileCallback {

    /**
     * Request codes for the two child editors; onActivityResult switches on them to tell which
     * extra to read back.
     */
    private static final int REQUEST_CODE_NICKNAME = 0x1111;
    private static final int REQUEST_CODE_SIGNATURE = 0x1112;

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Written in place of missing signature, birthday, province or city values, so rows and
     * comparisons see "" rather than null.
     */
    private static final String EMPTY_STRING = "";

    /**
     * Side length used for both the crop aspect ratio and the crop output size in getCropOptions,
     * giving a square 130 by 130 result.
     */
    public static final int CROP_SIZE = 130;

    /**
     * Permission request codes. onRequestPermissionsResult uses them to decide whether a granted
     * storage permission should resume the camera flow or the gallery flow.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 0x51;
    private static final int REQUEST_CODE_GALLERY_PERMISSION = 0x52;
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 0x53;

    /**
     * Static folder for captured and cropped avatar files. It is set in onInitializeData, and
     * getDestImageFile reads it, so that method must run first.
     */
    public static String avatarCacheDir = null;

    /**
     * Package-private and nullable. It is created in onInitializeUI, and every row refresh goes
     * through it.
     */
    @Nullable
    MeProfileAdapter adapter;

    @Nullable
    private View loadingView;

    @Nullable
    private TakePhoto takePhoto;

    /**
     * The original* fields hold the server snapshot stored by onUserInfo; onSaveClicked compares
     * the editable fields against them to decide what to send.
     */
    @Nullable
    private String originalNickname;

    /**
     * Stored after UserInfo.Gender.fromSex conversion, in the same 0/1/2 form that the gender
     * picker writes into gender.
     */
    private int originalGender;

    @Nullable
    private String originalBirthday;

    /**
     * Copied from the server without normalising, unlike the editable province and city, which
     * refreshAreaItem turns from null into "".
     */
    private String originalProvince;
    private String originalCity;

    private String originalIntroduction;

    @Nullable
    private ProfilePresenter presenter;

    /**
     * Rotation reported by TakePhoto through takeDegree. onAvatarChanged applies it once to the
     * saved file and then resets it to 0.
     */
    private int rotateDegree = 0;

    /**
     * Becomes true only at the end of onUserInfo; until then userInfoChanged reports no change, so
     * back and save simply close the page.
     */
    @TrackedField
    private boolean dataLoaded;

    @TrackedField
    private String avatarUrl;

    /**
     * The editable fields that follow hold the user's current choices, and they are what the rows
     * display.
     */
    @TrackedField
    String nickname;

    @TrackedField
    int gender;

    @TrackedField
    String birthday;

    /**
     * Written by the area picker and normalised to "" by refreshAreaItem.
     */
    String province;

    String city;

    @TrackedField
    String introduction;

    // 已提交数据到服务器的头像文件，如果成功了，则根据此路径刷新头像。
    @TrackedField
    private String pendingAvatarPath;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_me_profile;
    }

    /**
     * TakePhoto is created and given its saved state before super.onCreate, so it already exists
     * for whatever the base activity runs during creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 保存TakePhoto产生的临时文件路径，重建时恢复
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * @param requestCode  请求码。可用来判断是什么动作获取的权限。
     * @param permissions  权限。
     * @param grantResults 对应请求码的权限是否获取。
     * @see ActivityCompat.OnRequestPermissionsResultCallback#onRequestPermissionsResult(int, String[], int[])
     */
    @WithTryCatchRuntime
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Routes results by the first requested permission, not by request code alone. A camera
        // grant still needs storage: checkExternalStoragePermisson either continues to
        // onAvatarCamera or starts a storage request with the storage code, and that second result
        // comes back here. A storage grant resumes the camera or the gallery according to which
        // code asked for it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first entry of permissions and grantResults is examined, because every request
        // in this class asks for exactly one permission.
        if (permissions[0].equals(Manifest.permission.CAMERA)) {
            //判断是否给了权限
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                if (checkExternalStoragePermisson(REQUEST_CODE_STORAGE_PERMISSION)) {
                    onAvatarCamera();
                }
            } else {
                ToastUtils.show(getString(R.string.camera_permission_denied_toast));
            }
        } else if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //判断是否给了权限
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
                // A storage grant under any other request code is ignored.
                switch (requestCode) {
                    case REQUEST_CODE_STORAGE_PERMISSION:
                        //拍照
                        onAvatarCamera();
                        break;
                    case REQUEST_CODE_GALLERY_PERMISSION:
                        //相册
                        onAvatarGallery();
                        break;
                    default:
                        break;
                }
            } else {
                ToastUtils.show(getString(R.string.storage_permission_denied_toast));
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        // In the title bar, component 1 acts as back (going through the unsaved-changes check) and
        // component 3, the right text, saves.
        final CustomizeTitleBar titleBar = (CustomizeTitleBar) findViewById(R.id.titleBar);
        titleBar.setComponentVisibility((byte) 3, 0);
        titleBar.setRightText(R.string.me_profile_save);
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onClick(View v, byte component) {
                if (1 == component) {
                    onBackPressed();
                } else if (3 == component) {
                    onSaveClicked();
                }
            }
        });

        final MGRecyclerView recyclerView = (MGRecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        linearLayoutManagerWrapper.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        adapter = new MeProfileAdapter(this);
        recyclerView.setAdapter(adapter);
        // Each row is dispatched by its byte id, the same id that onInitializeData gives it and
        // that getItemByID looks up. Rows with no matching id fall through to default and do
        // nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @WithTryCatchRuntime
            @Override
            public void onItemClick(View view, int position) {
                final MeProfileItem item = (MeProfileItem) adapter.getItem(position);
                if (null == item) {
                    return;
                }
                final byte type = item.getId();
                switch (type) {
                    case 1: {
                        onAvatarClicked();
                        break;
                    }
                    // The nickname and signature editors return their values through
                    // onActivityResult under these request codes.
                    case 2: // 昵称
                        final Intent intent = new Intent(MeProfileActivity.this, MeProfileNicknameActivity.class);
                        intent.putExtra("extra_nickname", nickname);
                        IntentUtils.startActivityForResult(MeProfileActivity.this, intent, REQUEST_CODE_NICKNAME);
                        break;
                    case 3: { // 性别
                        onGenderClicked();
                        break;
                    }
                    case 4: { // 生日
                        onBirthdayClicked();
                        break;
                    }
                    // The listener is registered before initJsonData starts, so the picker opens
                    // however the load completes; showPickerView then reads DistrictHelper's
                    // static province and city lists.
                    case 5: { // 所在地
                        //获取数据工具类
                        DistrictHelper districtHelper = new DistrictHelper(MeProfileActivity.this);
                        districtHelper.setDataLoadListener(new DistrictHelper.DataLoadListener() {
                            @Override
                            public void onDataLoaded() {
                                showPickerView();
                            }
                        });
                        //开始解析数据
                        districtHelper.initJsonData();
                        break;
                    }
                    case 6: { // 个人签名
                        Intent signatureIntent = new Intent(MeProfileActivity.this, MeProfileSignatureActivity.class);
                        signatureIntent.putExtra("extra_signature", introduction);
                        IntentUtils.startActivityForResult(MeProfileActivity.this, signatureIntent, REQUEST_CODE_SIGNATURE);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // Loading View
        loadingView = findViewById(R.id.loadingFrame);
        // An empty click listener makes the overlay consume taps, so rows beneath it cannot be
        // used while a request is pending.
        if (null != loadingView) {
            // don't pass click event to others.
            loadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DO NOTHING
                }
            });
            DialogUtils.setViewVisibility(loadingView, View.GONE);
        }
    }

    /**
     * Also sets avatarCacheDir to the app's cache folder under external storage, builds the fixed
     * row list, clears the editable values and requests user info; the reply arrives in
     * onUserInfo.
     */
    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // 实现类为Activity加载初始数据；

        avatarCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" +
            getApplicationContext().getPackageName() + "/cache";

        final List<MeProfileItem> items = new ArrayList<>();
        items.add(new MeProfileItem(3));

        // Only rows built with a byte id (1 avatar through 6 signature) are reachable by row taps
        // and by the update methods; the single-argument rows are placed between them.
        MeProfileItem avatarItem = new MeProfileItem(2, (byte) 1);
        avatarItem.setSubject(getString(R.string.me_profile_subject_avatar));
        items.add(avatarItem);

        items.add(new MeProfileItem(4));

        final MeProfileItem nicknameItem = new MeProfileItem(1, (byte) 2);
        nicknameItem.setSubject(getString(R.string.me_profile_subject_nickname));
        items.add(nicknameItem);

        items.add(new MeProfileItem(3));

        final MeProfileItem genderItem = new MeProfileItem(1, (byte) 3);
        genderItem.setSubject(getString(R.string.me_profile_subject_gender));
        items.add(genderItem);

        items.add(new MeProfileItem(4));

        final MeProfileItem birthdayItem = new MeProfileItem(1, (byte) 4);
        birthdayItem.setSubject(getString(R.string.me_profile_subject_birthday));
        items.add(birthdayItem);

        items.add(new MeProfileItem(3));

        final MeProfileItem areaItem = new MeProfileItem(1, (byte) 5);
        areaItem.setSubject(getString(R.string.me_profile_subject_area));
        items.add(areaItem);

        items.add(new MeProfileItem(4));

        final MeProfileItem signatureItem = new MeProfileItem(1, (byte) 6);
        signatureItem.setSubject(getString(R.string.me_profile_subject_sign));
        items.add(signatureItem);

        if (null != adapter) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }

        // Reset before the request so the rows show nothing until onUserInfo fills them from the
        // server.
        avatarUrl = null;
        nickname = null;
        gender = 0;
        birthday = null;

        presenter = new ProfilePresenter(this);
        presenter.requestUserInfo();
    }

    /**
     * Decides whether TakePhoto may handle an activity result. For a successful result under
     * request code 1007, it lets the result through only when read storage permission is granted;
     * every other result passes.
     */
    @WithTryCatchRuntime
    boolean shouldCallTakePhoto(final int requestCode, final int resultCode) {
        // 从相册选图返回时需要有读存储权限
        if (resultCode == Activity.RESULT_OK && requestCode == 1007) {
            return ContextCompat.checkSelfPermission(MeProfileActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    @WithTryCatchRuntime
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // TakePhoto sees every result first, whatever the request code. Its exceptions are printed
        // and swallowed, so the nickname and signature handling below still runs.
        if (shouldCallTakePhoto(requestCode, resultCode)) {
            try {
                getTakePhoto().onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_NICKNAME: {
                if (Activity.RESULT_OK == resultCode && null != data) {
                    final String nickname = data.getStringExtra("extra_nickname");
                    // An empty nickname result is ignored, so the nickname cannot be cleared this
                    // way.
                    if (!TextUtils.isEmpty(nickname)) {
                        this.nickname = nickname;
                        updateNickname();
                    }
                }
                break;
            }
            case REQUEST_CODE_SIGNATURE: {
                if (Activity.RESULT_OK == resultCode && null != data) {
                    final String signature = data.getStringExtra("extra_signature");
                    // Unlike the nickname, an empty or missing signature is accepted, and null is
                    // stored as "" so the signature can be cleared.
                    this.introduction = (signature == null ? EMPTY_STRING : signature);
                    refreshSignatureItem();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Tears down after the base class. The presenter is nulled so that later save or upload
     * attempts return early, and the adapter drops its listener, which holds this activity.
     */
    @WithTryCatchRuntime
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        if (null != adapter) {
            adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) null);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onBackPressed() {
        // The prompt appears only when userInfoChanged finds a difference. It cannot be cancelled:
        // the left button discards and finishes, and the right button runs onSaveClicked, which
        // finishes only after a successful save.
        if (userInfoChanged()) {
            //点击了返回键
            final ConfirmDialog2 exitConfirmDialog = new ConfirmDialog2(this);
            exitConfirmDialog.setCancelable(false);
            exitConfirmDialog.setContent(R.string.me_profile_exit_dlg_content);
            exitConfirmDialog.setLeftButton(R.string.me_profile_exit_dlg_giveup, new View.OnClickListener() {
                @WithTryCatchRuntime
                @Override
                public void onClick(final View v) {
                    exitConfirmDialog.dismiss();
                    finish();
                }
            });
            exitConfirmDialog.setRightButton(R.string.me_profile_exit_dlg_save, new View.OnClickListener() {
                @WithTryCatchRuntime
                @Override
                public void onClick(final View v) {
                    exitConfirmDialog.dismiss();
                    onSaveClicked();
                }
            });
            exitConfirmDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * TakePhoto calls this with the compressed and cropped image. When ImageFileUtils.needConvert
     * says the file needs converting, the conversion runs on a background executor and the result
     * is posted back with runOnUiThread, because onAvatarChanged touches views and the presenter.
     * If the conversion fails, the exception is only printed, so nothing is uploaded and no
     * loading overlay appears.
     */
    @WithTryCatchRuntime
    @Override
    public void takeSuccess(final TResult result) {
        final String path = result.getImage().getCompressPath();
        final boolean needThirdHandle = ImageFileUtils.needConvert(path);
        if (needThirdHandle) {
            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String filePath = ImageFileUtils.convert(path);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAvatarChanged(filePath);
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            // 不需要第三方图片加载方式，直接处理图片
            onAvatarChanged(result.getImage().getCompressPath());
        }
    }

    /**
     * The failure toast puts TakePhoto's message into a formatted string; a cancel shows a fixed
     * toast. In both cases no avatar state changes.
     */
    @WithTryCatchRuntime
    @Override
    public void takeFail(final TResult result, final String msg) {
        ToastUtils.showMessage(AppContext.getContext().getString(R.string.me_profile_subject_avatar_crop_failure, msg));
    }

    @WithTryCatchRuntime
    @Override
    public void takeCancel() {
        ToastUtils.show(R.string.me_profile_subject_avatar_crop_cancel);
    }

    @Override
    public void takeDegree(int degree) {
        rotateDegree = degree;
    }

    /**
     * Fills the snapshot and the editable copies and refreshes each row. It returns early when the
     * reply is null or the adapter does not exist yet, which leaves dataLoaded false.
     */
    @WithTryCatchRuntime
    @Override
    public void onUserInfo(UserInfo userInfo) {
        if (null == userInfo || null == adapter) {
            return;
        }

        avatarUrl = userInfo.getAvatar();
        updateAvatar();

        originalNickname = userInfo.nickname;
        nickname = originalNickname;
        updateNickname();

        // fromSex maps the server's sex value into the picker's index space, so gender 1 displays
        // as male and 2 as female in updateGender.
        originalGender = UserInfo.Gender.fromSex(userInfo.sex);
        gender = originalGender;
        updateGender();

        originalBirthday = userInfo.birthday;
        birthday = originalBirthday;
        // An empty or null birthday becomes "" in both fields, so the save diff treats them as
        // equal. The date picker cannot parse "", so it will not open for such a user.
        if (TextUtils.isEmpty(birthday)) {
            birthday = "";
            originalBirthday = "";
        }
        updateBirthday();

        originalProvince = userInfo.province;
        province = originalProvince;

        originalCity = userInfo.city;
        city = originalCity;

        refreshAreaItem();

        originalIntroduction = userInfo.introduction;
        introduction = originalIntroduction;

        refreshSignatureItem();

        // Set last, so userInfoChanged only starts comparing once every field has been filled.
        dataLoaded = true;
    }

    /**
     * Handles the reply to presenter.uploadAvatar, which onAvatarChanged sent with
     * pendingAvatarPath already set.
     */
    @WithTryCatchRuntime
    @Override
    public void onUploadAvatar(@Nullable ReferenceHttpCallback.Result<UploadAvatarEntity> result) {
        try {
            // A missing or unsuccessful reply shows the failure toast. The finally block still
            // runs after this return, so the path is cleared and the overlay hidden on every exit.
            if (null == result || !result.isSuccess()) {
                ToastUtils.show(R.string.me_profile_upload_avatar_failure);
                return;
            }
            final UploadAvatarEntity entity = (UploadAvatarEntity) result.getEntity();
            if (null != entity && null != entity.data) {
                avatarUrl = Uri.fromFile(new File(pendingAvatarPath)).toString();
                updateAvatar();
                ToastUtils.show(R.string.me_profile_upload_avatar_success);
                if (null != presenter) {
                    presenter.refreshUserInfo(getRequestTag());
                }
            } else {
                ToastUtils.show(R.string.me_profile_upload_avatar_failure);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            pendingAvatarPath = null;
            hideLoading();
        }
    }

    /**
     * Checks the reply in order: a null result, null inner result or null entity each show the
     * generic failure. An unsuccessful result shows entity.msg when present. A successful result
     * with data shows success, refreshes the cached user info, returns RESULT_OK to the caller and
     * closes the page.
     */
    @WithTryCatchRuntime
    @Override
    public void onModifyUserInfo(MeProfileRequestListener.ModifyUserInfoResult result) {
        try {
            if (null == result) {
                ToastUtils.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            final ReferenceHttpCallback.Result<EditUserInfoEntity> finalResult = result.getResult();
            if (null == finalResult) {
                ToastUtils.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            final EditUserInfoEntity entity = finalResult.getEntity();
            if (null == entity) {
                ToastUtils.show(R.string.me_profile_modify_user_info_failure);
                return;
            }
            if (!finalResult.isSuccess()) {
                if (!TextUtils.isEmpty(entity.msg)) {
                    ToastUtils.show(entity.msg);
                } else {
                    ToastUtils.show(R.string.me_profile_modify_user_info_failure);
                }
                return;
            }
            if (null != entity.data) {
                ToastUtils.show(R.string.me_profile_modify_user_info_success);

                if (null != presenter) {
                    presenter.refreshUserInfo(getRequestTag());
                }
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.show(R.string.me_profile_modify_user_info_failure);
            }
        } finally {
            // Runs after every return above, so the overlay shown by onSaveClicked is always
            // removed.
            hideLoading();
        }
    }

    /**
     * When nothing changed the page just closes. Otherwise only fields that differ from the
     * onUserInfo snapshot are copied into ProfileChanges, the loading overlay is shown when the
     * presenter accepts the request, and the reply arrives in onModifyUserInfo.
     */
    @WithTryCatchRuntime
    final void onSaveClicked() {
        // 判断是否用户信息有改变，如果改变过，则提交数据到服务器；否则直接关闭页面；
        if (!userInfoChanged()) {
            finish();
            return;
        }
        if (null == presenter) {
            return;
        }
        // For example, a snapshot with nickname "a" and gender 1, and current values nickname "b"
        // and gender 1, give changes with nickname "b" and gender left unset.
        final ProfilePresenter.ProfileChanges changes = new ProfilePresenter.ProfileChanges();
        // A cleared nickname is never sent, even when it differs from the original.
        if (!TextUtils.isEmpty(nickname) && !TextUtils.equals(originalNickname, nickname)) {
            changes.nickname = nickname;
        }
        if (originalGender != gender) {
            changes.gender = gender;
        }
        // An empty birthday always puts "" into changes. The next check overwrites it only when
        // the birthday differs from the snapshot; since onUserInfo turned an empty original into
        // "", "" versus "" leaves it as "".
        if (TextUtils.isEmpty(birthday)) {
            changes.birthday = EMPTY_STRING;
        }
        if (!TextUtils.equals(originalBirthday, birthday)) {
            changes.birthday = birthday;
        }
        if (!TextUtils.equals(originalProvince, province)) {
            changes.province = province;
        }
        if (!TextUtils.equals(originalCity, city)) {
            changes.city = city;
        }

        if (!TextUtils.equals(originalIntroduction, introduction)) {
            changes.introduction = introduction;
        }
        // modifyUserInfo returning false means no request went out, so the overlay stays hidden
        // and a toast reports it.
        if (presenter.modifyUserInfo(changes)) {
            showLoading();
        } else {
            ToastUtils.show(R.string.me_profile_request_failure);
        }
    }

    @WithTryCatchRuntime
    final void onGenderClicked() {
        // Skipped while the activity is finishing or destroyed, so no dialog is attached to a dead
        // window.
        if (isFinishing() || destroyed) {
            return;
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The item order matters: the chosen index goes directly into gender, so 0 is unknown, 1
        // is male and 2 is female, matching the mapping in updateGender.
        dialog.setItems(new String[]{
            getString(R.string.me_profile_subject_gender_unknown),
            getString(R.string.me_profile_subject_gender_male),
            getString(R.string.me_profile_subject_gender_female)
        });
        dialog.setListener(new ActionSheetDialog.ActionSheetListener() {
            @WithTryCatchRuntime
            @Override
            public void onSingleChoiceClicked(View v, int choice) {
                // -1 means nothing was picked, so gender keeps its value.
                if (-1 == choice) {
                    return;
                }
                gender = choice;
                updateGender();
            }
        });
        dialog.show();
    }

    /**
     * Shows the camera or gallery choice. Choice 0 goes through checkCameraPermission and choice 1
     * through checkStoragePermission; those methods either start TakePhoto at once or ask for
     * permissions first, and onRequestPermissionsResult resumes the flow.
     */
    @WithTryCatchRuntime
    final void onAvatarClicked() {
        if (isFinishing() || destroyed) {
            return;
        }

        // The settings applied here are the same ones getTakePhoto uses: compression capped at 30
        // * 1024 = 30720 by size and 150 by pixels, with image correction enabled.
        if (null != takePhoto) {
            final CompressConfig compressConfig = CompressConfig.ofDefaultConfig();
            compressConfig.setMaxSize(30 * 1024);
            compressConfig.setMaxPixel(150);
            takePhoto = new TakePhotoImpl(this, this);
            final TakePhotoOptions takePhotoOptions = new TakePhotoOptions.Builder().create();
            takePhotoOptions.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(takePhotoOptions);
            takePhoto.onEnableCompress(compressConfig, true);
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setItems(new String[]{
            getString(R.string.me_profile_subject_avatar_camera),
            getString(R.string.me_profile_subject_avatar_gallery)
        });
        dialog.setListener(new ActionSheetDialog.ActionSheetListener() {
            @WithTryCatchRuntime
            @Override
            public void onSingleChoiceClicked(View v, int choice) {
                if (-1 == choice) {
                    return;
                }
                if (choice == 0) {
                    checkCameraPermission();
                } else if (1 == choice) {
                    checkStoragePermission();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a date picker seeded from the current birthday, themed for night or day mode. A picked
     * date is written back as yyyy-MM-dd and shown in the row.
     */
    @SuppressLint("InflateParams")
    @WithTryCatchRuntime
    final void onBirthdayClicked() {
        // A birthday that does not parse as yyyy-MM-dd, such as "", throws ParseException, and the
        // method returns without showing a picker.
        Date date;
        try {
            date = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(birthday);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return;
        }
        if (null == date) {
            return;
        }
        if (isFinishing() || destroyed) {
            return;
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects. For example, "1990-03-15"
        // gives year 1990, month 2 and day 15.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        Context context = this;
        int uiMode = 0;
        // From Android 5.1 on, a device-default alert theme is chosen by night mode; on earlier
        // versions plain integer theme values are passed instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            uiMode = (SkinManager.getInstance().isNightMode()) ?
                android.R.style.Theme_DeviceDefault_Dialog_Alert :
                android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        } else {
            uiMode = (SkinManager.getInstance().isNightMode()) ? 4 : 5;
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(
            context,
            uiMode,
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int newYear, int newMonthOfYear, int
                    newDayOfMonth) {
                    // The picker returns a zero-based month, which Calendar.set takes directly, so
                    // picking 15 March 1990 formats back to "1990-03-15".
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(Calendar.YEAR, newYear);
                    newDate.set(Calendar.MONTH, newMonthOfYear);
                    newDate.set(Calendar.DAY_OF_MONTH, newDayOfMonth);
                    birthday = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(newDate
                        .getTime());
                    updateBirthday();
                }
            },
            year,
            month,
            day);

        // Inflated with a null parent because it becomes the dialog's custom title and has no
        // container; this is what the InflateParams suppression covers.
        View title = LayoutInflater.from(this).inflate(R.layout.item_me_profile_birthday_title, null);
        datePickerDialog.setCustomTitle(title);
        datePickerDialog.show();
    }

    /**
     * Builds a two-level picker over DistrictHelper's static lists. options1 indexes a province
     * and option2 a city inside it; for example, options1 2 and option2 0 give the third province
     * and its first city. Empty lists give "" instead of an index lookup.
     */
    @WithTryCatchRuntime
    final void showPickerView() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(MeProfileActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = DistrictHelper.provinces.size() > 0 ?
                    DistrictHelper.provinces.get(options1).getPickerViewText() : EMPTY_STRING;
                city = (DistrictHelper.cities.size() > 0 && DistrictHelper.cities.get(options1).size() > 0) ?
                    DistrictHelper.cities.get(options1).get(option2) : EMPTY_STRING;
                refreshAreaItem();
            }
        }).setSubmitText(getString(R.string.me_profile_nickname_done)).setSubmitColor(0xFFFF4500)
            .setSubCalSize(15)
            .setTitleBgColor(0xFFF9F9F9)
            .setBgColor(Color.WHITE)
            .setContentTextSize(20)
            .setTextColorCenter(Color.BLACK)
            .setSelectOptions(0, 0)
            .setCyclic(false)
            .build();

        // Provinces and cities are passed as parallel lists, so cities.get(i) must hold the cities
        // of provinces.get(i).
        pvOptions.setPicker(DistrictHelper.provinces, DistrictHelper.cities);
        pvOptions.show();
    }

    @WithTryCatchRuntime
    @Override
    protected void onResume() {
        super.onResume();
        // Page-view reporting runs on every resume, not just on first open, under the page key
        // "user_myinfo" with stid and spid from GlobalConfig3.
        PVSourceEvent.getInstance(this).report("54", "", "", "", "");
        OtherPvLob otherPvLob = new OtherPvLob();
        otherPvLob.stid = GlobalConfig3.getInstance().stid;
        otherPvLob.spid = GlobalConfig3.getInstance().spid;
        ReportManager.getInstance().reportPv("user_myinfo", otherPvLob);
    }

    /**
     * From Android 6.0, the camera needs both camera and storage permissions. With both granted,
     * capture starts at once. With only the camera granted, storage is requested under the storage
     * code. Otherwise the camera is requested first, and onRequestPermissionsResult chains on to
     * storage.
     */
    @WithTryCatchRuntime
    public void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    onAvatarCamera();
                } else {
                    checkExternalStoragePermisson(REQUEST_CODE_STORAGE_PERMISSION);
                }
            } else {
                requestCameraPermission();
            }
        } else {
            // Below Android 6.0 permissions are granted at install, so no check is made.
            onAvatarCamera();
        }
    }

    /**
     * The gallery path needs only storage permission. A missing grant is requested under the
     * gallery code, and onRequestPermissionsResult then opens the gallery.
     */
    @WithTryCatchRuntime
    public void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                onAvatarGallery();
            } else {
                checkExternalStoragePermisson(REQUEST_CODE_GALLERY_PERMISSION);
            }
        } else {
            onAvatarGallery();
        }
    }

    /**
     * Returns true only when storage is already granted. Otherwise it starts a request under the
     * given code and returns false, and the caller must wait for onRequestPermissionsResult.
     */
    @WithTryCatchRuntime
    private boolean checkExternalStoragePermisson(int request) {
        if (ContextCompat.checkSelfPermission(AppContext.getContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request);
            return false;
        }
        return true;
    }

    @WithTryCatchRuntime
    private void requestCameraPermission() {
        //请求相机权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
    }

    /**
     * Both capture and gallery crop into a fresh file; the cache folder is created on first use
     * because the crop output needs an existing parent.
     */
    @WithTryCatchRuntime
    private void onAvatarCamera() {
        File file = getDestImageFile();

        //父目录不存在则创建
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Uri uri = Uri.fromFile(file);

        //二次编辑
        getTakePhoto().onPickFromCaptureWithCrop(uri, getCropOptions());
    }

    @WithTryCatchRuntime
    private void onAvatarGallery() {
        File file = getDestImageFile();

        //父目录不存在则创建
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        Uri uri = Uri.fromFile(file);

        //二次编辑
        getTakePhoto().onPickFromGalleryWithCrop(uri, getCropOptions());
    }

    /**
     * The file name carries the current time in milliseconds, so each capture gets a new file
     * under avatarCacheDir.
     */
    @WithTryCatchRuntime
    private File getDestImageFile() {
        return new File(avatarCacheDir,
            String.format(java.util.Locale.US, "mgtv-userHead-%d.jpg",
                System.currentTimeMillis()));
    }

    /**
     * Takes the final image path, applies any rotation reported by takeDegree, and starts the
     * upload. It returns early for a null or empty path or a destroyed presenter.
     */
    @WithTryCatchRuntime
    final void onAvatarChanged(String path) {
        if (null == path) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (null == presenter) {
            return;
        }
        // rotateDegree is reset after one use so the next image is not rotated again.
        if (0 != rotateDegree) {
            rotateBitmap(path);
            rotateDegree = 0;
        }
        // 上传图片文件
        if (presenter.uploadAvatar(path)) {
            // Recorded only after the presenter accepts the upload, because onUploadAvatar builds
            // the displayed avatar URI from it and clears it.
            pendingAvatarPath = path;
            showLoading();
        }
    }

    /**
     * Rewrites the image file in place, rotated by rotateDegree. Nothing is written if decoding or
     * rotation returns null.
     */
    @WithTryCatchRuntime
    private void rotateBitmap(String imagePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (null == bitmap) {
            return;
        }
        Bitmap atRotateBitmap = ImageRotateUtil.rotateBitmapByDegree(bitmap, rotateDegree);
        if (null == atRotateBitmap) {
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(new File(imagePath));
            // JPEG at quality 100 replaces the original bytes at the same path, which is then
            // uploaded.
            atRotateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The update and refresh methods that follow share one pattern: find the row by id, set its
     * value from the matching field and redraw the whole list. They do nothing when the row or
     * adapter is missing.
     */
    @WithTryCatchRuntime
    private void updateAvatar() {
        final MeProfileItem avatarItem = getItemByID((byte) 1);
        if (null == avatarItem) {
            return;
        }
        avatarItem.setAvatarUrl(avatarUrl);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    private void updateNickname() {
        final MeProfileItem nicknameItem = getItemByID((byte) 2);
        if (null == nicknameItem) {
            return;
        }
        nicknameItem.setValue(nickname);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    final void updateGender() {
        final MeProfileItem genderItem = getItemByID((byte) 3);
        if (null == genderItem) {
            return;
        }
        // 1 shows male, 2 shows female, and any other value, including 0, shows unknown.
        genderItem.setValue(getString((1 == gender) ? R.string.me_profile_subject_gender_male
            : ((2 == gender) ? R.string.me_profile_subject_gender_female : R.string
            .me_profile_subject_gender_unknown)));
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    final void updateBirthday() {
        final MeProfileItem birthdayItem = getItemByID((byte) 4);
        if (null == birthdayItem) {
            return;
        }
        birthdayItem.setValue(birthday);
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新地区
     */
    final void refreshAreaItem() {
        // Redraws the area row from province and city and turns null values into "" in those
        // fields, so later comparisons in onSaveClicked and userInfoChanged see "".
        final MeProfileItem areaNameItem = getItemByID((byte) 5);
        if (null == areaNameItem) {
            return;
        }

        province = province == null ? EMPTY_STRING : province;
        // The net effect is that null becomes "" and any other value is kept.
        city = EMPTY_STRING.equals(city) ? EMPTY_STRING : (city == null ? EMPTY_STRING : city);

        // The two parts are joined with a space even when one is empty; for example, province "A"
        // and city null give "A ".
        areaNameItem.setValue(province + " " + city);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新签名
     */
    private void refreshSignatureItem() {
        // Shows introduction as is, which may be the "" stored when the signature editor returned
        // nothing.
        MeProfileItem signatureItem = getItemByID((byte) 6);
        if (null == signatureItem) {
            return;
        }
        signatureItem.setValue(introduction);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns null when the adapter is not built, which is why each update method checks its
     * result.
     */
    @Nullable
    @WithTryCatchRuntime
    private MeProfileItem getItemByID(final byte id) {
        return null == adapter ? null : adapter.getItemByID(id);
    }

    /**
     * Compares the editable fields against the cached UserManager info, not the original*
     * snapshot. It returns false before onUserInfo finishes or when no cached info exists.
     */
    @WithTryCatchRuntime
    private boolean userInfoChanged() {
        if (!dataLoaded) {
            return false;
        }

        boolean changed = false;

        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (null != userInfo) {
            boolean nicknameChanged = false;
            // An empty value never counts as a change here, so clearing the nickname, birthday,
            // area or signature alone does not trigger the exit prompt or a save.
            if (!TextUtils.isEmpty(nickname) && !nickname.equals(userInfo.nickname)) {
                nicknameChanged = true;
            }

            boolean birthdayChagned = false;
            if (!TextUtils.isEmpty(birthday) && !birthday.equals(userInfo.birthday)) {
                birthdayChagned = true;
            }

            boolean genderChanged = false;
            // Gender is compared with the cached sex value directly, without the fromSex
            // conversion that onUserInfo applies.
            if (gender != userInfo.sex) {
                genderChanged = true;
            }

            boolean areaChanged = false;

            // The area counts as changed when either a non-empty province or a non-empty city
            // differs.
            if ((!TextUtils.isEmpty(province) && !province.equals(userInfo.province))
                || (!TextUtils.isEmpty(city) && !city.equals(userInfo.city))) {
                areaChanged = true;
            }

            boolean signatureChanged = false;
            if (!TextUtils.isEmpty(introduction) && !introduction.equals(userInfo.introduction)) {
                signatureChanged = true;
            }

            changed = nicknameChanged || birthdayChagned || genderChanged || areaChanged || signatureChanged;
        }
        return changed;
    }

    /**
     * Creates and configures TakePhoto lazily, with compression capped at 30720 by size and 150 by
     * pixels and image correction on. Every caller, from onCreate onward, goes through it, so the
     * result is never null.
     */
    @NonNull
    @WithTryCatchRuntime
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
            CompressConfig config = CompressConfig.ofDefaultConfig();
            config.setMaxSize(30 * 1024);
            config.setMaxPixel(150);

            takePhoto = new TakePhotoImpl(this, this);

            TakePhotoOptions.Builder takePhotoOptionBuilder = new TakePhotoOptions.Builder();
            TakePhotoOptions takePhotoOption = takePhotoOptionBuilder.create();

            takePhotoOption.setCorrectImage(true);
            takePhoto.setTakePhotoOptions(takePhotoOption);
            takePhoto.onEnableCompress(config, true);
        }
        return takePhoto;
    }

    @NonNull
    @WithTryCatchRuntime
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An equal aspect ratio and equal output sides force a square crop of CROP_SIZE pixels,
        // using TakePhoto's own crop screen.
        builder.setAspectX(CROP_SIZE).setAspectY(CROP_SIZE);
        builder.setOutputX(CROP_SIZE).setOutputY(CROP_SIZE);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * The overlay is shown while an upload or save request is pending and is hidden by the reply
     * handlers.
     */
    private void showLoading() {
        DialogUtils.setViewVisibility(loadingView, View.VISIBLE);
    }

    private void hideLoading() {
        DialogUtils.setViewVisibility(loadingView, View.GONE);
    }

    /**
     * Left empty; the class does not use message handling.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        // 实现类为Activity提供消息处理逻辑；
    }
}
