package com.rallerel.oversea.me.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.AvatarInfo;
import com.rallerel.oversea.me.data.UploadAvatarEntity;
import com.rallerel.oversea.me.ui.setting.MeBaseChoiceFragment;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.main.me.bean.EditUserInfoEntity;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;

import app.bridge.LoginFacade;
import app.me.model.ProfileRepository;
import app.me.viewmodel.EditUserInfoViewModel;
import me.setting.data.MenuItem;
import me.setting.data.ProfileItem;
import res.R;

/**
 * The signed-in user's profile, opened from the me page's head: the rows ProfileRepository lists
 * (avatar, nickname, gender, birthday) with the user's values. A tap on the nickname or the gender
 * opens its edit panel, on the birthday MeDialogHelper's date picker; a change is sent to the
 * account server (EditUserInfo) and, once it is taken, becomes the signed-in user's. A tap on the
 * avatar offers camera or gallery (MeDialogHelper); the picture taken (TakePhoto, cropped square)
 * is uploaded by EditUserInfoViewModel, and the uploaded avatar becomes the user's. Without a
 * signed-in user there is no profile, and the page closes.
 */
public class MeProfileActivity extends RootActivity implements MeProfileModifyNickNameFragment.NickNameListener,
        MeBaseChoiceFragment.ChoiceCallback, MeDialogHelper.OnBirthdaySelectedListener,
        MeDialogHelper.OnAvatarChooseListener, TakePhoto.TakeResultListener {

    /** The date the birthday picker opens on for a user without one (as the domestic profile page). */
    private static final String DEFAULT_BIRTHDAY = "1900-01-01";
    /** The side of the square avatar picture, in pixels (as the domestic profile page). */
    private static final int AVATAR_SIZE = 130;

    private final ProfileRepository repository = new ProfileRepository();
    private ViewGroup rows;
    private UserInfo user;
    private MeDialogHelper dialogHelper;
    private EditUserInfoViewModel viewModel;
    private TakePhoto takePhoto;

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.me_activity_profile;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        user = LoginFacade.isLogin() ? LoginFacade.getUserInfo() : null;
        if (user == null) {
            finish();
            return;
        }
        rows = findViewById(R.id.me_ll_profile_rows);
        dialogHelper = new MeDialogHelper(this);
        dialogHelper.setBirthdayListener(this);
        dialogHelper.setAvatarListener(this);
        viewModel = new ViewModelProvider(this).get(EditUserInfoViewModel.class);
        viewModel.getResultLive().observe(this, this::onAvatarUploaded);
        takePhoto = new TakePhotoImpl(this, this);
        takePhoto.onCreate(savedInstanceState);
        showProfile();
    }

    private void showProfile() {
        rows.removeAllViews();
        String[] genders = getResources().getStringArray(R.array.me_setting_gender_arr);
        for (ProfileItem item : repository.buildProfileItems()) {
            // Types 3 to 6 only space the groups apart.
            if (item.type != 1 && item.type != 2) {
                continue;
            }
            View row = getLayoutInflater().inflate(R.layout.me_item_profile_row, rows, false);
            ((TextView) row.findViewById(R.id.me_tv_profile_subject)).setText(item.primaryText);
            TextView value = row.findViewById(R.id.me_tv_profile_value);
            if (item.id == 1) {
                ImageView avatar = row.findViewById(R.id.me_iv_profile_avatar);
                avatar.setVisibility(View.VISIBLE);
                ImageLoader.load(avatar, user.getAvatar(), R.drawable.icon_me_avatar_default);
                row.setOnClickListener(v -> dialogHelper.showAvatarSelectDialog());
            } else if (item.id == 2) {
                value.setText(user.nickname);
                row.setOnClickListener(v -> showNicknamePanel());
            } else if (item.id == 3) {
                value.setText(user.sex >= 0 && user.sex < genders.length ? genders[user.sex] : null);
                row.setOnClickListener(v -> showPanel(new MeProfileGenderChoiceFragment()));
            } else if (item.id == 4) {
                value.setText(user.birthday);
                row.setOnClickListener(v -> dialogHelper.showBirthdaySelectDialog(
                        TextUtils.isEmpty(user.birthday) ? DEFAULT_BIRTHDAY : user.birthday));
            }
            rows.addView(row);
        }
    }

    private void showNicknamePanel() {
        MeProfileModifyNickNameFragment panel = new MeProfileModifyNickNameFragment();
        Bundle arguments = new Bundle();
        arguments.putString(MeProfileModifyNickNameFragment.EXTRA_NICKNAME, user.nickname);
        panel.setArguments(arguments);
        panel.setListener(this);
        showPanel(panel);
    }

    private void showPanel(Fragment panel) {
        if (panel instanceof MeBaseChoiceFragment) {
            ((MeBaseChoiceFragment) panel).setChoiceCallback(this);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.me_fl_profile_panel, panel).commitNowAllowingStateLoss();
    }

    @Override
    public void onClose() {
        Fragment panel = getSupportFragmentManager().findFragmentById(R.id.me_fl_profile_panel);
        if (panel != null) {
            getSupportFragmentManager().beginTransaction().remove(panel).commitNowAllowingStateLoss();
        }
    }

    @Override
    public void onSubmit(String nickname) {
        AvatarInfo change = new AvatarInfo();
        change.nickname = nickname;
        submit(change);
    }

    /**
     * The gender chosen: its code is the user's sex (MeProfileGenderChoiceFragment lists them in
     * code order).
     */
    @Override
    public void onSave(MenuItem gender) {
        if (gender == null) {
            onClose();
            return;
        }
        AvatarInfo change = new AvatarInfo();
        change.uploadState = gender.code;
        submit(change);
    }

    @Override
    public void onBirthdaySelected(String birthday) {
        AvatarInfo change = new AvatarInfo();
        change.birthday = birthday;
        submit(change);
    }

    @Override
    public void onChooseCamera() {
        takePhoto.onPickFromCaptureWithCrop(Uri.fromFile(avatarFile()), avatarCrop());
    }

    @Override
    public void onChooseGallery() {
        takePhoto.onPickFromGalleryWithCrop(Uri.fromFile(avatarFile()), avatarCrop());
    }

    private File avatarFile() {
        return new File(getCacheDir(), "avatar.jpg");
    }

    private CropOptions avatarCrop() {
        return new CropOptions.Builder().setAspectX(AVATAR_SIZE).setAspectY(AVATAR_SIZE)
                .setOutputX(AVATAR_SIZE).setOutputY(AVATAR_SIZE).setWithOwnCrop(true).create();
    }

    @Override
    public void takeSuccess(TResult result) {
        viewModel.submitUserInfo(result.getImage().getOriginalPath());
    }

    /** A pick that fails or is cancelled leaves the avatar as it is. */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    /** The upload's answer: the avatar's addresses, which become the user's; null when it failed. */
    private void onAvatarUploaded(UploadAvatarEntity result) {
        if (result == null || result.data == null) {
            return;
        }
        UserInfo edited = user.createCopy();
        edited.avatar = new UserInfo.AvatarDataBean();
        edited.avatar.s = result.data.s;
        edited.avatar.m = result.data.m;
        edited.avatar.l = result.data.l;
        edited.avatar.xl = result.data.xl;
        keep(edited);
    }

    private void submit(final AvatarInfo change) {
        repository.editUserInfo(change, new ImgoHttpCallBack<EditUserInfoEntity>() {
            @Override
            public void success(EditUserInfoEntity result) {
                if (isDestroyed()) {
                    return;
                }
                UserInfo edited = user.createCopy();
                if (change.nickname != null) {
                    edited.nickname = change.nickname;
                }
                if (change.uploadState != -1) {
                    edited.sex = change.uploadState;
                }
                if (change.birthday != null) {
                    edited.birthday = change.birthday;
                }
                keep(edited);
            }
        });
    }

    private void keep(UserInfo edited) {
        user = edited;
        SessionManager.getInstance().updateUserInfo(edited);
        onClose();
        showProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (takePhoto != null) {
            takePhoto.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        repository.onCleared();
        super.onDestroy();
    }
}
