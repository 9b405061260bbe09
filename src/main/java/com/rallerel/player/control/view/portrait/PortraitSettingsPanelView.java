/*
 * A FrameLayout for the portrait-mode player settings panel. It inflates its layout, loads stored
 * preferences into the switches, the brightness bar and the speed row, and passes each user choice
 * on to the shared ControlLayer, its controlData and local storage. The constructor runs
 * initViews, which finds the child views, then initBrightness, then bindListeners, and only then
 * sets the stored switch states. Because the listeners are already attached by then, a stored
 * value that differs from a switch's default fires that switch's listener once during
 * construction. Callers can resync the panel later through refreshProgress,
 * updateAutoStopSelection, updateSpeedSelection and updateBarrageVisibility.
 */
package com.rallerel.player.control.view.portrait;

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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.rallerel.imgo.config.ScreenConfig;
import com.rallerel.imgo.global.AgeDataModel;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.message.MsgEntity;
import com.rallerel.player.utils.DecodeUtil;
import com.rallerel.player.widget.PlayerSeekBar;

/**
 * 竖屏设置面板
 */

public class PortraitSettingsPanelView extends FrameLayout {

    /**
     * Shared owner of the panel's state and actions: its controlData, playerController, host and
     * speedPlayView are read or driven by every listener below.
     */
    private ControlLayer controlLayer;

    private LinearLayout settingsContainer;
    private SwitchCompat accelerateSwitch;
    private SwitchCompat fullScreenSwitch;
    private RadioGroup timerGroup;
    private RadioButton closeHalfHourButton;
    private RadioButton closeOneHourButton;
    private PlayerSeekBar brightnessSeekBar;
    private SwitchCompat skipSwitch;
    private TextView cancelButton;

    private LinearLayout autoStopLayout;
    private LinearLayout downloadLayout;
    private LinearLayout barrageLayout;

    //屏幕亮度相关
    private Window activityWindow;

    /**
     * Speed options row; updateSpeedSelection keeps exactly one of the five selected when given a
     * listed speed.
     */
    private TextView speed05View;
    private TextView speed10View;
    private TextView speed125View;
    private TextView speed15View;
    private TextView speed20View;

    public PortraitSettingsPanelView(@NonNull Context context, ControlLayer controlLayer) {
        super(context);
        this.controlLayer = controlLayer;
        initViews();

        //亮度值为-1时不设置SeekBar的进度
        if (this.controlLayer.controlData.brightness != -1) {
            // controlData.brightness is a 0..1 fraction scaled to the 0..100 bar, e.g. 0.45 gives
            // progress 45. The listener is attached by now, so this also writes 0.45 to the window
            // through onProgressChanged.
            brightnessSeekBar.setProgress((int) (this.controlLayer.controlData.brightness * 100));
        }
    }
    /**
     * Pads the scroll container by the larger of the fold screen's top inset and cutout inset,
     * e.g. 24 and 32 give 32. Left, right and bottom padding are reset to 0. Nothing changes when
     * fold-screen config is disabled.
     */
    public void adjustTopPadding(){
        if (ScreenConfig.FoldScreenConfig.enabled) {
            int paddingTop = Math.max(ScreenConfig.FoldScreenConfig.topInset, ScreenConfig.FoldScreenConfig.cutoutInset);
            ScrollView scrollView = findViewById(R.id.sv_container);
            scrollView.setPadding(0,paddingTop,0,0);
        }
    }



    private void initViews() {
        // attachToRoot is true, so the inflated children become children of this view and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_fullscreen_settings_portrait, this, true);
        settingsContainer = findViewById(R.id.layout_player_fullscreen_settings_ll_settings);
        accelerateSwitch = findViewById(R.id.layout_player_fullscreen_settings_accelerate_switch);
        fullScreenSwitch = findViewById(R.id.layout_player_fullscreen_settings_full_screen_switch);
        timerGroup = findViewById(R.id.layout_player_fullscreen_settings_rg_timer);
        brightnessSeekBar = findViewById(R.id.layout_player_fullscreen_settings_screen_intensity_seek_bar);
        skipSwitch = findViewById(R.id.layout_player_fullscreen_settings_skip_switch);
        autoStopLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_auto_stop);
        downloadLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_download);
        closeHalfHourButton = findViewById(R.id.layout_player_fullscreen_settings_rb_close_half_hour);
        closeOneHourButton = findViewById(R.id.layout_player_fullscreen_settings_rb_close_one_hour);
        cancelButton = findViewById(R.id.tv_btn_cancel);
        barrageLayout = findViewById(R.id.layout_player_fullscreen_settings_ll_barrage);

        //限制模式下不显示下载入口
        if (AgeDataModel.getInstance().isRestricted()) {
            // In restricted mode the download entry is hidden before its click listener is bound;
            // bindListeners still attaches one.
            downloadLayout.setVisibility(GONE);
        }
        speed05View = findViewById(R.id.tv_speed_0_5);
        speed10View = findViewById(R.id.tv_speed_1_0);
        speed125View = findViewById(R.id.tv_speed_1_25);
        speed15View = findViewById(R.id.tv_speed_1_5);
        speed20View = findViewById(R.id.tv_speed_2_0);
        // Starts at 1.0 whatever the actual playback speed is; callers use updateSpeedSelection to
        // sync it.
        speed10View.setSelected(true);

        //是否展示自动停止播放选项
        showAutoStopIfEnabled();

        initBrightness();
        bindListeners();
        //这些选项的选择状态通过本地数据判断
        skipSwitch.setChecked(DeviceInfo.isSkipIntroOutroEnabled());
        accelerateSwitch.setChecked(DecodeUtil.isHardwareDecodeEnabled());
        fullScreenSwitch.setChecked(DecodeUtil.getVideoSizeMode() == 1);
    }

    /**
     * 展示自动停止播放数据
     */
    private void showAutoStopIfEnabled() {
        if (DecodeUtil.isAutoStopEnabled()) {
            autoStopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化屏幕亮度SeekBar
     */
    private void initBrightness() {
        // The context must be an Activity; the cast throws otherwise. The window kept here is
        // later written to by the brightness listener.
        activityWindow = ((Activity) getContext()).getWindow();
        brightnessSeekBar.setMax(100);
        // A negative screenBrightness means the window has no brightness override, so the system
        // value is shown instead, scaled by 100 the same way.
        float brightness = activityWindow.getAttributes().screenBrightness;
        //如果应用内屏幕亮度 小于0，使用系统亮度
        if (brightness < 0) {
            brightness = ScreenUtil.getSystemBrightness((Activity) getContext());
        }
        // No listener is attached yet, so this only moves the bar and does not touch the window.
        brightnessSeekBar.setProgress((int) (brightness * 100));
    }

    public void refreshProgress(){
        // Unlike the constructor there is no -1 check here. setProgress also runs
        // onProgressChanged, which applies the value to the window.
        brightnessSeekBar.setProgress((int) (controlLayer.controlData.brightness * 100));
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否是从倍速播放通知进入的设置
                if (controlLayer.controlData.fromSpeedPlayNotify) {
                    controlLayer.showSpeedPlayNotifyView();
                }
                controlLayer.hideViewAnimationAlpha();
                controlLayer.playerController.reportClick(false, "97");
            }
        });
        downloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this returns true the click ends here, before reporting, hiding the panel
                // or opening the download page.
                if (controlLayer.showOfflineToastIfNeeded()) {
                    return;
                }
                controlLayer.playerController.reportClick(true, "99");
                //下载时需要隐藏设置面板
                controlLayer.hideViewAnimationAlpha();
                controlLayer.playerController.openDownload();
            }
        });
        barrageLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLayer.showOfflineToastIfNeeded()) {
                    return;
                }
                controlLayer.hideViewAnimationAlpha();
                controlLayer.showBarrageSettingsDialog();
            }
        });
        //监听跳过片头片尾的选项，设置本地储存
        skipSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceInfo.setSkipIntroOutroEnabled(isChecked);
                // The offline check runs only while the panel is showing, so turning the switch on
                // while it is hidden just stores the value.
                if (isChecked && (controlLayer.isSettingsPanelShowing())) {
                    controlLayer.showOfflineToastIfNeeded();
                }
            }
        });
        fullScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored mode 1 means checked, matching the getVideoSizeMode() == 1 read in
                // initViews. The host message carries the same 1 or 0.
                DecodeUtil.setVideoSizeMode(isChecked ? 1 : 0);
                controlLayer.host.dispatchMsg(controlLayer, new MsgEntity("settings_videosize", isChecked ? 1 : 0), null, null);
            }
        });
        //监听硬解码选项开关，设置本地储存
        accelerateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The switch is already checked at this point, so this call changes no state
                    // and does not re-enter the listener.
                    accelerateSwitch.setChecked(true);
                    // Both the in-memory flag and the stored preference are updated, so this
                    // session and later ones agree.
                    controlLayer.controlData.hardwareDecode = true;
                    DecodeUtil.setHardwareDecodeEnabled(true);
                } else {
                    controlLayer.controlData.hardwareDecode = false;
                    DecodeUtil.setHardwareDecodeEnabled(false);
                }
            }
        });
        SeekBar.OnSeekBarChangeListener onseekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (seekBar.getId() == R.id.layout_player_fullscreen_settings_screen_intensity_seek_bar) {
                    WindowManager.LayoutParams params = activityWindow.getAttributes();
                    // Maps 0..100 progress to a 0..1 window brightness with a floor of 0.01, e.g.
                    // 37 gives 0.37 and 0 gives 0.01.
                    params.screenBrightness = (float) progress / 100;
                    if (params.screenBrightness < 0.01f) {
                        params.screenBrightness = 0.01f;
                    }
                    activityWindow.setAttributes(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        brightnessSeekBar.setOnSeekBarChangeListener(onseekBarChangeListener);
        //根据各项选择状态进行相应设置
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //关闭
                if (i == R.id.layout_player_fullscreen_settings_rb_close_off) {
                    // Each radio id maps to an auto-stop code, 2 off, 3 current video, 4 half
                    // hour, 5 one hour. These are the same codes updateAutoStopSelection accepts.
                    controlLayer.controlData.onAutoStopChanged(2);

                } else if (i == R.id.layout_player_fullscreen_settings_rb_close_current) {//当前视频
                    controlLayer.controlData.onAutoStopChanged(3);

                } else if (i == R.id.layout_player_fullscreen_settings_rb_close_half_hour) {//半小时
                    controlLayer.controlData.onAutoStopChanged(4);

                } else if (i == R.id.layout_player_fullscreen_settings_rb_close_one_hour) {//一小时
                    controlLayer.controlData.onAutoStopChanged(5);
                }
            }
        };
        timerGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        OnClickListener speedListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_speed_0_5) {
                    // Each speed view id maps to its rate; onSpeedSelected updates the row,
                    // controlData and speedPlayView.
                    onSpeedSelected(0.5f);
                } else if (id == R.id.tv_speed_1_0) {
                    onSpeedSelected(1.0f);
                } else if (id == R.id.tv_speed_1_25) {
                    onSpeedSelected(1.25f);
                } else if (id == R.id.tv_speed_1_5) {
                    onSpeedSelected(1.5f);
                } else if (id == R.id.tv_speed_2_0) {
                    onSpeedSelected(2.0f);
                }
            }
        };
        speed05View.setOnClickListener(speedListener);
        speed10View.setOnClickListener(speedListener);
        speed125View.setOnClickListener(speedListener);
        speed15View.setOnClickListener(speedListener);
        speed20View.setOnClickListener(speedListener);
    }

    /**
     * 根据储存选择相应的自动关机数据
     *
     * @param autoStopValue 2代表关闭，3代表当前视频，4代表半小时后，5代表1小时后
     */
    public void updateAutoStopSelection(int autoStopValue) {
        // Checking a button goes through timerGroup, so when the selection changes its listener
        // calls onAutoStopChanged with the same code. Values outside 2..5 leave the selection as
        // it is. The null checks skip buttons the group does not contain.
        if (autoStopValue == 2) {//选中关闭
            RadioButton rb = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_off);
            if (rb != null) {
                rb.setChecked(true);
            }
        } else if (autoStopValue == 3) {//选中当前视频
            RadioButton rb = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_current);
            if (rb != null) {
                rb.setChecked(true);
            }
        } else if (autoStopValue == 4) {//选中半小时后
            RadioButton rb = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_half_hour);
            if (rb != null) {
                rb.setChecked(true);
            }
        } else if (autoStopValue == 5) {
            RadioButton rb = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_one_hour);
            if (rb != null) {
                rb.setChecked(true);
            }
        }
    }

    public void setCloseHalfHourText(String text) {
        // Replaces only the label; the checked state and its auto-stop code are unchanged.
        closeHalfHourButton.setText(text);
    }

    public void setCloseOneHourText(String text) {
        closeOneHourButton.setText(text);
    }

    /**
     * 单纯设置关闭选项的选中状态
     */
    public void checkCloseOff() {
        // Unlike updateAutoStopSelection there is no null check. When the selection changes, the
        // group listener still runs and calls onAutoStopChanged(2).
        RadioButton rb = timerGroup.findViewById(R.id.layout_player_fullscreen_settings_rb_close_off);
        rb.setChecked(true);
    }

    /**
     * One-argument overload: it pads only the right side of the settings container and sets the
     * other three sides to 0.
     */
    public void setPadding(int right) {
        if (settingsContainer != null) {
            settingsContainer.setPadding(0, 0, right, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On every intercept pass, ancestors are asked not to intercept, so drags on the seek bar
        // and scroll view stay inside the panel. This view's own interception is left at the
        // FrameLayout default.
        requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    private void onSpeedSelected(float speed) {
        // The row is updated first, then controlData gets the new speed with the flag true, then
        // the speed-play view shows the same value.
        updateSpeedSelection(speed);
        controlLayer.controlData.onPlaySpeedChanged(speed, true);
        controlLayer.speedPlayView.updateSpeed(speed);
    }

    public void updateSpeedSelection(float speed) {
        // Exact float comparison against the five offered rates; any other value leaves the
        // current selection unchanged.
        if (speed == 0.5) {
            speed05View.setSelected(true);
            speed10View.setSelected(false);
            speed125View.setSelected(false);
            speed15View.setSelected(false);
            speed20View.setSelected(false);
        }
        else if (speed == 1.0f) {
            speed05View.setSelected(false);
            speed10View.setSelected(true);
            speed125View.setSelected(false);
            speed15View.setSelected(false);
            speed20View.setSelected(false);
        }
        else if (speed == 1.25f) {
            speed05View.setSelected(false);
            speed10View.setSelected(false);
            speed125View.setSelected(true);
            speed15View.setSelected(false);
            speed20View.setSelected(false);
        }
        else if (speed == 1.5f) {
            speed05View.setSelected(false);
            speed10View.setSelected(false);
            speed125View.setSelected(false);
            speed15View.setSelected(true);
            speed20View.setSelected(false);
        }
        else if (speed == 2.0f) {
            speed05View.setSelected(false);
            speed10View.setSelected(false);
            speed125View.setSelected(false);
            speed15View.setSelected(false);
            speed20View.setSelected(true);
        }
    }

    public void updateBarrageVisibility() {
        // The barrage entry is visible only when the switcher is on, barrage is allowed and
        // isAbEnabled is false. For example, on, allowed and an enabled AB flag still give GONE.
        if (!MetadataManager.getInstance().isSwitcherOn() || !AgeDataModel.getInstance().canShowBarrage()) {
            barrageLayout.setVisibility(GONE);
        } else {
            if (MetadataManager.getInstance().isAbEnabled()) {
                barrageLayout.setVisibility(GONE);
            } else {
                barrageLayout.setVisibility(VISIBLE);
            }
        }
    }
}
