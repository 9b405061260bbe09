/*
 * Shows a banner that slides down from the top of an activity's decor view, with a default icon or
 * a cached avatar beside marquee text, and then slides it away again. Callers choose a scene
 * through show: the ad scene uses play_tips, and the definition scene picks a Suite for the user's
 * requested definition. Work is queued as messages on InnerHandler, which calls back into the
 * toast to locate the avatar, animate in, animate out or realign. Only one banner is kept per
 * activity, found through its view id, and each new instance first tears the previous one down and
 * fires its ICallback. Avatar bitmaps live in a static LruCache shared by all instances, which
 * loadAvatars fills ahead of time.
 */
package com.rallerel.oversea.play.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.play.R;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.DefaultHttpCallback;

import java.lang.ref.WeakReference;
import java.util.Locale;

import global.AppContextHolder;
import media.GifUrlProceed;
import net.HttpClient;
import util.DensityUtil;
import app.util7.DeviceInfo;
import util.ToastUtil;

public class DropToast extends MgFrameLayout {

    public static final String TAG = "DropToast";

    /**
     * Fraction of the maximum heap given to the shared bitmap cache.
     */
    public static final int CACHE_DIVISOR = 16;
    /**
     * Computed once, when the class loads, from the application context; Glide decodes every
     * preloaded avatar to this square size.
     */
    public static final int AVATAR_SIZE = DensityUtil.dpToPx(AppContextHolder.getContext(), 30);

    public ImageView iconView, avatarView;
    public MarqueeTextView tipsView;
    public Context context;
    public InnerHandler handler;
    public ICallback callback;
    /**
     * Static, so it holds the switched flag of the most recently constructed UserDef, across all
     * toasts.
     */
    public static boolean lastSwitched;

    public static LruCache<String, Bitmap> bitmapCache;

    static {
        // 缓存大小以KB计
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / CACHE_DIVISOR;
        // Capacity is in KB: with a 256 MB maximum heap, 262144 KB / 16 gives 16384 KB.
        bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Size is in KB to match the capacity, using integer division: a bitmap with 360
                // row bytes and 90 rows counts as 32400 / 1024 = 31.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    /**
     * TOAST展示场景
     */
    public static class ShowMode {
        /**
         * 广告场景
         */
        public static final int MODE_AD = 1;
        /**
         * 切换清晰度场景
         */
        public static final int MODE_DEF = 2;
    }

    public static class PlayState {
        public static final int STATE_IDLE    = 1;
        public static final int STATE_PLAYING = 1 << 1;
        public static final int STATE_PAUSED  = 3;
    }

    /**
     * 用于标记用户当前请求清晰度
     */
    public static class UserDef {
        public boolean switched;
        public String defText;
        public int def;
        public boolean allowed;

        /**
         * Besides filling the fields, each construction overwrites the static lastSwitched.
         */
        public UserDef(int def, String defText, boolean switched, boolean allowed) {
            this.def = def;
            this.defText = defText;
            this.switched = switched;
            this.allowed = allowed;
            lastSwitched = switched;
        }

        /**
         * These static accessors dereference their argument, so a null UserDef throws;
         * dispatchScene checks for null before reaching them.
         */
        public static boolean isAllowed(UserDef def) {
            return def.allowed;
        }

        public static boolean isSwitched(UserDef def) {
            return def.switched;
        }

        public static String getDefText(UserDef def) {
            return def.defText;
        }

        public static int getDef(UserDef def) {
            return def.def;
        }
    }

    /**
     * 用于处理TOAST消失后的回调
     */
    public interface ICallback {
        /**
         * TOAST在主动或被动消失后触发
         */
        void onDismiss();
    }

    /**
     * Holds the toast only weakly, so queued messages do not keep a removed view alive. Because it
     * uses the no-argument Handler constructor, messages run on the Looper of the thread that
     * built the toast.
     */
    public static class InnerHandler extends Handler {

        public WeakReference<DropToast> toastRef;
        public static final int MSG_SHOW = 1, MSG_HIDE = 2, MSG_LOCATE = 3, MSG_RELAYOUT = 4;

        public InnerHandler(DropToast toast) {
            toastRef = new WeakReference<>(toast);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A toast that has already been collected yields null, and the message is dropped.
            DropToast toast = dispatchMessage(this, msg);
            if (toast == null) {
                return;
            }
            DeviceInfo.getActivity(contextOf(toast));

            switch (msg.what) {
                case MSG_SHOW:
                    showToast(toast);
                    break;
                case MSG_HIDE:
                    hideToast(toast);
                    break;
                case MSG_LOCATE:
                    // A MSG_LOCATE without a String url in obj is ignored, so no show follows it.
                    if (msg.obj instanceof String) {
                        String iconUrl = (String) msg.obj;
                        locateToast(toast, iconUrl);
                    }
                    break;
                case MSG_RELAYOUT:
                    relayoutToast(toast);
                    break;

            }
        }

        @SuppressWarnings("all")
        @Nullable
        private DropToast dispatchMessage(InnerHandler self, @NonNull Message msg) {
            if (self.toastRef == null) {
                return null;
            }

            DropToast toast = self.toastRef.get();
            if (toast == null) {
                return null;
            }

            return toast;
        }
    }

    /**
     * These static helpers give the handler and the animator listeners one route to the toast's
     * private members.
     */
    public static void showToast(@NonNull DropToast toast) {
        toast.show();
    }

    public static void hideToast(@NonNull DropToast toast) {
        toast.hide();
    }

    public static void locateToast(@NonNull DropToast toast, @NonNull String iconUrl) {
        toast.locate(iconUrl);
    }

    public static void relayoutToast(@NonNull DropToast toast) {
        toast.relayout();
    }

    public static MarqueeTextView getTipsView(DropToast toast) {
        return toast.tipsView;
    }

    public static void clearMessages(DropToast toast) {
        toast.removeAllMessages();
    }

    public static ICallback getCallback(DropToast toast) {
        return toast.callback;
    }

    public static ICallback setCallback(DropToast toast, ICallback callback) {
        toast.callback = callback;
        return callback;
    }

    public static Context contextOf(DropToast toast) {
        return toast.context;
    }

    /**
     * Every constructor stores the context before calling initViews, which uses it to find the
     * activity and attach the view.
     */
    public DropToast(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DropToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DropToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @WithTryCatchRuntime
    private void initViews() {
        // 移除已存在的TOAST
        DropToast existing = findToast(context);
        // Keeps at most one banner per activity. The old one has its pending messages cancelled,
        // is detached, and has its callback fired once before being cleared.
        if (existing != null) {
            existing.removeAllMessages();
            if (existing.getParent() != null) {
                ((ViewGroup) existing.getParent()).removeView(existing);
            }
            if (existing.callback != null) {
                existing.callback.onDismiss();
                existing.callback = null;
            }
        }

        // Inflates into this view, so ll_toast's layout params are FrameLayout.LayoutParams, which
        // the cast below relies on.
        inflate(context, R.layout.layout_drop_toast, this);
        iconView = findViewById(R.id.iv_icon);
        avatarView = findViewById(R.id.iv_avatar);
        tipsView = findViewById(R.id.tv_tips);

        // 启用跑马灯
        tipsView.setSelected(true);

        LinearLayout layout = findViewById(R.id.ll_toast);
        FrameLayout.LayoutParams lp = (LayoutParams) layout.getLayoutParams();
        // The top margin is GifUrlProceed.getStatusBarHeight plus 18 dp.
        lp.topMargin = GifUrlProceed.getStatusBarHeight(context) + DensityUtil.dpToPx(context, 18);
        layout.setLayoutParams(lp);

        // Created here, so the handler is bound to the thread that runs the constructor.
        handler = new InnerHandler(this);

        // 初始透明，由显示动画渐显
        setAlpha(0);

        // The id must be set before attaching, so that findToast for a later toast can locate this
        // one.
        setId(R.id.id_drop_toast);
        Activity activity = DeviceInfo.getActivity(context);
        // Without a live activity the view is never added to a window, but its handler and
        // messages still work on the detached view.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ((ViewGroup)activity.getWindow().getDecorView()).addView(this, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @WithTryCatchRuntime
    public static DropToast findToast(Context context) {
        Activity activity = DeviceInfo.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // findViewById returns the first view carrying the id, or null when no banner is attached.
        return activity.getWindow().getDecorView().findViewById(R.id.id_drop_toast);
    }

    /**
     * 将播控接口返回的iconUrl预加载至内存中
     */
    @WithTryCatchRuntime
    public static void loadAvatars(@Nullable AuthInfo authInfo) {
        // A null authInfo or interests_info does nothing. Loads are asynchronous, so a postShow
        // made right after this may still miss the cache and fall back to the default icon.
        if (authInfo != null && authInfo.interests_info != null) {
            if (authInfo.interests_info.play_tips != null && !TextUtils.isEmpty(authInfo.interests_info.play_tips.icon)) {
                // If the play_tips icon is already cached, it is not loaded again.
                if (bitmapCache.get(authInfo.interests_info.play_tips.icon) == null) {
                Glide.with(AppContextHolder.getContext())
                    .asBitmap()
                    .load(authInfo.interests_info.play_tips.icon)
                    .dontAnimate()
                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                    .override(AVATAR_SIZE, AVATAR_SIZE)
                    .into(new SimpleTarget<Bitmap>() {
                        @WithTryCatchRuntime
                        @Override
                        public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Keyed by the exact url string, which is what postShow and locate
                            // look up.
                            bitmapCache.put(authInfo.interests_info.play_tips.icon, resource);
                        }
                    });
                }
            }

            if (authInfo.interests_info.def_tips != null) {
                if (authInfo.interests_info.def_tips.suites != null) {
                    if (authInfo.interests_info.def_tips.suites.size() > 0) {
                        // Null suites and suites with an empty icon are skipped.
                        for (int idx = 0; idx < authInfo.interests_info.def_tips.suites.size(); idx++) {
                            Suite suite = authInfo.interests_info.def_tips.suites.get(idx);
                            if (suite == null || TextUtils.isEmpty(suite.icon)) {
                                continue;
                            }

                            // A cached suite icon is skipped; suites after it in the list are
                            // still preloaded.
                            if (bitmapCache.get(suite.icon) != null) {
                                continue;
                            }

                            Glide.with(AppContextHolder.getContext())
                                .asBitmap()
                                .load(suite.icon)
                                .dontAnimate()
                                .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                                .override(AVATAR_SIZE, AVATAR_SIZE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @WithTryCatchRuntime
                                    @Override
                                    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // The captured suite keys the cache entry for that suite's
                                        // own icon.
                                        bitmapCache.put(suite.icon, resource);
                                    }
                                });
                        }
                    }
                }
            }
        }
    }

    /**
     * 当前icon已从缓存中直接读取，因而不加以加载，先行在区域内显示出头像，然后执行动画
     * @hide
     */
    @WithTryCatchRuntime
    private void locate(@NonNull String iconUrl) {
        // Makes room beside the avatar by giving the tips text a 10 dp start margin.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        lp.setMarginStart(DensityUtil.dpToPx(this.context, 10));
        lp.leftMargin = DensityUtil.dpToPx(this.context, 10);
        tipsView.setLayoutParams(lp);

        // The avatar is placed 7 dp past the x of the icon's container; postShow kept the icon
        // INVISIBLE, so its space in the layout remains.
        int marginStart = DensityUtil.dpToPx(this.context, 7);
        float x = ((ViewGroup)iconView.getParent()).getX();
        x += marginStart;

        avatarView.setX(x);
        avatarView.setImageBitmap(bitmapCache.get(iconUrl));
        avatarView.setVisibility(View.VISIBLE);

        // Queued only after positioning, so the avatar is already in place when the slide-in
        // starts.
        handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    /**
     * 将头像对齐到图标所在区域
     */
    @WithTryCatchRuntime
    private void relayout() {
        // Uses the same x formula as locate; it runs only through postRelayout, and only while the
        // avatar is visible.
        int marginStart = DensityUtil.dpToPx(this.context, 7);
        float x = ((ViewGroup)iconView.getParent()).getX();
        x += marginStart;

        avatarView.setX(x);
    }

    @WithTryCatchRuntime
    private void show() {
        // Slides from one view height above its resting place down to 0 while fading from 0 to 1
        // over 300 ms. A 120 px tall banner starts at translationY -120; if it has not been laid
        // out yet, the height is 0 and it only fades in.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat("translationY", -getHeight(), 0),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f));
        // The marquee starts only once the slide-in has ended.
        animator.addListener(new ScrollStartListener(this));
        animator.setDuration(300).start();
    }

    @WithTryCatchRuntime
    private void hide() {
        // Slides up by its own height without changing alpha; the view is removed only when the
        // animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
        animator.addListener(new AnimatorListenerAdapter() {

            @WithTryCatchRuntime
            @Override
            public void onAnimationEnd(Animator animation) {
                // Teardown also cancels pending messages, so a queued show or delayed hide does
                // not act on the detached view.
                clearToast(DropToast.this);
            }

            private void clearToast(DropToast toast) {
                clearMessages(toast);
                if (toast.getParent() != null) {
                    ((ViewGroup)toast.getParent()).removeView(toast);
                }
                if (getCallback(toast) != null) {
                    getCallback(toast).onDismiss();
                    setCallback(toast, null);
                }
            }
        });
        animator.setDuration(300).start();
    }

    @WithTryCatchRuntime
    private void report(String reportUrl) {
        // A missing context or an empty url sends nothing.
        if (context == null || TextUtils.isEmpty(reportUrl)) {
            return;
        }

        // The result goes to DefaultHttpCallback, and nothing here reads it.
        new HttpClient(context).request(reportUrl, new ImgoHttpParams(), new DefaultHttpCallback());
    }

    /**
     * 清除所有消息
     *
     */
    public final void removeAllMessages() {
        if (handler != null) {
            // A null token removes every pending message and posted callback of this handler,
            // including the delayed 5 s hide.
            handler.removeCallbacksAndMessages(null);
        }
        // 取消动画
        cancelAnimations();
    }

    /**
     * 取消动画并且清除状态
     *
     */
    public final void cancelAnimations() {
        // Cancels this view's ViewPropertyAnimator and any attached view Animation.
        animate().cancel();
        clearAnimation();
    }

    /**
     * @param authInfo 播控接口AuthInfo
     * @param scene 当前展示场景
     * @param userDef 用户请求清晰度
     */
    @WithTryCatchRuntime
    public void show(@Nullable AuthInfo authInfo, int scene, @Nullable UserDef userDef) {
        dispatchScene(authInfo, scene, userDef);
    }

    /**
     * @param authInfo      播控接口AuthInfo
     * @param scene         当前展示场景
     * @param userDef       用户点击清晰度选择后需要更换的清晰度
     * @param callback TOAST消失后的回调
     */
    @WithTryCatchRuntime
    public void show(@Nullable AuthInfo authInfo, int scene, @Nullable UserDef userDef, @Nullable ICallback callback) {
        // A null callback keeps any callback already set. The callback is stored before
        // dispatchScene, so a synchronous teardown also invokes it.
        if (callback != null) {
            this.callback = callback;
        }
        show(authInfo, scene, userDef);
    }

    /**
     * 分发场景
     *
     * @param authInfo 同show方法
     * @param scene scene
     * @param userDef userDef
     */
    private void dispatchScene(@Nullable AuthInfo authInfo, int scene, @Nullable UserDef userDef) {
        // Scenes other than MODE_AD and MODE_DEF are ignored.
        switch (scene) {
            case ShowMode.MODE_AD:
                // The ad scene queues show, fires the report url, then queues a hide 5 s later.
                if (checkShowDropToastInAdScene(authInfo)) {
                    postShow(authInfo.interests_info.play_tips.icon, authInfo.interests_info.play_tips.text);
                    report(authInfo.interests_info.play_tips.report);
                    postHide();
                }
                break;
            case ShowMode.MODE_DEF:
                if (userDef == null) {
                    break;
                }

                // A disallowed definition shows a system toast and tears the banner down only when
                // switched is true; otherwise it does nothing.
                if (!UserDef.isAllowed(userDef)) {
                    if (UserDef.isSwitched(userDef)) {
                        // The format string receives the definition text and is formatted with
                        // Locale.CHINA.
                        ToastUtil.show(String.format(Locale.CHINA, context.getString(R.string.player_toast_definition_change_success), UserDef.getDefText(userDef)));

                        // 停止当前的TOAST并回调
                        removeAllMessages();
                        if (getParent() != null) {
                            ((ViewGroup)getParent()).removeView(this);
                        }
                        if (callback != null) {
                            callback.onDismiss();
                            callback = null;
                        }
                    }
                    break;
                }

                // Past this point, a user without a session or without VIP gets neither a banner
                // nor a system toast.
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    break;
                }
                if (!userInfo.isVIP()) {
                    break;
                }

                Suite defSuite = checkShowDropToastInDefScene(authInfo, userDef);
                // Both entry_text and finish_text must be non-empty, even though only one of them
                // is shown.
                if (defSuite != null && !TextUtils.isEmpty(defSuite.entry_text) && !TextUtils.isEmpty(defSuite.finish_text)) {
                    // While switching, entry_text is shown and no hide is queued, so the banner
                    // stays until postHideNow or a teardown. With the text "Switching to #def#"
                    // and defText "1080P" it reads "Switching to 1080P", and replace covers every
                    // placeholder.
                    if (UserDef.isSwitched(userDef)) {
                        // 切换清晰度时的文案
                        if (defSuite.entry_text.contains("#def#")) {
                            postShow(defSuite.icon, defSuite.entry_text.replace("#def#", UserDef.getDefText(userDef)));
                        } else {
                            postShow(defSuite.icon, defSuite.entry_text);
                        }
                    } else {
                        // 切换清晰度完成时的文案
                        if (defSuite.finish_text.contains("#def#")) {
                            postShow(defSuite.icon, defSuite.finish_text.replace("#def#", UserDef.getDefText(userDef)));
                        } else {
                            postShow(defSuite.icon, defSuite.finish_text);
                        }

                        // Only the finished text auto-hides, after 5 s.
                        postHide();
                    }
                    // The suite's report url is sent in both branches.
                    report(defSuite.report);
                } else {
                    // When no usable Suite is found, this falls back to the same system toast and
                    // teardown as the disallowed case.
                    if (UserDef.isSwitched(userDef)) {
                        ToastUtil.show(String.format(Locale.CHINA, context.getString(R.string.player_toast_definition_change_success), UserDef.getDefText(userDef)));

                        // 停止当前的TOAST并回调
                        removeAllMessages();
                        if (getParent() != null) {
                            ((ViewGroup)getParent()).removeView(this);
                        }
                        if (callback != null) {
                            callback.onDismiss();
                            callback = null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 立即隐藏TOAST
     */
    @WithTryCatchRuntime
    public void postHideNow() {
        // Queues the hide at once; it does not remove a hide that was already delayed.
        handler.sendEmptyMessage(InnerHandler.MSG_HIDE);
    }

    /**
     * 为TOAST单独提供显示任务
     * @param iconUrl 头像URL
     * @param tips 提示文字内容
     */
    @WithTryCatchRuntime
    private void postShow(@Nullable String iconUrl, @NonNull String tips) {
        // An empty url, or a url not yet cached, shows the default icon; only a cached bitmap goes
        // through MSG_LOCATE, which then queues the show itself.
        if (TextUtils.isEmpty(iconUrl)) {
            // 隐藏头像，采用默认图标
            iconView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);

            handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
        } else {
            if (bitmapCache.get(iconUrl) != null) {
                // INVISIBLE rather than GONE keeps the icon's layout space, which locate measures
                // against.
                iconView.setVisibility(View.INVISIBLE);
                handler.sendMessage(handler.obtainMessage(InnerHandler.MSG_LOCATE, iconUrl));
            } else {
                iconView.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);

                handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
            }
        }
        // Set right away, before the handler runs the queued message, so the text is in place when
        // the banner animates in.
        tipsView.setText(tips);
    }

    /**
     * 头像可见时重新定位头像
     */
    @WithTryCatchRuntime
    public void postRelayout() {
        // Skipped while the avatar is hidden, since only the avatar's x depends on the icon's
        // container.
        if (avatarView.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessage(InnerHandler.MSG_RELAYOUT);
        }
    }

    /**
     * 为TOAST单独提供延时隐藏任务
     */
    @WithTryCatchRuntime
    private void postHide() {
        // The banner stays visible for 5000 ms before it starts sliding out.
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 5000);
    }

    /**
     * 判断是否能成功展示playTips
     *
     * @param authInfo AuthInfo
     * @return boolean
     */
    @WithTryCatchRuntime
    private boolean checkShowDropToastInAdScene(@Nullable AuthInfo authInfo) {
        // Only the text is required; an empty icon falls back to the default icon in postShow.
        return authInfo != null && authInfo.interests_info != null
            && authInfo.interests_info.play_tips != null
            && !TextUtils.isEmpty(authInfo.interests_info.play_tips.text);
    }

    /**
     * 选择当前清晰度对应的Suite
     *
     * @param authInfo {@link AuthInfo}
     *                 播控接口AuthInfo
     * @param userDef {@link UserDef}
     */
    @WithTryCatchRuntime
    private Suite checkShowDropToastInDefScene(@Nullable AuthInfo authInfo, @NonNull UserDef userDef) {
        return selectSuite(authInfo, userDef);
    }

    /**
     * 通过当前清晰度获取对应的Suite，未匹配时使用def为-1的通用Suite
     *
     * @param authInfo {@link AuthInfo}
     *                 当前AuthInfo
     * @param userDef {@link UserDef}
     *                 用户选择清晰度
     *
     * @return {@link Suite}
     */
    private Suite selectSuite(@Nullable AuthInfo authInfo, @Nullable UserDef userDef) {
        Suite userSuite = null;
        Suite unifySuite = null;

        if (authInfo != null && authInfo.interests_info != null
            && authInfo.interests_info.def_tips != null
            && authInfo.interests_info.def_tips.suites != null
            && authInfo.interests_info.def_tips.suites.size() > 0) {
            // Later matches overwrite earlier ones, so the last matching suite wins. With defs [2,
            // -1, 2], a user def of 2 gives the third suite, a def of 5 gives the -1 suite, and
            // with no -1 suite the result is null.
            for (int idx = 0; idx < authInfo.interests_info.def_tips.suites.size(); idx++) {
                Suite suite = authInfo.interests_info.def_tips.suites.get(idx);
                if (suite.def == UserDef.getDef(userDef)) {
                    userSuite = suite;
                }
                if (suite.def == -1) {
                    unifySuite = suite;
                }
            }
        }

        return userSuite != null ? userSuite : unifySuite;
    }

}
