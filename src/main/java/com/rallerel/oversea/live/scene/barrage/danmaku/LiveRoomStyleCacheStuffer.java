/*
 * Renders live-room danmaku as inflated Android views, picking a layout from the ItemInfo type in
 * each item's tag. Types 400, 401, 402 and -1 have their own layouts, and every other type uses
 * the normal one, including 0, which non-ItemInfo tags get. The base view cache asks
 * getItemViewType, creates holders through onCreateViewHolder and fills them in onBindViewHolder,
 * where text and avatar sizes follow the LiveRoomSettingsManager font scale. Failures in base
 * measuring and layout are logged, not thrown. An AT_MOST width on a DanmakuLinearLayout root is
 * measured by hand from the text widths plus fixed margins.
 */
package com.rallerel.oversea.live.scene.barrage.danmaku;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.cyvenor.imagelib.ImageLoader;

import app.core.AppContext;
import app.log4.LogController;
import resources.AppResources;
import app.util7.ScreenUtil;

/**
 * 自定义 Item
 */
public class LiveRoomStyleCacheStuffer extends master.flame.danmaku.danmaku.model.android.ViewCacheStuffer<LiveRoomStyleCacheStuffer.LiveRoomViewHolder> {
    public static final String TAG = "LiveRoomStyleCacheStuffer";
    /**
     * These dp constants are converted once, when the class initializes, so AppContext must
     * already hold a context by then.
     */
    public static final int AVATAR_SIZE = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 35f);
    public static final int ITEM_HEIGHT = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 47f);
    /**
     * 文本框左右间距
     */
    public static final int TEXT_MARGIN = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 60f);
    /**
     * 用户名左右间距
     */
    public static final int NAME_MARGIN = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 90f);
    /**
     * Used only to inflate item layouts in onCreateViewHolder.
     */
    public final Context context;

    public LiveRoomStyleCacheStuffer(Context context) {
        this.context = context;
    }

    public static int getTextMargin() {
        return TEXT_MARGIN;
    }

    public static int getNameMargin() {
        return NAME_MARGIN;
    }

    public static int getItemHeight() {
        return ITEM_HEIGHT;
    }

    @Override
    public void measure(master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder, TextPaint paint, boolean fromWorkerThread) {
        // A failing base measure is logged and swallowed, so one bad item does not throw out of
        // the measuring pass.
        try {
            super.measure(viewHolder, paint, fromWorkerThread);
        } catch (Exception e) {
            Log.e("StyleCacheStuffer", "measure: " + e.fillInStackTrace());
        }
    }

    @Override
    public int getItemViewType(int position, master.flame.danmaku.danmaku.model.BaseDanmaku viewHolder) {
        // A null tag, or any tag that is not an ItemInfo, maps to type 0 and so to the normal
        // layout.
        Object obj = viewHolder.tag;
        if (!(obj instanceof MgtvDanmakusEntity.ItemInfo)) {
            return 0;
        }
        MgtvDanmakusEntity.ItemInfo itemInfo = (MgtvDanmakusEntity.ItemInfo) obj;
        return itemInfo.type;
    }

    @LayoutRes
    public final int getLayoutResId(int itemViewType) {
        if (itemViewType == 400) {
            return AppResources.LayoutIds.item_danmaku_live_room_user;
        } else if (itemViewType == 401) {
            return AppResources.LayoutIds.item_danmaku_live_room_present;
        } else if (itemViewType == 402) {
            return AppResources.LayoutIds.item_danmaku_live_room_yelling;
        } else if (itemViewType == -1) {
            return AppResources.LayoutIds.item_liveroom_danmaku_normal_local;
        }
        return AppResources.LayoutIds.item_liveroom_danmaku_normal;
    }

    @Override
    public void onBindViewHolder(int itemViewType, LiveRoomViewHolder viewHolder, master.flame.danmaku.danmaku.model.BaseDanmaku baseViewHolder, master.flame.danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig drawState, TextPaint paint) {
        // Expects the tag to be an ItemInfo or null, since any other type fails this cast. A null
        // item or empty content returns before any view is touched.
        MgtvDanmakusEntity.ItemInfo item = (MgtvDanmakusEntity.ItemInfo) baseViewHolder.tag;
        if (item == null || TextUtils.isEmpty(item.content)) return;

        // 字号缩放
        float scale = 1.0f;
        // Only items with canScale follow the user font scale; the rest stay at 1.0.
        if (item.canScale) {
            scale = LiveRoomSettingsManager.getInstance().getFontScale();
        }
        // setTextSize takes sp here. With a scale of 1.2, text in the normal layouts (types 0 and
        // -1) becomes 21.6sp, other types get 18sp, and names get 15.6sp.
        float size = (itemViewType == 0 || itemViewType == -1) ? 18.0F : 15.0F;
        size *= scale;

        if (viewHolder.contentView != null) {
            viewHolder.contentView.setText(item.content);
            viewHolder.contentView.setTextSize(size);
        }
        if (viewHolder.nameView != null) {
            viewHolder.nameView.setText(item.uname);
            viewHolder.nameView.setTextSize(13 * scale);
        }
        if (viewHolder.avatarView != null) {
            // A bitmap already on the item is used directly; otherwise ImageLoader loads
            // item.avatar, given the icon_default_avatar_90 drawable.
            if (item.avatarBitmap != null) {
                viewHolder.avatarView.setImageBitmap(item.avatarBitmap);
            } else {
                ImageLoader.load(viewHolder.avatarView, item.avatar, AppResources.DrawableIds.icon_default_avatar_90);
            }
            // 弹幕头像大小
            int avatarSize = (int) (AVATAR_SIZE * scale);
            // The avatar view is resized to AVATAR_SIZE times the scale; if AVATAR_SIZE is 105px,
            // a scale of 1.2 gives a 126px square.
            ViewGroup.LayoutParams layoutParams = viewHolder.avatarView.getLayoutParams();
            layoutParams.height = avatarSize;
            layoutParams.width = avatarSize;
            viewHolder.avatarView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public LiveRoomViewHolder onCreateViewHolder(int itemType) {
        // Inflating with a null root means the layout_ attributes on the layout's root view are
        // not applied.
        View view = View.inflate(context, getLayoutResId(itemType), null);
        LiveRoomViewHolder viewHolder = new LiveRoomViewHolder(view);
        return viewHolder;
    }

    /**
     * 直播间弹幕布局
     */
    public static class LiveRoomViewHolder extends master.flame.danmaku.danmaku.model.android.ViewCacheStuffer.ViewHolder {
        public final View itemView;
        /**
         * Each of these three views is null when the inflated layout lacks its id;
         * onBindViewHolder checks each one.
         */
        public ImageView avatarView;
        public TextView nameView;
        public TextView contentView;

        public LiveRoomViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = findViewByIdTyped(AppResources.ViewIds.iv_avatar_danmaku);
            nameView = findViewByIdTyped(AppResources.ViewIds.tv_nickname);
            contentView = findViewByIdTyped(AppResources.ViewIds.tv_danmaku);
        }

        @Override
        public void layout(int l, int t, int r, int b) {
            // Layout and measure failures are logged to both Log and LogController under tag 170
            // and are not rethrown.
            try {
                super.layout(l, t, r, b);
            } catch (Exception e) {
                Log.e("170", "LiveRoomStyleCacheStuffer.layout: " + e.getMessage());
                LogController.logError("170", "LiveRoomStyleCacheStuffer", e.getMessage());
            }
        }

        @Override
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            try {
                int mode = View.MeasureSpec.getMode(widthMeasureSpec);
                // Only an AT_MOST width on a DanmakuLinearLayout root takes the hand-measured
                // path, and the height spec is ignored there.
                if (mode == View.MeasureSpec.AT_MOST && itemView instanceof DanmakuLinearLayout) {
                    // AT_MOST 时自行计算宽高
                    measureLayout((DanmakuLinearLayout) itemView);
                } else {
                    // 父类：measure
                    super.measure(widthMeasureSpec, heightMeasureSpec);
                }
            } catch (Exception e) {
                Log.e("170", "LiveRoomStyleCacheStuffer.measure: " + e.getMessage());
                LogController.logError("170", "LiveRoomStyleCacheStuffer", e.getMessage());
            }
        }

        @Nullable
        public final <T extends View> T findViewByIdTyped(@IdRes int resId) {
            // The return type is inferred at the call site, so a view of a different class fails
            // when it is assigned.
            return itemView.findViewById(resId);
        }

        /**
         * 测量文本弹幕控件的宽度
         */
        public final void measureLayout(DanmakuLinearLayout linearLayout) {
            // Width is the larger of TEXT_MARGIN plus the content's natural width and NAME_MARGIN
            // plus the name's. With margins of 120 and 180, content of 300px gives 420 and a name
            // of 200px gives 380, so the result is 420. contentView is used without a null check,
            // so a layout lacking it throws, and the catch in measure logs the failure.
            int width = getTextMargin(); // 因为 View 设置了 Margin
            int matchParentMsrSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(matchParentMsrSpec, matchParentMsrSpec);
            int contentWidth = width + contentView.getMeasuredWidth();

            if (nameView != null) {
                width = getNameMargin();// 与内容间隔
                matchParentMsrSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                nameView.measure(matchParentMsrSpec, matchParentMsrSpec);
                contentWidth = Math.max(width + nameView.getMeasuredWidth(), contentWidth);
            }

            int measuredWidth = contentWidth;
            // Height is always ITEM_HEIGHT, whatever the text measures.
            int measuredHeight = getItemHeight();
            // The sizes are handed over packed into AT_MOST measure specs, not as raw pixels.
            linearLayout.setMeasuredSize(
                    View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.AT_MOST)
            );
        }
    }
}
