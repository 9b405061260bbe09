/*
 * Builds an Android view for each danmaku in the flame danmaku view cache, choosing a layout from
 * the item's type: ad (1), normal (0, -1, and any unmatched value when creating), star (2, -2) or
 * role (3, -3). The engine gets a type from getItemViewType and a holder for it from
 * onCreateViewHolder. Then prepare fills in or requests the avatar bitmap, and onBindViewHolder
 * copies the item's text, colors, background and avatar into the holder. Each font-size-aware
 * holder created is kept in a shared list, so changeFontSize can resize them all together. Avatar
 * loads go to the Handler given at construction as message 3 carrying the avatar key.
 */
package com.rallerel.oversea.play.vod.barrage.stuffer;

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
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ColorManager;
import com.rallerel.oversea.lansaza.barrage.manager.RenderManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.barrage3.BarrageHelper;
import app.core.AppContext;
import app.log4.LogController;
import app.res.ResourceIds;

import dimens.BarrageSizes;

import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

import master.flame.danmaku.danmaku.model.AlphaValue;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;

/**
 * 多样式弹幕，目前有以下风格：
 * <ul>
 * <li>普通风格</li>
 * <li>群星风格</li>
 * <li>角色风格</li>
 * <li>广告风格</li>
 * </ul>
 **/
public class MgMultiStyleCacheStuffer extends ViewCacheStuffer {
    public static final String TAG = "MgMultiStyleCacheStuffer";

    /**
     * Holders from onCreateViewHolder that implement FontSizeAdjustable, one entry per holder
     * created; entries are only added, never removed, and changeFontSize walks them. The capacity
     * of 6 is only an initial size.
     */
    public ArrayList<FontSizeAdjustable> danmakuViewHolders;
    // 用于请求加载头像
    public Handler handler;
    /**
     * A null handler is accepted; prepare then skips the avatar request and leaves avatarBitmap
     * unset.
     */
    public MgMultiStyleCacheStuffer(Handler handler){
        danmakuViewHolders = new ArrayList<>(6);
        this.handler = handler;
    }

    @WithTryCatchRuntime
    public void changeFontSize() {
        Log.d("[Corvin]", "MgMultiStyleCacheStuffer.changeFontSize: IN");
        // Each holder is resized inside its own try, so one failure (for example params that are
        // not LinearLayout params) is logged and the remaining holders are still adjusted.
        for (int i = 0; i < danmakuViewHolders.size(); i++) {
            try {
                danmakuViewHolders.get(i).adjustLayoutSize();
            } catch (Exception e) {
                BarrageHelper.logError(e.getMessage());
            }
        }
    }

    /**
     * 定义多样式弹幕View类型
     */
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position, BaseDanmaku barrageHolder) {
        // The tag must be an ItemInfo or null, since any other tag type makes this cast throw.
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) barrageHolder.tag;
        if (itemInfo == null) {
            // A danmaku with no tag is treated as type 0, the normal style.
            return 0;
        }
        // The type is returned unchanged; negative values share a layout with their positive
        // counterpart, e.g. -2 and 2 both get the star layout.
        return itemInfo.type;
    }

    /**
     * 根据View类型，生成弹幕ViewHolder，并有必要进行相关属性设置
     */
    @SuppressLint("SwitchIntDef")
    @Override
    @WithTryCatchRuntime
    public ViewHolder onCreateViewHolder(int viewType) {
        ViewHolder viewHolder;
        // Each layout is inflated with no parent, so the root view starts without layout params
        // until adjustLayoutSize or a parent gives it some.
        switch (viewType) {
            case 1:
                viewHolder = new AdViewHolder(View.inflate(AppContext.getContext(), ResourceIds.LayoutIds.item_danmaku_ad, null));
                break;
            case -1:
            case 0:
                viewHolder = new NormalViewHolder(View.inflate(AppContext.getContext(), ResourceIds.LayoutIds.item_danmaku_normal, null));
                break;
            case -2:
            case 2:
                viewHolder = new StarViewHolder(View.inflate(AppContext.getContext(), ResourceIds.LayoutIds.item_danmaku_star, null));
                break;
            case -3:
            case 3:
                viewHolder = new RoleViewHolder(View.inflate(AppContext.getContext(), ResourceIds.LayoutIds.item_danmaku_role, null));
                break;
            // Any unmatched type falls back to the normal layout, so the returned holder is never
            // null.
            default:
                viewHolder = new NormalViewHolder(View.inflate(AppContext.getContext(), ResourceIds.LayoutIds.item_danmaku_normal, null));
                break;

        }
        // 保存下来，字号变化时调整布局
        if (viewHolder instanceof FontSizeAdjustable) {
            // Ad holders do not implement FontSizeAdjustable, so they are never stored or resized
            // here.
            danmakuViewHolders.add((FontSizeAdjustable) viewHolder);
        }
        return viewHolder;
    }

    /**
     * 预置缓存信息
     */
    @Override
    @WithTryCatchRuntime
    public void prepare(BaseDanmaku barrageHolder, boolean fromWorkerThread) {
        // Only avatarBitmap is settled here, checked in order: no item, no avatar key, bitmap
        // already set, bitmap in RoleManager's memory cache, otherwise a load request to the
        // handler.
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) barrageHolder.tag;
        if (itemInfo == null) {
            return;
        }
        // 空头像，不预置
        if (TextUtils.isEmpty(itemInfo.avatar)) {
            return;
        }
        // 如果头像已缓存则不再预置
        if (itemInfo.avatarBitmap != null) {
            return;
        }
        // 如果内存缓存中已存在头像则直接使用
        Bitmap avatarBitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
        if (avatarBitmap != null) {
            itemInfo.avatarBitmap = avatarBitmap;
            return;
        }
        // 否则通知handler加载头像
        if (handler != null) {
            // Message.obtain(handler) sets the target, so sendToTarget delivers to that handler
            // with what 3 and the avatar key in obj. The bitmap is not set here, so an item bound
            // before a load result arrives shows the default avatar.
            Message message = Message.obtain(handler);
            message.what = 3;
            message.obj = itemInfo.avatar;
            message.sendToTarget();
        }
    }

    /**
     * 根据返回的ViewType，绑定对应数据到ViewHolder中
     */
    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(int viewType, ViewHolder viewHolder, BaseDanmaku barrageHolder, AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint) {
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) barrageHolder.tag;
        // Ads (type 1) may have empty content because they show a separate ad view instead of
        // text.
        if (itemInfo == null || (itemInfo.type != 1 && TextUtils.isEmpty(itemInfo.content))) {
            // itemInfo为空
            // itemInfo不为空，但当前不是广告弹幕、而内容为空
            return;
        }
        // 根据viewType绑定数据
        switch (viewType) {
            // Each case first checks the holder's class, so a holder that does not match the type
            // is left unbound instead of failing on a cast.
            case -1:
            case 0:
                if (!(viewHolder instanceof NormalViewHolder)) {
                    return;
                }
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.textView.setText(itemInfo.content);
                // With v2_color, the left and right color strings from ColorManager go to
                // setColor; without it a single fixed color is used.
                if (itemInfo.v2_color != null) {
                    normalViewHolder.textView.setColor(
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right)
                    );
                } else {
                    normalViewHolder.textView.setColor("#FFEEEEEE");
                }
                // Normal items pass null to createBarrageBackground, so only the view type decides
                // their background, unlike star and role items.
                normalViewHolder.rootView.setBackground(
                        RenderManager.getInstance().createBarrageBackground(viewType, null)
                );
                // Only the text's alpha changes; both branches set it, so visibility never depends
                // on what the holder showed before.
                if (itemInfo.alpha == AlphaValue.TRANSPARENT) {
                    normalViewHolder.textView.setAlpha(0.0f);
                } else {
                    normalViewHolder.textView.setAlpha(1.0f);
                }
                break;
            case -2:
            case 2:
                if (!(viewHolder instanceof StarViewHolder)) {
                    return;
                }
                StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
                // The bitmap placed by prepare is used when present; otherwise the default avatar
                // stands in.
                if (itemInfo.avatarBitmap != null) {
                    starViewHolder.avatarView.setImageBitmap(itemInfo.avatarBitmap);
                } else {
                    starViewHolder.avatarView.setImageBitmap(RoleManager.getInstance().getDefaultAvatar());
                }
                // Text is name then a full-width colon then content, e.g. uname A and content hi
                // give A：hi.
                starViewHolder.textView.setText(String.format("%s：%s", itemInfo.uname, itemInfo.content));
                if (itemInfo.v2_color != null) {
                    starViewHolder.textView.setColor(
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right)
                    );
                } else {
                    starViewHolder.textView.setColor("#FFEEEEEE");
                }
                // The count is always written, but the like view is shown only for counts above
                // zero, e.g. 0 or -1 hides it and 5 shows 5.
                starViewHolder.likeView.setText(String.valueOf(itemInfo.v2_up_count));
                if (itemInfo.v2_up_count <= 0) {
                    starViewHolder.likeView.setVisibility(View.GONE);
                } else {
                    starViewHolder.likeView.setVisibility(View.VISIBLE);
                }
                // Star and role backgrounds use the item's v2_background string, converted through
                // ColorManager, along with the view type.
                starViewHolder.rootView.setBackground(
                        RenderManager.getInstance().createBarrageBackground(viewType, ColorManager.getInstance().getColorString(itemInfo.v2_background))
                );
                break;
            case -3:
            case 3:
                if (!(viewHolder instanceof RoleViewHolder)) {
                    return;
                }
                RoleViewHolder roleViewHolder = (RoleViewHolder) viewHolder;
                // Only the role avatar step is guarded here; an exception is logged and binding
                // goes on to the text and background.
                try {
                    if (itemInfo.avatarBitmap != null) {
                        roleViewHolder.avatarView.setImageBitmap(itemInfo.avatarBitmap);
                    } else {
                        roleViewHolder.avatarView.setImageBitmap(RoleManager.getInstance().getDefaultAvatar());
                    }
                } catch (Exception e) {
                    LogController.logError("00", TAG, e.getMessage());
                }
                roleViewHolder.textView.setText(String.format("%s：%s", itemInfo.uname, itemInfo.content));
                if (itemInfo.v2_color != null) {
                    roleViewHolder.textView.setColor(
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getInstance().getColorString(itemInfo.v2_color.color_right)
                    );
                } else {
                    roleViewHolder.textView.setColor("#FFEEEEEE");
                }
                roleViewHolder.rootView.setBackground(
                        RenderManager.getInstance().createBarrageBackground(viewType, ColorManager.getInstance().getColorString(itemInfo.v2_background))
                );
                break;
            case 1:    // 绘制广告弹幕
                if (!(viewHolder instanceof AdViewHolder)) {
                    return;
                }
                // 前置判断是否不为空
                if (itemInfo.adView == null || itemInfo.adView.getInnerView() == null) {
                    return;
                }
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // The ad's inner view is moved into this holder's container; the holder keeps no
                // other ad state.
                adViewHolder.setAdView2(itemInfo.adView.getInnerView());
                break;
            default:
                break;
        }
    }

    /**
     * Role holder with avatar, text and root; adjustLayoutSize sets the root to the avatar item
     * height and the avatar to a square of the avatar size, both read from BarrageSizes.
     */
    public static class RoleViewHolder extends ViewHolder implements FontSizeAdjustable {

        public final ImageView avatarView;
        public final BarrageTextView textView;
        public final View rootView;

        public RoleViewHolder(View v) {
            super(v);
            rootView = v;
            avatarView = v.findViewById(ResourceIds.ViewIds.iv_avatar_danmaku_role);
            textView = v.findViewById(ResourceIds.ViewIds.gtv_danmaku_role);
        }

        @Override
        public void adjustLayoutSize() {
            // A rootView inflated without a parent gets new params; otherwise they must be
            // LinearLayout.LayoutParams, or the cast throws, and changeFontSize logs it.
            LinearLayout.LayoutParams layoutParams = rootView.getLayoutParams() != null ? (LinearLayout.LayoutParams) rootView.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = BarrageSizes.getAvatarItemHeight();
            rootView.setLayoutParams(layoutParams);
            // The avatar's params come from the inflated layout and are cast to LinearLayout
            // params, so the avatar's parent in that layout must be a LinearLayout or this cast
            // throws.
            layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            layoutParams.width = BarrageSizes.getAvatarSize();
            layoutParams.height = BarrageSizes.getAvatarSize();
            avatarView.setLayoutParams(layoutParams);
        }

        @Override
        public void layout(int left, int top, int right, int bottom) {
            // A layout exception is logged and not rethrown to the caller.
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[Corvin]", "RoleViewHolder.layout: CRASH!");
                Log.e("[Corvin]", "RoleViewHolder.layout: " + e.getMessage());
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                // forceLayout on root and text marks them dirty, so measure recomputes their size
                // for the current text and font size instead of reusing an earlier result.
                rootView.forceLayout();
                textView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "RoleViewHolder.measure: CRASH!");
                Log.e("[Corvin]", "RoleViewHolder.measure: " + e.getMessage());
            }
        }

    }

    /**
     * Star holder: the same sizing and guarded layout and measure as the role holder, plus a
     * like-count view.
     */
    public static class StarViewHolder extends ViewHolder implements FontSizeAdjustable {

        public final ImageView avatarView;
        public final BarrageTextView textView;
        public final TextView likeView;
        public final View rootView;

        public StarViewHolder(View v) {
            super(v);
            rootView = v;
            avatarView = v.findViewById(ResourceIds.ViewIds.iv_avatar_danmaku_star);
            textView = v.findViewById(ResourceIds.ViewIds.gtv_danmaku_star);
            likeView = v.findViewById(ResourceIds.ViewIds.tv_like_danmaku_star);
        }

        @Override
        public void adjustLayoutSize() {
            // Null params are replaced with wrap-content LinearLayout params; existing params that
            // are not LinearLayout params make the cast throw.
            LinearLayout.LayoutParams layoutParams = rootView.getLayoutParams() != null ? (LinearLayout.LayoutParams) rootView.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = BarrageSizes.getAvatarItemHeight();
            rootView.setLayoutParams(layoutParams);
            layoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
            layoutParams.width = BarrageSizes.getAvatarSize();
            layoutParams.height = BarrageSizes.getAvatarSize();
            avatarView.setLayoutParams(layoutParams);
        }

        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[Corvin]", "StarViewHolder.layout: CRASH!");
                Log.e("[Corvin]", "StarViewHolder.layout: " + e.getMessage());
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                rootView.forceLayout();
                textView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "StarViewHolder.measure: CRASH!");
                Log.e("[Corvin]", "StarViewHolder.measure: " + e.getMessage());
            }
        }

    }

    /**
     * Text-only holder; adjustLayoutSize sets only the root height, to the normal item height,
     * since there is no avatar to size.
     */
    public static class NormalViewHolder extends ViewHolder implements FontSizeAdjustable {

        public final BarrageTextView textView;
        public final View rootView;

        public NormalViewHolder(View v) {
            super(v);
            rootView = v;
            textView = v.findViewById(ResourceIds.ViewIds.gtv_danmaku_normal);
        }

        @Override
        public void adjustLayoutSize() {
            // Same params handling as the star and role holders, but with the normal item height.
            LinearLayout.LayoutParams layoutParams = rootView.getLayoutParams() != null ? (LinearLayout.LayoutParams) rootView.getLayoutParams() : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = BarrageSizes.getNormalItemHeight();
            rootView.setLayoutParams(layoutParams);
        }

        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[Corvin]", "NormalViewHolder.layout: CRASH!");
                Log.e("[Corvin]", "NormalViewHolder.layout: " + e.getMessage());
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                // Both views are marked dirty first, so a font-size or text change is picked up on
                // this measure.
                rootView.forceLayout();
                textView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "NormalViewHolder.measure: CRASH!");
                Log.e("[Corvin]", "NormalViewHolder.measure: " + e.getMessage());
            }
        }

    }

    /**
     * 广告弹幕View
     */
    public static class AdViewHolder extends ViewHolder {

        /**
         * Null until setAdView2 stores the ad's inner view; measure calls forceLayout on it inside
         * the try.
         */
        public View adView;
        public final LinearLayout container;

        public AdViewHolder(View v) {
            super(v);
            // The ad layout's root must be a LinearLayout or this cast throws; after setAdView2 it
            // holds only the current ad view.
            container = (LinearLayout) v;
        }

        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[Corvin]", "AdViewHolder.layout: CRASH!");
                Log.e("[Corvin]", "AdViewHolder.layout: " + e.getMessage());
                // Ad failures go to both logcat and LogController, unlike the other holders, which
                // only use logcat.
                LogController.logError("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#layout(int l, int t, int r, int b)");
                LogController.logError("00", TAG, e.getMessage());
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                // Container and ad view are both marked dirty, so the ad is measured afresh on
                // each call.
                container.forceLayout();
                adView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[Corvin]", "AdViewHolder.measure: CRASH!");
                Log.e("[Corvin]", "AdViewHolder.measure: " + e.getMessage());
                LogController.logError("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#measure(int widthMeasureSpec, int heightMeasureSpec)");
                LogController.logError("00", TAG, e.getMessage());
            }
        }

        /**
         * A view can have only one parent, and addView throws if it already has one, so the ad is
         * detached first, e.g. from another holder's container. Clearing the container leaves this
         * ad as its only child, clipping is turned off so it may draw past the container's bounds,
         * and it is centered vertically.
         */
        public void setAdView2(View adView) {
            try {
                this.adView = adView;
                if (adView.getParent() != null) {
                    ((ViewGroup) this.adView.getParent()).removeView(this.adView);
                }
                container.removeAllViews();
                container.setClipChildren(false);
                container.setGravity(Gravity.CENTER_VERTICAL);
                container.addView(adView);
            } catch (Exception e) {
                LogController.logError("00", TAG, "弹幕广告崩溃！>>> AdViewHolder#setAdView(View)");
                LogController.logError("00", TAG, e.getMessage());
            }
        }

    }

    /**
     * Implemented by holders whose size depends on the barrage font size; onCreateViewHolder
     * stores them and changeFontSize calls adjustLayoutSize on each.
     */
    public interface FontSizeAdjustable {
        void adjustLayoutSize();
    }

}
