/*
 * Panel for switching between camera views. BaseLayout inflates the layout, the constructor looks
 * up its views, and initView attaches a CameraAdapter over cameraList. setLiveCameraList refills
 * that same list in place and notifies the adapter. A tap on the root area posts "dialog_hide_all"
 * to close the panel.
 */
package com.rallerel.oversea.live.scene.player.layout;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.widget.CommonAdapter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.live.R;
import player.message.LiveMessage;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 多视角切换界面
 */
public class LiveCameraLayout extends BaseLayout implements View.OnClickListener {

    private List<CameraInfoEntity> cameraList = new ArrayList<>();
    public LinearLayout rootLayout;
    public MGRecyclerView recyclerView;
    private CommonAdapter<CameraInfoEntity> adapter;

    public LiveCameraLayout(@NonNull Context context) {
        super(context);
        // Both views must be found before initView runs, because it sets up recyclerView.
        rootLayout = getView().findViewById(R.id.llRoot);
        recyclerView = getView().findViewById(R.id.rvList);
        rootLayout.setOnClickListener(this);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_live_camera_switch_new;
    }

    @WithTryCatchRuntime
    private void initView() {
        //初始化RecyclerView
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives this layout as owner, which it uses for its context, and the same
        // cameraList instance.
        adapter = new CameraAdapter(this, cameraList);
        recyclerView.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    public void setLiveCameraList(@Nullable LiveCameraListEntity liveCameraListEntity) {
        // Clears first, so a null entity or a null cameras field leaves the list empty rather than
        // stale.
        cameraList.clear();
        if (liveCameraListEntity != null && liveCameraListEntity.cameras != null) {
            cameraList.addAll(liveCameraListEntity.cameras);
        }
        // The adapter is null if initView has not assigned it, and then only the list is updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onClick(@NonNull View v) {
        // Only rootLayout is registered with this listener; rows handle their own clicks in
        // CameraAdapter.
        if (v.getId() == R.id.llRoot) {
            LiveMessage liveMessage = BeaconBuilder.create(LiveMessage.class, "dialog_hide_all")
                    .build();
            BeaconDispatcher.get(LiveMessage.class).post(liveMessage);
        }
    }
}
