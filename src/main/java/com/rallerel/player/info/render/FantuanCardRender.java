/*
 * Renders a fan-group card as a list of PlayerAccountBean rows using player_fantuan_card_item.
 * init checks the data, then gives setupRecyclerView an adapter whose bindItem fills the avatar,
 * the name, the optional rank fields, the description and an optional coloured corner mark.
 * Because rows are recycled, every margin, layout rule and visibility is set in both directions on
 * each bind.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 描述：粉团卡片
 */
public class FantuanCardRender extends PlayerRender {

    public FantuanCardRender(Context context, PlayerRecyclerViewHolder holder, PlayerInfoEntity.VideoInfo categoryInfo, CategoryBean categoryBean, List dataList, RenderListener renderListener) {
        super(context, holder, categoryInfo, categoryBean, dataList, renderListener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        if (!isInitDataValid()) return;
        // Only the first element is type-checked, yet setUI casts every element, so all of
        // dataList must be PlayerAccountBean.
        if (!(dataList.get(0) instanceof PlayerAccountBean)) return;
        setupRecyclerView(0, new PlayerRecyclerAdapter(dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object object, @NonNull List payloads) {
                bindItem(holder, position, (PlayerAccountBean) object, payloads);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.player_fantuan_card_item;
            }

            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerAccountBean data, @NonNull List<Object> payloads) {
                {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getItemView().getLayoutParams();
                    // Only the first row gets a 10dp left margin; every other row is reset to 0,
                    // so a recycled former first row loses its margin. For example, position 0
                    // gets dip2px(context, 10.0F) pixels and position 3 gets 0.
                    layoutParams.leftMargin = position == 0 ? ScreenUtil.dip2px(context, 10.0F) : 0;
                    holder.getItemView().setLayoutParams(layoutParams);
                }

                holder.setImageByUrl(context, R.id.ivAvatar, data.photo);
                holder.setText(R.id.tv_fantuan_name, data.fantuanName);

                if (!TextUtils.isEmpty(data.rankName)) {
                    holder.setVisibility(R.id.tv_rankName, View.VISIBLE);
                    holder.setText(R.id.tv_rankName, data.rankName);
                } else {
                    holder.setVisibility(R.id.tv_rankName, View.GONE);
                }
                if (!TextUtils.isEmpty(data.rankValue)) {
                    holder.setVisibility(R.id.tv_rankValue, View.VISIBLE);
                    holder.setText(R.id.tv_rankValue, data.rankValue);
                } else {
                    holder.setVisibility(R.id.tv_rankValue, View.GONE);
                }

                {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getView(R.id.ll_starInfo).getLayoutParams();
                    // Centers ll_starInfo vertically only when both rank fields are empty, that is
                    // when both rank views were just hidden. Passing 0 clears the rule again for
                    // rows that do show a rank.
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, TextUtils.isEmpty(data.rankName) && TextUtils.isEmpty(data.rankValue) ? RelativeLayout.TRUE : 0);
                    holder.getView(R.id.ll_starInfo).setLayoutParams(layoutParams);
                }

                holder.setText(R.id.tvFansDesc, data.content);

                // The corner mark appears only when rightCorner exists and has text; otherwise it
                // is hidden and the colour step is skipped.
                if (data.rightCorner != null && !TextUtils.isEmpty(data.rightCorner.text)) {
                    holder.setVisibility(R.id.tv_corner_mark, View.VISIBLE);
                    holder.setText(R.id.tv_corner_mark, data.rightCorner.text);
                    // The corner mark's background is cast to GradientDrawable and recoloured in
                    // place from rightCorner.color, with color_FF4500 passed as the fallback
                    // colour.
                    GradientDrawable drawable = (GradientDrawable) holder.getView(R.id.tv_corner_mark).getBackground();
                    if (null != drawable) {
                        drawable.setColor(ColorUtils.parseColor(data.rightCorner.color, context.getResources().getColor(R.color.color_FF4500)));
                    }
                } else {
                    holder.setVisibility(R.id.tv_corner_mark, View.GONE);
                }
            }
        });
    }

    @Override
    public List getList() {
        // Returns the list the adapter displays, including any trailing entries it does not count.
        return dataList;
    }
}
