/*
 * Builds a row of module cards that scrolls sideways over a background image, with sizes scaled to
 * the screen width. initializeUI first checks the inherited module list and data bean. It then
 * resizes the root and list views, attaches a horizontal layout manager and an anonymous adapter,
 * and loads the background last. The adapter binds each module's image, corner badge, update text,
 * title and subtitle. Taps are passed to the inherited item click listener.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

public class ChildSlideBackgroundvRender extends BaseRender {
    public ChildSlideBackgroundvRender(Context paramContext, CommonViewHolder paramCommonViewHolder,
                                       RenderData paramRenderData) {
        super(paramContext, paramCommonViewHolder, paramRenderData);
    }

    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // Views are touched only when the list is non-empty and dataBean is set, and the method
        // then returns true. The root height depends on dataBean.pic: on a 1080 px wide screen it
        // is 1080*305/375 = 878 px with a picture and 1080*213/375 = 613 px without, since integer
        // division truncates.
        if (!ListUtil.isEmpty(this.moduleDataList) && this.dataBean != null) {
            // Sizes are scaled from a 375-wide design to the screen width
            ((RecyclerView.LayoutParams) this.imageWidget.getView(R.id.rootView).getLayoutParams()).height =
                    ScreenUtil.getScreenWidth(this.context) * (TextUtils.isEmpty(this.dataBean.pic) ? 213 : 305) / 375;
            // The list height that follows does not depend on pic: it is 1080*208/375 = 599 px on
            // the same screen.
            MGRecyclerView view = (MGRecyclerView) this.imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList);
            ((RelativeLayout.LayoutParams) this.imageWidget.getView(com.rallerel.imgo.activity.R.id.rvList).getLayoutParams()).height =
                    ScreenUtil.getScreenWidth(this.context) * 208 / 375;
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this.context);
            linearLayoutManagerWrapper.setOrientation(RecyclerView.HORIZONTAL);
            view.setLayoutManager(linearLayoutManagerWrapper);
            // setUI runs on every bind and sets sizes, visibility and margins each time, so a
            // recycled holder never keeps values from an earlier item.
            BaseListAdapter adapter = new BaseListAdapter<ChannelIndexEntity.DataBean.ModuleDataBean>(this.moduleDataList) {
                @Override
                public void setUI(CommonViewHolder holder, int position, final ChannelIndexEntity.DataBean.ModuleDataBean bean, @NonNull List<Object> payloads) {
                    // A null entry returns before any change and leaves the holder as it was.
                    // Otherwise the card height and item width come next, e.g. 1080*154/375 = 443
                    // px and 1080*110/375 = 316 px.
                    if (bean == null) {
                        return;
                    }
                    ((LinearLayout.LayoutParams) holder.getView(com.rallerel.imgo.activity.R.id.cardView).getLayoutParams()).height = ScreenUtil.getScreenWidth(context) * 154 / 375;
                    ((RecyclerView.LayoutParams) holder.getView(com.rallerel.imgo.activity.R.id.itemView).getLayoutParams()).width = ScreenUtil.getScreenWidth(context) * 110 / 375;
                    String phoneImgUrl = bean.phoneImgUrl;
                    if (TextUtils.isEmpty(phoneImgUrl)) {
                        phoneImgUrl = bean.imgHVUrl;
                    }
                    // Only a URL that ends exactly in .gif or .GIF goes to the GIF loader. An
                    // empty URL, or any other ending such as .Gif, goes to the static loader with
                    // the placeholder.
                    if (TextUtils.isEmpty(phoneImgUrl) || (!phoneImgUrl.endsWith(".gif") && !phoneImgUrl.endsWith(".GIF"))) {
                        holder.setImageByUrl(context, com.rallerel.imgo.activity.R.id.ivImg, phoneImgUrl, com.teltenix.R.drawable.shape_placeholder);
                    } else {
                        holder.setGifUrl(context, com.rallerel.imgo.activity.R.id.ivImg, phoneImgUrl);
                    }
                    // The badge background comes from parseIntOrDefault on cornerType, with the
                    // color_F06000 resource color passed as the default.
                    if (bean.rightCorner != null && bean.rightCorner.length() > 0) {
                        holder.setVisibility(R.id.llRightCorner, View.VISIBLE);
                        holder.setText(R.id.tvRightCorner, bean.rightCorner);
                        holder.setBackground(R.id.llRightCorner, parseIntOrDefault(bean.cornerType
                                , context.getResources().getColor(com.teltenix.R.color.color_F06000)));
                    } else {
                        holder.setVisibility(R.id.llRightCorner, View.GONE);
                    }

                    if (bean.updateInfo != null && bean.updateInfo.length() > 0) {
                        holder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.VISIBLE);
                        holder.setText(com.rallerel.imgo.activity.R.id.tvRightUpdInfo, bean.updateInfo);
                    } else {
                        holder.setVisibility(com.rallerel.imgo.activity.R.id.llRightUpdInfo, View.GONE);
                    }
                    holder.setText(com.cyvenor.apm.R.id.tvTitle, bean.getTitle());
                    if (TextUtils.isEmpty(bean.subName)) {
                        holder.setVisibility(R.id.tvSubTitle, View.GONE);
                    } else {
                        holder.setVisibility(R.id.tvSubTitle, View.VISIBLE);
                        holder.setText(R.id.tvSubTitle, bean.subName);
                    }
                    // Each item gets a 6 dp right gap, and only position 0 gets a 10 dp left
                    // inset.
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(com.rallerel.imgo.activity.R.id.itemView).getLayoutParams();
                    layoutParams.rightMargin = ScreenUtil.dip2px(context, 6.0f);
                    layoutParams.leftMargin = position == 0 ? ScreenUtil.dip2px(context, 10.0f) : 0;
                }

                @Override
                public int obtainLayoutResourceID(int i) {
                    return com.rallerel.imgo.activity.R.layout.item_template_child_slide_backgroundv_item;
                }
            };
            // The callback receives the position and this render's whole renderData, not the
            // tapped bean. A missing listener is checked at click time.
            adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(position, renderData);
                    }
                }
            });
            view.setAdapter(adapter);
            // This runs even when pic is empty, the case in which the root got the shorter height.
            this.imageWidget.setImageByUrl(this.context, com.rallerel.imgo.activity.R.id.ivBackground, this.dataBean.pic);
            return true;
        }
        return false;
    }
}
