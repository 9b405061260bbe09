/*
 * Full-screen host for a short-video feed, opened from a cached schema action or with a preloaded
 * play list, plus starters that open the multi-channel screen instead. Each static starter builds
 * an intent, starts it through ActivityLauncher and, when animation is requested and the caller is
 * an Activity, overrides the caller's transition. On creation the activity reads the animation
 * extras, moves the back button below the status bar and places a SimpleShortVideoFragment that
 * receives all intent extras; finish plays the stored animations when withAnim is set.
 */
package com.mirevio.caltebex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.mirevio.caltebex.BaseActivity;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.fragment.SimpleShortVideoFragment;

import java.util.List;

import permissionfactory.PermissionManagerFactory;
import app.statusbar.StatusBarHelper;
import caltebex.support.ResourceIds;
import caltebex.support.SchemaActionCache;
import app.feed2.RtlHelper;
import app.feed2.ViewUtils2;
import util.ActivityLauncher;
import app.util7.ScreenUtil;

public class ChinaCultureActivity extends BaseActivity {

    /**
     * 启动分频道文化模块
     *
     * @param context  上下文
     * @param withAnim 是否覆盖动画
     */
    public static void launchMultiChannel(Context context, boolean withAnim) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, MultiChannelChinaCultureActivity.class);
            intent.putExtra(WITH_ANIM_KEY, withAnim);
            ActivityLauncher.startActivity(context, intent);
            // Only an Activity caller can override its pending transition; other contexts start
            // the screen without one.
            if (withAnim && context instanceof Activity) {
                // Slide direction mirrors for right-to-left layouts: left-to-right slides in from
                // the left, right-to-left from the right.
                if ( !RtlHelper.INSTANCE.isRtl(context) ){
                    ((Activity) context).overridePendingTransition(ResourceIds.AnimIds.slide_in_from_left, ResourceIds.AnimIds.slide_out_to_right);
                } else {
                    ((Activity) context).overridePendingTransition(ResourceIds.AnimIds.slide_in_from_right, ResourceIds.AnimIds.slide_out_to_left);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void start(Context context, String schUuid) {
        if (context == null) {
            return;
        }
        try {
            // Animation defaults on: the cached action's with_anim parameter is compared with "1"
            // and defaults to "1", so a missing parameter gives true and "0" gives false. Any
            // exception from the cache lookup lands in the catch below and nothing is started.
            boolean withAnim = TextUtils.equals(
                    SchemaActionCache.getInstance().getAction(schUuid).getParam(WITH_ANIM_KEY, "1"), "1");
            Intent intent = new Intent(context, ChinaCultureActivity.class);
            intent.putExtra(WITH_ANIM_KEY, withAnim);
            // The id is forwarded so BaseActivity reads it and removes the cached action when this
            // screen is destroyed.
            intent.putExtra(BaseActivity.schUuidKey, schUuid);
            ActivityLauncher.startActivity(context, intent);
            if (withAnim && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(
                        ResourceIds.AnimIds.cncul_screen_zoom_in,
                        ResourceIds.AnimIds.cncul_screen_zoom_out);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public int obtainLayoutResourceId() {
        // Window styling runs as a side effect before the layout id is returned: transparent
        // status bar, black navigation bar and light status-bar mode.
        ViewUtils2.setTransparentStatusBar(this);
        ViewUtils2.setNavigationBarColor(this, Color.BLACK, true);
        ((StatusBarHelper) PermissionManagerFactory.create(this, 2))
                .setLightStatusBar(this, true);
        return ResourceIds.LayoutIds.cncul_act_china_culture;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing enter or exit extras fall back to the second zoom pair; a null intent leaves
            // the fields at false and 0.
            withAnim = intent.getBooleanExtra(WITH_ANIM_KEY, false);
            enterAnim = intent.getIntExtra(enterAnimKey, ResourceIds.AnimIds.cncul_screen_zoom_in_2);
            exitAnim = intent.getIntExtra(exitAnimKey, ResourceIds.AnimIds.cncul_screen_zoom_out_2);
        }
        ImageView backIv = findViewById(ResourceIds.ViewIds.back_iv);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) backIv.getLayoutParams();
        // Top margin is status-bar height plus 11dp in pixels; for example a 24px status bar at
        // density 2 gives 24 + 22 = 46px.
        mlp.topMargin = ScreenUtil.getStatusBarHeight(this) + ScreenUtil.toPixelsFromDp(this, 11.0F);
        backIv.setOnClickListener(this::onBackClicked);
        showShortVideoFragment();
    }

    private void onBackClicked(View view) {
        finish();
    }

    public final void showShortVideoFragment() {
        try {
            Fragment fragment = new SimpleShortVideoFragment();
            // The whole extras bundle, including play-list fields or the schema id, becomes the
            // fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(ResourceIds.ViewIds.frag_container, fragment);
            // Commits even after state has been saved, accepting that the transaction may be lost
            // if the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Always sets withAnim and carries both animation ids so the opened screen can reuse them when
     * it finishes.
     */
    public static void launchMultiChannelWithAnimRes(Context context, int enterAnim, int exitAnim) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, MultiChannelChinaCultureActivity.class);
            intent.putExtra(WITH_ANIM_KEY, true);
            intent.putExtra(enterAnimKey, enterAnim);
            intent.putExtra(exitAnimKey, exitAnim);
            ActivityLauncher.startActivity(context, intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void startPlayList(Context context, String upUuid,
                                     List<FeedDto.FeedItem> list,
                                     int startPosition,
                                     int pageNum,
                                     int pageSize) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, ChinaCultureActivity.class);
            intent.putExtra("upUuid", upUuid);
            // The list travels as one JSON string under "playList", next to the paging values and
            // start index.
            intent.putExtra("playList", new Gson().toJson(list));
            intent.putExtra("curPageNum", pageNum);
            intent.putExtra("curPageSize", pageSize);
            intent.putExtra("playListStartPosition", startPosition);
            // No animation extra is set, so withAnim stays false and this screen closes with the
            // default transition.
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // The override follows super.finish so it applies to this closing transition.
        super.finish();
        if (withAnim) {
            overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
