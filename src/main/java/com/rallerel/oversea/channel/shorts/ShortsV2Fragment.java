package com.rallerel.oversea.channel.shorts;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.base.RootFragment;

import res.R;

/**
 * 短视频 tab (left-to-right layouts): a title bar over the shorts page, {@link ShortsV2AllFragment},
 * which lists the shorts by category. MainTabItemDataProvider swaps this tab for
 * {@link ShortsFragment} when the server asks for the downgraded page.
 */
public class ShortsV2Fragment extends RootFragment {

    public static final String ALL_TAG = "ShortsV2AllFragment";

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.fragment_shorts_v2;
    }

    @Override
    public void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // After a restore the child is already there.
        if (fragmentManager.findFragmentByTag(ALL_TAG) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.shorts_v2_all_view, new ShortsV2AllFragment(), ALL_TAG)
                    .commitNowAllowingStateLoss();
        }
    }
}
