/*
 * Shows a feed module as a horizontally scrolling RecyclerView of poster cards, sized so about
 * three and a half fit across the screen. initializeUI reuses the InnerCommonAdapter already on
 * the list when there is one, giving it the new render data and items. Otherwise it creates the
 * adapter, layout manager and item animator. InnerCommonAdapter binds each row, sets edge margins,
 * tags the clickable views with their position and attaches an InnerClickListener, which reads
 * those tags back. deleteInnerItem removes one entry from dataBean.fdModuleData and notifies the
 * adapter.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

/**
 * 横向滚动的列表
 */
public class VfdvvodRender extends VfdCardRender {

    /**
     * Kept per render instance and set on the list only on the branch that builds a new adapter.
     */
    private final LinearLayoutManagerWrapper layoutManager;
    private final int itemWidth;

    public VfdvvodRender(Context context, CommonViewHolder imageViewHolder, RenderData renderData) {
        super(context, imageViewHolder, renderData);
        layoutManager = new LinearLayoutManagerWrapper(context, LinearLayoutManagerWrapper.HORIZONTAL, false);
        //间隔 5dp 显示3.5个
        double allWith = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 5) * 3 - ScreenUtil.dip2px(AppContext.getContext(), 10);
        // Example: if dip2px turns 5 dp into 15 px and 10 dp into 30 px, a 1080 px screen gives
        // 1080 - 45 - 30 = 1005, and the cast truncates 1005 / 3.5 = 287.14 to 287 px per item.
        itemWidth = (int) (allWith / 3.5);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {

        // Unlike the single-card render, an empty list is rejected here too, so the list is never
        // bound with no items.
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false;
        }
        super.initializeUI();

        imageWidget.setTag2(dataBean.fdModuleData);

        RecyclerView rvList = imageWidget.getView(R.id.rvList);
        // A reused holder that already carries an InnerCommonAdapter only gets new render data and
        // items, and keeps its existing layout manager and animator.
        if (rvList.getAdapter() != null && rvList.getAdapter() instanceof InnerCommonAdapter) {
            InnerCommonAdapter adapter = (InnerCommonAdapter) rvList.getAdapter();
            adapter.setRenderData(renderData);
            adapter.updateData(dataBean.fdModuleData);
        } else {
            InnerCommonAdapter adapter = new InnerCommonAdapter(dataBean.fdModuleData, LayoutInflater.from(context), itemClickListener);
            // Render data is set before the adapter is attached because setUI, setRightUpdInfo and
            // the click listener all read it.
            adapter.setRenderData(renderData);
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(layoutManager);
            // 优化动画效果
            DefaultItemAnimator animator = new DefaultItemAnimator();
            // Lengthens the removal animation that deleteInnerItem triggers through
            // notifyItemRemoved.
            animator.setRemoveDuration(500);
            rvList.setItemAnimator(animator);
            //静态列表刷新不闪动
            if (rvList.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        return true;
    }

    @WithTryCatchRuntime
    @Override
    public void deleteInnerItem(int position) {
        // Does nothing unless the list already shows an InnerCommonAdapter.
        RecyclerView rvList = imageWidget.getView(R.id.rvList);
        if (rvList.getAdapter() != null && rvList.getAdapter() instanceof InnerCommonAdapter) {
            InnerCommonAdapter adapter = (InnerCommonAdapter) rvList.getAdapter();
            // Positions outside 0..size-1 return early instead of reaching remove, which would
            // throw.
            if (position >= dataBean.fdModuleData.size() || position < 0) {
                return;
            }
            dataBean.fdModuleData.remove(position);
            // After the removal animation, the range change rebinds the rows that follow, so each
            // PositionTag and margin matches the row's new index.
            adapter.notifyItemRemoved(position);
            // 刷新被删除数据，以及其后面的所有数据
            if (dataBean.fdModuleData.size() - (position + 1) >= 0) {
                // Example: with 5 items, deleting position 1 leaves 4, and 4 - 2 = 2 is not
                // negative, so rows 1 to 3 (count 3) rebind. Deleting position 4 leaves 4, and 4 -
                // 5 is negative, so no range is refreshed.
                adapter.notifyItemRangeChanged(position, dataBean.fdModuleData.size() - position);
            }
        }
    }

    /**
     * Stored as the tag of the image, title and discuss views so InnerClickListener can recover
     * the row position; offset is never written in this code.
     */
    public static class PositionTag {
        public int position = 0;
        public int offset = 0;
    }

    /**
     * An inner class, so it can read itemWidth, defaultMargin and the render's dataBean. One
     * clickListener instance serves every bound row.
     */
    class InnerCommonAdapter extends BaseListAdapter<ChannelIndexEntity.FdModuleDataBean> {
        private View.OnClickListener clickListener = new InnerClickListener(this);
        final BaseRender.ItemClickListener itemClickListener;
        private final Context context;
        RenderData renderData;

        private InnerCommonAdapter(List<ChannelIndexEntity.FdModuleDataBean> datas, LayoutInflater inflater, BaseRender.ItemClickListener itemClickListener) {
            super(datas, inflater);
            context = inflater.getContext();
            this.itemClickListener = itemClickListener;
        }

        public void setRenderData(RenderData renderData) {
            this.renderData = renderData;
        }

        @WithTryCatchRuntime
        @Override
        public void setUI(CommonViewHolder holder, int itemPosition, ChannelIndexEntity.FdModuleDataBean data, @NonNull List<Object> payLoads) {
            // Binding is skipped when the outer render has no data, because the margins depend on
            // its isFrame flag.
            if (outerRender().dataBean == null) {
                return;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.llRoot).getLayoutParams();
            params.width = itemWidth;
            // Framed modules give the first row a 15 dp left margin and the last row a 12 dp right
            // margin; middle rows, and every row when not framed, get zero margins. A one-item
            // list takes only the first branch.
            if (itemPosition == 0) {
                params.setMargins(ScreenUtil.dip2px(AppContext.getContext(), outerRender().dataBean.isFrame() ? 15 : 0), 0, 0, 0);
            } else if (itemPosition == getItemCount() - 1) {
                params.setMargins(0, 0, ScreenUtil.dip2px(AppContext.getContext(), outerRender().dataBean.isFrame() ? 12 : 0), 0);
            } else {
                params.setMargins(0, 0, 0, 0);
            }
            //图片
            holder.setImageByUrl(context, R.id.ivImage1, data.fdMobileVImgUrl, com.teltenix.R.drawable.shape_placeholder);
            outerRender().setCircleCorner(holder.getView(R.id.ivImage1), defaultMargin);
            //右下分集信息
            holder.setText(R.id.tvRightUpdInfo1, data.fdConner);
            outerRender().setRightUpdInfo(holder, renderData);
            //左上角角标
            holder.setVisibility(R.id.llLeftUpdInfo1, TextUtils.equals(data.fdLeftTopConner, "1") ? View.VISIBLE : View.GONE);
            //标题
            holder.setText(com.teltenix.R.id.tvTitle1, data.fdTitle);
            //标记展现位置
            PositionTag tag = new PositionTag();
            // Each bind makes a fresh tag, so a recycled view never keeps the position of its
            // previous row.
            tag.position = itemPosition;
            holder.getView(R.id.ivImage1).setTag(tag);
            holder.getView(com.teltenix.R.id.tvTitle1).setTag(tag);
            holder.getView(R.id.discuss).setTag(tag);
            //排行蒙层
            holder.setVisibility(R.id.mask, data.isMask ? View.VISIBLE : View.GONE);
            //点击
            holder.setOnClickListener(R.id.ivImage1, data.isMask ? null : clickListener);
            // A masked row lets only the mask take taps and gives no listener to image, title and
            // discuss; an unmasked row does the reverse.
            holder.setOnClickListener(com.teltenix.R.id.tvTitle1, data.isMask ? null : clickListener);
            holder.setOnClickListener(R.id.discuss, data.isMask ? null : clickListener);
            holder.setOnClickListener(R.id.mask, data.isMask ? clickListener : null);
        }

        @Override
        public int obtainLayoutResourceID(int itemPosition) {
            // Every position uses the same item layout.
            return R.layout.cell_template_vfdvvod_item;
        }

        /**
         * Lets InnerClickListener, a separate class, reach the enclosing render's channelCallback
         * and dataBean.
         */
        VfdvvodRender outerRender() {
            return VfdvvodRender.this;
        }
    }
}
