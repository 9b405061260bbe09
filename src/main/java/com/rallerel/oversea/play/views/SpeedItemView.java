/*
 * Playback-speed picker panel: it inflates a float or portrait layout, fills a vertical list from
 * SpeedDataHelper and highlights the entry matching the speed saved under KEY_PLAY_SPEED in
 * GlobalDataStore. If a tapped entry needs payment and the login provider reports no VIP, the tap
 * goes to the controller's VIP prompt. Otherwise the tap hides the panel, reports the change,
 * saves the new speed, moves the highlight and sends an ACTION_CHANGE_PLAY_SPEED beacon.
 * selectedIndex is the one piece of state the adapter reads to style rows, and updateSelection
 * refreshes only the old and new rows. The FloatViewCallback hooks onShow and finish, as well as
 * onSpeedChanged, have empty bodies.
 */
package com.rallerel.oversea.play.views;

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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ItemViewHelper;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.player.layer.control.PlayerControlLayer;
import com.rallerel.oversea.play.player.layer.control.SpeedDataHelper;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.SpeedConfigEntity.SpeedEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

import floatview.FloatViewCallback;
import login.LoginProvider;
import playcore.BeaconEvent;
import playcore.GlobalDataStore;
import util.KeyFrameFileNamer;
import util.ListUtils;

public class SpeedItemView extends MgFrameLayout implements FloatViewCallback {

    public Context context;
    public LoginProvider loginProvider;

    public static final int SPEED_ITEM_TYPE = 1;
    public PlayerControlLayer controller;
    public List<SpeedEntity> speedList = new ArrayList<>();
    /**
     * Adapter position of the highlighted row; it starts at 0 until setupSpeedList selects the
     * saved speed.
     */
    public int selectedIndex;
    public float currentSpeed;
    //是否浮层模式
    public boolean floatMode;
    public CommonAdapter<SpeedEntity> speedAdapter;

    public SpeedItemView(@NonNull Context context, PlayerControlLayer controller,boolean floatMode) {
        super(context);
        this.context = context;
        this.controller = controller;
        this.floatMode = floatMode;
        initViews();
        // The row click handler calls isVip on this provider, so it has to be set before any row
        // can be tapped.
        loginProvider = (LoginProvider)ARouter.getInstance().build("/login/provider").navigation();
        // Runs after initViews because it looks up the list view inside the inflated layout.
        setupSpeedList();
    }

    public void initViews() {
        // floatMode picks between the two layouts; both are expected to hold the cancel button and
        // rvList, since those are looked up without a check.
        LayoutInflater.from(getContext()).inflate(floatMode ? PlayResources.LayoutRes2.layout_player_fullscreen_float :
                PlayResources.LayoutRes2.layout_player_fullscreen_portrait,this,true);
        findViewById(PlayResources.IdRes.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.hideFloatView(floatMode);
            }
        });
        // A show event is reported each time a panel is built.
        ReportManager.getInstance().reportShow("c_doublespeedpop", "v_play", null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching calls finish, whose body is empty.
        finish();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //阻止父布局拦截触摸事件
        requestDisallowInterceptTouchEvent(true);
        // Asking ancestors not to intercept on every event keeps them from taking list scrolls,
        // while this view's own interception stays the default.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void finish() {

    }

    //找到速度在列表中的索引，不在列表中返回-1
    public final int findSpeedIndex(float value) {
        int foundIndex = -1;
        if (ListUtils.isEmpty(speedList)) {
            return foundIndex;
        }
        for (int i = 0; i < speedList.size(); i++) {
            SpeedEntity speedEntity = speedList.get(i);
            if (speedEntity == null) continue;
            // Parsed values are compared with exact float equality, so the saved speed must parse
            // to the very same float as the entry string; null entries are skipped and the first
            // match wins.
            float speed = KeyFrameFileNamer.toFloat(speedEntity.value);
            if (speed == value) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    //保存并切换播放速度
    @WithTryCatchRuntime
    private void checkSpeed(final float speed, final int position) {
        // Saved before anything else so the next panel built reads this speed as the current one.
        GlobalDataStore.getInstance().putFloat("KEY_PLAY_SPEED", speed);
        updateSelection(speed, position);
        // position comes from the tapped adapter row, and the adapter was built on this same
        // speedList.
        SpeedEntity speedEntity = speedList.get(position);
        //倍速切换上报
        com.cyvenor.mgfp.beacon.BeaconManager.channel(BeaconEvent.class).send(
                (BeaconEvent) com.cyvenor.mgfp.beacon.BeaconBuilder.create(BeaconEvent.class, "ACTION_CHANGE_PLAY_SPEED").putFloat(speed).putBoolean(true)
                        .putObject(speedEntity)
                        .build()
        );
    }

    //设置倍速列表
    public void setupSpeedList() {
        MGRecyclerView recyclerView = findViewById(PlayResources.IdRes.rvList);
        // Replaces the empty list set at declaration; the adapter below is built on this list.
        speedList = SpeedDataHelper.getSpeedList();
        // Defaults to 1.0 when no speed has been saved.
        currentSpeed = GlobalDataStore.getInstance().getFloat("KEY_PLAY_SPEED", 1.0f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        speedAdapter = new CommonAdapter<SpeedEntity>(speedList) {
            @Override
            public int obtainLayoutResourceID(int viewType) {
                return PlayResources.LayoutRes2.layout_player_speed_play_item;
            }

            @Override
            public void setUI(ItemViewHelper item, int position, SpeedEntity model, @NonNull List<Object> payloads) {
                if (model == null) return;
                SpeedEntity.LableStyle cornerLabelStyle = model.cornerLabelStyle;
                String mLabStyleColor = (cornerLabelStyle != null) ? cornerLabelStyle.color : "";
                // The label color falls back to #DBB361 when the style or its color is missing or
                // empty, and it is used only for a selected paid row.
                final String finalMLabStyleColor = TextUtils.isEmpty(mLabStyleColor) ? "#DBB361" : mLabStyleColor;
                TextView tvSpeed = (TextView) item.getView(PlayResources.IdRes.tvSpeed);
                ImageView ivVip = (ImageView) item.getView(PlayResources.IdRes.ivVip);
                View rlContainer = item.getView(PlayResources.IdRes.rlContainer);
                // needPay equal to 1 marks a paid speed, which shows the VIP icon and colors
                // selected text with the label color.
                ivVip.setVisibility(model.needPay == 1 ? View.VISIBLE : View.GONE);
                tvSpeed.setText(model.name);
                tvSpeed.setSelected(selectedIndex == position);
                // Float mode marks the selection with an underline view and white text for other
                // rows, while the portrait layout uses a background shape and a different
                // unselected text color.
                if (floatMode) {
                    if (tvSpeed.isSelected()) {
                        tvSpeed.setTextColor(model.needPay == 1 ? Color.parseColor(finalMLabStyleColor)
                                : getResources().getColor(PlayResources.ColorIds.color_v60_mgtv));
                        item.setVisibility(PlayResources.IdRes.v_item_selected_line, View.VISIBLE);
                    } else {
                        tvSpeed.setTextColor(getResources().getColor(PlayResources.ColorIds.color_FFFFFF));
                        item.setVisibility(PlayResources.IdRes.v_item_selected_line, View.INVISIBLE);
                    }
                    rlContainer.setBackground(null);
                } else {
                    if (tvSpeed.isSelected()) {
                        tvSpeed.setTextColor(model.needPay == 1 ? Color.parseColor(finalMLabStyleColor)
                                : getResources().getColor(PlayResources.ColorIds.color_v60_mgtv));
                        rlContainer.setBackground(ContextCompat.getDrawable(getContext(), PlayResources.DrawableIds.second_float_item_select_shape));
                    } else {
                        tvSpeed.setTextColor(getResources().getColor(PlayResources.ColorIds.color_FFFFFF_50));
                        rlContainer.setBackground(null);
                    }
                    item.setVisibility(PlayResources.IdRes.v_item_selected_line, View.INVISIBLE);
                }

                final View.OnClickListener onClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        float speedValue = KeyFrameFileNamer.toFloatOrDefault(model.value, -1);
                        // A value that cannot be parsed yields the default -1, and the tap is
                        // ignored.
                        if (speedValue == -1) return;
                        if (model.needPay == 1 && !loginProvider.isVip()) {
                            //需要vip，且没有vip
                            controller.hideSpeedViewShowVip(floatMode, model.tips);
                        } else {
                            controller.hideFloatView(floatMode);
                            // Reports the tapped speed as curds and, as refds, the speed read when
                            // the panel was built, under code 133.
                            PfcReporter.getInstance().reportPfcWithMessage(133,
                                    "curds=" + speedValue + "&refds=" + currentSpeed);
                            checkSpeed(speedValue, position);
                        }
                    }
                };
                // The label and the VIP icon share one handler, so tapping either behaves the
                // same.
                tvSpeed.setOnClickListener(onClickListener);
                ivVip.setOnClickListener(onClickListener);
            }
        };
        recyclerView.setAdapter(speedAdapter);
        int index = findSpeedIndex(currentSpeed);
        // An unknown saved speed falls back to 1.0; if 1.0 is also absent, selectSpeed finds
        // nothing and the highlight stays on row 0.
        if (index == -1) {
            //当前倍速不在列表中，设置为默认倍速
            currentSpeed = 1.0f;
        }
        selectSpeed(currentSpeed);
    }

    public void selectSpeed(float speed) {
        int index = findSpeedIndex(speed);
        if (index == -1) return;
        updateSelection(speed, index);
    }

    public void updateSelection(float newSpeed, int position) {
        // Refreshes the old row before the index moves and the new row after, so both rebind with
        // the right selected state.
        speedAdapter.notifyItemChanged(selectedIndex);
        selectedIndex = position;
        speedAdapter.notifyItemChanged(position);
    }

    public void onSpeedChanged(float speed) {
    }

}
