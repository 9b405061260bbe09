/*
 * Runs a dialog fragment that fills the window from the bottom, where the user types a bullet
 * comment and picks its screen position; in mode one it also offers paged colour and role grids.
 * Colour, role, position and saved text live in the ColorManager, RoleManager, PosManager and
 * SettingsManager singletons. Each picker callback rebuilds the edit box from them through
 * updateEditText. Opening a picker tab hides the soft keyboard, then BarrageMessageHandler resizes
 * the selector area to the cached keyboard height so the panel takes the keyboard's place. Owners
 * should call attachToLayer and setBarrageInputListener before the view is built; the listener
 * gets send on Enter and onDismiss on close.
 */
package com.rallerel.oversea.play.vod.barrage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.play.vod.barrage.ui.praise.NavigationBarUtils;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.entity.VipResEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.PosManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.unicom.traffic.free.FreeManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.IndicatorLayout;

import util.DensityUtils;
import device.DeviceUtils;
import app.util2.DeviceHelper;
import push2.PushEnvUtils;
import com.rallerel.imgo.util.LogUtil;
import app.barrage3.SoftInputHeights;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.log4.LogController;
import res.R;
import app.common.VideoModes;
import app.misc.EventClickStats;
import app.util7.DeviceInfo;
import app.util7.NetworkUtils;
import app.util7.PrefsKeys;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * 弹幕输入界面
 */
public class BarrageInputDialog extends DialogFragment {

    public static final String TAG = "BarrageInputDialog";
    /**
     * Preference key whose boolean records that showUserGuide has already run, so the guide
     * appears at most once per install.
     */
    public static final String GUIDE_SHOWN_KEY = "com.rallerel.player.barrage.ui.BarrageInputDialog";

    /**
     * Receives send when Enter is released in the edit box and onDismiss from onDismiss; each call
     * site checks it for null first.
     */
    public BarrageInputListener barrageInputListener;
    /**
     * Click-stats sink handed to every colour and role adapter in initViews, so attachToLayer must
     * run before onCreateView or those adapters keep null.
     */
    public EventClickStats barrageSource;

    /**
     * Recomputed from ColorManager on every updateEditText and applied to the edit box as its
     * character style.
     */
    public ColorManager.LinearGradientFontSpan fontSpan;

    public View rootView;
    /**
     * Refilled with the window's visible display frame on each global layout pass of the dialog's
     * decor view.
     */
    public Rect visibleFrame;
    /**
     * Kept as a field because onDestroyView must remove the very same instance it added in
     * onCreateView.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public Context context;

    /**
     * Holds this dialog only weakly, and onDismiss clears its queue, so delayed relayout or
     * open-tab messages don't reach a closed dialog.
     */
    public BarrageMessageHandler messageHandler = new BarrageMessageHandler(this);
    public InputMethodManager inputMethodManager;

    public LinearLayout barrageContainer;
    public ImageView colorButton;
    public ImageView roleButton;
    public ImageView roleAvatar;
    public ColorfulStyleEditText editText;
    public TextView charCountText;
    public TextView sendButton;

    public FrameLayout selectorContainer;
    public LinearLayout colorSelectorTab; // 横屏与竖屏都有
    public LinearLayout colorContainerPortrait;                // 竖屏容器
    public RecyclerView colorGridPortrait;                     // 竖屏容器中的Grid列表
    public RelativeLayout posRlButton;
    public ImageView posRlPic;
    public TextView posRlDesc;
    public RelativeLayout posFtButton;
    public ImageView posFtPic;
    public TextView posFtDesc;
    public RelativeLayout posFbButton;
    public ImageView posFbPic;
    public TextView posFbDesc;

    public TextView topPriceFlag;
    public TextView bottomPriceFlag;
    public ImageView vipResImage;

    public RelativeLayout colorContainer;                      // 横屏容器

    public ViewPager colorPager;                               // 横屏容器中的普通文本颜色ViewPager
    public IndicatorLayout colorIndicator;

    public RelativeLayout roleSelectorTab;                     // 横屏竖屏均有
    public NestedScrollView roleContainerPortrait;             // 竖屏容器
    public RecyclerView rolePortrait;                          // 竖屏容器中的Grid列表
    public RelativeLayout roleContainer;                       // 横屏容器

    public ViewPager rolePager;                                // 横屏容器中的大咖ViewPager
    public IndicatorLayout roleIndicator;

    public RelativeLayout userGuide;
    public ImageView userGuideColorEntry;
    public ImageView userGuideColorStar;
    public LinearLayout userGuideColorTips;

    public View portraitBackgroundView;
    public LinearLayout portraitHalfBackground;

    public HttpClient httpClient;
    public ReservedStub vipResRequest;

    /**
     * When true, relayout and handleRelayout deselect both picker buttons and hide both picker
     * tabs before applying a height.
     */
    public boolean tabsHidden = false;
    public int savedRelayoutHeight = -1;
    /**
     * Read by the show listener: if set before the dialog shows, the selector panel opens at the
     * cached keyboard height instead of the keyboard, and the flag is cleared.
     */
    public boolean tabOpen;
    public int pendingTabIndex = -1;
    public int previousHeight;
    /**
     * Height passed to relayout at creation time, taken from the cached keyboard height of the
     * current mode.
     */
    public int currentHeight;

    @WithTryCatchRuntime
    public void attachToLayer(EventClickStats barrageData) {
        // Stores the stats sink used by adapters, handleOpenTab and changeBarrageType; none of
        // them check it for null.
        barrageSource = barrageData;
    }

    @WithTryCatchRuntime
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // The input method manager is fetched once here and reused by showSoftInput and
        // hideSoftInput.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @WithTryCatchRuntime
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        // No frame plus a transparent theme leaves the look to the inflated layout and
        // configWindow.
        setStyle(STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // The show listener runs after the window is visible, which is when either the panel or
        // the soft keyboard can be brought up.
        getDialog().setOnShowListener(dialog -> {
            if (tabOpen) {
                // Mode one reads the landscape cache and other modes the portrait one; this
                // mapping is repeated wherever a panel height is chosen.
                int height = VideoModes.isModeOne() ? SoftInputHeights.landscapeHeight : SoftInputHeights.portraitHeight;
                relayout(height, true);
                tabOpen = false;
            } else {
                showSoftInput();
            }
        });

        rootView = inflater.inflate(R.layout.player_input_barrage_layout, container, false);
        // initViews must run before any relayout below, since relayout reads the tab and button
        // fields it fills.
        initViews(rootView);

        // 默认弹出输入法的高度
        if (VideoModes.isModeOne()) {
            // The static cache starts at -1; if it is unset, the saved value is loaded once and
            // then kept for later dialogs.
            if (SoftInputHeights.landscapeHeight == -1) SoftInputHeights.landscapeHeight = SoftInputHeights.getSavedHeight(2);
            // If no height was ever saved, it stays -1, no relayout is queued, and the selector
            // area stays hidden as findViews left it.
            if (SoftInputHeights.landscapeHeight != -1) {
                relayout(SoftInputHeights.landscapeHeight, false);
                currentHeight = SoftInputHeights.landscapeHeight;
            }
        } else {
            if (SoftInputHeights.portraitHeight == -1) SoftInputHeights.portraitHeight = SoftInputHeights.getSavedHeight(1);
            if (SoftInputHeights.portraitHeight != -1) {
                relayout(SoftInputHeights.portraitHeight, false);
                currentHeight = SoftInputHeights.portraitHeight;
            }
        }

        visibleFrame = new Rect();
        // getDialog is dereferenced inside the lambda, so this listener relies on the dialog still
        // existing on each layout pass.
        layoutListener = () -> getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window);
        window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Window attributes are set after the view is inflated and are set again after each
        // relayout.
        configWindow();
        return rootView;
    }

    @WithTryCatchRuntime
    @Override
    public void onDestroyView() {
        Window window = getDialog().getWindow();
        Objects.requireNonNull(window);
        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

        if (httpClient != null) {
            // Cancels a still-pending VIP banner request so its callback does not touch views
            // being torn down.
            httpClient.cancel(vipResRequest);
        }
        super.onDestroyView();
    }

    @WithTryCatchRuntime
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping every queued message first keeps a late relayout or open-tab from running
        // against a dismissed dialog.
        messageHandler.removeCallbacksAndMessages(null);
        if (barrageInputListener != null) {
            barrageInputListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    public void setBarrageInputListener(BarrageInputListener barrageInputListener) {
        this.barrageInputListener = barrageInputListener;
    }

    @WithTryCatchRuntime
    private void showUserGuide() {
        // The guide is skipped entirely when the A/B flag is on, before the shown-once preference
        // is checked.
        if (ConfigManager.getInstance().isAbEnabled()) {
            return;
        }

        // 引导只显示一次
        if (PrefsKeys.getBoolean(GUIDE_SHOWN_KEY, false)) {
            return;
        }

        // Queues the colour tab to open after 300 ms; the height and margins below are applied now
        // and do not wait for that message.
        openTab(colorButton, 300);
        userGuide.setVisibility(View.VISIBLE);

        // The guide pieces sit just above the panel, so each bottom margin starts from the panel
        // height: with a 600 px panel on a density of 3, the star sits at 600 + 60 = 660 px.
        int colorTabHeight = VideoModes.isModeOne() ? SoftInputHeights.landscapeHeight : SoftInputHeights.portraitHeight;

        RelativeLayout.LayoutParams layoutParams;
        RelativeLayout.LayoutParams layoutParams2;
        RelativeLayout.LayoutParams layoutParams3;

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) selectorContainer.getLayoutParams();
        layoutParams1.height = colorTabHeight;
        selectorContainer.setLayoutParams(layoutParams1);

        layoutParams = (RelativeLayout.LayoutParams) userGuideColorEntry.getLayoutParams();
        layoutParams.bottomMargin = colorTabHeight;
        userGuideColorEntry.setLayoutParams(layoutParams);

        layoutParams2 = (RelativeLayout.LayoutParams) userGuideColorStar.getLayoutParams();
        layoutParams2.bottomMargin = ScreenUtil.dipToPx(context, 20f) + colorTabHeight;
        userGuideColorStar.setLayoutParams(layoutParams2);

        layoutParams3 = (RelativeLayout.LayoutParams) userGuideColorTips.getLayoutParams();
        layoutParams3.bottomMargin = colorTabHeight;
        userGuideColorTips.setLayoutParams(layoutParams3);

        // The flag is written only after layout succeeds, so an early return above leaves the
        // guide eligible for next time.
        PrefsKeys.putBoolean(GUIDE_SHOWN_KEY, true);
    }

    @WithTryCatchRuntime
    private void configWindow() {
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.color.transparent);
        // Clearing the decor view's padding lets the content reach the screen edges, and
        // NavigationBarUtils then adds its own side insets.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A full-height window is what lets root-view taps be caught and the layout sit at the
        // bottom with the panel below the input row.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @WithTryCatchRuntime
    private void initViews(View rootView) {
        // findViews must come first because every later init step reads the fields it sets.
        findViews(rootView);
        initPortraitView();
        initOrientation();
        initEditText();
        initEntry();
        initColorTab();
        initColorTabPortrait();
        initRoleTab();
        initRoleTabPortrait();
        updatePortraitHalfBackground();
        // Listeners are attached last, after every view they reach has been found and set up.
        setListener();

        final int padding = ScreenUtil.dipToPx(context, 15f);
        // Pads the window by 15 dp on the left and right and 0 at the bottom, and asks for
        // immersion only in mode one.
        NavigationBarUtils.adapt(context, getDialog().getWindow(), new NavigationBarUtils.Listener() {
            @Override
            public int left() {
                return padding;
            }

            @Override
            public int right() {
                return padding;
            }

            @Override
            public int bottom() {
                return 0;
            }

            @Override
            public boolean immersion() {
                return VideoModes.isModeOne();
            }
        });
    }

    @WithTryCatchRuntime
    private void findViews(View rootView) {
        barrageContainer = rootView.findViewById(R.id.ll_input_barrage_container);
        colorButton = rootView.findViewById(R.id.iv_input_barrage_color_btn);
        roleButton = rootView.findViewById(R.id.iv_input_barrage_role_btn);
        roleAvatar = rootView.findViewById(R.id.iv_input_barrage_role_avatar_in_edit);
        editText = rootView.findViewById(R.id.dt_input_barrage_edit);
        charCountText = rootView.findViewById(R.id.tv_input_barrage_char_count_in_edit);
        sendButton = rootView.findViewById(R.id.tv_input_barrage_send_btn);

        // 可见隐藏放在一个容器中
        selectorContainer = rootView.findViewById(R.id.fl_input_barrage_selector_container);
        // The selector area starts hidden. handleRelayout later gives it an explicit height and shows it.
        selectorContainer.setVisibility(View.GONE);

        // 颜色选择器
        colorSelectorTab = rootView.findViewById(R.id.ll_input_barrage_color_selector_tab);

        // 横屏颜色显示栏
        colorContainer = rootView.findViewById(R.id.rl_input_barrage_color_container);

        // 竖屏颜色选择容器
        colorContainerPortrait = rootView.findViewById(R.id.ll_input_barrage_color_container_portrait);

        // 竖屏颜色选择列表
        colorGridPortrait = rootView.findViewById(R.id.rv_input_barrage_grid_recycle_portrait);

        // 大咖选择器
        roleSelectorTab = rootView.findViewById(R.id.rl_input_barrage_role_selector_tab);

        // 横屏大咖选择器布局
        roleContainer = rootView.findViewById(R.id.rl_input_barrage_role_container);

        // 竖屏大咖选择器布局
        roleContainerPortrait = rootView.findViewById(R.id.nsv_input_barrage_role_container_portrait);

        // 竖屏大咖选择列表
        rolePortrait = rootView.findViewById(R.id.rv_input_barrage_role_portrait);

        // 弹幕位置按钮区
        posRlButton = rootView.findViewById(R.id.rl_input_barrage_pos_rl_btn);
        posRlPic = rootView.findViewById(R.id.iv_input_barrage_pos_rl_pic);
        posRlDesc = rootView.findViewById(R.id.tv_input_barrage_pos_rl_desc);
        posFtButton = rootView.findViewById(R.id.rl_input_barrage_pos_ft_btn);
        posFtPic = rootView.findViewById(R.id.iv_input_barrage_pos_ft_pic);
        posFtDesc = rootView.findViewById(R.id.tv_input_barrage_pos_ft_desc);
        posFbButton = rootView.findViewById(R.id.rl_input_barrage_pos_fb_btn);
        posFbPic = rootView.findViewById(R.id.iv_input_barrage_pos_fb_pic);
        posFbDesc = rootView.findViewById(R.id.tv_input_barrage_pos_fb_desc);

        // 弹幕位置标价区
        topPriceFlag = rootView.findViewById(R.id.tv_input_barrage_fix_top_price_flag);
        bottomPriceFlag = rootView.findViewById(R.id.tv_input_barrage_fix_bottom_price_flag);

        // vip资源位
        vipResImage = rootView.findViewById(R.id.iv_input_barrage_vip_res);

        // 横屏颜色分页及指示器
        colorPager = rootView.findViewById(R.id.vp_input_barrage_color_pager);
        colorIndicator = rootView.findViewById(R.id.stl_input_barrage_color_indicator);

        // 横屏大咖分页及指示器
        rolePager = rootView.findViewById(R.id.vp_input_barrage_role_pager);
        roleIndicator = rootView.findViewById(R.id.stl_input_barrage_role_indicator);

        // 用户引导
        userGuide = rootView.findViewById(R.id.rl_input_barrage_user_guide);
        userGuideColorEntry = rootView.findViewById(R.id.iv_input_barrage_user_guide_color_entry);
        userGuideColorStar = rootView.findViewById(R.id.iv_input_barrage_user_guide_color_star);
        userGuideColorTips = rootView.findViewById(R.id.ll_input_barrage_user_guide_color_tips);

        // 竖屏半透明背景遮罩
        portraitBackgroundView = rootView.findViewById(R.id.v_portrait_half_background);
        portraitHalfBackground = rootView.findViewById(R.id.ll_portrait_half_background);
    }

    @WithTryCatchRuntime
    private void initPortraitView() {
        if (VideoModes.isModeOne()) {
            return;
        }
        // Portrait-only styling: smaller text, a different send background, and a 10 dp left inset
        // on the selector area with its top and bottom padding kept.
        editText.setTextSize(14f);
        sendButton.setBackgroundResource(R.drawable.shape_barrage_input_send);
        selectorContainer.setPadding(DensityUtils.dp2px(context, 10f), selectorContainer.getPaddingTop(), 0, selectorContainer.getPaddingBottom());
    }

    @WithTryCatchRuntime
    private void initOrientation() {
        // Mode one shows the paged landscape containers and hides the portrait grids; other modes
        // show the opposite pair.
        colorContainer.setVisibility(VideoModes.isModeOne() ? View.VISIBLE : View.GONE);
        colorContainerPortrait.setVisibility(VideoModes.isModeOne() ? View.GONE : View.VISIBLE);

        roleContainer.setVisibility(VideoModes.isModeOne() ? View.VISIBLE : View.GONE);
        roleContainerPortrait.setVisibility(VideoModes.isModeOne() ? View.GONE : View.VISIBLE);
    }

    @WithTryCatchRuntime
    private void initEntry() {
        // Both picker entry buttons start hidden, so in the shown code the tabs open only through
        // showUserGuide or the click handler.
        roleButton.setVisibility(View.GONE);
        colorButton.setVisibility(View.GONE);

        initRl();
        initFt();
        initFb();
    }

    @WithTryCatchRuntime
    private void initRl() {
        // Position 0 belongs to this button: a selected icon gets the highlight text colour,
        // otherwise grey.
        posRlPic.setSelected(PosManager.getInstance().getCurrentPos() == 0);
        posRlDesc.setTextColor(ContextCompat.getColor(context, posRlPic.isSelected() ? R.color.color_FF4500 : R.color.color_888888));
    }

    @WithTryCatchRuntime
    private void initFt() {
        // The button is shown only if the position is allowed, but its price flag below depends on
        // a separate visibility check.
        posFtButton.setVisibility(PosManager.getInstance().isUpAllowed() ? View.VISIBLE : View.GONE);
        posFtPic.setSelected(PosManager.getInstance().getCurrentPos() == 1);
        posFtDesc.setTextColor(ContextCompat.getColor(context, posFtPic.isSelected() ? R.color.color_FF4500 : R.color.color_888888));

        if (PosManager.getInstance().isUpVisible()) {
            BarrageApiConfigEntity.Data.Pos posData = PosManager.getInstance().getPosDataByType(1);
            if (posData != null) {
                // Price type 2 shows a tier badge and type 1 a credit count; any other type or
                // missing data hides the flag.
                switch (posData.price_type) {
                    case 2:
                        topPriceFlag.setVisibility(View.VISIBLE);

                        // Amounts of 1 or less read as a plain VIP badge and higher ones as "V"
                        // plus the amount, so an amount of 3 shows "V3".
                        String price = posData.price_amount <= 1 ? "VIP" : "V" + posData.price_amount;
                        topPriceFlag.setText(price);
                        topPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                        break;
                    case 1:
                        topPriceFlag.setVisibility(View.VISIBLE);

                        // The credit amount is formatted into a localized template string.
                        String credit = String.format(context.getString(R.string.barrage_superscript_credits), posData.price_amount);
                        topPriceFlag.setText(credit);
                        topPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                        break;
                    default:
                        topPriceFlag.setVisibility(View.GONE);
                        break;
                }
            } else {
                topPriceFlag.setVisibility(View.GONE);
            }
        } else {
            topPriceFlag.setVisibility(View.GONE);
        }

    }

    @WithTryCatchRuntime
    private void initFb() {
        // Same rules as initFt, for position 2 and the bottom price flag.
        posFbButton.setVisibility(PosManager.getInstance().isDownAllowed() ? View.VISIBLE : View.GONE);
        posFbPic.setSelected(PosManager.getInstance().getCurrentPos() == 2);
        posFbDesc.setTextColor(ContextCompat.getColor(context, posFbPic.isSelected() ? R.color.color_FF4500 : R.color.color_888888));

        if (PosManager.getInstance().isDownVisible()) {
            BarrageApiConfigEntity.Data.Pos posData = PosManager.getInstance().getPosDataByType(2);
            if (posData != null) {
                switch (posData.price_type) {
                    case 2:
                        bottomPriceFlag.setVisibility(View.VISIBLE);

                        String price = posData.price_amount <= 1 ? "VIP" : "V" + posData.price_amount;
                        bottomPriceFlag.setText(price);
                        bottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                        break;
                    case 1:
                        bottomPriceFlag.setVisibility(View.VISIBLE);

                        String credit = String.format(context.getString(R.string.barrage_superscript_credits), posData.price_amount);
                        bottomPriceFlag.setText(credit);
                        bottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                        break;
                    default:
                        bottomPriceFlag.setVisibility(View.GONE);
                        break;
                }
            } else {
                bottomPriceFlag.setVisibility(View.GONE);
            }
        } else {
            bottomPriceFlag.setVisibility(View.GONE);
        }

    }

    @WithTryCatchRuntime
    private void initColorTab() {
        if (!VideoModes.isModeOne()) {
            return;
        }
        // Both colour pickers are built only when ColorManager reports it uses its default
        // colours.
        if (!ColorManager.getInstance().isUseDefaultColors()) {
            return;
        }
        int pageCount = ColorManager.getInstance().getPageCount();
        if (pageCount <= 0) {
            return;
        }
        // Each page gets its own RecyclerView and adapter; the array lets every page's listener
        // refresh all pages.
        List<View> pages = new ArrayList<>(pageCount);
        BarrageColorAdapter[] adapters = new BarrageColorAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            View page = LayoutInflater.from(context).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 5, 1, false));
            recyclerView.setHasFixedSize(true);
            adapters[i] = new BarrageColorAdapter(ColorManager.getInstance().getWriteColorPageData(i), context, barrageSource);
            // A pick on one page can deselect a colour shown on another, so every page is redrawn
            // and the edit box restyled.
            adapters[i].setListener(() -> {
                // 颜色跨页选中，刷新所有页
                for (BarrageColorAdapter colorAdapter : adapters) {
                    colorAdapter.notifyDataSetChanged();
                }
                updateEditText(SettingsManager.getInstance().getContent());
            });
            recyclerView.setAdapter(adapters[i]);
            pages.add(page);
        }
        // Page changes only move the indicator dot; the indicator count matches the number of
        // pages built.
        colorPager.setAdapter(new ViewListPagerAdapter(pages));
        colorPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                colorIndicator.setSelectedIndex(position);
            }
        });
        colorIndicator.setIndicatorCount(pages.size());
    }

    @WithTryCatchRuntime
    private void initColorTabPortrait() {
        if (VideoModes.isModeOne()) {
            return;
        }
        if (!ColorManager.getInstance().isUseDefaultColors()) {
            return;
        }
        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(context, 4, 1, false);
        colorGridPortrait.setLayoutManager(layoutManager);
        colorGridPortrait.setHasFixedSize(true);
        // Portrait uses a single grid over the full source colour list instead of per-page data.
        BarrageColorAdapter adapter = new BarrageColorAdapter(ColorManager.getInstance().getSrcColor(), context, barrageSource);
        // After a pick, the grid redraws and the edit box is rebuilt from the saved content so the
        // new colour span applies.
        adapter.setListener(() -> {
            adapter.notifyDataSetChanged();
            updateEditText(SettingsManager.getInstance().getContent());
        });
        colorGridPortrait.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private void initRoleTab() {
        if (!VideoModes.isModeOne()) {
            return;
        }
        if (!RoleManager.getInstance().isEnabled()) {
            return;
        }
        // No pages means no pager adapter is set, leaving the role pager empty.
        int pageCount = RoleManager.getInstance().getPageCount();
        if (pageCount <= 0) {
            return;
        }
        List<View> pages = new ArrayList<>(pageCount);
        BarrageRoleAdapter[] adapters = new BarrageRoleAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            View page = LayoutInflater.from(context).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = (RecyclerView) page.findViewById(R.id.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 9, 1, false));
            recyclerView.setHasFixedSize(true);
            adapters[i] = new BarrageRoleAdapter(RoleManager.getInstance().getRolePageData(i), context);
            adapters[i].setTrackListener(barrageSource);
            // The click listener ignores both role arguments and re-reads state from the managers
            // when the text is rebuilt.
            adapters[i].setClickListener((oldRole, newRole) -> {
                // 大咖跨页选中，刷新所有页
                for (BarrageRoleAdapter roleAdapter : adapters) {
                    roleAdapter.notifyDataSetChanged();
                }
                updateEditText(SettingsManager.getInstance().getContent());
            });
            recyclerView.setAdapter(adapters[i]);
            pages.add(page);
        }
        rolePager.setAdapter(new ViewListPagerAdapter(pages));
        rolePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                roleIndicator.setSelectedIndex(position);
            }
        });
        roleIndicator.setIndicatorCount(pages.size());
    }

    @WithTryCatchRuntime
    private void initRoleTabPortrait() {
        if (VideoModes.isModeOne()) {
            return;
        }
        if (!RoleManager.getInstance().isEnabled()) {
            return;
        }
        // Portrait roles use one grid over the whole source role list.
        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(context, 5, 1, false);
        rolePortrait.setLayoutManager(layoutManager);
        rolePortrait.setHasFixedSize(true);
        BarrageRoleAdapter adapter = new BarrageRoleAdapter(RoleManager.getInstance().getSrcRole(), context);
        adapter.setTrackListener(barrageSource);
        adapter.setClickListener((oldRole, newRole) -> {
            adapter.notifyDataSetChanged();
            updateEditText(SettingsManager.getInstance().getContent());
        });
        rolePortrait.setAdapter(adapter);
    }

    private void updatePortraitHalfBackground() {
        // Mode one or three hides the half-height portrait backdrop; every other mode shows it.
        if (VideoModes.isModeOneOrThree()) {
            portraitHalfBackground.setVisibility(View.GONE);
        } else {
            portraitHalfBackground.setVisibility(View.VISIBLE);
        }
    }


    @WithTryCatchRuntime
    private void setListener() {
        // One shared click handler serves the root view, both picker buttons, send, the three
        // position buttons, the guide and the VIP image.
        View.OnClickListener onClickListener = new BarrageInputDialog$14(this);

        rootView.setOnClickListener(onClickListener);

        colorButton.setOnClickListener(onClickListener);
        roleButton.setOnClickListener(onClickListener);

        sendButton.setOnClickListener(onClickListener);

        posRlButton.setOnClickListener(onClickListener);
        posFtButton.setOnClickListener(onClickListener);
        posFbButton.setOnClickListener(onClickListener);

        userGuide.setOnClickListener(onClickListener);
        vipResImage.setOnClickListener(onClickListener);
    }

    @WithTryCatchRuntime
    private void requestFocus() {
        if (editText != null) {
            // Both focus flags are set before requestFocus so the edit box can take focus even if
            // the layout made it unfocusable.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    @WithTryCatchRuntime
    private void showSoftInput() {
        requestFocus();
        if (editText != null) {
            // 延迟弹出输入法，等待输入框获得焦点
            editText.postDelayed(() -> inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED), 200L);
        }
    }

    @WithTryCatchRuntime
    public void hideSoftInput() {
        // Focus is requested before hiding; the window token is null until the edit box is
        // attached, and then nothing is hidden.
        requestFocus();
        IBinder token = editText.getWindowToken();
        if (token != null) {
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    @WithTryCatchRuntime
    private void relayout(int height, boolean isOpenTab) {
        // Captured before tabsHidden hides the tabs, so resetHeight reflects whether a tab was
        // showing when relayout was called.
        boolean tabShown = !(colorSelectorTab.getVisibility() == View.GONE && roleSelectorTab.getVisibility() == View.GONE);
        if (tabsHidden) {
            colorButton.setSelected(false);
            roleButton.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
        }
        // Only the newest relayout survives: an earlier queued height is dropped before this one
        // is posted.
        messageHandler.removeMessages(BarrageMessageHandler.relayoutWhat);
        Message message = Message.obtain(messageHandler);
        message.what = BarrageMessageHandler.relayoutWhat;

        // Set only when a tab was visible on one system variant at API level 30 (R).
        boolean resetHeight = tabShown && PushEnvUtils.isEmui() && Build.VERSION.SDK_INT == Build.VERSION_CODES.R;

        // 部分机型不直接使用面板高度，除非是主动打开面板
        if (!TextUtils.equals("vivo Y66", DeviceInfo.getModel())
                && !TextUtils.equals("RMX2071", DeviceInfo.getModel())
                && !resetHeight
                || isOpenTab) {
            message.arg1 = height;
        } else {
            message.arg1 = 0;
        }
        // The message goes through the handler rather than being applied directly, so the layout
        // change runs on a later pass of the handler's looper.
        message.sendToTarget();
    }

    @WithTryCatchRuntime
    private void handleRelayout(int height) {
        if (tabsHidden) {
            colorButton.setSelected(false);
            roleButton.setSelected(false);

            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
        }

        // 重设底部容器高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) selectorContainer.getLayoutParams();
        layoutParams.height = height;
        selectorContainer.setLayoutParams(layoutParams);
        selectorContainer.setVisibility(View.VISIBLE);

        // 重设WINDOW
        configWindow();
    }

    @WithTryCatchRuntime
    private void openTab(@NonNull View view, int delayed) {
        // The keyboard is hidden first so the panel can fill its space once the delayed message
        // arrives.
        hideSoftInput();

        Message message = Message.obtain(messageHandler);

        message.what = BarrageMessageHandler.openTabWhat;
        message.obj = view;

        // On one vendor's listed model the delay is fixed at 300 ms, whatever was requested.
        boolean disable = DeviceHelper.isOppo() && "PBDM00".equals(Build.MODEL);
        int delay = disable ? 300 : delayed;

        // A negative delay falls back to defaultDelay: openTab(colorButton, -1) posts after 150
        // ms, and openTab(colorButton, 300) after 300 ms.
        messageHandler.sendMessageDelayed(message, delay >= 0 ? delay : BarrageMessageHandler.defaultDelay);
    }

    @WithTryCatchRuntime
    private void handleOpenTab(@NonNull View view) {
        // color_btn or role_btn clicked calls here
        if (view == colorButton) {
            colorButton.setSelected(true);
            roleButton.setSelected(false);
            colorSelectorTab.setVisibility(View.VISIBLE);
            roleSelectorTab.setVisibility(View.GONE);
            requestVipRes();
            barrageSource.sendClickWithText(58, "screen=" + (VideoModes.isModeOne() ? 2 : 1));
        } else if (view == roleButton) {
            colorButton.setSelected(false);
            roleButton.setSelected(true);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.VISIBLE);
            barrageSource.sendClick(54);
        }
        // isOpenTab is true, so the cached height is used even on the models where relayout would
        // otherwise post 0.
        relayout(VideoModes.isModeOne() ? SoftInputHeights.landscapeHeight : SoftInputHeights.portraitHeight, true);
    }

    @WithTryCatchRuntime
    private void initEditText() {
        String defaultHint;
        // hideFlag chooses between the two configured hints; an empty hint keeps the layout's own.
        if (ConfigManager.getInstance().hideFlag) {
            defaultHint = ConfigManager.getInstance().getDefaultPrpHint();
        } else {
            defaultHint = ConfigManager.getInstance().getDefaultHint();
        }
        if (!TextUtils.isEmpty(defaultHint)) {
            editText.setHint(defaultHint);
        }

        // Computed before the text watcher is attached; updateEditText below recomputes it and
        // applies it.
        fontSpan = ColorManager.getInstance().getFontSpan(editText);

        // The length limit counts the whole text, so with a role selected its prefix takes part of
        // the 40 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        editText.addTextChangedListener(new BarrageInputDialog$5(this));
        editText.setOnKeyListener((v, keyCode, keyEvent) -> {
            // Only the key-up of Enter sends and is consumed; key-down returns false and passes
            // on.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (barrageInputListener != null) {
                    barrageInputListener.send();
                }
                return true;
            }
            return false;
        });
        try {
            // The try block rethrows whatever the custom edit box throws, unchanged and unchecked.
            editText.setOnSelectionChangedListener((selectionStart, selectionEnd) -> {
                // 光标不能落在大咖名前缀内
                if (RoleManager.getInstance().getClickedRoleId() != 0 && VideoModes.isModeOneOrThree()) {
                    // The prefix is the role name plus its colon: for a name of three characters
                    // it is 4 long, so a cursor moved to 2 snaps to 4 once the text holds at least
                    // 4 characters.
                    int prefixLength = RoleManager.getInstance().getClickedRole().role_name.length() + 1;
                    if (selectionStart < prefixLength && editText.length() >= prefixLength) {
                        editText.setSelection(prefixLength);
                    }
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

        String saveTextContent = SettingsManager.getInstance().getContent();
        // updateEditText already puts the cursor at the end, so the selections below repeat that
        // using lengths taken from the saved content.
        updateEditText(saveTextContent);

        if (RoleManager.getInstance().getClickedRoleId() != 0 && VideoModes.isModeOneOrThree()) {
            // Rebuilds the same "name:content" string updateEditText wrote, only to get its length
            // for the cursor.
            String text = String.format("%s:%s", RoleManager.getInstance().getClickedRole().role_name, saveTextContent);
            try {
                // If the length filter cut the text below this length, setSelection throws and the
                // mismatch is logged instead.
                editText.setSelection(text.length());
            } catch (IndexOutOfBoundsException e) {
                LogController.logError("00", TAG, "editable=" + editText.getText() + ", text=" + text + "\n" + e.getMessage());
            }
        } else {
            if (!TextUtils.isEmpty(saveTextContent)) {
                try {
                    editText.setSelection(saveTextContent.length());
                } catch (IndexOutOfBoundsException e) {
                    LogController.logError("00", TAG, "editable=" + editText.getText() + ", content=" + saveTextContent + "\n" + e.getMessage());
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void updateEditText(String content) {
        // The avatar shows only when a role is picked in mode one or three, the same condition
        // that adds the name prefix below.
        if (RoleManager.getInstance().getClickedRoleId() != 0 && VideoModes.isModeOneOrThree()) {
            roleAvatar.setVisibility(View.VISIBLE);
            ImageLoader.load(roleAvatar, RoleManager.getInstance().getClickedRole().role_avatar, R.drawable.icon_default_avatar_70);
        } else {
            roleAvatar.setVisibility(View.GONE);
        }
        fontSpan = ColorManager.getInstance().getFontSpan(editText);
        try {
            // The style is set before setText so the new text is created with the current colour
            // span.
            editText.setCharacterStyle(fontSpan);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        if (RoleManager.getInstance().getClickedRoleId() != 0 && VideoModes.isModeOneOrThree()) {
            // With a role picked the box shows "name:content", for example "Ann:hello" when the
            // saved content is "hello".
            editText.setText(String.format("%s:%s", RoleManager.getInstance().getClickedRole().role_name, content));
        } else {
            editText.setText(content);
        }
        Editable editable = editText.getText();
        if (editable != null) {
            // The cursor goes to the end of whatever text remains after the length filter.
            editText.setSelection(editable.length());
        }
    }

    private void requestVipRes() {
        // The banner is fetched only in mode one, the only mode whose colour tab shows the VIP
        // image.
        if (!VideoModes.isModeOne()) {
            return;
        }
        if (httpClient == null) {
            httpClient = new HttpClient(context);
        }
        // A running banner request is cancelled so only the newest response can show the image.
        ReservedStub previousRequest = vipResRequest;
        if (previousRequest != null) {
            httpClient.cancel(previousRequest);
        }
        String clipId = null;
        String videoId = null;
        try {
            videoId = EventClickStats.pageTag;
            clipId = EventClickStats.typeTag;
        } catch (Exception e) {
            LogUtil.error("BarrageInputDialog", "requestVipRes: ERROR!\n" + e.getMessage());
        }
        // The request needs at least one of the two ids; if both are empty it is logged and
        // skipped.
        if (TextUtils.isEmpty(videoId) && TextUtils.isEmpty(clipId)) {
            LogUtil.error("BarrageInputDialog", "requestVipRes: What are you nongshane?");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("source", "bullet_buy_banner");
        params.put("uuid", DeviceInfo.getUuid());
        params.put("ip", DeviceInfo.getIp());
        params.put("did", DeviceInfo.getDid());
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        params.put("version", DeviceInfo.getVersion());
        // The time parameter uses a fixed 14-digit year-to-second pattern with a fixed locale, so
        // the digits don't vary with the device language.
        params.put("t", TimeUtil.formatCurrentTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)));
        params.put("net", Integer.valueOf(NetworkUtils.getCurrentNetworkType()));
        // Sends 1 when FreeManager reports its free mode is active, else 0.
        params.put("ml", Integer.valueOf(FreeManager.isFreeActive() ? 1 : 0));
        params.put("video_id", videoId);
        params.put("clip_id", clipId);
        vipResRequest = httpClient.get("https://dynamic.service.example/client/dynamic_entry", params,
                new ImgoHttpCallBack<VipResEntity.DataBean>() {
                    @Override
                    public void success(VipResEntity.DataBean bean) {
                        // A response without an image URL is logged and the banner stays hidden.
                        if (bean != null && !TextUtils.isEmpty(bean.img)) {
                            showVipRes(bean);
                        } else {
                            LogUtil.error("BarrageInputDialog", "success: ERROR! " + bean);
                        }
                    }
                });
    }

    private void showVipRes(VipResEntity.DataBean bean) {
        ImageLoader.loadImage(vipResImage, bean.img);
        vipResImage.setVisibility(View.VISIBLE);
        // The bean is kept on the view under a resource-id tag, so a later click on the image can
        // read it back.
        vipResImage.setTag(R.id.id_vod_play_pic, bean);
        try {
            // 曝光上报
            for (String url : bean.show_report_urls) {
                // Each exposure URL is requested once per banner shown, with empty params and a
                // callback that discards the body.
                httpClient.get(url, new HttpParams(), new JsonVoidCallBack());
            }
        } catch (Exception e) {
            LogUtil.error("BarrageInputDialog", "showVipRes: ERROR!\n" + e.getMessage());
        }
    }

    /**
     * Static, with only a weak reference to the dialog, so queued messages do not keep a closed
     * dialog in memory.
     */
    public static class BarrageMessageHandler extends Handler {

        public static final int relayoutWhat = 1;
        public static final int openTabWhat = 2;
        /**
         * Milliseconds used by openTab when its requested delay is negative.
         */
        public static final int defaultDelay = 150;

        public WeakReference<BarrageInputDialog> dialogRef;

        public BarrageMessageHandler(BarrageInputDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            BarrageInputDialog dialog = dialogRef.get();
            // Once the dialog has been collected, pending messages are dropped silently.
            if (dialog == null) {
                return;
            }

            switch (msg.what) {
                case relayoutWhat:
                    // arg1 carries the panel height chosen by relayout, which may be 0.
                    dialog.handleRelayout(msg.arg1);
                    break;
                case openTabWhat:
                    // obj carries the button passed to openTab, compared by identity in
                    // handleOpenTab.
                    dialog.handleOpenTab((View) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Implemented by the owner; send fires on Enter in the edit box and onDismiss when the dialog
     * closes.
     */
    public interface BarrageInputListener {
        void send();

        void onDismiss();
    }

    @WithTryCatchRuntime
    private void changeBarrageType(@NonNull View view) {

        if (view == posRlButton) {
            // Tapping the selected position again does nothing: no credit update and no click
            // stat.
            if (posRlPic.isSelected()) return;

            posRlPic.setSelected(true);
            posFtPic.setSelected(false);
            posFbPic.setSelected(false);

            posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));
            posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
            posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
            // Credits are updated before setCurrentPos, so getCurPosCredits still reports the old
            // position: moving from position 1 to 0 passes position 0's credits as new and
            // position 1's as old.
            SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(0), PosManager.getInstance().getCurPosCredits());
            PosManager.getInstance().setCurrentPos(0);
            // Click 69 reports the chosen slot as num=1, 2 or 3 for positions 0, 1 and 2.
            barrageSource.sendClickWithText(69, "screen=" + (VideoModes.isModeOne() ? 2 : 1) + "&num=1");
        } else if (view == posFtButton) {
            if (posFtPic.isSelected()) return;

            // checkPosition decides whether the user may take position 1; if not, nothing is
            // selected and a hint dialog is shown instead.
            if (PosManager.getInstance().checkPosition(1)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(true);
                posFbPic.setSelected(false);

                posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));
                posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(1), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurrentPos(1);
            } else {
                // 未满足条件时弹出身份提示
                int type = 0;
                if (PosManager.getInstance().getPosDataByType(1).price_type == 1) {
                    type = 1;
                } else if (PosManager.getInstance().getPosDataByType(1).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(1).price_amount <= 1) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                }
                AppCompatActivity activity = DeviceInfo.toActivity(context);
                if (activity == null) return;
                BarrageIdentityAlertDialog fragment = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                // An identity dialog already registered under this tag blocks a second one; this
                // return also skips the click stat below.
                if (fragment != null) return;
                fragment = new BarrageIdentityAlertDialog();
                fragment.setTypeAndSource(type, 1);
                if (!activity.isFinishing() && !fragment.isAdded())
                    fragment.show(activity.getSupportFragmentManager(), "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
            }
            // Reached after a switch or after the hint dialog is shown, but not after either early
            // return above.
            barrageSource.sendClickWithText(69, "screen=" + (VideoModes.isModeOne() ? 2 : 1) + "&num=2");
        } else if (view == posFbButton) {
            if (posFbPic.isSelected()) return;

            // Same flow as the position 1 branch, for position 2.
            if (PosManager.getInstance().checkPosition(2)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(false);
                posFbPic.setSelected(true);

                posRlDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                posFbDesc.setTextColor(ContextCompat.getColor(context, R.color.color_FF4500));
                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(2), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurrentPos(2);
            } else {
                // 未满足条件时弹出身份提示
                int type = 0;
                if (PosManager.getInstance().getPosDataByType(2).price_type == 1) {
                    type = 1;
                } else if (PosManager.getInstance().getPosDataByType(2).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(2).price_amount <= 1) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                }
                AppCompatActivity activity = DeviceInfo.toActivity(context);
                if (activity == null) return;
                BarrageIdentityAlertDialog fragment = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                if (fragment != null) return;
                fragment = new BarrageIdentityAlertDialog();
                fragment.setTypeAndSource(type, 1);
                if (!activity.isFinishing() && !fragment.isAdded())
                    fragment.show(activity.getSupportFragmentManager(), "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
            }
            barrageSource.sendClickWithText(69, "screen=" + (VideoModes.isModeOne() ? 2 : 1) + "&num=3");
        }
    }

    // The dialog's parts as its click handler ($14) and text watcher ($5) reach them.
    static Context getAppContext(BarrageInputDialog dialog) {
        return dialog.context;
    }

    static View getRootView(BarrageInputDialog dialog) {
        return dialog.rootView;
    }

    static TextView getSendButton(BarrageInputDialog dialog) {
        return dialog.sendButton;
    }

    static TextView getCharCountText(BarrageInputDialog dialog) {
        return dialog.charCountText;
    }

    static ImageView getColorButton(BarrageInputDialog dialog) {
        return dialog.colorButton;
    }

    static ImageView getRoleButton(BarrageInputDialog dialog) {
        return dialog.roleButton;
    }

    static RelativeLayout getPosRlButton(BarrageInputDialog dialog) {
        return dialog.posRlButton;
    }

    static RelativeLayout getPosFtButton(BarrageInputDialog dialog) {
        return dialog.posFtButton;
    }

    static RelativeLayout getPosFbButton(BarrageInputDialog dialog) {
        return dialog.posFbButton;
    }

    static RelativeLayout getUserGuide(BarrageInputDialog dialog) {
        return dialog.userGuide;
    }

    static ImageView getVipResImage(BarrageInputDialog dialog) {
        return dialog.vipResImage;
    }

    static BarrageInputListener getBarrageInputListener(BarrageInputDialog dialog) {
        return dialog.barrageInputListener;
    }

    static EventClickStats getBarrageSource(BarrageInputDialog dialog) {
        return dialog.barrageSource;
    }

    static HttpClient getHttpClient(BarrageInputDialog dialog) {
        return dialog.httpClient;
    }

    static void dispatchOpenTabDelayed(BarrageInputDialog dialog, View view, int delayed) {
        // Lets the click handler open a tab through openTab with its delay rules.
        dialog.openTab(view, delayed);
    }

    static void dispatchBarrageType(BarrageInputDialog dialog, View view) {
        // Lets the click handler reach changeBarrageType for the three position buttons.
        dialog.changeBarrageType(view);
    }

    /** Throws a checked throwable of the edit text's woven methods on unchecked, as the woven form does. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is rethrown as it is, with
        // no wrapping.
        throw (T) thrown;
    }
}
