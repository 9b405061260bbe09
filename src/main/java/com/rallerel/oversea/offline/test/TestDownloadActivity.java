/*
 * Test screen for the offline download module with three entry buttons. The first opens the
 * cached-downloads activity and then calls changeMediaType on the downloader. The second opens the
 * download list with fixed extras plus an entity parsed from the bundled listEntity.json asset.
 * The third embeds a DownloadTabFragment into this activity's own flRoot container. Separately,
 * onInitializeUI feeds the bundled getConfig.json asset to the downloader SDK through
 * initDownloader.
 */
package com.rallerel.oversea.offline.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rallerel.imgo.base.RootActivity;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.offline.ui.DownloadCachedActivity;
import com.rallerel.oversea.offline.ui.DownloadListActivity;
import com.rallerel.oversea.offline.ui.DownloadTabFragment;
import com.rallerel.oversea.offline.ui.bean.DownloadListEntity;

import app.util.AssetUtils;
import app.core.AppContext;
import hook.ImgoContextManager;
import json.JsonUtils;
import app.offline.R2;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;

import java.io.Serializable;

public class TestDownloadActivity extends RootActivity {
   
    
    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, TestDownloadActivity.class);
        ImgoContextManager.startActivity2(intent);
        ctx.startActivity(intent);
    }

    @Override
    public int obtainLayoutResourceId() {
        return R2.layout.activity_test_download;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R2.id.btn_go_offline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadCachedActivity.launch(TestDownloadActivity.this);
                // Called right after the launch request, passing media type 0 and the current
                // Wi-Fi availability.
                DownloaderManager.getInstance().changeMediaType(0, NetworkUtils.isWifiAvailable());
            }
        });

        findViewById(R2.id.btn_go_download_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                // The extras are fixed sample values: index and type 1, matching root and clip
                // ids, and extra_plId left empty.
                data.putInt("extra_index", 1);
                data.putInt("extra_type", 1);
                data.putString("extra_rootid", "379540");
                data.putString("extra_videoid", "12683094");
                data.putString("extra_clipId", "379540");
                data.putString("extra_plId", "");

                String assetJson = AssetUtils.readAsset(TestDownloadActivity.this.getApplicationContext(), "listEntity.json");
                DownloadListEntity entity = JsonUtils.fromJson(assetJson, DownloadListEntity.class);
                // The cast compiles either way but only succeeds at run time if DownloadListEntity
                // implements Serializable, which putSerializable requires.
                data.putSerializable("extra_pre_data", (Serializable) entity);
                DownloadListActivity.launch(TestDownloadActivity.this, data);
            }
        });

        findViewById(R2.id.btn_go_tab_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forced visible so the embedded fragment can be seen whatever the container's
                // layout default is.
                findViewById(R2.id.flRoot).setVisibility(View.VISIBLE);

                DownloadTabFragment fragment = new DownloadTabFragment();
                // commitAllowingStateLoss still commits after the activity state has been saved,
                // at the cost of the change being lost if the activity is recreated.
                getSupportFragmentManager().beginTransaction().replace(
                        R2.id.flRoot, fragment
                ).commitAllowingStateLoss();
            }
        });

    }

    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);

        initDownloader();
    }

    /**
     * The version string is set before the SDK reads its config, and debuggable is cleared only
     * after initSDK returns.
     */
    public final void initDownloader() {
        DeviceInfo.setVersion("6.8.12_2112");
        String assetJson = AssetUtils.readAsset(getApplicationContext(), "getConfig.json");
        DownloaderManager.getInstance().initSDK(assetJson);
        AppContext.debuggable = false;
    }

}
