/*
 * Runs a bottom-docked, fullscreen input dialog where the user types a comment and picks a text
 * color, a role and a display position before sending. Setup flows from onAttach (context and
 * input-method manager) through onCreate (style) to onCreateView, which binds views and builds
 * color and role grids. It builds either paged landscape grids or single portrait grids, depending
 * on the player state, and sizes the selector panel from a cached height. A global-layout listener
 * tracks the keyboard, and a weakly-held handler defers relayout and tab opening onto the message
 * queue. attachToLayer must run before the view is built, because adapters and every stats report
 * read the layer and its id cache. Most methods route their work through LibTryCatchRuntimeAspect
 * using join points prepared once in the static initializer.
 */
package com.rallerel.player.barrage.ui;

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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.screen.NavMeasureListener;
import com.rallerel.imgo.screen.NavigationBarUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.barrage.entity.BarrageApiConfigEntity;
import com.rallerel.player.barrage.layer.BarrageLayer;
import com.rallerel.player.barrage.layer.VideoIdCache;
import com.rallerel.player.barrage.manager.BarrageLayoutHeights;
import com.rallerel.player.barrage.manager.ColorManager;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.barrage.manager.PosManager;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.ui.grid.BarrageColorAdapter;
import com.rallerel.player.barrage.ui.grid.BarrageGridLayoutManager;
import com.rallerel.player.barrage.ui.grid.BarrageRoleAdapter;
import com.rallerel.player.barrage.ui.grid.GridPagerAdapter;
import com.rallerel.player.center.PlayerCenter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.IndicatorLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 视频互动-用户输入框
 * */
public class BarrageInputDialog extends DialogFragment {

    /**
     * Public name of the class, also used as the PrefUtils key that records whether the color user
     * guide has already been shown.
     */
    public final static String CLASS_NAME = "com.rallerel.player.barrage.ui.BarrageInputDialog";

    private static final String TAG = "BarrageInputDialog";

    /**
     * Callback for the host: send fires after Enter or the send button, once the keyboard is
     * hidden and dismiss was requested; onDismiss fires from this fragment's onDismiss.
     */
    public interface InputListener {
        void send();
        void onDismiss();
    }

    /**
     * Carries deferred work back to the dialog. It holds only a weak reference, so a queued
     * message does not keep a dismissed dialog reachable.
     */
    private static class DialogHandler extends Handler {

        /**
         * MSG_RELAYOUT carries the new selector height in arg1; MSG_OPEN_TAB carries the tapped
         * button view in obj.
         */
        private static final int MSG_RELAYOUT = 1;
        private static final int MSG_OPEN_TAB = 2;
        /**
         * Default delay in milliseconds for opening a tab when openTab is given a negative delay.
         */
        private static final int DELAY_MS = 120;
        WeakReference<BarrageInputDialog> dialogRef;

        DialogHandler(BarrageInputDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Once the dialog has been collected the message is dropped without effect.
            @Nullable BarrageInputDialog dialog = dialogRef.get();
            if (dialog == null)
                return;

            switch (msg.what) {
                case MSG_RELAYOUT:
                    // arg1 was filled with the target height by sendRelayoutMessage.
                    dialog.handleRelayout(msg.arg1);
                    break;

                case MSG_OPEN_TAB:
                    // obj is the colorButton or roleButton passed to postOpenTab; any other view
                    // only triggers a relayout.
                    dialog.handleOpenTab((View) msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Static join-point descriptors, one per wrapped method, all filled by ajc$preClinit during
     * class initialization before any instance can build a join point from them.
     */
    private static JoinPoint.StaticPart attachToLayerPoint;
    private static JoinPoint.StaticPart onAttachPoint;
    private static JoinPoint.StaticPart updateEditTextPoint;
    private static JoinPoint.StaticPart initEntryPoint;
    private static JoinPoint.StaticPart initRlPoint;

    private static JoinPoint.StaticPart initFtPoint;
    private static JoinPoint.StaticPart initFbPoint;

    private static JoinPoint.StaticPart initColorTabPoint;
    private static JoinPoint.StaticPart initColorTabPortraitPoint;
    private static JoinPoint.StaticPart initRoleTabPoint;
    private static JoinPoint.StaticPart initRoleTabPortraitPoint;
    private static JoinPoint.StaticPart setListenerPoint;


    private static JoinPoint.StaticPart onCreatePoint;
    private static JoinPoint.StaticPart changeBarrageTypePoint;

    private static JoinPoint.StaticPart relayoutPoint;
    private static JoinPoint.StaticPart handleRelayoutPoint;
    private static JoinPoint.StaticPart openTabPoint;
    private static JoinPoint.StaticPart handleOpenTabPoint;
    private static JoinPoint.StaticPart requestFocusPoint;
    private static JoinPoint.StaticPart showSoftInputPoint;
    private static JoinPoint.StaticPart hideSoftInputPoint;
    private static JoinPoint.StaticPart onDismissPoint;
    private static JoinPoint.StaticPart onDestroyViewPoint;
    private static JoinPoint.StaticPart onCreateViewPoint;
    private static JoinPoint.StaticPart showUserGuidePoint;
    private static JoinPoint.StaticPart configWindowPoint;
    private static JoinPoint.StaticPart initViewsPoint;
    private static JoinPoint.StaticPart findViewsPoint;
    private static JoinPoint.StaticPart initOrientationPoint;
    private static JoinPoint.StaticPart initEditTextPoint;

    /**
     * Created with the instance, so it exists before onAttach; it is the only queue used for
     * relayout and tab messages, and notifyDismiss clears it.
     */
    private DialogHandler handler = new DialogHandler(this);
    /**
     * Set only by attachToLayer; passed to the color adapters, so attachToLayer must precede
     * onCreateView.
     */
    private BarrageLayer barrageLayer;
    /**
     * The layer's id cache, used for every report call on position clicks and tab opens; null
     * until attachToLayer runs.
     */
    private VideoIdCache statsReporter;

    /**
     * Set in onAttach and used for inflation, resource colors, dp conversion and activity lookup,
     * so nothing here works before attachment.
     */
    Context hostContext;
    /**
     * Optional; every use checks for null first.
     */
    InputListener dismissListener;

    /**
     * Builds a join point for this call and hands a closure holding this, the context and the join
     * point to the aspect's excuteWithTryCatch; any Throwable escaping is rethrown unchecked
     * through rethrow$.
     */
    @Override
    @WithTryCatchRuntime
    public void onAttach(Context context) {
        try {
            JoinPoint joinPoint= Factory.makeJP(onAttachPoint,this,this,context);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new JumpWebVipJoin(new Object[]{this,context,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Runs the framework's onAttach first, then caches the context and the input-method manager
     * that showSoftInput and hideSoftInput depend on.
     */
    final static void doOnAttach(BarrageInputDialog dialog, Context context, JoinPoint joinPoint) {
        dialog.super$onAttach(context);
        dialog.hostContext = context;
        dialog.inputMethodManager = (InputMethodManager) dialog.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Same wrapping as onAttach, with the layer as the captured argument; the host must call this
     * before the dialog's view is created.
     */
    @WithTryCatchRuntime
    public void attachToLayer(BarrageLayer layer) {
        try {
            JoinPoint joinPoint= Factory.makeJP(attachToLayerPoint,this,this,layer);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LoginModeClickedAction(new Object[]{this,layer,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Stores the layer and takes its id cache as the stats reporter; a null layer would fail here
     * on getIdCache.
     */
    final static void doAttachToLayer(BarrageInputDialog dialog, BarrageLayer layer, JoinPoint joinPoint) {
        dialog.barrageLayer = layer;
        dialog.statsReporter = layer.getIdCache();
    }

    /**
     * Wrapped like the other lifecycle methods; the captured bundle is passed on unchanged.
     */
    @Override
    @WithTryCatchRuntime
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint= Factory.makeJP(onCreatePoint,this,this,savedInstanceState);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OnCreateClosure(new Object[]{this,savedInstanceState,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * setStyle has to run in onCreate, before the dialog object is built, for the frameless
     * transparent theme to take effect.
     */
    final static void doOnCreate(BarrageInputDialog dialog, Bundle savedInstanceState, JoinPoint joinPoint) {
        dialog.super$onCreate(savedInstanceState);
        dialog.setCancelable(true);
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MGTransparentDialog);
    }

    /**
     * Root of the inflated layout; also a click target that dismisses, and the view scrolled by
     * the global-layout listener.
     */
    View rootView;
    LinearLayout containerLayout; // 父容器布局
    ImageView colorButton; // 互动弹幕编辑框用户选中的文字样式入口按钮
    ImageView roleButton; // 互动弹幕编辑框偶像入口按钮
    private ImageView roleAvatarView; // 编辑框中偶像头像
    ColorfulStyleEditText editText; // 互动弹幕编辑框输入框
    TextView charCountView; // 互动弹幕编辑框中的字数统计
    TextView charCountPortraitView; // 竖屏模式互动弹幕编辑框中的字数统计
    TextView sendButton; // 互动弹幕编辑框发送按钮
    private FrameLayout selectorContainer; // 互动弹幕编辑选择器容器
    private LinearLayout colorSelectorTab; // 横版互动弹幕编辑颜色tab页
    private RelativeLayout colorContainer; // 横版互动弹幕编辑颜色选择容器，仅横版模式
    private LinearLayout colorContainerPortrait; // 竖版互动弹幕编辑颜色选择容器，仅竖版模式
    private RecyclerView colorGridRecycler; // 竖版互动弹幕编辑颜色选择recyclerGrid，仅竖版模式
    private ViewPager colorPager; // 横版互动弹幕编辑颜色pager，仅横版模式
    IndicatorLayout colorIndicator; // 横版互动弹幕编辑颜色tab页swipe pager指示layout
    private RelativeLayout roleSelectorTab; // 横版互动弹幕编辑偶像tab页
    private RelativeLayout roleContainer; // 横版互动弹幕编辑偶像选择容器，仅横版模式
    private NestedScrollView roleContainerPortrait; // 竖版互动弹幕编辑偶像选择容器，仅竖版模式
    private RecyclerView rolePortraitRecycler; // 竖版互动弹幕编辑偶像选择recyclerGrid，仅竖版模式
    private ViewPager rolePager; // 横版互动弹幕编辑偶像选择pager，仅横版模式
    IndicatorLayout roleIndicator; // 横版互动弹幕编辑偶像tab页swipe pager指示layout

    // 互动弹幕位置选择
    RelativeLayout rlPosButton;
    private ImageView rlPosPic;
    private TextView posRlDesc;
    RelativeLayout ftPosButton;
    private ImageView ftPosPic;
    private TextView ftPosDesc;
    RelativeLayout fbPosButton;
    private ImageView fbPosPic;
    private TextView fbPosDesc;
    private TextView fixTopPriceFlag;
    private TextView fixBottomPriceFlag;
    // 用户指引 - 颜色指引
    RelativeLayout userGuideLayout;
    private ImageView userGuideColorEntry;
    private ImageView userGuideColorStar;
    private LinearLayout userGuideColorTips;
    /**
     * When true, applyRelayout clears the selected state of both entry buttons on every relayout.
     */
    boolean useSelectedState = false;

    /**
     * Wrapped like the other lifecycle methods; the returned object from the aspect call is cast
     * back to the View the framework expects.
     */
    @Nullable
    @Override
    @WithTryCatchRuntime
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint= Factory.makeJP(onCreateViewPoint,this,this,new Object[]{});
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            return (View) aspect.excuteWithTryCatch(new OnCreateViewClosure(new Object[]{this,inflater,container,savedInstanceState,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The dialog already exists at this point, since the fragment creates it before inflating the
     * view, which is why getDialog is dereferenced directly.
     */
    final static View doOnCreateView(BarrageInputDialog dialog, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {

        dialog.getDialog().setCancelable(true);
        dialog.getDialog().setCanceledOnTouchOutside(true);

        // Keyboard and guide wait for the show event so they act on a window that is actually
        // displayed.
        dialog.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.showSoftInput();
                dialog.showUserGuide();
            }
        });

        // Inflated without attaching to the container; the fragment installs it as the dialog
        // content.
        dialog.rootView = inflater.inflate(R.layout.player_input_barrage_layout, container, false);
        // Binds and configures every child view before any height is applied, because relayout
        // posts work that touches selectorContainer.
        dialog.initViews(dialog.rootView);

        // 初始化弹幕编辑框高度
        if (PlayerCenter.isStateZeroOrOne()) {
            // -1 marks a height not yet known; it is loaded once into the shared static field and
            // reused by later dialogs.
            if (BarrageLayoutHeights.landscapeHeight == -1)
                BarrageLayoutHeights.landscapeHeight = BarrageLayoutHeights.loadHeight(2);
            // If loading still yields -1, no relayout is posted and layoutHeight keeps its default
            // of 0.
            if (BarrageLayoutHeights.landscapeHeight != -1) {
                dialog.relayout(BarrageLayoutHeights.landscapeHeight);
                dialog.layoutHeight = BarrageLayoutHeights.landscapeHeight;
            }
        } else {
            // Same lazy load for the other player state, using its own cached field.
            if (BarrageLayoutHeights.portraitHeight == -1)
                BarrageLayoutHeights.portraitHeight = BarrageLayoutHeights.loadHeight(1);
            if (BarrageLayoutHeights.portraitHeight != -1) {
                dialog.relayout(BarrageLayoutHeights.portraitHeight);
                dialog.layoutHeight = BarrageLayoutHeights.portraitHeight;
            }
        }

        // Reused on every layout pass to avoid allocating a new rectangle each time.
        dialog.visibleRect = new Rect();
        // inputHeight keeps the tallest visible frame height seen so far. When the keyboard
        // shrinks the frame, the difference is applied as a scroll: a 1080px frame that drops to
        // 700px gives heightDiff 380 and scrollTo(0, -380). A zero difference skips the call and
        // leaves the current offset as it is.
        dialog.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Guards against a layout pass that arrives while the root is unset.
                if (dialog.rootView == null)
                    return;
                dialog.rootView.getWindowVisibleDisplayFrame(dialog.visibleRect);
                if (dialog.inputHeight < dialog.visibleRect.height())
                    dialog.inputHeight = dialog.visibleRect.height();

                int heightDiff = dialog.inputHeight - dialog.visibleRect.height();
                if (heightDiff != 0) {
                    dialog.rootView.scrollTo(0, -heightDiff);
                }
            }
        };

        // Registered on the decor view's observer; onDestroyView removes this same listener
        // instance, so the field must not be replaced in between.
        Objects.requireNonNull(dialog.getDialog().getWindow()).getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(dialog.layoutListener);

        // Applies window flags after the content is prepared; applyRelayout calls it again after
        // each height change.
        dialog.configWindow();
        
        return dialog.rootView;
    }

    /**
     * Wrapped like the other methods; called from the show listener after the keyboard request.
     */
    @WithTryCatchRuntime
    final void showUserGuide() {
        try {
            JoinPoint joinPoint= Factory.makeJP(showUserGuidePoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new GiftSelectListener(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows the color guide at most once, skipping it when the AB flag is on or when the pref
     * under CLASS_NAME is already true. It opens the color tab after 300ms and sizes the selector
     * to the cached height. Each guide piece is lifted above the panel by that height, and the
     * star sits 20dp higher still: height 600px at density 3 gives a star margin of 660px.
     */
    final static void applyUserGuideLayout(BarrageInputDialog dialog, JoinPoint joinPoint) {
        if (MetadataManager.getInstance().isAbEnabled())
            return;

        if (PrefUtils.getBoolean(CLASS_NAME, false))
            return;

        dialog.openTab(dialog.colorButton, 300);
        dialog.userGuideLayout.setVisibility(View.VISIBLE);
        final int layoutHeight;
        // The cached height may still be -1 here; as a layout height that value equals
        // MATCH_PARENT.
        if (PlayerCenter.isStateZeroOrOne())
            layoutHeight = BarrageLayoutHeights.landscapeHeight;
        else
            layoutHeight = BarrageLayoutHeights.portraitHeight;
        LinearLayout.LayoutParams selectorParams = (LinearLayout.LayoutParams) dialog.selectorContainer.getLayoutParams();
        selectorParams.height = layoutHeight;
        dialog.selectorContainer.setLayoutParams(selectorParams);
        RelativeLayout.LayoutParams entryStarParams = (RelativeLayout.LayoutParams) dialog.userGuideColorEntry.getLayoutParams();
        entryStarParams.bottomMargin = layoutHeight;
        dialog.userGuideColorEntry.setLayoutParams(entryStarParams);

        RelativeLayout.LayoutParams colorStarParams = (RelativeLayout.LayoutParams) dialog.userGuideColorStar.getLayoutParams();
        colorStarParams.bottomMargin = ScreenUtil.dip2px(dialog.hostContext, 20.0F) + layoutHeight;
        dialog.userGuideColorStar.setLayoutParams(colorStarParams);

        RelativeLayout.LayoutParams colorTipsParams = (RelativeLayout.LayoutParams) dialog.userGuideColorTips.getLayoutParams();
        colorTipsParams.bottomMargin = layoutHeight;
        dialog.userGuideColorTips.setLayoutParams(colorTipsParams);

        // Written only after the layout changes, so an exception above leaves the guide eligible
        // to show again.
        PrefUtils.putBoolean(CLASS_NAME, true);
    }

    /**
     * Wrapped like the other methods; safe to call repeatedly because every step just re-applies
     * the same attributes.
     */
    @WithTryCatchRuntime
    private void configWindow() {
        try {
            JoinPoint joinPoint= Factory.makeJP(configWindowPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ConfigWindowClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns early when the dialog has no window, so none of the flags below are set in that
     * case.
     */
    final static void applyWindowConfig(BarrageInputDialog dialog, JoinPoint joinPoint) {
        Window window = dialog.getDialog().getWindow();
        if (window == null)
            return;

        // A transparent background and zero decor padding let the content reach the screen edges
        // instead of the default dialog inset.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Docked at the bottom and sized to the full window, so the root view covers the screen
        // and taps outside the panel reach the root's dismiss handler.
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        // Window fullscreen plus system UI flags hide the status and navigation bars. The existing
        // visibility bits are ORed in so other flags are kept, and immersive sticky keeps the bars
        // hidden after a transient swipe.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // 适配小刘海
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }

        // Applied after the attributes so the decor view receives the final combined flag set.
        decorView.setSystemUiVisibility(option);

    }

    Rect visibleRect;
    /**
     * layoutHeight is the selector height applied at creation (0 if none was cached); inputHeight
     * is the tallest visible frame height the layout listener has seen.
     */
    int layoutHeight, inputHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Wrapped like the other methods; called once from doOnCreateView with the freshly inflated
     * root.
     */
    @WithTryCatchRuntime
    private void initViews(View view) {
        // 初始化弹幕控件引用和监听器
        try {
            JoinPoint joinPoint= Factory.makeJP(initViewsPoint,this,this,view);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new InitViewsClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters: findViews must run first because every later step dereferences the bound
     * fields. Orientation visibility is set before the grids are built, and listeners are attached
     * last once all targets exist.
     */
    final static void setupViews(BarrageInputDialog dialog, View view, JoinPoint joinPoint) {
        dialog.findViews(view);
        dialog.initOrientation();
        dialog.initEditText();
        dialog.initEntry();
        dialog.initColorTab();
        dialog.initColorTabPortrait();
        dialog.initRoleTab();
        dialog.initRoleTabPortrait();
        dialog.setListener();

        // 根据导航栏调整布局边距
        int HADD = ScreenUtil.dip2px(dialog.hostContext, 15.0F);
        // Measurement reports back through the three-argument callback, which branches on
        // orientation; the two-argument variant is left empty.
        NavigationBarUtil.measure(dialog.hostContext, dialog.getDialog().getWindow(), new NavMeasureListener() {
            @Override
            public void onNavMeasured(int navWidth, int navHeight) {
            }

            @Override
            public void onNavMeasured(int navWidth, int navHeight, int orientation) {
                // In landscape the container is inset by the navigation bar height on both sides,
                // and the position row, both selector containers and the guide overlay get that
                // amount subtracted from their margins. With navHeight 120px the container gains
                // 120px per side while those children move out by 120px, so they keep the full
                // width.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View view = dialog.containerLayout;
                    if (view != null && view.getLayoutParams() != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.topMargin = HADD - ScreenUtil.dip2px(dialog.hostContext, 12.5f);
                        params.leftMargin = navHeight;
                        params.rightMargin = navHeight;
                        dialog.containerLayout.setLayoutParams(params);

                        if (dialog.rlPosButton != null && null != dialog.rlPosButton.getLayoutParams()) {
                            RelativeLayout.LayoutParams rlPosBtnParams = (RelativeLayout.LayoutParams) dialog.rlPosButton.getLayoutParams();
                            // The margins are adjusted relative to their current value, so each
                            // landscape callback subtracts navHeight again from whatever is there.
                            rlPosBtnParams.leftMargin -= navHeight;
                            rlPosBtnParams.rightMargin -= navHeight;
                            dialog.rlPosButton.setLayoutParams(rlPosBtnParams);
                        }
                        if (dialog.roleContainer != null && null != dialog.roleContainer.getLayoutParams()) {
                            RelativeLayout.LayoutParams roleContainerParams = (RelativeLayout.LayoutParams) dialog.roleContainer.getLayoutParams();
                            roleContainerParams.leftMargin -= navHeight;
                            roleContainerParams.rightMargin -= navHeight;
                            dialog.roleContainer.setLayoutParams(roleContainerParams);
                        }
                        if (dialog.colorContainer != null && null != dialog.colorContainer.getLayoutParams()) {
                            RelativeLayout.LayoutParams colorContainerParams = (RelativeLayout.LayoutParams) dialog.colorContainer.getLayoutParams();
                            colorContainerParams.leftMargin -= navHeight;
                            colorContainerParams.rightMargin -= navHeight;
                            dialog.colorContainer.setLayoutParams(colorContainerParams);
                        }

                        if (dialog.userGuideLayout != null && null != dialog.userGuideLayout.getLayoutParams()) {
                            RelativeLayout.LayoutParams userGuideParams = (RelativeLayout.LayoutParams) dialog.userGuideLayout.getLayoutParams();
                            userGuideParams.leftMargin -= navHeight;
                            userGuideParams.rightMargin -= navHeight;
                            dialog.userGuideLayout.setLayoutParams(userGuideParams);
                        }

                    }
                } else {
                    // Outside landscape all side margins go back to 0 and the top margin to the
                    // full 15dp, which undoes the landscape adjustments above.
                    View view = dialog.containerLayout;
                    if (view != null && view.getLayoutParams() != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.topMargin = HADD;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        dialog.containerLayout.setLayoutParams(params);

                        if (dialog.rlPosButton != null && null != dialog.rlPosButton.getLayoutParams()) {
                            RelativeLayout.LayoutParams rlPosBtnParams = (RelativeLayout.LayoutParams) dialog.rlPosButton.getLayoutParams();
                            rlPosBtnParams.leftMargin = 0;
                            rlPosBtnParams.rightMargin = 0;
                            dialog.rlPosButton.setLayoutParams(rlPosBtnParams);
                        }

                        if (dialog.roleContainer != null && null != dialog.roleContainer.getLayoutParams()) {
                            RelativeLayout.LayoutParams roleContainerParams = (RelativeLayout.LayoutParams) dialog.roleContainer.getLayoutParams();
                            roleContainerParams.leftMargin = 0;
                            roleContainerParams.rightMargin = 0;
                            dialog.roleContainer.setLayoutParams(roleContainerParams);
                        }
                        if (dialog.colorContainer != null && null != dialog.colorContainer.getLayoutParams()) {
                            RelativeLayout.LayoutParams colorContainerParams = (RelativeLayout.LayoutParams) dialog.colorContainer.getLayoutParams();
                            colorContainerParams.leftMargin = 0;
                            colorContainerParams.rightMargin = 0;
                            dialog.colorContainer.setLayoutParams(colorContainerParams);
                        }

                        if (dialog.userGuideLayout != null && null != dialog.userGuideLayout.getLayoutParams()) {
                            RelativeLayout.LayoutParams userGuideParams = (RelativeLayout.LayoutParams) dialog.userGuideLayout.getLayoutParams();
                            userGuideParams.leftMargin = 0;
                            userGuideParams.rightMargin = 0;
                            dialog.userGuideLayout.setLayoutParams(userGuideParams);
                        }

                    }
                }

            }
        });

    }

    /**
     * Wrapped like the other methods; the captured view is the inflated root.
     */
    @WithTryCatchRuntime
    private void findViews(View view) {
        try {
            JoinPoint joinPoint= Factory.makeJP(findViewsPoint,this,this,view);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new FindViewsClosure(new Object[]{this,view,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Looks up every child by id in the inflated root; fields whose id is absent from the layout
     * stay null, and later steps dereference them without checks.
     */
    final static void bindViews(BarrageInputDialog dialog, View view, JoinPoint joinPoint) {
        dialog.containerLayout = view.findViewById(R.id.ll_input_barrage_container);
        dialog.colorButton = view.findViewById(R.id.iv_input_barrage_color_btn);
        dialog.roleButton = view.findViewById(R.id.iv_input_barrage_role_btn);
        dialog.roleAvatarView = view.findViewById(R.id.iv_input_barrage_role_avatar_in_edit);
        dialog.editText = view.findViewById(R.id.dt_input_barrage_edit);
        dialog.charCountView = view.findViewById(R.id.tv_input_barrage_char_count_in_edit);
        dialog.charCountPortraitView = view.findViewById(R.id.tv_input_barrage_char_count_in_edit_portrait);
        dialog.sendButton = view.findViewById(R.id.tv_input_barrage_send_btn);
        dialog.selectorContainer = view.findViewById(R.id.fl_input_barrage_selector_container);
        dialog.colorSelectorTab = view.findViewById(R.id.ll_input_barrage_color_selector_tab);
        dialog.colorContainer = view.findViewById(R.id.rl_input_barrage_color_container);
        dialog.colorContainerPortrait = view.findViewById(R.id.ll_input_barrage_color_container_portrait);
        dialog.colorGridRecycler = view.findViewById(R.id.rv_input_barrage_grid_recycle_portrait);
        dialog.roleContainer = view.findViewById(R.id.rl_input_barrage_role_container);
        dialog.roleContainerPortrait = view.findViewById(R.id.nsv_input_barrage_role_container_portrait);
        dialog.rolePortraitRecycler = view.findViewById(R.id.rv_input_barrage_role_portrait);
        dialog.rlPosButton = view.findViewById(R.id.rl_input_barrage_pos_rl_btn);
        dialog.rlPosPic = view.findViewById(R.id.iv_input_barrage_pos_rl_pic);
        dialog.posRlDesc =  view.findViewById(R.id.tv_input_barrage_pos_rl_desc);
        dialog.ftPosButton = view.findViewById(R.id.rl_input_barrage_pos_ft_btn);
        dialog.ftPosPic = view.findViewById(R.id.iv_input_barrage_pos_ft_pic);
        dialog.ftPosDesc =  view.findViewById(R.id.tv_input_barrage_pos_ft_desc);
        dialog.fbPosButton = view.findViewById(R.id.rl_input_barrage_pos_fb_btn);
        dialog.fbPosPic = view.findViewById(R.id.iv_input_barrage_pos_fb_pic);
        dialog.fbPosDesc =  view.findViewById(R.id.tv_input_barrage_pos_fb_desc);
        dialog.fixTopPriceFlag = view.findViewById(R.id.tv_input_barrage_fix_top_price_flag);
        dialog.fixBottomPriceFlag = view.findViewById(R.id.tv_input_barrage_fix_bottom_price_flag);
        dialog.colorPager = view.findViewById(R.id.vp_input_barrage_color_pager);
        dialog.colorIndicator = view.findViewById(R.id.stl_input_barrage_color_indicator);
        dialog.roleSelectorTab = view.findViewById(R.id.rl_input_barrage_role_selector_tab);
        dialog.rolePager = view.findViewById(R.id.vp_input_barrage_role_pager);
        dialog.roleIndicator = view.findViewById(R.id.stl_input_barrage_role_indicator);
        dialog.userGuideLayout = view.findViewById(R.id.rl_input_barrage_user_guide);
        dialog.userGuideColorEntry = view.findViewById(R.id.iv_input_barrage_user_guide_color_entry);
        dialog.userGuideColorStar = view.findViewById(R.id.iv_input_barrage_user_guide_color_star);
        dialog.userGuideColorTips = view.findViewById(R.id.ll_input_barrage_user_guide_color_tips);
    }

    /**
     * 设置方向参数
     */
    @WithTryCatchRuntime
    private void initOrientation() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initOrientationPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new InitOrientationClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Each landscape view and its portrait counterpart are driven by two separate predicates, so a
     * player state matching neither hides both, and one matching both would show both.
     */
    final static void applyOrientationVisibility(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.colorContainer.setVisibility(PlayerCenter.isStateZeroOrOne() ? View.VISIBLE : View.GONE);
        dialog.colorContainerPortrait.setVisibility(PlayerCenter.isStateTwoOrThree() ? View.VISIBLE : View.GONE);
        dialog.roleContainer.setVisibility(PlayerCenter.isStateZeroOrOne() ? View.VISIBLE : View.GONE);
        dialog.roleContainerPortrait.setVisibility(PlayerCenter.isStateTwoOrThree() ? View.VISIBLE : View.GONE);
        dialog.charCountView.setVisibility(PlayerCenter.isStateZeroOrOne() ? View.VISIBLE : View.GONE);
        dialog.charCountPortraitView.setVisibility(PlayerCenter.isStateTwoOrThree() ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化编辑框参数
     */
    @WithTryCatchRuntime
    private void initEditText() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initEditTextPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new InitEditTextClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets the hint and listeners, then loads the saved content through updateEditText and moves
     * the caret.
     */
    final static void setupEditText(BarrageInputDialog dialog, JoinPoint joinPoint) {
        // The layout's own hint is kept when the metadata hint is null or empty.
        String defaultHint = MetadataManager.getInstance().getDefaultHint();
        if (!TextUtils.isEmpty(defaultHint))
            dialog.editText.setHint(defaultHint);
        // Taken here so the field is set even before updateEditText, which fetches and applies it
        // again.
        dialog.fontSpan = ColorManager.getInstance().getFontSpan(dialog.editText);

        dialog.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int letters = s.length();
                // The suffix is a fixed literal and does not read Constants.MAX_WRITE_LETTERS.
                String fb = "/50";
                SpannableString fs = new SpannableString(letters + fb);
                if (letters > Constants.MAX_WRITE_LETTERS) {
                    // Span ends use the decimal string length of the count: for 57 letters the
                    // first span covers indices 0 to 2 and the second covers 2 to 5.
                    fs.setSpan(new ForegroundColorSpan(0xFFB8361A), 0, (letters + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fs.setSpan(new ForegroundColorSpan(0x14ffffff), (letters + "").length(), (letters + fb).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    fs.setSpan(new ForegroundColorSpan(0x14ffffff), 0, (letters + fb).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                dialog.charCountView.setText(fs);

                // The portrait counter shows only the number, colored by the same limit rule.
                SpannableString ls = new SpannableString(letters + "");
                if (letters > Constants.MAX_WRITE_LETTERS) {
                    ls.setSpan(new ForegroundColorSpan(0xFFB8361A), 0, (letters + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ls.setSpan(new ForegroundColorSpan(0x14ffffff), 0, (letters + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                dialog.charCountPortraitView.setText(ls);
            }
        });
        // Enter behaves like the send button: hide the keyboard, dismiss, then notify the
        // listener, and the key is consumed; all other keys fall through to normal handling.
        dialog.editText.setOnKeyListener((v, keyCode, event) -> {
            // Enter事件
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                dialog.hideSoftInput();
                dialog.dismiss();
                if (dialog.dismissListener != null)
                    dialog.dismissListener.send();
                return true;
            }
            return false;
        });

        // The limit is reduced by the selected role's name length plus 2 when a role is chosen;
        // with a 3-character name that is 5 less. Any selection starting before that value is
        // collapsed to it.
        dialog.editText.setOnSelectionChangedListener((start, end) -> {
            int maxWriteLetters = Constants.MAX_WRITE_LETTERS;
            if (RoleManager.getInstance().getClickedRoleId() != 0) {
                maxWriteLetters -= RoleManager.getInstance().getClickedRole().role_name.length();
                maxWriteLetters -= 2;
            }
            if (start < maxWriteLetters)
                dialog.editText.setSelection(maxWriteLetters, maxWriteLetters);
        });

        // 初始化显示内容
        String content = SettingsManager.getInstance().getContent();
        dialog.updateEditText(content);
        if (RoleManager.getInstance().getClickedRoleId() == 0) {
            if (!TextUtils.isEmpty(content)) {
                // setSelection throws IndexOutOfBoundsException when the index exceeds the text,
                // so the error is logged with both values instead of crashing setup.
                try {
                    dialog.editText.setSelection(content.length());
                } catch (IndexOutOfBoundsException e) {
                    MLog.e("00", TAG, "editable=" + dialog.editText.getText() + ", content=" + content + "\n" + e.getMessage());
                }
            }
        } else {
            String text = String.format("", RoleManager.getInstance().getClickedRole().role_name, content);
            try {
                dialog.editText.setSelection(text.length());
            } catch (IndexOutOfBoundsException e) {
                MLog.e("00", TAG, "editable=" + dialog.editText.getText() + ", text=" + text + "\n" + e.getMessage());
            }
        }
    }

    /**
     * Wrapped like the other methods; also callable from outside this class, since it is not
     * private.
     */
    @WithTryCatchRuntime
    final void updateEditText(String content) {
        try {
            JoinPoint joinPoint= Factory.makeJP(updateEditTextPoint,this,this,content);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OnInitializeDataClosure(new Object[]{this,content,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The avatar is shown only when a role is selected (clicked id not 0) and is loaded with a
     * default avatar drawable as placeholder. The font span is refreshed and set before setText so
     * the new text is drawn in the current style. The caret then moves to the end of whatever text
     * resulted.
     */
    final static void applyEditText(BarrageInputDialog dialog, String content, JoinPoint joinPoint) {
        if (RoleManager.getInstance().getClickedRoleId() == 0) {
            dialog.roleAvatarView.setVisibility(View.GONE);
        } else {
            dialog.roleAvatarView.setVisibility(View.VISIBLE);
            ImageLoader.load(dialog.roleAvatarView, RoleManager.getInstance().getClickedRole().role_avatar, R.drawable.icon_default_avatar_70);
        }
        dialog.fontSpan = ColorManager.getInstance().getFontSpan(dialog.editText);
        dialog.editText.setCharacterStyle(dialog.fontSpan);
        if (RoleManager.getInstance().getClickedRoleId() == 0) {
            dialog.editText.setText(content);
        } else {
            dialog.editText.setText(String.format("", RoleManager.getInstance().getClickedRole().role_name, content));
        }
        Editable editable = dialog.editText.getText();
        // getText can return null, in which case the caret is left alone.
        if (editable != null)
            dialog.editText.setSelection(editable.length());
    }

    /**
     * 初始化入口
     */
    @WithTryCatchRuntime
    private void initEntry() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initEntryPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OnClickClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Entry buttons appear only when their manager is enabled; the three position buttons are then
     * initialised from the current position type.
     */
    final static void setupEntry(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.roleButton.setVisibility(RoleManager.getInstance().getEnabled() ? View.VISIBLE : View.GONE);
        dialog.colorButton.setVisibility(ColorManager.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        dialog.initRl();
        dialog.initFt();
        dialog.initFb();
    }

    /**
     * 初始化RL位置选择按钮
     */
    @WithTryCatchRuntime
    private void initRl() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initRlPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new LiveHostView(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Position type 0 selects this button. The label color is read through Context.getColor on API
     * 23 and above, and through the older Resources.getColor below that.
     */
    final static void setupRlPosition(BarrageInputDialog dialog, JoinPoint joinPoint) {
        boolean isSelect = PosManager.getInstance().getPosType() == 0;
        dialog.rlPosPic.setSelected(isSelect);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.posRlDesc.setTextColor(dialog.hostContext.getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        } else {
            dialog.posRlDesc.setTextColor(dialog.hostContext.getResources().getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        }

    }

    /**
     * 初始化FT位置选择按钮
     */
    @WithTryCatchRuntime
    private void initFt() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initFtPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new DoSearchClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Type 1 selects this button; the button itself is hidden unless up positions are enabled. The
     * price badge shows only when up is available and position data exists. Price type 1 shows the
     * amount in a formatted credits string, and type 2 shows "VIP" when the amount is at most 1
     * and the bare amount otherwise, so an amount of 5 shows "5". Any other type hides the badge.
     */
    final static void setupFtPosition(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.ftPosButton.setVisibility(PosManager.getInstance().isUpEnabled()?View.VISIBLE:View.GONE);
        boolean isSelect = PosManager.getInstance().getPosType() == 1;
        dialog.ftPosPic.setSelected(isSelect);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.ftPosDesc.setTextColor(dialog.hostContext.getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        } else {
            dialog.ftPosDesc.setTextColor(dialog.hostContext.getResources().getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        }

        if (PosManager.getInstance().isUpAvailable()) {
            BarrageApiConfigEntity.Data.Pos posItem = PosManager.getInstance().getPosDataByType(1);
            if (posItem != null) {
                switch (posItem.price_type) {
                    case 1: {
                        dialog.fixTopPriceFlag.setVisibility(View.VISIBLE);
                        dialog.fixTopPriceFlag.setText(String.format(dialog.hostContext.getString(R.string.barrage_superscript_credits), posItem.price_amount));
                        dialog.fixTopPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                    } break;

                    case 2: {
                        dialog.fixTopPriceFlag.setVisibility(View.VISIBLE);
                        String priceValue = posItem.price_amount <= 1 ? "VIP" : "" + posItem.price_amount;
                        dialog.fixTopPriceFlag.setText(priceValue);
                        dialog.fixTopPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                    } break;

                    default:
                        dialog.fixTopPriceFlag.setVisibility(View.GONE);
                        break;
                }
            } else {
                dialog.fixTopPriceFlag.setVisibility(View.GONE);
            }
        } else {
            dialog.fixTopPriceFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化FB位置选择按钮
     */
    @WithTryCatchRuntime
    private void initFb() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initFbPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new GetAutoSearchListClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Mirror of setupFtPosition for type 2, keyed on the down flags and the bottom price badge,
     * with the same price_type rules.
     */
    final static void setupFbPosition(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.fbPosButton.setVisibility(PosManager.getInstance().isDownEnabled()?View.VISIBLE:View.GONE);
        boolean isSelect = PosManager.getInstance().getPosType() == 2;
        dialog.fbPosPic.setSelected(isSelect);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog.fbPosDesc.setTextColor(dialog.hostContext.getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        } else {
            dialog.fbPosDesc.setTextColor(dialog.hostContext.getResources().getColor(isSelect?R.color.color_FF4500:R.color.color_888888));
        }

        if (PosManager.getInstance().isDownAvailable()) {
            BarrageApiConfigEntity.Data.Pos posItem = PosManager.getInstance().getPosDataByType(2);
            if (posItem != null) {
                switch (posItem.price_type) {
                    case 1: {
                        dialog.fixBottomPriceFlag.setVisibility(View.VISIBLE);
                        dialog.fixBottomPriceFlag.setText(String.format(dialog.hostContext.getString(R.string.barrage_superscript_credits), posItem.price_amount));
                        dialog.fixBottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_ff5f00_r_10);
                    } break;

                    case 2: {
                        dialog.fixBottomPriceFlag.setVisibility(View.VISIBLE);
                        String priceValue = posItem.price_amount <= 1 ? "VIP" : "" + posItem.price_amount;
                        dialog.fixBottomPriceFlag.setText(priceValue);
                        dialog.fixBottomPriceFlag.setBackgroundResource(R.drawable.shape_rectangle_c_e3b967_r_10);
                    } break;

                    default:
                        dialog.fixBottomPriceFlag.setVisibility(View.GONE);
                        break;
                }
            } else {
                dialog.fixBottomPriceFlag.setVisibility(View.GONE);
            }
        } else {
            dialog.fixBottomPriceFlag.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化横向颜色Tabs
     */
    @WithTryCatchRuntime
    private void initColorTab() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initColorTabPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HideInputMethodClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 初始化竖版模式颜色Grid
     */
    @WithTryCatchRuntime
    private void initColorTabPortrait() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initColorTabPortraitPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new DelayShowLookVipJoin(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 横版模式下初始化所有偶像Tabs
     */
    @WithTryCatchRuntime
    private void initRoleTab() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initRoleTabPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new InitSearchBottomViewClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 初始化竖版模式偶像Grid
     */
    @WithTryCatchRuntime
    private void initRoleTabPortrait() {
        try {
            JoinPoint joinPoint= Factory.makeJP(initRoleTabPortraitPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new DelayHideLookVipTipJoin(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 设置Click事件监听器
     */
    @WithTryCatchRuntime
    private void setListener() {
        try {
            JoinPoint joinPoint= Factory.makeJP(setListenerPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ExcuteSearchClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Landscape only: it returns early in the portrait-side state, when roles are disabled, or
     * when there are no pages. Each page gets a 9-column grid over that page's role data, and all
     * pages share one adapter array. A role change on any page therefore refreshes every page:
     * with 3 pages, a tap on page 2 calls notifyDataSetChanged on all 3 adapters.
     */
    final static void setupRoleTab(BarrageInputDialog dialog, JoinPoint joinPoint) {
        if (PlayerCenter.isStateTwoOrThree())
            return;
        if (!RoleManager.getInstance().getEnabled())
            return;
        int count = RoleManager.getInstance().getPageCount();
        if (count <= 0)
            return;

        List<View> views = new ArrayList<>(count);
        BarrageRoleAdapter[] adapters = new BarrageRoleAdapter[count];

        for (int i = 0; i < count; i++) {
            // Inflated with no parent; GridPagerAdapter places each page into the pager.
            View gridItem = LayoutInflater.from(dialog.hostContext).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = gridItem.findViewById(R.id.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(dialog.hostContext, 9, GridLayoutManager.VERTICAL, false));
            // 设置固定大小
            recyclerView.setHasFixedSize(true);
            adapters[i] = new BarrageRoleAdapter(RoleManager.getInstance().getRolePageData(i), dialog.hostContext);
            // Role pages report through the same stats reporter set by attachToLayer.
            adapters[i].setStatReporter(dialog.statsReporter);
            adapters[i].setRoleChangeListener((position, role) -> {
                for (BarrageRoleAdapter roleAdapter : adapters)
                    roleAdapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(adapters[i]);
            views.add(gridItem);
        }

        // Page selection moves the indicator, and its count is set to the number of pages built.
        dialog.rolePager.setAdapter(new GridPagerAdapter(views));
        dialog.rolePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dialog.roleIndicator.updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog.roleIndicator.setCount(views.size());
    }

    /**
     * Portrait only: a single 5-column grid over the full role list. Its change listener refreshes
     * just this adapter, since there are no other pages to keep in step.
     */
    final static void setupRoleTabPortrait(BarrageInputDialog dialog, JoinPoint joinPoint) {
        if (PlayerCenter.isStateZeroOrOne())
            return;
        if (!RoleManager.getInstance().getEnabled())
            return;

        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(dialog.hostContext, 5, GridLayoutManager.VERTICAL, false);
        dialog.rolePortraitRecycler.setLayoutManager(layoutManager);
        // 设置固定大小
        dialog.rolePortraitRecycler.setHasFixedSize(true);
        BarrageRoleAdapter roleAdapter = new BarrageRoleAdapter(RoleManager.getInstance().getSrcRole(), dialog.hostContext);
        roleAdapter.setRoleChangeListener((position, role) -> {
            roleAdapter.notifyDataSetChanged();
        });
        dialog.rolePortraitRecycler.setAdapter(roleAdapter);
    }

    /**
     * Landscape color pages, built like the role pages but with 5 columns and with the layer
     * passed to each adapter. One shared adapter array means a color tap on any page refreshes
     * them all.
     */
    final static void setupColorTab(BarrageInputDialog dialog, JoinPoint joinPoint) {
        if (PlayerCenter.isStateTwoOrThree())
            return;
        if (!ColorManager.getInstance().isEnabled())
            return;
        int count = ColorManager.getInstance().getPageCount();
        if (count <= 0)
            return;

        List<View> views = new ArrayList<>(count);
        BarrageColorAdapter[] adapters = new BarrageColorAdapter[count];

        for (int i = 0; i < count; i++) {
            View gridItem = LayoutInflater.from(dialog.hostContext).inflate(R.layout.player_input_barrage_grid_layout, null);
            RecyclerView recyclerView = gridItem.findViewById(R.id.rv_input_barrage_grid_recycle);
            recyclerView.setLayoutManager(new BarrageGridLayoutManager(dialog.hostContext, 5, GridLayoutManager.VERTICAL, false));
            // 设置固定大小
            recyclerView.setHasFixedSize(true);
            adapters[i] = new BarrageColorAdapter(ColorManager.getInstance().getWriteColorPageData(i), dialog.hostContext, dialog.barrageLayer);
            adapters[i].setColorClickListener((position, color) -> {
                for (BarrageColorAdapter colorAdapter : adapters)
                    colorAdapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(adapters[i]);
            views.add(gridItem);
        }

        dialog.colorPager.setAdapter(new GridPagerAdapter(views));
        dialog.colorPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                dialog.colorIndicator.updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        dialog.colorIndicator.setCount(views.size());
    }

    /**
     * Portrait color picker: one 5-column grid over the full color list, refreshing only itself on
     * a click.
     */
    final static void setupColorTabPortrait(BarrageInputDialog dialog, JoinPoint joinPoint) {
        if (PlayerCenter.isStateZeroOrOne())
            return;
        if (!ColorManager.getInstance().isEnabled())
            return;

        BarrageGridLayoutManager layoutManager = new BarrageGridLayoutManager(dialog.hostContext, 5, GridLayoutManager.VERTICAL, false);
        dialog.colorGridRecycler.setLayoutManager(layoutManager);
        // 设置固定大小
        dialog.colorGridRecycler.setHasFixedSize(true);
        BarrageColorAdapter grayAdapter = new BarrageColorAdapter(ColorManager.getInstance().getSrcColor(), dialog.hostContext, dialog.barrageLayer);
        grayAdapter.setColorClickListener((position, color) -> {
            grayAdapter.notifyDataSetChanged();
        });
        dialog.colorGridRecycler.setAdapter(grayAdapter);
    }

    /**
     * A single listener dispatches by view identity. Any registered view that matches none of the
     * named ones (the three position buttons) falls through to changeBarrageType. Tapping the root
     * behind the panel hides the keyboard and dismisses without sending.
     */
    final static void bindClickListeners(BarrageInputDialog dialog, JoinPoint joinPoint) {

        View.OnClickListener listener = v -> {
            if (v == dialog.rootView) {
                dialog.hideSoftInput();
                dialog.dismiss();
            } else if (v == dialog.colorButton) {
                // -1 selects the handler's default 120ms delay after hiding the keyboard.
                dialog.openTab(dialog.colorButton, -1);
            } else if (v == dialog.roleButton) {
                dialog.openTab(dialog.roleButton, -1);
            } else if (v == dialog.sendButton) {
                // Same sequence as the Enter key: hide, dismiss, then send.
                dialog.hideSoftInput();
                dialog.dismiss();
                if (dialog.dismissListener != null)
                    dialog.dismissListener.send();
            } else if (v == dialog.userGuideLayout) {
                // Tapping the guide overlay only hides it; the pref was already written when it
                // was shown.
                dialog.userGuideLayout.setVisibility(View.GONE);
            } else {
                dialog.changeBarrageType(v);
            }
        };

        dialog.rootView.setOnClickListener(listener);
        dialog.colorButton.setOnClickListener(listener);
        dialog.roleButton.setOnClickListener(listener);
        dialog.sendButton.setOnClickListener(listener);
        dialog.rlPosButton.setOnClickListener(listener);
        dialog.ftPosButton.setOnClickListener(listener);
        dialog.fbPosButton.setOnClickListener(listener);

        dialog.userGuideLayout.setOnClickListener(listener);
    }

    /**
     * Wrapped like the other methods; receives the position button that was tapped.
     */
    @WithTryCatchRuntime
    final void changeBarrageType(@NonNull View v) {
        try {
            JoinPoint joinPoint= Factory.makeJP(changeBarrageTypePoint, this,this,v);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HandleMessageJoin(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Clicking the already-selected position returns at once with no state change and no report.
     * The first position is always allowed. The cost update reads getCurPosCredits before
     * setPosType switches the type, so it sees the previous position alongside the clicked one.
     */
    final static void onPositionClick(BarrageInputDialog dialog, View v, JoinPoint joinPoint) {
        if (v == dialog.rlPosButton) {

            if (dialog.rlPosPic.isSelected())
                return;

            dialog.rlPosPic.setSelected(true);
            dialog.ftPosPic.setSelected(false);
            dialog.fbPosPic.setSelected(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                dialog.posRlDesc.setTextColor(dialog.hostContext.getColor(R.color.color_FF4500));
                dialog.ftPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
                dialog.fbPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
            } else {
                dialog.posRlDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_FF4500));
                dialog.ftPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
                dialog.fbPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
            }

            SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(0), PosManager.getInstance().getCurPosCredits());
            PosManager.getInstance().setPosType(0);
            // Reported only after a real change to the first position.
            dialog.statsReporter.report(69, "num=1");

        } else if (v == dialog.ftPosButton) {

            if (dialog.ftPosPic.isSelected()) {
                return;
            }

            // checkPosition decides whether the user may take this position. If allowed, the
            // selection and colors switch and the cost is updated in the same order as the first
            // branch.
            if (PosManager.getInstance().checkPosition(1)) {
                dialog.rlPosPic.setSelected(false);
                dialog.ftPosPic.setSelected(true);
                dialog.fbPosPic.setSelected(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialog.posRlDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
                    dialog.ftPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_FF4500));
                    dialog.fbPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
                } else {
                    dialog.posRlDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
                    dialog.ftPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_FF4500));
                    dialog.fbPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
                }
                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(1), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setPosType(1);

            } else {

                // Maps the price rules to an alert type: price_type 1 gives 1, price_type 2 gives
                // 2 when the amount is at most 1 (the "VIP" case) and 3 otherwise, and anything
                // else stays 0.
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
                // Without a host activity, no alert is shown and the report below is skipped as
                // well.
                AppCompatActivity activity = DeviceUtil.getActivity(dialog.hostContext);
                if (activity == null)
                    return;

                // An alert already present under the same tag blocks a second one, so repeated
                // taps do not stack dialogs.
                if ((BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog") != null)
                    return;
                BarrageIdentityAlertDialog alertDialog = new BarrageIdentityAlertDialog();
                alertDialog.setTypeAndSource(type, 1);
                // Shown only while the activity is not finishing, to avoid committing to a
                // fragment manager that is going away.
                if (!activity.isFinishing() && !alertDialog.isAdded())
                    alertDialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");

            }
            // Reached both when the position was switched and when the alert was raised, but not
            // on the early returns above.
            dialog.statsReporter.report(69, "num=2");

        } else if (v == dialog.fbPosButton) {

            if (dialog.fbPosPic.isSelected()) {
                return;
            }

            if (PosManager.getInstance().checkPosition(2)) {
                dialog.rlPosPic.setSelected(false);
                dialog.ftPosPic.setSelected(false);
                dialog.fbPosPic.setSelected(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    dialog.posRlDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
                    dialog.ftPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_888888));
                    dialog.fbPosDesc.setTextColor(dialog.hostContext.getColor(R.color.color_FF4500));
                } else {
                    dialog.posRlDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
                    dialog.ftPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_888888));
                    dialog.fbPosDesc.setTextColor(dialog.hostContext.getResources().getColor(R.color.color_FF4500));
                }
                SettingsManager.getInstance().updateCostCredits(PosManager.getInstance().getClickedPosCredits(2), PosManager.getInstance().getCurPosCredits());
                PosManager.getInstance().setPosType(2);

            } else {

                // Same alert-type mapping as the second position, using the data for type 2.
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
                AppCompatActivity activity = DeviceUtil.getActivity(dialog.hostContext);
                if (activity == null)
                    return;

                if ((BarrageIdentityAlertDialog) activity.getSupportFragmentManager().findFragmentByTag("com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog") != null)
                    return;
                BarrageIdentityAlertDialog alertDialog = new BarrageIdentityAlertDialog();
                alertDialog.setTypeAndSource(type, 1);
                if (!activity.isFinishing() && !alertDialog.isAdded())
                    alertDialog.show(activity.getSupportFragmentManager(), "com.rallerel.player.barrage.ui.BarrageIdentityAlertDialog");

            }
            // Reported for the third position under the same conditions as num=2.
            dialog.statsReporter.report(69, "num=3");

        }
    }

    /**
     * Wrapped like the other methods; the int height is boxed for the join point and closure
     * arguments.
     */
    @WithTryCatchRuntime
    final void relayout(int height) {
        try {
            JoinPoint joinPoint= Factory.makeJP(relayoutPoint,this,this,Conversions.intObject(height));
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new CleanJoin(new Object[]{this,Conversions.intObject(height),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Any pending relayout is removed first, so only the latest requested height is applied. The
     * message is queued rather than applied inline, so the height change happens on a later pass
     * of the handler's loop.
     */
    final static void sendRelayoutMessage(BarrageInputDialog dialog, int height, JoinPoint joinPoint) {
        dialog.handler.removeMessages(DialogHandler.MSG_RELAYOUT);
        Message message = Message.obtain(dialog.handler);
        message.what = DialogHandler.MSG_RELAYOUT;
        message.arg1 = height;
        message.sendToTarget();
    }

    /**
     * Wrapped like the other methods; called by DialogHandler with the height taken from arg1.
     */
    @WithTryCatchRuntime
    private void handleRelayout(int height) {
        try {
            JoinPoint joinPoint= Factory.makeJP(handleRelayoutPoint,this,this,Conversions.intObject(height));
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HandleRelayoutClosure(new Object[]{this,Conversions.intObject(height),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets the selector panel's height, then re-runs configWindow so the fullscreen window
     * attributes and flags are applied again after the layout change.
     */
    final static void applyRelayout(BarrageInputDialog dialog, int height, JoinPoint joinPoint) {
        if (dialog.useSelectedState) {
            dialog.colorButton.setSelected(false);
            dialog.roleButton.setSelected(false);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialog.selectorContainer.getLayoutParams();
        params.height = height;
        dialog.selectorContainer.setLayoutParams(params);
        dialog.configWindow();
    }

    /**
     * Wrapped like the other methods; both the view and the boxed delay are captured.
     */
    @WithTryCatchRuntime
    final void openTab(@NonNull View v, int delay) {
        try {
            JoinPoint joinPoint= Factory.makeJP(openTabPoint,this,this,v,Conversions.intObject(delay));
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OpenTabClosure(new Object[]{this,v,Conversions.intObject(delay),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The keyboard is hidden first and the tab opens later, giving the keyboard time to leave
     * before the panel resizes. A delay of 0 or more is used as given (the guide passes 300),
     * while a negative value uses the 120ms default. Earlier open-tab messages are not removed, so
     * each request runs.
     */
    final static void postOpenTab(BarrageInputDialog dialog, View v, int delay, JoinPoint joinPoint) {
        dialog.hideSoftInput();
        Message message = Message.obtain(dialog.handler);
        message.what = DialogHandler.MSG_OPEN_TAB;
        message.obj = v;
        dialog.handler.sendMessageDelayed(message, delay >= 0 ? delay : DialogHandler.DELAY_MS);
    }

    /**
     * Wrapped like the other methods; called by DialogHandler with the button stored in obj.
     */
    @WithTryCatchRuntime
    private void handleOpenTab(@NonNull View v) {
        try {
            JoinPoint joinPoint= Factory.makeJP(handleOpenTabPoint,this,this,v);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HandleOpenTabClosure(new Object[]{this,v,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    
    /**
     * Selects exactly one of the two entry buttons, shows its tab, hides the other tab and
     * reports. It then relayouts to the cached height for the current state; a view other than the
     * two buttons only triggers that relayout.
     */
    final static void applyBarrageType(BarrageInputDialog dialog, View v, JoinPoint joinPoint) {
        if (v == dialog.colorButton) {
            dialog.colorButton.setSelected(true);
            dialog.roleButton.setSelected(false);
            dialog.colorSelectorTab.setVisibility(View.VISIBLE);
            dialog.roleSelectorTab.setVisibility(View.GONE);
            dialog.statsReporter.report(58);
        } else if (v == dialog.roleButton) {
            dialog.colorButton.setSelected(false);
            dialog.roleButton.setSelected(true);
            dialog.colorSelectorTab.setVisibility(View.GONE);
            dialog.roleSelectorTab.setVisibility(View.VISIBLE);
            dialog.statsReporter.report(54);
        }
        dialog.relayout(PlayerCenter.isStateZeroOrOne() ? BarrageLayoutHeights.landscapeHeight : BarrageLayoutHeights.portraitHeight);
    }

    /**
     * Obtained in onAttach; both keyboard helpers use it without a null check, so they must not
     * run before attachment.
     */
    InputMethodManager inputMethodManager;

    /**
     * Wrapped like the other methods; used by both the show and hide keyboard paths.
     */
    @WithTryCatchRuntime
    private void requestFocus() {
        try {
            JoinPoint joinPoint= Factory.makeJP(requestFocusPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new RequestFocusClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Makes the field focusable in touch mode before requesting focus, so the request succeeds
     * even when the layout left it unfocusable.
     */
    final static void focusEditText(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.editText.setFocusable(true);
        dialog.editText.setFocusableInTouchMode(true);
        dialog.editText.requestFocus();
    }

    /**
     * Wrapped like the other methods; called from the dialog's show listener.
     */
    @WithTryCatchRuntime
    final void showSoftInput() {
        try {
            JoinPoint joinPoint= Factory.makeJP(showSoftInputPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new ShowSoftInputClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Focuses the field at once, then asks for the keyboard 200ms later, giving the just-shown
     * window time to take input focus before the request is made.
     */
    final static void scheduleFocus(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.requestFocus();
        dialog.editText.postDelayed(() -> {
            dialog.inputMethodManager.showSoftInput(dialog.editText, 0);
        }, 200L);
    }

    /**
     * Wrapped like the other methods; public so the host can close the keyboard too.
     */
    @WithTryCatchRuntime
    public void hideSoftInput() {
        try {
            JoinPoint joinPoint= Factory.makeJP(hideSoftInputPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new HideSoftInputClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Hides the keyboard through the field's window token; once the field is detached the token is
     * null and nothing happens.
     */
    final static void hideKeyboard(BarrageInputDialog dialog, JoinPoint joinPoint) {
        dialog.requestFocus();
        IBinder binder = dialog.editText.getWindowToken();
        if (binder != null) {
            dialog.inputMethodManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    /**
     * Wrapped like the other lifecycle methods, capturing the dialog interface being dismissed.
     */
    @Override
    @WithTryCatchRuntime
    public void onDismiss(DialogInterface dialog) {
        try {
            JoinPoint joinPoint= Factory.makeJP(onDismissPoint,this,this,dialog);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OnDismissClosure(new Object[]{this,dialog,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Pending relayout and open-tab messages are cleared first, so none of them touch views after
     * dismissal. The host listener then runs before the framework's own dismissal handling.
     */
    final static void notifyDismiss(BarrageInputDialog dialog, DialogInterface dialogInterface, JoinPoint joinPoint) {
        dialog.handler.removeCallbacksAndMessages(null);
        if (dialog.dismissListener != null)
            dialog.dismissListener.onDismiss();
        dialog.super$onDismiss(dialogInterface);
    }

    /**
     * Wrapped like the other lifecycle methods.
     */
    @Override
    @WithTryCatchRuntime
    public void onDestroyView() {
        try {
            JoinPoint joinPoint= Factory.makeJP(onDestroyViewPoint,this,this);
            LibTryCatchRuntimeAspect aspect= LibTryCatchRuntimeAspect.aspectOf();
            aspect.excuteWithTryCatch(new OnDestroyViewClosure(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Removes the same listener instance that doOnCreateView registered; requireNonNull throws if
     * the dialog no longer has a window.
     */
    final static void removeLayoutListener(BarrageInputDialog dialog, JoinPoint joinPoint) {
        Objects.requireNonNull(dialog.getDialog().getWindow()).getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(dialog.layoutListener);
        dialog.super$onDestroyView();
    }

    /**
     * Not wrapped by the aspect; may be set to null, which the call sites tolerate.
     */
    public void setDismissListener(InputListener listener) {
        dismissListener = listener;
    }

    /**
     * Current text style from the color manager, refreshed in setupEditText and applyEditText and
     * applied to the field's characters.
     */
    private ColorManager.LinearGradientFontSpan fontSpan;
    
    static {
        ajc$preClinit();
    }
    
    /**
     * Creates one static join-point descriptor per wrapped method from its name, declaring class,
     * parameter types, parameter names and return type. It runs from the static initializer, so
     * the descriptors exist before any instance method uses them.
     */
    private static void ajc$preClinit() {
        Factory factory= new Factory("BarrageInputDialog.java",BarrageInputDialog.class);
        attachToLayerPoint= factory.makeSJP("method-execution", factory.makeMethodSig("1","attachToLayer","com.rallerel.player.barrage.ui.BarrageInputDialog","com.rallerel.player.barrage.layer.BarrageLayer","layer","","void"),159);
        onAttachPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onAttach", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.content.Context", "context", "", "void"), 166);
        updateEditTextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateEditText", "com.rallerel.player.barrage.ui.BarrageInputDialog", "java.lang.String", "content", "", "void"), 591);
        initEntryPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initEntry", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 618);
        initRlPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initRl", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 634);
        initFtPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initFt", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 648);
        initFbPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initFb", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 694);
        initColorTabPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initColorTab", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 737);
        initColorTabPortraitPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initColorTabPortrait", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 795);
        initRoleTabPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initRoleTab", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 829);
        initRoleTabPortraitPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initRoleTabPortrait", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 885);
        setListenerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setListener", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 919);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.os.Bundle", "savedInstanceState", "", "void"), 174);
        changeBarrageTypePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "changeBarrageType", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.View", "view", "", "void"), 990);
        relayoutPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "relayout", "com.rallerel.player.barrage.ui.BarrageInputDialog", "int", "height", "", "void"), 1117);
        handleRelayoutPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleRelayout", "com.rallerel.player.barrage.ui.BarrageInputDialog", "int", "height", "", "void"), 1131);
        openTabPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "openTab", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.View:int", "btn:delay", "", "void"), 1151);
        handleOpenTabPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleOpenTab", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.View", "btn", "", "void"), 1163);
        requestFocusPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestFocus", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 1192);
        showSoftInputPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showSoftInput", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 1200);
        hideSoftInputPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hideSoftInput", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 1213);
        onDismissPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDismiss", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.content.DialogInterface", "dialog", "", "void"), 1224);
        onDestroyViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDestroyView", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 1234);
        onCreateViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 187);
        showUserGuidePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showUserGuide", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 292);
        configWindowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "configWindow", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 330);
        initViewsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initViews", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.View", "rootView", "", "void"), 364);
        findViewsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "findViews", "com.rallerel.player.barrage.ui.BarrageInputDialog", "android.view.View", "rootView", "", "void"), 421);
        initOrientationPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initOrientation", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 475);
        initEditTextPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initEditText", "com.rallerel.player.barrage.ui.BarrageInputDialog", "", "", "", "void"), 490);
    }

    /**
     * Throws any Throwable, checked or not, without declaring it: the cast to T is erased, so the
     * original exception propagates unchanged. The RuntimeException return type only lets callers
     * write throw rethrow$(t) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges to the superclass method so the static body methods, which have no super of their
     * own, can still run the framework's lifecycle step on the instance.
     */
    private void super$onAttach(Context context) {
        super.onAttach(context);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    private void super$onDestroyView() {
        super.onDestroyView();
    }

}
