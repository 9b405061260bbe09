/*
 * Shows a panel for tuning how barrage comments look (opacity, speed, display height, font size,
 * shield filters and a face-shield switch) as a dialog fragment over the player.
 * showBarrageSettingsDialog finds or creates the single instance under TAG, gives it the listener
 * and a dismiss callback, and passes the video id in its arguments, which onAttach reads back.
 * onCreateView makes the shield lists, then initUI finds the views, loads saved values from
 * PrefsKeys and SettingsManager, and wires listeners; configWindow then sizes the window for
 * portrait or landscape. Slider drags update labels and fields live, and releasing a slider sends
 * the value to the listener or saves it. Closing calls the dismiss callback, except when the
 * dialog closes to open keyword filtering.
 */
package com.rallerel.oversea.play.velvivex.module.danmu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;

import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.velvivex.module.danmu.widget.NBVerticalProgress;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.widget.orientation.VideoOrientationContainer;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.NoScrollGridView;

import java.util.Objects;

import java.util.LinkedList;

import notch.NotchHelper.NotchInfo;

import ui.progress.SeekBarListener;
import barrage.ShieldAdapter;

public class NBBarrageSettingsDialog extends DialogFragment {
    /**
     * Fragment tag used both to look up an existing instance and to show a new one, so at most one
     * copy is found per activity.
     */
    public static final String TAG = "com.cyvenor.videoplay.danmu.NBBarrageSettingsDialog";

    public Context context;
    public NBVerticalProgress alphaProgress, speedProgress, heightProgress, fontProgress;
    public ShieldAdapter  typeAdapter, placeAdapter;
    public NoScrollGridView shieldTypeGrid, shieldPlaceGrid;
    public ImageView cancelIcon, filterKeywordIcon;
    public TextView alphaValue, speedValue, heightValue, fontValue, restoreDefault, filterKeyword;
    public LinkedList<NBBarrageShieldType> shieldTypes, shieldPlaces;
    public LinearLayout faceShieldLayout;

    /**
     * Font size as a step index, not slider progress: progress p maps to max(0, round(p / 20) -
     * 1), so 60 gives 2 and 100 gives 4.
     */
    public int fontSize;
    public int speed;
    public BarrageSettingsListener dialogListener;
    public ScrollView scrollView;
    public View container;
    public static final String KEY_VID = "vid";
    public static final int MIN_SHOW_LIMIT = 10;
    /**
     * Format for the percentage labels, so 40 becomes "40%".
     */
    public static final String PERCENT_FORMAT = "%d%%";
    public DismissCallback dismissCallback;
    /**
     * Set before dismissing for keyword filtering so that onDismiss skips the dismiss callback.
     */
    public boolean closingForFilter;
    /**
     * Video id from the fragment arguments, or "" when none was given; passed on to showTip.
     */
    public String videoId;
    public SwitchCompat faceShieldSwitch;

    /**
     * Routes the four clickable views by reference. For keyword filtering, the listener is read
     * into a local and closingForFilter is set before dismiss, so onDismiss sees the flag and
     * showTip still runs after the dialog is gone.
     */
    private void handleClick(View v){
        if (v == cancelIcon) {
            this.dismiss();
            return;
        }
        if (v == filterKeywordIcon || v == filterKeyword) {
            closingForFilter = true;
            BarrageSettingsListener listener = this.dialogListener;
            this.dismiss();
            if (listener != null) {
                listener.showTip(v, videoId);
            }
        } else if (v == restoreDefault) {
            this.restore();
        }
    }

    public static final int MAX_PROGRESS = 100;

    /**
     * Used as the dismiss callback target; a null listener is ignored.
     */
    public static void notifyDismissed(BarrageSettingsListener listener){
        if (listener != null) {
            listener.refresh();
        }
    }

    /**
     * Stops the enclosing ScrollView from taking over drags that start on a slider. Returning
     * false leaves the event for the slider to handle.
     */
    public final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (scrollView != null)
                scrollView.requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Slider position for font step 2, since (2 + 1) * 20 = 60.
     */
    public static final int DEFAULT_PROGRESS = 60;

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        super.onAttach(context);
        // The id is only present when the dialog was shown through showBarrageSettingsDialog;
        // otherwise videoId keeps its previous value.
        if (getArguments() != null)
            videoId = getArguments().getString(KEY_VID, "");
        this.context = context;
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCancelable(true);
        // No-frame style with a transparent dialog theme, so the layout supplies all visible
        // chrome.
        this.setStyle(DialogFragment.STYLE_NO_FRAME, ResourceIds.StyleIds.MGTransparentDialog);
    }

    @Override
    @Nullable
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(getDialog()).setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(ResourceIds.LayoutIds.nb_layout_player_barrage_settings_view_new, container, false);
        // Both lists must exist before initUI, because findViews fills them through
        // populateShieldLists.
        this.shieldTypes = new LinkedList<>();
        this.shieldPlaces = new LinkedList<>();
        this.initUI(view);
        // Runs after initUI because it reads scrollView and container, which findViews assigns.
        this.configWindow();
        return view;
    }

    @WithTryCatchRuntime
    private void configWindow() {
        // Returns early without a window, leaving the default dialog size and flags.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(ResourceIds.ColorIds.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Landscape opens as a 350dp panel on the end side; portrait fills the width and is
        // centered. Both fill the height.
        if (!VideoOrientationContainer.Companion.isPortraitVideoFlag()) {
            lp.gravity = Gravity.END;
            lp.width = ScreenUtil.toPixelsFromDp(getContext(), 350f);
        } else {
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //全屏显示样式全屏显示
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        int flags = 0;
        // Hides the status and navigation bars; immersive sticky lets a swipe bring them back
        // briefly before they hide again.
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // From Android P, lets the window draw into short-edge display cutouts so the panel
        // reaches the screen edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(windowParams);
        }
        // ORed with the current flags so visibility bits already set on the decor view are kept.
        decorView.setSystemUiVisibility(systemUiVisibility | flags);

        if (scrollView != null && getContext() != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // Portrait puts the scroller 94.5dp down over a color_000000_80 container background;
            // landscape uses no top margin and a transparent background. This runs after findViews
            // and sets topMargin again.
            if (VideoOrientationContainer.Companion.isPortraitVideoFlag()) {
                params.topMargin = ScreenUtil.toPixelsFromDp(getContext(), 94.5f);
                container.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorIds.color_000000_80));
            } else {
                params.topMargin = 0;
                container.setBackgroundColor(getContext().getResources().getColor(ResourceIds.ColorIds.transparent));
            }
            scrollView.setLayoutParams(params);
        }
    }

    @WithTryCatchRuntime
    private void initUI(View view) {
        // Order matters: views must be found before initConfig and the listeners use them.
        findViews(view);
        initConfig();
        setListener();
        initOnSeekBarChangeListener();
    }

    @WithTryCatchRuntime
    private void findViews(View view) {
        scrollView = view.findViewById(ResourceIds.ViewIds.sv_scroller);
        alphaProgress = view.findViewById(ResourceIds.ViewIds.barrage_settings_psb_alpha);
        alphaValue = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_alpha_value);
        fontProgress = view.findViewById(ResourceIds.ViewIds.barrage_settings_tsb_font);
        fontValue = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_font_value);
        speedProgress = view.findViewById(ResourceIds.ViewIds.barrage_settings_psb_speed);
        speedValue = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_speed_value);
        heightProgress = view.findViewById(ResourceIds.ViewIds.barrage_settings_psb_height);
        heightValue = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_height_value);
        filterKeyword = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_filter_keyword);
        filterKeywordIcon = view.findViewById(ResourceIds.ViewIds.barrage_settings_iv_filter_keyword);
        restoreDefault = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_restore_default_settings);
        cancelIcon = view.findViewById(ResourceIds.ViewIds.barrage_settings_tv_cancel);
        container = view.findViewById(ResourceIds.ViewIds.rl_container);
        shieldTypeGrid = view.findViewById(ResourceIds.ViewIds.gv_shield_type);
        shieldPlaceGrid = view.findViewById(ResourceIds.ViewIds.gv_shield_place);
        // Portrait shows the cancel icon and makes the scroller screen-wide; with a notch its top
        // margin becomes the larger of the safe top and bottom insets. Landscape changes the
        // scroller only when a notch exists, to 345dp wide with a 5dp right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        if (VideoOrientationContainer.Companion.isPortraitVideoFlag() && params != null) {
            cancelIcon.setVisibility(View.VISIBLE);
            params.width = ScreenUtil.getScreenWidth(context);
            if (NotchInfo.hasNotch) {
                params.topMargin = Math.max(NotchInfo.safeTop, NotchInfo.safeBottom);
            }
        } else if (!VideoOrientationContainer.Companion.isPortraitVideoFlag() && params != null && NotchInfo.hasNotch) {
            params.width = ScreenUtil.toPixelsFromDp(context, 345f);
            params.rightMargin = ScreenUtil.toPixelsFromDp(context, 5f);
        }
        scrollView.setLayoutParams(params);
        // All four sliders run 0 to 100, which the percentage labels and the font step mapping
        // rely on.
        alphaProgress.setMax(100);
        heightProgress.setMax(100);
        speedProgress.setMax(100);
        fontProgress.setMax(100);
        alphaProgress.setMinShowLimit(10);
        heightProgress.setMinShowLimit(10);
        // Converts the saved font step to slider position, so step 2 becomes (2 + 1) * 20 = 60.
        int fontProgressForSprint = (SettingsManager.getInstance().getFontSize() + 1)* 20;
        fontProgress.setProgress(fontProgressForSprint);

        // shield
        populateShieldLists();

        faceShieldLayout=view.findViewById(ResourceIds.ViewIds.face_shield_ll);
        faceShieldSwitch=view.findViewById(ResourceIds.ViewIds.face_shield_switch);
        // Needs faceShieldLayout and faceShieldSwitch assigned just above.
        setMaskSwitchVisibility();
        faceShieldSwitch.setOnClickListener(v -> onFaceShieldClick(v));
    }

    /**
     * Top and bottom place entries and the colorful type are added every time; the remaining types
     * depend on the SettingsManager and ConfigManager flags read here.
     */
    public final void populateShieldLists() {
        shieldPlaces.add(NBBarrageShieldType.SHIELD_TOP);
        shieldPlaces.add(NBBarrageShieldType.SHIELD_BOTTOM);
        shieldTypes.add(NBBarrageShieldType.SHIELD_COLORFUL);
        if (SettingsManager.getInstance().isPrimaryFlag()) {
            shieldTypes.add(NBBarrageShieldType.SHIELD_SUPER);
        }
        if (ConfigManager.getInstance().isUsurpOn()) {
            // 国庆彩蛋屏蔽
            shieldTypes.add(NBBarrageShieldType.SHIELD_GUOQING);
        }

        if (ConfigManager.getInstance().spoilerOn) {
            // 剧透开关
            shieldTypes.add(NBBarrageShieldType.SHIELD_JUTOU);
        }
    }

    /**
     * Runs after the switch has toggled, so isChecked is already the new state. It is saved, sent
     * to the listener as SHIELD_CLUDE, and reported with position 100 and the inverted value.
     */
    public final void onFaceShieldClick(View v) {
        //不屏蔽状态
        boolean showMask=faceShieldSwitch.isChecked();
        //更新数据库为不屏蔽
        SettingsManager.getInstance().setMaskUserEnabled(showMask);
        //更新数据库之后应该告诉弹幕显示或者隐藏，否则如果只有三个点击时 三个事件都会响应 不符合预期
        if (this.dialogListener != null) {
            this.dialogListener.setShieldEnabled(NBBarrageShieldType.SHIELD_CLUDE, showMask);
        }
        reportClickEvent(100,!showMask);
    }

    /**
     * Writes the fontSize field, so setFontSize or the slider must have set it first.
     */
    public final void saveFontSize(boolean callback) {
        SettingsManager.getInstance().setFontSize(fontSize);
    }

    public final void setSpeed(int progress) {
        this.speed = progress;
    }

    public final void setFontSize(int progress) {
        this.fontSize = progress;
    }

    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void restore() {
        // Defaults written here: alpha 100, speed 100 and height 40 in prefs, font step 2 shown as
        // slider position 60.
        PrefsKeys.putInt("pref_barrage_alpha", MAX_PROGRESS);
        this.alphaProgress.setProgress(MAX_PROGRESS);
        this.alphaValue.setText(String.format(PERCENT_FORMAT, MAX_PROGRESS));
        PrefsKeys.putInt("pref_barrage_speed", MAX_PROGRESS);
        this.speedProgress.setProgress(DEFAULT_PROGRESS);
        PrefsKeys.putInt("pref_barrage_view_height", 40);
        this.heightProgress.setProgress(40);
        this.heightValue.setText(String.format(PERCENT_FORMAT, 40));
        this.fontProgress.setProgress(DEFAULT_PROGRESS);
        setFontSize(2);
        saveFontSize(false);
        // Clears the stored preference for that shield entry and resets the shield state held by
        // SettingsManager.
        PrefsKeys.removeKey("pref_barrage_shield_guoqin");
        SettingsManager.getInstance().resetShield();

        //重置修改完成 还原所有item选中 恢复正文层
        if (this.dialogListener != null) {
            // Pushes the restored values to the player in one call: 100, 100, font step 2, height
            // 40.
            this.dialogListener.updateLayout(MAX_PROGRESS, MAX_PROGRESS, 2, 40, false);
        }

    }

    @WithTryCatchRuntime
    private void setListener() {
        // One lambda serves all four views; handleClick tells them apart by reference.
        View.OnClickListener listener = v -> handleClick(v);
        this.cancelIcon.setOnClickListener(listener);
        this.filterKeywordIcon.setOnClickListener(listener);
        this.restoreDefault.setOnClickListener(listener);
        this.filterKeyword.setOnClickListener(listener);
    }

    @WithTryCatchRuntime
    public void setMaskSwitchVisibility() {
        // The face-shield row is hidden when masking is unavailable; otherwise the switch shows
        // the stored state.
        if (SettingsManager.getInstance().canUseMask()) {
            faceShieldLayout.setVisibility(View.VISIBLE);
            //是否屏蔽
            boolean faceShieldSwitchChecked = SettingsManager.getInstance().isMaskUserEnabled();
            faceShieldSwitch.setChecked(faceShieldSwitchChecked);
        } else {
            faceShieldLayout.setVisibility(View.GONE);
        }
    }
    @WithTryCatchRuntime
    private void onChangeSpeed() {
    }




    @WithTryCatchRuntime
    private void initOnSeekBarChangeListener() {
        // One listener serves all four sliders and picks the slider by reference. Drag updates
        // only labels and fields; stop-touch sends alpha and height to dialogListener and saves
        // the font step.
        SeekBarListener listener = new SeekBarListener() {
            @WithTryCatchRuntime
            @Override
            public void onProgressChanged(ProgressBar progressBar, int progress) {
                if (progressBar == alphaProgress) {
                    alphaValue.setText(String.format(PERCENT_FORMAT, progress));
                } else if (progressBar == speedProgress) {
                    setSpeed(progress);
                } else if (progressBar == heightProgress) {
                    heightValue.setText(String.format(PERCENT_FORMAT, progress));
                } else if (progressBar == fontProgress) {
                    // Reads the slider's current progress and rounds to the nearest 20: 50 gives
                    // round(2.5) - 1 = 2, and 5 gives 0 - 1, clamped to 0.
                    setFontSize(Math.max(0, Math.round(fontProgress.getProgress() / 20f) - 1));
                }
            }

            @WithTryCatchRuntime
            @Override
            public void onStopTouch(ProgressBar progressBar) {
                // Value at release, so the listener gets the final position rather than each
                // intermediate one.
                int progress = progressBar.getProgress();
                if (progressBar == alphaProgress) {
                    if (dialogListener != null){
                        dialogListener.setProgress(progressBar, progress);
                    }
                } else if (progressBar == speedProgress) {
                    onChangeSpeed();
                } else if (progressBar == heightProgress) {
                    if (dialogListener != null){
                        dialogListener.setProgress(progressBar, progress);
                    }
                } else if (progressBar == fontProgress) {
                    saveFontSize(true);
                }
            }
        };
        alphaProgress.setOnProgressChangeListener(listener);
        speedProgress.setOnProgressChangeListener(listener);
        heightProgress.setOnProgressChangeListener(listener);
        fontProgress.setOnProgressChangeListener(listener);

        alphaProgress.setOnTouchListener(touchListener);
        speedProgress.setOnTouchListener(touchListener);
        heightProgress.setOnTouchListener(touchListener);
        fontProgress.setOnTouchListener(touchListener);
    }


    @SuppressLint("DefaultLocale")
    @WithTryCatchRuntime
    private void initConfig() {

        // Alpha defaults to 100 and height to 40 when nothing is stored, matching restore.
        int alpha = PrefsKeys.getInt("pref_barrage_alpha", MAX_PROGRESS);

        alphaProgress.setProgress(alpha);
        alphaValue.setText(String.format(PERCENT_FORMAT, alpha));

        int speed = PrefsKeys.getInt("pref_barrage_speed", MAX_PROGRESS);

        int height = PrefsKeys.getInt("pref_barrage_view_height", 40);
        heightProgress.setProgress(height);
        heightValue.setText(String.format(PERCENT_FORMAT, height));

        // The keyword filter entry is hidden as soon as any keyword or uuid is already loaded.
        if (SettingsManager.getInstance().getKeywordsSize() > 0 || SettingsManager.getInstance().getUuidsSize() > 0) {
            filterKeyword.setVisibility(View.GONE);
        } else {
            // Old prefs are treated as present when either the keyword or uuid string is
            // non-empty. Only then are they loaded into SettingsManager and the counts checked
            // again.
            boolean isOldSettingExist = !TextUtils.isEmpty(PrefsKeys.getString("pref_barrage_shield_keyword", null))
                    || !TextUtils.isEmpty(PrefsKeys.getString("pref_barrage_shield_uuid", null));
            if (!isOldSettingExist) {
                filterKeyword.setVisibility(View.VISIBLE);
            } else {
                SettingsManager.getInstance().initKeywords();
                SettingsManager.getInstance().initUsers();
                SettingsManager.getInstance().initUuids();
                if (SettingsManager.getInstance().getKeywordsSize() > 0 || SettingsManager.getInstance().getUuidsSize() > 0) {
                    filterKeyword.setVisibility(View.GONE);
                } else {
                    filterKeyword.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @WithTryCatchRuntime
    public void reportClickEvent(int pos, boolean shield) {
    }

    @WithTryCatchRuntime
    public static void showBarrageSettingsDialog(Context context, PlayInfoData playInfo, BarrageSettingsListener callback) {

        // Returns without showing when no activity can be resolved from the context.
        FragmentActivity activity = DeviceInfo.getActivity(context);
        if (activity == null) {
            return;
        }
        NBBarrageSettingsDialog dialog = (NBBarrageSettingsDialog) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = new NBBarrageSettingsDialog();
        }
        // The listener and dismiss callback are replaced on a found instance even when it is
        // already added and the method then returns.
        dialog.setDialogListener(callback);
        dialog.dismissCallback = () -> notifyDismissed(callback);
        if (dialog.isAdded()) {
            Logger2.error("dbg", "BarrageSettings is Add");
            return;
        }
        try {
            Bundle bundle = new Bundle();
            // An empty string is stored when playInfo or its id is null, so onAttach always finds
            // the key.
            if (playInfo != null && playInfo.getVideoId() != null) {
                bundle.putString(KEY_VID, playInfo.getVideoId());
            } else {
                bundle.putString(KEY_VID, "");
            }
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            // Called right after show, before the dialog is on screen.
            if (callback != null) {
                callback.dismiss();
            }
            Logger2.error("dbg", "BarrageSettings is show");
        } catch (Exception e) {
            Logger2.error("dbg", "BarrageSettings error " + e.getMessage());
            UeecReporterUtil.reportAppCrash(e.getMessage());
        }
    }

    @WithTryCatchRuntime
    public static void hideBarrageSettingsDialog(Context context) {
        final FragmentActivity activity;
        // Uses the context directly when it is an activity, otherwise resolves one through
        // DeviceInfo.
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        } else {
            activity = DeviceInfo.getActivity(context);
        }
        if (activity == null) {
            return;
        }
        NBBarrageSettingsDialog dialog = (NBBarrageSettingsDialog) activity.getSupportFragmentManager().findFragmentByTag(TAG);
        // Only a visible, added dialog is closed; allowing state loss lets this run after the
        // activity has saved its state.
        if (dialog != null && dialog.isVisible() && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private int getRealScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        int realWidth = Math.max(dm.widthPixels, dm.heightPixels);
        return realWidth;
    }

    public void setDialogListener(BarrageSettingsListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback leads to notifyDismissed and then listener.refresh, and is skipped when the
        // dialog closed for keyword filtering.
        if (dismissCallback != null && !closingForFilter) {
            dismissCallback.onDismissed();
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always written, so any restore from this bundle closes the dialog in
        // onViewStateRestored.
        outState.putBoolean("exceptionClose", true);
    }

    @WithTryCatchRuntime
    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A recreated dialog is closed instead of being shown again
        if (savedInstanceState != null && savedInstanceState.getBoolean("exceptionClose", false)) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Set by showBarrageSettingsDialog and called from onDismiss.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}
