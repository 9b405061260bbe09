/*
 * Runs a bottom-anchored, full-window input dialog for writing a barrage message: a text field,
 * three position buttons (Rl, Ft, Fb), and color and role selector tabs. The tabs are laid out as
 * paged grids in landscape and as single grids in portrait. onCreateView inflates the layout,
 * wires every view through initViews, then sizes the selector area from per-orientation heights
 * cached in RelayoutConfig. Resizing and tab opening go through BarrageHandler messages: relayout
 * posts MSG_RELAYOUT, openTab hides the keyboard and posts MSG_OPEN_TAB, and their handlers resize
 * the selector container and reapply the window attributes. Singletons ColorManager, RoleManager,
 * PosManager and SettingsManager hold the selection state these views reflect, and static helpers
 * at the end expose fields and private methods to code outside the instance.
 */
package com.rallerel.oversea.play.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.net.EmptyHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.barrage.ui.praise.PraiseWindowHelper;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.entity.VipResEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.PosManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.DownloadUtil;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.IndicatorLayout;

import http.HttpClient;
import http.HttpTask;
import log.Logger;
import player.AppLogger;
import player.RelayoutConfig;
import presenter.BarragePresenter;
import rom.RomUtil;
import screen.DeviceUtils;
import ui.ViewUtil;
import util.DateUtil;
import util.DensityUtil;
import app.util7.DeviceInfo;
import util.NetworkUtil;
import util.PrefsUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 弹幕输入弹窗。
 */
public class BarrageInputDialog extends DialogFragment {

    /**
     * Log tag used by the selection error logs in initEditText.
     */
    public static final String TAG = "BarrageInputDialog";

    /**
     * 用户引导是否已展示的存储键
     */
    public static final String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageInputDialog";

    /**
     * Set in onAttach; every inflation, dp conversion and color lookup below depends on it, so
     * views can only be initialized after attachment.
     */
    public Context context;

    public View rootView;
    /**
     * When true, relayout and handleRelayout deselect both tab buttons and hide both tabs before
     * resizing; it is changed through setSelectorVisible.
     */
    public boolean isSelectorVisible = false;

    /**
     * Posts relayout and tab-opening work to a looper and holds the dialog only weakly, so queued
     * messages do not keep a dismissed dialog reachable.
     */
    public static class BarrageHandler extends Handler {

        public static final int MSG_RELAYOUT = 1;
        public static final int MSG_OPEN_TAB = 2;
        /**
         * Fallback delay in milliseconds, used by openTab whenever a negative delay is passed.
         */
        public static final int DEFAULT_DELAY = 150;

        public WeakReference<BarrageInputDialog> reference;

        public BarrageHandler(BarrageInputDialog dialog) {
            this.reference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {

            // Once the dialog has been collected, the message is dropped without effect.
            BarrageInputDialog dialog = reference.get();
            if (dialog == null) {
                return;
            }

            switch (msg.what) {
                case MSG_RELAYOUT:
                    // arg1 carries the height chosen in relayout, which is 0 in the device cases
                    // handled there.
                    dialog.handleRelayout(msg.arg1);
                    break;
                case MSG_OPEN_TAB:
                    // obj carries the button that was passed to openTab.
                    dialog.handleOpenTab((View) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created during field initialization, so it is bound to the looper of the thread constructing
     * the fragment; onDismiss empties its queue.
     */
    public BarrageHandler handler = new BarrageHandler(this);
    /**
     * Presenter supplied through attachToLayer; adapters, event reports and the video and clip ids
     * for the VIP request all read it.
     */
    public BarragePresenter barrageListener;
    public InputMethodManager inputMethodManager;
    /**
     * Notified from onDismiss; it may stay null, which onDismiss checks.
     */
    public InputCallback callback;

    public LinearLayout barrageContainer;

    /**
     * 对应底部颜色Tab按钮
     * 对应底部角色Tab按钮
     */
    public ImageView colorBtn, roleBtn;

    /**
     * 角色头像
     */
    public ImageView roleAvatar;

    /**
     * 输入框
     */
    public ColorfulStyleEditText editText;
    public TextView charCountView;
    public TextView sendBtn;

    /**
     * 底部内容区
     */
    public FrameLayout selectorContainer;

    /**
     * 底部颜色tab
     */
    public LinearLayout colorSelectorTab;

    /**
     * 底部角色tab
     */
    public RelativeLayout roleSelectorTab;

    /**
     * 颜色横屏模式View
     */
    public RelativeLayout colorContainer;
    public ViewPager colorPager;
    public IndicatorLayout colorIndicator;

    /**
     * 颜色竖屏模式View
     */
    public LinearLayout colorContainerPortrait;
    public RecyclerView colorGridRecycler;

    /**
     * 角色模式横屏View
     */
    public RelativeLayout roleContainer;
    public ViewPager rolePager;
    public IndicatorLayout roleIndicator;

    /**
     * 角色模式竖屏View
     */
    public NestedScrollView roleScrollView;
    public RecyclerView roleRecycler;

    /**
     * 滚动弹幕样式按钮
     */
    public RelativeLayout posRlBtn;
    public ImageView posRlPic;
    public TextView posRlDesc;

    /**
     * 顶部弹幕样式按钮
     */
    public RelativeLayout posFtBtn;
    public ImageView posFtPic;
    public TextView posFtDesc;

    /**
     * 底部弹幕样式按钮
     */
    public RelativeLayout posFbBtn;
    public ImageView posFbPic;
    public TextView posFbDesc;

    public TextView fixTopPriceFlag;
    public TextView fixBottomPriceFlag;

    /**
     * 引导弹幕
     */
    public RelativeLayout userGuide;
    public ImageView userGuideColorEntry;
    public ImageView userGuideColorStar;
    public LinearLayout userGuideColorTips;

    /**
     * 横屏下颜色和角色的页码索引。
     */
    public int colorPageIndex = -1, rolePageIndex = -1;

    /**
     * Stored and returned by setLayoutHeight and getLayoutHeight.
     */
    public int layoutHeight;

    /**
     * 当前tab高度
     */
    public int currentHeight;
    /**
     * Fetched from ColorManager in initEditText and again on each updateEditText call, which
     * applies it to the edit text as its character style.
     */
    public ColorManager.LinearGradientFontSpan fontSpan;

    /**
     * 竖屏背景
     */
    public View portraitHalfBackground;
    public LinearLayout portraitHalfBackgroundLayout;

    /**
     * VIP 资源位
     */
    public ImageView vipRes;
    /**
     * Created lazily by requestVipRes and reused for the banner request and its show reports;
     * vipRequest holds the latest task so the next request or onDestroyView can cancel it.
     */
    public HttpClient vipHttpClient;
    public HttpTask vipRequest;

    /**
     * Registered on the decor view's tree observer in onCreateView and removed in onDestroyView;
     * both calls must use this same instance.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Allocated in onCreateView and handed out by getWindowRect; it is null before the view
     * exists.
     */
    public Rect windowRect;

    /**
     * Written by setTabPending and read by getTabPending.
     */
    public boolean isTabPending;

    /**
     * Hooks supplied by the owner of the dialog; onDismiss here is invoked before the framework
     * finishes dismissing.
     */
    public interface InputCallback {
        void onDismiss();

        void send();
    }

    /**
     * Call this before the view is created, because initViews passes the presenter to every color
     * and role adapter it builds.
     */
    @WithTryCatchRuntime
    public void attachToLayer(BarragePresenter barrageData) {
        barrageListener = barrageData;
    }

    public void setCallback(InputCallback callback) {
        this.callback = callback;
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Kept for hideSoftInput, which closes the keyboard by window token.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches dismiss the dialog; the no-frame style with a
        // transparent theme leaves all drawing to the inflated layout.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnShowListener(new BarrageInputDialog$ShowListener(this));
        rootView = inflater.inflate(R.layout.player_input_barrage_layout, container, false);
        // initViews relies on context from onAttach and on the presenter from attachToLayer.
        initViews(rootView);
        if (DeviceUtils.isLandscape()) {
            // RelayoutConfig caches one height per orientation, with -1 meaning not yet known, so
            // computeHeight runs once and later dialogs reuse the value. If the height is still
            // -1, the selector area is not sized and currentHeight stays 0.
            if (RelayoutConfig.landscapeHeight == -1) {
                RelayoutConfig.landscapeHeight = RelayoutConfig.computeHeight(2);
            }
            int height = RelayoutConfig.landscapeHeight;
            if (height != -1) {
                // Passing false lets relayout substitute 0 in its device cases; the actual resize
                // happens only when MSG_RELAYOUT is handled.
                relayout(height, false);
                currentHeight = RelayoutConfig.landscapeHeight;
            }
        } else {
            if (RelayoutConfig.portraitHeight == -1) {
                RelayoutConfig.portraitHeight = RelayoutConfig.computeHeight(1);
            }
            int height = RelayoutConfig.portraitHeight;
            if (height != -1) {
                relayout(height, false);
                currentHeight = RelayoutConfig.portraitHeight;
            }
        }
        windowRect = new Rect();
        // Registered on the window's decor view so each layout pass of the dialog window reaches
        // it; windowRect is allocated just before.
        layoutListener = new BarrageInputDialog$GlobalLayoutListener(this);
        Window window = getDialog().getWindow();
        // Throws NullPointerException if the dialog has no window at this point.
        Objects.requireNonNull(window);
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Applied after inflation so the window fills the screen with bottom gravity.
        configWindow();
        return rootView;
    }

    @WithTryCatchRuntime
    private void showUserGuide() {
        // Shows the color guide at most once. Either the config flag or the preference stored
        // under CLASS_NAME stops it, and that preference is written at the end.
        if (ConfigManager.getInstance().shouldSkipUserGuide()) {
            return;
        }
        if (PrefsUtil.getBoolean(CLASS_NAME, false)) {
            return;
        }
        // Hides the keyboard now and opens the color tab 300 ms later through MSG_OPEN_TAB.
        openTab(colorBtn, 300);
        userGuide.setVisibility(View.VISIBLE);
        int height;
        if (DeviceUtils.isLandscape()) {
            height = RelayoutConfig.landscapeHeight;
        } else {
            height = RelayoutConfig.portraitHeight;
        }
        // The selector container is sized here directly rather than through the queued relayout,
        // so the guide pieces can be placed against its final height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectorContainer.getLayoutParams();
        layoutParams.height = height;
        selectorContainer.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams entryParams = (RelativeLayout.LayoutParams) userGuideColorEntry.getLayoutParams();
        // Each guide piece sits just above the selector area, and the star sits 20 dp higher. For
        // example, with height 600 px at density 3, the star's bottom margin is 60 + 600 = 660 px.
        entryParams.bottomMargin = height;
        userGuideColorEntry.setLayoutParams(entryParams);
        RelativeLayout.LayoutParams starParams = (RelativeLayout.LayoutParams) userGuideColorStar.getLayoutParams();
        starParams.bottomMargin = DensityUtil.dip2px(context, 20.0F) + height;
        userGuideColorStar.setLayoutParams(starParams);
        RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) userGuideColorTips.getLayoutParams();
        tipsParams.bottomMargin = height;
        userGuideColorTips.setLayoutParams(tipsParams);
        // Written last, so the guide counts as shown only once the layout steps above have run.
        PrefsUtil.putBoolean(CLASS_NAME, true);
    }

    @WithTryCatchRuntime
    private void configWindow() {
        // Does nothing when there is no dialog or window yet.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent background and zero decor padding let the layout reach the window edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Bottom gravity with full width and height makes the window cover the whole screen;
        // handleRelayout reapplies this after every resize.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    @WithTryCatchRuntime
    private void initViews(View rootView) {
        // findViews has to run first because every later step uses the fields it assigns;
        // listeners are attached only after the views are configured.
        findViews(rootView);
        initPortraitView();
        initOrientation();
        initEditText();
        initEntry();
        initColorTab();
        initColorTabPortrait();
        initRoleTab();
        initRoleTabPortrait();
        updatePortraitBackground();
        setListener();
        // 15 dp in pixels (45 px at density 3) is handed to the keyboard listener together with
        // this dialog.
        int offset = DensityUtil.dip2px(context, 15.0F);
        // The dialog's window exists here because DialogFragment creates the dialog before
        // onCreateView runs.
        PraiseWindowHelper.observeKeyboard(context, getDialog().getWindow(),
                new BarrageInputDialog$KeyboardListener(this, offset));
    }

    @WithTryCatchRuntime
    private void findViews(View rootView) {
        barrageContainer = (LinearLayout) rootView.findViewById(R.id.ll_input_barrage_container);
        colorBtn = (ImageView) rootView.findViewById(R.id.iv_input_barrage_color_btn);
        roleBtn = (ImageView) rootView.findViewById(R.id.iv_input_barrage_role_btn);
        roleAvatar = (ImageView) rootView.findViewById(R.id.iv_input_barrage_role_avatar_in_edit);
        editText = (ColorfulStyleEditText) rootView.findViewById(R.id.dt_input_barrage_edit);
        charCountView = (TextView) rootView.findViewById(R.id.tv_input_barrage_char_count_in_edit);
        sendBtn = (TextView) rootView.findViewById(R.id.tv_input_barrage_send_btn);
        selectorContainer = (FrameLayout) rootView.findViewById(R.id.fl_input_barrage_selector_container);
        // The selector area starts hidden, and handleRelayout is what makes it visible.
        selectorContainer.setVisibility(View.GONE);
        colorSelectorTab = (LinearLayout) rootView.findViewById(R.id.ll_input_barrage_color_selector_tab);
        colorContainer = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_color_container);
        colorContainerPortrait = (LinearLayout) rootView.findViewById(R.id.ll_input_barrage_color_container_portrait);
        colorGridRecycler = (RecyclerView) rootView.findViewById(R.id.rv_input_barrage_grid_recycle_portrait);
        roleContainer = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_role_container);
        roleScrollView = (NestedScrollView) rootView.findViewById(R.id.nsv_input_barrage_role_container_portrait);
        roleRecycler = (RecyclerView) rootView.findViewById(R.id.rv_input_barrage_role_portrait);
        posRlBtn = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_pos_rl_btn);
        posRlPic = (ImageView) rootView.findViewById(R.id.iv_input_barrage_pos_rl_pic);
        posRlDesc = (TextView) rootView.findViewById(R.id.tv_input_barrage_pos_rl_desc);
        posFtBtn = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_pos_ft_btn);
        posFtPic = (ImageView) rootView.findViewById(R.id.iv_input_barrage_pos_ft_pic);
        posFtDesc = (TextView) rootView.findViewById(R.id.tv_input_barrage_pos_ft_desc);
        posFbBtn = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_pos_fb_btn);
        posFbPic = (ImageView) rootView.findViewById(R.id.iv_input_barrage_pos_fb_pic);
        posFbDesc = (TextView) rootView.findViewById(R.id.tv_input_barrage_pos_fb_desc);
        fixTopPriceFlag = (TextView) rootView.findViewById(R.id.tv_input_barrage_fix_top_price_flag);
        fixBottomPriceFlag = (TextView) rootView.findViewById(R.id.tv_input_barrage_fix_bottom_price_flag);
        colorPager = (ViewPager) rootView.findViewById(R.id.vp_input_barrage_color_pager);
        colorIndicator = (IndicatorLayout) rootView.findViewById(R.id.stl_input_barrage_color_indicator);
        roleSelectorTab = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_role_selector_tab);
        rolePager = (ViewPager) rootView.findViewById(R.id.vp_input_barrage_role_pager);
        roleIndicator = (IndicatorLayout) rootView.findViewById(R.id.stl_input_barrage_role_indicator);
        userGuide = (RelativeLayout) rootView.findViewById(R.id.rl_input_barrage_user_guide);
        userGuideColorEntry = (ImageView) rootView.findViewById(R.id.iv_input_barrage_user_guide_color_entry);
        userGuideColorStar = (ImageView) rootView.findViewById(R.id.iv_input_barrage_user_guide_color_star);
        userGuideColorTips = (LinearLayout) rootView.findViewById(R.id.ll_input_barrage_user_guide_color_tips);
        portraitHalfBackground = rootView.findViewById(R.id.v_portrait_half_background);
        portraitHalfBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.ll_portrait_half_background);
        vipRes = (ImageView) rootView.findViewById(R.id.iv_input_barrage_vip_res);
    }

    @WithTryCatchRuntime
    private void initPortraitView() {
        if (DeviceUtils.isLandscape()) return; //横屏不处理

        //EditText大小
        editText.setTextSize(14.0F);

        //发送按钮
        sendBtn.setBackgroundResource(R.drawable.shape_barrage_input_send);

        //Padding
        selectorContainer.setPadding(
                ViewUtil.dp2px(context, 10.0F),
                selectorContainer.getPaddingTop(),
                0,
                selectorContainer.getPaddingBottom()
        );
    }

    @WithTryCatchRuntime
    private void initOrientation() {
        // Exactly one of each pair is visible: the paged containers in landscape, the single grids
        // in portrait. This matches which initColorTab or initRoleTab variant fills in data.
        colorContainer.setVisibility(DeviceUtils.isLandscape() ? View.VISIBLE : View.GONE);
        colorContainerPortrait.setVisibility(!DeviceUtils.isLandscape() ? View.VISIBLE : View.GONE);
        roleContainer.setVisibility(DeviceUtils.isLandscape() ? View.VISIBLE : View.GONE);
        roleScrollView.setVisibility(DeviceUtils.isLandscape() ? View.GONE : View.VISIBLE);
    }

    @WithTryCatchRuntime
    private void initEditText() {
        String defaultHint;
        // The hint source follows prpHintEnabled; an empty result keeps the hint from the layout.
        if (ConfigManager.getInstance().prpHintEnabled) {
            defaultHint = ConfigManager.getInstance().getDefaultPrpHint();
        } else {
            defaultHint = ConfigManager.getInstance().getDefaultHint();
        }
        if (!TextUtils.isEmpty(defaultHint)) {
            editText.setHint(defaultHint);
        }
        fontSpan = ColorManager.getInstance().getFontSpan(editText);
        // Caps the field at 40 characters, and the role prefix written by updateEditText counts
        // toward that cap.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        // The text, key and selection listeners are each built around this dialog instance.
        editText.addTextChangedListener(new BarrageInputDialog$EditTextWatcher(this));
        editText.setOnKeyListener(new BarrageInputDialog$EditKeyListener(this));
        editText.setOnSelectionChangedListener(new BarrageInputDialog$SelectionListener(this));
        // Restores the content kept in SettingsManager into the field.
        String content = SettingsManager.getInstance().getContent();
        updateEditText(content);
        // In full screen with a nonzero role type the text is name:content, and setSelection uses
        // that formatted length. If the 40-character filter truncated it, a 5-character name plus
        // 38 characters of content gives 44 against 40 stored. setSelection then throws
        // IndexOutOfBoundsException, which is only logged.
        if (RoleManager.getInstance().getRoleType() != 0 && DeviceUtils.isFullScreen()) {
            String text = String.format("%s:%s", RoleManager.getInstance().getCurrentRole().role_name, content);
            try {
                editText.setSelection(text.length());
            } catch (IndexOutOfBoundsException e) {
                Logger.e("00", TAG, "editable=" + editText.getText() + ", text=" + text + "\n" + e.getMessage());
            }
        } else if (!TextUtils.isEmpty(content)) {
            try {
                editText.setSelection(content.length());
            } catch (IndexOutOfBoundsException e) {
                Logger.e("00", TAG, "editable=" + editText.getText() + ", content=" + content + "\n" + e.getMessage());
            }
        }
    }

    @WithTryCatchRuntime
    private void updateEditText(String content) {
        // The role avatar shows only in full screen with a nonzero role type, loading the current
        // role's avatar with a default placeholder.
        if (RoleManager.getInstance().getRoleType() != 0 && DeviceUtils.isFullScreen()) {
            roleAvatar.setVisibility(View.VISIBLE);
            ImageLoader.loadWithDefault(roleAvatar, RoleManager.getInstance().getCurrentRole().role_avatar,
                    R.drawable.icon_default_avatar_70);
        } else {
            roleAvatar.setVisibility(View.GONE);
        }

        // The span is fetched on every call, so the edit text receives whatever span ColorManager
        // returns now.
        fontSpan = ColorManager.getInstance().getFontSpan(editText);
        editText.setCharacterStyle(fontSpan);
        // The same role condition decides whether the role name and a colon prefix the content.
        if (RoleManager.getInstance().getRoleType() != 0 && DeviceUtils.isFullScreen()) {
            editText.setText(String.format("%s:%s", RoleManager.getInstance().getCurrentRole().role_name, content));
        } else {
            editText.setText(content);
        }
        // The length is read back from the edit text itself, so truncation by the length filter
        // cannot push the cursor out of range.
        CharSequence text = editText.getText();
        if (text != null) {
            editText.setSelection(text.length()); // 光标移动到最后
        }
    }

    @WithTryCatchRuntime
    private void initEntry() {
        // The color and role entry buttons start hidden; only the three position buttons are
        // prepared here.
        roleBtn.setVisibility(View.GONE);
        colorBtn.setVisibility(View.GONE);

        initRl();
        initFt();
        initFb();
    }

    @WithTryCatchRuntime
    private void initRl() {
        // Position 0 belongs to Rl; a selected position shows orange text, the others grey.
        boolean selected = PosManager.getInstance().getCurPos() == 0;
        posRlPic.setSelected(selected);
        posRlDesc.setTextColor(ContextCompat.getColor(context,
                selected ? R.color.color_FF4500 : R.color.color_888888));
    }

    @WithTryCatchRuntime
    private void initFt() {
        // The Ft button is hidden when PosManager reports fixed top disabled.
        posFtBtn.setVisibility(PosManager.getInstance().isFixTopEnabled() ? View.VISIBLE : View.GONE);
        boolean selected = PosManager.getInstance().getCurPos() == 1;
        posFtPic.setSelected(selected);
        posFtDesc.setTextColor(ContextCompat.getColor(context,
                selected ? R.color.color_FF4500 : R.color.color_888888));
        // 设置定价情况
        if (PosManager.getInstance().hasFixTopPrice()) {
            // price_type 1 shows the credits string filled with price_amount. price_type 2 shows
            // VIP for amounts up to 1 and V plus the amount above that, so 3 gives V3. Any other
            // type, or missing data, hides the flag.
            BarrageApiConfigEntity.Data.Pos ftPosData = PosManager.getInstance().getPosDataByType(1);
            if (ftPosData == null) {
                fixTopPriceFlag.setVisibility(View.GONE);
            } else {
                switch (ftPosData.price_type) {
                    case 1:
                        fixTopPriceFlag.setVisibility(View.VISIBLE);
                        fixTopPriceFlag.setText(String.format(context.getString(R.string.barrage_superscript_credits),
                                ftPosData.price_amount));
                        fixTopPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                        break;
                    case 2:
                        fixTopPriceFlag.setVisibility(View.VISIBLE);
                        String text = ftPosData.price_amount <= 1 ? "VIP" : "V" + ftPosData.price_amount;
                        fixTopPriceFlag.setText(text);
                        fixTopPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                        break;
                    default:
                        fixTopPriceFlag.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            fixTopPriceFlag.setVisibility(View.GONE);
        }
    }

    @WithTryCatchRuntime
    private void initFb() {
        // 设置底部弹幕展示按钮
        posFbBtn.setVisibility(PosManager.getInstance().isFixBottomEnabled() ? View.VISIBLE : View.GONE);

        // 设置底部弹幕选中状态
        boolean selected = PosManager.getInstance().getCurPos() == 2;
        posFbPic.setSelected(selected);
        posFbDesc.setTextColor(ContextCompat.getColor(context,
                selected ? R.color.color_FF4500 : R.color.color_888888));
        // 设置定价情况
        if (PosManager.getInstance().hasFixBottomPrice()) {
            // Same pricing rules as the Ft flag, reading position type 2.
            BarrageApiConfigEntity.Data.Pos fbPosdata = PosManager.getInstance().getPosDataByType(2);
            if (fbPosdata == null) {
                fixBottomPriceFlag.setVisibility(View.GONE);
            } else {
                switch (fbPosdata.price_type) {
                    case 1:
                        fixBottomPriceFlag.setVisibility(View.VISIBLE);
                        fixBottomPriceFlag.setText(String.format(context.getString(R.string.barrage_superscript_credits),
                                fbPosdata.price_amount));
                        fixBottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                        break;
                    case 2:
                        fixBottomPriceFlag.setVisibility(View.VISIBLE);
                        String text = fbPosdata.price_amount <= 1 ? "VIP" : "V" + fbPosdata.price_amount;
                        fixBottomPriceFlag.setText(text);
                        fixBottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                        break;
                    default:
                        fixBottomPriceFlag.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            fixBottomPriceFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 横屏颜色分页
     */
    @WithTryCatchRuntime
    private void initColorTab() {
        if (!DeviceUtils.isLandscape()) {
            return;
        }
        // Returns without building pages when there are no colors or the page count is not
        // positive, leaving the pager without an adapter.
        if (!ColorManager.getInstance().hasColors()) {
            return;
        }
        int pageCount = ColorManager.getInstance().getPageCount();
        if (pageCount <= 0) {
            return;
        }
        List<View> views = new ArrayList<>(pageCount);
        BarrageColorAdapter[] colorAdapters = new BarrageColorAdapter[pageCount];
        // Each page gets its own 5-column grid and its own adapter, built from that page's data.
        for (int i = 0; i < pageCount; i++) {
            View colorView = LayoutInflater.from(context).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView colorRecyclerView = (RecyclerView) colorView.findViewById(R.id.rv_input_barrage_grid_recycle);
            colorRecyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
            colorRecyclerView.setHasFixedSize(true);
            colorAdapters[i] = new BarrageColorAdapter(ColorManager.getInstance().getWriteColorPageData(i), context, barrageListener);
            // Every page's listener receives the whole adapters array, not only its own adapter.
            colorAdapters[i].setOnColorClickListener(new BarrageInputDialog$ColorPageListener(this, colorAdapters));
            colorRecyclerView.setAdapter(colorAdapters[i]);
            views.add(colorView);
        }
        colorPager.setAdapter(new BarragePagerAdapter(views));
        colorPager.addOnPageChangeListener(new BarrageInputDialog$ColorPageChangeListener(this));
        // One view is added per page, so the indicator count equals pageCount.
        colorIndicator.setPageCount(views.size());
    }

    /**
     * 竖屏颜色网格
     */
    @WithTryCatchRuntime
    private void initColorTabPortrait() {
        if (DeviceUtils.isLandscape() || !ColorManager.getInstance().hasColors()) return; // 横屏 或者 无颜色块 则返回
        // Portrait uses one 4-column grid over the full source color list instead of pages.
        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        colorGridRecycler.setLayoutManager(layoutManager);
        colorGridRecycler.setHasFixedSize(true);
        BarrageColorAdapter mAdapter = new BarrageColorAdapter(ColorManager.getInstance().getSrcColor(), context, barrageListener);
        mAdapter.setOnColorClickListener(new BarrageInputDialog$PortraitColorListener(this, mAdapter));
        colorGridRecycler.setAdapter(mAdapter);
    }

    /**
     * 横屏角色分页
     */
    @WithTryCatchRuntime
    private void initRoleTab() {
        if (!DeviceUtils.isLandscape() || !RoleManager.getInstance().hasRoles()) return; // 竖屏 或者 无角色块 则返回

        // Mirrors initColorTab with 9-column pages built from RoleManager page data; each adapter
        // also gets the presenter.
        int roleAdapterCount = RoleManager.getInstance().getPageCount();
        if (roleAdapterCount <= 0) return;
        List<View> views = new ArrayList<>(roleAdapterCount);
        BarrageRoleAdapter[] roleAdapters = new BarrageRoleAdapter[roleAdapterCount];
        for (int i = 0; i < roleAdapterCount; i++) {
            View roleView = LayoutInflater.from(context).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView roleRecyclerView = (RecyclerView) roleView.findViewById(R.id.rv_input_barrage_grid_recycle);
            roleRecyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 9, RecyclerView.VERTICAL, false));
            roleRecyclerView.setHasFixedSize(true);
            roleAdapters[i] = new BarrageRoleAdapter(RoleManager.getInstance().getRolePageData(i), context);
            roleAdapters[i].setPresenter(barrageListener);
            // Each role page listener receives the full roleAdapters array.
            roleAdapters[i].setOnRoleClickListener(new BarrageInputDialog$RolePageListener(this, roleAdapters));
            roleRecyclerView.setAdapter(roleAdapters[i]);
            views.add(roleView);
        }
        rolePager.setAdapter(new BarragePagerAdapter(views));
        rolePager.addOnPageChangeListener(new BarrageInputDialog$RolePageChangeListener(this));
        roleIndicator.setPageCount(views.size());
    }

    /**
     * 竖屏角色网格
     */
    @WithTryCatchRuntime
    private void initRoleTabPortrait() {
        if (DeviceUtils.isLandscape() || !RoleManager.getInstance().hasRoles()) return; // 横屏 或者 无角色块 则返回
        // Portrait roles use one 5-column grid over the full source role list.
        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
        roleRecycler.setLayoutManager(layoutManager);
        roleRecycler.setHasFixedSize(true);
        BarrageRoleAdapter mAdapter = new BarrageRoleAdapter(RoleManager.getInstance().getSrcRole(), context);
        mAdapter.setPresenter(barrageListener);
        mAdapter.setOnRoleClickListener(new BarrageInputDialog$PortraitRoleListener(this, mAdapter));
        roleRecycler.setAdapter(mAdapter);
    }

    @WithTryCatchRuntime
    private void setListener() {
        // A single listener instance serves the root view, both tab buttons, send, the three
        // position buttons, the guide overlay and the VIP image.
        BarrageInputDialog$ClickListener clickListener = new BarrageInputDialog$ClickListener(this);
        rootView.setOnClickListener(clickListener);
        colorBtn.setOnClickListener(clickListener);
        roleBtn.setOnClickListener(clickListener);
        sendBtn.setOnClickListener(clickListener);
        posRlBtn.setOnClickListener(clickListener);
        posFtBtn.setOnClickListener(clickListener);
        posFbBtn.setOnClickListener(clickListener);
        userGuide.setOnClickListener(clickListener);
        vipRes.setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    private void changeBarrageType(@NonNull View view) {
        // Clicking an already selected position returns at once, so no credits update and no
        // report happen.
        if (view == posRlBtn) {
            if (posRlPic.isSelected()) {
                return;
            }
            posRlPic.setSelected(true);
            posFtPic.setSelected(false);
            posFbPic.setSelected(false);
            posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));
            posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
            posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));

            // Both credit values are read before setCurPos, so the second still belongs to the
            // previous position. Switching from Ft to Rl, for example, passes Rl's credits and
            // then Ft's.
            SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(0), PosManager.getInstance().getCurPosCredits());
            PosManager.getInstance().setCurPos(0);
            // Reports with screen=1 in portrait or 2 in landscape, and num=1 for Rl, 2 for Ft, 3
            // for Fb.
            barrageListener.report(69, "screen=" + (!DeviceUtils.isLandscape() ? 1 : 2) + "&num=1");

        } else if (view == posFtBtn) {
            if (posFtPic.isSelected()) {
                return;
            }

            // checkPosition(1) decides whether Ft can be chosen; if not, the selection is left as
            // it was and an identity alert is shown instead.
            if (PosManager.getInstance().checkPosition(1)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(true);
                posFbPic.setSelected(false);
                posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));
                posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));

                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(1), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurPos(1);

            } else {
                // price_type 1 maps to 1. price_type 2 maps to 2 when price_amount is at most 1
                // and to 3 above that, so an amount of 5 gives 3. Any other type keeps 0.
                int priceType = 0; //定价类型 1.积分弹幕 2.付费弹幕
                if (PosManager.getInstance().getPosDataByType(1).price_type == 1) {
                    priceType = 1;
                } else if (PosManager.getInstance().getPosDataByType(1).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(1).price_amount <= 1) {
                        priceType = 2;
                    } else {
                        priceType = 3;
                    }
                }

                // Without an activity, or when an alert with this tag is already in the fragment
                // manager, the method returns before the report below.
                AppCompatActivity mActivity = DeviceInfo.getActivity(context);
                if (mActivity == null) {
                    return;
                }
                if (mActivity.getSupportFragmentManager()
                        .findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog") != null) {
                    return;
                }

                BarrageIdentityAlertDialog identityAlertDialog = new BarrageIdentityAlertDialog();
                identityAlertDialog.setup(priceType, 1);

                // No alert is shown while the activity is finishing.
                if (!mActivity.isFinishing() && !identityAlertDialog.isAdded()) {
                    identityAlertDialog.show(mActivity.getSupportFragmentManager(),
                            "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                }
            }
            // Reached after a successful selection and after the alert path, but not after the
            // early returns above.
            barrageListener.report(69, "screen=" + (!DeviceUtils.isLandscape() ? 1 : 2) + "&num=2");
        } else if (view == posFbBtn) {
            if (posFbPic.isSelected()) {
                return;
            }

            // Same flow as Ft, for position 2.
            if (PosManager.getInstance().checkPosition(2)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(false);
                posFbPic.setSelected(true);
                posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));

                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(2), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurPos(2);

            } else {
                int priceType = 0; //定价类型 1.积分弹幕 2.付费弹幕
                // Same price mapping as the Ft branch, reading position type 2.
                if (PosManager.getInstance().getPosDataByType(2).price_type == 1) {
                    priceType = 1;
                } else if (PosManager.getInstance().getPosDataByType(2).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(2).price_amount <= 1) {
                        priceType = 2;
                    } else {
                        priceType = 3;
                    }
                }

                AppCompatActivity mActivity = DeviceInfo.getActivity(context);
                if (mActivity == null) {
                    return;
                }
                if (mActivity.getSupportFragmentManager()
                        .findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog") != null) {
                    return;
                }

                BarrageIdentityAlertDialog identityAlertDialog = new BarrageIdentityAlertDialog();
                identityAlertDialog.setup(priceType, 1);

                if (!mActivity.isFinishing() && !identityAlertDialog.isAdded()) {
                    identityAlertDialog.show(mActivity.getSupportFragmentManager(),
                            "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                }
            }
            barrageListener.report(69, "screen=" + (!DeviceUtils.isLandscape() ? 1 : 2) + "&num=3");
        }
    }

    @WithTryCatchRuntime
    private void relayout(int height, boolean isOpenTab) {
        // Captured before the tabs are hidden below, so it records whether a tab was open when the
        // call came in.
        boolean tabShown = !(colorSelectorTab.getVisibility() == View.GONE && roleSelectorTab.getVisibility() == View.GONE);

        if (isSelectorVisible) {
            colorBtn.setSelected(false);
            roleBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
        }

        // Drops any pending relayout so only the latest height is applied.
        handler.removeMessages(BarrageHandler.MSG_RELAYOUT);
        Message msg = Message.obtain(handler);
        msg.what = BarrageHandler.MSG_RELAYOUT;
        // True only when a tab was open, RomUtil.isEmui() returns true and the SDK level is
        // exactly R (30).
        boolean fixedLag = tabShown && RomUtil.isEmui() && Build.VERSION.SDK_INT == Build.VERSION_CODES.R;
        // The real height is posted unless the model matches one of the two listed or fixedLag
        // holds, and isOpenTab overrides both. With fixedLag true, relayout(500, false) posts 0
        // and the selector area collapses, while relayout(500, true) posts 500.
        if (!TextUtils.equals("vivo Y66", DeviceInfo.getModel())
                && !TextUtils.equals("RMX2071", DeviceInfo.getModel())
                && !fixedLag
                || isOpenTab) {
            msg.arg1 = height;
        } else {
            msg.arg1 = 0;
        }
        // The resize is queued, not applied here, so it happens on a later pass of the looper.
        msg.sendToTarget();
    }

    @WithTryCatchRuntime
    private void handleRelayout(int height) {
        // isSelectorVisible is checked again at handling time, when it may differ from its value
        // at posting.
        if (isSelectorVisible) {
            colorBtn.setSelected(false);
            roleBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
        }

        // A height of 0 leaves the container visible but with no height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectorContainer.getLayoutParams();
        layoutParams.height = height;
        selectorContainer.setLayoutParams(layoutParams);
        selectorContainer.setVisibility(View.VISIBLE);
        // Window attributes are reapplied after every resize.
        configWindow();
    }

    /**
     * 收起键盘后延时打开tab。
     *
     * @param btn
     * @param delay
     */
    @WithTryCatchRuntime
    private void openTab(@NonNull View btn, int delay) {
        //隐藏键盘逻辑
        hideSoftInput();

        // The keyboard is hidden first; the tab itself opens only when this message is handled.
        Message msg = Message.obtain(handler);
        msg.what = BarrageHandler.MSG_OPEN_TAB;
        msg.obj = btn;
        // RomUtil.isOppo() together with one specific Build.MODEL forces 300 ms, whatever delay
        // was passed.
        if (RomUtil.isOppo() && "PBDM00".equals(Build.MODEL)) {
            delay = 300;
        }

        // A negative delay falls back to DEFAULT_DELAY, so -1 becomes 150 ms. Earlier open-tab
        // messages are not removed, so repeated calls each fire.
        handler.sendMessageDelayed(msg, delay >= 0 ? delay : BarrageHandler.DEFAULT_DELAY);
    }

    @WithTryCatchRuntime
    private void handleOpenTab(@NonNull View btn) {
        // The color button shows the color tab, requests the VIP banner and reports 58 with
        // screen=2 in landscape or 1 in portrait. The role button shows the role tab and reports
        // 54. Any other view changes no tab.
        if (btn == colorBtn) {
            colorBtn.setSelected(true);
            roleBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.VISIBLE);
            roleSelectorTab.setVisibility(View.GONE);
            requestVipRes(); //tab出现时才请求
            barrageListener.report(58, "screen=" + (DeviceUtils.isLandscape() ? 2 : 1));
        } else if (btn == roleBtn) {
            colorBtn.setSelected(false);
            roleBtn.setSelected(true);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.VISIBLE);
            barrageListener.report(54);
        }
        // isOpenTab is true, so the cached height for the current orientation is always posted,
        // regardless of relayout's device cases.
        relayout(DeviceUtils.isLandscape() ? RelayoutConfig.landscapeHeight : RelayoutConfig.portraitHeight, true);
    }

    /**
     * 让输入框获取焦点。
     */
    @WithTryCatchRuntime
    private void requestFocus() {
        // Makes the edit text focusable, also in touch mode, before requesting focus.
        View view = editText;
        if (view != null) {
            view.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    /**
     * 主动拉起键盘
     */
    @WithTryCatchRuntime
    private void showSoftInput() {
        requestFocus();
        View view = editText;
        if (view != null) {
            // The keyboard task runs 200 ms after focus is requested.
            view.postDelayed(new BarrageInputDialog$ShowSoftInputTask(this), 200L);
        }
    }

    @WithTryCatchRuntime
    public void hideSoftInput() {
        // Focus is requested first; without a window token, for example before attachment, nothing
        // is hidden.
        requestFocus();
        IBinder token = editText.getWindowToken();
        if (token != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    public final void updatePortraitBackground() {
        // The background layout is hidden in full screen and shown in every other mode.
        if (DeviceUtils.isFullScreen()) {
            portraitHalfBackgroundLayout.setVisibility(View.GONE);
            return;
        }
        portraitHalfBackgroundLayout.setVisibility(View.VISIBLE);
    }

    public final void requestVipRes() {
        // Only landscape requests the banner; portrait returns before any network work.
        if (!DeviceUtils.isLandscape()) {
            return;
        }
        if (vipHttpClient == null) {
            vipHttpClient = new HttpClient(context);
        }
        // A request still in flight is cancelled, so only the newest response can show a banner.
        HttpTask lastRequest = this.vipRequest;
        if (lastRequest != null) {
            vipHttpClient.cancel(lastRequest);
        }
        String clipId = null;
        String videoId = null;
        // An exception from the presenter is logged, and both ids are then handled as missing.
        try {
            videoId = barrageListener.getVideoId();
            clipId = barrageListener.getClipId();
        } catch (Exception e) {
            AppLogger.log("BarrageInputDialog.requestVipRes: ERROR!\n" + e.getMessage());
        }
        // With neither a video id nor a clip id there is nothing to request.
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(clipId)) {
            AppLogger.log("BarrageInputDialog.requestVipRes: What are you nongshane?");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("source", "bullet_buy_banner");
        params.put("uuid", DeviceInfo.getUuid());
        params.put("ip", DeviceInfo.getIp());
        params.put("did", DeviceInfo.getDeviceId());
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        params.put("version", DeviceInfo.getVersionName());
        // Timestamp formatted with the pattern yyyyMMddHHmmss.
        params.put("t", DateUtil.format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)));
        // Network type and the ml flag (1 or 0) are sent as integers.
        params.put("net", Integer.valueOf(NetworkUtil.getNetworkType()));
        params.put("ml", Integer.valueOf(DownloadUtil.isMlEnabled() ? 1 : 0));
        params.put("video_id", videoId);
        params.put("clip_id", clipId);
        // The task is kept so the next call or onDestroyView can cancel it.
        this.vipRequest = vipHttpClient.request("https://vip.api.example/client/dynamic_entry", params,
                new ImgoHttpCallBack<VipResEntity.DataBean>() {
                    @Override
                    public void success(VipResEntity.DataBean bean) {
                        // Only a non-null bean with a non-empty image is shown; anything else is
                        // logged.
                        if (bean != null && !TextUtils.isEmpty(bean.img)) {
                            showVipRes(bean);
                        } else {
                            AppLogger.log("BarrageInputDialog.success: ERROR! " + bean);
                        }
                    }
                });
    }

    public final void showVipRes(VipResEntity.DataBean bean) {
        // Loads the image, shows the view and keeps the bean as a tag under R.id.id_vod_play_pic,
        // so it can be read back from the view later.
        ImageLoader.load(vipRes, bean.img);
        vipRes.setVisibility(View.VISIBLE);
        vipRes.setTag(R.id.id_vod_play_pic, bean);
        // Each show report URL is requested with empty params and an empty callback. A null list
        // or a thrown request is logged and skips the remaining reports.
        try {
            for (String url : bean.show_report_urls) {
                vipHttpClient.request(url, new HttpParams(), new EmptyHttpCallBack());
            }
        } catch (Exception e) {
            AppLogger.log("BarrageInputDialog.showVipRes: ERROR!\n" + e.getMessage());
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears pending relayout and open-tab messages so none runs after dismissal, then
        // notifies the callback before the framework's own dismissal.
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window);
        // Removes the listener added in onCreateView and cancels the last VIP request.
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (vipHttpClient != null) {
            vipHttpClient.cancel(vipRequest);
        }
        super.onDestroyView();
    }

    /**
     * From here on, static helpers take a dialog and read one of its fields, assign a field, or
     * call one of its private methods.
     */
    public static void showSoftInputFor(BarrageInputDialog dialog) {
        dialog.showSoftInput();
    }

    /**
     * Returns the Rect allocated in onCreateView.
     */
    public static Rect getWindowRect(BarrageInputDialog dialog) {
        return dialog.windowRect;
    }

    public static LinearLayout getBarrageContainer(BarrageInputDialog dialog) {
        return dialog.barrageContainer;
    }

    /**
     * Same path as showVipRes, including the show reports.
     */
    public static void showVipResFor(BarrageInputDialog dialog, VipResEntity.DataBean bean) {
        dialog.showVipRes(bean);
    }

    public static TextView getSendBtn(BarrageInputDialog dialog) {
        return dialog.sendBtn;
    }

    public static TextView getCharCountView(BarrageInputDialog dialog) {
        return dialog.charCountView;
    }

    public static ColorfulStyleEditText getEditText(BarrageInputDialog dialog) {
        return dialog.editText;
    }

    /**
     * Rewrites the field with updateEditText's role prefix rules and moves the cursor to the end.
     */
    public static void updateEditTextFor(BarrageInputDialog dialog, String content) {
        dialog.updateEditText(content);
    }

    public static IndicatorLayout getColorIndicator(BarrageInputDialog dialog) {
        return dialog.colorIndicator;
    }

    public static IndicatorLayout getRoleIndicator(BarrageInputDialog dialog) {
        return dialog.roleIndicator;
    }

    public static View getRootView(BarrageInputDialog dialog) {
        return dialog.rootView;
    }

    public static ImageView getColorBtn(BarrageInputDialog dialog) {
        return dialog.colorBtn;
    }

    public static int getColorPageIndex(BarrageInputDialog dialog) {
        return dialog.colorPageIndex;
    }

    public static ImageView getRoleBtn(BarrageInputDialog dialog) {
        return dialog.roleBtn;
    }

    /**
     * Each setter below returns the value it assigned.
     */
    public static int setColorPageIndex(BarrageInputDialog dialog, int colorPageIndex) {
        dialog.colorPageIndex = colorPageIndex;
        return colorPageIndex;
    }

    /**
     * Goes through openTab, so the keyboard is hidden and the delay rules apply.
     */
    public static void openTabFor(BarrageInputDialog dialog, View view, int delay) {
        dialog.openTab(view, delay);
    }

    public static RelativeLayout getPosRlBtn(BarrageInputDialog dialog) {
        return dialog.posRlBtn;
    }

    public static RelativeLayout getPosFtBtn(BarrageInputDialog dialog) {
        return dialog.posFtBtn;
    }

    public static RelativeLayout getPosFbBtn(BarrageInputDialog dialog) {
        return dialog.posFbBtn;
    }

    /**
     * Runs the full position switch, including the credits update, the alert and the report.
     */
    public static void changeBarrageTypeFor(BarrageInputDialog dialog, View view) {
        dialog.changeBarrageType(view);
    }

    public static InputCallback getCallback(BarrageInputDialog dialog) {
        return dialog.callback;
    }

    public static BarragePresenter getBarrageListener(BarrageInputDialog dialog) {
        return dialog.barrageListener;
    }

    public static RelativeLayout getUserGuide(BarrageInputDialog dialog) {
        return dialog.userGuide;
    }

    public static ImageView getVipRes(BarrageInputDialog dialog) {
        return dialog.vipRes;
    }

    public static Context getDialogContext(BarrageInputDialog dialog) {
        return dialog.context;
    }

    public static HttpClient getVipHttpClient(BarrageInputDialog dialog) {
        return dialog.vipHttpClient;
    }

    public static InputMethodManager getInputMethodManager(BarrageInputDialog dialog) {
        return dialog.inputMethodManager;
    }

    /**
     * Applies a height at once, skipping relayout's queue and its device cases.
     */
    public static void handleRelayoutFor(BarrageInputDialog dialog, int height) {
        dialog.handleRelayout(height);
    }

    /**
     * Opens a tab immediately, without hiding the keyboard or waiting for a delay.
     */
    public static void handleOpenTabFor(BarrageInputDialog dialog, View view) {
        dialog.handleOpenTab(view);
    }

    public static boolean getTabPending(BarrageInputDialog dialog) {
        return dialog.isTabPending;
    }

    /**
     * Returns the flag just assigned.
     */
    public static boolean setTabPending(BarrageInputDialog dialog, boolean tabPending) {
        dialog.isTabPending = tabPending;
        return tabPending;
    }

    public static int getRolePageIndex(BarrageInputDialog dialog) {
        return dialog.rolePageIndex;
    }

    public static int setRolePageIndex(BarrageInputDialog dialog, int rolePageIndex) {
        dialog.rolePageIndex = rolePageIndex;
        return rolePageIndex;
    }

    public static boolean getSelectorVisible(BarrageInputDialog dialog) {
        return dialog.isSelectorVisible;
    }

    /**
     * Changes whether relayout and handleRelayout hide the tabs before resizing.
     */
    public static boolean setSelectorVisible(BarrageInputDialog dialog, boolean selectorVisible) {
        dialog.isSelectorVisible = selectorVisible;
        return selectorVisible;
    }

    public static int getLayoutHeight(BarrageInputDialog dialog) {
        return dialog.layoutHeight;
    }

    public static int setLayoutHeight(BarrageInputDialog dialog, int height) {
        dialog.layoutHeight = height;
        return height;
    }

    public static int getCurrentHeight(BarrageInputDialog dialog) {
        return dialog.currentHeight;
    }

    /**
     * Returns the height just assigned.
     */
    public static int setCurrentHeight(BarrageInputDialog dialog, int height) {
        dialog.currentHeight = height;
        return height;
    }

    /**
     * Goes through the queued path, including the device cases that can post 0.
     */
    public static void relayoutFor(BarrageInputDialog dialog, int height, boolean isOpenTab) {
        dialog.relayout(height, isOpenTab);
    }
}
