/*
 * A bottom-anchored DialogFragment in which the user types a barrage message, picks a colour, a
 * role and one of three display positions, and then hands the text to a BarrageInputListener.
 * onCreateView configures the window, inflates and wires the views, and restores a cached
 * soft-keyboard height from SoftInputHeights. A global-layout listener then keeps that height
 * current. Height changes and tab opens go through InnerHandler as queued messages, and
 * handleRelayout sizes selectorContainer to match the keyboard. updateEditText rebuilds the edit
 * text with an optional "role:" prefix and a colour span, and it records the prefix in
 * shownRolePrefix so updateTextShow can strip it later. Selection state lives in the shared
 * ColorManager, RoleManager, PosManager and SettingsManager singletons. isLandscapeLayout chooses
 * between the paged and grid selectors, while isFullScreen checks the actual device orientation;
 * the two can differ.
 */
package com.rallerel.oversea.play.velvivex.module.player;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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
import com.rallerel.oversea.play.vod.barrage.ui.BarrageColorAdapter;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageGridLayoutManager;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageIdentityAlertDialog;
import com.rallerel.oversea.play.vod.barrage.ui.BarrageRoleAdapter;
import com.rallerel.oversea.play.vod.barrage.ui.ColorfulStyleEditText;
import com.rallerel.oversea.play.vod.barrage.ui.ViewListPagerAdapter;
import com.rallerel.oversea.play.vod.barrage.ui.praise.NavigationBarUtils;
import com.rallerel.oversea.lansaza.barrage.TextColor;
import com.rallerel.oversea.lansaza.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.oversea.lansaza.barrage.entity.VipResEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.PosManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.downloader.FreeManager;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.widget.IndicatorLayout;
import com.cyvenor.widget.banner.MZBannerView;

import app.log4.LogController;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.barrage3.BarrageHelper;
import app.barrage3.SoftInputHeights;

import app.common.VideoModes;
import app.util2.DeviceHelper;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.misc.EventClickStats;
import app.res.ResourceIds;
import app.util7.DeviceInfo;
import app.util7.Logger2;
import app.util7.NetworkUtils;
import app.util7.ScreenUtil;
import app.util7.TimeUtil;

public class NBBarrageInputDialog extends DialogFragment {

    public static final String LEGACY_CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageInputDialog";
    /**
     * Tag passed to LogController when placing the caret fails in initEditText.
     */
    public static final String LOG_TAG = "BarrageInputDialog";
    public static final String MEET_ROOM_GUIDE_KEY = "sp_barrage_meet_room_guide";
    public static final String MEET_ROOM_CHECKBOX_STATE_KEY = "sp_barrage_meet_room_checkbox_state";
    public static final String MEET_ROOM_USER_CHECKED_KEY = "sp_barrage_meet_room_user_checked";

    public boolean enabled = true;
    /**
     * Set in onAttach; every view-building and resource lookup below relies on it being non-null.
     */
    public Context context;
    public InputMethodManager inputMethodManager;
    /**
     * Set through attachToLayer. It is used for click reports, handed to the colour and role
     * adapters when they are built, and read for the video ids in requestVipRes.
     */
    public EventClickStats barrageReporter;

    public View rootView;

    public LinearLayout barrageContainer;
    public ImageView colorBtn;
    public ImageView roleBtn;
    public ImageView roleAvatar;
    public ColorfulStyleEditText editText;
    public TextView sendBtn;
    public TextView charCountText;
    public FrameLayout selectorContainer;

    public LinearLayout colorSelectorTab;
    public RelativeLayout colorContainer;
    public LinearLayout colorContainerPortrait;
    public RecyclerView colorGridPortrait;
    public RelativeLayout roleSelectorTab;
    public RelativeLayout roleContainer;
    public NestedScrollView roleScrollPortrait;
    public RecyclerView roleListPortrait;

    // 位置选择按钮
    public RelativeLayout posRlBtn;
    public ImageView posRlPic;
    public TextView posRlDesc;

    public RelativeLayout posFtBtn;
    public ImageView posFtPic;
    public TextView posFtDesc;

    public RelativeLayout posFbBtn;
    public ImageView posFbPic;
    public TextView posFbDesc;

    public TextView fixTopPriceFlag;
    public TextView fixBottomPriceFlag;
    /**
     * Set to true only around reopenActiveTab in the send handler. While it is true, relayout and
     * handleRelayout collapse both tabs and deselect both tab buttons.
     */
    public boolean tabSwitching = false;
    public ViewPager colorPager;
    public IndicatorLayout colorIndicator;
    public ViewPager rolePager;
    public IndicatorLayout roleIndicator;
    public int selectedPosType = -1;
    public int selectedColorType = -1;
    public boolean isSynMeetRoom;
    public boolean isPkRoom = false;
    /**
     * Sum of the dp_56 and dp_30 dimensions in pixels, computed in onAttach. Cached or stored
     * landscape keyboard heights below this value are not used for the layout.
     */
    public int minDialogHeight = 0;
    /**
     * Last height applied to the selector area. The navigation-bar listener reuses it, because
     * that callback does not carry a keyboard height.
     */
    public int layoutHeight;
    public View portraitHalfBackground;
    /**
     * Buffer reused on every layout pass to receive the window's visible display frame.
     */
    public Rect windowRect;
    /**
     * Last covered height seen by the global-layout listener. It lets the listener skip passes
     * where the height has not changed.
     */
    public int tempHeight;
    /**
     * Added to the decor view's tree observer in onCreateView and removed in onDestroyView.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public ImageView vipResImage;

    public RelativeLayout inputContainer;
    public LinearLayout portraitHalfBackgroundLayout;
    /**
     * Created in both constructors, so relayout and sendOpenTabMessage can post to it from the
     * moment the fragment exists.
     */
    public InnerHandler innerHandler;
    public boolean openTabFlag;
    /**
     * Created lazily on the first requestVipRes. It also sends the show and click report requests.
     */
    public HttpClient vipResManager;
    /**
     * Handle of the latest banner request, kept so a newer request or onDestroyView can cancel it.
     */
    public ReservedStub vipResRequest;
    public BarrageInputListener inputListener;
    /**
     * Colour span from ColorManager. updateEditText refreshes it before each text rebuild.
     */
    public ColorManager.LinearGradientFontSpan fontSpan;
    /**
     * Exact "role:" prefix that updateEditText last wrote into the edit text, or empty when no
     * role was shown. updateTextShow strips it before writing a new one.
     */
    private String shownRolePrefix = "";
    /**
     * The two flags decide isLandscapeLayout and isMeetRoomMode for the whole life of the dialog.
     */
    public NBBarrageInputDialog(boolean isSynMeetRoom, boolean isPkRoom) {
        this.isSynMeetRoom = isSynMeetRoom;
        this.isPkRoom = isPkRoom;
        innerHandler = new InnerHandler(this);
    }

    /**
     * With this constructor both room flags stay false, so only VideoModes decides the layout
     * mode.
     */
    public NBBarrageInputDialog() {
        innerHandler = new InnerHandler(this);
    }

    /**
     * When no listener is set, the send button only dismisses the dialog and nothing is sent.
     */
    public void setInputListener(BarrageInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setHotWords(List<String> list) {
    }

    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        // Caches the context and the input method service before any view is built, because
        // initViews and the keyboard calls use both.
        super.onAttach(context);
        this.context = context;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        minDialogHeight = (int) (context.getResources().getDimension(ResourceIds.DimenIds.dp_56) + context.getResources().getDimension(ResourceIds.DimenIds.dp_30));
    }

    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Taps outside the window cancel the dialog. Taps on the full-size root view are handled
        // separately by setListener, which dismisses it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // After the dialog is shown, the edit text gets focus and a keyboard request is posted 150
        // ms later. showSoftInput posts its own 150 ms delay, so the keyboard is asked for about
        // 300 ms after the dialog appears.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                requestFocus();
                if (editText != null) {
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInput();
                        }
                    }, 150);
                }
            }
        });
        // Runs before inflation, so the window already has its bottom gravity, full size and
        // resize mode when the views are first laid out.
        configWindow();
        rootView = inflater.inflate(ResourceIds.LayoutIds.nb_player_input_barrage_layout, container, false);
        initViews(rootView);
        // Restores the last known keyboard height so the selector area has the right size before
        // the keyboard reports in. The in-memory value is loaded from storage only when it is
        // still -1. In landscape layout a height is used only if it is at least minDialogHeight;
        // for example, with a minimum of 172 px, a saved 150 px is ignored. In portrait any value
        // other than -1 is used.
        if (isLandscapeLayout()) {
            if (SoftInputHeights.landscapeHeight == -1) {
                SoftInputHeights.landscapeHeight = SoftInputHeights.getSavedHeight(Configuration.ORIENTATION_LANDSCAPE);
            }
            if (SoftInputHeights.landscapeHeight != -1 && SoftInputHeights.landscapeHeight >= minDialogHeight) {
                Logger2.error("INPUT_H", " create L " + SoftInputHeights.landscapeHeight);
                relayout(SoftInputHeights.landscapeHeight, false);
                layoutHeight = SoftInputHeights.landscapeHeight;
            }
        } else {
            if (SoftInputHeights.portraitHeight == -1) {
                SoftInputHeights.portraitHeight = SoftInputHeights.getSavedHeight(Configuration.ORIENTATION_PORTRAIT);
            }
            if (SoftInputHeights.portraitHeight != -1) {
                Logger2.error("INPUT_H", " create P " + SoftInputHeights.portraitHeight);
                relayout(SoftInputHeights.portraitHeight, false);
                layoutHeight = SoftInputHeights.portraitHeight;
            }
        }
        handleFullScreenUI();
        windowRect = new Rect();
        // Derives the keyboard height from the window's visible frame. For example, a root height
        // of 2340 px and a visible bottom of 1500 px give 840 px covered.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View decorView = getDialog().getWindow().getDecorView();
                // Height covered by the soft keyboard
                decorView.getWindowVisibleDisplayFrame(windowRect);
                int invisibleHeight = decorView.getRootView().getHeight() - windowRect.bottom;
                // A repeated value is skipped. A height of 0 (keyboard hidden) updates tempHeight
                // but leaves the stored heights and the layout unchanged, so the selector keeps
                // the last keyboard height.
                if (invisibleHeight == tempHeight) {
                    return;
                }
                tempHeight = invisibleHeight;
                if (invisibleHeight > 0) {
                    if (isLandscapeLayout()) {
                        SoftInputHeights.landscapeHeight = invisibleHeight;
                    } else {
                        SoftInputHeights.portraitHeight = invisibleHeight;
                    }
                    layoutHeight = invisibleHeight;
                    relayout(invisibleHeight, false);
                }
            }
        };
        // Removed again in onDestroyView, so the listener does not outlive the view.
        Objects.requireNonNull(getDialog().getWindow()).getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        return rootView;
    }

    /**
     * Chooses the paged, landscape-style selectors when VideoModes is in mode one, or in a synced
     * meet room that is not a PK room. This is separate from isFullScreen, which reads the device
     * orientation.
     */
    private boolean isLandscapeLayout() {
        return (VideoModes.isModeOne() || (!isPkRoom && isSynMeetRoom));
    }

    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with a transparent theme, so only the inflated layout is visible over
        // the player.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_FRAME, ResourceIds.StyleIds.MGTransparentDialog);
    }

    /**
     * Makes the window transparent, full-size and anchored to the bottom, with resize-on-keyboard
     * and the keyboard hidden at first. In device landscape it also hides the status and
     * navigation bars with sticky immersive flags, and on Android P and later it lets the layout
     * extend into the display cutout. handleRelayout calls this again after each resize, which
     * re-applies the flags.
     */
    @WithTryCatchRuntime
    private void configWindow() {
        if (getDialog() == null) return;
        Window window = getDialog().getWindow();
        if (window == null) return;

        window.setBackgroundDrawableResource(ResourceIds.ColorIds.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);

        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            View decorView = window.getDecorView();
            int uiOptions = decorView.getSystemUiVisibility();
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            }
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * findViews must run first, because every later step dereferences the view fields it fills.
     * setListener comes after all content is built.
     */
    @WithTryCatchRuntime
    private void initViews(View rootView) {
        findViews(rootView);
        initPortraitView();
        initSynChatGroupEntrance();
        initOrientation();
        initEditText();
        initEntry();
        initColorTab();
        initColorTabPortrait();
        initRoleTab();
        initRoleTabPortrait();
        applyPortraitHalfBg();
        setListener();
        final int padding = ScreenUtil.toPixelsFromDp(context, 15);
        // In full screen the navigation bar overlaps the right edge, so the container's right
        // padding grows by the bar height. For example, with a 15 dp base of 45 px and a 126 px
        // bar, the padding becomes 171 px. Otherwise the last layoutHeight is applied again, with
        // show passed as isOpenTab.
        NavigationBarUtils.listenNavigationState(context, getDialog().getWindow(), new NavigationBarUtils.NavigationStateListener() {
            @Override
            public void onNavigationState(boolean show, int l, int t, int navigationBarHeight, int b) {
                if (isFullScreen()) {
                    int rightPadding = show ? navigationBarHeight + padding : padding;
                    barrageContainer.setPadding(barrageContainer.getPaddingLeft(), barrageContainer.getPaddingTop(),
                            rightPadding, barrageContainer.getPaddingBottom());
                } else {
                    relayout(layoutHeight, show);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void initPortraitView() {
        if (isLandscapeLayout()) {
            return;
        }
        editText.setTextSize(14.0F);
        selectorContainer.setPadding(ScreenUtil.toPixelsFromDp(context, 10.0F), selectorContainer.getPaddingTop(), 0, selectorContainer.getPaddingBottom());
    }

    /**
     * Meet-room behaviour applies in VideoModes modes one or three, or in a synced meet room.
     * After sending, such a room keeps the dialog open, and the role prefix applies only in these
     * modes.
     */
    public final boolean isMeetRoomMode() {
        return VideoModes.isModeOneOrThree() || isSynMeetRoom;
    }

    /**
     * Whether the text is shown without the selected role's name prefix.
     */
    public final boolean isRoleHidden() {
        // A clicked role id of 0 counts as no role chosen.
        return RoleManager.getInstance().getClickedRoleId() == 0 || !isMeetRoomMode();
    }

    @WithTryCatchRuntime
    private void findViews(View rootView) {
        barrageContainer = rootView.findViewById(ResourceIds.ViewIds.ll_input_barrage_container);
        colorBtn = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_color_btn);
        roleBtn = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_role_btn);
        roleAvatar = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_role_avatar_in_edit);
        editText = rootView.findViewById(ResourceIds.ViewIds.dt_input_barrage_edit);
        charCountText = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_char_count_in_edit);
        sendBtn = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_send_btn);
        selectorContainer = rootView.findViewById(ResourceIds.ViewIds.fl_input_barrage_selector_container);

        // tab
        colorSelectorTab = rootView.findViewById(ResourceIds.ViewIds.ll_input_barrage_color_selector_tab);
        colorContainer = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_color_container);
        colorContainerPortrait = rootView.findViewById(ResourceIds.ViewIds.ll_input_barrage_color_container_portrait);
        colorGridPortrait = rootView.findViewById(ResourceIds.ViewIds.rv_input_barrage_grid_recycle_portrait);
        roleContainer = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_role_container);
        roleScrollPortrait = rootView.findViewById(ResourceIds.ViewIds.nsv_input_barrage_role_container_portrait);
        roleListPortrait = rootView.findViewById(ResourceIds.ViewIds.rv_input_barrage_role_portrait);

        posRlBtn = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_pos_rl_btn);
        posRlPic = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_pos_rl_pic);
        posRlDesc = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_pos_rl_desc);
        posFtBtn = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_pos_ft_btn);
        posFtPic = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_pos_ft_pic);
        posFtDesc = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_pos_ft_desc);
        posFbBtn = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_pos_fb_btn);
        posFbPic = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_pos_fb_pic);
        posFbDesc = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_pos_fb_desc);

        fixTopPriceFlag = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_fix_top_price_flag);
        fixBottomPriceFlag = rootView.findViewById(ResourceIds.ViewIds.tv_input_barrage_fix_bottom_price_flag);

        colorPager = rootView.findViewById(ResourceIds.ViewIds.vp_input_barrage_color_pager);
        colorIndicator = rootView.findViewById(ResourceIds.ViewIds.stl_input_barrage_color_indicator);

        roleSelectorTab = rootView.findViewById(ResourceIds.ViewIds.rl_input_barrage_role_selector_tab);
        rolePager = rootView.findViewById(ResourceIds.ViewIds.vp_input_barrage_role_pager);
        roleIndicator = rootView.findViewById(ResourceIds.ViewIds.stl_input_barrage_role_indicator);
        portraitHalfBackground = rootView.findViewById(ResourceIds.ViewIds.v_portrait_half_background);
        portraitHalfBackgroundLayout = rootView.findViewById(ResourceIds.ViewIds.ll_portrait_half_background);
        vipResImage = rootView.findViewById(ResourceIds.ViewIds.iv_input_barrage_vip_res);
        inputContainer = rootView.findViewById(ResourceIds.ViewIds.rl_input_container);
    }

    @WithTryCatchRuntime
    private void initOrientation() {
        colorContainer.setVisibility(isLandscapeLayout() ? View.VISIBLE : View.GONE);
        colorContainerPortrait.setVisibility(!isLandscapeLayout() ? View.VISIBLE : View.GONE);
        roleContainer.setVisibility(isLandscapeLayout() ? View.VISIBLE : View.GONE);
        roleScrollPortrait.setVisibility(!isLandscapeLayout() ? View.VISIBLE : View.GONE);
    }

    @WithTryCatchRuntime
    private void initEditText() {
        setEditTextHint();
        fontSpan = ColorManager.getInstance().getFontSpan(editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The count is the full text length, including any role prefix. For example,
                // "Ann:hi" shows 6.
                charCountText.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down triggers the send click, so a single press sends once. Returning
                // true consumes that event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (sendBtn != null) sendBtn.performClick();
                    return true;
                }
                return false;
            }
        });

        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        String defaultStr = SettingsManager.getInstance().getContent();
        updateEditText(defaultStr);

        // With no role shown, the caret goes after the restored draft. With a role, it goes after
        // "name:draft". A length beyond the actual text raises IndexOutOfBoundsException, which is
        // logged instead of thrown.
        if (isRoleHidden()) {
            if (!TextUtils.isEmpty(defaultStr)) {
                try {
                    editText.setSelection(defaultStr.length());
                } catch (IndexOutOfBoundsException error) {
                    LogController.logError("00", LOG_TAG,
                            "editable=" + editText.getText() + ", content=" + defaultStr + '\n' + error.getMessage());
                }
            }
        } else {
            String pre = String.format("%s:%s", RoleManager.getInstance().getClickedRole().role_name, defaultStr);
            try {
                editText.setSelection(pre.length());
            } catch (IndexOutOfBoundsException error) {
                LogController.logError("00", LOG_TAG,
                        "editable=" + editText.getText() + ", text=" + pre + '\n' + error.getMessage());
            }
        }
    }

    @WithTryCatchRuntime
    private void initEntry() {
        roleBtn.setVisibility(View.GONE);
        colorBtn.setVisibility(View.GONE);
        initRl();
        initFt();
        initFb();
    }

    @WithTryCatchRuntime
    private void initPK() {
    }

    @WithTryCatchRuntime
    private void setPKBarrageOtherUI() {
    }

    @WithTryCatchRuntime
    private void initRl() {
        boolean isRolling = PosManager.getInstance().getCurrentPos() == 0;

        posRlPic.setSelected(isRolling);
        posRlDesc.setTextColor(ContextCompat.getColor(context, isRolling ? ResourceIds.ColorIds.color_FF4500 : ResourceIds.ColorIds.color_888888));
    }

    @WithTryCatchRuntime
    private void initFt() {
        boolean isFtAllow = PosManager.getInstance().isUpAllowed();
        posFtBtn.setVisibility(isFtAllow ? View.VISIBLE : View.GONE);

        boolean isFtSelected = PosManager.getInstance().getCurrentPos() == 1;

        posFtPic.setSelected(isFtSelected);
        posFtDesc.setTextColor(ContextCompat.getColor(context, isFtSelected ? ResourceIds.ColorIds.color_FF4500 : ResourceIds.ColorIds.color_888888));

        if (!PosManager.getInstance().isUpVisible()) {
            fixTopPriceFlag.setVisibility(View.GONE);
            return;
        }

        BarrageApiConfigEntity.Data.Pos pos = PosManager.getInstance().getPosDataByType(1);
        if (pos == null) {
            fixTopPriceFlag.setVisibility(View.GONE);
            return;
        }

        switch (pos.price_type) {
            case 1:
                fixTopPriceFlag.setVisibility(View.VISIBLE);
                // Type 1 shows the credit amount through the formatted string resource on an
                // orange-shaped background.
                fixTopPriceFlag.setText(String.format(context.getString(ResourceIds.StringIds.barrage_superscript_credits), pos.price_amount));
                fixTopPriceFlag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2:
                fixTopPriceFlag.setVisibility(View.VISIBLE);
                // Type 2 shows "VIP" for an amount of 1 or less, and otherwise "V" plus the
                // amount. For example, an amount of 3 gives "V3".
                String tip = pos.price_amount <= 1 ? "VIP" : "V" + pos.price_amount;
                fixTopPriceFlag.setText(tip);
                fixTopPriceFlag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_e3b967_r_10);
                break;
            default:
                fixTopPriceFlag.setVisibility(View.GONE);
                break;
        }
    }

    @WithTryCatchRuntime
    private void initFb() {
        boolean isFbAllow = PosManager.getInstance().isDownAllowed();
        posFbBtn.setVisibility(isFbAllow ? View.VISIBLE : View.GONE);

        boolean isFbSelected = PosManager.getInstance().getCurrentPos() == 2;

        posFbPic.setSelected(isFbSelected);
        posFbDesc.setTextColor(ContextCompat.getColor(context, isFbSelected ? ResourceIds.ColorIds.color_FF4500 : ResourceIds.ColorIds.color_888888));

        if (!PosManager.getInstance().isDownVisible()) {
            fixBottomPriceFlag.setVisibility(View.GONE);
            return;
        }

        BarrageApiConfigEntity.Data.Pos pos = PosManager.getInstance().getPosDataByType(2);
        if (pos == null) {
            fixBottomPriceFlag.setVisibility(View.GONE);
            return;
        }

        switch (pos.price_type) {
            case 1:
                fixBottomPriceFlag.setVisibility(View.VISIBLE);
                fixBottomPriceFlag.setText(String.format(context.getString(ResourceIds.StringIds.barrage_superscript_credits), pos.price_amount));
                fixBottomPriceFlag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_ff5f00_r_10);
                break;
            case 2:
                fixBottomPriceFlag.setVisibility(View.VISIBLE);
                String tip = pos.price_amount <= 1 ? "VIP" : "V" + pos.price_amount;
                fixBottomPriceFlag.setText(tip);
                fixBottomPriceFlag.setBackgroundResource(ResourceIds.DrawableIds.shape_rectangle_c_e3b967_r_10);
                break;
            default:
                fixBottomPriceFlag.setVisibility(View.GONE);
                break;
        }
    }

    @WithTryCatchRuntime
    private void initColorTab() {
        if (isLandscapeLayout()) {
            return;
        }
        if (!ColorManager.getInstance().isUseDefaultColors()) {
            return;
        }
        BarrageGridLayoutManager manager = new BarrageGridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        colorGridPortrait.setLayoutManager(manager);
        colorGridPortrait.setHasFixedSize(true);
        BarrageColorAdapter adapter = new BarrageColorAdapter(ColorManager.getInstance().getSrcColor(), context, barrageReporter);
        adapter.setListener(new BarrageColorAdapter.ColorSelectListener() {
            @Override
            public void onClick() {
                // The adapter has chosen or cleared the colour; the text is rebuilt, so the font
                // span follows the new colour.
                adapter.notifyDataSetChanged();
                updateEditText(editText.getText().toString());
            }
        });
        colorGridPortrait.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private void initColorTabPortrait() {
        if (!isLandscapeLayout()) {
            return;
        }
        if (!ColorManager.getInstance().isUseDefaultColors()) {
            return;
        }
        int pageCount = ColorManager.getInstance().getPageCount();
        if (pageCount <= 0) {
            return;
        }

        List<View> pages = new ArrayList<>(pageCount);
        // The adapters share one array, so a click on any page can refresh every page.
        BarrageColorAdapter[] adapters = new BarrageColorAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            View page = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = page.findViewById(ResourceIds.ViewIds.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
            recyclerView.setHasFixedSize(true);

            final int index = i;

            List<TextColor> colors = ColorManager.getInstance().getWriteColorPageData(index);
            adapters[index] = new BarrageColorAdapter(colors, context, barrageReporter);
            adapters[index].setListener(new BarrageColorAdapter.ColorSelectListener() {
                @Override
                public void onClick() {
                    // A selection must be unique across all pages, so every page is refreshed.
                    for (BarrageColorAdapter pageAdapter : adapters) {
                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                    updateEditText(editText.getText().toString());
                }
            });
            recyclerView.setAdapter(adapters[i]);
            pages.add(page);
        }

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
        colorPager.setAdapter(pagerAdapter);
        // Only page selection matters here; it moves the indicator dot to the current page.
        colorPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                colorIndicator.setSelectedIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        colorIndicator.setIndicatorCount(pages.size());
    }

    @WithTryCatchRuntime
    private void initRoleTab() {
        if (isLandscapeLayout()) {
            return;
        }
        if (!RoleManager.getInstance().isEnabled()) {
            return;
        }
        BarrageGridLayoutManager manager = new BarrageGridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
        roleListPortrait.setLayoutManager(manager);
        roleListPortrait.setHasFixedSize(true);
        BarrageRoleAdapter adapter = new BarrageRoleAdapter(RoleManager.getInstance().getSrcRole(), context);
        adapter.setClickListener(new BarrageRoleAdapter.OnRoleClickListener() {
            @Override
            public void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole) {
                // The adapter has chosen or cleared the role; updateTextShow then rebuilds the
                // text with or without a prefix.
                adapter.notifyDataSetChanged();
                updateTextShow();
            }
        });
        roleListPortrait.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private void initRoleTabPortrait() {
        if (!isLandscapeLayout()) {
            return;
        }
        if (!RoleManager.getInstance().isEnabled()) {
            return;
        }
        int pageCount = RoleManager.getInstance().getPageCount();
        if (pageCount <= 0) {
            return;
        }

        List<View> pages = new ArrayList<>(pageCount);
        BarrageRoleAdapter[] adapters = new BarrageRoleAdapter[pageCount];
        for (int i = 0; i < pageCount; i++) {
            View page = LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = page.findViewById(ResourceIds.ViewIds.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(context, 9, RecyclerView.VERTICAL, false));
            recyclerView.setHasFixedSize(true);

            final int index = i;

            List<BarrageApiConfigEntity.Data.Role> roles = RoleManager.getInstance().getRolePageData(index);
            adapters[index] = new BarrageRoleAdapter(roles, context);
            adapters[index].setTrackListener(barrageReporter);
            adapters[index].setClickListener(new BarrageRoleAdapter.OnRoleClickListener() {
                @Override
                public void onClick(BarrageApiConfigEntity.Data.Role oldRole, BarrageApiConfigEntity.Data.Role newRole) {
                    // Same rule as the color pages: every page is refreshed, so a single role
                    // stays selected across the pager.
                    for (BarrageRoleAdapter pageAdapter : adapters) {
                        if (pageAdapter != null) {
                            pageAdapter.notifyDataSetChanged();
                        }
                    }
                    updateTextShow();
                }
            });
            recyclerView.setAdapter(adapters[i]);
            pages.add(page);
        }

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pages);
        rolePager.setAdapter(pagerAdapter);
        rolePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                roleIndicator.setSelectedIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        roleIndicator.setIndicatorCount(pages.size());
    }

    @WithTryCatchRuntime
    private void initThemeTab() {
    }

    @WithTryCatchRuntime
    private void updateTextShow() {
        BarrageApiConfigEntity.Data.Role role = RoleManager.getInstance().getClickedRole();
        CharSequence text = editText.getText();
        String content;
        if (text != null) {
            if (!TextUtils.isEmpty(shownRolePrefix) && text.toString().startsWith(shownRolePrefix)) {
                // Strip the shown "role:" prefix before re-applying the current role
                content = text.toString().substring(shownRolePrefix.length());
            } else {
                content = text.toString();
            }
        } else {
            content = "";
        }
        updateEditText(content);
    }

    @WithTryCatchRuntime
    private void setListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == rootView) {
                    dismiss();
                } else if (view == colorBtn || view == roleBtn) {
                    openTab(view, -1);
                } else if (view == sendBtn) {
                    if (inputListener != null) {
                        // Sends the full edit text, including any role prefix, with false as the
                        // second argument.
                        inputListener.send(editText.getText().toString(), false);
                        // Meet rooms keep the dialog open for the next message. The field is
                        // cleared and the selector area hidden, and reopenActiveTab runs while
                        // tabSwitching is true.
                        if (isMeetRoomMode()) {
                            editText.setText("");
                            selectorContainer.setVisibility(View.GONE);
                            tabSwitching = true;
                            reopenActiveTab();
                            tabSwitching = false;
                        } else {
                            dismiss();
                            selectorContainer.setVisibility(View.GONE);
                        }
                    } else {
                        dismiss();
                        selectorContainer.setVisibility(View.GONE);
                    }
                } else if (view == posRlBtn || view == posFtBtn || view == posFbBtn) {
                    changeBarrageType(view);
                } else if (view == vipResImage) {
                    // The tag is set only by showVipRes, so a click before a banner has loaded
                    // does nothing. Each click-report URL gets a request with empty params, and
                    // any exception is logged.
                    Object entity = vipResImage.getTag(ResourceIds.ViewIds.id_vod_play_pic);
                    if (entity instanceof VipResEntity.DataBean) {
                        VipResEntity.DataBean imgEntity = (VipResEntity.DataBean) entity;
                        try {
                            for (String url : imgEntity.click_report_urls) {
                                vipResManager.request(url, new HttpParams(), new JsonVoidCallBack());
                            }
                        } catch (Exception error) {
                            BarrageHelper.logError("BarrageInputDialog.click: ERROR!\n" + error.getMessage());
                        }
                    }
                } else if (view == editText) {
                    // Tapping the text field hides the selector area unless a tab is open, then
                    // brings up the keyboard.
                    hideUnusedPanels();
                    showSoftInput();
                }
            }
        };

        rootView.setOnClickListener(clickListener);
        colorBtn.setOnClickListener(clickListener);
        roleBtn.setOnClickListener(clickListener);
        sendBtn.setOnClickListener(clickListener);
        posRlBtn.setOnClickListener(clickListener);
        posFtBtn.setOnClickListener(clickListener);
        posFbBtn.setOnClickListener(clickListener);
        vipResImage.setOnClickListener(clickListener);
        editText.setOnClickListener(clickListener);
    }

    @WithTryCatchRuntime
    private void changeBarrageType(@NonNull View view) {
        isTabOpenBlocked();
        int type = 0;
        if (view == posRlBtn) {
            if (posRlPic.isSelected()) {
                return;
            }
            posRlPic.setSelected(true);
            posFtPic.setSelected(false);
            posFbPic.setSelected(false);

            posRlDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500));
            posFtDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));
            posFbDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));

            // Cost credits are updated before setCurrentPos changes the position. The current
            // position's credits are therefore read while the old position is still set. Position
            // 0 needs no checkPosition.
            SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(0), PosManager.getInstance().getCurPosCredits());
            PosManager.getInstance().setCurrentPos(0);
            barrageReporter.sendClickWithText(69, "screen=" + (isLandscapeLayout() ? 2 : 1) + "&num=1");
        } else if (view == posFtBtn) {
            if (posFtPic.isSelected()) {
                return;
            }
            // If PosManager refuses position 1, the selection stays as it was and an identity
            // alert is shown instead.
            if (PosManager.getInstance().checkPosition(1)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(true);
                posFbPic.setSelected(false);

                posRlDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500));
                posFbDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));

                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(1), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurrentPos(1);
            } else {
                // The alert type comes from the position's price: price_type 1 gives 1, price_type
                // 2 with an amount of 1 or less gives 2, a larger amount gives 3, and any other
                // price_type leaves 0. For example, price_type 2 with amount 3 gives type 3.
                if (PosManager.getInstance().getPosDataByType(1).price_type == 1) {
                    type = 1;
                } else if (PosManager.getInstance().getPosDataByType(1).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(1).price_amount <= 1) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                }
                AppCompatActivity activity = DeviceInfo.getActivity(context);
                if (null == activity) return;
                // No alert is shown if the context has no activity or an alert with this tag
                // already exists. This prevents stacking duplicates on repeated taps.
                BarrageIdentityAlertDialog fragment = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                if (fragment != null) return;
                fragment = new BarrageIdentityAlertDialog();
                fragment.setTypeAndSource(type, 1);
                if (!activity.isFinishing() && !fragment.isAdded()) {
                    fragment.show(activity.getSupportFragmentManager(), "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                }
            }
            // Reported whether or not the position was granted; screen is 2 for the landscape
            // layout and 1 otherwise.
            barrageReporter.sendClickWithText(69, "screen=" + (isLandscapeLayout() ? 2 : 1) + "&num=2");
        } else if (view == posFbBtn) {
            if (posFbPic.isSelected()) {
                return;
            }
            // Same flow as position 1, using position 2's data and reporting num=3.
            if (PosManager.getInstance().checkPosition(2)) {
                posRlPic.setSelected(false);
                posFtPic.setSelected(false);
                posFbPic.setSelected(true);

                posRlDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));
                posFtDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_888888));
                posFbDesc.setTextColor(ContextCompat.getColor(context, ResourceIds.ColorIds.color_FF4500));

                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(2), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setCurrentPos(2);
            } else {
                if (PosManager.getInstance().getPosDataByType(2).price_type == 1) {
                    type = 1;
                } else if (PosManager.getInstance().getPosDataByType(2).price_type == 2) {
                    if (PosManager.getInstance().getPosDataByType(2).price_amount <= 1) {
                        type = 2;
                    } else {
                        type = 3;
                    }
                }
                AppCompatActivity activity = DeviceInfo.getActivity(context);
                if (null == activity) return;
                BarrageIdentityAlertDialog fragment = (BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                if (fragment != null) return;
                fragment = new BarrageIdentityAlertDialog();
                fragment.setTypeAndSource(type, 1);
                if (!activity.isFinishing() && !fragment.isAdded()) {
                    fragment.show(activity.getSupportFragmentManager(), "com.rallerel.oversea.play.barrage.ui.BarrageIdentityAlertDialog");
                }
            }
            barrageReporter.sendClickWithText(69, "screen=" + (isLandscapeLayout() ? 2 : 1) + "&num=3");
        }
    }

    public final void resetSelections() {
        // A colour is counted as chosen when the selected id is non-zero. Clearing it passes 0 as
        // the new cost, together with the colour's current credits, then rebuilds the portrait
        // grid.
        if (ColorManager.getInstance().getSelectedId() != 0) {
            SettingsManager.getInstance().updateCostCredits(0, ColorManager.getInstance().getCurColorCredits());
            ColorManager.getInstance().setSelectedColor(null);
            initColorTab();
        }
        // The position is reset to 0 in the same order as changeBarrageType: credits first, then
        // setCurrentPos, then all three position buttons are refreshed.
        if (PosManager.getInstance().getCurrentPos() != 0) {
            SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(0), PosManager.getInstance().getCurPosCredits());
            PosManager.getInstance().setCurrentPos(0);
            initRl();
            initFt();
            initFb();
        }
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // KeyEvent.KEYCODE_BACK and EditorInfo.IME_ACTION_SEND share the value 4, so an IME send
        // action triggers the send button here. Any other action is left to the default handling.
        if (actionId == KeyEvent.KEYCODE_BACK) {
            if (sendBtn != null) {
                sendBtn.performClick();
            }
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void updateEditText(String content) {
        if (isRoleHidden()) {
            roleAvatar.setVisibility(View.GONE);
        } else {
            roleAvatar.setVisibility(View.VISIBLE);
            ImageLoader.load(roleAvatar, RoleManager.getInstance().getClickedRole().role_avatar, ResourceIds.DrawableIds.icon_default_avatar_70);
        }
        fontSpan = ColorManager.getInstance().getFontSpan(editText);
        try {
            // A failure while setting the span is rethrown wrapped in IllegalStateException, not
            // swallowed.
            editText.setCharacterStyle(fontSpan);
        } catch (Throwable thrown) {
            throw new IllegalStateException(thrown);
        }
        // shownRolePrefix is updated in the same step as the text, so updateTextShow always strips
        // exactly what was written.
        if (isRoleHidden()) {
            shownRolePrefix = "";
            editText.setText(content);
        } else {
            shownRolePrefix = String.format("%s:", RoleManager.getInstance().getClickedRole().role_name);
            editText.setText(String.format("%s:%s", RoleManager.getInstance().getClickedRole().role_name, content));
        }
        Editable editable = editText.getText();
        if (null != editable) {
            editText.setSelection(editable.length());
        }
    }

    @WithTryCatchRuntime
    private void setEditTextHint() {
        String hint = "";
        if (ConfigManager.getInstance().hideFlag) {
            hint = ConfigManager.getInstance().getDefaultPrpHint();
        }
        if (TextUtils.isEmpty(hint)) {
            hint = ConfigManager.getInstance().getDefaultHint();
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    @WithTryCatchRuntime
    private void showSoftInput() {
        requestFocus();
        if (editText != null) {
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(editText, 0);
                }
            }, 150);
        }
    }

    @WithTryCatchRuntime
    public void hideSoftInput() {
        requestFocus();

        final IBinder binder = editText.getWindowToken();
        if (binder != null) {
            inputMethodManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    public final int computeLayoutHeight(boolean isOpen) {
        // Landscape only. When a tab opens and the stored landscape keyboard height is below
        // minDialogHeight (including the unknown value -1), 70% of the screen height is used and
        // saved to layoutHeight. For example, a 1080 px screen gives 756. Otherwise the stored
        // height is returned unchanged, and it may be -1.
        if (isOpen && SoftInputHeights.landscapeHeight < minDialogHeight) {
            layoutHeight = (int) (ScreenUtil.getScreenHeight(context) * 0.7);
            return layoutHeight;
        }
        return SoftInputHeights.landscapeHeight;

    }

    @WithTryCatchRuntime
    private void relayout(int height, boolean isOpenTab) {
        boolean isClose = colorSelectorTab.getVisibility() == View.GONE
                && roleSelectorTab.getVisibility() == View.GONE;
        // While tabSwitching is set, both tabs are closed at once. Outside full screen the
        // selector area is hidden too.
        if (tabSwitching) {
            colorBtn.setSelected(false);
            roleBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
            if (!isFullScreen()) {
                selectorContainer.setVisibility(View.GONE);
            }
        }
        innerHandler.removeMessages(InnerHandler.MSG_RELAYOUT);

        Message msg = Message.obtain(innerHandler);
        msg.what = InnerHandler.MSG_RELAYOUT;
        // These devices only get the height when a tab is opened explicitly
        if (!TextUtils.equals("vivo Y66", DeviceInfo.getDeviceModel())
                && !TextUtils.equals("RMX2071", DeviceInfo.getDeviceModel())
                && !TextUtils.equals("vivo X9", DeviceInfo.getDeviceModel())
                || isOpenTab) {
            msg.arg1 = height;
        } else {
            msg.arg1 = 0;
        }
        msg.sendToTarget();
    }

    @WithTryCatchRuntime
    private void openTab(@NonNull View view, int delay) {
        hideSoftInput();
        sendOpenTabMessage(view, delay);
    }

    public final void sendOpenTabMessage(@NonNull View view, int delay) {
        // A negative delay means DELAY_MS, that is 150 ms. On one device model matched by
        // DeviceHelper and Build.MODEL, the delay is always 300 ms, overriding the given value.
        Message msg = Message.obtain(innerHandler);
        msg.what = InnerHandler.MSG_OPEN_TAB;
        msg.obj = view;
        if (DeviceHelper.isOppo() && "PBDM00".equals(Build.MODEL)) {
            delay = InnerHandler.DELAY_MS * 2;
        }
        innerHandler.sendMessageDelayed(msg, delay >= 0 ? delay : InnerHandler.DELAY_MS);
    }

    public final void reopenActiveTab() {
        // Sends an open-tab message for whichever tab button is selected. handleOpenTab toggles,
        // so for an already selected button this message closes that tab and shows the keyboard.
        if (colorBtn != null && colorBtn.isSelected()) {
            sendOpenTabMessage(colorBtn, -1);
        } else if (roleBtn != null && roleBtn.isSelected()) {
            sendOpenTabMessage(roleBtn, -1);
        }
    }

    public final boolean isTabOpenBlocked() {
        return false;
    }

    public final void hideUnusedPanels() {
        // The selector area is hidden only when both tab buttons exist and neither is selected.
        if (colorBtn != null && !colorBtn.isSelected()
                && roleBtn != null && !roleBtn.isSelected()) {
            if (selectorContainer != null) {
                selectorContainer.setVisibility(View.GONE);
            }
        }
    }

    @WithTryCatchRuntime
    private void handleOpenTab(@NonNull View view) {
        boolean isOpen = false;
        if (view == colorBtn) {
            boolean isSelected = colorBtn.isSelected();
            isOpen = !isSelected;
            colorBtn.setSelected(isOpen);
            colorSelectorTab.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            // In full screen, selectorContainer visibility is left here. handleRelayout shows it
            // once it has a positive height.
            if (!isFullScreen()) {
                selectorContainer.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            }
            roleBtn.setSelected(false);
            roleSelectorTab.setVisibility(View.GONE);
            if (!isSelected) {
                requestVipRes();
            } else {
                showSoftInput();
            }

            barrageReporter.sendClickWithText(58, "screen=" + (isLandscapeLayout() ? 2 : 1));
        } else if (view == roleBtn) {
            boolean isSelected = roleBtn.isSelected();
            isOpen = !isSelected;
            colorBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleBtn.setSelected(isOpen);
            roleSelectorTab.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            if (!isFullScreen()) {
                selectorContainer.setVisibility(isSelected ? View.GONE : View.VISIBLE);
            }
            if (isSelected) {
                showSoftInput();
            }
            barrageReporter.sendClick(54);
        }
        // Landscape uses computeLayoutHeight, which may fall back to 70% of the screen. Portrait
        // uses the stored portrait keyboard height. isOpenTab is true, so the device-model rule in
        // relayout still passes the real height.
        relayout(isLandscapeLayout() ? computeLayoutHeight(isOpen) : SoftInputHeights.portraitHeight, true);
    }

    @WithTryCatchRuntime
    private void requestFocus() {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        // Mirrors the registration in onCreateView, and cancels an in-flight banner request so its
        // callback does not touch views that are gone.
        Objects.requireNonNull(getDialog().getWindow()).getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        if (vipResManager != null) {
            vipResManager.cancel(vipResRequest);
        }
        super.onDestroyView();
    }

    @Override
    @WithTryCatchRuntime
    public void onDismiss(DialogInterface dialog) {
        // Passing null clears every pending relayout and open-tab message, so none runs after
        // dismissal. The listener is notified before the fragment's own dismiss handling.
        innerHandler.removeCallbacksAndMessages(null);
        if (inputListener != null) {
            inputListener.onDismiss();
        }

        super.onDismiss(dialog);
    }

    /**
     * Runs relayout and tab-open requests on the dialog without holding a strong reference to it.
     */
    public static class InnerHandler extends Handler {

        /**
         * Default delay for open-tab messages, and the base for the longer per-device delay.
         */
        public static final int DELAY_MS = 150;

        public static final int MSG_RELAYOUT = 1;
        public static final int MSG_OPEN_TAB = 2;

        /**
         * Weak reference: a message that arrives after the dialog is garbage-collected finds null
         * and is dropped.
         */
        public WeakReference<NBBarrageInputDialog> dialogRef;

        public InnerHandler(NBBarrageInputDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            // MSG_RELAYOUT carries the height in arg1, and MSG_OPEN_TAB carries the tapped view in
            // obj. Other message codes are ignored.
            final NBBarrageInputDialog dialog = dialogRef.get();
            if (dialog == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RELAYOUT:
                    dialog.handleRelayout(msg.arg1);
                    break;
                case MSG_OPEN_TAB:
                    dialog.handleOpenTab((View) msg.obj);
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void handleRelayout(int height) {
        if (tabSwitching) {
            colorBtn.setSelected(false);
            roleBtn.setSelected(false);
            colorSelectorTab.setVisibility(View.GONE);
            roleSelectorTab.setVisibility(View.GONE);
            if (!isFullScreen()) {
                selectorContainer.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams layoutParams = selectorContainer.getLayoutParams();
        layoutParams.height = height;
        Logger2.error("INPUT_H", "  " + height);
        selectorContainer.setLayoutParams(layoutParams);
        // In full screen the area is shown only once it has a positive height.
        if (isFullScreen() && height > 0) {
            selectorContainer.setVisibility(View.VISIBLE);
        }
        // The window setup is applied again, so the full-screen system UI flags hold after the
        // resize.
        configWindow();
    }

    @WithTryCatchRuntime
    private boolean isFullScreen() {
        return getResources().getConfiguration() != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @WithTryCatchRuntime
    private void handleFullScreenUI() {
        if (isFullScreen()) {
            if (inputContainer != null) {
                ViewGroup.LayoutParams layoutParams = inputContainer.getLayoutParams();
                layoutParams.height = ScreenUtil.toPixelsFromDp(getContext(), isFullScreen() ? 42 : 56);
                inputContainer.setLayoutParams(layoutParams);
            }

            if (editText != null) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isFullScreen() ? 13 : 15);
                editText.setPadding(0, ScreenUtil.toPixelsFromDp(getContext(), (isFullScreen() ? 12 : 16)), 0, ScreenUtil.toPixelsFromDp(getContext(), (isFullScreen() ? 11 : 18)));
            }

            if (roleAvatar != null) {
                RelativeLayout.LayoutParams roleAvatarLayoutParams = (RelativeLayout.LayoutParams) roleAvatar.getLayoutParams();
                roleAvatarLayoutParams.topMargin = ScreenUtil.toPixelsFromDp(getContext(), (isFullScreen() ? 11 : 16));
                roleAvatar.setLayoutParams(roleAvatarLayoutParams);
            }

        }
    }

    @WithTryCatchRuntime
    private void changeEditBg(String colorBg) {
    }

    public final void requestVipRes() {
        // Loads the promotional banner beside the colour tab, and only for the landscape layout.
        // Any earlier request is cancelled, so only the latest result is shown.
        if (!isLandscapeLayout()) {
            return;
        }
        if (vipResManager == null) {
            vipResManager = new HttpClient(context);
        }
        if (vipResRequest != null) {
            vipResManager.cancel(vipResRequest);
        }
        String cpid = null;
        String clipId = null;
        // If barrageReporter is null, the resulting exception is caught and logged, both ids stay
        // null, and the next check returns without a request.
        try {
            cpid = barrageReporter.getCpid();
            clipId = barrageReporter.getPageRef();
        } catch (Exception error) {
            BarrageHelper.logError("BarrageInputDialog.requestVipRes: ERROR!\n" + error.getMessage());
        }
        // At least one of the video id and clip id must be present.
        if (TextUtils.isEmpty(cpid) && TextUtils.isEmpty(clipId)) {
            BarrageHelper.logError("BarrageInputDialog.requestVipRes: What are you nongshane?");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("source", "bullet_buy_banner");
        params.put("uuid", DeviceInfo.getUuid());
        params.put("ip", DeviceInfo.getIp());
        params.put("did", DeviceInfo.getDid());
        params.put("invoker", "mobile-android");
        params.put("os", "android");
        params.put("version", DeviceInfo.getAppVersion());
        // The timestamp is formatted as yyyyMMddHHmmss with the CHINA locale.
        params.put("t", TimeUtil.format(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)));
        params.put("net", NetworkUtils.getCurrentNetworkType());
        params.put("ml", FreeManager.isFlagS() ? 1 : 0);
        params.put("video_id", cpid);
        params.put("clip_id", clipId);
        vipResRequest = vipResManager.request("https://dynamic.api.example/client/dynamic_entry",
                params, new ImgoHttpCallBack<VipResEntity.DataBean>() {
                    @Override
                    public void success(VipResEntity.DataBean data) {
                        // Only a response with a non-empty image is shown. Anything else is
                        // logged.
                        if (data != null && !TextUtils.isEmpty(data.img)) {
                            showVipRes(data);
                        } else {
                            BarrageHelper.logError("BarrageInputDialog.success: ERROR! " + data);
                        }
                    }
                });
    }

    public final void showVipRes(VipResEntity.DataBean data) {
        // The data is stored on the image's tag for the click handler, and each show-report URL
        // gets a request. An exception, including one from a null URL list, is logged.
        ImageLoader.loadImage(vipResImage, data.img);
        vipResImage.setVisibility(View.VISIBLE);
        vipResImage.setTag(ResourceIds.ViewIds.id_vod_play_pic, data);
        try {
            for (String url : data.show_report_urls) {
                vipResManager.request(url, new HttpParams(), new JsonVoidCallBack());
            }
        } catch (Exception error) {
            BarrageHelper.logError("BarrageInputDialog.showVipRes: ERROR!\n" + error.getMessage());
        }
    }

    public interface BarrageInputListener {

        void onDismiss();

        /**
         * Receives the full edit text, including any role prefix. This dialog always passes false
         * as the second argument.
         */
        void send(String msg, boolean in);

        void onHotWord(String text, String text1, boolean state);


        boolean isShowSynMeetRoomSwitch();
    }

    @WithTryCatchRuntime
    private void initSynChatGroupEntrance() {
    }

    public final void applyPortraitHalfBg() {
        // The half background is hidden in meet-room mode and shown otherwise.
        if (isMeetRoomMode()) {
            portraitHalfBackgroundLayout.setVisibility(View.GONE);
            return;
        }
        portraitHalfBackgroundLayout.setVisibility(View.VISIBLE);
    }

    @WithTryCatchRuntime
    public void attachToLayer(EventClickStats eventClickStats) {
        this.barrageReporter = eventClickStats;
    }
}
