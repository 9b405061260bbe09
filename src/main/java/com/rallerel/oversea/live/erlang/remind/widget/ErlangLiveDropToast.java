/*
 * Shows a banner that drops from the top of the current Activity's window with an optional icon
 * and a scrolling text, for two scenes: an ad-flow tip and a definition-switch tip. Building the
 * view removes any earlier banner in the same window and attaches the new one to the DecorView.
 * show picks the text and icon from the auth info, then queues messages to InnerHandler, which
 * runs locate, show, relayout and hide on a later looper pass. Icons come only from the shared
 * static LRU cache that loadAvatars fills in advance, and the hide animation's listener detaches
 * the view and calls ICallback.onHide.
 */
package com.rallerel.oversea.live.erlang.remind.widget;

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
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.JsonVoidCallBack;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveSourceEntity;
import com.rallerel.oversea.live.erlang.widget.ErlangLiveMarqueeTextView;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.AppContext;
import display.ScreenUtils;
import app.http.trace.HttpClient;
import res.R;
import app.util7.DeviceInfo;
import app.util7.ScreenUtil;
import app.util7.ToastUtils;

/*下拉提示
 * */
public class ErlangLiveDropToast extends MgFrameLayout {

    public static final String CHANGE_DEF_BEFORE_KEY = "CHANGE_DEF_BEFORE";
    public static final int CACHE_SIZE_DIVISOR = 16;
    /**
     * Static and written by every UserDef constructor, so it holds the changed flag of the last
     * UserDef built in the process, shared by all toasts.
     */
    public static boolean definitionChanged = false;
    /**
     * Used as the Glide override size in loadAvatars, so cached icons are requested as an
     * ICON_SIZE square.
     */
    public static final int ICON_SIZE; // 提示图标的目标尺寸
    /**
     * Shared by every toast. Keys are icon URLs and sizes are counted in kilobytes (see sizeOf);
     * only PlayTipsTarget and SuiteTarget put entries in it.
     */
    public static LruCache<String, Bitmap> avatarCache;

    static {
        ICON_SIZE = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30f);
        // maxMemory is in bytes, so this is the heap limit in KB, and the cache gets a sixteenth
        // of it: a 256 MB heap gives 262144 KB and a 16384 KB budget.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheDiv = cacheSize / CACHE_SIZE_DIVISOR;
        avatarCache = new LruCache<String, Bitmap>(cacheDiv) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Measured in KB to match the budget: a 90x90 ARGB_8888 bitmap has 360 row bytes,
                // and 360*90/1024 = 31. Integer division gives a bitmap under 1 KB a weight of 0.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    /**
     * Used for inflation, dp conversion, string lookup, reports and finding the host Activity.
     */
    public Context context;
    public ImageView icon;
    public ImageView avatar;
    public ErlangLiveMarqueeTextView tipsView;
    /**
     * Created in initViews; every show, locate, relayout and hide step goes through it, so each
     * one runs after the current message.
     */
    public InnerHandler handler;
    /**
     * Notified on show and on hide, and set to null after each onHide call.
     */
    public ICallback callback;
    /**
     * End value of the drop-down translationY; 0 leaves the banner at its laid-out position.
     */
    public int offset = 0;

    /**
     * Each constructor stores the context before initViews, which needs it to find the Activity
     * and inflate the layout.
     */
    public ErlangLiveDropToast(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ErlangLiveDropToast(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ErlangLiveDropToast(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * 广告场景下是否有可展示的提示文案
     *
     * @param info 鉴权信息
     * @return play_tips中有文案时返回true
     */
    @WithTryCatchRuntime
    private boolean checkShowDropToastInAdScene(ErlangLiveSourceEntity.AuthInfo info) {
        // A missing level anywhere in the nested auth info means there is nothing to show.
        if (info == null || info.interests_info == null || info.interests_info.play_tips == null) {
            return false;
        }
        if (TextUtils.isEmpty(info.interests_info.play_tips.text))
            return false;
        else
            return true;
    }

    /**
     * 查找与当前清晰度对应的套餐，没有时取def为-1的默认套餐
     */
    @WithTryCatchRuntime
    private ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite checkShowDropToastInDefScene(ErlangLiveSourceEntity.AuthInfo info, @NonNull UserDef userDef) {
        ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite resultSuite = null;
        ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite defaultSuite = null;
        // Null info, any missing level or an empty suite list returns null.
        if (info == null || info.interests_info == null || info.interests_info.def_tips == null
                || info.interests_info.def_tips.suites == null || info.interests_info.def_tips.suites.size() <= 0) {
            return null;
        }
        // The loop never stops early, so if several suites match, the last one wins; the same
        // holds for def -1. Example: suites with def -1, 2 and 4 and userDef.def 3 give no match,
        // so the def -1 suite is returned; without a def -1 suite the result is null.
        for (int i = 0; i < info.interests_info.def_tips.suites.size(); i++) {
            ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite suite = info.interests_info.def_tips.suites.get(i);
            if (suite.def == userDef.def) {
                resultSuite = suite;
            }
            // def为-1的套餐作为默认
            if (suite.def == -1) {
                defaultSuite = suite;
            }
        }
        if (resultSuite == null) {
            resultSuite = defaultSuite;
        }
        return resultSuite;
    }

    /**
     * 预加载提示图标到缓存
     */
    @WithTryCatchRuntime
    public static void loadAvatars(ErlangLiveSourceEntity.AuthInfo authInfo) {
        if (authInfo == null || authInfo.interests_info == null) {
            return;
        }
        // Loads start only for icons not already cached. The Glide targets insert the bitmap
        // later, so a show issued before a load finishes displays text only.
        if (authInfo.interests_info.play_tips != null
                && !TextUtils.isEmpty(authInfo.interests_info.play_tips.icon)) {
            Bitmap adBitmap = avatarCache.get(authInfo.interests_info.play_tips.icon);
            if (adBitmap == null) {
                // The application context ties the request to the app rather than to a view or
                // Activity.
                Glide.with(AppContext.getContext())
                        .asBitmap()
                        .load(authInfo.interests_info.play_tips.icon)
                        .dontAnimate()
                        .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                        .override(ICON_SIZE, ICON_SIZE)
                        .into(new PlayTipsTarget(authInfo));
            }
        }
        if (authInfo.interests_info.def_tips != null
                && authInfo.interests_info.def_tips.suites != null
                && authInfo.interests_info.def_tips.suites.size() > 0) {
            for (int i = 0; i < authInfo.interests_info.def_tips.suites.size(); i++) {
                ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite suite = authInfo.interests_info.def_tips.suites.get(i);
                // Null suites, suites without an icon and icons already in the cache are skipped.
                if (suite == null || TextUtils.isEmpty(suite.icon)) {
                    continue;
                }
                Bitmap defTipsBitmap = avatarCache.get(suite.icon);
                if (defTipsBitmap != null) {
                    continue;
                }
                Glide.with(AppContext.getContext())
                        .asBitmap()
                        .load(suite.icon)
                        .dontAnimate()
                        .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                        .override(ICON_SIZE, ICON_SIZE)
                        .into(new SuiteTarget(suite));
            }
        }
    }

    @WithTryCatchRuntime
    private void initViews() {
        // 同一window中只保留一个toast，先移除旧的
        ErlangLiveDropToast oldToast = findToast(context);
        if (oldToast != null) {
            // The old banner's queued messages are cleared before it is detached, so no pending
            // show or hide touches it. Its owner gets onHide here because the old banner will
            // never run its own hide animation.
            oldToast.removeAllMessages();
            if (oldToast.getParent() != null) {
                ((ViewGroup) oldToast.getParent()).removeView(oldToast);
            }

            if (oldToast.callback != null) {
                oldToast.callback.onHide();
                oldToast.callback = null;
            }
        }

        // With attachToRoot true this FrameLayout becomes the parent of the inflated views, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_erl_live_drop_toast, this, true);
        this.icon = findViewById(R.id.iv_icon);
        this.avatar = findViewById(R.id.iv_avatar);
        this.tipsView = findViewById(R.id.tv_tips);
        this.tipsView.setSelected(true);

        LinearLayout toast = findViewById(R.id.ll_toast);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toast.getLayoutParams();
        // Places the banner body below the status bar; see getTopMargin.
        layoutParams.topMargin = getTopMargin();
        toast.setLayoutParams(layoutParams);

        this.handler = new InnerHandler(this);
        // Alpha 0 keeps the banner invisible until the show animation fades it in. The fixed id is
        // what findToast searches for.
        this.setAlpha(0f);
        this.setId(R.id.id_drop_toast);

        // 加到当前Activity的DecorView上
        Activity activity = DeviceInfo.getActivity(context);
        // Without a live Activity the banner is not attached to any window.
        if (activity != null && !activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Full width and content height, added on top of the whole window content.
            decorView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * 在当前Activity的window中查找已添加的toast
     */
    @Nullable
    @WithTryCatchRuntime
    public static ErlangLiveDropToast findToast(Context context) {
        Activity activity = DeviceInfo.getActivity(context);
        ErlangLiveDropToast toast = null;
        // A finishing Activity is treated as having no banner.
        if (activity != null && !activity.isFinishing()) {
            toast = activity.getWindow().getDecorView().findViewById(R.id.id_drop_toast);
        }
        return toast;
    }

    public int getTopMargin() {
        // Example: a 24 px status bar at density 2 gives 24 + 36 = 60 px.
        int statusHeight = ScreenUtils.getStatusBarHeight(context);
        int margin2 = ScreenUtil.toPixelsFromDp(context, 18f);
        return statusHeight + margin2;
    }

    /**
     * 把头像摆到图标位置并显示，之后触发show
     */
    @WithTryCatchRuntime
    private void locate(@NonNull String iconUrl) {
        // Once an icon is shown, the text gets a 10 dp start margin; both the start and the left
        // margin are set.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tipsView.getLayoutParams();
        layoutParams.setMarginStart(ScreenUtil.toPixelsFromDp(context, 10f));
        layoutParams.leftMargin = ScreenUtil.toPixelsFromDp(context, 10f);
        tipsView.setLayoutParams(layoutParams);
        // The icon is INVISIBLE here (postShow set it), so its parent still takes layout space,
        // and the avatar is placed 7 dp right of that parent's x. The bitmap comes from the cache
        // entry that postShow found.
        float x = ((ViewGroup) icon.getParent()).getX() + ScreenUtil.toPixelsFromDp(context, 7f);
        avatar.setX(x);
        avatar.setImageBitmap(avatarCache.get(iconUrl));
        avatar.setVisibility(VISIBLE);
        // Showing happens in a second message, only after the avatar is positioned.
        handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    @WithTryCatchRuntime
    private void show() {
        // Starts one view height above its place and fades in over 300 ms; for example, a 120 px
        // banner animates translationY from -120 to offset.
        PropertyValuesHolder transAnim = PropertyValuesHolder.ofFloat("translationY", -getHeight(), offset);
        PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(this, transAnim, alphaAnim);//从屏幕上面弹下来
        anim.addListener(new ScrollOnEndListener(this)); //结束后滚动文案
        anim.setDuration(300).start();
    }

    @WithTryCatchRuntime
    private void hide() {
        // Slides from translationY 0 to one height above; SlideUpListener detaches the view and
        // reports onHide when it ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "translationY", 0f,
                -getHeight());
        anim.addListener(new SlideUpListener(this));
        anim.setDuration(300).start();
    }

    /**
     * Clears every pending InnerHandler message (a null token matches all) and then stops view
     * animations; it runs before each teardown so nothing queued runs on a removed banner.
     */
    private void removeAllMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelAnimations();
    }

    private void cancelAnimations() {
        // Cancels the ViewPropertyAnimator and any legacy view Animation.
        animate().cancel();
        clearAnimation();
    }

    @WithTryCatchRuntime
    private void relayout() {
        // 头像跟随图标位置
        float x = ((ViewGroup) icon.getParent()).getX() + ScreenUtil.toPixelsFromDp(context, 7f);
        avatar.setX(x);
    }

    @WithTryCatchRuntime
    public void postRelayout() {
        // Only sent while an avatar is displayed; with no avatar there is nothing to realign.
        if (avatar.getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(InnerHandler.MSG_RELAYOUT);
        }
    }

    @WithTryCatchRuntime
    public void postHideNow() {
        // Hides on the next handler turn instead of waiting 5 s. Any delayed MSG_HIDE stays queued
        // until the slide-up end clears all messages.
        handler.sendEmptyMessage(InnerHandler.MSG_HIDE);
    }

    /**
     * 展示下拉提示
     *
     * @param scene    1是广告流程 2是清晰度切换流程
     * @param userDef  清晰度信息
     */
    @WithTryCatchRuntime
    public void show(@Nullable ErlangLiveSourceEntity.AuthInfo authInfo, int scene, @Nullable UserDef userDef, @Nullable ICallback callback) {
        // A null callback keeps the existing one instead of clearing it.
        if (callback != null) {
            this.callback = callback;
        }
        show(authInfo, scene, userDef);
    }

    @WithTryCatchRuntime
    public void show(@Nullable ErlangLiveSourceEntity.AuthInfo authInfo,
                     int scene, @Nullable UserDef userDef) {
        switch (scene) {
            case Scene.AD:
                // Without ad text nothing changes.
                if (!checkShowDropToastInAdScene(authInfo)) {
                    break;
                }

                ErlangLiveSourceEntity.AuthInfo.InterestsInfo.PlayTips playTips = authInfo.interests_info.play_tips;
                // Order: the text and icon messages are queued, the impression is reported, an
                // auto-hide is scheduled for 5 s, and then the owner gets onShow.
                postShow(playTips.icon, playTips.text);
                report(authInfo.interests_info.play_tips.report);
                postHide();
                if (callback != null) {
                    callback.onShow();
                }
                break;
            case Scene.DEF:
                // Nothing happens without definition info.
                if (userDef == null) {
                    break;
                }
                // The VIP path needs both a VIP definition and a VIP session user; a VIP
                // definition with a non-VIP user shows nothing.
                if (UserDef.isVip(userDef)) {
                    UserInfo userInfo = SessionManager.getInstance().getUserInfoCopy();
                    if (userInfo == null || !userInfo.isVIP()) {
                        break;
                    }
                    ErlangLiveSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite suite = checkShowDropToastInDefScene(authInfo, userDef);
                    // Without a usable suite (no match, or a missing entry or finish text), a
                    // switch falls back to a system bottom toast and the banner is torn down at
                    // once; when not switching, nothing is shown.
                    if (suite == null || TextUtils.isEmpty(suite.entry_text) || TextUtils.isEmpty(suite.finish_text)) {
                        if (UserDef.isChanged(userDef)) {
                            String text = context.getString(R.string.player_toast_definition_change_success);
                            // Fills the resource string's format placeholder with the definition
                            // name, using a fixed locale.
                            text = String.format(Locale.CHINA, text, UserDef.getDefName(userDef));
                            ToastUtils.showBottomToast(text);
                            removeAllMessages();
                            if (getParent() != null) {
                                ((ViewGroup) getParent()).removeView(this);
                            }
                            if (callback != null) {
                                callback.onHide();
                                callback = null;
                            }
                        }
                        break;
                    }
                    // 切换中显示进入文案，否则显示完成文案
                    if (UserDef.isChanged(userDef)) {
                        // 将文案中的#def#替换为清晰度名称
                        if (suite.entry_text.contains("#def#")) {
                            // Example: entry_text "Switching to #def#" with defName "1080P"
                            // becomes "Switching to 1080P"; replace changes every occurrence.
                            postShow(suite.icon, suite.entry_text.replace("#def#", UserDef.getDefName(userDef)));
                        } else {
                            postShow(suite.icon, suite.entry_text);
                        }
                    } else {
                        // 显示完成文案并延时隐藏
                        if (suite.finish_text.contains("#def#")) {
                            postShow(suite.icon, suite.finish_text.replace("#def#", UserDef.getDefName(userDef)));
                        } else {
                            postShow(suite.icon, suite.finish_text);
                        }
                        // Only the finish text auto-hides. The entry text stays until postHideNow
                        // is called or a new banner in the window replaces this one.
                        postHide();
                    }
                    // onShow comes before the report, for both the entry and the finish text.
                    if (callback != null) {
                        callback.onShow();
                    }
                    report(suite.report);
                } else {// 非VIP时只弹普通轻提示
                    // A non-VIP definition only gives feedback when switching; otherwise nothing
                    // happens.
                    if (UserDef.isChanged(userDef)) {
                        String text = context.getString(R.string.player_toast_definition_change_success);
                        text = String.format(Locale.CHINA, text, UserDef.getDefName(userDef));
                        ToastUtils.showBottomToast(text);
                        removeAllMessages();
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(this);
                        }
                        if (callback != null) {
                            callback.onHide();
                            callback = null;
                        }
                    }
                }
                break;
        }
    }

    @WithTryCatchRuntime
    private void postShow(@Nullable String iconUrl, @NonNull String tips) {
        // An empty URL or a cache miss shows text only; icons are never fetched here, only by
        // loadAvatars.
        Bitmap bitmap = TextUtils.isEmpty(iconUrl) ? null : avatarCache.get(iconUrl);
        if (bitmap == null) {
            // 没有图标时直接展示文案
            icon.setVisibility(GONE);
            avatar.setVisibility(GONE);
            // Both icon views are GONE, so the text takes the whole row.
            handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
        } else {
            // 先摆好头像位置再展示
            icon.setVisibility(INVISIBLE);
            handler.sendMessage(handler.obtainMessage(InnerHandler.MSG_LOCATE, iconUrl));
        }
        // Queued messages run later on the handler's looper, so the text is already set when
        // locate or show runs.
        tipsView.setText(tips);
    }

    @WithTryCatchRuntime
    private void postHide() {
        // 5秒后自动隐藏
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 5000);
    }


    @WithTryCatchRuntime
    private void report(String reportUrl) {
        // Without a context or a URL no report is sent.
        if (context == null || TextUtils.isEmpty(reportUrl)) {
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        HttpClient httpClient = new HttpClient(context);
        // A plain request to the given URL with fresh, empty parameters.
        httpClient.request(reportUrl, params, new JsonVoidCallBack());
    }

    /**
     * Read when the MSG_SHOW message runs, so it must be set before then.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 下拉提示展示和隐藏的回调
     */
    public interface ICallback {
        void onShow();

        void onHide();
    }

    /**
     * These static accessors let the package's listener, task and Glide target classes reach this
     * class's private members and methods.
     */
    public static LruCache getAvatarCache() {
        return avatarCache;
    }

    public static void hideToast(ErlangLiveDropToast toast) {
        toast.hide();
    }

    public static void locateToast(ErlangLiveDropToast toast, String iconUrl) {
        toast.locate(iconUrl);
    }

    public static void relayoutToast(ErlangLiveDropToast toast) {
        toast.relayout();
    }

    public static ErlangLiveMarqueeTextView getTipsView(ErlangLiveDropToast toast) {
        return toast.tipsView;
    }

    public static void clearMessages(ErlangLiveDropToast toast) {
        toast.removeAllMessages();
    }

    public static ICallback getCallback(ErlangLiveDropToast toast) {
        return toast.callback;
    }

    public static ICallback setCallback(ErlangLiveDropToast toast, ICallback callback) {
        toast.callback = callback;
        return callback;
    }

    public static Context getToastContext(ErlangLiveDropToast toast) {
        return toast.context;
    }

    public static void showToast(ErlangLiveDropToast toast) {
        toast.show();
    }

    public static class ToastState {
        public static final int SHOW = 1;
        public static final int HIDE = 2;
        public static final int RELAYOUT = 3;
    }


    /**
     * Values for show's scene argument; any other value shows nothing.
     */
    public static class Scene {
        // 广告流程
        public static final int AD = 1;
        // 清晰度切换
        public static final int DEF = 2;
    }

    /**
     * Definition details passed to show; the static helpers below read its fields.
     */
    public static class UserDef {
        // 清晰度值
        public int def;
        // 清晰度名称
        public String defName;
        // 是否切换
        public boolean changed;
        public boolean vip;

        public UserDef(int def, String defName, boolean changed, boolean vip) {
            this.def = def;
            this.defName = defName;
            this.changed = changed;
            this.vip = vip;
            // Also overwrites the shared static flag; see definitionChanged.
            definitionChanged = changed;
        }

        public static boolean isVip(UserDef def) {
            return def.vip;
        }

        public static boolean isChanged(UserDef def) {
            return def.changed;
        }


        public static String getDefName(UserDef def) {
            return def.defName;
        }

        public static int getDef(UserDef def) {
            return def.def;
        }
    }

    /**
     * Runs each toast step as a message on the looper of the thread that built it. It holds the
     * toast weakly so queued messages do not keep a discarded banner alive.
     */
    public static class InnerHandler extends Handler {
        public static final int MSG_SHOW = 1;
        public static final int MSG_HIDE = 2;
        public static final int MSG_LOCATE = 3;
        public static final int MSG_RELAYOUT = 4;

        public WeakReference<ErlangLiveDropToast> toastRef;

        public InnerHandler(ErlangLiveDropToast toast) {
            super();
            toastRef = new WeakReference<>(toast);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (toastRef == null) {
                return;
            }

            ErlangLiveDropToast toast = toastRef.get();
            // Messages for a toast that has been collected are dropped.
            if (toast == null) {
                return;
            }

            DeviceInfo.getActivity(toast.context);
            switch (msg.what) {
                case MSG_HIDE:
                    hideToast(toast);
                    break;
                case MSG_SHOW:
                    showToast(toast);
                    break;
                case MSG_RELAYOUT:
                    relayoutToast(toast);
                    break;
                case MSG_LOCATE:
                    Object object = msg.obj;
                    // MSG_LOCATE carries the icon URL in obj; any other payload is ignored.
                    if (object instanceof String) {
                        locateToast(toast, (String) object);
                    }
                    break;
            }

        }
    }

}
