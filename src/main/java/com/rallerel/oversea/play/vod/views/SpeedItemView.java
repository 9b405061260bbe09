/*
 * A playback-speed picker panel that inflates one of two layouts depending on whether it is shown
 * as a fullscreen float, fills a vertical list from SpeedDataHelper and highlights the entry
 * matching the stored speed. Tapping an item either asks the layer controller to show a VIP
 * prompt, for a paid item and a non-VIP user, or closes the panel. It then reports the change,
 * stores the new speed, moves the highlight and posts a speed-change message on the beacon
 * channel. selectedIndex is shared by the adapter's binding and updateSelection, which rebinds the
 * old and new rows.
 */
package com.rallerel.oversea.play.vod.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.play.vod.player.layer.control.ControlLayerViewController;
import com.rallerel.oversea.play.vod.player.layer.control.SpeedDataHelper;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import app.res.ResourceIds;
import app.ui.FloatAdHost;
import app.util7.CollectionUtils;
import app.util7.ParseUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import login.LoginProvider;

import java.util.ArrayList;
import java.util.List;

public class SpeedItemView extends MgFrameLayout implements FloatAdHost {
    public static final int DEFAULT_SPEED_TYPE = 1; //默认倍数 1 倍
    public List<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedList = new ArrayList<>();
    public CommonAdapter<PlayAuthEntity.SpeedConfigEntity.SpeedEntity> speedAdapter;
    public ControlLayerViewController layerControl;
    public boolean mFullscreenFloat;
    public LoginProvider loginProvider;
    /**
     * Row drawn as selected; stays 0 until setupList finds a match.
     */
    public int selectedIndex;
    /**
     * Speed read from storage at setup, used as the reference speed in the report.
     * updateSelection's parameter of the same name shadows it, so taps leave it at the setup
     * value.
     */
    public float currentSpeed;

    public Context context;

    public SpeedItemView(@NonNull Context context, ControlLayerViewController layerControl, boolean fullscreenFloat) {
        super(context);
        // The fields are set before initViews because it reads mFullscreenFloat to choose a
        // layout, and setupList must come after inflation to find the list.
        this.context = context;
        this.layerControl = layerControl;
        this.mFullscreenFloat = fullscreenFloat;
        initViews();
        loginProvider = (LoginProvider) ARouter.getInstance().build("/login/provider").navigation();
        setupList();
    }




    public void onSpeedChanged(float speed) {
    }

    public void setupList() {
        MGRecyclerView rvList = findViewById(ResourceIds.ViewIds.rvList);
        speedList = SpeedDataHelper.getSpeedList();
        // The stored speed defaults to 1.0 when none has been saved.
        currentSpeed = VodPlayerState.getMoonbox().getFloat("KEY_PLAY_SPEED", 1.0F);

        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        speedAdapter = new CommonAdapter<PlayAuthEntity.SpeedConfigEntity.SpeedEntity>(speedList) {
            @Override
            public void setUI(ViewHelper viewHelper, final int position, final PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity, @NonNull List<Object> payloads) {
                // A null entry returns before any binding or click listener is set.
                if (null == entity) return;
                String defaultColor = "#DBB361";
                String labelColor = entity.cornerLabelStyle != null ? entity.cornerLabelStyle.color : defaultColor;
                // The label colour falls back to the default when the entry has no style or its
                // colour is empty.
                if (TextUtils.isEmpty(labelColor)) labelColor = defaultColor;

                TextView tvSpeed = (TextView) viewHelper.findView(ResourceIds.ViewIds.tvSpeed);
                ImageView ivVip = (ImageView)viewHelper.findView(ResourceIds.ViewIds.ivVip);
                View rlContainer = viewHelper.findView(ResourceIds.ViewIds.rlContainer);
                ivVip.setVisibility(entity.needPay == 1 ? View.VISIBLE : View.GONE);
                tvSpeed.setText(entity.name);
                tvSpeed.setSelected(selectedIndex == position);
                // Fullscreen float styling uses a colour and a selection line with no row
                // background; the portrait branch marks the selected row with a background shape
                // instead.
                if (mFullscreenFloat) {
                    if (tvSpeed.isSelected()) {
                        tvSpeed.setTextColor(entity.needPay == 1 ?
                                Color.parseColor(labelColor) : getResources().getColor(ResourceIds.ColorIds.color_v60_mgtv));
                        viewHelper.setTextColorRes(ResourceIds.ViewIds.v_item_selected_line , View.VISIBLE);
                    } else {
                        tvSpeed.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                        viewHelper.setTextColorRes(ResourceIds.ViewIds.v_item_selected_line , View.INVISIBLE);
                    }

                    rlContainer.setBackground(null);
                } else {
                    if (tvSpeed.isSelected()) {
                        tvSpeed.setTextColor(entity.needPay == 1 ?
                                Color.parseColor(labelColor) : getResources().getColor(ResourceIds.ColorIds.color_v60_mgtv));
                        tvSpeed.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_FFFFFF));
                        rlContainer.setBackground(ContextCompat.getDrawable(getContext(), ResourceIds.DrawableIds.second_float_item_select_shape));
                    } else {
                        tvSpeed.setTextColor(getResources().getColor(ResourceIds.ColorIds.color_FFFFFF_50));
                        rlContainer.setBackground(null);
                    }

                    viewHelper.setTextColorRes(ResourceIds.ViewIds.v_item_selected_line , View.INVISIBLE);
                }

                View.OnClickListener mClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A value that fails to parse becomes -1, and the tap is ignored.
                        float tmpSpeed = ParseUtils.parseFloatOrDefault(entity.value, -1);
                        if (tmpSpeed == -1) return;
                        // A paid speed for a non-VIP user shows the entry's tips in a VIP prompt
                        // instead of switching speed.
                        if (entity.needPay == 1 && !loginProvider.isVip()) {
                            layerControl.hideSpeedViewShowVip(mFullscreenFloat, entity.tips);
                        } else {
                            layerControl.hideFloatView(mFullscreenFloat);
                            // For example, tapping 1.5 when setup read 1.0 gives
                            // "curds=1.5&refds=1.0".
                            final String msg = "curds=" + tmpSpeed + "&refds=" + currentSpeed;
                            PfcReporter.getInstance().reportPfcWithMessage(133, msg);
                            // position is the one captured when this row was bound.
                            checkSpeed(tmpSpeed, position);
                        }
                    }
                };
                tvSpeed.setOnClickListener(mClickListener);
                ivVip.setOnClickListener(mClickListener);
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return ResourceIds.LayoutIds.layout_player_speed_play_item;
            }
        };
        rvList.setAdapter(speedAdapter);
        // A stored speed missing from the list falls back to 1; if 1 is also missing, selectSpeed
        // does nothing and index 0 stays selected.
        if (indexOfSpeed(currentSpeed) == -1)
            currentSpeed = 1;
        selectSpeed(currentSpeed);
    }

    public void selectSpeed(float speed) {
        int index = indexOfSpeed(speed);
        if (index == -1)
            return;

        updateSelection(speed, index);
    }

    private int indexOfSpeed(float speed) {
        if (CollectionUtils.isEmpty(speedList))
            return -1;
        for (int i = 0; i < speedList.size(); i++) {
            PlayAuthEntity.SpeedConfigEntity.SpeedEntity entity = speedList.get(i);
            // Exact float equality against the parsed value, first match wins: values "0.5",
            // "1.0", "1.5" and speed 1.0 give index 1.
            if (entity != null && ParseUtils.parseFloat(entity.value) == speed)
                return i;
        }

        return -1;
    }

    public void updateSelection(float currentSpeed, int selectedIndex) {
        // The old row is rebound before the index changes so it loses its highlight, then the new
        // row is rebound with it.
        speedAdapter.notifyItemChanged(this.selectedIndex);
        this.selectedIndex = selectedIndex;
        speedAdapter.notifyItemChanged(selectedIndex);
    }

    @WithTryCatchRuntime
    private void checkSpeed(float speed, int position) {
        // The speed is stored first so a later setupList restores it, then the highlight moves,
        // then the message carries the speed, a true flag and the chosen entry.
        VodPlayerState.getMoonbox().put("KEY_PLAY_SPEED", speed);
        updateSelection(speed, position);

        PlayAuthEntity.SpeedConfigEntity.SpeedEntity speedEntity = speedList.get(position);
        VodMessage message = BeaconBuilder.create(VodMessage.class, "ACTION_CHANGE_PLAY_SPEED")
                .withFloat(speed)
                .withBoolean(true)
                .withObject(speedEntity)
                .build();
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(message);
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(mFullscreenFloat ? ResourceIds.LayoutIds.layout_player_fullscreen_float : ResourceIds.LayoutIds.layout_player_fullscreen_portrait, this, true);
        findViewById(ResourceIds.ViewIds.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layerControl.hideFloatView(mFullscreenFloat);
            }
        });
        // A page view is reported each time the panel is built.
        ReportManager.getInstance().reportCv("c_doublespeedpop", "v_play", null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window calls finish, which does nothing here.
        finish();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // On each intercept pass the ancestors are told not to intercept, so touches inside the
        // panel stay with it; the default intercept result is then returned.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestFloatAd() {
    }

    @Override
    public void finish() {
    }
}
