/*
 * Shows a bottom sheet listing playback speeds and reports the user's choice through
 * SpeedCallback. setData stores the current speed, the ceiling, the items and the callback, and
 * passes the list to the adapter if initView has already built it. If initView runs later, it
 * hands speedItems to the adapter it creates. Each row is styled from currentSpeed and
 * maxSpeedValue. A tap on a row with a parsable value calls at most one callback method and then
 * dismisses the dialog.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerAdapter;
import com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder;
import com.rallerel.oversea.lansaza.external.data.response.SpeedItem;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import res.R;

import app.util7.ParseUtils;

public class NBFoldSpeedDialog extends BaseFoldBottomSheetDialog {

    public List<SpeedItem> speedItems;
    public PlayerRecyclerAdapter<SpeedItem> adapter;
    public float currentSpeed;
    public float maxSpeedValue;
    public SpeedCallback callback;

    public NBFoldSpeedDialog(@NonNull Context context) {
        super(context);
        // The fullscreen flag is added only when a window exists; without one the dialog keeps its
        // default flags.
        if (getWindow() != null) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void initView(Context context) {
        setContentView(R.layout.dialog_fold_speed_layout);
        findViewById(R.id.close_iv).setOnClickListener(this::onCloseClicked);
        MGRecyclerView listView = findViewById(R.id.fold_speed_recycler);
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(manager);
        // The adapter starts with whatever speedItems holds at this moment; a later setData
        // replaces its items through setItems.
        adapter = new PlayerRecyclerAdapter<SpeedItem>(speedItems) {

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.fold_speed_item_layout;
            }

            @Override
            @WithTryCatchRuntime
            public void setUI(PlayerRecyclerViewHolder holder, int itemPosition, SpeedItem data, @NonNull List<Object> payLoads) {
                // Selected paid rows use the corner label color, falling back to #DBB361 when the
                // style is null or its color is empty.
                String colorStr = (data.getCornerLabelStyle() != null) ? data.getCornerLabelStyle().getColor() : "#DBB361";
                if (TextUtils.isEmpty(colorStr)) colorStr = "#DBB361";
                TextView speedTv = (TextView) holder.findView(R.id.speed_tv);
                ImageView vipIcon = (ImageView) holder.findView(R.id.vip_icon);

                vipIcon.setVisibility(data.getNeedPay() == 1 ? View.VISIBLE : View.GONE);
                speedTv.setText(data.getName());
                // A row is selected only when its parsed value equals currentSpeed exactly, e.g.
                // currentSpeed 1.5f with value "1.5".
                speedTv.setSelected(currentSpeed == ParseUtils.parseFloat(data.getValue()));
                boolean isOverMax = false;
                // Unparsable values become -1, which is below any non-negative ceiling, so such
                // rows are styled normally but taps on them are ignored below.
                final float speed = ParseUtils.parseFloatOrDefault(data.getValue(), -1f);
                // Rows above the ceiling are dimmed whether or not they are selected; with a
                // ceiling of 2.0, a "3.0" row is dimmed and a tap on it reports 2.0 instead of
                // 3.0.
                if (speed > maxSpeedValue) {
                    speedTv.setTextColor(context.getResources().getColor(R.color.color_FFFFFF_40));
                    isOverMax = true;
                } else {
                    if (speedTv.isSelected()) {
                        speedTv.setTextColor(data.getNeedPay() == 1 ? Color.parseColor(colorStr) : context.getResources().getColor(R.color.color_v60_mgtv));
                    } else {
                        speedTv.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    }
                }
                final boolean finalIsOverMax = isOverMax;
                holder.itemView.setOnClickListener(v -> {
                    // Returns before dismiss, so the dialog stays open for rows whose value did
                    // not parse.
                    if (speed == -1) return;
                    if (finalIsOverMax) {
                        //超过最大值
                        if (callback != null) {
                            callback.onSpeedSelected(maxSpeedValue);
                        }
                    } else {
                        // Paid rows tapped by non-VIP users report the row's tips and leave
                        // currentSpeed unchanged.
                        if (data.getNeedPay() == 1 && !SessionManager.isVipUser()) {
                            //需要支付，并不是会员；
                            if (callback != null) {
                                callback.onPayRequired(data.getTips());
                            }
                        } else {
                            if (callback != null) {
                                callback.onSpeedChanged(speed, data.getName());
                            }
                            // currentSpeed is updated and the rows are rebound so the highlight
                            // moves, even though the dialog is dismissed right after.
                            currentSpeed = ParseUtils.parseFloat(data.getValue());
                            notifyDataSetChanged();
                        }
                    }
                    dismiss();
                });
            }
        };
        listView.setAdapter(adapter);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Can run before or after initView; the null check covers the case where the adapter is not
     * built yet.
     */
    @WithTryCatchRuntime
    public void setData(float currentSpeed, float maxSpeedValue, List<SpeedItem> list, SpeedCallback callback) {
        this.currentSpeed = currentSpeed;
        this.maxSpeedValue = maxSpeedValue;
        speedItems = list;
        this.callback = callback;
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    /**
     * Each handled tap calls at most one of these: onSpeedSelected with the ceiling for over-max
     * rows, onPayRequired for paid rows when the user is not VIP, and onSpeedChanged otherwise.
     */
    public interface SpeedCallback {
        void onSpeedSelected(float maxSpeedValue);

        void onSpeedChanged(float speedVal, String displayText);

        void onPayRequired(String tips);
    }
}
