/*
 * Feeds a RecyclerView of video cards from the PlayerVideoSubBean items in dataList. setList
 * replaces the items, while setNextData and setPreData add them at the end or the front with range
 * notifications. Each bound card shows an optional corner label, a title that gets a rounded label
 * prefix when PlayerUtil reports the video as local, an optional subtitle and description, and a
 * thumbnail loaded through ImageLoader. playingVideoId is shared by all holders, and the card
 * whose videoId matches it gets a playing mark, a shadow and an orange title. Clicks pass the
 * bound item to the registered listener.
 */
package com.rallerel.oversea.play.vod.details.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

import java.util.ArrayList;
import java.util.List;

import res.R;

import app.util7.StringUtils2;
import app.util7.RoundLabelSpan;
import app.util7.ColorUtils2;
import app.util7.ScreenUtil;

import app.core.AppContext;
import app.common.DimensionUtil;

/**
 * 视频详情页视频更多适配器
 */
public class VerticalVideoAdapter extends RecyclerView.Adapter<VerticalVideoAdapter.VideoMoreViewHolder> {

    /**
     * The list is final and only changed in place, and bindUI indexes it directly with the adapter
     * position, so every change must be followed by a matching notify call.
     */
    public final List<PlayerVideoSubBean> dataList = new ArrayList<>();
    public OnItemClickListener listener; // 点击事件监听器
    /**
     * Stays null until setPlayingVideoId receives a value that is neither empty nor "0".
     */
    public String playingVideoId;


    /**
     * 更新播放中的视频ID
     * @param videoId 视频ID
     */
    public void setPlayingVideoId(String videoId) {
        // Null, empty or "0" ids are ignored, so the previous highlight stays rather than being
        // cleared. A full refresh is used because both the old and the new playing card must
        // rebind.
        if (!TextUtils.isEmpty(videoId) && !videoId.equals("0")) {
            playingVideoId = videoId;
            notifyDataSetChanged(); // 更新UI
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PlayerVideoSubBean item);
    }


    /**
     * 设置Item点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    public void setList(List<PlayerVideoSubBean> list) {
        // Clearing first means a null list leaves the adapter empty instead of keeping stale
        // items.
        dataList.clear();
        if (null != list) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    public void setNextData(List<PlayerVideoSubBean> list) {
        if (list == null || list.size() == 0) return;
        // Example: with 10 items and 5 appended, start is 10 and rows 10 to 14 are reported as
        // inserted.
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @WithTryCatchRuntime
    public void setPreData(List<PlayerVideoSubBean> list) {
        if (list == null || list.size() == 0) return;
        // New items take positions 0 to list.size() - 1, and every existing row shifts down by
        // list.size(), which the range insert at 0 reports.
        dataList.addAll(0, list);
        notifyItemRangeInserted(0, list.size());
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public VideoMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_text_style_two_layout, parent, false);
        return new VideoMoreViewHolder(view);
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull VideoMoreViewHolder holder, int position) {
        holder.bindUI(position);
    }

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        return dataList.size();
    }

    public class VideoMoreViewHolder extends RecyclerView.ViewHolder {
        public final ImageView videoImg;
        public final TextView cornerView;
        public final TextView dateView;
        public final TextView nameView;
        public final TextView subNameView;
        public final View shadowView;
        public final LinearLayout playingMarkContainer;

        public VideoMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            videoImg = itemView.findViewById(R.id.video_img);
            cornerView = itemView.findViewById(R.id.corner);
            dateView = itemView.findViewById(R.id.video_date);
            nameView = itemView.findViewById(R.id.video_name);
            subNameView = itemView.findViewById(R.id.video_sub_name);
            shadowView = itemView.findViewById(R.id.shadow_view);
            playingMarkContainer = itemView.findViewById(R.id.playing_mark_container);
        }

        @WithTryCatchRuntime
        public void bindUI(int pos) {
            // The bean is looked up at bind time, so it reflects whatever dataList holds after the
            // latest insert or replace.
            PlayerVideoSubBean bean = dataList.get(pos);
            if (bean.cornerLabelStyle == null) {
                cornerView.setVisibility(View.GONE);
            } else {
                cornerView.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Radii are four x/y pairs in top-left, top-right, bottom-right and bottom-left
                // order, so only the right-hand corners are rounded by dp_6.
                gradientDrawable.setCornerRadii(new float[]{0, 0, DimensionUtil.getPixelSize(R.dimen.dp_6), DimensionUtil.getPixelSize(R.dimen.dp_6), 0, 0, DimensionUtil.getPixelSize(R.dimen.dp_6), DimensionUtil.getPixelSize(R.dimen.dp_6)});
                gradientDrawable.setColor(ColorUtils2.parseColorOrDefault(((bean.cornerLabelStyle == null) ? "" : bean.cornerLabelStyle.color), 0));
                cornerView.setBackground(gradientDrawable);
                cornerView.setText(bean.cornerLabelStyle.font);
            }
            //添加本地标签
            if (PlayerUtil.isLocalVideo(bean.videoId)) {
                // The label text is followed by two spaces and the name, and the span below covers
                // only the first label-length characters, so the name itself keeps plain styling.
                String str = AppContext.getContext().getString(R.string.player_local_icon_txt) + " " + " " + bean.name;
                SpannableString spannable = new SpannableString(str);
                // Sizes passed to the span are converted from dp to pixels, so the label scales
                // with screen density.
                spannable.setSpan(new RoundLabelSpan(AppContext.getContext(), ContextCompat.getColor(AppContext.getContext(), R.color.color_alpha_84_FF4500),
                        ContextCompat.getColor(AppContext.getContext(), R.color.color_FF4500), AppContext.getContext().getString(R.string.player_local_icon_txt),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, AppContext.getContext().getResources().getDisplayMetrics()), 1,
                        ScreenUtil.toPixelsFromDp(AppContext.getContext(), 4)), 0, AppContext.getContext().getString(R.string.player_local_icon_txt).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                nameView.setText(spannable);
            } else {
                nameView.setText(bean.name);
            }
            // Visibility is set in both branches because recycled holders may still carry the
            // state of a previously bound bean.
            if (StringUtils2.isEmptyText(bean.ntitle)) {
                subNameView.setVisibility(View.GONE);
            } else {
                subNameView.setVisibility(View.VISIBLE);
                subNameView.setText(bean.ntitle);
            }
            if (TextUtils.isEmpty(bean.desc)) {
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
                dateView.setText(bean.desc);
            }

            // A card counts as playing only when playingVideoId is non-empty and equals
            // bean.videoId. The same test drives the mark, the title color and the shadow, so
            // these three always agree.
            playingMarkContainer.setVisibility(playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId) ? View.VISIBLE : View.GONE);
            nameView.setTextColor(ContextCompat.getColor(AppContext.getContext(), playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId) ? R.color.color_FF4500 : R.color.color_FFFFFF));
            shadowView.setVisibility(playingVideoId != null && !playingVideoId.equals("") && playingVideoId.equals(bean.videoId) ? View.VISIBLE : View.GONE);

            // A new load is issued on every bind into the recycled ImageView, with a placeholder
            // shown until bean.image arrives.
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(R.drawable.bg_image_placeholder).setScaleType(2).build();
            ImageLoader.loadImage(videoImg, bean.image, options, null);

            // The click handler is reattached on each bind so it captures the current bean. The
            // listener field is read at click time, so a listener set after binding still receives
            // clicks, and clicks are dropped while it is null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View v) {
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
        }
    }

}
