/*
 * Shows the barrage settings as a bottom dialog that is half the screen tall and fills its width,
 * with vertical progress bars and value labels for alpha, font, height and speed, two grids, and
 * restore and cancel buttons. The constructor first runs init, which inflates the layout, creates
 * the empty shield lists, binds the views, loads the saved alpha and height into their bars and
 * labels, and attaches the button listener. It then styles the window. That order matters because
 * every step after the layout is inflated dereferences views bound by findViews. The static
 * accessors let ButtonClickListener reach the buttons and the restore action.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.play.velvivex.module.danmu.BarrageSettingsListener;
import com.rallerel.oversea.play.velvivex.module.danmu.NBBarrageShieldType;
import com.rallerel.oversea.play.velvivex.module.danmu.widget.NBVerticalProgress;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.NoScrollGridView;

import app.res.R;
import app.core.AppContext;
import com.rallerel.oversea.play.velvivex.module.danmu.widget.ProgressChangeListener;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import java.util.LinkedList;

public class NBFoldBarrageSettingDialog extends Dialog {

    /**
     * Formats an integer with a literal percent sign, so 60 becomes "60%".
     */
    public static final String PERCENT_FORMAT = "%d%%";
    /**
     * Applied through setMinShowLimit to the alpha and height bars only.
     */
    public static final int MIN_SHOW_LIMIT = 10;
    /**
     * Upper bound set on all four bars, so a stored value of 40 fills 40 percent of its bar.
     */
    public static final int MAX_PROGRESS = 100;
    public static final int DEFAULT_PROGRESS_VALUE = 60;

    public Context context;
    public BarrageSettingsListener barrageSettings;
    public ScrollView scrollView;
    public NBVerticalProgress alphaProgress;
    public TextView alphaValue;
    public NBVerticalProgress fontProgress;
    public TextView fontValue;
    public NBVerticalProgress heightProgress;
    public TextView heightValue;
    public NBVerticalProgress speedProgress;
    public TextView speedValue;

    public ImageView cancelButton;
    public TextView restoreDefaultButton;

    public int currentSpeed;
    public int currentHeight;

    public NoScrollGridView shieldTypeGrid;
    public NoScrollGridView shieldPlaceGrid;
    public String cpId;
    /**
     * Both shield lists start empty in init before any view is bound.
     */
    public LinkedList<NBBarrageShieldType> shieldTypes;
    public LinkedList<NBBarrageShieldType> shieldPlaces;
    public ProgressChangeListener shieldTypeCallback;
    public ProgressChangeListener shieldPlaceCallback;

    /**
     * setCancelable(true) lets the back key close the dialog, and the window is styled only after
     * init has inflated the content.
     */
    public NBFoldBarrageSettingDialog(@NonNull Context context, BarrageSettingsListener barrageSettings) {
        super(context);
        this.context = context;
        this.barrageSettings = barrageSettings;
        setCancelable(true);
        init();
        configWindow();
    }

    /**
     * The static accessors give ButtonClickListener the exact view instances it compares against
     * in onClick.
     */
    public static ScrollView getScrollView(NBFoldBarrageSettingDialog dialog) {
        return dialog.scrollView;
    }

    public static TextView getRestoreDefaultButton(NBFoldBarrageSettingDialog dialog) {
        return dialog.restoreDefaultButton;
    }

    public static void callRestore(NBFoldBarrageSettingDialog dialog) {
        dialog.restore();
    }

    public static ImageView getCancelButton(NBFoldBarrageSettingDialog dialog) {
        return dialog.cancelButton;
    }

    /**
     * setContentView must come first because findViews looks up ids in the inflated layout, and
     * initConfig and setListener then use those bound fields.
     */
    public void init() {
        setContentView(R.layout.nb_layout_fold_barrage_settings);
        shieldTypes = new LinkedList<>();
        shieldPlaces = new LinkedList<>();
        findViews();
        initConfig();
        setListener();
        initOnSeekBarChangeListener();
    }

    @WithTryCatchRuntime
    private void configWindow() {
        applyWindow(this);
    }

    /**
     * Returns early when the dialog has no window. Otherwise it uses a transparent background and
     * zero decor padding so the content spans the full width, and anchors the window to the
     * bottom. For example, a 2341 px screen gives a height of 1170 after integer division.
     */
    private static final void applyWindow(final NBFoldBarrageSettingDialog window) {
        Window lw = window.getWindow();
        if (lw == null) return;
        lw.setBackgroundDrawableResource(R.color.transparent);
        lw.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = lw.getAttributes();
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 弹窗高度为屏幕高度的一半
        wl.height = ScreenUtil.getScreenHeight(AppContext.getContext()) / 2;
        lw.setAttributes(wl);
        // FLAG_FULLSCREEN hides the status bar while the dialog is showing.
        lw.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 绑定布局中的控件
     */
    @WithTryCatchRuntime
    private void findViews() {
        bindViews(this);
    }

    /**
     * Each lookup returns null if the id is missing from the inflated layout, and the setMax calls
     * below would then throw.
     */
    private static final void bindViews(NBFoldBarrageSettingDialog window) {
        window.scrollView = window.findViewById(R.id.sv_fold_scroller);
        window.alphaProgress = window.findViewById(R.id.barrage_fold_settings_psb_alpha);
        window.alphaValue = window.findViewById(R.id.barrage_fold_settings_tv_alpha_value);
        window.fontProgress = window.findViewById(R.id.barrage_fold_settings_tsb_font);
        window.fontValue = window.findViewById(R.id.barrage_fold_settings_tv_font_value);
        window.speedProgress = window.findViewById(R.id.barrage_fold_settings_psb_speed);
        window.speedValue = window.findViewById(R.id.barrage_fold_settings_tv_speed_value);
        window.heightProgress = window.findViewById(R.id.barrage_fold_settings_psb_height);
        window.heightValue = window.findViewById(R.id.barrage_fold_settings_tv_height_value);
        window.restoreDefaultButton = window.findViewById(R.id.barrage_fold_settings_tv_restore_default_settings);
        window.cancelButton = window.findViewById(R.id.barrage_fold_settings_tv_cancel);
        window.shieldTypeGrid = window.findViewById(R.id.gv_fold_shield_type);
        window.shieldPlaceGrid = window.findViewById(R.id.gv_fold_shield_place);
        window.alphaProgress.setMax(MAX_PROGRESS);
        window.heightProgress.setMax(MAX_PROGRESS);
        window.speedProgress.setMax(MAX_PROGRESS);
        window.fontProgress.setMax(MAX_PROGRESS);
        window.alphaProgress.setMinShowLimit(MIN_SHOW_LIMIT);
        window.heightProgress.setMinShowLimit(MIN_SHOW_LIMIT);
        // 字号档位换算为进度值
        window.fontProgress.setProgress((SettingsManager.getInstance().getFontSize() + 1) * 20);
        // Hook called once all views are bound and the bars are configured.
        window.onViewsBound();
    }

    public final void onViewsBound() {
    }

    /**
     * 初始化配置
     */
    @WithTryCatchRuntime
    private void initConfig() {
        loadPreferences(this);
    }

    /**
     * With nothing saved, alpha defaults to 100 and its label reads "100%", and height defaults to
     * 40 and its label reads "40%". Each label shows the same integer as its bar.
     */
    private static final void loadPreferences(NBFoldBarrageSettingDialog dialog) {
        int tempAlpha = PrefsKeys.getInt("pref_barrage_alpha", 100);
        dialog.alphaProgress.setProgress(tempAlpha);
        dialog.alphaValue.setText(String.format(PERCENT_FORMAT, tempAlpha));

        PrefsKeys.getInt("pref_barrage_speed", 100);

        int tempHeight = PrefsKeys.getInt("pref_barrage_view_height", 40);
        dialog.heightProgress.setProgress(tempHeight);
        dialog.heightValue.setText(String.format(PERCENT_FORMAT, tempHeight));
    }

    /**
     * 布局中的控件绑定监听
     */
    @WithTryCatchRuntime
    private void setListener() {
        // One listener instance serves both buttons and tells them apart by view identity.
        ButtonClickListener buttonClickListener = new ButtonClickListener(this);
        cancelButton.setOnClickListener(buttonClickListener);

        restoreDefaultButton.setOnClickListener(buttonClickListener);
    }

    @WithTryCatchRuntime
    private void initOnSeekBarChangeListener() {
    }

    @WithTryCatchRuntime
    private void onChangeSpeed() {
    }

    /**
     * 触摸时禁止 ScrollView 拦截事件
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (null != scrollView) {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void restore() {
    }

    public final void onSettingsChanged() {
    }

    public final void onSpeedChanged(int progress) {
    }

    public final void onAlphaChanged(int progress) {
    }

    /**
     * Builds a click event tagged "pfc" with the event id as a string, such as 66 becoming "66",
     * and attaches cpId, which is null until assigned. It then sends the event through the
     * ClickEventReporter2 singleton, obtained with the application context.
     */
    public void trackClick(int eid, String id) {
        EventClickData event = new EventClickData("pfc", String.valueOf(eid), id);
        event.setCpid(cpId);
        ClickEventReporter2.getInstance(AppContext.getContext()).sendClickParams(event);
    }
}
