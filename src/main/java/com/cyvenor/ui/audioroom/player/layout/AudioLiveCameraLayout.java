/*
 * Shows a slide-in panel listing cameras and posts an event when the user picks one that is not
 * already current. setLiveCameraList fills the shared cameraList, which the adapter built in
 * initView displays. show builds that adapter, keeps the root invisible, notifies the listener and
 * slides the root in. hide slides it out and then removes the listener's panel view from the
 * container. A click on the bound root view calls hide.
 */
package com.cyvenor.ui.audioroom.player.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.mgevent.bus.EventBus;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import app.feed2.ViewUtils2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.audioroom.event.AudioRoomEvent;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.rallerel.oversea.live.scene.bean.LiveCameraListEntity;
import com.cyvenor.ui.liveroom.compat.LiveCompat;
import com.cyvenor.ui.liveroom.player.layout.LiveBaseLayout;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AudioLiveCameraLayout extends LiveBaseLayout {

    @BindView(R.id.rvList)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.llRoot)
    LinearLayout mLlRoot;

    /**
     * setLiveCameraList replaces the contents of this list in place rather than reassigning it,
     * since initView hands this same list object to each new adapter.
     */
    private List<CameraInfoEntity> cameraList = new ArrayList<>();
    /**
     * Null until show first calls initView. Each show call builds a new adapter and layout
     * manager.
     */
    private BaseListAdapter<CameraInfoEntity> cameraAdapter;

    public AudioLiveCameraLayout(@NonNull Context context) {
        super(context);
    }

    @WithTryCatchRuntime
    private void initView() {
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        mRecyclerView.setLayoutManager(layoutManager);
        cameraAdapter = new BaseListAdapter<CameraInfoEntity>(cameraList) {
            @Override
            public int obtainLayoutResourceID(int i) {
                return R.layout.item_audio_live_switch_camera_template_fullscreen;
            }

            @Override
            public void setUI(CommonViewHolder viewHolder, int position, CameraInfoEntity items, @NonNull List<Object> extend) {
                setUIForCamera(viewHolder, position, items, extend);
            }

            public void setUIForCamera(CommonViewHolder holder, int position, final CameraInfoEntity cameraInfo, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivBg, cameraInfo.cameraImage, R.drawable.bg_live_camera);
                holder.setText(R.id.tvCamera, cameraInfo.cameraName);
                // The pay badge appears only when payIcon converts to 1. For example, a payIcon of
                // "1" shows it and "0" hides it.
                holder.setVisibility(R.id.ivPay, NumberUtil.toInt(cameraInfo.payIcon) == 1 ? View.VISIBLE : View.GONE);
                LinearLayout ll = holder.getView(R.id.llCamera);
                // A row is marked selected only when it has a non-empty id equal to
                // LiveCompat.currentCameraId, so an empty id never matches, even when the current
                // id is also empty.
                ll.setSelected(!TextUtils.isEmpty(cameraInfo.cameraId) && TextUtils.equals(cameraInfo.cameraId, LiveCompat.currentCameraId));

                holder.setOnClickListener(R.id.llRoot, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows with an empty id, and the camera already in use, are ignored, so no
                        // event is posted for them.
                        if (TextUtils.isEmpty(cameraInfo.cameraId) || TextUtils.equals(cameraInfo.cameraId, LiveCompat.currentCameraId)) {
                            return;
                        }
                        // Event code 17 carries the chosen camera out over the EventBus. Nothing
                        // else here switches the camera.
                        AudioRoomEvent event = new AudioRoomEvent(17);
                        event.cameraInfo = cameraInfo;
                        EventBus.post(event);
                    }
                });
            }
        };
        mRecyclerView.setAdapter(cameraAdapter);
    }

    @WithTryCatchRuntime
    public void setLiveCameraList(@Nullable LiveCameraListEntity list) {
        // The list is cleared first, so a null argument or null cameras leaves the panel empty
        // instead of showing the previous cameras.
        cameraList.clear();
        if (list != null && list.cameras != null) {
            cameraList.addAll(list.cameras);
        }
        // Before show has run the adapter is null. The data still lands in cameraList and is shown
        // once initView builds the adapter.
        if (cameraAdapter != null) {
            cameraAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.llRoot)
    @WithTryCatchRuntime
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.llRoot) {
            hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_camera_switch;
    }

    /**
     * Optional. Without it, show skips onPanelShown and hide leaves the panel view in its
     * container.
     */
    @Nullable
    CameraSwitchListener cameraSwitchListener;

    public void setCameraSwitchListener(@NonNull CameraSwitchListener listener) {
        this.cameraSwitchListener = listener;
    }

    @WithTryCatchRuntime
    public void show() {
        // The adapter is rebuilt on every show, so whatever setLiveCameraList put in cameraList is
        // displayed.
        initView();
        // The root stays invisible while the slide runs and becomes VISIBLE only in the
        // animation's end callback.
        mLlRoot.setVisibility(View.INVISIBLE);
        if (cameraSwitchListener != null) {
            cameraSwitchListener.onPanelShown();
        }
        // The first two slide arguments run from the root's width to 0, the reverse of hide, whose
        // pair runs from 0 to the width.
        mLlRoot.startAnimation(AnimationUtil.createSlideAnimation(mLlRoot.getWidth(), 0, 0, 0, new AnimationUtil.AbstractTaskRunnable() {

            @Override
            public void onAnimationEnd() {
                mLlRoot.setVisibility(View.VISIBLE);
            }
        }));
    }

    @WithTryCatchRuntime
    public void hide() {
        // The panel view is removed from container only after the slide ends, so the exit
        // animation can finish first.
        mLlRoot.startAnimation(AnimationUtil.createSlideAnimation(0, mLlRoot.getWidth(), 0, 0, new AnimationUtil.AbstractTaskRunnable() {

            @Override
            public void onAnimationEnd() {
                mLlRoot.setVisibility(View.INVISIBLE);
                if (cameraSwitchListener != null) {
                    ViewUtils2.removeView(cameraSwitchListener.getPanelView(), container);
                }
            }
        }));
    }

}
