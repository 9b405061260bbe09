/*
 * Fills the holder's list with image-and-text title cards built from dataList once init runs and
 * isInitDataValid passes. An anonymous PlayerRecyclerAdapter uses one layout for every item, sends
 * each setUI call to bindItem, and leaves a trailing type-8 entry out of the count. bindItem sets
 * the image, description, title, corner label and selection state, and passes the names of videos
 * that PlayerUtil reports in the play list through buildLabelText.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.rallerel.imgo.util.ColorUtils;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

public class ImgTxtTitleCardRender extends PlayerRender {

    public ImgTxtTitleCardRender(Context context, PlayerRecyclerViewHolder itemHolder, PlayerInfoEntity.VideoInfo videoInfo, CategoryBean categoryBean,
                             List dataList, RenderListener listener) {
        super(context, itemHolder,  videoInfo, categoryBean, dataList, listener);
    }

    @WithTryCatchRuntime
    @Override
    public void init() {
        // An invalid base setup leaves the holder unbound, and no adapter is created.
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
                return R.layout.player_imgtxt_titlecard_item;
            }

            @Override
            public int getItemCount() {
                //最后一项过滤，用于最后一项隐藏时处理
                if (null != dataList.get(dataList.size() - 1) && ((PlayerVideoBean) dataList.get(dataList.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                }
                return super.getItemCount();
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int index, PlayerVideoBean mVideoBean, @NonNull List<Object> payloads) {
                holder.setImageByUrl(context, R.id.ivImage, mVideoBean.image, R.drawable.shape_placeholder);

                showDesc(holder, mVideoBean);

                holder.setText(R.id.tvTitle, mVideoBean.title);
                // A missing cornerLabelStyle gives empty color and font strings, with 0 as the
                // second argument to parseColor.
                holder.setCornerIcon(R.id.tvIconStyle, ColorUtils.parseColor(mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.color, 0), mVideoBean.cornerLabelStyle == null ? "" : mVideoBean.cornerLabelStyle.font);
                // Name and title are highlighted for both selected and related items, but the
                // playing icon below shows only for selected ones.
                holder.setSelected(R.id.tvName, mVideoBean.selected || mVideoBean.related);
                holder.setSelected(R.id.tvTitle, mVideoBean.selected || mVideoBean.related);
                holder.setVisibility(R.id.ivPlayingIcon, mVideoBean.selected ? View.VISIBLE : View.GONE);
                // Videos in the play list get their name wrapped by buildLabelText, and all others
                // show the raw name.
                if (PlayerUtil.isInPlayList(mVideoBean.videoId)) {
                    holder.setText(R.id.tvName, buildLabelText(mVideoBean.name));
                } else {
                    holder.setText(R.id.tvName, mVideoBean.name);
                }

                //设置右间距
                lastRightMargin(index, holder);
            }
        });
    }

    @Override
    public List getList() {
        return dataList;
    }
}
