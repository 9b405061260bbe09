package com.rallerel.oversea.me.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.AvatarInfo;
import com.rallerel.oversea.me.ui.setting.MeBaseChoiceFragment;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.personalcenter.main.me.bean.EditUserInfoEntity;

import app.bridge.LoginFacade;
import app.me.model.ProfileRepository;
import me.setting.data.MenuItem;
import me.setting.data.ProfileItem;
import res.R;

/**
 * The signed-in user's profile, opened from the me page's head: the rows ProfileRepository lists
 * (avatar, nickname, gender, birthday) with the user's values. A tap on the nickname or the gender
 * opens its edit panel; a change is sent to the account server (EditUserInfo) and, once it is
 * taken, becomes the signed-in user's. Without a signed-in user there is no profile, and the page
 * closes.
 */
public class MeProfileActivity extends RootActivity implements MeProfileModifyNickNameFragment.NickNameListener,
        MeBaseChoiceFragment.ChoiceCallback {

    private final ProfileRepository repository = new ProfileRepository();
    private ViewGroup rows;
    private UserInfo user;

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
            } else if (item.id == 2) {
                value.setText(user.nickname);
                row.setOnClickListener(v -> showNicknamePanel());
            } else if (item.id == 3) {
                value.setText(user.sex >= 0 && user.sex < genders.length ? genders[user.sex] : null);
                row.setOnClickListener(v -> showPanel(new MeProfileGenderChoiceFragment()));
            } else if (item.id == 4) {
                value.setText(user.birthday);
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
                user = edited;
                SessionManager.getInstance().updateUserInfo(edited);
                onClose();
                showProfile();
            }
        });
    }

    @Override
    protected void onDestroy() {
        repository.onCleared();
        super.onDestroy();
    }
}
