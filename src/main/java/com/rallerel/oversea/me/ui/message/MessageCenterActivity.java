/*
 * Shows the message center screen: a custom title bar whose component 1 triggers back navigation,
 * with the container below filled by a MessageNoticeFragment. A page view is reported on every
 * resume.
 */
package com.rallerel.oversea.me.ui.message;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.me.jumper.MePvReporter;
import com.rallerel.oversea.me.ui.MeBaseActivity;

import resources.AppResources;

/**
 * @Desc 消息中心
 */
public class MessageCenterActivity extends MeBaseActivity {
    @Override
    public int obtainLayoutResourceId() {
        return AppResources.LayoutRes2.me_activity_message_center;
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        CustomizeTitleBar titleBar = findViewById(AppResources.IdRes2.titleBar);
        titleBar.setBackgroundResource(AppResources.DrawableRes2.me_bg_title_bar);
        titleBar.setOnComponentClickListener((view, customizeComponent) -> {
            if (1 == customizeComponent) {
                onBackPressed();
            }
        });
        // replace swaps out whatever the container already holds, so re-running this setup cannot
        // stack two fragments. commitAllowingStateLoss lets the transaction go through even if the
        // activity state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.IdRes2.flFragContainer, MessageNoticeFragment.class, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sitting in onResume, the report fires on every return to the foreground, not only on
        // first creation.
        MePvReporter.reportMessageCenterPv();
    }
}
