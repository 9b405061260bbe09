/*
 * Builds the player's right-hand settings panel. It inflates a layout, fills its switches, seek
 * bars and timer radio group from stored settings (skip, acceleration, video size, barrage area
 * height, auto-stop, screen brightness), and writes each user change back to those helpers and to
 * the ControlLayer's shared controlData. Taps on the entry rows or on the empty area hand control
 * back to ControlLayer, which hides the panel and opens the chosen view or dialog. The context
 * must be an Activity, because the brightness bar casts it to reach the window. Public methods let
 * outside code re-sync the timer choice, button texts, brightness and row visibility later.
 */
package com.rallerel.player.control.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.msg.MsgEntity;
import com.rallerel.player.utils.DecodeUtil;
import com.rallerel.player.widget.PlayerSeekBar;

/**
 * 播放器右侧功能面板
 */
public class SettingsPanelView extends FrameLayout {


    // 跳过片头片尾、视频加速、是否全屏
    private SwitchCompat skipSwitch, accelerateSwitch, fullScreenSwitch;
    /**
     * emptyAreaLayout is the tap target that closes the panel, and settingsLayout is the only view
     * that setPadding changes.
     */
    private LinearLayout emptyAreaLayout, settingsLayout, dlnaLayout, downloadLayout, barrageLayout, autoStopLayout;
    private RadioButton halfHourButton, oneHourButton;
    private PlayerSeekBar barrageAreaSeekBar, screenIntensitySeekBar;
    // 弹幕区域
    private RelativeLayout barrageHeightLayout;
    private TextView barragePercentText;
    /**
     * Prints an int followed by a literal percent sign, so 50 becomes "50%".
     */
    String percentFormat = "%d%%";
    // screen adjust
    private Window window;

    // close the player when play over
    private RadioGroup timerGroup;


    /**
     * Owner of the panel: it supplies the shared controlData, the playerController used for
     * reports and views, and the host that dispatches messages.
     */
    private ControlLayer controlLayer;
    /**
     * Int codes stored through DecodeUtil.setVideoSize; only ON shows the full-screen switch as
     * checked.
     */
    public static class ToggleValue{
        public static final int OFF = 0;
        public static final int ON = 1;
    }

    /**
     * Timer choices sent to controlData.onAutoStopChanged by the radio group and accepted by
     * setAutoStop; each one matches one radio button id.
     */
    public static class AutoStopOption{
        /*播完不停止*/
        public static final int AUTO_STOP_OFF = 2;
        /*播完本视频停止*/
        public static final int AUTO_STOP_CURRENT = 3;
        /*播完半小时*/
        public static final int AUTO_STOP_HALF_HOUR = 4;
        /*播完一小时*/
        public static final int AUTO_STOP_ONE_HOUR = 5;

    }




    public SettingsPanelView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();
        // A brightness of -1 counts as no saved value. Otherwise the fraction is scaled to the
        // 0..100 bar, so 0.35 becomes 35. Listeners are already attached here, so a change of
        // progress also writes the window brightness.
        if(this.controlLayer.controlData.brightness != -1){
            screenIntensitySeekBar.setProgress((int) (this.controlLayer.controlData.brightness * 100f));
        }

    }

    private void initViews() {

        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_fullscreen_settings, this, true);
        emptyAreaLayout = findViewById(R.id.layout_player_fullscreen_settings_empty_area);
        settingsLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_settings);
        accelerateSwitch = findViewById(R.id.layout_player_fullscreen_settings_accelerate_switch);
        fullScreenSwitch = findViewById(R.id.layout_player_fullscreen_settings_full_screen_switch);
        barrageAreaSeekBar = findViewById(R.id.layout_player_fullscreen_settings_barrage_area_seek_bar);
        barragePercentText = findViewById(R.id.layout_player_fullscreen_settings_tv_barrage_percent);
        timerGroup = findViewById(R.id.layout_player_fullscreen_settings_rg_timer);
        screenIntensitySeekBar = findViewById(R.id.layout_player_fullscreen_settings_screen_intensity_seek_bar);
        skipSwitch = findViewById(R.id.layout_player_fullscreen_settings_skip_switch);
        autoStopLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_auto_stop);
        barrageHeightLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_barrage_height);

        dlnaLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_dlna);
        downloadLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_download);
        barrageLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_barrage);
        halfHourButton = findViewById(R.id.layout_player_fullscreen_settings_rb_close_half_hour);
        oneHourButton = findViewById(R.id.layout_player_fullscreen_settings_rb_close_one_hour);
        // initSeekBars runs before setListeners, so its setProgress calls only set the starting
        // values and fire no listener; the switches are set after setListeners, so any call below
        // that changes a switch's state also runs its listener.
        updateAutoStopVisibility();
        initSeekBars();
        setListeners();
        skipSwitch.setChecked(DeviceInfo.isSkipEnabled());
        accelerateSwitch.setChecked(DecodeUtil.isAccelerateEnabled());
        int videoSize = DecodeUtil.getVideoSize();
        // Any stored value other than ON, not just OFF, leaves the switch unchecked.
        if(videoSize == ToggleValue.ON){
            fullScreenSwitch.setChecked(true);
        }else{
            fullScreenSwitch.setChecked(false);
        }

        // 未成年人模式下不显示离线缓存
        if (AgeDataModel.getInstance().isMinorMode()) {
            // Minor mode also hides the barrage area seek bar, not only the download row.
            downloadLayout.setVisibility(GONE);
            barrageAreaSeekBar.setVisibility(GONE);
        }

    }

    private void updateAutoStopVisibility() {
        // This only ever makes the row visible; when auto-stop is disabled the row keeps whatever
        // visibility the layout gives it.
        if(DecodeUtil.isAutoStopEnabled()) {
            autoStopLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The bar runs from 0 to 90 and the offset maps it to heights of 10..100 percent, so progress
     * 40 means 50%.
     */
    private final static int BARRAGE_AREA_MAX = 90;
    private final static int BARRAGE_AREA_OFFSET = 10;

    private void initSeekBars() {

        barrageAreaSeekBar.setMax(BARRAGE_AREA_MAX);
        int height = PrefUtils.getInt("pref_barrage_view_height");
        // A saved height of zero or below is treated as unset, and progress 40 plus the offset of
        // 10 gives the 50% default.
        if (height <= 0) {
            // 第一次设置弹幕区域高度时，默认设置为为屏幕高度的50%
            barrageAreaSeekBar.setProgress(40);
            //屏幕高度也选取默认的50%。
            barragePercentText.setText(R.string.play_barrage_default_area);
        } else {
            // A saved height of 70 sets progress 60 and shows "70%".
            barrageAreaSeekBar.setProgress(height - BARRAGE_AREA_OFFSET);
            barragePercentText.setText(String.format(percentFormat, height));
        }

        // 屏幕亮度调节
        window = ((Activity) getContext()).getWindow();
        screenIntensitySeekBar.setMax(100);
        float currentBrightnessF = window.getAttributes().screenBrightness;
        // A negative screenBrightness means the window does not override brightness and follows
        // the system, so the current value comes from ScreenUtil instead.
        if (currentBrightnessF < 0) {
            currentBrightnessF = ScreenUtil.getBrightness((Activity) getContext());
        }
        // The fraction is truncated to a whole percent, so 0.456 gives progress 45.
        screenIntensitySeekBar.setProgress((int) (currentBrightnessF * 100));
    }


    public void updateBrightness() {
        // If the progress changes, the shared seek bar listener runs and applies the value to the
        // window.
        screenIntensitySeekBar.setProgress((int) (controlLayer.controlData.brightness * 100f));
    }

    private void setListeners() {


        // Closes the panel and reports the tap. When speed play is on, the speed notice is shown
        // first.
        emptyAreaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 根据倍速显示提醒控件
                if(controlLayer.controlData.speedPlayEnabled){
                    controlLayer.showSpeedPlayNotifyView();
                }
                controlLayer.hideViewAnimationRight();
                controlLayer.playerController.reportClick(false, "97");
            }
        });
        dlnaLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When showOfflineToastIfNeeded returns true the action stops here: nothing is
                // reported, the panel stays open and no view opens. The download and barrage rows
                // follow the same rule.
                if (controlLayer.showOfflineToastIfNeeded()) {
                    return;
                }
                // The click is reported before the panel hides; the barrage row further down
                // reports nothing.
                controlLayer.playerController.reportClick(true, "98");
                controlLayer.hideViewAnimationRight();
                controlLayer.playerController.showDlnaView();
            }
        });
        downloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLayer.showOfflineToastIfNeeded()) {
                    return;
                }
                controlLayer.playerController.reportClick(true, "99");
                controlLayer.hideViewAnimationRight();
                controlLayer.playerController.showDownloadView();
            }
        });
        barrageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLayer.showOfflineToastIfNeeded()) {
                    return;
                }
                controlLayer.hideViewAnimationRight();
                controlLayer.showBarrageSettingsDialog();
            }

        });
        skipSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceInfo.setSkipEnabled(isChecked);
                // The setting is saved even during offline play; in that case the toast is shown
                // as well.
                if (isChecked && controlLayer.isOfflinePlaying()) {
                    controlLayer.showOfflineToastIfNeeded();
                }
            }
        });
        
        fullScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {

                // The boolean becomes a ToggleValue code, is saved, and is then broadcast to other
                // layers as a "settings_videosize" message carrying the same code.
                int value = ToggleValue.OFF;
                if(isOpen){
                    value = ToggleValue.ON;
                }

                DecodeUtil.setVideoSize(value);
                controlLayer.host.dispatchMsg(controlLayer, new MsgEntity("settings_videosize", value), null, null);
            }
        });

        accelerateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches keep controlData.accelerateEnabled and the DecodeUtil setting
                // equal to the switch state.
                if (isChecked) {
                    accelerateSwitch.setChecked(true);
                    controlLayer.controlData.accelerateEnabled = true;
                    DecodeUtil.setAccelerateEnabled(true);


                } else {
                    controlLayer.controlData.accelerateEnabled = false;
                    DecodeUtil.setAccelerateEnabled(false);
                }
            }
        });
        // One listener serves both seek bars and tells them apart by view id.
        SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int id = seekBar.getId();
                if (id == R.id.layout_player_fullscreen_settings_screen_intensity_seek_bar) {
                    // 设置activity亮度
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Progress 50 gives a brightness of 0.5, while progress 0 is raised to 0.01 so
                    // the window never reaches zero. This also runs when the progress is set from
                    // code.
                    lp.screenBrightness = (float) progress / 100;
                    //空出1%
                    if (lp.screenBrightness < 0.01f) {
                        lp.screenBrightness = 0.01f;
                    }
                    window.setAttributes(lp);
                } else if (id == R.id.layout_player_fullscreen_settings_barrage_area_seek_bar) {
                    // While the user drags, only the label changes, for example progress 25 shows
                    // "35%". The height itself is applied in onStopTrackingTouch.
                    barragePercentText.setText(String.format(percentFormat, progress + BARRAGE_AREA_OFFSET));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int id = seekBar.getId();
                // The height is applied only when a drag ends, so a setProgress call from code
                // never changes it. Progress 60 sends 70.
                if (id == R.id.layout_player_fullscreen_settings_barrage_area_seek_bar) {
                    int barrageProgress = seekBar.getProgress();
                    controlLayer.playerController.setBarrageHeight(barrageProgress + BARRAGE_AREA_OFFSET);
                }
            }
        };
        barrageAreaSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        screenIntensitySeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        RadioGroup.OnCheckedChangeListener radioGroupOnCheckChangeListener
                = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // Each radio id maps to one AutoStopOption; ids outside these four are ignored.
                if (checkId == R.id.layout_player_fullscreen_settings_rb_close_off) {
                    controlLayer.controlData.onAutoStopChanged(AutoStopOption.AUTO_STOP_OFF);

                } else if (checkId == R.id.layout_player_fullscreen_settings_rb_close_current) {
                    controlLayer.controlData.onAutoStopChanged(AutoStopOption.AUTO_STOP_CURRENT);


                } else if (checkId == R.id.layout_player_fullscreen_settings_rb_close_half_hour) {
                    controlLayer.controlData.onAutoStopChanged(AutoStopOption.AUTO_STOP_HALF_HOUR);

                } else if (checkId == R.id.layout_player_fullscreen_settings_rb_close_one_hour) {
                   controlLayer.controlData.onAutoStopChanged(AutoStopOption.AUTO_STOP_ONE_HOUR);
                }
            }
        };
        timerGroup.setOnCheckedChangeListener(radioGroupOnCheckChangeListener);
    }


    /**
     * 设置分集右侧栏定时器
     */
    public void setAutoStop(int autoStopOpition){
        // Checking the matching button fires the group listener if the selection changes, which
        // passes the same option back to controlData. A value outside 2..5 changes nothing.
        if(autoStopOpition ==  AutoStopOption.AUTO_STOP_OFF){
            RadioButton button = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_off);
            if(button!=null){
                button.setChecked(true);
            }
        }else  if(autoStopOpition ==  AutoStopOption.AUTO_STOP_CURRENT){
            RadioButton button = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_current);
            if(button!=null){
                button.setChecked(true);
            }
        }
        else  if(autoStopOpition ==  AutoStopOption.AUTO_STOP_HALF_HOUR){
            RadioButton button = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_half_hour);
            if(button!=null){
                button.setChecked(true);
            }
        }else  if(autoStopOpition ==  AutoStopOption.AUTO_STOP_ONE_HOUR){
            RadioButton button = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_one_hour);
            if(button!=null){
                button.setChecked(true);
            }
        }
    }

    public void setHalfHourText(String text){
        // Only the label changes; the option sent when this button is checked stays
        // AUTO_STOP_HALF_HOUR.
        halfHourButton.setText(text);
    }

    public void setOneHourText(String text){
        oneHourButton.setText(text);
    }


    /**
     * 显示乐播入口
     */
    public void showDlnaEntry() {
        // Outside adult mode the row is left as it is. This method only ever shows it and never
        // hides it.
        if (!AgeDataModel.getInstance().isAdultMode()) {
            return;
        }
        dlnaLayout.setVisibility(VISIBLE);
    }


    public void resetAutoStop() {
        RadioButton button = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_off);
        // Selecting "off" reports AUTO_STOP_OFF to controlData through the group listener, but
        // only if another option was selected before.
        button.setChecked(true);
    }

    public void setPadding(int padding) {
        if (settingsLayout != null) {
            // Only the right padding is set; left, top and bottom become zero.
            settingsLayout.setPadding(0, 0, padding, 0);
        }
    }

    public void updateBarrageVisibility() {
        // Both rows are hidden when the switcher is off or not in adult mode. Otherwise, when
        // isAbEnabled returns true the height slider shows and the barrage entry hides, and in
        // every other case it is the other way round.
        if(!MetadataManager.getInstance().isSwitcherOn() || !AgeDataModel.getInstance().isAdultMode()){
            barrageHeightLayout.setVisibility(GONE);
            barrageLayout.setVisibility(GONE);
        }else if(MetadataManager.getInstance().isAbEnabled() ){
            barrageHeightLayout.setVisibility(VISIBLE);
            barrageLayout.setVisibility(GONE);
        }else{
            barrageHeightLayout.setVisibility(GONE);
            barrageLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 滑动右侧面板时拦截event
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Stops ancestor views from taking over drags inside the panel, then keeps FrameLayout's
        // own interception result.
        this.requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(event);
    }
}
