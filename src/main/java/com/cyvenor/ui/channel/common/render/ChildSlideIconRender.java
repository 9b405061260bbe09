/*
 * Fills a row of icon items that scrolls sideways from the inherited module list. initializeUI
 * checks that the list is non-empty and that a data bean exists. It then sets a horizontal layout
 * manager and an anonymous adapter on the list view and reports true. The adapter binds each
 * item's image and title and sets spacing by position. Taps are passed to the inherited click
 * listener with the position and this render's data.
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

public class ChildSlideIconRender extends BaseRender {
    public ChildSlideIconRender(Context paramContext, CommonViewHolder paramCommonViewHolder,
                                RenderData paramRenderData) {
        super(paramContext, paramCommonViewHolder, paramRenderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // With an empty list or a null dataBean no view is touched and false is returned. No
        // background image is loaded in either case.
        if (!ListUtil.isEmpty(this.moduleDataList) && this.dataBean != null) {
            MGRecyclerView view = (MGRecyclerView) this.imageWidget.getView(R.id.rvList);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this.context);
            linearLayoutManagerWrapper.setOrientation(RecyclerView.HORIZONTAL);
            view.setLayoutManager(linearLayoutManagerWrapper);
            BaseListAdapter adapter = new BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean>(this.moduleDataList) {
                @Override
                public void setUI(CommonViewHolder holder, int position, final ChannelIndexEntity.DataBean.ModuleDataBean bean, @NonNull List<Object> payloads) {
                    // A null entry returns at once and leaves the recycled holder's previous
                    // content and margins.
                    if (bean == null) {
                        return;
                    }
                    String phoneImgUrl = bean.phoneImgUrl;
                    if (TextUtils.isEmpty(phoneImgUrl)) {
                        // The fallback here is imgHUrl, not the imgHVUrl used by the other renders
                        // in this package.
                        phoneImgUrl = bean.imgHUrl;
                    }
                    // A URL ending in .gif or .GIF uses the GIF loader. Empty URLs and any other
                    // ending use the static loader with the placeholder.
                    if (TextUtils.isEmpty(phoneImgUrl) || (!phoneImgUrl.endsWith(".gif") && !phoneImgUrl.endsWith(".GIF"))) {
                        holder.setImageByUrl(context, R.id.ivImg, phoneImgUrl, com.teltenix.R.drawable.shape_placeholder);
                    } else {
                        holder.setGifUrl(context, R.id.ivImg, phoneImgUrl);
                    }
                    RecyclerView.LayoutParams layoutParams;
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, bean.getTitle());
                    layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.itemView).getLayoutParams();
                    // rightMargin is reset on every bind, so a holder that was last in the list
                    // loses its end gap when reused.
                    layoutParams.rightMargin = 0;
                    // Position 0 gets a 26 dp left inset and later items get 34 dp. With one item,
                    // position 0 is also the last, but this branch wins, so it gets no 10 dp right
                    // margin.
                    if (position == 0) {
                        layoutParams.leftMargin = ScreenUtil.dip2px(context, 26.0f);
                    } else {
                        layoutParams.leftMargin = ScreenUtil.dip2px(context, 34.0f);
                        if (position == moduleDataList.size() - 1) {
                            layoutParams.rightMargin = ScreenUtil.dip2px(context, 10.0f);
                        }
                    }
                }

                @Override
                public int obtainLayoutResourceID(int i) {
                    return R.layout.item_template_child_slide_icon_item;
                }
            };

            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (itemClickListener != null) {
                        // The whole renderData is passed rather than the tapped bean, and nothing
                        // happens if no listener is set when the tap arrives.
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
