/*
 * Shows the follow list: it styles the system bars, pads the title bar below the status bar, wires
 * the back button to finish and places a FollowListFragment that receives the intent's extras as
 * arguments.
 */
package com.mirevio.caltebex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mirevio.caltebex.BaseActivity;
import com.mirevio.caltebex.fragment.FollowListFragment;

import app.feed2.ViewUtils2;
import app.statusbar.StatusBarHelper;
import util.ActivityLauncher;
import app.util7.ScreenUtil;
import caltebex.support.ResourceIds;
import permissionfactory.PermissionManagerFactory;

public class FollowListActivity extends BaseActivity {

    @Override
    public int obtainLayoutResourceId() {
        ViewUtils2.setTransparentStatusBar(this);
        ViewUtils2.setNavigationBarColor(this, Color.BLACK, true);
        StatusBarHelper statusBarHelper = (StatusBarHelper) PermissionManagerFactory.create(this, 2);
        if (statusBarHelper != null) {
            // false here, unlike the other screens, selects the non-light status-bar mode.
            statusBarHelper.setLightStatusBar(this, false);}
        return ResourceIds.LayoutIds.activity_follow_list;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        View llTitleBar = findViewById(ResourceIds.ViewIds.llTitleBar);
        // Padding rather than margin, so the title bar itself extends under the status bar; the
        // null check lets a layout without a title bar pass.
        if (llTitleBar != null) {
            llTitleBar.setPadding(llTitleBar.getPaddingLeft(), ScreenUtil.getStatusBarHeight(this) + ScreenUtil.toPixelsFromDp(this, 11.0F),
                    llTitleBar.getPaddingRight(), llTitleBar.getPaddingBottom());
        }
        View ivBack = findViewById(ResourceIds.ViewIds.ivBack);
        // Unlike the title bar, ivBack is not null-checked, so the layout must contain it.
        ivBack.setOnClickListener(this::onBackClicked);
        loadFollowListFragment();
    }

    private void onBackClicked(View view) {
        this.finish();
    }

    private void loadFollowListFragment() {
        try {
            Fragment fragment = new FollowListFragment();
            // With no extras the fragment gets null arguments; launch always adds at least the
            // animation flag.
            fragment.setArguments(getIntent().getExtras());
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(ResourceIds.ViewIds.frag_container, fragment);
            // Commits even after state has been saved, accepting that the transaction may be lost
            // on restore.
            ft.commitAllowingStateLoss();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void launch(Context context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, FollowListActivity.class);
            // This activity sets no animation fields itself; the flag still reaches the fragment
            // with the rest of the extras.
            intent.putExtra(WITH_ANIM_KEY, true);
            ActivityLauncher.startActivity(context, intent);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
