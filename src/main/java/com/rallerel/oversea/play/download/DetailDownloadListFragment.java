/*
 * Shows the download list in a non-full-screen form with its own layout, a close button and a
 * picture-quality picker. Setup strips padding from the inherited list, quality row, cache button
 * and storage views. The close button calls the listener's removeDownloadFragment, and the quality
 * row opens a SimpleSelectFragment built from the presenter's definitions. Each time the page
 * becomes visible, it reports a scene entry and a page event before the parent handles visibility.
 */
package com.rallerel.oversea.play.download;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.offline.ui.mvp.DownloadListPresenter;
import com.rallerel.oversea.play.details.ui.floating.SimpleSelectFragment;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.util7.CollectionUtils;
import app.lib.play.res.R;

public class DetailDownloadListFragment extends FullScreenDownloadListFragment {

    public DetailDownloadListFragment() {
        // Turns the inherited full-screen flag off in the constructor, before any view is built.
        setFullScreen(false);
    }

    private void onCloseClick(View view) {
        // With no listener attached, tapping close does nothing.
        if (listener != null) {
            listener.removeDownloadFragment();
        }
    }

    /**
     * 切换画质.
     */
    private void onDefinitionClick(View view) {
        showDefinitionFragment();
    }

    @Override
    public int obtainLayoutResourceId() {
        return R.layout.detail_download_list_layout;
    }

    @Override
    public void onInitializeUI(View fragmentLayout, @Nullable Bundle savedInstanceState) {
        // Lets the parent finish its setup before the padding and click listeners below are
        // applied to the inherited views.
        super.onInitializeUI(fragmentLayout, savedInstanceState);

        fragmentLayout.findViewById(R.id.close_rl).setOnClickListener(view -> {
            onCloseClick(view);
        });

        recyclerView.setPadding(0, 0, 0, 0);
        definitionLayout.setPadding(0, 0, 0, 0);
        cacheButtonLayout.setPadding(0, 0, 0, 0);
        memoryLayout.setPadding(0, 0, 0, 0);

        definitionLayout.setOnClickListener(view -> {
            onDefinitionClick(view);
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // Reports only when the page becomes visible; hiding it just passes through to the parent.
        if (isVisibleToUser) {
            MGDCManager.getInstance().enterScene("video_cache", this);
            MGDCManager.getInstance().onEvent("page");
        }

        super.onVisibleChanged(isVisibleToUser);
    }

    @WithTryCatchRuntime
    private void
            showDefinitionFragment() {
        // Shows no picker when there is no presenter or the definition list is null or empty.
        if (presenter == null || CollectionUtils.isEmpty(presenter.mDefinitions)) {
            return;
        }

        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        SimpleSelectFragment fragment = new SimpleSelectFragment();
        // The callback is built from the user info read at the moment the picker opens.
        fragment.setSelectCallBack(getDefinitionSelectCallBack(userInfo));

        fragment.setData(presenter.mDefinitions, presenter.mSelectedDefinition);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        // Replacing the container's contents means repeated taps swap in a new picker instead of
        // stacking them.
        transaction.replace(R.id.definition_container, fragment);
        // Commits at once and does not throw if the fragment's state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }
}
