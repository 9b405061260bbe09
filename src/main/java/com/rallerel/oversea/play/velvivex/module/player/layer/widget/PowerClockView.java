/*
 * Shows the battery level as a percentage label and an icon, filled from a single battery-changed
 * broadcast. registerBatteryReceiver registers for ACTION_BATTERY_CHANGED; the receiver
 * unregisters itself on its first delivery, computes the percentage and picks one of six icons.
 * register, unregister and the receiver share the receiverRegistered flag, which keeps any of them
 * from registering or unregistering twice. A fresh reading needs another registerBatteryReceiver
 * call.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import app.res.ResourceIds;

public class PowerClockView extends SkinnableLinearLayout {

    public ImageView batteryIcon;
    public TextView percentText;
    /**
     * True from a register call until the first broadcast or an unregister call.
     */
    public boolean receiverRegistered = false;

    public PowerClockView(Context context) {
        super(context);
        initViews();
    }

    public PowerClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PowerClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        View.inflate(getContext(), ResourceIds.layout.item_player_controller_powerclock_view,this);
        batteryIcon = findViewById(ResourceIds.view.ivPower);
        percentText = findViewById(ResourceIds.view.tvPercent);
    }

    public void unregisterBatteryReceiver(){
        if (batteryReceiver != null && receiverRegistered){
            try {
                // The flag is cleared before the call, so a throwing unregister still leaves the
                // view marked unregistered.
                receiverRegistered = false;
                getContext().unregisterReceiver(batteryReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void registerBatteryReceiver(){
        if (batteryReceiver != null && !receiverRegistered){
            try {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // The flag is set before the call, so if registration throws, later register calls
                // are skipped until unregisterBatteryReceiver runs.
                receiverRegistered = true;
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current state at once.
                getContext().registerReceiver(batteryReceiver, filter);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Field initializers run before any constructor body, so this is non-null once the view is
     * constructed.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 只获取一次
            if (receiverRegistered) {
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiverRegistered = false;

            }

            if (null == batteryIcon) {
                return;
            }

            try {
                // 当前电量，最大电量
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int percent;
                // 换算为百分比
                if (level >= 0 && scale > 0) {
                    // Integer division truncates: level 150, scale 200 gives 75; level 199, scale
                    // 200 gives 99.
                    percent = (level * 100) / scale;
                } else {
                    // Missing extras give -1, which shows as "0%" and falls into the percent <= 15
                    // icon branch.
                    percent = -1;
                }
                percentText.setText(percent <= 0 ?"0%": percent+"%");
                // Bands are 100, 81 to 99, 61 to 80, 36 to 60, 16 to 35 and at most 15; for
                // example 72 picks battery_60, and a value above 100 matches no branch, keeping
                // the previous icon.
                if (percent == 100) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_100);
                } else if (percent < 100 && percent > 80) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_80);
                } else if (percent <= 80 && percent > 60) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_60);
                } else if (percent <= 60 && percent > 35) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_40);
                } else if (percent <= 35 && percent > 15) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_20);
                } else if (percent <= 15) {
                    batteryIcon.setImageResource(ResourceIds.drawable.icon_player_battery_0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
