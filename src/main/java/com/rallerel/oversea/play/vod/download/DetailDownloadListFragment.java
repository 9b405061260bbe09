/*
 * Narrow variant of the full-screen download list that clears padding on inherited views, wires a
 * close button to the fragment remover, and opens a definition picker from two layouts. Both click
 * paths go through showDefinitionFragment, which builds a SubtitleSelectFragment from the
 * presenter's video id, definitions and current selection plus a copy of the session user, then
 * swaps it into the definition container.
 */
package com.rallerel.oversea.play.vod.download;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.res.ResourceIds;
import app.util7.CollectionUtils;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.vod.details.ui.floating.SubtitleSelectFragment;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class DetailDownloadListFragment extends FullScreenDownloadListFragment {
    /**
     * Narrow mode is set in the constructor, so it is in place before any lifecycle callback runs.
     */
    public DetailDownloadListFragment() {
        setWideScreen(false);
    }

    @Override
    public int obtainLayoutResourceId() {
        return ResourceIds.LayoutResIds.detail_download_list_layout;
    }

    private void onFirstDefinitionClick(View view) {
        showDefinitionFragment();
    }

    private void onSecondDefinitionClick(View view) {
        showDefinitionFragment();
    }

    @Override
    public void onInitializeUI(View decor, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(decor, savedInstanceState);
        decor.findViewById(ResourceIds.IdResIds.close_rl).setOnClickListener(view -> {
            // Without a fragmentRemover, tapping close does nothing.
            if (null != fragmentRemover) {
                fragmentRemover.removeDownloadFragment();
            }
        });
        // These inherited views must be non-null once super returns, or setPadding throws
        // NullPointerException.
        recyclerView.setPadding(0, 0, 0, 0);
        chooseDefinitionLayout.setPadding(0, 0, 0, 0);
        cacheButtonLayout.setPadding(0, 0, 0, 0);
        memoryLayout.setPadding(0, 0, 0, 0);

        // The title and the definition row both open the same picker.
        titleLayout.setOnClickListener((view)-> {onFirstDefinitionClick(view);});

        chooseDefinitionLayout.setOnClickListener((view)-> {onSecondDefinitionClick(view);});
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Reporting fires only when the fragment becomes visible, and before super handles the
        // change; hiding reports nothing.
        if (visible) {
            MGDCManager.getInstance().enterScene("video_cache", this);
            MGDCManager.getInstance().onEvent("page");
        }
        super.onVisibleChanged(visible);
    }

    @WithTryCatchRuntime
    private void showDefinitionFragment() {
        if (null != presenter && !CollectionUtils.isEmpty(presenter.mDefinitions)) {//弹出前先校验是否有可用清晰度数据，没有则不弹出
            UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
            SubtitleSelectFragment subtitleSelectFragment = new SubtitleSelectFragment<>();
            subtitleSelectFragment.setListener(getDefinitionSelectCallBack(userInfo));
            subtitleSelectFragment.setData(presenter.mVideoId, presenter.mDefinitions, presenter.mSelectedDefinition, subtitleLanguage);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(ResourceIds.AnimResIds.fragment_slide_in_bottom, ResourceIds.AnimResIds.fragment_slide_out_up);
            // replace swaps out any picker already in definition_container, so repeated taps do
            // not stack fragments; commitNowAllowingStateLoss runs at once and does not throw
            // after state has been saved.
            transaction.replace(ResourceIds.IdResIds.definition_container, subtitleSelectFragment);
            transaction.commitNowAllowingStateLoss();
        }
    }
}
