/*
 * Renders danmaku items as inflated Android views in several styles, as a ViewCacheStuffer. Each
 * override, and changeFontSize, packs this, its arguments and a JoinPoint into an array and runs a
 * closure over it through LibTryCatchRuntimeAspect. The logic itself lives in the matching static
 * ...Body method, which receives the instance as this$0. The per-item MgtvDanmakusEntity.ItemInfo
 * is read from danmaku.tag. getItemViewType returns its type, onCreateViewHolder inflates a holder
 * for that type and records resizable ones in holders, onBindViewHolder fills the holder, and
 * prepare resolves avatar bitmaps. changeFontSize then walks holders and resizes every recorded
 * view.
 */
package com.rallerel.oversea.play.barrage.stuffer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallerel.oversea.barrage.BarrageTextView;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.danmaku.model.AlphaValue;

import boxing.BooleanBoxer;

import reportlog.Logger;

import stufferclosure.ChangeFontSizeClosure;
import stufferclosure.GetItemViewTypeClosure;
import stufferclosure.OnBindViewHolderClosure;
import stufferclosure.OnCreateViewHolderClosure;
import stufferclosure.PrepareClosure;

import weaving.JoinPointFactory;

import java.util.ArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

import com.rallerel.imgo.AppContextHolder;

import org.aspectj.lang.JoinPoint;

import barragesize.ViewSizes;

import applog.AppLogger;

/**
 * @Description 弹幕多样式渲染
 */
public class MgMultiStyleCacheStuffer extends ViewCacheStuffer {
    public static final String TAG = "MgMultiStyleCacheStuffer";
    /**
     * Every Role, Star and Normal holder that onCreateViewHolderBody creates is appended here, and
     * none is removed in this class, so changeFontSizeBody can re-apply sizes to all of them. The
     * capacity of 6 is only an initial sizing hint.
     */
    public ArrayList<HeightAdjustable> holders = new ArrayList<>(6);
    /**
     * Receives avatar-load requests from prepareBody. If it is null, prepareBody posts nothing.
     */
    public Handler handler;

    public MgMultiStyleCacheStuffer(Handler handler) {
        this.handler = handler;
    }

    public static JoinPoint.StaticPart changeFontSizePoint;
    // 方法体经 LibTryCatchRuntimeAspect 包装后执行
    @WithTryCatchRuntime
    public void changeFontSize() throws Throwable {
        // The instance is passed as both this and target, and there are no arguments, so the
        // closure array holds only the instance and the join point.
        JoinPoint joinPoint = JoinPointFactory.makeJP(changeFontSizePoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ChangeFontSizeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Calls adjustHeight on each recorded holder in insertion order. An exception from one holder
     * is logged with its message, and the loop moves on, so the remaining holders are still
     * resized.
     */
    public static final void changeFontSizeBody(MgMultiStyleCacheStuffer this$0, JoinPoint joinPoint) {
        Log.d("[Corvin]", "MgMultiStyleCacheStuffer.changeFontSize: IN" );
        for (int i = 0; i < this$0.holders.size(); i++) {
            try {
                this$0.holders.get(i).adjustHeight();
            } catch (Exception e) {
                AppLogger.logError(e.getMessage());
            }
        }
    }

    public static JoinPoint.StaticPart getItemViewTypePoint;
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(final int position, final BaseDanmaku danmaku) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(getItemViewTypePoint, this, this, BooleanBoxer.box(position), danmaku);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.box(position), danmaku, joinPoint};
            // The closure's result comes back as an Object and is unboxed to the int the framework
            // expects.
            return BooleanBoxer.unboxInt(aspect.excuteWithTryCatch(new GetItemViewTypeClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns ItemInfo.type, or 0 when danmaku.tag is null; the cast throws if tag holds some
     * other class. The returned value selects the case in both onCreateViewHolderBody and
     * onBindViewHolderBody. For example, type 2 yields a StarViewHolder that the star branch then
     * fills.
     */
    public static final int getItemViewTypeBody(MgMultiStyleCacheStuffer this$0, int position, BaseDanmaku danmaku, JoinPoint joinPoint) {
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        if (itemInfo == null) {
            return 0;
        }
        return itemInfo.type;
    }

    public static JoinPoint.StaticPart onBindViewHolderPoint;

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(final int viewType, final ViewCacheStuffer.ViewHolder holder, final BaseDanmaku danmaku, final AndroidDisplayer.DisplayerConfig config, final TextPaint paint) {
        try {
            // The five arguments are passed as an explicit array, with viewType boxed first.
            JoinPoint joinPoint = JoinPointFactory.makeJP(onBindViewHolderPoint, this, this, new Object[]{BooleanBoxer.box(viewType), holder, danmaku, config, paint});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.box(viewType), holder, danmaku, config, paint, joinPoint};
            aspect.excuteWithTryCatch(new OnBindViewHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills a holder only when its class matches the branch chosen by viewType. A mismatch, or any
     * unlisted viewType, returns and leaves the holder unchanged. The pairs -3/3, -2/2 and -1/0
     * share a branch each, and 1 is the ad branch.
     */
    public static final void onBindViewHolderBody(MgMultiStyleCacheStuffer this$0, int viewType, ViewCacheStuffer.ViewHolder holder, BaseDanmaku danmaku, AndroidDisplayer.DisplayerConfig config, TextPaint paint, JoinPoint joinPoint) throws Throwable {
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        // Items without info are skipped. Non-ad items (type other than 1) with empty content are
        // also skipped, while ad items pass with no text because their branch uses only the ad
        // view.
        if (itemInfo == null || (itemInfo.type != 1 && TextUtils.isEmpty(itemInfo.content))) {
            return;
        }

        // Holds the visibility for the like counter. It stays 0 (View.VISIBLE) unless the star
        // branch changes it to 8 (View.GONE).
        int i = 0;
        switch (viewType) {
            case -3:
            case 3:
                if (holder instanceof RoleViewHolder) {
                    RoleViewHolder roleViewHolder = (RoleViewHolder) holder;
                    // Avatar failures here are logged, and binding carries on with the text,
                    // colour and background.
                    try {
                        if (itemInfo.avatarBitmap != null) {
                            roleViewHolder.getAvatar().setImageBitmap(itemInfo.avatarBitmap);
                        } else {
                            roleViewHolder.getAvatar().setImageBitmap(RoleManager.getInstance().getDefaultAvatar());
                        }
                    } catch (Exception e) {
                        Logger.error("00", TAG, e.getMessage());
                    }
                    // Joins uname and content with a full-width colon. For example, uname "A" and
                    // content "hi" give "A：hi".
                    roleViewHolder.getText().setText(String.format("%s：%s", new Object[]{itemInfo.uname, itemInfo.content}));
                    // With v2_color, the text receives a left and a right colour string. Without
                    // it, the text falls back to one fixed colour.
                    if (itemInfo.v2_color != null) {
                        roleViewHolder.getText().setColor(ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                                ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right));
                    } else {
                        roleViewHolder.getText().setColor("#FFEEEEEE");
                    }
                    // The background depends on viewType and on the colour string produced from
                    // v2_background.
                    roleViewHolder.getRoot().setBackground(RenderManager.getInstance().createBarrageBackground(viewType, ColorManager.getInstance().getColorString(itemInfo.v2_background)));
                    return;
                }
                return;
            case -2:
            case 2:
                if (holder instanceof StarViewHolder) {
                    StarViewHolder starViewHolder = (StarViewHolder) holder;
                    // Unlike the role branch, the avatar calls here have no local try, so any
                    // exception goes straight back to the aspect wrapper.
                    if (itemInfo.avatarBitmap != null) {
                        starViewHolder.getAvatar().setImageBitmap(itemInfo.avatarBitmap);
                    } else {
                        starViewHolder.getAvatar().setImageBitmap(RoleManager.getInstance().getDefaultAvatar());
                    }
                    starViewHolder.getText().setText(String.format("%s：%s", new Object[]{itemInfo.uname, itemInfo.content}));
                    if (itemInfo.v2_color != null) {
                        starViewHolder.getText().setColor(ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                                ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right));
                    } else {
                        starViewHolder.getText().setColor("#FFEEEEEE");
                    }
                    // The count is always written. For example, v2_up_count 5 shows "5" and stays
                    // visible, while 0 or a negative count keeps its text but sets the view to
                    // GONE.
                    starViewHolder.getLike().setText(String.valueOf(itemInfo.v2_up_count));
                    TextView like = starViewHolder.getLike();
                    if (itemInfo.v2_up_count <= 0) {
                        i = 8;
                    }
                    like.setVisibility(i);
                    starViewHolder.getRoot().setBackground(RenderManager.getInstance().createBarrageBackground(viewType, ColorManager.getInstance().getColorString(itemInfo.v2_background)));
                    return;
                }
                return;
            case -1:
            // Type 0 has no case in onCreateViewHolderBody, so it falls to the default there and
            // also gets a NormalViewHolder, which this branch accepts.
            case 0:
                if (holder instanceof NormalViewHolder) {
                    NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
                    normalViewHolder.getText().setText(itemInfo.content);
                    if (itemInfo.v2_color != null) {
                        normalViewHolder.getText().setColor(ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                                ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right));
                    } else {
                        normalViewHolder.getText().setColor("#FFEEEEEE");
                    }
                    // Normal items pass a null colour string to the background builder instead of
                    // a per-item colour.
                    normalViewHolder.getRoot().setBackground(RenderManager.getInstance().createBarrageBackground(viewType, null));

                    // Alpha is set in both branches. A holder that is bound again therefore never
                    // keeps the previous item's transparency.
                    if (AlphaValue.TRANSPARENT == itemInfo.alpha) {
                        normalViewHolder.getText().setAlpha(0f);
                    } else {
                        normalViewHolder.getText().setAlpha(1f);
                    }
                    return;
                }
                return;
            case 1:
                // Binds only when the holder is an AdViewHolder and both adView and its inner view
                // exist; otherwise the holder stays as it was.
                if (holder instanceof AdViewHolder && itemInfo.adView != null && itemInfo.adView.getAdView() != null) {
                    ((AdViewHolder) holder).setAdView(itemInfo.adView.getAdView());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static JoinPoint.StaticPart onCreateViewHolderPoint;

    @Override
    @SuppressLint("SwitchIntDef")
    @WithTryCatchRuntime
    public ViewCacheStuffer.ViewHolder onCreateViewHolder(final int viewType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(onCreateViewHolderPoint, this, this, BooleanBoxer.box(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.box(viewType), joinPoint};
            // The closure result is cast back to the framework's ViewHolder type.
            return (ViewCacheStuffer.ViewHolder) aspect.excuteWithTryCatch(new OnCreateViewHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps viewType to a layout. 3 and -3 inflate the role layout, 2 and -2 the star layout, and 1
     * the ad layout; -1 and every other value, including 0, inflate the normal layout. Each layout
     * is inflated from the application context with no parent.
     */
    public static final ViewCacheStuffer.ViewHolder onCreateViewHolderBody(MgMultiStyleCacheStuffer this$0, int viewType, JoinPoint joinPoint) {
        ViewCacheStuffer.ViewHolder assembleViewHolder;
        switch (viewType) {
            case -3:
                assembleViewHolder = new RoleViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_role, null));
                break;
            case -2:
                assembleViewHolder = new StarViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_star, null));
                break;
            case -1:
                assembleViewHolder = new NormalViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_normal, null));
                break;
            case 1:
                assembleViewHolder = new AdViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_ad, null));
                break;
            case 2:
                assembleViewHolder = new StarViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_star, null));
                break;
            case 3:
                assembleViewHolder = new RoleViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_role, null));
                break;
            default:
                assembleViewHolder = new NormalViewHolder(View.inflate(AppContextHolder.getContext(), PlayResources.LayoutRes2.item_danmaku_normal, null));
                break;
        }
        // AdViewHolder does not implement HeightAdjustable, so only role, star and normal holders
        // are recorded for font-size changes.
        if (assembleViewHolder instanceof HeightAdjustable) {
            this$0.holders.add((HeightAdjustable) assembleViewHolder);
        }
        return assembleViewHolder;
    }

    public static JoinPoint.StaticPart preparePoint;

    @Override
    @WithTryCatchRuntime
    public void prepare(final BaseDanmaku danmaku, final boolean fromWorkerThread) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJP(preparePoint, this, this, danmaku, BooleanBoxer.box(fromWorkerThread));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, danmaku, BooleanBoxer.box(fromWorkerThread), joinPoint};
            aspect.excuteWithTryCatch(new PrepareClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Makes sure the item has an avatar bitmap before it is drawn, stopping at the first case that
     * applies. It returns on no info, an empty avatar string or a bitmap already present. Next it
     * uses a bitmap found by RoleManager. Failing that, it sends a load request.
     */
    public static final void prepareBody(MgMultiStyleCacheStuffer this$0, BaseDanmaku danmaku, boolean fromWorkerThread, JoinPoint joinPoint) {
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        if (itemInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(itemInfo.avatar)) {
            return;
        }
        if (itemInfo.avatarBitmap != null) {
            return;
        }
        // On a hit, the bitmap is stored on the item, so later calls for the same item return at
        // the earlier check.
        Bitmap sautAvatar = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
        if (sautAvatar != null) {
            itemInfo.avatarBitmap = sautAvatar;
            return;
        }
        Handler handler2 = this$0.handler;
        if (handler2 != null) {
            // Message.obtain with the handler sets it as target, so sendToTarget delivers a
            // message with what 3 and the avatar string in obj to that handler.
            Message obtain = Message.obtain(handler2);
            obtain.what = 3;
            obtain.obj = itemInfo.avatar;
            obtain.sendToTarget();
        }
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Same unchecked rethrow used by the wrappers above: the erased cast lets the original
        // Throwable through untouched.
        throw (T) thrown;
    }

    /**
     * Implemented by the role, star and normal holders; changeFontSizeBody calls it to re-apply
     * sizes from ViewSizes.
     */
    public interface HeightAdjustable {
        void adjustHeight();
    }

    /**
     * Holder for role items: an avatar image and a BarrageTextView, looked up by id in the
     * inflated root.
     */
    public static class RoleViewHolder extends ViewHolder implements HeightAdjustable {
        public final View root;
        public final ImageView avatar;
        public final BarrageTextView text;

        public RoleViewHolder(View view) {
            super(view);
            this.root = view;
            this.avatar = view.findViewById(PlayResources.IdRes.iv_avatar_danmaku_role);
            this.text = view.findViewById(PlayResources.IdRes.gtv_danmaku_role);
        }

        ImageView getAvatar() {
            return this.avatar;
        }

        BarrageTextView getText() {
            return this.text;
        }

        View getRoot() {
            return this.root;
        }

        @Override
        public void adjustHeight() {
            // A root inflated without a parent gets new params. Otherwise it must carry
            // LinearLayout.LayoutParams, or the cast throws. changeFontSize catches that per holder.
            LinearLayout.LayoutParams layoutParams = this.root.getLayoutParams() != null ? (LinearLayout.LayoutParams) this.root.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The root height comes from ViewSizes.getRowHeight each time, so a font-size change
            // is picked up on the next call.
            layoutParams.height = ViewSizes.getRowHeight();
            this.root.setLayoutParams(layoutParams);

            // The avatar must already carry LinearLayout.LayoutParams from its parent layout. Null
            // params or another type throw here, and changeFontSizeBody logs the exception. The
            // avatar is then made square at the avatar size.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.avatar.getLayoutParams();
            layoutParams2.width = ViewSizes.getAvatarSize();
            layoutParams2.height = ViewSizes.getAvatarSize();
            this.avatar.setLayoutParams(layoutParams2);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            try {
                // Errors from the base layout are logged and swallowed, so a failing item does not
                // propagate out of the layout pass.
                super.layout(l, t, r, b);
            } catch (Exception e) {
                Log.e("[Corvin]", "RoleViewHolder.layout: CRASH!" );
                Log.e("[Corvin]", "RoleViewHolder.layout: " + e.getMessage() );
            }
        }

        @Override
        public void measure(int widthSpec, int heightSpec) {
            try {
                // forceLayout on root and text makes the following measure recompute, even when
                // the specs match the previous pass, so newly bound text is measured.
                root.forceLayout();
                text.forceLayout();
                super.measure(widthSpec, heightSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "RoleViewHolder.measure: CRASH!" );
                Log.e("[Corvin]", "RoleViewHolder.measure: " + e.getMessage() );
            }
        }
    }

    /**
     * Holder for star items: avatar, BarrageTextView and a like counter, all looked up by id.
     */
    public static class StarViewHolder extends ViewHolder implements HeightAdjustable {
        public final View root;
        public final ImageView avatar;
        public final BarrageTextView text;
        public final TextView like;

        public StarViewHolder(View view) {
            super(view);
            this.root = view;
            this.avatar = view.findViewById(PlayResources.IdRes.iv_avatar_danmaku_star);
            this.text = view.findViewById(PlayResources.IdRes.gtv_danmaku_star);
            this.like = view.findViewById(PlayResources.IdRes.tv_like_danmaku_star);
        }

        ImageView getAvatar() {
            return this.avatar;
        }

        BarrageTextView getText() {
            return this.text;
        }

        TextView getLike() {
            return this.like;
        }

        View getRoot() {
            return this.root;
        }

        @Override
        public void adjustHeight() {
            LinearLayout.LayoutParams layoutParams = this.root.getLayoutParams() != null ? (LinearLayout.LayoutParams) this.root.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Same sizing as RoleViewHolder: row height for the root, then the avatar made square
            // at the avatar size.
            layoutParams.height = ViewSizes.getRowHeight();
            this.root.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.avatar.getLayoutParams();
            layoutParams2.width = ViewSizes.getAvatarSize();
            layoutParams2.height = ViewSizes.getAvatarSize();
            this.avatar.setLayoutParams(layoutParams2);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            try {
                super.layout(l, t, r, b);
            } catch (Exception e) {
                Log.e("[Corvin]", "StarViewHolder.layout: CRASH!" );
                Log.e("[Corvin]", "StarViewHolder.layout: " + e.getMessage() );
            }
        }

        @Override
        public void measure(int widthSpec, int heightSpec) {
            try {
                root.forceLayout();
                text.forceLayout();
                // As in RoleViewHolder, forcing layout first means fresh text and counter values
                // are measured again.
                super.measure(widthSpec, heightSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "StarViewHolder.measure: CRASH!" );
                Log.e("[Corvin]", "StarViewHolder.measure: " + e.getMessage() );
            }
        }


    }

    /**
     * Holder for normal items: text only, with no avatar.
     */
    public static class NormalViewHolder extends ViewHolder implements HeightAdjustable {
        public final View root;
        public final BarrageTextView text;

        public NormalViewHolder(View view) {
            super(view);
            this.root = view;
            this.text = view.findViewById(PlayResources.IdRes.gtv_danmaku_normal);
        }

        BarrageTextView getText() {
            return this.text;
        }

        View getRoot() {
            return this.root;
        }

        @Override
        public void adjustHeight() {
            LinearLayout.LayoutParams layoutParams = this.root.getLayoutParams() != null ? (LinearLayout.LayoutParams) this.root.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Uses the normal height rather than the row height that the avatar holders use.
            layoutParams.height = ViewSizes.getNormalHeight();
            this.root.setLayoutParams(layoutParams);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            try {
                super.layout(l, t, r, b);
            } catch (Exception e) {
                Log.e("[Corvin]", "NormalViewHolder.layout: CRASH!" );
                Log.e("[Corvin]", "NormalViewHolder.layout: " + e.getMessage() );
            }
        }

        @Override
        public void measure(int widthSpec, int heightSpec) {
            try {
                root.forceLayout();
                text.forceLayout();
                // Forcing layout on root and text before measuring so rebound text is measured
                // anew.
                super.measure(widthSpec, heightSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "NormalViewHolder.measure: CRASH!" );
                Log.e("[Corvin]", "NormalViewHolder.measure: " + e.getMessage() );
            }
        }


    }

    /**
     * The inflated root must be a LinearLayout, or the constructor's cast throws. This holder is
     * not HeightAdjustable and is never added to holders.
     */
    public static class AdViewHolder extends ViewHolder {
        public final LinearLayout container;
        /**
         * Stays null until setAdView runs. A measure before that throws inside measure's try and
         * is logged.
         */
        public View adView;
        public AdViewHolder(View v) {
            super(v);

            container = (LinearLayout) v;
        }
        /**
         * A View can have only one parent, so v is first detached from any current parent;
         * otherwise addView would throw. Clearing the container keeps exactly one ad view in it.
         */
        public void setAdView(View v) {
            try {
                adView = v;

                if (v.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                container.removeAllViews();
                // With clipping off, the ad view may draw outside the container's bounds. It is
                // centred vertically in the container.
                container.setClipChildren(false);
                container.setGravity(Gravity.CENTER_VERTICAL);

                container.addView(v);
            } catch (Exception e) {
                Logger.error("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#setAdView(View)");
                Logger.error("00", TAG, e.getMessage());
            }
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            try {
                // Failures are reported both to the system log and to Logger, then swallowed.
                super.layout(l, t, r, b);
            } catch (Exception e) {
                Log.e("[Corvin]", "AdViewHolder.layout: CRASH!");
                Log.e("[Corvin]", "AdViewHolder.layout: " + e.getMessage() );

                Logger.error("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#layout(int l, int t, int r, int b)");
                Logger.error("00", TAG, e.getMessage());
            }
        }

        @Override
        public void measure(int widthSpec, int heightSpec) {
            try {
                // Forcing layout on the container and the ad view so a newly set ad view is
                // measured again.
                container.forceLayout();
                adView.forceLayout();

                super.measure(widthSpec, heightSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "AdViewHolder.measure: CRASH!");
                Log.e("[Corvin]", "AdViewHolder.measure: " + e.getMessage() );

                Logger.error("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#measure(int widthSpec, int heightSpec)");
                Logger.error("00", TAG, e.getMessage());
            }
        }
    }

    static {
        // Runs initPoints when the class loads, so every static part is set before any wrapper
        // builds a join point.
        initPoints();
    }

    /**
     * Creates one method-execution static part per wrapped method. The colon-separated type and
     * name lists follow each wrapper's parameter order; for example, onBindViewHolder lists five
     * types and five names, and changeFontSize lists none.
     */
    public static void initPoints() {
        JoinPointFactory factory = new JoinPointFactory("MgMultiStyleCacheStuffer.java", MgMultiStyleCacheStuffer.class);
        getItemViewTypePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getItemViewType", "com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer", "int:master.flame.danmaku.danmaku.model.BaseDanmaku", "position:danmaku", "", "int"), 60);
        onCreateViewHolderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateViewHolder", "com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer", "int", "viewType", "", "master.flame.danmaku.danmaku.model.android.ViewCacheStuffer$ViewHolder"), 72);
        onBindViewHolderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer", "int:master.flame.danmaku.danmaku.model.android.ViewCacheStuffer$ViewHolder:master.flame.danmaku.danmaku.model.BaseDanmaku:master.flame.danmaku.danmaku.model.android.AndroidDisplayer$DisplayerConfig:android.text.TextPaint", "viewType:viewHolder:danmaku:displayerConfig:paint", "", "void"), 102);
        preparePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "prepare", "com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer", "master.flame.danmaku.danmaku.model.BaseDanmaku:boolean", "danmaku:fromWorkerThread", "", "void"), 192);
        changeFontSizePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeFontSize", "com.rallerel.oversea.play.barrage.stuffer.MgMultiStyleCacheStuffer", "", "", "", "void"), 221);
    }
}
