/*
 * Shows the battery charge as one of six icons and the current time in 24-hour HH:mm form. Each
 * updateTime call sets the time text and registers a receiver for the battery-changed broadcast.
 * The receiver unregisters itself on its first delivery and then picks the icon, so the battery
 * icon refreshes once per updateTime call. The two share the receiverRegistered flag so that the
 * receiver unregisters itself only once.
 */
package com.rallerel.player.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallerel.player.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 电量，时间显示view
 *
 */

public class PowerClockView extends RelativeLayout {

    private ImageView batteryIcon;
    private TextView timeView;

    /**
     * Set just before registering and cleared when the receiver unregisters itself.
     */
    private boolean receiverRegistered = false;

    public PowerClockView(Context context) {
        super(context);
        initViews();
    }

    public PowerClockView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public PowerClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.item_player_controller_powerclock_view, this);
        batteryIcon = (ImageView) findViewById(R.id.ivPower);
        timeView = (TextView) findViewById(R.id.tvTime);
    }

    /**
     * The battery-changed broadcast is sticky, so registering usually delivers the current state
     * at once rather than waiting for the next change.
     */
    public void updateTime() {
        registerBatteryReceiver();
        if (timeView != null) {
            timeView.setText(getCurrentTime());
        }
    }

    private String getCurrentTime() {
        // Fallback text shown if formatting throws.
        String timeText = "00:00";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date date = new Date(System.currentTimeMillis());
            timeText = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeText;
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering on the first delivery makes each registration give one update.
            if (receiverRegistered) {
                try {
                    context.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                receiverRegistered = false;
            }
            if (batteryIcon != null) {
                try {
                    int voltage = -1;
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scaleLevel = intent.getIntExtra(
                            BatteryManager.EXTRA_SCALE, -1);
                    if (level >= 0 && scaleLevel > 0) {
                        // Integer percentage: level 45 on scale 50 gives 90, which picks the 80
                        // icon; missing or invalid extras leave -1.
                        voltage = level * 100 / scaleLevel;
                    }
                    // The ranges are 100, 81 to 99, 61 to 80, 36 to 60, 16 to 35, and 15 or less.
                    // The last range also takes -1, so an unreadable level shows the empty icon,
                    // while a value above 100 leaves the icon unchanged.
                    if (voltage == 100) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_100);
                    } else if (voltage < 100 && voltage > 80) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_80);
                    } else if (voltage <= 80 && voltage > 60) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_60);
                    } else if (voltage <= 60 && voltage > 35) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_40);
                    } else if (voltage <= 35 && voltage > 15) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_20);
                    } else if (voltage <= 15) {
                        batteryIcon.setImageResource(R.drawable.icon_player_battery_0);
                    }
                } catch (Exception e) {
                }
            }
        }

    };

    private void registerBatteryReceiver() {
        if (batteryReceiver != null) {
            IntentFilter intentFilter = new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED);
            receiverRegistered = true;
            getContext().registerReceiver(batteryReceiver, intentFilter);
        }
    }
}
