/*
 * Hosts a creator's home page, launched with the uploader's identity and follow and like states as
 * intent extras. Creation reads the animation extras, pushes the fragment container below the
 * status bar and installs a CreatorHomePageFragment that receives the full extras bundle. When the
 * locale changes, the fragment is replaced with a new one built from the same extras, so its
 * content is created again under the new locale.
 */
package com.mirevio.caltebex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirevio.caltebex.BaseActivity;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.fragment.CreatorHomePageFragment;

import app.feed2.ViewUtils2;
import app.statusbar.StatusBarHelper;
import util.ActivityLauncher;
import app.util7.ScreenUtil;
import caltebex.support.ResourceIds;
import permissionfactory.PermissionManagerFactory;

public class CreatorHomePageActivity extends BaseActivity {

    @Override
    public int obtainLayoutResourceId() {
        ViewUtils2.setTransparentStatusBar(this);
        ViewUtils2.setNavigationBarColor(this, Color.BLACK, true);
        StatusBarHelper statusBarHelper = (StatusBarHelper) PermissionManagerFactory.create(this, 2);
        // The helper from the factory is cast and null-checked before it is used.
        if (statusBarHelper != null) {
            statusBarHelper.setLightStatusBar(this, true);}
        return ResourceIds.LayoutIds.cncul_creator_homepage;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // startWithUploadInfo sets withAnim but no animation ids, so the fields hold the
            // second zoom pair by default.
            withAnim = intent.getBooleanExtra(WITH_ANIM_KEY, false);
            enterAnim = intent.getIntExtra(enterAnimKey,
                    ResourceIds.AnimIds.cncul_screen_zoom_in_2);
            exitAnim = intent.getIntExtra(exitAnimKey,
                    ResourceIds.AnimIds.cncul_screen_zoom_out_2);
        }
        FrameLayout fragContainer = findViewById(ResourceIds.ViewIds.frag_container);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) fragContainer.getLayoutParams();
        // Same offset as the other screens: status-bar height plus 11dp, applied to the container
        // rather than a back button.
        mlp.topMargin = ScreenUtil.getStatusBarHeight(this) + ScreenUtil.toPixelsFromDp(this, 11.0F);
        loadHomePageFragment();
    }

    @Override
    public void handleConfigChanges(int diff) {
        // Tests the CONFIG_LOCALE bit of the diff mask; other changes such as orientation keep the
        // current fragment.
        if ((diff & ActivityInfo.CONFIG_LOCALE) > 0) {
            // Replacing builds a fresh fragment from the same extras instead of updating the old
            // one.
            loadHomePageFragment();
        }
    }

    private void loadHomePageFragment() {
        try {
            Fragment fragment = new CreatorHomePageFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(ResourceIds.ViewIds.frag_container, fragment);
            ft.commitAllowingStateLoss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void startWithUploadInfo(Context context, FeedDto.UploadInfo uploadInfo, int likeStatue) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, CreatorHomePageActivity.class);
            intent.putExtra(WITH_ANIM_KEY, true);
            // A null uploadInfo throws here and is caught below, so nothing starts. These extras
            // reach the fragment as its arguments through loadHomePageFragment.
            intent.putExtra("upUuid", uploadInfo.uuid);
            intent.putExtra("nickname", uploadInfo.nickname);
            intent.putExtra("avatar", uploadInfo.avatar);
            intent.putExtra("followStatue", uploadInfo.followStatus);
            intent.putExtra("likeStatue", likeStatue);
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
