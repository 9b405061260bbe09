/*
 * Shows a drop-down tip bar attached to the current Activity's decor view. Constructing an
 * instance removes any earlier one, inflates the layout and adds itself to the decor view. show()
 * checks the play-tips data, fills in the text and an optional cached avatar, reports a URL and
 * queues a hide five seconds later. Every visual step runs through InnerHandler messages: MSG_SHOW
 * slides in, MSG_LOCATE places the avatar and then queues MSG_SHOW, and MSG_HIDE slides out, after
 * which a listener removes the view and calls onHide. Avatars come from a static LruCache that
 * loadAvatars fills ahead of time.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.view.MarqueeTextView;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.model2.AuthInfo2;
import util.ScreenUtils;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;

/**
 * 福利popup view
 */
public class RalnotixDropToast extends MgFrameLayout {
    /**
     * The cache capacity is the max heap in kilobytes divided by this value; a 256 MB heap gives
     * 262144 / 16 = 16384 KB.
     */
    public static final int CACHE_SIZE_DIVISOR = 16; // 最大堆内存的1/16
    /**
     * Pixel width and height requested for avatar loads, computed once at class init from the
     * application context.
     */
    public static final int ICON_SIZE = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F);
    /**
     * Shared by every toast and keyed by the icon value, so entries outlive any single toast; when
     * the total size passes the capacity, the least recently used bitmaps are evicted.
     */
    public static LruCache<String/*url*/, Bitmap> bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024) / CACHE_SIZE_DIVISOR) {
        /**
         * Measure item size in kilobytes rather than units which is more practical
         * for a bitmap cache.
         */
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            // Size in KB to match the capacity unit; a 90x90 ARGB_8888 bitmap has 360 bytes per
            // row, so 360 * 90 = 32400 bytes, which is 31 KB after integer division.
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    };

    public Context context;
    public MarqueeTextView tipsView;
    public ImageView iconView, avatarView; // avatarView用来展示缓存了的bitmap
    /**
     * Carries every show, hide, locate and relayout step; removeAllMessages empties it.
     */
    public InnerHandler handler;
    /**
     * Gets onShow from show(), and onHide from the hide listener or when a newer toast replaces
     * this one; it is set to null after onHide.
     */
    public ICallback callback;

    public static class ToastState {
        public static final int STATE_HIDDEN = 1;
        public static final int STATE_SHOWN = 2;
        public static final int STATE_PENDING = 3;
    }

    public RalnotixDropToast(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RalnotixDropToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RalnotixDropToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        // 移除当前Activity中已存在的展板
        RalnotixDropToast oldToast = findToast(context);
        // Only one toast is kept per Activity: the earlier one has its messages stopped, is
        // detached and receives onHide before this one inflates, so its caller is still told it
        // was hidden.
        if (oldToast != null) {
            oldToast.removeAllMessages();
            if (oldToast.getParent() != null) {
                ((ViewGroup) oldToast.getParent()).removeView(oldToast);
            }
            if (oldToast.callback != null) {
                oldToast.callback.onHide();
                oldToast.callback = null;
            }
        }
        // With attachToRoot set to true, the inflated children sit directly inside this
        // FrameLayout.
        LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_ralnotix_drop_toast, this, true);

        iconView = (ImageView) findViewById(AppResources.IdRes2.iv_icon);
        avatarView = (ImageView) findViewById(AppResources.IdRes2.iv_avatar);
        tipsView = (MarqueeTextView) findViewById(AppResources.IdRes2.tv_tips);
        tipsView.setSelected(true);

        LinearLayout toastArea = (LinearLayout) findViewById(AppResources.IdRes2.ll_toast);
        FrameLayout.LayoutParams toastParams = (FrameLayout.LayoutParams) toastArea.getLayoutParams();
        // Pushes the visible bar below the status bar by an extra 18 dp; see getTopMargin.
        toastParams.topMargin = getTopMargin();
        toastArea.setLayoutParams(toastParams);

        // The no-argument Handler constructor binds to the constructing thread's Looper, so the
        // toast must be built on a thread that has one, such as the main thread.
        handler = new InnerHandler(this);

        setAlpha(0); // 默认不可见，由show动画显示
        setId(AppResources.IdRes2.id_drop_toast); // findToast通过此id查找展板

        // 添加到Activity的decor view上
        Activity activity = DeviceInfo.getActivity(context);
        // If the context resolves to no live Activity, the toast is never attached, and findToast
        // will not find it later.
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @WithTryCatchRuntime
    public void show(@Nullable AuthInfo2 authInfo, @Nullable ICallback callback) {
        // A null callback keeps any callback set earlier rather than clearing it.
        if (callback != null) {
            this.callback = callback;
        }
        show(authInfo);
    }

    /**
     * 展示福利展板，展示后上报并在稍后隐藏
     *
     * @param authInfo 包含福利信息的对象
     */
    @WithTryCatchRuntime
    public void show(@Nullable AuthInfo2 authInfo) {
        // Only a non-empty text value is required; an empty icon or report value is handled
        // further down.
        if (checkShowDropToastInAdScene(authInfo)) {
            // This only queues handler messages; the animation runs when the handler processes
            // them.
            postShow(authInfo.getInterestsInfo().getPlayTips().getIconAlias(), authInfo.getInterestsInfo().getPlayTips().getTextAlias());
            report(authInfo.getInterestsInfo().getPlayTips().getReportAlias());
            // The hide is scheduled here, so onShow is called after both messages are already
            // queued.
            postHide();
            if (callback != null) {
                callback.onShow();
            }
        }
    }

    /**
     * 立即隐藏展板
     */
    @WithTryCatchRuntime
    public void postHideNow() {
        // Not delayed, but it still runs after messages already due on the looper; the earlier
        // delayed hide stays queued until the hide listener clears all messages.
        handler.sendEmptyMessage(InnerHandler.MSG_HIDE);
    }

    /**
     * 头像可见时重新调整头像位置
     */
    @WithTryCatchRuntime
    public void postRelayout() {
        // Relayout only matters when locate has placed an avatar.
        if (avatarView.getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(InnerHandler.MSG_RELAYOUT);
        }
    }

    @WithTryCatchRuntime
    private void postShow(@Nullable String iconUrl, @NonNull String tips) {
        // An empty iconUrl and a cache miss both lead to the text-only layout, so the avatar
        // appears only if loadAvatars finished earlier.
        Bitmap icon = TextUtils.isEmpty(iconUrl) ? null : bitmapCache.get(iconUrl);
        if (icon == null) {
            // 没有缓存的头像时隐藏图标并直接展示
            iconView.setVisibility(GONE);
            avatarView.setVisibility(GONE);
            handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the row while the avatar is shown.
            iconView.setVisibility(View.INVISIBLE);
            // Locate runs through the handler and queues MSG_SHOW itself, so the avatar is placed
            // before the slide-in starts.
            handler.sendMessage(handler.obtainMessage(InnerHandler.MSG_LOCATE, iconUrl));
        }
        // The text is set right away, before either queued message runs.
        tipsView.setText(tips);
    }

    @WithTryCatchRuntime
    private void postHide() {
        // 5000 ms from the moment show() queues its messages.
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 5000);
    }

    /**
     * 用AppContext.getContext()载入头像bitmap，存进bitmapCache
     *
     * @param authInfo 包含头像url的对象
     */
    @WithTryCatchRuntime
    public static void loadAvatars(AuthInfo2 authInfo) {
        // Does nothing unless every step up to a non-empty icon value is present; the text value
        // is not checked here.
        if (authInfo != null && authInfo.getInterestsInfo() != null
                && authInfo.getInterestsInfo().getPlayTips() != null
                && !TextUtils.isEmpty(authInfo.getInterestsInfo().getPlayTips().getIconAlias())) {
            // Loading with the application context ties the request to the application lifecycle
            // rather than an Activity; the result goes only to the cache through the target, not
            // to any view.
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .load(authInfo.getInterestsInfo().getPlayTips().getIconAlias())
                    .dontAnimate()
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(ICON_SIZE, ICON_SIZE)
                    .into(new RalnotixDropToast$2(authInfo));
        }
    }

    /**
     * show时候的动画，从屏幕上方滑入并渐显
     */
    @WithTryCatchRuntime
    private void show() {
        // Moves translationY from minus the view's own height to 90 dp while fading in;
        // getHeight() is read when the message runs.
        ObjectAnimator in = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationY", -getHeight(),
                        ScreenUtil.toPixelsFromDp(context, 90.0F)),
                PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f));

        // 动画结束后开始滚动文字
        in.addListener(new RalnotixDropToast$ScrollStarter(this));
        in.setDuration(300).start();
    }

    /**
     * 展板滚出屏幕动画，结束后移除展板并回调onHide
     */
    @WithTryCatchRuntime
    private void hide() {
        // Starting from the current translationY lets a hide that arrives mid-slide move upward
        // without a jump.
        ObjectAnimator out = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -getHeight());
        out.addListener(new RalnotixDropToast$4(this));
        out.setDuration(300).start();
    }

    @WithTryCatchRuntime
    private void relayout() {
        // Places the avatar 7 dp to the right of the icon's parent x, the same offset that locate
        // uses.
        float avatarX = ((ViewGroup) iconView.getParent()).getX() + ScreenUtil.toPixelsFromDp(context, 7.0F);
        avatarView.setX(avatarX);
    }

    @WithTryCatchRuntime
    private void locate(@NonNull String iconUrl) {
        LinearLayout.LayoutParams tipsParams = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        // Both start and left margins are set to 10 dp to leave space between the text and the
        // avatar.
        tipsParams.setMarginStart(ScreenUtil.toPixelsFromDp(context, 10.0F));
        tipsParams.leftMargin = ScreenUtil.toPixelsFromDp(context, 10.0F);
        tipsView.setLayoutParams(tipsParams);
        float avatarX = ((ViewGroup) iconView.getParent()).getX() + ScreenUtil.toPixelsFromDp(context, 7.0F);
        avatarView.setX(avatarX);
        // The cache is read again here, so the bitmap shown is whatever the cache holds when the
        // message runs.
        avatarView.setImageBitmap(bitmapCache.get(iconUrl));
        avatarView.setVisibility(VISIBLE);
        // The show is queued only after positioning, which is the order postShow relies on.
        handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    public int getTopMargin() {
        // A 72 px status bar at density 3 gives 72 + 54 = 126 px.
        return ScreenUtils.getStatusBarHeight(context) + ScreenUtil.toPixelsFromDp(context, 18.0F);
    }

    public final void cancelAnimations() {
        // Stops any ViewPropertyAnimator and any view animation running on this view.
        animate().cancel();
        clearAnimation();
    }

    public interface ICallback {
        void onShow();

        void onHide();
    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a removed toast alive;
     * messages for a collected toast are dropped.
     */
    public static class InnerHandler extends Handler {

        public static final int MSG_SHOW = 1;
        public static final int MSG_HIDE = 2;
        public static final int MSG_LOCATE = 3;
        public static final int MSG_RELAYOUT = 4;

        public WeakReference<RalnotixDropToast> toastRef;

        public InnerHandler(RalnotixDropToast toastSubView) {
            toastRef = new WeakReference<>(toastSubView);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (toastRef == null) {
                return;
            }

            RalnotixDropToast toast = toastRef.get();
            if (toast == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SHOW:
                    showNow(toast);
                    break;
                case MSG_HIDE:
                    hideNow(toast);
                    break;
                case MSG_LOCATE:
                    Object obj = msg.obj;
                    // A MSG_LOCATE without a String payload is ignored, so no show follows it.
                    if (obj instanceof String) {
                        locateNow(toast, (String) obj);
                    }
                    break;
                case MSG_RELAYOUT:
                    relayoutNow(toast);
                    break;
            }
        }

    }

    public static LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public static MarqueeTextView getTipsView(RalnotixDropToast toast) {
        return toast.tipsView;
    }

    public static void clearMessages(RalnotixDropToast toast) {
        toast.removeAllMessages();
    }

    public static ICallback getCallback(RalnotixDropToast toast) {
        return toast.callback;
    }

    /**
     * Returns the assigned value, since an assignment is an expression.
     */
    public static ICallback setCallback(RalnotixDropToast toast, ICallback RalnotixDropToast2Callback) {
        return toast.callback = RalnotixDropToast2Callback;
    }

    public static void showNow(RalnotixDropToast toast) {
        toast.show();
    }

    public static void hideNow(RalnotixDropToast toast) {
        toast.hide();
    }

    public static void locateNow(RalnotixDropToast toast, String iconUrl) {
        toast.locate(iconUrl);
    }

    public static void relayoutNow(RalnotixDropToast toast) {
        toast.relayout();
    }

    public final void removeAllMessages() {
        // Passing null removes every pending message and runnable on this handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelAnimations();
    }

    @WithTryCatchRuntime
    private boolean checkShowDropToastInAdScene(AuthInfo2 authInfo) {
        // A play-tips object with an icon but empty text returns false, so nothing is shown.
        return authInfo != null && authInfo.getInterestsInfo() != null
                && authInfo.getInterestsInfo().getPlayTips() != null
                && !TextUtils.isEmpty(authInfo.getInterestsInfo().getPlayTips().getTextAlias());
    }

    @WithTryCatchRuntime
    private void report(String url) {
        // An empty url skips reporting; otherwise the request is sent with a fresh params object
        // and a JsonVoidCallBack.
        if (context != null && !TextUtils.isEmpty(url)) {
            new HttpClient(context).request(url, new ImgoHttpParams(), new JsonVoidCallBack());
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public static RalnotixDropToast findToast(Context context) {
        Activity activity = DeviceInfo.getActivity(context);
        if (activity != null && !activity.isFinishing()) {
            // Searches the whole decor view for the fixed id set in initViews; a finishing
            // Activity or a context with no Activity gives null.
            return (RalnotixDropToast) activity.getWindow().getDecorView()
                    .findViewById(AppResources.IdRes2.id_drop_toast);
        }
        return null;
    }
}
