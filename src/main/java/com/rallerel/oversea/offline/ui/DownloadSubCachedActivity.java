/*
 * Router-registered screen for one downloaded collection: onIntentAction pulls a CollectionBean
 * from the extras, and onInitializeUI hands it to a DownloadSubCachedFragment in flRoot. On create
 * it enters the cache_edit scene and registers itself as a data source with MGDCManager. On every
 * resume it re-enters that scene, logs a page event and reports the v_yijinghuancun page view
 * keyed by collection id.
 */
package com.rallerel.oversea.offline.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.offline.ui.bean.CollectionBean;
import com.rallerel.oversea.report.MGDCManager;
import com.rallerel.oversea.report.ReportManager;
import com.rallerel.oversea.report.data.pv.lob.BasePvLob;
import com.rallerel.oversea.report.data.pv.lob.PvLob;

import app.core.FieldOrder;
import app.log4.LogController;
import app.offline.R2;
import app.report.StatsReporter;

@Route(path = "/offline/DownloadSubCachedActivity")
public class DownloadSubCachedActivity extends RootActivity {
    /**
     * Extras key for the Serializable CollectionBean, reused as the fragment's argument key.
     */
    public static final String EXTRA_COLLECTION = "extra_collection";
    private static final String TAG = "DSubCollectionActivity";

    @FieldOrder
    private CollectionBean mCollection;
    private final String VOD_DATA_SOURCE = "DownloadSubCachedActivity";

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.activity_download_subcollection;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MGDCManager.getInstance().enterScene("cache_edit", this);
        MGDCManager.getInstance().registerDSource(VOD_DATA_SOURCE, this);
    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Still null if onIntentAction found no extras or no collection; then no fragment is added
        // and only the log line runs, with an empty name.
        if (mCollection != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_COLLECTION, mCollection);
            Fragment fragment = new DownloadSubCachedFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R2.id.flRoot, fragment)
                    .commitAllowingStateLoss();
        }
        LogController.logInfo("20", TAG, "init ui :" + (mCollection == null ? "" : mCollection.name));
    }

    @Override
    public void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        super.onIntentAction(intent, savedInstanceState);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mCollection = (CollectionBean) bundle.getSerializable(EXTRA_COLLECTION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendPvSource();
        // Entered again on each resume, not only in onCreate, so the scene is set whenever this
        // screen returns to the front.
        MGDCManager.getInstance().enterScene("cache_edit", this);
        MGDCManager.getInstance().onEvent("page");
    }

    @Override
    public void refreshStatusBar() {
        mStatusBarSupport.setStatusBarColor2(this, getResources().getColor(R2.color.color_000000));
    }

    public void sendPvSource() {
        // Defaults to 0 without a collection. For a collectionId of 1234, both stats event 18 and
        // the page view's cpid carry "1234".
        int cpid = 0;
        if(mCollection != null){
            cpid = mCollection.collectionId;
        }
        StatsReporter.report("18", String.valueOf(cpid));
        BasePvLob pv = new PvLob();
        pv.cpid = String.valueOf(cpid);
        ReportManager.getInstance().reportPv("v_yijinghuancun", pv);
    }
}
