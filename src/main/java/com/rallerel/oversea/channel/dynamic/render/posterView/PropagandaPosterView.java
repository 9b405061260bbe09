/*
 * Shows a full-screen promotional poster that grows out of a banner row in a channel list and
 * later collapses back into it. show() finds the visible banner through the weakly held fragment
 * and loads a logo bitmap and a background bitmap. When the background arrives, it fills the texts
 * and colors and starts a combined show animation; at its end a delayed MSG_AUTO_HIDE message goes
 * to InnerHandler, which calls stop(). stop() cancels a running show and either finishes at once
 * or runs the hide animation, which shrinks to the banner height, restarts the banner's auto
 * scroll and fades the tab bar back in. The loading, shown, forceStop, foldStopped and foldState
 * fields decide whether show and stop run, and a diagonal drag on the poster also closes it with a
 * close report.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.ThrottleExemptListener;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.rallerel.oversea.business.ad.huge.HugeMananger;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicFragment;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicPresenter;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.rallerel.oversea.channel.dynamic.common.DynamicHelper;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.rallerel.oversea.channel.dynamic.render.banner.AutoScrollable;
import com.rallerel.oversea.channel.dynamic.report.DynamicReporter;
import com.rallerel.oversea.channel.dynamic.report.SelectSuperAnimationCvLob;
import com.rallerel.oversea.channel.dynamic.widget.MaskImageView;
import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import app.core.AppContext;
import app.util2.DeviceHelper;
import app.image.callback.BitmapCallback;
import app.log4.LogController;
import resources.R;
import scheme.dispatch.SchemeOpener;
import app.style2.DynamicStyleStore;
import dsl.ChannelStyleInfo;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class PropagandaPosterView extends ConstraintLayout {

    /**
     * Posted with a delay by the show animator's end listener and handled by InnerHandler, which
     * calls stop(); stop() and onDetachedFromWindow remove any pending copy.
     */
    public static final int MSG_AUTO_HIDE = 100;

    public static final String TAG = "PropagandaPosterView";

    /**折叠屏关闭状态*/
    public static final int FOLD_NORMAL = 1;
    /**折叠屏已打开*/
    public static final int FOLD_UNFOLD = 2;

    /**
     * Assigned by setUI once a background bitmap has loaded, then read by the reports, openJumpUrl
     * and the tab color change. It stays null until the first successful show, so reportShow,
     * reportClick and reportClose return early before then.
     */
    public MagicAnimationResult.HomePageEffectInfo effectInfo;

    public View rootView;
    public ImageView backgroundImage;
    public ImageView logoImage;
    public TextView titleView;
    public TextView playText;
    public ImageView playIcon;
    public View playLayout;
    public SkinnableLottieImageView upIcon;
    public View topGradientView;
    public View bottomGradientView;
    public View alphaAddView;
    /**
     * findBanner returns null when this is unset or the fragment has been collected, so
     * setFragment must be called before show can find a banner.
     */
    public WeakReference<Fragment> fragmentRef;
    public ClickListener clickListener;
    /**
     * Created in init and kept for the view's lifetime; it only reaches this view through a weak
     * reference.
     */
    public InnerHandler handler;
    public MGSmartTabLayout tabLayout;
    public AnimationListener animationListener;
    /**
     * The banner item found by the last show(); hideAnimation falls back to it when a fresh lookup
     * in stop finds nothing.
     */
    public View banner;
    /**
     * Auto-scrolling child found inside the banner; its scrolling is stopped while the poster is
     * up and restarted when the poster is hidden.
     */
    public AutoScrollable bannerScroller;
    /**
     * Touch start point of the current gesture; onTouchEvent measures drag distance from it.
     */
    public float downX;
    public float downY;
    public AnimatorSet animatorSet;
    public float moveX;
    public float moveY;
    /**
     * Set to true once show starts loading bitmaps, and cleared by setGone or by stop on a gone
     * view. While it is true, further show calls return early, so one poster runs at a time.
     */
    public boolean loading = false;
    /**
     * Set by forceStop() and never cleared in this class, so after it only preview shows get past
     * the gate in show().
     */
    public boolean forceStop = false;
    //顶部标签获取色值是否恢复了
    public boolean tabColorReset = false;
    /**
     * Makes a drag close the poster only once per show; showAnimation clears it.
     */
    public boolean moved = false;
    public boolean shown = false;
    /**
     * Makes foldStop() call stop only once until the next showAnimation clears it.
     */
    public boolean foldStopped = false;
    /**默认状态*/
    public int foldState = -1;

    //背景图高度随动画变化
    public final ValueAnimator.AnimatorUpdateListener heightUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        @WithTryCatchRuntime
        public void onAnimationUpdate(@NonNull ValueAnimator animation) {
            // The Integer comes from the ofInt size animators in createShowAnimator and
            // createHideAnimator. Width is pinned to the screen width on every frame, so only the
            // height changes.
            int height = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(getContext());
            layoutParams.height = height;
            backgroundImage.setLayoutParams(layoutParams);
        }
    };

    /**
     * Returns null when banner is null or not a ViewGroup, because only a container can hold the
     * scroller.
     */
    public final AutoScrollable findBannerController() {
        View banner = this.banner;
        if (banner instanceof ViewGroup) {
            return findBannerIn((ViewGroup) banner);
        }
        return null;
    }

    /**
     * Pre-order depth-first search that returns the first AutoScrollable found. A child is tested
     * itself before its subtree is searched. For example, if child 0 is a layout that wraps a
     * scroller and child 1 is a scroller, the nested one under child 0 wins.
     */
    public final AutoScrollable findBannerIn(ViewGroup parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof AutoScrollable) {
                return (AutoScrollable) child;
            }
            if (child instanceof ViewGroup) {
                //递归查找
                AutoScrollable result = findBannerIn((ViewGroup) child);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Must be called before show(); the reference is weak, so a destroyed fragment is simply not
     * found.
     */
    public void setFragment(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    public PropagandaPosterView(@NonNull Context context) {
        this(context, null);
    }

    public PropagandaPosterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs exactly once per instance.
     */
    public PropagandaPosterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflates into this view first, because every findViewById below needs the inflated layout.
     */
    private void init() {

        inflate(getContext(), R.layout.layout_propaganda_poster_view, this);

        rootView = findViewById(R.id.root);
        backgroundImage = findViewById(R.id.iv_background);
        logoImage = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.title);
        playLayout = findViewById(R.id.layout_play);
        playText = findViewById(R.id.tv_play);
        playIcon = findViewById(R.id.iv_play);
        upIcon = findViewById(R.id.iv_up);
        topGradientView = findViewById(R.id.top_gradient_view);
        bottomGradientView = findViewById(R.id.bottom_gradient_view);
        alphaAddView = findViewById(R.id.v_alpha_add);

        // The lambda takes a View, so it resolves to View.setOnClickListener and not to the
        // ClickListener overload below. Having a click listener makes the view clickable, so
        // super.onTouchEvent accepts ACTION_DOWN and the drag-close logic keeps receiving MOVE
        // events.
        setOnClickListener(v -> {
            //拦截海报上的点击
        });
        if (playLayout != null) {
            // A tap on the play area sends the click report first and then notifies clickListener.
            playLayout.setOnClickListener((ThrottleExemptListener) v -> onPlayClick(v));
        }

        // The handler must exist before stop() runs, because stop calls removeMessages on it
        // without a null check.
        handler = new InnerHandler(this);

        // The initial state comes from the device check; setFoldState can change it later. show()
        // refuses to run while the state is FOLD_UNFOLD.
        foldState = DeviceHelper.isFoldScreen(getContext()) ? FOLD_UNFOLD : FOLD_NORMAL;
    }

    /**
     * 设置当前折叠状态
     * @param foldState 1正常状态 2展开状态
     */
    public void setFoldState(int foldState) {
        LogController.logDebug("0", TAG, "foldState--" + foldState);
        this.foldState = foldState;
    }

    /**
     * The report runs before the callback; it does nothing if no poster content has been set yet.
     */
    private void onPlayClick(View view) {
        reportClick();
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    /**
     * Static and holding only a weak reference, so a delayed auto-hide message does not keep the
     * view alive; once the view is collected, the message is dropped.
     */
    public static final class InnerHandler extends Handler {

        public WeakReference<PropagandaPosterView> outerRef;

        public InnerHandler(PropagandaPosterView view) {
            this.outerRef = new WeakReference<>(view);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PropagandaPosterView poster = getOuterView();
            // Only MSG_AUTO_HIDE is acted on, and only while the poster still exists.
            if (msg.what == MSG_AUTO_HIDE && poster != null) {
                poster.stop();
            }
        }

        /**
         * Returns null when no reference was set or the referent has been collected.
         */
        public final PropagandaPosterView getOuterView() {
            Reference<PropagandaPosterView> reference = outerRef;
            if (reference == null) return null;
            return reference.get();
        }
    }

    /**
     * 展示水印图片
     *
     * @param homePageEffectInfo 信息
     * @param isShowButton       是否展示点击按钮
     */
    @SuppressLint("ResourceType")
    @WithTryCatchRuntime
    public void show(MagicAnimationResult.HomePageEffectInfo homePageEffectInfo, boolean isShowButton, boolean preview) throws Throwable {
        // The same forceStop and unfold test runs again when the background bitmap arrives,
        // because either can change while loading. preview only bypasses forceStop; an unfolded
        // screen blocks previews too.
        if ((forceStop && !preview) || isUnfold()) {
            LogController.logDebug("0", TAG, "show isForceStop or isUnfold");
            return;
        }
        // loading stays true from the start of a show until setGone, so a show that is loading or
        // on screen causes later calls to be ignored.
        if (loading) {
            LogController.logDebug("0", TAG, "postView is Loading");
            return;
        }

        // findBanner also refreshes tabLayout as a side effect, which the animators and
        // forceShowChannelTab use.
        View bannerView = findBanner();
        banner = bannerView;
        if (bannerView != null && homePageEffectInfo != null) {
            // Gives the background the banner's current bounds before any image arrives; the show
            // animation later drives its height.
            setLayoutParams(bannerView);
            loading = true;
            // Must run after banner is assigned, because findBannerController reads that field.
            bannerScroller = findBannerController();

            //初始化Logo
            ImageLoader.loadBitmap(getContext(), homePageEffectInfo.releaseMaterialUrl4, new BitmapCallback() {
                // The logo loads independently of the background, with no order enforced between
                // the two callbacks. A failed logo load leaves the logo empty but does not stop
                // the poster.
                @Override
                @WithTryCatchRuntime
                public void onSuccess(Bitmap bitmap) {
                    try {
                        logoImage.setImageBitmap(bitmap);
                        setLogoParams(bitmap);
                    } catch (Throwable e) {
                        // rethrow passes the original Throwable on unchanged from a callback that
                        // cannot declare checked exceptions.
                        throw rethrow(e);
                    }
                }

                @Override
                public void onError() {
                    // 加载失败
                }
            });

            //初始化背景
            ImageLoader.loadBitmap(getContext(), homePageEffectInfo.releaseMaterialUrl, new BitmapCallback() {
                // A failed background load ends the attempt: setGone clears loading so a later
                // show can try again, and the tab bar is made visible.
                @Override
                public void onError() {
                    // 加载失败
                    setGone();
                    forceShowChannelTab();
                }

                @Override
                @WithTryCatchRuntime
                public void onSuccess(Bitmap bitmap) {
                    try {
                        if ((forceStop && !preview) || isUnfold()) {
                            LogController.logDebug("0", TAG, "showAnimation isForceStop or isUnfold");
                            return;
                        }
                        //添加背景蒙层
                        Bitmap mask = createMaskedBitmap(bitmap);
                        // Uses the masked copy when masking produced one, and otherwise the raw
                        // bitmap.
                        if (mask != null) {
                            backgroundImage.setImageBitmap(mask);
                        } else {
                            backgroundImage.setImageBitmap(bitmap);
                        }

                        // setUI assigns effectInfo, which reportShow and the tab color change in
                        // the animation read, so it must run before showAnimation.
                        setUI(homePageEffectInfo, isShowButton);
                        setVisibility(View.VISIBLE);
                        if (animationListener != null) {
                            animationListener.onShow(homePageEffectInfo.id);
                        }
                        // The ratio sets the start height of the grow animation. For a 1080×540
                        // bitmap, r = 0.5; on a 1080 px wide screen, the height starts at 540 px
                        // and grows to the full screen height.
                        int width = bitmap.getWidth();
                        float r = bitmap.getHeight() * 1.0f / width;
                        showAnimation(homePageEffectInfo.displayTime, PropagandaPosterView.this.banner, r);
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                }
            });
            return;
        }

        // Reached when no banner row is visible or the info is null. loading was not set, so a
        // later call can try again.
        LogController.logDebug("0", TAG, "banner is " + banner + "--info is " + homePageEffectInfo);
    }

    @WithTryCatchRuntime
    private void setLogoParams(Bitmap bitmap) throws Throwable {
        // 计算图片的宽高比
        float ratio = bitmap.getHeight() * 1.0f / bitmap.getWidth();

        // 设置图片的宽高
        ViewGroup.LayoutParams layoutParams = logoImage.getLayoutParams();
        // The width is fixed at 170 dp and the height follows the bitmap's aspect ratio. For
        // example, a 400×100 logo has ratio 0.25; at density 3, the width is 510 px and the height
        // is (int) 127.5 = 127 px.
        layoutParams.width = ScreenUtil.toPixelsFromDp(getContext(), 170.0f);
        layoutParams.height = (int) (layoutParams.width * ratio);
        logoImage.setLayoutParams(layoutParams);
    }

    /**
     * 取消展示
     */
    @WithTryCatchRuntime
    public void stop() {
        // Cancelling leaves the views at whatever sizes and alphas the show reached; the hide
        // animator still animates from full alpha and full screen height.
        AnimatorSet animatorSet = this.animatorSet;
        if (animatorSet != null && animatorSet.isRunning()) {
            this.animatorSet.cancel();
        }
        handler.removeMessages(MSG_AUTO_HIDE);
        // A gone view has nothing to animate (it is still loading, its load failed, or it is
        // already hidden), so the hide is completed here without animation.
        if (getVisibility() == View.GONE) {
            loading = false;
            forceShowChannelTab();
            if (bannerScroller != null) {
                bannerScroller.startAutoScroll();
            }
            if (animationListener != null) {
                animationListener.onHide();
            }
            return;
        }
        // Defers the banner lookup and hide animation to a later turn of the view's message queue,
        // so they do not run inside the caller's current step.
        post(new Runnable() {
            @Override
            @WithTryCatchRuntime
            public void run() {
                try {
                    // Looks the banner up again because the list may have scrolled since show. If
                    // neither a fresh nor the remembered banner exists, hideAnimation hides at
                    // once.
                    View view = findBanner();
                    if (view == null) {
                        hideAnimation(banner);
                    } else {
                        hideAnimation(view);
                    }
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            }
        });
    }

    /**
     * The flag persists for the life of this view, so later non-preview shows are refused as well
     * as the current one being stopped.
     */
    @WithTryCatchRuntime
    public void forceStop() throws Throwable {
        forceStop = true;
        LogController.logDebug("0", TAG, "forceStop");
        stop();
    }

    /**
     * Does nothing if a fold stop already ran since the last showAnimation, which resets
     * foldStopped.
     */
    public void foldStop() {
        if (foldStopped) {
            LogController.logDebug("0", TAG, "foldStop isFoldStop");
            return;
        }
        foldStopped = true;
        LogController.logDebug("0", TAG, "foldStop");
        stop();
    }

    /**
     * An overload taking ClickListener; it is separate from View.setOnClickListener, which init
     * uses to swallow taps on the poster body.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnAnimationListener(AnimationListener listener) {
        this.animationListener = listener;
    }

    /**
     * Notified after the click report when the play area is tapped.
     */
    public interface ClickListener {

        void onClick();
    }

    /**
     * onShow receives the info id when the background is ready, and onHide fires after the hide
     * animation or an immediate stop of a gone view. changeTabColor fires when the bottom gradient
     * starts fading in, and resetTabColor is called through resetTabColor().
     */
    public interface AnimationListener {

        void onShow(String id);

        void onHide();

        void resetTabColor();

        void changeTabColor(@ColorInt int backColor);
    }

    /**
     * Called from showAnimation on every show, after setUI has set effectInfo; it sends the
     * exposure through two reporters.
     */
    private void reportShow() throws Throwable {
        if (effectInfo == null) {
            return;
        }
        SelectSuperAnimationCvLob materialCVLob = new SelectSuperAnimationCvLob();
        materialCVLob.mMap = effectInfo.getMapLob();
        ReportManager.getInstance().reportCv(effectInfo.clientReportMod, "ch_channel", materialCVLob);
        String cv = effectInfo.getCvLob();
        new DynamicReporter().reportCv(cv);
    }

    /**
     * Builds the click event from the current effect info and sends it through both the
     * share-click reporter and DynamicReporter.
     */
    private void reportClick() {
        MagicAnimationResult.HomePageEffectInfo info = effectInfo;
        if (info == null) {
            return;
        }
        EventClickData materialClickData = new EventClickData(info.clientReportMod, info.entranceLocationId, info.getLob());
        ClickEventReporter2.getInstance(AppContext.getContext()).sendShareClick(materialClickData, effectInfo.clientSob);
        String clickLob = effectInfo.getClickLob();
        new DynamicReporter().reportClick(effectInfo.clientJumpUrl, effectInfo.clientSob, clickLob);
    }

    /**
     * Sent from the drag-close path in onTouchEvent before stop().
     */
    public final void reportClose() {
        MagicAnimationResult.HomePageEffectInfo info = effectInfo;
        if (info == null) {
            return;
        }
        EventClickData materialClickData = new EventClickData(info.getCloseMob(), effectInfo.entranceLocationId, effectInfo.getCloseLob());
        ClickEventReporter2.getInstance(AppContext.getContext()).sendShareClick(materialClickData, effectInfo.clientSob);
    }

    /**
     * Opens the jump URL of the poster currently shown, and does nothing before the first
     * successful show.
     */
    public void openJumpUrl() {
        MagicAnimationResult.HomePageEffectInfo info = effectInfo;
        if (info != null) {
            String clientJumpUrl = info.clientJumpUrl;
            SchemeOpener.openInternalUrl(AppContext.getContext(), clientJumpUrl);
        }
    }

    /**
     * Stopping here cancels any running animation and drops the pending auto-hide message.
     * Exceptions are printed rather than thrown, so the detach itself completes.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            stop();
            handler.removeMessages(MSG_AUTO_HIDE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses getAction without masking, so multi-touch pointer actions match no case and go straight
     * to the default handling.
     */
    @WithTryCatchRuntime
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                moveX = Math.abs(x - downX);
                moveY = Math.abs(y - downY);
                // Both axes must pass 10 px, so only a diagonal drag closes the poster. For
                // example, dx = 30 and dy = 5 does not close it, while dx = 15 and dy = 12 does.
                // moved limits this to one close per show.
                if (moveX > 10.0f && moveY > 10.0f && !moved) {
                    moved = true;
                    reportClose();
                    stop();
                    // Consumes the move that triggered the close.
                    return true;
                }
        }
        // For ACTION_DOWN this returns true because the view is clickable, which keeps later MOVE
        // events coming to this view.
        return super.onTouchEvent(event);
    }

    /**
     * This callback also fires when an ancestor's visibility changes. Going GONE restores the tab
     * color unless resetTabColor already ran for this show.
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.GONE) {
            if (!tabColorReset) {
                resetTabColor();
            }
        }
    }

    /**
     * 展示动画
     */
    @WithTryCatchRuntime
    private void showAnimation(int displayTime, View banner, float scale) throws Throwable {
        // Banner auto scroll is paused while the poster covers it; hideAnimation and stop restart
        // it.
        AutoScrollable autoScrollable = bannerScroller;
        if (autoScrollable != null) {
            autoScrollable.stopAutoScroll();
        }
        // Resets the per-show flags so a drag-close and a fold stop can each fire once for this
        // show.
        moved = false;
        shown = true;
        foldStopped = false;
        reportShow();
        LogController.logDebug("0", TAG, "showAnimation");
        // Kept in the field so stop() can cancel it.
        animatorSet = createShowAnimator(banner, scale);
        animatorSet.start();

        // The listener is added after start(), but with non-zero durations the end callback
        // arrives later on the main thread, so it is still delivered. An AnimatorSet also calls
        // onAnimationEnd after cancel(), so a show cancelled by stop() still posts the auto-hide
        // message, which stop() then removes.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (handler != null) {
                    // displayTime is in seconds, and zero or negative falls back to 5 s. For
                    // example, 3 gives a delay of 3000 ms and 0 gives 5000 ms.
                    int delay = displayTime <= 0 ? 5 : displayTime;
                    handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, delay * 1000L);
                }
            }
        });
    }

    /**
     * Returns null unless the fragment is a live, really visible ChannelDynamicFragment with a
     * presenter, a style store and a LinearLayoutManager, and nothing is being rendered by
     * HugeMananger. It then scans the visible positions in order and returns the first item view
     * whose module style is an ad banner or a banner style.
     */
    @WithTryCatchRuntime
    public View findBanner() throws Throwable {
        Reference<Fragment> weakReference = fragmentRef;
        if (weakReference == null) {
            return null;
        }
        Fragment fragment = weakReference.get();
        if (!(fragment instanceof ChannelDynamicFragment)) {
            return null;
        }
        ChannelDynamicFragment dynamicFragment = (ChannelDynamicFragment) fragment;
        if (dynamicFragment.isDestroyed() || dynamicFragment.isDetached()) {
            return null;
        }
        Fragment parentFragment = dynamicFragment.getParentFragment();
        if (parentFragment instanceof SelectedFragment) {
            // Updated only when the parent is a SelectedFragment; otherwise the previously
            // captured tab layout stays in use.
            tabLayout = ((SelectedFragment) parentFragment).getStlChannel();
        }

        ChannelDynamicPresenter presenter = dynamicFragment.getPresenter();
        if (presenter == null) {
            return null;
        }
        DynamicStyleStore styleStore = dynamicFragment.getStyleStore();
        if (styleStore == null) {
            return null;
        }
        if (!dynamicFragment.getRealVisible() || HugeMananger.getInstance().isRendering()) {
            return null;
        }

        RecyclerView recyclerView = dynamicFragment.getRecyclerView();
        RecyclerView.LayoutManager layoutManager = null;
        if (recyclerView != null) {
            layoutManager = recyclerView.getLayoutManager();
        }
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager layout = (LinearLayoutManager) layoutManager;
        int first = layout.findFirstVisibleItemPosition();
        // +1 makes the bound exclusive, and the clamp keeps get() within the module list. For
        // example, if rows 2..5 are visible but there are only 4 modules, end = 4 and rows 2 and 3
        // are scanned.
        int end = Math.min(layout.findLastVisibleItemPosition() + 1, presenter.getModules().size());

        ModuleData.DataBean.DSLBean dslBean;
        ChannelStyleInfo style;
        View itemView;
        for (; first < end; first++) {
            // With an empty list both visible positions are NO_POSITION (-1), so end = min(0,
            // size) = 0. The loop skips -1, reaches 0 and ends without scanning.
            if (first == RecyclerView.NO_POSITION) {
                continue;
            }

            itemView = layout.findViewByPosition(first);
            if (itemView != null) {
                // The module at the same position as the item view is read; entries without data
                // or without a matching style are passed over.
                dslBean = (ModuleData.DataBean.DSLBean) presenter.getModules().get(first);
                if (dslBean != null && dslBean.data != null) {
                    style = styleStore.getStyle(dslBean.DSLID);
                    if (style != null && (DynamicHelper.isAdBanner(style) || DynamicHelper.isBannerStyle(style))) {
                        LogController.logDebug("0", TAG, "findBanner is item--" + itemView);
                        return itemView;
                    }
                }
            }
        }
        return null;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clearing loading and shown lets the next show run. Going GONE also triggers
     * onVisibilityChanged, which restores the tab color if that has not happened yet.
     */
    @WithTryCatchRuntime
    public void setGone() {
        setVisibility(View.GONE);
        loading = false;
        shown = false;
    }

    public final boolean isUnfold() {
        return foldState == FOLD_UNFOLD;
    }

    /**
     * Only restores visibility; the tab's alpha is brought back by the hide animator.
     */
    @WithTryCatchRuntime
    public void forceShowChannelTab() {
        View tabLayout = this.tabLayout;
        if (tabLayout != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * effectInfo is assigned first because the report and tab-color code reached later in the show
     * flow read it.
     */
    @WithTryCatchRuntime
    private void setUI(MagicAnimationResult.HomePageEffectInfo homePageEffectInfo, boolean isShowButton) throws Throwable {
        effectInfo = homePageEffectInfo;

        setAlphaViewDrawable(homePageEffectInfo);
        // The button is hidden when its text is empty or the caller asked for no button.
        if (TextUtils.isEmpty(homePageEffectInfo.buttonText) || !isShowButton) {
            playLayout.setVisibility(View.GONE);
        } else {
            playLayout.setVisibility(View.VISIBLE);
            playText.setText(homePageEffectInfo.buttonText);
            // An unparseable backColor falls back to the color_4F3E26 resource color.
            playText.setTextColor(ColorUtils2.parseColorOrDefault(homePageEffectInfo.backColor, ContextCompat.getColor(getContext(), R.color.color_4F3E26)));
        }
        // The icon tint is applied even when the button is hidden, so it is correct if the button
        // shows later.
        playIcon.setColorFilter(ColorUtils2.parseColorOrDefault(homePageEffectInfo.backColor, ContextCompat.getColor(getContext(), R.color.color_4F3E26)));

        if (TextUtils.isEmpty(homePageEffectInfo.releaseMaterialTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            //子标题（即投放素材标题）
            titleView.setText(homePageEffectInfo.releaseMaterialTitle);
        }
    }

    /**
     * Builds a linear gradient from fully transparent to opaque backColor for the bottom layer;
     * GradientDrawable's default TOP_BOTTOM orientation makes the color solid toward the bottom.
     * If backColor cannot be parsed, both stops use the transparent resource color.
     */
    @WithTryCatchRuntime
    private void setAlphaViewDrawable(MagicAnimationResult.HomePageEffectInfo homePageEffectInfo) throws Throwable {
        if (homePageEffectInfo == null) {
            return;
        }
        int[] colors = {ColorUtils.setAlphaComponent(parseColor(homePageEffectInfo.backColor), 0),
                ColorUtils.setAlphaComponent(parseColor(homePageEffectInfo.backColor), 255)};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(0);
        bottomGradientView.setBackground(gradientDrawable);
        // The solid layer uses the same color as the gradient's opaque end.
        alphaAddView.setBackgroundColor(parseColor(homePageEffectInfo.backColor));
    }

    @WithTryCatchRuntime
    private void hideAnimation(View banner) throws Throwable {
        // Without a banner there is nothing to shrink into, so the poster is hidden at once; this
        // path does not restart auto scroll or call onHide.
        if (banner == null) {
            resetTabColor();
            setGone();
            forceShowChannelTab();
            LogController.logDebug("0", TAG, "banner is Null");
            return;
        }
        LogController.logDebug("0", TAG, "hideAnimation");
        AnimatorSet hideAnimator = createHideAnimator(banner);
        hideAnimator.start();
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When the hide ends, auto scroll resumes and the listener is told before the
                // poster is made GONE and the tab bar is shown.
                if (bannerScroller != null) {
                    bannerScroller.startAutoScroll();
                }
                if (animationListener != null) {
                    animationListener.onHide();
                }
                setGone();
                forceShowChannelTab();
            }
        });
    }

    /**
     * Sets the flag even when no listener is registered, so onVisibilityChanged does not reset the
     * tab color again for this show.
     */
    @WithTryCatchRuntime
    public void resetTabColor() {
        tabColorReset = true;
        AnimationListener listener = animationListener;
        if (listener != null) {
            listener.resetTabColor();
        }
    }

    /**
     * An overload taking a View, not an override of View.setLayoutParams. If the banner has not
     * been laid out yet, its width and height are 0.
     */
    private void setLayoutParams(View banner) {
        if (banner == null) {
            return;
        }
        ViewGroup.LayoutParams bgParams = backgroundImage.getLayoutParams();
        bgParams.width = banner.getWidth();
        bgParams.height = banner.getHeight();
        backgroundImage.setLayoutParams(bgParams);
    }

    /**
     * Uses a fresh MaskImageView for each call; the result may be null, and show() then falls back
     * to the raw bitmap.
     */
    public final Bitmap createMaskedBitmap(Bitmap bitmap) throws Throwable {
        MaskImageView maskImageView = new MaskImageView(getContext());
        maskImageView.setMaskDrawableRes(R.drawable.icon_poster_mark_bg);
        return maskImageView.mask(bitmap);
    }

    /**
     * The timeline in ms: 0–600 the tab fades out while the height grows; 0–700 the background,
     * top gradient and up arrow fade in as the arrow's bottom margin goes from 0 to 30 dp; 400–700
     * the bottom layers fade in and the tab color changes at 400; 600–900 the button and title
     * appear; 800–1000 the logo appears. A single DecelerateInterpolator on the set applies to
     * every child.
     */
    public final AnimatorSet createShowAnimator(View banner, float imageRatio) {
        //第一步：顶部Tab渐隐
        ObjectAnimator tabLayoutAlpha = null;
        MGSmartTabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            tabLayoutAlpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 1f, 0f);
            tabLayoutAlpha.setDuration(600);
        }

        //第二步：View展开
        ValueAnimator sizeAnimator = ValueAnimator.ofInt((int) (ScreenUtil.getScreenWidth(getContext()) * imageRatio), ScreenUtil.getScreenHeight(getContext()));
        // Grows from the image's height at full screen width to the full screen height.
        sizeAnimator.setDuration(600);
        sizeAnimator.addUpdateListener(heightUpdateListener);

        //第三步：背景，icon逐渐显示
        ValueAnimator alphaAnimatorBottom = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimatorBottom.setDuration(700);
        alphaAnimatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                backgroundImage.setAlpha(alpha);
                topGradientView.setAlpha(alpha);
                upIcon.setAlpha(alpha);
            }
        });

        //上箭头图标上移动画
        ValueAnimator logoUpAnimator = ValueAnimator.ofInt(0, ScreenUtil.toPixelsFromDp(getContext(), 30.0f));
        logoUpAnimator.setDuration(700);
        logoUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // The margin is only applied when the params support margins.
                ViewGroup.LayoutParams layoutParams = upIcon.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = (Integer) animation.getAnimatedValue();
                    upIcon.setLayoutParams(layoutParams);
                }
            }
        });

        //底部渐变层渐显，同时改变顶部标签颜色
        ValueAnimator alphaAnimatorLogo = ValueAnimator.ofFloat(0f, 1f);
        // The tab color change happens in this animator's start callback, so it begins at 400 ms.
        alphaAnimatorLogo.setStartDelay(400);
        alphaAnimatorLogo.setDuration(300);
        alphaAnimatorLogo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                bottomGradientView.setAlpha(alpha);
                alphaAddView.setAlpha(alpha);
            }
        });
        alphaAnimatorLogo.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //开始展开时进行渐变色渐变
                if (animationListener != null) {
                    tabColorReset = false;
                    // tabColorReset is cleared so that the next GONE restores the tab color.
                    // effectInfo was set by setUI before this set started.
                    animationListener.changeTabColor(parseColor(effectInfo.backColor));
                }
            }
        });
        //第四步：动画透明度渐变
        ValueAnimator alphaAnimatorStatus = ValueAnimator.ofFloat(0f, 1f);
        // Button and title fade in from 600 ms, once the height growth has finished.
        alphaAnimatorStatus.setStartDelay(600);
        alphaAnimatorStatus.setDuration(300);
        alphaAnimatorStatus.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                playLayout.setAlpha(alpha);
                titleView.setAlpha(alpha);
            }
        });

        //Logo渐显
        ValueAnimator alphaAnimatorTitle = ValueAnimator.ofFloat(0f, 1f);
        // The logo is last, from 800 to 1000 ms.
        alphaAnimatorTitle.setStartDelay(800);
        alphaAnimatorTitle.setDuration(200);
        alphaAnimatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                logoImage.setAlpha(alpha);
            }
        });

        //动画集合
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (tabLayoutAlpha != null) {
            animatorSet.playTogether(tabLayoutAlpha, sizeAnimator, alphaAnimatorBottom, logoUpAnimator, alphaAnimatorLogo, alphaAnimatorStatus, alphaAnimatorTitle);
        } else {
            animatorSet.playTogether(sizeAnimator, alphaAnimatorBottom, logoUpAnimator, alphaAnimatorLogo, alphaAnimatorStatus, alphaAnimatorTitle);
        }
        return animatorSet;
    }

    /**
     * The hide timeline in ms: 0–300 the logo fades; 300–600 the button, title and up arrow fade;
     * 500–1000 the background and top gradient fade, the height shrinks from screen height to the
     * banner's height and the tab fades back in; 700–1200 the bottom layers fade, with
     * resetTabColor at 700. The banner height is read once, when the animator is built.
     */
    public final AnimatorSet createHideAnimator(View banner) {

        //第一步：Logo渐隐
        ValueAnimator alphaAnimatorBottom = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimatorBottom.setDuration(300);
        alphaAnimatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                logoImage.setAlpha(alpha);
            }
        });

        //按钮、标题、上箭头图标渐隐
        ValueAnimator alphaAnimatorStatus = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimatorStatus.setStartDelay(300);
        alphaAnimatorStatus.setDuration(300);
        alphaAnimatorStatus.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                playLayout.setAlpha(alpha);
                titleView.setAlpha(alpha);
                upIcon.setAlpha(alpha);
            }
        });
        //底部渐变层渐隐
        ValueAnimator alphaAnimatorTop = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimatorTop.setStartDelay(700);
        alphaAnimatorTop.setDuration(500);
        alphaAnimatorTop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                bottomGradientView.setAlpha(alpha);
                alphaAddView.setAlpha(alpha);
            }
        });
        alphaAnimatorTop.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //恢复顶部标签颜色
                resetTabColor();
            }
        });

        //背景渐隐
        ValueAnimator alphaAnimatorLogo = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimatorLogo.setStartDelay(500);
        alphaAnimatorLogo.setDuration(500);
        alphaAnimatorLogo.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @WithTryCatchRuntime
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                backgroundImage.setAlpha(alpha);
                topGradientView.setAlpha(alpha);
            }
        });

        //第二步：View收起
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(ScreenUtil.getScreenHeight(getContext()), banner.getHeight());
        sizeAnimator.setStartDelay(500);
        sizeAnimator.setDuration(500);
        sizeAnimator.addUpdateListener(heightUpdateListener);

        ObjectAnimator tabLayoutAlpha = null;
        MGSmartTabLayout tabLayout = this.tabLayout;
        if (tabLayout != null) {
            // Fades the tab bar back to full alpha after the show animation faded it to 0.
            tabLayoutAlpha = ObjectAnimator.ofFloat(tabLayout, "alpha", 0f, 1f);
            tabLayoutAlpha.setStartDelay(500);
            tabLayoutAlpha.setDuration(500);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new DecelerateInterpolator());
        if (tabLayoutAlpha != null) {
            animatorSet.playTogether(tabLayoutAlpha, sizeAnimator, alphaAnimatorLogo, alphaAnimatorTop, alphaAnimatorStatus, alphaAnimatorBottom);
        } else {
            animatorSet.playTogether(sizeAnimator, alphaAnimatorLogo, alphaAnimatorTop, alphaAnimatorStatus, alphaAnimatorBottom);
        }

        return animatorSet;
    }

    /**
     * Falls back to the transparent resource color when the string cannot be parsed, and returns
     * 0, a fully transparent ARGB value, if even that lookup throws.
     */
    public final int parseColor(String string) {
        try {
            return ColorUtils2.parseColorOrDefault(string, getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked Throwable can be thrown
     * without being declared. The erased cast passes the original throwable on unchanged, and the
     * RuntimeException return type lets callers write "throw rethrow(e)" to satisfy flow analysis.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
