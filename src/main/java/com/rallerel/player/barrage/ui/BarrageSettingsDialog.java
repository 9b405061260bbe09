/*
 * A frameless dialog fragment shows the barrage settings panel: three sliders (alpha, speed,
 * height) and three shield toggles (top, bottom, colorful), plus a keyword entry and a
 * restore-defaults action. On creation it reads saved values from PrefUtils into the widgets, then
 * wires click and seek listeners that push each change to controlLayer.playerController and report
 * an event through controlData. setControlLayer must be called before the user interacts, because
 * the listeners use controlLayer and controlData; onAttach supplies the context that initConfig
 * and the click handler use for colors. onCreateView picks the window animation, inflates and
 * initializes the views, then configWindow sizes and places the window.
 */
package com.rallerel.player.barrage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallerel.imgo.global.screen.FoldScreenConfig;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.center.PlayerCenter;
import com.rallerel.player.control.ControlData;
import com.rallerel.player.control.ControlLayer;
import com.rallerel.player.widget.PlayerSeekBar;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Objects;

/**
 * 弹幕设置对话框
 */
public class BarrageSettingsDialog extends DialogFragment {

    /**
     * Fully qualified class name, usable as a tag or lookup key by callers.
     */
    public static final String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageSettingsDialog";

    private static final String EMPTY_FORMAT = "";
    /**
     * Added to the alpha and height slider progress to get the stored value, so progress 0..90
     * maps to 10..100.
     */
    private static final int ALPHA_OFFSET = 10;
    /**
     * Used as the max for both the alpha and height sliders; with ALPHA_OFFSET the top value is 90
     * + 10 = 100.
     */
    private static final int ALPHA_MAX = 90;
    /**
     * Added to speed slider progress; with max 100, progress 0..100 maps to speed 50..150, and the
     * default 100 sits at progress 50.
     */
    private static final int SPEED_OFFSET = 50;
    /**
     * Default for alpha and speed, and also the speed slider max.
     */
    private static final int DEFAULT_VALUE = 100;

    ControlLayer controlLayer;
    ControlData controlData;
    Context context;
    private LinearLayout container;
    TextView tvBack;
    PlayerSeekBar alphaSeekBar;
    TextView alphaValue;
    PlayerSeekBar speedSeekBar;
    TextView speedValue;
    PlayerSeekBar heightSeekBar;
    TextView heightValue;
    LinearLayout llFilterFt;
    ImageView ivFilterFt;
    TextView tvFilterFt;
    LinearLayout llFilterFb;
    ImageView ivFilterFb;
    TextView tvFilterFb;
    LinearLayout llFilterColor;
    ImageView ivFilterColor;
    TextView tvFilterColor;
    private TextView tvFilterKeyword;
    ImageView ivFilterKeyword;
    TextView tvRestoreDefault;

    /**
     * Also caches controlLayer.controlData; a null argument throws here. Call before the dialog is
     * shown.
     */
    public void setControlLayer(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
        this.controlData = controlLayer.controlData;
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for color lookups in initConfig, the toggle handlers and restoreDefaults; onAttach
        // runs before onCreateView, so it is set by then.
        this.context = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // No frame plus a transparent theme, so the inflated layout alone defines what is visible.
        setStyle(STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //点击其他区域可dismiss
        getDialog().setCancelable(true);
        // Touching outside the panel cancels the dialog, matching setCancelable above.
        getDialog().setCanceledOnTouchOutside(true);
        // The same state check drives configWindow: in these states the panel slides in from the
        // right edge, otherwise it fades in full width.
        if (PlayerCenter.isStateZeroOrOne()) {
            Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_right);
        } else {
            Objects.requireNonNull(getDialog().getWindow()).setWindowAnimations(R.style.dialog_fade);
        }
        View root = inflater.inflate(R.layout.layout_player_barrage_settings_view, container, false);
        // Views must be found and filled before configWindow runs.
        initUI(root);
        configWindow();
        return root;
    }

    @WithTryCatchRuntime
    private void configWindow() {
        Window window = getDialog().getWindow();
        // With no window there is nothing to size, so setup stops.
        if (window == null) {
            return;
        }
        /*
         * 去掉Dialog默认的padding
         */
        window.setBackgroundDrawableResource(R.color.transparent);
        // Cleared padding plus the transparent background let the layout reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        /*
         * 设置Dialog宽高
         */
        WindowManager.LayoutParams lp = window.getAttributes();
        // In these states the window sits on the end side at content width; otherwise it is
        // centered and full width, and height is full in both cases.
        if (PlayerCenter.isStateZeroOrOne()) {
            lp.gravity = Gravity.END;
            lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Fullscreen flag plus the immersive sticky visibility bits hide status and navigation
        // bars while the panel is open, so opening it does not bring the bars back over the
        // player.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = window.getDecorView().getSystemUiVisibility();
        uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Short-edges cutout mode exists from API 28 on; it lets the window extend into the
        // display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp1);
        }
        // The flags collected above are applied only here, after the cutout attributes.
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    @WithTryCatchRuntime
    private void initUI(View root) {
        // Order matters: views first, then values from preferences, then listeners, so setting the
        // initial progress does not trigger onProgressChanged.
        findViews(root);
        initConfig();
        setListener();
        initOnSeekBarChangeListener();
    }

    @WithTryCatchRuntime
    private void findViews(View root) {
        container = root.findViewById(R.id.ll_container);
        tvBack = root.findViewById(R.id.barrage_settings_tv_back);
        alphaSeekBar = root.findViewById(R.id.barrage_settings_psb_alpha);
        alphaValue = root.findViewById(R.id.barrage_settings_tv_alpha_value);
        speedSeekBar = root.findViewById(R.id.barrage_settings_psb_speed);
        speedValue = root.findViewById(R.id.barrage_settings_tv_speed_value);
        heightSeekBar = root.findViewById(R.id.barrage_settings_psb_height);
        heightValue = root.findViewById(R.id.barrage_settings_tv_height_value);
        llFilterFt = root.findViewById(R.id.barrage_settings_ll_filter_ft);
        ivFilterFt = root.findViewById(R.id.barrage_settings_iv_filter_ft);
        tvFilterFt = root.findViewById(R.id.barrage_settings_tv_filter_ft);
        llFilterFb = root.findViewById(R.id.barrage_settings_ll_filter_fb);
        ivFilterFb = root.findViewById(R.id.barrage_settings_iv_filter_fb);
        tvFilterFb = root.findViewById(R.id.barrage_settings_tv_filter_fb);
        llFilterColor = root.findViewById(R.id.barrage_settings_ll_filter_color);
        ivFilterColor = root.findViewById(R.id.barrage_settings_iv_filter_color);
        tvFilterColor = root.findViewById(R.id.barrage_settings_tv_filter_color);
        tvFilterKeyword = root.findViewById(R.id.barrage_settings_tv_filter_keyword);
        ivFilterKeyword = root.findViewById(R.id.barrage_settings_iv_filter_keyword);
        tvRestoreDefault = root.findViewById(R.id.barrage_settings_tv_restore_default_settings);
        // In these states the container fills the width; on a foldable screen the top margin is
        // the larger of the two configured margins.
        if (PlayerCenter.isStateTwoOrThree()) {
            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            if (FoldScreenConfig.enabled) {//折叠屏
                params.topMargin = Math.max(FoldScreenConfig.foldTopMargin, FoldScreenConfig.screenTopMargin);
            }
            container.setLayoutParams(params);
        }
        // Alpha and height both use 0..90 progress; speed uses 0..100.
        alphaSeekBar.setMax(ALPHA_MAX);
        heightSeekBar.setMax(ALPHA_MAX);
        speedSeekBar.setMax(DEFAULT_VALUE);
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void initConfig() {
        // init data
        int alpha = PrefUtils.getInt("pref_barrage_alpha", DEFAULT_VALUE);
        // Stored value minus offset gives progress; the alpha default 100 becomes progress 90, the
        // slider's max.
        alphaSeekBar.setProgress(alpha - ALPHA_OFFSET);
        alphaValue.setText(String.format(EMPTY_FORMAT, alpha));

        int speed = PrefUtils.getInt("pref_barrage_speed", DEFAULT_VALUE);
        // Speed default 100 becomes progress 100 - 50 = 50, the middle of the slider.
        speedSeekBar.setProgress(speed - SPEED_OFFSET);
        speedValue.setText(String.format(EMPTY_FORMAT, speed));

        // Height defaults to 40, giving progress 40 - 10 = 30; restoreDefaults uses the same 40.
        int height = PrefUtils.getInt("pref_barrage_view_height", 40);
        heightSeekBar.setProgress(height - ALPHA_OFFSET);
        heightValue.setText(String.format(EMPTY_FORMAT, height));

        // Each shield toggle shows its state three ways: selected icon, selected or unselected
        // text, and accent or white text color.
        boolean fixTop = PrefUtils.getBoolean("pref_barrage_shield_fix_top", false);
        ivFilterFt.setSelected(fixTop);
        tvFilterFt.setText(fixTop ? R.string.barrage_shield_ft_selected : R.string.barrage_shield_ft);
        // Context.getColor is available from API 23; older versions go through Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterFt.setTextColor(context.getColor(fixTop ? R.color.color_FF4500 : R.color.color_FFFFFF));
        } else {
            tvFilterFt.setTextColor(context.getResources().getColor(fixTop ? R.color.color_FF4500 : R.color.color_FFFFFF));
        }

        boolean fixBottom = PrefUtils.getBoolean("pref_barrage_shield_fix_bottom", false);
        ivFilterFb.setSelected(fixBottom);
        tvFilterFb.setText(fixBottom ? R.string.barrage_shield_fb_selected : R.string.barrage_shield_fb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterFb.setTextColor(context.getColor(fixBottom ? R.color.color_FF4500 : R.color.color_FFFFFF));
        } else {
            tvFilterFb.setTextColor(context.getResources().getColor(fixBottom ? R.color.color_FF4500 : R.color.color_FFFFFF));
        }

        boolean colorful = PrefUtils.getBoolean("pref_barrage_shield_colorful", false);
        ivFilterColor.setSelected(colorful);
        tvFilterColor.setText(colorful ? R.string.barrage_shield_color_selected : R.string.barrage_shield_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterColor.setTextColor(context.getColor(colorful ? R.color.color_FF4500 : R.color.color_FFFFFF));
        } else {
            tvFilterColor.setTextColor(context.getResources().getColor(colorful ? R.color.color_FF4500 : R.color.color_FFFFFF));
        }

        // The keyword hint is shown only when no keywords are loaded. If SettingsManager is empty,
        // it is filled from the saved keyword string, and the hint hides if that yields any
        // keywords.
        if (SettingsManager.getInstance().getKeywordsSize() > 0) {
            tvFilterKeyword.setVisibility(View.GONE);
        } else {
            String keyword = PrefUtils.getString("pref_barrage_shield_keyword", null);
            // A null or empty saved string leaves the keyword list empty, so the hint stays
            // visible.
            if (TextUtils.isEmpty(keyword)) {
                tvFilterKeyword.setVisibility(View.VISIBLE);
            } else {
                SettingsManager.getInstance().initKeywords(keyword);
                int size = SettingsManager.getInstance().getKeywordsSize();
                if (size > 0) {
                    tvFilterKeyword.setVisibility(View.GONE);
                } else {
                    tvFilterKeyword.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void initOnSeekBarChangeListener() {
        // One listener serves all three sliders and tells them apart by identity.
        final SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the value labels update, each using the same offset as its
                // slider mapping.
                if (seekBar == alphaSeekBar) {
                    alphaValue.setText(String.format(EMPTY_FORMAT, progress + ALPHA_OFFSET));
                } else if (seekBar == speedSeekBar) {
                    speedValue.setText(String.format(EMPTY_FORMAT, progress + SPEED_OFFSET));
                } else if (seekBar == heightSeekBar) {
                    heightValue.setText(String.format(EMPTY_FORMAT, progress + ALPHA_OFFSET));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player controller gets the new value only when the drag ends, not on each
                // progress step. Example: alpha progress 45 sends 55 and reports "num=55%".
                int progress = seekBar.getProgress();
                if (seekBar == alphaSeekBar) {
                    controlLayer.playerController.setAlpha(progress + ALPHA_OFFSET);
                    controlData.reportEvent(59, "num=" + (progress + ALPHA_OFFSET) + "%");
                } else if (seekBar == speedSeekBar) {
                    controlLayer.playerController.setSpeed(progress + SPEED_OFFSET);
                    controlData.reportEvent(60, "num=" + (progress + SPEED_OFFSET) + "%");
                } else if (seekBar == heightSeekBar) {
                    controlLayer.playerController.setViewHeight(progress + ALPHA_OFFSET);
                    controlData.reportEvent(61, "num=" + (progress + ALPHA_OFFSET) + "%");
                }
            }
        };
        // Registered after initConfig, so the initial setProgress calls do not reach this
        // listener.
        alphaSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        speedSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        heightSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @WithTryCatchRuntime
    private void setListener() {
        // One click listener handles back, the three shield toggles, the keyword entry and
        // restore.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == tvBack) {
                    // Back closes this dialog and reopens the general settings panel through
                    // controlLayer.
                    dismiss();
                    controlLayer.showSettingsPanelView();
                } else if (v == llFilterFt) {
                    // Each toggle does nothing without a controller, so the view never shows a
                    // state the player did not receive.
                    if (null == controlLayer || null == controlLayer.playerController) {
                        return;
                    }
                    // The new state is the inverse of the icon's current selection, and the icon
                    // is the state holder for the toggle.
                    boolean fixTop = !ivFilterFt.isSelected();
                    ivFilterFt.setSelected(fixTop);
                    tvFilterFt.setText(fixTop ? R.string.barrage_shield_ft_selected : R.string.barrage_shield_ft);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tvFilterFt.setTextColor(context.getColor(fixTop ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    } else {
                        tvFilterFt.setTextColor(context.getResources().getColor(fixTop ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    }
                    controlLayer.playerController.setShieldFixTop(fixTop);
                    controlData.reportEvent(62);
                } else if (v == llFilterFb) {
                    if (null == controlLayer || null == controlLayer.playerController) {
                        return;
                    }
                    boolean fixBottom = !ivFilterFb.isSelected();
                    ivFilterFb.setSelected(fixBottom);
                    tvFilterFb.setText(fixBottom ? R.string.barrage_shield_fb_selected : R.string.barrage_shield_fb);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tvFilterFb.setTextColor(context.getColor(fixBottom ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    } else {
                        tvFilterFb.setTextColor(context.getResources().getColor(fixBottom ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    }
                    controlLayer.playerController.setShieldFixBottom(fixBottom);
                    controlData.reportEvent(63);
                } else if (v == llFilterColor) {
                    if (null == controlLayer || null == controlLayer.playerController) {
                        return;
                    }
                    boolean colorful = !ivFilterColor.isSelected();
                    ivFilterColor.setSelected(colorful);
                    tvFilterColor.setText(colorful ? R.string.barrage_shield_color_selected : R.string.barrage_shield_color);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        tvFilterColor.setTextColor(context.getColor(colorful ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    } else {
                        tvFilterColor.setTextColor(context.getResources().getColor(colorful ? R.color.color_FF4500 : R.color.color_FFFFFF));
                    }
                    controlLayer.playerController.setShieldColorful(colorful);
                    controlData.reportEvent(64);
                } else if (v == ivFilterKeyword) {
                    // This dialog is dismissed before the keyword dialog is shown, so only one
                    // panel is open.
                    dismiss();
                    controlLayer.showBarrageKeywordsDialog();
                } else if (v == tvRestoreDefault) {
                    // Restore resets the UI, the controller and the slider preferences; an event
                    // is then reported.
                    restoreDefaults();
                    controlData.reportEvent(66);
                }
            }
        };
        tvBack.setOnClickListener(onClickListener);
        llFilterFt.setOnClickListener(onClickListener);
        llFilterFb.setOnClickListener(onClickListener);
        llFilterColor.setOnClickListener(onClickListener);
        ivFilterKeyword.setOnClickListener(onClickListener);
        tvRestoreDefault.setOnClickListener(onClickListener);
    }

    /**
     * Package-visible and final; it uses controlLayer.playerController and context without null
     * checks, so both must be set.
     */
    @SuppressLint("DefaultLocale")
    final void restoreDefaults() {
        //恢复弹幕透明度默认设置
        PrefUtils.putInt("pref_barrage_alpha", DEFAULT_VALUE);
        // setProgress here fires onProgressChanged, which only updates labels; the controller is
        // still called explicitly because onStopTrackingTouch does not fire.
        alphaSeekBar.setProgress(DEFAULT_VALUE - ALPHA_OFFSET);
        alphaValue.setText(String.format(EMPTY_FORMAT, DEFAULT_VALUE));
        // The alpha default 100 matches progress 90, the slider maximum.
        controlLayer.playerController.setAlpha(DEFAULT_VALUE);
        //恢复弹幕滚动速度默认设置
        PrefUtils.putInt("pref_barrage_speed", DEFAULT_VALUE);
        speedSeekBar.setProgress(DEFAULT_VALUE - SPEED_OFFSET);
        speedValue.setText(String.format(EMPTY_FORMAT, DEFAULT_VALUE));
        controlLayer.playerController.setSpeed(DEFAULT_VALUE);
        //恢复弹幕占比默认设置
        PrefUtils.putInt("pref_barrage_view_height", 40);
        // Progress 30 with offset 10 gives the default height 40.
        heightSeekBar.setProgress(40 - ALPHA_OFFSET);
        heightValue.setText(String.format(EMPTY_FORMAT, 40));
        controlLayer.playerController.setViewHeight(40);
        //恢复顶部不展示默认设置
        ivFilterFt.setSelected(false);
        tvFilterFt.setText(R.string.barrage_shield_ft);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterFt.setTextColor(context.getColor(R.color.color_FFFFFF));
        } else {
            tvFilterFt.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }
        // The three shield toggles go back to off in the UI and the controller; their preferences
        // are not written in this method.
        controlLayer.playerController.setShieldFixTop(false);
        //恢复底部不展示默认设置
        ivFilterFb.setSelected(false);
        tvFilterFb.setText(R.string.barrage_shield_fb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterFb.setTextColor(context.getColor(R.color.color_FFFFFF));
        } else {
            tvFilterFb.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }
        controlLayer.playerController.setShieldFixBottom(false);
        //恢复彩色不展示默认设置
        ivFilterColor.setSelected(false);
        tvFilterColor.setText(R.string.barrage_shield_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilterColor.setTextColor(context.getColor(R.color.color_FFFFFF));
        } else {
            tvFilterColor.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }
        // After this call all six controls match the defaults that initConfig uses when no
        // preferences are stored.
        controlLayer.playerController.setShieldColorful(false);
    }
}
