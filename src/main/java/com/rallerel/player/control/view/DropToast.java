/*
 * Shows a banner that drops in below the status bar on top of the activity window, with an icon
 * and a scrolling tip text, then slides it back up after five seconds and removes it. The public
 * show method picks the text and icon from the player source entity for the given scene, and posts
 * each visible step (show, locate, relayout, hide) to an InnerHandler, so the steps run later on
 * that handler's looper. Icons are prefetched by loadAvatars into a shared static LruCache, and
 * postShow uses a bitmap only if it is already cached. Only one toast stays attached per window:
 * building a new one cancels and removes any earlier view found by id_drop_toast.
 */
package com.rallerel.player.control.view;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.HttpCallback;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.ui.StatusBarUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.player.R;
import com.rallerel.player.barrage.manager.BubbleBackgroundFactory;
import com.rallerel.player.bean.PlayerSourceEntity;
import com.rallerel.player.bean.PlayerSourceEntity.AuthInfo.InterestsInfo.DefTips.Suite;
import com.rallerel.player.control.MarqueeTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.HttpTask;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class DropToast extends FrameLayout {
    /**
     * The cap is one sixteenth of the heap limit, e.g. a 256 MB max heap gives 262144 KB / 16 =
     * 16384 KB.
     */
    private final static int cacheDivisor = 16;
    // cache sizes are counted in kilobytes
    static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>((int)(Runtime.getRuntime().maxMemory() / 1024) / cacheDivisor) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmapSize(key, bitmap);
        }

        // Row bytes times height, in KB, e.g. a 96x96 ARGB_8888 bitmap is 384 * 96 / 1024 = 36;
        // integer division makes any bitmap under 1 KB count as 0.
        protected int bitmapSize(String key,Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    };
    /**
     * The UserDef constructor writes its success flag here, so this holds the outcome of the most
     * recently built UserDef.
     */
    public static boolean definitionChanged = false;

    private Context context;
    private ImageView iconView;
    private ImageView avatarView;
    MarqueeTextView tipsText;
    /**
     * Carries every show, locate, relayout and hide step; pending messages are cleared by
     * cancelMessages before the view is detached.
     */
    private InnerHandler handler;

    public class Level {
        public final static int LEVEL_1 = 1;
        public final static int LEVEL_2 = 2;
    }

    /**
     * Holds the toast weakly, so queued messages such as the delayed hide do not keep a removed
     * view alive; a message is dropped if the toast was collected or its activity is finishing.
     */
    public static class InnerHandler extends Handler {
        final static int MSG_SHOW = 1;
        final static int MSG_HIDE = 2;
        final static int MSG_LOCATE = 3;
        final static int MSG_RELAYOUT = 4;

        WeakReference<DropToast> toastRef;

        InnerHandler(DropToast dropToast) {
            toastRef = new WeakReference<>(dropToast);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            if (toastRef == null) {
                return;
            }
            DropToast toast = toastRef.get();
            if (toast == null) {
                return;
            }
            Activity activity = DeviceUtil.getActivity(toast.context);
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW: {
                    toast.show();
                    break;
                }
                case MSG_HIDE: {
                    toast.hide();
                    break;
                }
                case MSG_LOCATE: {
                    // MSG_LOCATE carries the icon URL as obj; any other payload is ignored.
                    if (msg.obj instanceof String) {
                        toast.locate((String) msg.obj);
                    }
                    break;
                }
                case MSG_RELAYOUT: {
                    toast.relayout();
                    break;
                }
            }
        }
    }

    /**
     * Each constructor keeps the context for activity lookup and inflation, then runs initViews,
     * which attaches the view right away when a live activity is found.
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
        // The lookup runs before this view sets its own id, so it can only find an earlier toast;
        // clearing that toast's queue stops its pending show or hide from running after removal.
        DropToast toast = findToast(context);
        if (toast != null) {
            toast.cancelMessages();
            if (toast.getParent() != null) {
                ((ViewGroup) toast.getParent()).removeView(toast);
            }
        }
        LayoutInflater.from(context).inflate(R.layout.layout_drop_toast, this, true);
        iconView = findViewById(R.id.iv_icon);
        avatarView = findViewById(R.id.iv_avatar);
        tipsText = findViewById(R.id.tv_tips);
        tipsText.setSelected(true);
        LinearLayout toastView = findViewById(R.id.ll_toast);
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) toastView.getLayoutParams();
        // Top margin is status bar height plus 18 dp, e.g. a 24 dp bar at density 2 gives 48 + 36
        // = 84 px.
        ll.topMargin = StatusBarUtil.getStatusBarHeight(context) + ScreenUtil.dpToPx(context, 18f);
        toastView.setLayoutParams(ll);
        handler = new InnerHandler(this);

        // Fully transparent until show() animates alpha from 0 to 1.
        setAlpha(0f);
        // findToast and any later instance locate this view in the decor view by this id.
        setId(R.id.id_drop_toast);

        Activity activity = DeviceUtil.getActivity(context);
        if (activity != null && !activity.isFinishing()) {
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Added at full width and wrapped height over the whole window; with no live activity
            // the view is never attached.
            decorView.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Scene 1 needs non-empty play_tips text; scene 2 needs a UserDef. Whenever the banner is
     * shown, a report request is sent and a hide is queued five seconds later; other scene values
     * do nothing.
     */
    @WithTryCatchRuntime
    public void show(@NonNull PlayerSourceEntity entity, int scene, @Nullable UserDef userDef) {
        switch (scene) {
            case Scene.SCENE_1: {
                if (checkShowDropToastInAdScene(entity)) {
                    postShow(entity.auth_info.interests_info.play_tips.icon, entity.auth_info.interests_info.play_tips.text);
                    report(entity.auth_info.interests_info.play_tips.report);
                    postHide();
                }
                break;
            }
            case Scene.SCENE_2: {
                if (userDef == null) {
                    return;
                }
                // Outside the definition scene only a successful switch gives feedback, as a plain
                // toast with the definition name, and this banner is removed instead of shown.
                if (!userDef.defScene) {
                    if (userDef.success) {
                        ToastUtils.show(String.format(Locale.CHINA, context.getString(R.string.player_toast_definition_change_success), userDef.name));
                        cancelMessages();
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(this);
                        }
                    }
                    return;
                }
                Suite suite = checkShowDropToastInDefScene(entity, userDef);
                // A missing suite or one lacking either text falls back to the same plain success
                // toast; a failed switch then shows nothing at all.
                if (suite == null || TextUtils.isEmpty(suite.entry_text) || TextUtils.isEmpty(suite.finish_text)) {
                    if (userDef.success) {
                        ToastUtils.show(String.format(Locale.CHINA, context.getString(R.string.player_toast_definition_change_success), userDef.name));
                        cancelMessages();
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(this);
                        }
                    }
                    break;
                }
                // A successful switch shows entry_text, a failed one finish_text.
                if (userDef.success) {
                    if (suite.entry_text.contains("")) {
                        postShow(suite.icon, suite.entry_text.replace("", userDef.name));
                    } else {
                        postShow(suite.icon, suite.entry_text);
                    }
                } else {
                    if (suite.finish_text.contains("")) {
                        postShow(suite.icon, suite.finish_text.replace("", userDef.name));
                    } else {
                        postShow(suite.icon, suite.finish_text);
                    }
                }
                report(suite.report);
                postHide();
                break;
            }
        }
    }

    @WithTryCatchRuntime
    private boolean checkShowDropToastInAdScene(PlayerSourceEntity entity) {
        // True only when every link down to play_tips exists and its text is non-empty; the icon
        // may be absent.
        return entity != null && entity.auth_info != null && entity.auth_info.interests_info != null &&
                entity.auth_info.interests_info.play_tips != null && !TextUtils.isEmpty(entity.auth_info.interests_info.play_tips.text);
    }


    @WithTryCatchRuntime
    private Suite checkShowDropToastInDefScene(PlayerSourceEntity entity, @NonNull UserDef userDef) {
        // An exact def match beats the suite marked def -1, and the last match in list order wins.
        // E.g. suites with def 2, -1, 4: userDef.def 4 returns the third, userDef.def 3 returns
        // the second.
        Suite find = null;
        Suite defaultSuite = null;
        if (entity != null && entity.auth_info != null && entity.auth_info.interests_info != null && entity.auth_info.interests_info.def_tips != null &&
                entity.auth_info.interests_info.def_tips.suites != null && entity.auth_info.interests_info.def_tips.suites.size() > 0) {
            for (int i = 0; i < entity.auth_info.interests_info.def_tips.suites.size(); i++) {
                Suite suite = entity.auth_info.interests_info.def_tips.suites.get(i);
                if (suite.def == userDef.def) {
                    find = suite;
                }
                if (suite.def == -1) {
                    defaultSuite = suite;
                }
            }
        }
        return find == null ? defaultSuite : find;
    }

    @WithTryCatchRuntime
    private void postShow(@Nullable String iconUrl, @NonNull String tips) {
        // A cached icon takes the locate path, which places the avatar before showing; a missing
        // or uncached icon shows the layout's own icon view, and no download starts here.
        Bitmap bitmap = TextUtils.isEmpty(iconUrl) ? null : bitmapCache.get(iconUrl);
        if (bitmap == null) {
            iconView.setVisibility(VISIBLE);
            avatarView.setVisibility(GONE);
            handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
        } else {
            // INVISIBLE keeps the icon's space in the row while the avatar is shown in its place.
            iconView.setVisibility(INVISIBLE);
            handler.sendMessage(handler.obtainMessage(InnerHandler.MSG_LOCATE, iconUrl));
        }
        tipsText.setText(tips);
    }

    @WithTryCatchRuntime
    private void postHide() {
        // The delay counts from posting, so it includes the 500 ms drop-in, leaving about 4.5 s
        // fully shown.
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_HIDE, 5000);
    }

    @WithTryCatchRuntime
    public void postRelayout() {
        // Only the avatar is placed by absolute x, so nothing needs redoing while it is hidden.
        if (avatarView.getVisibility() == VISIBLE) {
            handler.sendEmptyMessage(InnerHandler.MSG_RELAYOUT);
        }
    }

    @WithTryCatchRuntime
    private void relayout() {
        // x is the parent's x plus 7 dp, e.g. a parent at 60 px with density 3 gives 60 + 21 = 81
        // px.
        float x = ((ViewGroup) iconView.getParent()).getX() + ScreenUtil.dpToPx(context, 7f);
        avatarView.setX(x);
    }

    @WithTryCatchRuntime
    private void locate(@NonNull String iconUrl) {
        LinearLayout.LayoutParams tipsTextParams = (LinearLayout.LayoutParams) tipsText.getLayoutParams();
        // Start and left margins are both set to 10 dp, which leaves room after the avatar.
        tipsTextParams.setMarginStart(ScreenUtil.dpToPx(context, 10f));
        tipsTextParams.leftMargin = ScreenUtil.dpToPx(context, 10f);
        tipsText.setLayoutParams(tipsTextParams);
        float x = ((ViewGroup)iconView.getParent()).getX() + ScreenUtil.dpToPx(context, 7f);
        avatarView.setX(x);
        // The bitmap is read from the cache again; if it was evicted since postShow, the avatar
        // shows no image.
        avatarView.setImageBitmap(bitmapCache.get(iconUrl));
        avatarView.setVisibility(VISIBLE);
        handler.sendEmptyMessage(InnerHandler.MSG_SHOW);
    }

    @WithTryCatchRuntime
    private void show() {
        // Slides from one full height above its resting place down to 0 while fading in; if the
        // height is still 0 when this runs, only the fade is seen.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("translationY", -getHeight(), 0),
                PropertyValuesHolder.ofFloat("alpha", 0, 1));
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The marquee starts only after the drop finishes.
                tipsText.startScroll();
            }
        });
        objectAnimator.setDuration(500).start();
    }

    @WithTryCatchRuntime
    private void hide() {
        // Slides up by its own height with no alpha change; the listener then clears pending
        // messages and detaches the view, so each instance is shown once.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -getHeight());
        objectAnimator.addListener(new DropToastHideListener(this));
        objectAnimator.setDuration(500).start();
    }

    @WithTryCatchRuntime
    private void report(String reportUrl) {
        // Skipped for an empty URL; the response is not read by this class.
        if (context != null && !TextUtils.isEmpty(reportUrl)) {
            ImgoHttpParams params = new ImgoHttpParams();
            HttpTask httpTask = new HttpTask(context);
            httpTask.request(reportUrl, params, new HttpCallback());
        }
    }

    /**
     * Drops every queued message, including a pending hide, which is why each detach path calls it
     * first.
     */
    final void cancelMessages() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Prefetches icons into the shared cache so a later show can find them; each is loaded at
     * ICON_SIZE square and stored by URL when Glide delivers it. A cached play_tips icon returns
     * at once and skips the suite icons, and the first cached suite icon ends the loop.
     */
    @WithTryCatchRuntime
    public static void loadAvatars(PlayerSourceEntity entity) {
        if (entity == null || entity.auth_info == null || entity.auth_info.interests_info == null) {
            return;
        }
        if (entity.auth_info.interests_info.play_tips != null && !TextUtils.isEmpty(entity.auth_info.interests_info.play_tips.icon)) {
            Bitmap bitmap = bitmapCache.get(entity.auth_info.interests_info.play_tips.icon);
            if (bitmap != null) {
                return;
            }
            Glide.with(AppContext.getContext()).asBitmap().load(entity.auth_info.interests_info.play_tips.icon).dontAnimate().
                    diskCacheStrategy(DiskPolicy.RESULT.getStrategy()).override(BubbleBackgroundFactory.ICON_SIZE, BubbleBackgroundFactory.ICON_SIZE).into(new DropToastAvatarTarget(entity));
        }
        if (entity.auth_info.interests_info.def_tips != null && entity.auth_info.interests_info.def_tips.suites != null && entity.auth_info.interests_info.def_tips.suites.size() > 0) {
            for (int i = 0; i < entity.auth_info.interests_info.def_tips.suites.size(); i++) {
                Suite suite = entity.auth_info.interests_info.def_tips.suites.get(i);
                if (suite != null && !TextUtils.isEmpty(suite.icon)) {
                    Bitmap bitmap = bitmapCache.get(suite.icon);
                    if (bitmap != null) {
                        return;
                    }
                    Glide.with(AppContext.getContext()).asBitmap().load(suite.icon).dontAnimate().
                            diskCacheStrategy(DiskPolicy.RESULT.getStrategy()).override(BubbleBackgroundFactory.ICON_SIZE, BubbleBackgroundFactory.ICON_SIZE).into(new DropToastSuiteTarget(suite));
                }
            }
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public static DropToast findToast(Context context) {
        // Null when the context has no live activity; otherwise the view with id_drop_toast in its
        // decor view, which is also null if none is attached.
        Activity activity = DeviceUtil.getActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        } else {
            View decorView = activity.getWindow().getDecorView();
            return decorView.findViewById(R.id.id_drop_toast);
        }
    }

    public static class Scene {
        public final static int SCENE_1 = 1;
        public final static int SCENE_2 = 2;
        public final static int SCENE_3 = 3;
    }

    /**
     * def is matched against suite.def, name fills the success toast, success chooses entry versus
     * finish text, and defScene chooses the banner over the plain toast.
     */
    public static class UserDef {
        private int def;        // is definition number
        private String name;    // is definition name
        private boolean success; // is switched success
        private boolean defScene;

        public UserDef(int def, String name, boolean success, boolean defScene) {
            this.def = def;
            this.name = name;
            this.success = success;
            this.defScene = defScene;
            // Building a UserDef also overwrites the shared definitionChanged flag.
            DropToast.definitionChanged = success;
        }
    }
}
