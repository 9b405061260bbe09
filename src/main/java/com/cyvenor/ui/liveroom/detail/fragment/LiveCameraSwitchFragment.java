/*
 * Fragment that shows a two-column grid of live cameras and tracks which one is selected. It asks
 * for the list by sending CameraEvent code 3, both when its data loads and on pull-to-refresh. A
 * CameraEvent with code 4 that carries a list is passed on as MSG_CAMERA_LIST, and onHandleMessage
 * then replaces cameraList, redraws the grid and ends any refresh. A CameraEvent with code 17
 * updates cameraId, which the adapter reads on each bind to mark the selected tile.
 */
package com.cyvenor.ui.liveroom.detail.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.CameraEvent;
import com.cyvenor.ui.channel.common.RenderInfo;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.CusPtrFrameLayout;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播多机位切换
 */
public class LiveCameraSwitchFragment extends BaseFragment2 {

    /**
     * what value of the Message that onHandleMessage treats as a new camera list; obj is expected
     * to be a LiveCameraListEntity.
     */
    public static final int MSG_CAMERA_LIST         = 1;

    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout       mPtrFrameLayout;

    @BindView(R.id.rvList)
    MGRecyclerView          mRecyclerView;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<CameraInfoEntity> cameraList = new ArrayList<>();
    private BaseListAdapter<CameraInfoEntity> adapter;

    public String activityId;
    /**
     * Selected camera id. It is set from the arguments, and in this class it changes only on a
     * CameraEvent with code 17.
     */
    public String cameraId;

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(getActivity() ,2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RenderInfo(ScreenUtil.dip2px(AppContext.getContext(), 15f)));
        adapter = new LiveCameraSwitchFragment$1(this, cameraList, getLayoutInflater());
        mRecyclerView.setAdapter(adapter);
        // Stops sideways swipes from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setPtrHandler(new LiveCameraSwitchFragment$2(this));
    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments both ids stay null, so no tile is highlighted until a code 17
            // event brings a non-empty id.
            activityId = bundle.getString("bundle_activity_id");
            cameraId = bundle.getString("bundle_camera_id");
        }

        // 请求列表数据
        CameraEvent cameraEvent = new CameraEvent(3);
        sendEvent(cameraEvent);
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_live_camera_switch;
    }

    @WithTryCatchRuntime
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (msg.what == MSG_CAMERA_LIST) {
            // The list is cleared before the type check, so an obj that is not a
            // LiveCameraListEntity, or one whose cameras is null, leaves the grid empty.
            cameraList.clear();
            if (msg.obj instanceof LiveCameraListEntity) {
                LiveCameraListEntity data = (LiveCameraListEntity) msg.obj;
                if (data.cameras != null) {
                    cameraList.addAll(data.cameras);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Hides the pull-to-refresh indicator once the new list is shown, whether the load
            // came from a pull or not.
            if (mPtrFrameLayout.isRefreshing()) {
                mPtrFrameLayout.refreshComplete();
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onEventMessage(@NonNull BaseEvent event) {
        super.onEventMessage(event);
        if (event instanceof CameraEvent) {
            CameraEvent cameraEvent = (CameraEvent) event;
            int status = event.getEventCode();
            switch (status) {
                case 17:
                    // An empty id is ignored, so the current selection stays.
                    if (!TextUtils.isEmpty(cameraEvent.cameraId)) {
                        cameraId = cameraEvent.cameraId;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;

                case 4:
                    if (cameraEvent.listEntity != null) {
                        sendMessage(MSG_CAMERA_LIST, cameraEvent.listEntity);
                    }
                    break;
            }
        }
    }
}
