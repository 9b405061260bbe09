/*
 * Shows a one-at-a-time drop-down banner at the top of the current activity for play-auth ad tips
 * and definition-switch tips, with icons preloaded into a shared bitmap cache. Building a toast
 * removes any earlier one from the decor view, so only the latest stays attached. A show call
 * picks the text and icon, then queues handler messages that animate the banner in. A later hide
 * message slides it out, detaches it and fires the one-shot callback. loadAvatars fills the cache
 * ahead of time, so postShow can find an icon synchronously.
 */
package com.rallerel.oversea.play.vod.views;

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
import android.view.LayoutInflater;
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
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.VoidJsonCallBack;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.AppContext;
import app.http.trace.HttpClient;
import res.R;
import app.device.ScreenUtils;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

public class DropToast extends MgFrameLayout {
    public static final String TAG = "DropToast";
    /**
     * The cache budget is one sixteenth of the heap limit, measured in KiB.
     */
    public static final int CACHE_DIVISOR = 16;
    /**
     * Computed once at class load from the application context. Every icon request is decoded to
     * this square size in pixels; at a density of 3 it is 90 px.
     */
    public static final int ICON_SIZE =
            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f);
    // 记录最近一次创建的 UserDef 的 success 值
    public static boolean lastSuccess = false;
    public static LruCache<String, Bitmap> bitmapCache;

    static {
        // maxMemory is in bytes, so dividing by 1024 gives KiB. With a 256 MiB heap this is 262144
        // KiB, and the cache cap becomes 262144 / 16 = 16384 KiB.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        bitmapCache = new LruCache<String, Bitmap>(memoryCacheSize / CACHE_DIVISOR) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Sizes must be in KiB to match the cap. A 90x90 ARGB_8888 icon has 360 row bytes
                // × 90 rows = 32400 bytes, which counts as 31 KiB after integer division.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    public Context context;

    public ImageView icon;
    public ImageView avatar;
    public MarqueeTextView tips;
    /**
     * Created in initViews on the constructing thread's looper. Every show, hide, locate and
     * relayout step is queued through it.
     */
    public InnerHandler handler;
    /**
     * One-shot: each teardown path calls onHide and then nulls it, so a second teardown does not
     * repeat the call.
     */
    public ICallback callback;

    /**
     * Each constructor runs initViews, so building an instance also removes any earlier toast and
     * attaches this one to the activity.
     */
    public DropToast(@NonNull Context context) throws Throwable {
        super(context);
        this.context = context;
        initViews();
    }

    public DropToast(@NonNull Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public DropToast(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Looks the toast up by its fixed id in the activity's decor view. Returns null when no
     * activity can be found from the context, or when it is finishing.
     */
    @Nullable
    @WithTryCatchRuntime
    public static DropToast findToast(Context context) {
        Activity activity = DeviceInfo.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        } else {
            return (DropToast) activity.getWindow().getDecorView().findViewById(R.id.id_drop_toast);
        }
    }

    /**
     * Must run before setId, so the lookup finds the previous toast rather than this one. The
     * previous toast has its pending messages dropped and is detached, and its callback gets
     * onHide.
     */
    @WithTryCatchRuntime
    private void initViews() throws Throwable {
        DropToast old = findToast(context);
        if (old != null){
            old.removeAllMessages();
            if (old.getParent() != null){
                ((ViewGroup) old.getParent()).removeView(old);
            }
            if (old.callback != null){
                old.callback.onHide();
                old.callback = null;
            }
        }
        // Inflating with attachToRoot true makes this FrameLayout the parent of the layout, so the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.layout_drop_toast, this, true);
        icon = findViewById(R.id.iv_icon);
        avatar = findViewById(R.id.iv_avatar);
        tips = findViewById(R.id.tv_tips);
        tips.setSelected(true);
        LinearLayout toastLayout = findViewById(R.id.ll_toast);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toastLayout.getLayoutParams();
        // Puts the banner 18 dp below the status bar, so it does not sit under the system bar.
        layoutParams.topMargin = ScreenUtil.toPixelsFromDp(context, 18)
                + ScreenUtils.getStatusBarHeight(context);
        toastLayout.setLayoutParams(layoutParams);
        handler = new InnerHandler(this);
        // Starts fully transparent. The view stays invisible until the MSG_SHOW animation fades it
        // to alpha 1, even though it is already attached.
        setAlpha(0);
        setId(R.id.id_drop_toast);
        Activity activity = DeviceInfo.findActivity(context);
        // With no live activity, the view is built but never attached, so findToast will not
        // return it.
        if (activity == null || activity.isFinishing()){
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @WithTryCatchRuntime
    public void show(@Nullable PlayAuthEntity.AuthInfo authInfo
            , int scene, @Nullable UserDef userDef, @Nullable ICallback callback) throws Throwable {
        // A null callback leaves any earlier one in place. The assignment happens before the
        // scene is dispatched, so a synchronous teardown also calls it.
        if (callback != null){
            this.callback = callback;
        }
        // The callback is already assigned by this point, so any teardown triggered inside this
        // call reaches it.
        show(authInfo, scene, userDef);
    }

    @WithTryCatchRuntime
    public void show(@Nullable PlayAuthEntity.AuthInfo authInfo
            , int scene, @Nullable UserDef userDef) throws Throwable {
        // Only AD and DEF are handled; any other scene value does nothing.
        switch (scene) {
            case Scene.AD:
                if (checkShowDropToastInAdScene(authInfo)) {
                    PlayAuthEntity.AuthInfo.InterestsInfo.PlayTips playTips =
                            authInfo.interests_info.play_tips;
                    // The report is sent when the show is queued, not when the animation finishes.
                    // The 5 s hide timer starts at the same moment, so the 300 ms slide-in counts
                    // toward it.
                    postShow(playTips.icon, playTips.text);
                    report(authInfo.interests_info.play_tips.report);
                    postHide();
                }
                break;

            case Scene.DEF:
                if (userDef == null) {
                    return;
                }
                // A definition marked needVip gets a drop toast only for a logged-in VIP. Any
                // other user gets neither this banner nor the bottom toast.
                if (UserDef.isNeedVip(userDef)) {
                    UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
                    if (null == userInfo) {
                        return;
                    }
                    if (!userInfo.isVIP()) {
                        return;
                    }
                    PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite =
                            checkShowDropToastInDefScene(authInfo, userDef);
                    // Both texts must be present even though only one is used, because one suite
                    // serves both the success and the failure outcome.
                    if (suite != null && !TextUtils.isEmpty(suite.entry_text)
                            && !TextUtils.isEmpty(suite.finish_text)) {
                        // On success the entry text is shown and no hide is scheduled, so the
                        // banner stays until postHideNow or a newer toast removes it. On failure
                        // the finish text is shown and it hides after 5 s. For example, "Now
                        // #def#" with defName "1080P" becomes "Now 1080P".
                        if (UserDef.isSuccess(userDef)) {
                            if (suite.entry_text.contains("#def#")) {
                                String def4tips = suite.entry_text
                                        .replace("#def#", UserDef.getDefName(userDef));
                                postShow(suite.icon, def4tips);
                            } else {
                                postShow(suite.icon, suite.entry_text);
                            }
                        } else {
                            if (suite.finish_text.contains("#def#")) {
                                String def4tips = suite.finish_text
                                        .replace("#def#", UserDef.getDefName(userDef));
                                postShow(suite.icon, def4tips);
                            } else {
                                postShow(suite.icon, suite.finish_text);
                            }
                            postHide();
                        }
                        report(suite.report);
                    } else {
                        // When no usable suite exists, success falls back to a bottom toast and
                        // this view is torn down the same way DismissListener does it. Failure
                        // leaves the transparent view attached.
                        if (UserDef.isSuccess(userDef)) {
                            ToastUtils.showBottomToast(String.format(Locale.CHINA,
                                    context.getString(R.string.player_toast_definition_change_success)
                                    , UserDef.getDefName(userDef)));
                            removeAllMessages();
                            if (getParent() != null) {
                                ((ViewGroup) getParent()).removeView(this);
                            }
                            if (callback != null) {
                                callback.onHide();
                                this.callback = null;
                            }
                        }
                    }
                } else {
                    // Definitions that do not need VIP never use a banner; only a success produces
                    // the bottom toast, followed by the same teardown.
                    if (UserDef.isSuccess(userDef)) {
                        ToastUtils.showBottomToast(String.format(Locale.CHINA,
                                context.getString(R.string.player_toast_definition_change_success)
                                , UserDef.getDefName(userDef)));
                        removeAllMessages();
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(this);
                        }
                        if (callback != null) {
                            callback.onHide();
                            this.callback = null;
                        }
                    }
                }
                break;
        }
    }

    @WithTryCatchRuntime
    private void locate(@NonNull String iconUrl) throws Throwable {
        // Adds a 10 dp start margin between the icon area and the text for the avatar layout.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) tips.getLayoutParams();
        params.setMarginStart(ScreenUtil.toPixelsFromDp(context, 10));
        params.leftMargin = ScreenUtil.toPixelsFromDp(context, 10);
        tips.setLayoutParams(params);
        // The avatar is placed 7 dp right of the icon's parent's x. relayout repeats this so the
        // avatar can follow later layout changes.
        float x = ((ViewGroup) icon.getParent()).getX() + ScreenUtil.toPixelsFromDp(context, 7);
        avatar.setX(x);
        avatar.setImageBitmap(bitmapCache.get(iconUrl));
        avatar.setVisibility(VISIBLE);
        // The show animation starts only after the cached bitmap is placed, so the banner never
        // slides in with an empty avatar.
        handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    @WithTryCatchRuntime
    public void postRelayout() {
        // Only the avatar layout depends on the icon's position, so a relayout is skipped when the
        // default icon is in use.
        if (avatar.getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(InnerHandler.MSG_RELAYOUT);
        }
    }

    @WithTryCatchRuntime
    public void postHideNow() throws Throwable {
        handler.sendEmptyMessage(InnerHandler.MSG_HIDE);
    }

    @WithTryCatchRuntime
    private void postHide() throws Throwable {
        // 5 秒后隐藏
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 5000);
    }

    /**
     * A cache miss, or an empty URL, shows the built-in icon and animates at once. A hit makes the
     * icon INVISIBLE, which keeps its layout space, and routes through MSG_LOCATE so the avatar is
     * drawn in that slot.
     */
    @WithTryCatchRuntime
    private void postShow(@Nullable String iconUrl,
            @NonNull String tips) throws Throwable {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(iconUrl)) {
            bitmap = bitmapCache.get(iconUrl);
        }
        if (bitmap == null) {
            icon.setVisibility(VISIBLE);
            avatar.setVisibility(GONE);
            handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
        } else {
            icon.setVisibility(INVISIBLE);
            handler.sendMessage(handler.obtainMessage(InnerHandler.MSG_LOCATE, iconUrl));
        }
        // Set right away. When called on the handler's thread, the queued show message runs after
        // this, so the text is in place before the banner appears.
        this.tips.setText(tips);
    }

    /**
     * The ad banner needs only non-empty play_tips text; an empty icon just means the built-in
     * icon is used.
     */
    @WithTryCatchRuntime
    private boolean checkShowDropToastInAdScene(PlayAuthEntity.AuthInfo authInfo) throws Throwable {
        if (authInfo != null && authInfo.interests_info != null
                && authInfo.interests_info.play_tips != null
                && !TextUtils.isEmpty(authInfo.interests_info.play_tips.text)) {
            return true;
        }
        return false;
    }

    /**
     * An exact def match beats the def -1 default. Among duplicates, the last one in the list wins
     * for both kinds. For example, suite defs [-1, 2, 4] with a user def of 3 return the -1 suite;
     * a user def of 4 returns the suite with def 4.
     */
    @WithTryCatchRuntime
    private PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite checkShowDropToastInDefScene(PlayAuthEntity.AuthInfo authInfo
            , @NonNull UserDef userDef) throws Throwable {
        PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite = null;
        PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite baseNormal = null;
        if (authInfo != null && authInfo.interests_info != null
                && authInfo.interests_info.def_tips != null
                && authInfo.interests_info.def_tips.suites != null
                && authInfo.interests_info.def_tips.suites.size() > 0) {
            PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite temp;
            for (int i = 0; i < authInfo.interests_info.def_tips.suites.size(); i++) {
                temp = authInfo.interests_info.def_tips.suites.get(i);
                if (temp.def == UserDef.getDef(userDef)){
                    suite = temp;
                }
                // def 为 -1 的配置在没有精确匹配时兜底
                if (temp.def == -1) {
                    baseNormal = temp;
                }
            }
        }
        return suite == null ? baseNormal : suite;
    }

    @WithTryCatchRuntime
    private void report(String url) throws Throwable {
        // Sends a request to the report URL with empty params and does nothing with the result. An
        // empty URL sends nothing.
        if (context != null && !TextUtils.isEmpty(url)){
            HttpClient client = new HttpClient(context);
            client.request(url, new ImgoHttpParams(), new VoidJsonCallBack());
        }
    }

    /**
     * Warms the shared cache with every play-tips and suite icon that is not yet cached. Loads
     * finish asynchronously, so a show that runs before a load completes falls back to the
     * built-in icon.
     */
    @WithTryCatchRuntime
    public static void loadAvatars(PlayAuthEntity.AuthInfo authInfo) throws Throwable {
        if (authInfo != null && authInfo.interests_info != null) {
            if (authInfo.interests_info.play_tips != null
                    && !TextUtils.isEmpty(authInfo.interests_info.play_tips.icon)) {
                Bitmap bitmap = bitmapCache.get(authInfo.interests_info.play_tips.icon);
                if (bitmap == null) {
                    // Decoded straight to ICON_SIZE square, which keeps each cache entry small;
                    // the target stores it under the icon URL.
                    Glide.with(AppContext.getContext()).asBitmap().load(authInfo.interests_info.play_tips.icon)
                            .dontAnimate().diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                            .override(ICON_SIZE, ICON_SIZE).into(new PlayIconTarget(authInfo));
                }
            }
            if (authInfo.interests_info.def_tips != null
                    && authInfo.interests_info.def_tips.suites != null
                    && authInfo.interests_info.def_tips.suites.size() > 0) {
                PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite;
                for (int i = 0; i < authInfo.interests_info.def_tips.suites.size(); i++) {
                    suite = authInfo.interests_info.def_tips.suites.get(i);
                    if (suite != null && !TextUtils.isEmpty(suite.icon)){
                        Bitmap bitmap = bitmapCache.get(suite.icon);
                        if (bitmap != null) {
                            continue;
                        }
                        Glide.with(AppContext.getContext()).asBitmap().load(suite.icon)
                                .dontAnimate().diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                                .override(ICON_SIZE, ICON_SIZE).into(new SuiteIconTarget(suite));
                    }
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void show() throws Throwable {
        // Slides down from one full height above its place to 0 while fading from 0 to 1 over 300
        // ms. getHeight is read now, so a view that is not yet laid out starts from 0.
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(this, PropertyValuesHolder
                        .ofFloat("translationY", -getHeight(), 0), PropertyValuesHolder
                        .ofFloat("alpha", 0, 1));
        // The marquee starts only once the banner has fully arrived.
        animator.addListener(new MarqueeStartListener(this));
        animator.setDuration(300).start();
    }

    @WithTryCatchRuntime
    private void hide() throws Throwable {
        // Slides up out of view over 300 ms without changing alpha; DismissListener then detaches
        // it.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(this, "translationY", 0, -getHeight());
        animator.addListener(new DismissListener(this));
        animator.setDuration(300).start();
    }

    private void cancelAnimations(){
        animate().cancel();
        clearAnimation();
    }

    private void removeAllMessages(){
        if (handler != null){
            // A null token removes every pending message and callback, so a scheduled hide or
            // locate cannot run on a toast that has been replaced or removed.
            handler.removeCallbacksAndMessages(null);
        }
        cancelAnimations();
    }

    public static class Stage {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
    }

    public static class Scene{
        public static final int AD = 1;
        public static final int DEF = 2;
    }

    public static class UserDef {
        public int def;
        public String defName;
        public boolean success;
        public boolean needVip;

        public UserDef(int def, String defName, boolean success, boolean needVip) {
            this.def = def;
            this.defName = defName;
            this.success = success;
            this.needVip = needVip;
            // Every UserDef construction overwrites the shared lastSuccess flag, so it always
            // reflects the most recently created instance.
            lastSuccess = success;
        }

        public static boolean isNeedVip(UserDef userDef) {
            return userDef.needVip;
        }

        public static boolean isSuccess(UserDef userDef) {
            return userDef.success;
        }

        public static String getDefName(UserDef userDef) {
            return userDef.defName;
        }

        public static int getDef(UserDef userDef) {
            return userDef.def;
        }
    }

    /**
     * Called at most once per toast, when it is torn down by hide, by replacement or by a
     * definition fallback.
     */
    public interface ICallback {
        void onHide();
    }

    public static class InnerHandler extends Handler {

        public static final int MSG_SHOW = 0x1;
        public static final int MSG_HIDE = 0x2;
        public static final int MSG_LOCATE = 0x3;
        public static final int MSG_RELAYOUT = 0x4;
        /**
         * A weak reference, so queued messages do not keep a detached toast alive. Messages for a
         * collected toast are ignored.
         */
        public WeakReference<DropToast> toastRef;

        public InnerHandler(DropToast toast) {
            toastRef = new WeakReference<>(toast);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            try {
                if (toastRef == null) {
                    return;
                }
                DropToast toast = toastRef.get();
                if (toast == null) {
                    return;
                }
                DeviceInfo.findActivity(toast.context);
                switch (msg.what) {
                    case MSG_SHOW:
                        toast.show();
                        break;
                    case MSG_HIDE:
                        toast.hide();
                        break;
                    case MSG_LOCATE:
                        // MSG_LOCATE carries the icon URL as obj; a message without a String obj
                        // is dropped.
                        if (msg.obj instanceof String) {
                            toast.locate((String) msg.obj);
                        }
                        break;
                    case MSG_RELAYOUT:
                        toast.relayout();
                        break;
                }
            } catch (Throwable thrown) {
                // The toast methods declare Throwable, which handleMessage cannot declare. rethrow
                // passes the same exception on unchanged, without wrapping it.
                throw rethrow(thrown);
            }
        }

        // 不声明受检异常，原样抛出
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    @WithTryCatchRuntime
    private void relayout() throws Throwable {
        // Same position rule as locate. The icon's parent x can change after layout, so it is
        // recomputed on demand.
        float x = (((ViewGroup)icon.getParent()).getX()) + ScreenUtil.toPixelsFromDp(context, 7);
        this.avatar.setX(x);
    }

    static class PlayIconTarget extends SimpleTarget<Bitmap> {
        public final PlayAuthEntity.AuthInfo info;

        public PlayIconTarget(PlayAuthEntity.AuthInfo authInfo) {
            this.info = authInfo;
        }

        @Override
        @WithTryCatchRuntime
        public void onResourceReady(Bitmap resource
                , @Nullable Transition<? super Bitmap> transition) {
            // Stores the bitmap under the URL that was requested. The key is read from info when
            // the load completes, so it must still hold the same play_tips.
            bitmapCache.put(this.info.interests_info.play_tips.icon, resource);
        }
    }

    static class SuiteIconTarget extends SimpleTarget<Bitmap> {
        public final PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite;

        public SuiteIconTarget(PlayAuthEntity.AuthInfo.InterestsInfo.DefTips.Suite suite) {
            this.suite = suite;
        }

        @Override
        @WithTryCatchRuntime
        public void onResourceReady(Bitmap resource
                , @Nullable Transition<? super Bitmap> transition) {
            // Keyed by the suite's icon URL, the same key that postShow looks up.
            bitmapCache.put(this.suite.icon, resource);
        }
    }

    static class DismissListener extends AnimatorListenerAdapter{
        public final DropToast toast;

        public DismissListener(DropToast toast) {
            this.toast = toast;
        }

        @Override
        @WithTryCatchRuntime
        public void onAnimationEnd(Animator animation) {
            // Clears queued messages first, so a pending hide cannot restart the animation on the
            // detached view. It then removes the view and fires the one-shot callback.
            toast.removeAllMessages();
            if (toast.getParent() != null){
                ((ViewGroup) toast.getParent()).removeView(toast);
            }
            if (toast.callback != null) {
                toast.callback.onHide();
                toast.callback = null;
            }
        }
    }

    public static class MarqueeStartListener extends AnimatorListenerAdapter{
        public final DropToast toast;

        public MarqueeStartListener(DropToast toast) {
            this.toast = toast;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // 启动文字跑马灯
            toast.tips.startScroll();
        }
    }
}
