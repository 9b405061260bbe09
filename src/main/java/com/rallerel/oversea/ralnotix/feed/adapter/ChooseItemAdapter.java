/*
 * Binds one row of an episode picker list, choosing per item between a plain video row and a
 * compact serial-episode tile based on the item's show type. The show type drives both getType,
 * which picks the inflated layout, and setUI, which picks the binding method, so the two must
 * agree for a row's views to exist. Each bind compares the item's video id with currentVideoId to
 * style the playing row, and records that row's position in selectedIndex. A corner label comes
 * either as an image URL or as text whose colors are parsed from hex strings into rounded
 * backgrounds.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.AppResources;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;

import java.util.List;

import app.brightness.FlipUtil;
import app.core.AppContext;
import device.DensityUtils;

public class ChooseItemAdapter extends CommonAdapter<RalnotixFeedItem.FeedItem> {

    /**
     * Row kinds compared with the show type: 2 selects the serial tile layout, and any other type
     * selects the horizontal layout.
     */
    private static final int TYPE_H = 1;
    private static final int TYPE_V = 2;

    /**
     * Used for resources and, in bindSerialItem, cast to Activity, so it must be an Activity
     * whenever serial rows are bound.
     */
    public Context context;
    /**
     * Must be non-null, because both bind methods call equals on it; the row whose video id
     * matches it is styled as playing.
     */
    public String currentVideoId; // 当前视频 ID
    /**
     * Updated only when the matching row is bound, so it reflects the playing item's position only
     * after that row has been bound; until then it keeps its initial or last value.
     */
    public int selectedIndex = 0; // 默认选中第一项

    public ChooseItemAdapter(List<RalnotixFeedItem.FeedItem> dataArr, Context context, String currentVideoId) {
        super(dataArr, LayoutInflater.from(context));
        this.context = context;
        this.currentVideoId = currentVideoId;
    }

    /**
     * Receives the value from getType: type 2 inflates the serial layout, while 1 and every other
     * value fall back to the horizontal layout.
     */
    @Override
    public int obtainLayoutResourceID(int parentType) {
        if (parentType == TYPE_V) {
            return AppResources.LayoutRes2.choose_item_layout_serial;
        } else {
            return AppResources.LayoutRes2.choose_item_layout_h;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, int itemPosition, RalnotixFeedItem.FeedItem data, @NonNull List<Object> payLoads) {
        if (data == null) return;

        // Show type 2 binds the serial tile; 1 and any unknown value bind the video row, matching
        // the layout choice in obtainLayoutResourceID.
        int showType = data.getShowType();

        if (showType == 1) {
            bindVideoItem(holder, itemPosition, data);
        } else if (showType == 2) {
            bindSerialItem(holder, itemPosition, data);
        } else {
            bindVideoItem(holder, itemPosition, data);
        }
    }


    /**
     * Applies a corner label: its text, its text color and a rounded fill built by
     * createRoundedBackground. Both colors fall back to the same default when missing or
     * unparsable, and a null view is skipped.
     */
    @WithTryCatchRuntime
    private void setTextAndBg(TextView textView, String cornerTitle, String textColor, String bgColor, boolean serial) {
        if (textView != null) {
            int txtColorInt = parseColorOrDefault(textColor, 0x1AFF4500);
            GradientDrawable background = createRoundedBackground(bgColor, serial);
            textView.setBackground(background);
            textView.setText(cornerTitle);
            textView.setTextColor(txtColorInt);
        }
    }

    /**
     * Builds a solid fill whose corners are given as x,y radius pairs in the order top-left,
     * top-right, bottom-right, bottom-left. Serial labels round only the top-right corner (6dp)
     * and the bottom-left corner (8dp) and leave the other two square; other labels round all four
     * corners by 6dp. Sizes are converted from dp with the application context, not the adapter's
     * context.
     */
    @NonNull
    public final GradientDrawable createRoundedBackground(String bgColor, boolean serial) {
        int bgColorInt = parseColorOrDefault(bgColor, 0x1AFF4500);

        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColorInt);

        float[] cornerRadii;
        if (serial) {
            float radius = DensityUtils.toPixelsFromDp(AppContext.getContext(), 6.0F);
            float radius8 = DensityUtils.toPixelsFromDp(AppContext.getContext(), 8.0F);
            cornerRadii = new float[]{0, 0, radius, radius, 0, 0, radius8, radius8};
        } else {
            float radius = DensityUtils.toPixelsFromDp(AppContext.getContext(), 6.0F);
            cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        }

        background.setCornerRadii(cornerRadii);
        return background;
    }

    /**
     * Turns a hex color string into a color int, returning defaultColor for null, empty or
     * unparsable input; a missing leading # is added first.
     */
    public final int parseColorOrDefault(String colorStr, @ColorInt int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) return defaultColor;

        // 支持 8 位色（RGBA → ARGB）
        if (!colorStr.startsWith("#")) {
            colorStr = "#" + colorStr;
        }

        // Nine characters means #RRGGBBAA. The digits are shifted right starting from the end, so
        // no digit is overwritten before it is copied, and the last two then move to the front as
        // alpha. For example, FF450080 becomes #FF450080 and then #80FF4500. Strings of other
        // lengths go to Color.parseColor unchanged.
        if (colorStr.length() == 9) {
            char[] chars = colorStr.toCharArray();
            char a1 = chars[7];
            char a2 = chars[8];
            chars[8] = chars[6];
            chars[7] = chars[5];
            chars[6] = chars[4];
            chars[5] = chars[3];
            chars[4] = chars[2];
            chars[3] = chars[1];
            chars[1] = a1;
            chars[2] = a2;
            colorStr = new String(chars);
        }

        // Color.parseColor throws IllegalArgumentException on a malformed string; the catch turns
        // that into the default instead of failing the bind.
        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    /**
     * Fills a video row with its title, description, cover and corner tag. It returns early,
     * leaving the row's earlier content in place, when the item has no video data.
     */
    public final void bindVideoItem(ViewHelper viewHelper, int itemPosition, RalnotixFeedItem.FeedItem data) {
        RalnotixFeedItem.FeedItem.VideoItem videoItem = data.getVideoItem();
        if (videoItem == null) return;

        viewHelper.setText(AppResources.IdRes2.tv_choose_title, videoItem.getVideoTitle());
        SkinnableLottieImageView animIcon = viewHelper.findView(AppResources.IdRes2.playing_icon);

        // 设置选中状态
        if (currentVideoId.equals(videoItem.getVideoId())){
            // For the matching row, this remembers its position, highlights the title and starts
            // the playing animation; every other row gets the dimmed title and a stopped, hidden
            // animation.
            selectedIndex = itemPosition;
            viewHelper.setTextColorRes(AppResources.IdRes2.tv_choose_title, context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
            updatePlayingAnim(animIcon,true);
        }else {
            viewHelper.setTextColorRes(AppResources.IdRes2.tv_choose_title, context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF_80));
            updatePlayingAnim(animIcon,false);
        }


        // A null description is shown as empty text.
        viewHelper.setText(AppResources.IdRes2.tv_choose_time, videoItem.desc == null ? "":videoItem.desc);
        // Rows of type 1 use the horizontal cover and show a corner tag; other types use the
        // vertical cover and leave the tag views untouched.
        int type = getType(itemPosition);
        if (type != TYPE_H) {
            viewHelper.setImageResource(AppResources.IdRes2.iv_choose_cover, AppResources.Drawable2.shape_placeholder, videoItem.getImgVUrl());
        } else {
            viewHelper.setImageResource(AppResources.IdRes2.iv_choose_cover, AppResources.Drawable2.shape_placeholder, videoItem.getImgHUrl());

            TextView tvTag = viewHelper.findView(AppResources.IdRes2.tv_tag);
            RelativeLayout tagRl = viewHelper.findView(AppResources.IdRes2.rl_tag);
            ImageView tagIv = viewHelper.findView(AppResources.IdRes2.iv_tag);

            // Each branch sets the visibility of both tag views, so whatever an earlier bind of
            // this row showed is replaced. An image URL takes priority over a text title, and with
            // neither, both views are hidden.
            if (videoItem.cornerLabelStyle != null) {

                if (!TextUtils.isEmpty(videoItem.cornerLabelStyle.cornerImg)) {
                    // 显示图片
                    tvTag.setVisibility(View.GONE);
                    tagRl.setVisibility(View.VISIBLE);

                    ImageLoader.load(tagIv, videoItem.cornerLabelStyle.cornerImg, AppResources.Drawable2.icon_ralnotix_clip_lock);
                } else if (!TextUtils.isEmpty(videoItem.cornerLabelStyle.cornerTitle)) {
                    // 显示文字
                    tagRl.setVisibility(View.GONE);
                    tvTag.setVisibility(View.VISIBLE);

                    RalnotixFeedItem.FeedItem.VideoItem.CornerLabelStyle style = videoItem.cornerLabelStyle;
                    setTextAndBg(tvTag, style.cornerTitle, style.textColor, style.cornerColor, false);
                } else {
                    tvTag.setVisibility(View.GONE);
                    tagRl.setVisibility(View.GONE);
                }
            } else {
                tvTag.setVisibility(View.GONE);
                tagRl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Fills a serial episode tile. The playing tile shows the animation on the selected background
     * with its number hidden; other tiles show their serial number on the unselected background.
     * It returns early without changes when the item has no video data.
     */
    public final void bindSerialItem(ViewHelper viewHelper, int itemPosition, RalnotixFeedItem.FeedItem data) {
        RalnotixFeedItem.FeedItem.VideoItem videoItem = data.getVideoItem();
        if (videoItem == null) return;

        View rootView = viewHelper.findView(AppResources.IdRes2.jbp_root);
        TextView tvNum = viewHelper.findView(AppResources.IdRes2.jbp_num);
        SkinnableLottieImageView animIcon = viewHelper.findView(AppResources.IdRes2.jbp_playing_anim);

        // === 当前选中逻辑 ===
        if (currentVideoId.equals(videoItem.getVideoId())) {
            // Uses the same position tracking as bindVideoItem, so selectedIndex ends up holding
            // whichever matching row was bound last.
            selectedIndex = itemPosition;

            // 正在播放动画
            updatePlayingAnim(animIcon, true);
            tvNum.setVisibility(View.GONE);

            // 选中背景
            rootView.setBackground(context.getResources().getDrawable(AppResources.Drawable2.bg_jbp_choose_item_serial_select));
        } else {
            // 非选中状态
            updatePlayingAnim(animIcon, false);

            // 显示剧集顺序号
            tvNum.setText(videoItem.getSerialNo());
            tvNum.setVisibility(View.VISIBLE);

            // 非选中背景
            rootView.setBackground(context.getResources().getDrawable(AppResources.Drawable2.bg_jbp_choose_item_serial_unselect));
        }

        ImageView ivLock = viewHelper.findView(AppResources.IdRes2.jbp_lock);
        TextView tvCorner = viewHelper.findView(AppResources.IdRes2.vip_corner);

        // === 角标逻辑 ===
        if (videoItem.cornerLabelStyle != null) {
            // Follows the same rule as the video row: an image label first, then a text label with
            // the serial corner shape, otherwise both hidden. Every branch sets both views.
            if (!TextUtils.isEmpty(videoItem.cornerLabelStyle.cornerImg)) {
                // 显示图片
                ivLock.setVisibility(View.VISIBLE);
                tvCorner.setVisibility(View.GONE);
                ImageLoader.load(ivLock, videoItem.cornerLabelStyle.cornerImg, AppResources.Drawable2.icon_ralnotix_clip_lock);
            } else if (!TextUtils.isEmpty(videoItem.cornerLabelStyle.cornerTitle)) {
                // 显示文字角标
                ivLock.setVisibility(View.GONE);
                tvCorner.setVisibility(View.VISIBLE);
                RalnotixFeedItem.FeedItem.VideoItem.CornerLabelStyle style = videoItem.cornerLabelStyle;

                setTextAndBg(tvCorner, style.cornerTitle, style.textColor, style.cornerColor,true);
            } else {
                ivLock.setVisibility(View.GONE);
                tvCorner.setVisibility(View.GONE);
            }
        } else {
            ivLock.setVisibility(View.GONE);
            tvCorner.setVisibility(View.GONE);
        }

        // Casts context to Activity, so serial rows require an Activity context. The corner text
        // view is handed over for right-to-left flipping after its content has been set.
        FlipUtil.flipViewByRtl((Activity) context, tvCorner);
    }


    /**
     * 切换播放动画的显示与播放
     */
    public final void updatePlayingAnim(SkinnableLottieImageView animView, boolean isPlaying) {
        // A missing view is ignored. Showing and playing go together, as do hiding and cancelling,
        // so a row bound as not playing stops any animation started for an earlier item.
        if (animView == null) return;

        if (isPlaying) {
            animView.setVisibility(View.VISIBLE);
            animView.playAnimation();
        } else {
            animView.setVisibility(View.GONE);
            animView.cancelAnimation();
        }
    }

    /**
     * Reports one less than selectedIndex, except that 0 stays 0: position 5 gives 4, while 0 and
     * 1 both give 0.
     */
    @WithTryCatchRuntime
    public int getCurrentIndex() {
        return (selectedIndex == 0 ? 0:selectedIndex - 1);
    }

    /**
     * Uses the item's show type when it is positive and 1 otherwise, so 0, negative values and
     * out-of-range positions all count as the horizontal type. Items are read from the base
     * class's data list.
     */
    @WithTryCatchRuntime
    @Override
    public int getType(int itemPosition) {
        if (data != null && itemPosition < data.size()){
            int type = data.get(itemPosition).getShowType();
            return type > 0 ? type : 1;
        }
        return 1;
    }

}
