/*
 * Configures the portrait variant of the full-screen download list. onInitializeUI reads the
 * launch arguments into inherited fields, picks and stores the download definition, sets up the
 * list as grid or list, and wires the click handlers in the $1, $2 and $3 classes. Without an
 * arguments bundle the inherited fields keep their prior values. The layout resource is the
 * portrait one.
 */
package com.cyvenor.ui.download;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.screen.config.FoldScreenConfig;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.report.proxy.PlayerReportProxy;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.DownloadListEntity;
import com.cyvenor.ui.download.bean.DownloadItemBean;

import java.util.ArrayList;

public class PortraitDownloadListFragment extends FullScreenDownloadListFragment {
    /**
     * 初始化所有控件
     */
    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        // 关掉item的动画效果
        if (rvPlayerDownload.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvPlayerDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        Bundle args = getArguments();
        if (args != null) {
            // Opening from VOD playback means no reload; any other origin sets needsReload.
            fromVod = args.getBoolean("extra_from_vod", false);
            needsReload = !fromVod;

            // Pre-loaded list data is taken only when present; otherwise preData keeps its
            // previous value.
            if (args.getSerializable("extra_pre_data") != null) {
                preData = (DownloadListEntity) args.getSerializable("extra_pre_data");
            }

            // Missing int keys give 0 for the type and the page index.
            downloadType = args.getInt("extra_type");
            rootId = args.getString("extra_rootid");
            videoId = args.getString("extra_videoid");
            clipId = args.getString("extra_clipId");
            plId = args.getString("");

            initialPageCount = args.getInt("extra_index");

            // Current and previous page both start at the requested index.
            currentPageIndex = initialPageCount;
            prevPageIndex = initialPageCount;
            fstlvlId = args.getString("");
            playPriority = args.getString("extra_play_priority");
        }

        // Diagnostic logging runs only when MLog is on; the ticket itself is never printed, only
        // *** or null.
        if (MLog.isOn()) {
            MLog.d("20", TAG, String.format("", String.valueOf(fromVod), String.valueOf(downloadType),
                    rootId, videoId, String.valueOf(prevPageIndex)));
            MLog.d("20", TAG, String.format("", String.valueOf(DeviceInfo.getNetworkType())));
            // 用户状态
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            boolean isLogin = userInfo != null && userInfo.isLogined();
            MLog.d("20", TAG, String.format("[用户状态] 登录(%1$s)", String.valueOf(isLogin)));
            if (isLogin) {
                MLog.d("20", TAG, String.format("" +
                                "[用户状态] VIP(%1$s) UUID(%2$s) TICKET(%3$s)", String.valueOf(userInfo.isVIP()),
                        userInfo.uuid, userInfo.ticket == null ? null : "***"));
            }
        }
        // Stored definition index: -1 becomes 1, then it is capped at the last index of
        // quality_arr and written back. Example: a stored 5 with a four-entry array becomes 3; a
        // stored -1 with a one-entry array becomes 0.
        selectedDefinition = DeviceInfo.getDownloadDefinition();
        selectedDefinition = selectedDefinition == -1 ? 1 : selectedDefinition;
        String[] arr = getActivity().getResources().getStringArray(R.array.quality_arr);
        selectedDefinition = Math.min(selectedDefinition, arr.length - 1);
        DeviceInfo.setDownloadDefinition(selectedDefinition);
        // Guards the array access before showing the definition's label.
        if (selectedDefinition < arr.length) {
            txtSelectDefinition.setText(arr[selectedDefinition]);
        }

        if (useGridLayout) {
            initGridLayout();
        } else {
            initListLayout();
        }

        // A new report proxy and an empty selection list are created on each UI initialization.
        reportProxy = new PlayerReportProxy();
        selectedItems = new ArrayList<>();
        // Each handler is a separate class holding this fragment.
        ll_choose_definition.setOnClickListener(new PortraitDownloadListFragment$1(this));
        tvCacheAll.setOnClickListener(new PortraitDownloadListFragment$2(this));
        updateStorageInfo((DownloadItemBean) null);
        llHolder.setOnClickListener(new PortraitDownloadListFragment$3(this));
        // 折叠屏状态下右侧留出间距
        int paddingRight = FoldScreenConfig.isFoldScreen ? Math.max(FoldScreenConfig.leftInset, FoldScreenConfig
                .rightInset) : 0;
        // On fold screens the list and the definition row leave room on the right for the larger
        // inset; otherwise their right padding is 0 and the definition container gets a 15dp right
        // margin.
        rvPlayerDownload.setPadding(0, 0, paddingRight, 0);
        ll_choose_definition.setPadding(0, 0, paddingRight, 0);
        ((RelativeLayout.LayoutParams) rl_definition_contain.getLayoutParams()).
                rightMargin = FoldScreenConfig.isFoldScreen ?
                Math.max(FoldScreenConfig.leftInset, FoldScreenConfig.rightInset)
                : ScreenUtil.dip2px(getActivity(), 15);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_portrait_fullscreen_download;
    }
}
