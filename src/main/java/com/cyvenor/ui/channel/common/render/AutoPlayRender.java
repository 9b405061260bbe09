/*
 * Renders the personalised auto-play module by binding the AutoPlayModuleView in the holder to the
 * first module entry of the render data and applying colours to it. initializeUI checks that
 * module data exists, then runs initData and updateIndividualUI in that order. updateIndividualUI
 * uses moduleView without a null check, so initData must bind it first. The moduleView field is
 * shared by the visibility, colour and destroy paths. A click sends report parameters and the
 * first module entry to the Jumper to open the player.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.autoplay.AutoPlayModuleView;
import com.cyvenor.ui.channel.common.bean.RenderData;

import java.util.HashMap;

/**
 * 个性化自动播放模块
 */
public class AutoPlayRender extends BaseRender {

    /**
     * Set in initData and cleared in destroy; while it is null, visibility changes are ignored.
     */
    private AutoPlayModuleView moduleView;

    public AutoPlayRender(Context context, CommonViewHolder holder, RenderData renderData) {
        super(context, holder, renderData);
    }

    @WithTryCatchRuntime
    @Override
    public boolean initializeUI() {
        // With no module data this returns false and the view is left unbound.
        if (dataBean != null && moduleDataList != null && !moduleDataList.isEmpty()) {
            initData();
            updateIndividualUI();
            return true;
        }
        return false;
    }

    @WithTryCatchRuntime
    private void initData() {
        if (moduleDataList == null || renderData == null) {
            return;
        }
        // Only the first module entry is used; its jumpId is handed to the view.
        ChannelIndexEntity.DataBean.ModuleDataBean moduleData = moduleDataList.get(0);
        if (moduleData == null) {
            return;
        }
        moduleView = (AutoPlayModuleView) imageWidget.getView(R.id.channelpersonality);
        moduleView.setChannelCenter(channelCallback);
        moduleView.setOnClickListener(clickListener);
        // The cache flag from the render data is passed through with the whole data bean.
        moduleView.updateDataView(dataBean, renderData.isCache);
        moduleView.setJumpId(moduleData.jumpId);
    }

    @WithTryCatchRuntime
    @Override
    public void onVisibilityChanged(boolean visibility) {
        super.onVisibilityChanged(visibility);
        if (moduleView != null) {
            moduleView.onVisibilityChanged(visibility);
        }
    }

    /**
     * 通知UI更新显示差异
     */
    @WithTryCatchRuntime
    @Override
    public void updateIndividualUI() {
        super.updateIndividualUI();
        // Personalised colours are used only when both background and highlight are non-empty; if
        // either is empty, the data bean's navbar colours are used instead.
        if (!TextUtils.isEmpty(individualBgColor) && !TextUtils.isEmpty(individualHlColor)) {
            moduleView.updateColor(individualBgColor, individualHlColor);
            // The primary background skin colour is the fallback given to parseIntOrDefault for
            // the personalised background.
            int defaultColor = context.getResources().getColor(com.teltenix.R.color.skin_color_bg_primary);
            int ret = parseIntOrDefault(individualBgColor, defaultColor);
            imageWidget.setBackground(R.id.channelpersonality,ret);
        } else {
            if (dataBean != null) {
                moduleView.updateColor(dataBean.navbarBgColor, dataBean.navbarHlColor);
            }
            // Outside personalised mode the container gets a null background.
            imageWidget.setBackground(R.id.channelpersonality, null);
        }
    }

    @WithTryCatchRuntime
    @Override
    public void destroy() {
        super.destroy();
        if (moduleView != null) {
            // The view is cleared before the reference is dropped, so a later visibility change
            // does nothing.
            moduleView.clear();
            moduleView = null;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @WithTryCatchRuntime
        @Override
        public void onClick(View view) {
            // These checks keep get(0) and the report fields from failing on missing data.
            if (moduleDataList != null && !moduleDataList.isEmpty() && renderData != null
                    && renderData.data != null && dataBean != null) {
                HashMap<String, String> param = new HashMap<>();
                param.put("report_fpa", String.valueOf(dataBean.dataModuleId));
                param.put("moduleid", String.valueOf(renderData.data.moduleId));
                // datano is always reported as an empty string.
                param.put("datano", "");
                Jumper.getInstance().jumpToPlayer(context,
                        moduleDataList.get(0), param);
            }
        }
    };
}
