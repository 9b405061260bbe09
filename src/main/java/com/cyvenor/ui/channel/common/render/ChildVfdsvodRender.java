/*
 * Binds a two-slot card from the first two entries of dataBean.fdModuleData, filling each slot's
 * image, corner label, title, subtitle, mask and two click targets through bindFdItem. Setting
 * render data also runs switchFdModuleData, which turns every fd entry into a ModuleDataBean and
 * stores that list in both dataBean.moduleData and moduleDataList. initializeUI returns false
 * unless the first two entries are present and non-null; entries after the second are converted
 * but never drawn.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.util.ArrayList;
import java.util.List;

public class ChildVfdsvodRender extends BaseRender {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_DOUBLE = 1;

    public ChildVfdsvodRender(Context context, CommonViewHolder itemHolder, RenderData renderData) {
        super(context, itemHolder, renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // Both slots must be fillable, so a list with a single entry fails the size check even
        // though it is not empty, and the card is never drawn half filled.
        if (dataBean == null || ListUtil.isEmpty(dataBean.fdModuleData) || dataBean.fdModuleData.size() < 2) {
            return false;
        }
        ChannelIndexEntity.FdModuleDataBean item1 = dataBean.fdModuleData.get(0);
        if (item1 == null) return false;

        ChannelIndexEntity.FdModuleDataBean item2 = dataBean.fdModuleData.get(1);
        if (item2 == null) return false;

        // Slot index 0 goes with the views suffixed 1 and index 1 with those suffixed 2; the index
        // is the position later reported on click.
        bindFdItem(item1, 0, R.id.ivImg1, R.id.llRightUpdInfo1, R.id.tvRightUpdInfo1,
                com.teltenix.R.id.tvTitle1, R.id.tvSubTitle1, R.id.llRootView1, R.id.discuss1, R.id.mask1);

        bindFdItem(item2, 1, R.id.ivImg2, R.id.llRightUpdInfo2, R.id.tvRightUpdInfo2,
                com.teltenix.R.id.tvTitle2, R.id.tvSubTitle2, R.id.llRootView2, R.id.discuss2, R.id.mask2);
        return true;
    }

    private void bindFdItem(final ChannelIndexEntity.FdModuleDataBean item, final int position, int ivImg,
                            int llRightUpdInfo, int tvRightUpdInfo, int tvTitle, int tvSubTitle,
                            int llRootView, int discuss, int mask) {
        // Only a lowercase or all-uppercase .gif suffix takes the animated path; a URL such as
        // x.Gif, or a null or empty URL, goes to setImageByUrl with the placeholder.
        if (!TextUtils.isEmpty(item.fdMobileImgUrl) && (item.fdMobileImgUrl.endsWith(".gif") || item.fdMobileImgUrl.endsWith(".GIF"))) {
            imageWidget.setGifUrl(context, ivImg, item.fdMobileImgUrl);
        } else {
            imageWidget.setImageByUrl(context, ivImg, item.fdMobileImgUrl, com.teltenix.R.drawable.shape_placeholder);
        }
        // Each branch sets the visibility explicitly, so a label left on these views by an earlier
        // binding never lingers.
        if (!TextUtils.isEmpty(item.fdConner)) {
            imageWidget.setVisibility(llRightUpdInfo, View.VISIBLE);
            imageWidget.setText(tvRightUpdInfo, item.fdConner);
        } else {
            imageWidget.setVisibility(llRightUpdInfo, View.GONE);
        }

        imageWidget.setText(tvTitle, item.fdTitle);
        if (TextUtils.isEmpty(item.fdSubtitle)) {
            imageWidget.setVisibility(tvSubTitle, View.GONE);
        } else {
            imageWidget.setVisibility(tvSubTitle, View.VISIBLE);
            imageWidget.setText(tvSubTitle, item.fdSubtitle);
        }

        // The whole slot reports action 0 and the discuss view reports action 1, both with the
        // slot index and this card's renderData; clicks do nothing while itemClickListener is
        // null.
        imageWidget.setOnClickListener(llRootView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, renderData, 0);
                }
            }
        });

        imageWidget.setOnClickListener(discuss, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(position, renderData, 1);
                }
            }
        });
        imageWidget.setVisibility(mask, item.isMask ? View.VISIBLE : View.GONE);
    }

    @Override
    public BaseRender setRenderData(RenderData renderData) {
        super.setRenderData(renderData);
        switchFdModuleData();
        return this;
    }

    /**
     * 把fdModuleData转换为moduleData，并同步给moduleDataList
     */
    @WithTryCatchRuntime
    private void switchFdModuleData() {
        // With fewer than two entries, the existing moduleData and moduleDataList are left as they
        // were.
        if (ListUtil.isEmpty(dataBean.fdModuleData)
                || dataBean.fdModuleData.size() < 2) {
            return;
        }
        List<ChannelIndexEntity.DataBean.ModuleDataBean> moduleDatas = new ArrayList<>();
        for (ChannelIndexEntity.FdModuleDataBean item : dataBean.fdModuleData) {
            ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
            // jumpid fills both jumpId and videoId, so code reading either field of the converted
            // bean gets the same id.
            moduleDataBean.jumpId = item.jumpid;
            moduleDataBean.jumpKind = item.jumpkind;
            moduleDataBean.childId = item.childid;
            moduleDataBean.name = item.fdTitle;
            moduleDataBean.subName = item.fdSubtitle;
            moduleDataBean.imgHUrl = item.fdMobileImgUrl;
            moduleDataBean.videoId = item.jumpid;
            moduleDataBean.updateInfo = item.fdConner;
            moduleDataBean.imgHVUrl = item.fdMobileVImgUrl;
            moduleDataBean.autoPlayVideoId = item.fdPreviewVid;
            moduleDatas.add(moduleDataBean);
        }
        dataBean.moduleData = moduleDatas;
        moduleDataList = dataBean.moduleData;
    }

}
