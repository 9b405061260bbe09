/*
 * Shows the cameras of a live activity as a two-column grid with pull-to-refresh and highlights
 * the camera whose id equals cameraId. When data is initialized it reads the activity and camera
 * ids from the arguments and posts a CameraEvent asking for the list. The list result comes back
 * through onEventMessage, is passed on as MSG_CAMERA_LIST to onHandleMessage, and there refills
 * the cameras list that the adapter reads and ends any refresh in progress. A switch result only
 * updates cameraId and redraws, so the adapter recomputes which card is selected.
 */
package com.cyvenor.ui.audioroom.detail.fragment;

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

public class AudioLiveCameraSwitchFragment extends BaseFragment2 {

    @BindView(R.id.ptrFrameLayout)
    CusPtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;

    public static final int MSG_CAMERA_LIST = 0x01;
    public String activityId;
    /**
     * current cameraId .
     */
    public String cameraId;

    /**
     * CameraListAdapter is given this same list instance, so updates must clear and refill it;
     * assigning a new list would leave the adapter showing the old items.
     */
    private List<CameraInfoEntity> cameras = new ArrayList<>();
    private BaseListAdapter<CameraInfoEntity> adapter;

    @Override
    @WithTryCatchRuntime
    protected void onInitializeUI(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);

        // Two cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManagerWrapper(getActivity(), 2));
        // Spacing of 15dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new RenderInfo(ScreenUtil.dip2px(AppContext.getContext(), 15.0F)));
        adapter = new CameraListAdapter(this, cameras, getLayoutInflater());
        mRecyclerView.setAdapter(adapter);

        // Keeps a mostly sideways drag from starting a pull-to-refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // The handler posts a new list request; the refresh is ended later in onHandleMessage.
        mPtrFrameLayout.setPtrHandler(new PtrRefreshHandler(this));

    }

    @Override
    @WithTryCatchRuntime
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString("bundle_activity_id");
            // If the arguments are missing, cameraId stays null and no card is drawn as selected,
            // because the adapter requires a non-empty id.
            cameraId = bundle.getString("bundle_camera_id");
        }
        // request the camera list
        CameraEvent event = new CameraEvent(3);
        sendEvent(event);
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_audio_live_camera_switch;
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        if (MSG_CAMERA_LIST == msg.what) {
            // The list is cleared before the payload is checked, so a payload that is not a
            // LiveCameraListEntity, or one with null cameras, leaves the grid empty.
            cameras.clear();
            if (msg.obj instanceof LiveCameraListEntity) {
                LiveCameraListEntity entity = (LiveCameraListEntity) msg.obj;
                if (entity.cameras != null) {
                    // camera list may be null
                    cameras.addAll(entity.cameras);
                }
            }
            // The adapter exists only after onInitializeUI, so a message that arrives earlier
            // still updates the data without touching the adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Ends the pull gesture started by PtrRefreshHandler once the new list, even an empty
            // one, has been applied.
            if (mPtrFrameLayout.isRefreshing()) {
                mPtrFrameLayout.refreshComplete();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onEventMessage(@NonNull BaseEvent mgEvent) {
        super.onEventMessage(mgEvent);
        if (mgEvent instanceof CameraEvent) {
            CameraEvent event = (CameraEvent) mgEvent;
            switch (mgEvent.getEventCode()) {
                case 4:
                    // camera list result
                    if (event.cameraList != null) {
                        // Routing through the message handler means the list is always rebuilt in
                        // onHandleMessage; a null list is dropped here and the grid keeps what it
                        // has.
                        sendMessage(MSG_CAMERA_LIST, event.cameraList);
                    }
                    break;
                case 17:
                    // camera switched
                    if (!TextUtils.isEmpty(event.cameraId)) {
                        // An empty id is ignored. Redrawing lets every card compare its id with
                        // the new value, so the highlight moves to the new camera.
                        cameraId = event.cameraId;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }
}
