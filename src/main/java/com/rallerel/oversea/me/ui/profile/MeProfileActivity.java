package com.rallerel.oversea.me.ui.profile;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.cyvenor.imagelib.ImageLoader;

import app.bridge.LoginFacade;
import res.R;

/**
 * The signed-in user's profile, opened from the me page's head: avatar and nickname. Without a
 * signed-in user there is no profile, and the page closes.
 */
public class MeProfileActivity extends RootActivity {

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.me_activity_profile;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        UserInfo userInfo = LoginFacade.isLogin() ? LoginFacade.getUserInfo() : null;
        if (userInfo == null) {
            finish();
            return;
        }
        ImageLoader.load((ImageView) findViewById(R.id.me_iv_profile_avatar), userInfo.getAvatar(),
                R.drawable.icon_me_avatar_default);
        ((TextView) findViewById(R.id.me_tv_profile_nickname)).setText(userInfo.nickname);
    }
}
