/*
 * Binds a module that shows one video: a cropped image, a corner label, a title and a comment
 * button. It copies the module list, attaches it as a tag on the holder, and sets a shared ViewTag
 * on the clickable views. A mask flag decides whether clicks go to the content views or to the
 * mask view. The click listener sends item position and action codes to the item click listener,
 * and reports video taps.
 */
package com.cyvenor.ui.channel.feed.render;

import android.content.Context;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.utils.ChannelFeedReportHelper;

import java.util.ArrayList;
import java.util.List;

public class VfdsVod2Render extends VfdCardRender {
    /**
     * Holds a copy of the bound items, which is also handed to the holder through setTag2. It is
     * refilled on each bind.
     */
    private List<ChannelIndexEntity.FdModuleDataBean> moduleDataList2;

    public VfdsVod2Render(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context, imageWidget, renderData);
        moduleDataList2 = new ArrayList<>();
    }
    private View.OnClickListener itemClickListener6 = new View.OnClickListener() {
        @Override
        @WithTryCatchRuntime
        public void onClick(View v) {
            // Clicks are ignored until an item click listener has been set.
            if (itemClickListener == null || renderData == null) return;
            int id = v.getId();
            // This relies on initializeUI having set a ViewTag on the clicked view.
            ViewTag vt = (ViewTag) v.getTag();
            if (id == com.rallerel.player.R.id.discuss) {
                // Action code 2 opens comments. Code 0, below, opens the item detail and also
                // reports the video using the channel id, or an empty string when there is no
                // channel callback.
                itemClickListener.onItemClicked(vt.position, renderData, 2); // 进入评论
            } else if (id == R.id.ivImage1 || id == com.teltenix.R.id.tvTitle1) {
                itemClickListener.onItemClicked(vt.position, renderData, 0); // 进入稿件详情
                ChannelFeedReportHelper.reportFeedVideo(renderData.feedData.fdModuleData.get(vt.position), channelCallback == null ? "" : channelCallback.getChannelId());

            }
        }
    };
    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        if (dataBean == null || dataBean.fdModuleData == null || dataBean.fdModuleData.isEmpty()) {
            return false; // 给定数据空降级
        }
        super.initializeUI();
        // The list is cleared before refilling, so binding again replaces the items instead of
        // adding to them.
        moduleDataList2.clear();
        moduleDataList2.addAll(dataBean.fdModuleData);
        ChannelIndexEntity.FdModuleDataBean d1 = moduleDataList2.get(0);
        imageWidget.setTag2(moduleDataList2);

        // The mobile image is requested with a 372x210 crop parameter.
        String url1 = d1.getImgUrlWithCropParam(d1.fdMobileImgUrl, "372x210");
        imageWidget.setImageByUrl(context, R.id.ivImage1, url1, com.teltenix.R.drawable.shape_placeholder);
        imageWidget.setText(R.id.tvRightUpdInfo1, d1.fdConner);
        imageWidget.setText(com.teltenix.R.id.tvTitle1, d1.fdTitle);
        // One ViewTag is shared by image, title and comment views. Its position stays 0, which
        // points at the first item, the one displayed.
        ViewTag vt = new ViewTag();
        imageWidget.getView(R.id.ivImage1).setTag(vt);
        imageWidget.getView(com.teltenix.R.id.tvTitle1).setTag(vt);
        imageWidget.getView(com.rallerel.player.R.id.discuss).setTag(vt);
        imageWidget.setVisibility(R.id.mask, d1.isMask ? View.VISIBLE : View.GONE);
        // Masked items turn off content and comment clicks and give the listener to the mask view.
        // Unmasked items do the opposite.
        imageWidget.setOnClickListener(R.id.ivImage1, d1.isMask ? null : itemClickListener6);
        imageWidget.setOnClickListener(com.teltenix.R.id.tvTitle1, d1.isMask ? null : itemClickListener6);
        imageWidget.setOnClickListener(com.rallerel.player.R.id.discuss, d1.isMask ? null : itemClickListener6);
        imageWidget.setOnClickListener(R.id.mask, d1.isMask ? itemClickListener6 : null);
        // The image corners are rounded with the shared 4dp radius. A plain-style card skips this.
        setCircleCorner((MgFrescoImageView) imageWidget.getView(R.id.ivImage1), defaultMargin);
        setRightUpdInfo(imageWidget, renderData);

        return true;
    }
    /**
     * Click tag: position indexes the module data list, and extra carries an additional flag that
     * defaults to 0.
     */
    public static class ViewTag {
        public int position = 0;// 稿件的位置
        public int extra = 0;// 额外的信息标志
    }
}
