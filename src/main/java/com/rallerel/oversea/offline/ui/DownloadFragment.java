/*
 * Top-level downloads page that, on every resume, reads the download list from DownloaderManager
 * and shows one of two states. With no downloads it shows the empty page, reports it and requests
 * a banner ad. Otherwise it shows the content area and reports the cached page view. The child
 * DownloadCachedFragment is placed into flRoot only while the download_need_refresh flag is true;
 * onInitializeUI sets that flag and refreshContent clears it after placing the child, so later
 * resumes keep the same child. Banner results come back through showAd and closeAd, which fill or
 * clear the ad container.
 */
package com.rallerel.oversea.offline.ui;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.offline.base.BaseFragment;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.PvLob;
import com.rallerel.oversea.offline.downloader.DownloadDirInfo;

import ads.loader.AdPlayerController;
import ad.banner.BannerAdPresenter;
import ad.banner.BannerAdView;
import download.dir.DownloadDirManager2;
import app.log4.LogController;
import app.offline.R2;
import app.report.StatsReporter;
import app.util7.PrefsKeys;

import java.util.List;
import java.util.Locale;

/**
 * 下载
 */
public class DownloadFragment extends BaseFragment implements BannerAdView {
    
    public static final String TAG = "DownloadFragment";
    public View rootView;
    public LinearLayout backView;//返回按钮
    public RelativeLayout emptyLayout;//空页面
    public RelativeLayout adLayout;//广告布局
    public FrameLayout contentLayout;//布局
    /**
     * Snapshot from the last refreshContent; null until then, or when the manager returns null.
     */
    public List<DownloadModel> downloadList = null;
    /**
     * Created in onCreate, before any banner request from showEmptyState.
     */
    public BannerAdPresenter presenter;
    /**
     * Passed as-is to loadBanner for the empty page's banner.
     */
    public static final int DOWNLOAD_EMPTY_TYPE = 9000075;

    public static DownloadFragment newInstance() {
        return new DownloadFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BannerAdPresenter(this);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.fragment_download;
    }

    @Override
    public void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        // Both switches must be on. The storage lookup then runs on the common executor, off the
        // calling thread, and logs nothing when there is no current directory.
        if (LogController.isOn() && MLog.Debug.isEnabled()) {
            ThreadManager.getCommonExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    final DownloadDirInfo curDir = DownloadDirManager2.getInstance().getCurDir();
                    if (curDir != null) {
                        // Locale.US keeps the formatting independent of the device locale.
                        LogController.logDebug("20", TAG,
                                String.format(Locale.US, "[储存空间状态: %1$s / %2$s]",
                                        curDir.availableSizeDesc,
                                        curDir.totalSizeDesc
                                )
                        );
                    }
                }
            });
        }
    }

    @Override
    public void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);
        rootView = view;
        emptyLayout = rootView.findViewById(R2.id.emptyLayout);
        backView = (LinearLayout) rootView.findViewById(R2.id.llBackView);
        adLayout = rootView.findViewById(R2.id.rlAdLayout);
        contentLayout = rootView.findViewById(R2.id.flRoot);
        // Reset on each view creation so the next refreshContent with items adds the child
        // fragment again.
        PrefsKeys.putBoolean("download_need_refresh", true);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().isFinishing()) {
                    return;
                }
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume: the window pans instead of resizing for the keyboard, and
        // the keyboard starts hidden.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        );
        refreshContent();
    }

    /**
     * 刷新布局
     */
    public final void refreshContent() {
        downloadList = DownloaderManager.getInstance().getDownloadList();
        // Null and empty lists both count as no downloads.
        if (downloadList == null || downloadList.isEmpty()) {
            showEmptyState();
        } else {
            //用户已经进入已缓存页面
            StatsReporter.report("18", "");
            PvLob pv = new PvLob();
            ReportManager.getInstance().reportPv("v_yijinghuancun", pv);

            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);

            // Reads as true when never written. Once cleared below, later resumes keep the
            // existing child instead of replacing it.
            if (PrefsKeys.getBoolean("download_need_refresh", true)) {
                FragmentManager fragmentManager = getChildFragmentManager();
                DownloadCachedFragment downloadCachedFragment = new DownloadCachedFragment();
                fragmentManager.beginTransaction().replace(
                        R2.id.flRoot, downloadCachedFragment
                ).commitAllowingStateLoss();
                PrefsKeys.putBoolean("download_need_refresh", false);
            }

        }
        // A null list is logged as count 0.
        LogController.logInfo("20", TAG, String.format("Init DownloadCount(%1$s)", downloadList == null ? 0 : downloadList.size()));
    }

    @Override
    public void showAd(AdPlayerController player) {
        // Does nothing if onInitializeUI has not yet found the view.
        if (adLayout != null) {
            adLayout.setVisibility(View.VISIBLE);
            // Old ad views are removed before rendering; with a null player the container is shown
            // empty.
            adLayout.removeAllViews();
            if (player != null) {
                player.onRenderView(adLayout);
            }
        }
    }

    @Override
    public void closeAd() {
        if (adLayout != null) {
            // Hidden and cleared together, so a later showAd starts from an empty container.
            adLayout.setVisibility(View.GONE);
            adLayout.removeAllViews();
        }
    }

    public void showEmptyState() {
        //用户已进入空白缓存页 58
        StatsReporter.report("58", "");
        PvLob pv = new PvLob();
        ReportManager.getInstance().reportPv("v_kongbaihuancun", pv);

        // Content and empty layouts are toggled as a pair, the reverse of refreshContent's
        // non-empty branch.
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        if (presenter != null) {
            presenter.loadBanner(DOWNLOAD_EMPTY_TYPE); //查询下载空白页Banner广告
        }
    }
}
