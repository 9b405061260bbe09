/*
 * Hosts the multi-channel screen: it puts a MultiChannelRootFragment into the frag_container view
 * and hands that fragment the activity's launch extras as arguments. When the layout id is
 * requested, the activity also makes the status bar transparent with light icons and sets a black
 * navigation bar. onInitializeUI reads the transition flags from the intent and then loads the
 * fragment. On finish, withAnim decides whether a slide exit transition runs, mirrored for
 * right-to-left layouts.
 */
package com.mirevio.caltebex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirevio.caltebex.BaseActivity;
import com.mirevio.caltebex.fragment.MultiChannelRootFragment;

import app.feed2.RtlHelper;
import app.feed2.ViewUtils2;
import app.statusbar.StatusBarHelper;
import util.ActivityLauncher;
import caltebex.support.ResourceIds;
import permissionfactory.PermissionManagerFactory;

/**
 * <主要功能>
 * <多频道页>
 */
public class MultiChannelChinaCultureActivity extends BaseActivity {

    /**
     * A new fragment replaces whatever the container holds. commitAllowingStateLoss lets the
     * commit go through even after the activity state was saved. Any throwable is only printed, so
     * a failure leaves the container empty instead of crashing the screen.
     */
    private void loadRootFragment() {
        try {
            Fragment fragment = new MultiChannelRootFragment();
            fragment.setArguments(getIntent().getExtras());
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(ResourceIds.ViewIds.frag_container, fragment);
            transaction.commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent carries no extras, so a screen opened this way reads with_anim as false and
     * finishes without the slide transition. A null context, or any throwable from the launcher,
     * is silently ignored.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, MultiChannelChinaCultureActivity.class);
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
        }
    }

    @Override
    public void finish() {
        super.finish();
        //页面切换动画的处理
        if (withAnim) {
            // overridePendingTransition runs right after super.finish to set the exit transition.
            // Left-to-right layouts slide in from the right and out to the left, and RTL layouts
            // use the mirrored pair.
            if (!RtlHelper.INSTANCE.isRtl(this)) {
                overridePendingTransition(ResourceIds.AnimIds.slide_in_from_right, ResourceIds.AnimIds.slide_out_to_left);
            } else {
                overridePendingTransition(ResourceIds.AnimIds.slide_in_from_left, ResourceIds.AnimIds.slide_out_to_right);
            }
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        ViewUtils2.setTransparentStatusBar(this);
        ViewUtils2.setNavigationBarColor(this, Color.BLACK, true);
        // The cast needs PermissionManagerFactory.create(this, 2) to return a StatusBarHelper, or it
        // throws ClassCastException.
        StatusBarHelper statusBarHelper = (StatusBarHelper) PermissionManagerFactory.create(this, 2);
        statusBarHelper.setLightStatusBar(this, true);
        return ResourceIds.LayoutIds.cncul_act_multi_channe_china_culture;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle bundle) {
        // When an extra is absent, withAnim stays false and the enter and exit animations fall
        // back to the zoom-in and zoom-out ids. The flags are read before the fragment loads.
        Intent intent = getIntent();
        if (intent != null) {
            //获取是否需要转场动画
            withAnim = intent.getBooleanExtra("with_anim", false);
            enterAnim = intent.getIntExtra("enter_anim", ResourceIds.AnimIds.cncul_screen_zoom_in_2);
            exitAnim = intent.getIntExtra("exit_anim", ResourceIds.AnimIds.cncul_screen_zoom_out_2);
        }
        //加载页面主Fragment
        loadRootFragment();
    }
}
