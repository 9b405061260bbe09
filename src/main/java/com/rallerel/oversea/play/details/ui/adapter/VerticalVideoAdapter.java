/*
 * Feeds a RecyclerView with entries that each show a cover image, a title, an optional subtitle, a
 * description text and an optional corner label. Callers can replace the whole list with setList,
 * or grow it at either end with setNextData and setPreData. The two append methods report only the
 * inserted range, so existing rows are not rebound. setPlayingVideoId stores an id that bindUI
 * compares with each item's videoId to highlight the matching row. Taps are passed to an
 * ItemClickListener together with the bound item.
 */
package com.rallerel.oversea.play.details.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.util.ColorParser;
import app.lib.base.util.LocalIconSpan;
import app.util.ScreenUtils;
import app.util.StringUtils;
import app.lib.module.player.R;
import app.player.util.DimensionUtils;
import app.glide.ImageLoadConfig;
import app.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoAdapter extends RecyclerView.Adapter<VerticalVideoAdapter.VideoMoreViewHolder> {
    /**
     * The adapter keeps its own list and copies entries into it, so a caller's list object can
     * change later without affecting what is shown until another setter call.
     */
    private final List<PlayerVideoSubBean> videoList = new ArrayList<>();
    /**
     * Compared with each item's videoId during binding; it stays null until a non-empty id other
     * than "0" is set.
     */
    private String playingVideoId;
    private ItemClickListener listener;

    /**
     * 设置当前播放对象，会刷新列表
     *
     * @param playingVideoId 当前的剧集
     */
    public void setPlayingVideoId(String playingVideoId) {
        // Empty ids and "0" are ignored, so the last highlighted row stays highlighted. A full
        // refresh is used because the rows that gain and lose the highlight are not tracked by
        // position.
        if (!TextUtils.isEmpty(playingVideoId) && !playingVideoId.equals("0")) {
            this.playingVideoId = playingVideoId;
            notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * 设置列表，会刷新列表
     *
     * @param list 数据列表
     */
    @WithTryCatchRuntime
    public void setList(List<PlayerVideoSubBean> list) {
        // Old entries are dropped before copying, so the contents of two calls are never mixed.
        videoList.clear();
        if (list != null) {
            videoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 加载更多数据，to bottom
     *
     * @param next 数据列表
     */
    @WithTryCatchRuntime
    public void setNextData(List<PlayerVideoSubBean> next) {
        if (next != null && next.size() != 0) {
            // Insertion starts at the old size: with 10 rows and 5 new ones, rows 10 to 14 are
            // reported as inserted.
            int start = videoList.size();
            videoList.addAll(next);
            notifyItemRangeInserted(start, next.size());
        }
    }

    /**
     * 加载更多数据，to top
     *
     * @param pre 数据列表
     */
    @WithTryCatchRuntime
    public void setPreData(List<PlayerVideoSubBean> pre) {
        if (pre != null && pre.size() != 0) {
            // Prepending shifts every existing row down by pre.size(); with 3 prepended items the
            // old row 0 becomes row 3. Reporting the range at 0 lets RecyclerView move the current
            // rows instead of rebinding them all.
            videoList.addAll(0, pre);
            notifyItemRangeInserted(0, pre.size());
        }
    }

    @WithTryCatchRuntime
    @Override
    public void onBindViewHolder(@NonNull VideoMoreViewHolder holder, int position) {
        // The holder reads its item from the adapter's list by position, so both share the same
        // data.
        holder.bindUI(position);
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public VideoMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return new VideoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text_style_two_layout, parent, false));
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so it can read videoList, playingVideoId and listener from the enclosing
     * adapter. Child views are looked up once in the constructor and reused on every rebind.
     */
    public class VideoMoreViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final TextView cornerLabel;
        private final TextView dateText;
        private final TextView nameText;
        private final TextView subNameText;
        private final View shadowView;
        private final LinearLayout playingMarkContainer;

        public VideoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.video_img);
            cornerLabel = itemView.findViewById(R.id.corner);
            dateText = itemView.findViewById(R.id.video_date);
            nameText = itemView.findViewById(R.id.video_name);
            subNameText = itemView.findViewById(R.id.video_sub_name);
            shadowView = itemView.findViewById(R.id.shadow_view);
            playingMarkContainer = itemView.findViewById(R.id.playing_mark_container);
        }

        /**
         * bindView
         *
         * @param pos 角标
         */
        @WithTryCatchRuntime
        public void bindUI(int pos) {
            // Each view is set in both branches below because a recycled holder still carries the
            // previous row's state.
            PlayerVideoSubBean bean = videoList.get(pos);
            if (bean.cornerLabelStyle == null) {
                cornerLabel.setVisibility(View.GONE);
            } else {
                cornerLabel.setVisibility(View.VISIBLE);
                GradientDrawable draw = new GradientDrawable();
                // GradientDrawable reads the radii as x/y pairs for the top-left, top-right,
                // bottom-right and bottom-left corners, so only the top-right and bottom-left
                // corners get dp_6 rounding.
                float[] intArray = new float[8];
                intArray[0] = 0;
                intArray[1] = 0;
                intArray[2] = DimensionUtils.getPixelSize(R.dimen.dp_6);
                intArray[3] = DimensionUtils.getPixelSize(R.dimen.dp_6);
                intArray[4] = 0f;
                intArray[5] = 0f;
                intArray[6] = DimensionUtils.getPixelSize(R.dimen.dp_6);
                intArray[7] = DimensionUtils.getPixelSize(R.dimen.dp_6);
                draw.setCornerRadii(intArray);
                // Color.TRANSPARENT is passed as the fallback when the label's color string is
                // parsed.
                draw.setColor(ColorParser.parseColor(bean.cornerLabelStyle == null ? "" : bean.cornerLabelStyle.color,
                        Color.TRANSPARENT));
                cornerLabel.setBackground(draw);
                cornerLabel.setText(bean.cornerLabelStyle.font);
            }
            if (PlayerUtil.isInWhiteList(bean.videoId)) {
                // For white-listed videos the title becomes the icon text, then two spaces, then
                // the name.
                String localStr = AppContext.getContext().getString(R.string.player_local_icon_txt) + "  " + bean.name;
                SpannableString spanStr = new SpannableString(localStr);
                LocalIconSpan d = new LocalIconSpan(AppContext.getContext(),
                        ContextCompat.getColor(AppContext.getContext(), R.color.color_alpha_84_FF4500),
                        ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500),
                        AppContext.getContext().getString(R.string.player_local_icon_txt),
                        (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, AppContext.getContext().getResources().getDisplayMetrics())),
                        1,
                        ScreenUtils.dpToPx(AppContext.getContext(), 4f));
                // The span ends at the length of the icon text, so LocalIconSpan draws only that
                // prefix; the spaces and the name stay plain text.
                spanStr.setSpan(d, 0, AppContext.getContext().getString(R.string.player_local_icon_txt).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                nameText.setText(spanStr);
            } else {
                nameText.setText(bean.name);
            }
            // A blank ntitle hides the subtitle view instead of leaving an empty line.
            if (StringUtils.isBlank(bean.ntitle)) {
                subNameText.setVisibility(View.GONE);
            } else {
                subNameText.setVisibility(View.VISIBLE);
                subNameText.setText(bean.ntitle);
            }
            dateText.setText(bean.desc);
            // A row counts as playing when playingVideoId is non-null, non-empty and equal to
            // bean.videoId. The same test controls the mark, the title color and the shadow, so
            // the three stay in step.
            playingMarkContainer.setVisibility(playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId)
                    ? View.VISIBLE : View.GONE);
            // 正在播放的要改变
            nameText.setTextColor(ContextCompat.getColor(AppContext.getContext(),
                    (playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId))
                            ? R.color.color_FF4500
                            : R.color.color_FFFFFF));
            shadowView.setVisibility(playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId)
                    ? View.VISIBLE : View.GONE);
            //设置图片
            ImageLoadConfig imageOptions = ImageLoadConfig.toBuilder(ImageLoader.defaultOptions)
                    .setPlaceholderRes(R.drawable.bg_image_placeholder).setCornerRadius(2).build();
            // The placeholder is shown until the cover loads, and the corner radius is set to 2.
            ImageLoader.loadImage(coverImage, bean.image, imageOptions, null);
            // The click handler is replaced on every bind so it captures this row's bean, not a
            // position that setPreData could shift.
            itemView.setOnClickListener(v -> onItemClicked(bean, v));
        }

        private void onItemClicked(PlayerVideoSubBean bean, View v) {
            // The listener is read at click time, so one set later through setListener still
            // receives taps. If no listener is set, a tap does nothing.
            if (listener != null) {
                listener.onItemClick(bean);
            }
        }
    }

    /**
     * Callback for a tap on a row; it receives the item bound to that row.
     */
    public interface ItemClickListener {
        void onItemClick(PlayerVideoSubBean data);
    }
}
