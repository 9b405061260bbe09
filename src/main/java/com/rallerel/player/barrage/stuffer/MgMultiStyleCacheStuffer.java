/*
 * Turns danmaku entries into cached Android views for the flame danmaku ViewCacheStuffer, choosing
 * the layout from the ItemInfo stored in each danmaku's tag. getItemViewType reads the type,
 * onCreateViewHolder inflates a matching holder, and onBindViewHolder fills it with text, colours,
 * background, avatar or an ad view. prepare runs on its own before binding: it fills
 * itemInfo.avatarBitmap from the RoleManager cache, or else posts the avatar key to the
 * BarrageLayer handler, and the star and role binds then read that field. Every holder forces a
 * fresh layout before measuring and logs, rather than rethrows, exceptions raised while measuring
 * or laying out.
 */
package com.rallerel.player.barrage.stuffer;

import android.graphics.Bitmap;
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

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.log.MLog;
import com.rallerel.player.R;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.layer.BarrageLayer;
import com.rallerel.player.barrage.manager.BubbleBackgroundFactory;
import com.rallerel.player.barrage.manager.ColorManager;
import com.rallerel.player.barrage.manager.RoleManager;
import com.rallerel.player.barrage.ui.BarrageTextView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.ViewCacheStuffer;

/**
 * 特殊样式弹幕缓存渲染器
 *
 */

public class MgMultiStyleCacheStuffer extends ViewCacheStuffer {
    private static final String TAG = "MgMultiStyleCacheStuffer";
    /**
     * Receives avatar fetch requests from prepare; it may be null, in which case an uncached
     * avatar is simply not requested.
     */
    private BarrageLayer.InnerHandler innerHandler;

    public MgMultiStyleCacheStuffer(BarrageLayer.InnerHandler innerHandler){
        this.innerHandler = innerHandler;
    }

    /**
     * 根据弹幕对象返回viewType类型
     *
     * @param position 弹幕位置
     * @param danmaku  弹幕对象
     * @return 弹幕样式编号
     */
    @Override
    @WithTryCatchRuntime
    public int getItemViewType(int position, BaseDanmaku danmaku) {
        // The tag is cast without a check, so every danmaku handled here must carry an ItemInfo or
        // null; a null tag maps to type 0, the normal layout.
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        if (itemInfo == null) {
            return 0;
        } else {
            return itemInfo.type;
        }
    }

    /**
     * 根据viewType类型返回ViewHolder对象，如果viewType不属于当前缓存类型注意保持ViewHolder不为Null
     *
     * @param viewType 弹幕样式编号
     * @return ViewHolder
     */
    @Override
    @WithTryCatchRuntime
    public ViewHolder onCreateViewHolder(int viewType) {
        // Positive and negative forms of 2 and 3 share one holder class, and the sign is passed on
        // to the background factory at bind time. Any unlisted type, for example 7, falls through
        // to NormalViewHolder, so this method never returns null.
        switch (viewType) {
            case 2:
            case -2:
                return new StarViewHolder(View.inflate(AppContext.getContext(), R.layout.item_danmaku_star, null));
            case 3:
            case -3:
                return new RoleViewHolder(View.inflate(AppContext.getContext(), R.layout.item_danmaku_role, null));
            case 4:
                return new AdViewHolder(View.inflate(AppContext.getContext(), R.layout.item_danmaku_ad, null));
            case 0:
            case -1:
            default:
                return new NormalViewHolder(View.inflate(AppContext.getContext(), R.layout.item_danmaku_normal, null));
        }
    }

    /**
     * 根据弹幕的viewType类型显示相应的内容，注意缓存的View请勿消费事件
     *
     * @param viewType      弹幕样式编号
     * @param viewHolder    ViewHolder
     * @param danmaku       弹幕对象
     * @param displayerConfig  Display配置
     * @param paint         画笔
     */
    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(int viewType, ViewHolder viewHolder, BaseDanmaku danmaku,
            AndroidDisplayer.DisplayerConfig displayerConfig, TextPaint paint) {
        // A null tag, or empty content on any non-ad item, leaves the recycled view exactly as its
        // last bind left it.
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        // 广告弹幕允许内容为空
        if (itemInfo == null || (itemInfo.type != 4 && TextUtils.isEmpty(itemInfo.content))) {
            return;
        }
        // Each case checks the holder class before casting because the holder handed in is not
        // guaranteed to match the type. Types that reach the default branch, such as 7, get a
        // NormalViewHolder from onCreateViewHolder but no binding here.
        switch (viewType) {
            case 2:
            case -2:
                if (!(viewHolder instanceof StarViewHolder)) {
                    return;
                }
                StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
                // 头像
                if (itemInfo.avatarBitmap != null) {
                    starViewHolder.avatarView.setImageBitmap(itemInfo.avatarBitmap);
                } else {
                    starViewHolder.avatarView.setImageResource(R.drawable.icon_default_avatar_70);
                }
                //弹幕内容
                String text = String.format("", itemInfo.uname, itemInfo.content);
                starViewHolder.contentView.setText(text);
                // With v2_color the text is drawn with two colours, left and right; without it a
                // single fixed light colour is used.
                if (itemInfo.v2_color != null) {
                    starViewHolder.contentView.setColor(ColorManager.getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getColorString(itemInfo.v2_color.color_right));
                } else {
                    starViewHolder.contentView.setColor("#FFEEEEEE");
                }
                // 点赞
                starViewHolder.likeCountView.setText(String.valueOf(itemInfo.v2_up_count));
                starViewHolder.likeCountView.setVisibility(itemInfo.v2_up_count > 0 ? View.VISIBLE : View.GONE);
                // 背景
                starViewHolder.itemView.setBackground(BubbleBackgroundFactory.createBackground(
                        viewType,
                        ColorManager.getColorString(itemInfo.v2_background)));
                break;
            case 3:
            case -3:
                if (!(viewHolder instanceof RoleViewHolder)) {
                    return;
                }
                RoleViewHolder roleViewHolder = (RoleViewHolder) viewHolder;
                // 头像
                try {
                    if (itemInfo.avatarBitmap != null) {
                        roleViewHolder.avatarView.setImageBitmap(itemInfo.avatarBitmap);
                    } else {
                        roleViewHolder.avatarView.setImageResource(R.drawable.icon_default_avatar_70);
                    }
                } catch (Exception e) {
                    MLog.e("00", TAG, e.getMessage());
                }
                //弹幕内容
                String roleText = String.format("", itemInfo.uname, itemInfo.content);
                roleViewHolder.contentView.setText(roleText);
                if (itemInfo.v2_color != null) {
                    roleViewHolder.contentView.setColor(ColorManager.getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getColorString(itemInfo.v2_color.color_right));
                } else {
                    roleViewHolder.contentView.setColor("#FFEEEEEE");
                }
                // 背景
                roleViewHolder.itemView.setBackground(BubbleBackgroundFactory.createBackground(
                        viewType,
                        ColorManager.getColorString(itemInfo.v2_background)));
                break;
            case 0:
            case -1:
                if (!(viewHolder instanceof NormalViewHolder)) {
                    return;
                }
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                //弹幕内容
                normalViewHolder.contentView.setText(itemInfo.content);
                if (itemInfo.v2_color != null) {
                    normalViewHolder.contentView.setColor(ColorManager.getColorString(itemInfo.v2_color.color_left),
                            ColorManager.getColorString(itemInfo.v2_color.color_right));
                } else {
                    normalViewHolder.contentView.setColor("#FFEEEEEE");
                }
                // 背景
                normalViewHolder.itemView.setBackground(BubbleBackgroundFactory.createBackground(
                        viewType,
                        null));
                break;
            case 4: // 广告
                // An ad is bound only when the holder is an AdViewHolder and both the ad wrapper
                // and its view exist; otherwise the container keeps whatever it held before.
                if (!(viewHolder instanceof AdViewHolder) || itemInfo.adView == null || itemInfo.adView.getView() == null) {
                    return;
                }
                ((AdViewHolder) viewHolder).attachAdView(itemInfo.adView.getView());

                break;
            default:
        }
    }

    @Override
    @WithTryCatchRuntime
    public void prepare(BaseDanmaku danmaku, boolean fromWorkerThread) {
        // The checks run cheapest first: no tag, no avatar key, bitmap already present, then the
        // shared cache, and only then a request to the handler.
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) danmaku.tag;
        if (itemInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(itemInfo.avatar)) {
            return;
        }
        // 已有头像则无需再获取
        if (itemInfo.avatarBitmap != null) {
            return;
        }
        // 先查找缓存头像是否存在，如果不存在则去后台异步获取图片数据
        Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
        // A cache hit is stored on the item so later binds and later prepare calls skip the
        // lookup.
        if (bitmap != null) {
            itemInfo.avatarBitmap = bitmap;
            return;
        }
        // 缓存中未找到，通知handler获取头像
        if (innerHandler != null) {
            // Message.obtain with the handler sets the target, so sendToTarget queues the avatar
            // key on innerHandler's thread rather than loading it here, which matters because
            // prepare may run on a worker thread. This call returns with avatarBitmap still null,
            // so the bind shows the default avatar.
            Message message = Message.obtain(innerHandler);
            message.what = 3;
            message.obj = itemInfo.avatar;
            message.sendToTarget();
        }
    }

    /**
     * The inflated root is itself the LinearLayout that hosts the ad view; adView keeps the last
     * attached view so measure can invalidate it.
     */
    public static class AdViewHolder extends ViewHolder {
        private final LinearLayout adContainer;
        private View adView;

        AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (LinearLayout) itemView;
        }

        /**
         * A View can have only one parent, so the ad view is first removed from any previous
         * container, or addView would throw. removeAllViews drops an ad left in this reused holder
         * by an earlier bind, and turning clipping off lets the ad draw outside the container's
         * bounds.
         */
        void attachAdView(View view) {
            try {
                adView = view;
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adContainer.removeAllViews();
                adContainer.setClipChildren(false);
                adContainer.setGravity(Gravity.CENTER_VERTICAL);
                adContainer.addView(view);
            } catch (Exception e) {
                MLog.e("00", TAG, "");
                MLog.e("00", TAG, e.getMessage());
            }
        }

        /**
         * forceLayout on both container and ad view discards the cached measurement, so a holder
         * reused for a different ad is measured afresh. If anything throws, the error is logged
         * and the holder keeps its previous size.
         */
        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                adContainer.forceLayout();
                adView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[xiaoming]", "AdViewHolder.measure: CRASH!");
                Log.e("[xiaoming]", "AdViewHolder.measure: " + e.getMessage());
                MLog.e("00", TAG, "");
                MLog.e("00", TAG, e.getMessage());
            }
        }

        /**
         * Layout errors are logged and swallowed, so one failing ad leaves its view as it was
         * instead of ending the danmaku render.
         */
        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[xiaoming]", "AdViewHolder.layout: CRASH!");
                Log.e("[xiaoming]", "AdViewHolder.layout: " + e.getMessage());
                MLog.e("00", TAG, "");
                MLog.e("00", TAG, e.getMessage());
            }
        }
    }

    /**
     * Holds the role layout's avatar and gradient-text views, found once at construction so binds
     * avoid repeated lookups.
     */
    public static class RoleViewHolder extends ViewHolder {
        private final View itemView;
        private final ImageView avatarView;
        private final BarrageTextView contentView;

        RoleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_avatar_danmaku_role);
            contentView = itemView.findViewById(R.id.gtv_danmaku_role);
        }

        /**
         * The root and the text view are marked for layout because the text changes between binds
         * of a reused holder, and a cached measurement would keep the old width.
         */
        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                itemView.forceLayout();
                contentView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[xiaoming]", "RoleViewHolder.measure: CRASH!");
                Log.e("[xiaoming]", "RoleViewHolder.measure: " + e.getMessage());
            }
        }

        /**
         * Exceptions from laying out the reused view are logged and not rethrown.
         */
        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[xiaoming]", "RoleViewHolder.layout: CRASH!");
                Log.e("[xiaoming]", "RoleViewHolder.layout: " + e.getMessage());
            }
        }
    }

    /**
     * Text-only holder for type 0, -1 and every unlisted type.
     */
    public static class NormalViewHolder extends ViewHolder {
        private final View itemView;
        private final BarrageTextView contentView;

        NormalViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            contentView = itemView.findViewById(R.id.gtv_danmaku_normal);
        }

        /**
         * Forcing layout on the root and text view makes each bind's new text be measured instead
         * of reusing the previous size; failures are logged only.
         */
        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                itemView.forceLayout();
                contentView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[xiaoming]", "NormalViewHolder.measure: CRASH!");
                Log.e("[xiaoming]", "NormalViewHolder.measure: " + e.getMessage());
            }
        }

        /**
         * Exceptions from laying out the reused view are logged and not rethrown.
         */
        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[xiaoming]", "NormalViewHolder.layout: CRASH!");
                Log.e("[xiaoming]", "NormalViewHolder.layout: " + e.getMessage());
            }
        }
    }

    /**
     * Holds the star layout's avatar, gradient text and like-count views, found once at
     * construction.
     */
    public static class StarViewHolder extends ViewHolder {
        private final ImageView avatarView;
        private final BarrageTextView contentView;
        private final TextView likeCountView;
        private final View itemView;

        StarViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.iv_avatar_danmaku_star);
            contentView = itemView.findViewById(R.id.gtv_danmaku_star);
            likeCountView = itemView.findViewById(R.id.tv_like_danmaku_star);
        }

        /**
         * Only the root and the content view are marked for layout; the like-count view is
         * re-measured as a child when the root is measured.
         */
        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                itemView.forceLayout();
                contentView.forceLayout();
                super.measure(widthMeasureSpec, heightMeasureSpec);
            } catch (Exception e) {
                Log.e("[xiaoming]", "StarViewHolder.measure: CRASH!");
                Log.e("[xiaoming]", "StarViewHolder.measure: " + e.getMessage());
            }
        }

        /**
         * Exceptions from laying out the reused view are logged and not rethrown.
         */
        @Override
        public void layout(int left, int top, int right, int bottom) {
            try {
                super.layout(left, top, right, bottom);
            } catch (Exception e) {
                Log.e("[xiaoming]", "StarViewHolder.layout: CRASH!");
                Log.e("[xiaoming]", "StarViewHolder.layout: " + e.getMessage());
            }
        }
    }
}
