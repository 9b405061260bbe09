/*
 * Lifecycle observer that FantuanStarHomeFragment can register on a FragmentManager to hear when a
 * child fragment's view has been created.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomePageDynamicListFragment;

class FantuanStarHomeFragment$12 extends FragmentManager.FragmentLifecycleCallbacks {
    final /* synthetic */ FantuanStarHomeFragment fragment;

    FantuanStarHomeFragment$12(FantuanStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        // The base implementation runs first for every fragment, before the type check narrows to
        // FantuanUserHomePageDynamicListFragment.
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        if (f instanceof FantuanUserHomePageDynamicListFragment) {
        }
    }
}
