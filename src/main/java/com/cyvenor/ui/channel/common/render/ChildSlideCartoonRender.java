/*
 * Fills a row of module items that scrolls sideways, over a background image. initializeUI needs a
 * non-empty inherited module list and a data bean. It loads the bean's pic as the background, then
 * installs a horizontal layout manager and an anonymous adapter on the list view. The adapter
 * binds each item's image and title. Taps go to the inherited item click listener together with
 * the position and this render's data.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class ChildSlideCartoonRender extends BaseRender {

    public ChildSlideCartoonRender(Context paramContext, CommonViewHolder paramCommonViewHolder,
                                   RenderData paramRenderData) {
        super(paramContext, paramCommonViewHolder, paramRenderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // Returns false without touching any view when the list is empty or dataBean is null, and
        // true once the adapter is set.
        if (!ListUtil.isEmpty(this.moduleDataList) && this.dataBean != null) {
            this.imageWidget.setImageByUrl(this.context, R.id.ivBackground, this.dataBean.pic);
            MGRecyclerView view = (MGRecyclerView) this.imageWidget.getView(R.id.rvList);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this.context);
            linearLayoutManagerWrapper.setOrientation(RecyclerView.HORIZONTAL);
            view.setLayoutManager(linearLayoutManagerWrapper);
            BaseListAdapter adapter = new BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean>(this.moduleDataList) {
                @Override
                public void setUI(CommonViewHolder holder, int position, final ChannelIndexEntity.DataBean.ModuleDataBean bean, @NonNull List<Object> payloads) {
                    // A null entry leaves the recycled holder exactly as it was last bound.
                    if (bean == null) {
                        return;
                    }
                    // When phoneImgUrl is null or empty, imgHVUrl is used in its place, and it may
                    // be empty too.
                    String phoneImgUrl = bean.phoneImgUrl;
                    if (TextUtils.isEmpty(phoneImgUrl)) {
                        phoneImgUrl = bean.imgHVUrl;
                    }
                    // Only the exact endings .gif and .GIF use the GIF loader. Empty URLs and all
                    // other endings use the static loader with the placeholder.
                    if (TextUtils.isEmpty(phoneImgUrl) || (!phoneImgUrl.endsWith(".gif") && !phoneImgUrl.endsWith(".GIF"))) {
                        holder.setImageByUrl(context, R.id.ivImg, phoneImgUrl, com.teltenix.R.drawable.shape_placeholder);
                    } else {
                        holder.setGifUrl(context, R.id.ivImg, phoneImgUrl);
                    }
                    // Only a 3 dp right margin is set here; this code never changes the left
                    // margin.
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, bean.getTitle());
                    ((RecyclerView.LayoutParams) holder.getView(R.id.itemView).getLayoutParams()).rightMargin = ScreenUtil.dip2px(context, 3.0f);
                }

                @Override
                public int obtainLayoutResourceID(int position) {
                    return R.layout.item_template_child_slide_cartoon_item;
                }
            };

            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The listener gets the render's renderData, not the tapped bean, and a null
                    // listener makes the tap do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, renderData);
                    }
                }
            });
            view.setAdapter(adapter);
            return true;
        }
        return false;
    }
}
