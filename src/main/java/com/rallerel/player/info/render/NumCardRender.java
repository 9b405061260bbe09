/*
 * Binds each PlayerVideoBean in dataList to one of two views in a shared item layout, chosen by
 * the bean's type. Types 0, 8, 9, 10 and 11 get the text card in rlVideoRecomm, and any other type
 * gets the number card in flVideoNum. Each branch sets one container GONE and the other VISIBLE,
 * because a recycled holder can still carry the other branch's state. color2Drawable turns a
 * corner label color into the tinted background used by both branches. A trailing type-8 entry is
 * left out of the item count but stays in the list that getList returns.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 用于数字选集和推荐列表
 */
public class NumCardRender extends PlayerRender {

    public NumCardRender(Context context, PlayerRecyclerViewHolder itemHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryBean,
            List dataList, PlayerRender.RenderListener listener) {
        super(context, itemHolder, videoInfo, categoryBean, dataList, listener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {

        // When the base data check fails, the holder gets no adapter.
        if (!isInitDataValid()) {
            return;
        }
        setupRecyclerView(0, new PlayerRecyclerAdapter<PlayerVideoBean>(dataList) {

            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> payloads) {
                bindItem(holder, position, data, payloads);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.player_num_card_item;
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int index, PlayerVideoBean mVideoBean, @NonNull List<Object> payloads) {

                // The type decides which card is shown. Every type not listed here falls to the
                // numbered episode view.
                switch (mVideoBean.type) {
                    case 0:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        holder.setVisibility(R.id.flVideoNum, View.GONE);
                        holder.setVisibility(R.id.rlVideoRecomm, View.VISIBLE);
                        holder.setText(R.id.tvVideoRecomm, mVideoBean.name);
                        // The getColorStateList overload that takes a Theme exists from API 23.
                        // Older devices use the single-argument form, which loads the same
                        // selector.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            holder.setTextColor(R.id.tvVideoRecomm, AppContext.getInstance().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text, null));
                        } else {
                            holder.setTextColor(R.id.tvVideoRecomm, AppContext.getInstance().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                        }
                        // Selecting the text lets the color selector above switch its color for
                        // current or related items.
                        holder.setSelected(R.id.tvVideoRecomm, mVideoBean.selected || mVideoBean.related);
                        holder.setCornerIcon(R.id.tvIconStyleRecomm, color2Drawable(mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.color), mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.font);
                        Drawable drawable;
                        // The drawable is the unselected border only when the item is neither
                        // selected nor related. The getDrawable overload that takes a Theme needs
                        // API 21.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable = AppContext.getInstance().getResources().getDrawable((!mVideoBean.selected && !mVideoBean.related) ? R.drawable.shape_vod_landscape_number_unselect_border : R.drawable.shape_vod_landscape_number_border, null);
                        } else {
                            drawable = AppContext.getInstance().getResources().getDrawable(!mVideoBean.selected && !mVideoBean.related ? R.drawable.shape_vod_landscape_number_unselect_border : R.drawable.shape_vod_landscape_number_border);
                        }
                        holder.setBackground(R.id.rlVideoRecomm, drawable);
                        // The container's own LayoutParams object is changed in place and then set
                        // back on the container below.
                        FrameLayout frameLayout = holder.getView(R.id.rlVideoRecomm);
                        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                        // Types 9, 10 and 11 get a fixed 50dp width, so their labels are shortened
                        // to fit.
                        if((mVideoBean.type == 9 || mVideoBean.type == 10 || mVideoBean.type == 11)){
                            layoutParams.width = ScreenUtil.dpToPx(context, 50);
                            //名称过长时只显示首字
                            String videoName = mVideoBean.name;
                            // For example, a four-character name becomes its first character plus
                            // "...". Names of three characters or fewer keep the text set earlier.
                            if(!TextUtils.isEmpty(videoName) && videoName.length() > 3){
                                videoName = videoName.substring(0, 1) + "...";
                                holder.setText(R.id.tvVideoRecomm, videoName);
                            }
                        }else {
                            // Other recommendation types size to their text, with 15dp
                            // padding-like margins on each side of the label.
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            TextView textView = holder.getView(R.id.tvVideoRecomm);
                            FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                            textParams.leftMargin = ScreenUtil.dpToPx(context, 15);
                            textParams.rightMargin = ScreenUtil.dpToPx(context, 15);
                            textView.setLayoutParams(textParams);
                        }
                        // Setting the params back makes the view apply the new width on its next
                        // layout.
                        frameLayout.setLayoutParams(layoutParams);
                        // The local icon is toggled both ways so that a recycled holder does not
                        // keep a stale icon.
                        if (PlayerUtil.isInPlayList(mVideoBean.videoId)) {
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.tvIconLocalRecomm, View.GONE);
                        }
                        lastRightMargin(index, holder);
                        break;
                    default:
                        holder.setVisibility(R.id.flVideoNum, View.VISIBLE);
                        holder.setVisibility(R.id.rlVideoRecomm, View.GONE);
                        // Number cards show only videoIndex and not the name.
                        holder.setText(R.id.tvVideoIndex, String.valueOf(mVideoBean.videoIndex));
                        holder.setTextColor(R.id.tvVideoIndex, AppContext.getInstance().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                        holder.setCornerIcon(R.id.tvIconStyleNum, color2Drawable(mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.color), mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.font);
                        holder.setSelected(R.id.tvVideoIndex, mVideoBean.selected || mVideoBean.related);
                        // rlVideoNum appears only for a selected or related episode and is hidden
                        // otherwise, so recycled views reset.
                        if (mVideoBean.selected ||  mVideoBean.related) {
                            holder.getView(R.id.rlVideoNum).setVisibility(View.VISIBLE);
                        }else {
                            holder.getView(R.id.rlVideoNum).setVisibility(View.GONE);
                        }
                        // Both paths apply lastRightMargin, so only the local icon's visibility
                        // differs.
                        if (PlayerUtil.isInPlayList(mVideoBean.videoId)) {
                            holder.setVisibility(R.id.tvIconLocal, View.VISIBLE);
                            lastRightMargin(index, holder);
                        } else {
                            holder.setVisibility(R.id.tvIconLocal, View.GONE);
                            lastRightMargin(index, holder);
                        }
                        break;
                }
            }

            @Override
            public int getItemCount() {
                //最后一项过滤，用于最后一项隐藏时处理
                if (dataList.size() > 0 && dataList.get(dataList.size() - 1) instanceof PlayerVideoBean && ((PlayerVideoBean) dataList.get(dataList.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                }
                return super.getItemCount();
            }
        });

    }

    @WithTryCatchRuntime
    final GradientDrawable color2Drawable(String color) {
        // A null color is treated as an empty string, and 0 is passed as parseColor's second
        // argument.
        int colorRes = ColorUtils.parseColor(null == color ? "" : color, 0);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorRes);
        //标签圆角
        gradientDrawable.setCornerRadii(new float[]{0, 0, 6, 6, 0, 0, 6, 6});
        return gradientDrawable;
    }

    @Override
    public List getList() {
        return dataList;
    }

}
