/*
 * Drives a channel page in preview mode. It either reloads the whole channel through the parent
 * presenter or loads one module's preview data. Setters store the module id and the paging and
 * filter values, and refresh picks a path by whether a module id is set. The module path builds a
 * request from the channel id, the module id and those values. On success it merges the returned
 * module into the presenter's DynamicData and hides parts of the page view.
 */
package com.rallerel.oversea.channel.dynamic.business.preview;

import android.text.TextUtils;

import app.util7.CollectionUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.channel.dynamic.ChannelDynamicPresenter;
import com.rallerel.oversea.channel.dynamic.data.DynamicData;
import com.rallerel.oversea.channel.dynamic.data.ModuleData;
import com.cyvenor.task.http.HttpParams;

import dynamic.ui.DynamicPageView;
import region.RegionConfig;
import request.RequestCallback;
import request.UrlBuilder;
import app.events.TabHost;

public class ChannelPreviewPresenter extends ChannelDynamicPresenter {
    public String moduleId;
    public String previewFilter;
    public String previewPage;
    public String previewPageSize;
    public String subchannelFlag;

    public ChannelPreviewPresenter(DynamicPageView dynamicPageView, TabHost tabHost, String channelId) {
        super(dynamicPageView, tabHost, channelId, null);
        // Gives the presenter its own DynamicData for this channel; the module request later adds
        // its results to this object.
        this.dynamicData = new DynamicData(channelId);
    }

    public void setSubchannelFlag(String subchannelFlag) {
        this.subchannelFlag = subchannelFlag;
    }

    public void setPreviewPage(String previewPage) {
        this.previewPage = previewPage;
    }

    public void setPreviewFilter(String previewFilter) {
        this.previewFilter = previewFilter;
    }

    public void setPreviewPageSize(String previewPageSize) {
        this.previewPageSize = previewPageSize;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void putPreParams(HttpParams params) {
        // Sets pre to 1 here, while the module request in loadModuleInfos puts pre as 2 itself.
        params.put("pre", "1");
    }

    @Override
    public void refresh() {
        // With no module id, the parent reloads the whole channel. Once setModuleId stores an id,
        // refresh sends the single-module request with the stored paging and filter values.
        if (TextUtils.isEmpty(this.moduleId)) {
            super.refresh();
        } else {
            loadModuleInfos(this.moduleId, this.previewPage, this.previewFilter, this.previewPageSize, this.subchannelFlag);
        }
    }

    // Loads the preview content of a single module.
    public final void loadModuleInfos(String moduleId, String previewPage, String previewFilter, String previewPageSize, String subchannelFlag) {
        // An empty or null module id makes this method do nothing, so no request is sent.
        if (!TextUtils.isEmpty(moduleId)) {
            UrlBuilder urlBuilder = new UrlBuilder("https://service.example/dynamic/v1/module/infos");
            urlBuilder.begin();
            // This is the default page size, replaced only by a non-empty previewPageSize: an
            // empty or null value sends 50, and "20" sends 20.
            String pageSizeParam = "50";
            urlBuilder.appendPath(channelId);
            urlBuilder.appendPath(moduleId);
            ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
            // Empty or null inputs fall back to defaults: previewPage becomes "0" and
            // previewFilter becomes "1".
            if (TextUtils.isEmpty(previewPage)) {
                previewPage = "0";
            }
            imgoHttpParams.put("previewPage", previewPage);
            imgoHttpParams.put("previewFilter", TextUtils.isEmpty(previewFilter) ? "1" : previewFilter);
            if (!TextUtils.isEmpty(previewPageSize)) {
                pageSizeParam = previewPageSize;
            }
            imgoHttpParams.put("previewPageSize", pageSizeParam);
            imgoHttpParams.put("pre", "2");
            imgoHttpParams.put("channelId", channelId);
            // Area is added only when the shared region setting is non-empty.
            if (!TextUtils.isEmpty(RegionConfig.area)) {
                imgoHttpParams.put("area", RegionConfig.area);
            }
            // Only success is overridden in this callback.
            getTaskStarter().setFlag(true).startRequest(urlBuilder.toString(), imgoHttpParams, new RequestCallback<ModuleData>() {
                @Override
                public void success(ModuleData moduleData) {
                    // An empty module list updates nothing, so the page keeps its current content.
                    if (!CollectionUtils.isEmpty(moduleData.data)) {
                        moduleData.parseTraceId(getTraceObject());
                        if (ChannelPreviewPresenter.getData(ChannelPreviewPresenter.this) != null) {
                            // All three data accessors return the same dynamicData field.
                            // prepareMoreData runs before setMoreData, and the view is changed
                            // only after the module has been merged.
                            ChannelPreviewPresenter.getDataForFinish(ChannelPreviewPresenter.this).prepareMoreData();
                            ChannelPreviewPresenter.getDataForMore(ChannelPreviewPresenter.this).setMoreData(moduleData);
                            // The page view is checked for null before item 0 and the empty view
                            // are hidden.
                            if (ChannelPreviewPresenter.getView(ChannelPreviewPresenter.this) != null) {
                                ChannelPreviewPresenter.getViewForUpdate(ChannelPreviewPresenter.this).setItemVisible(0, false);
                                ChannelPreviewPresenter.getViewForLoad(ChannelPreviewPresenter.this).setEmptyVisible(false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessors used by the callback to read the presenter's fields. getData,
     * getDataForFinish and getDataForMore all return dynamicData, and the three view accessors all
     * return pageView.
     */
    public static DynamicData getData(ChannelPreviewPresenter presenter) {
        return presenter.dynamicData;
    }

    public static DynamicData getDataForFinish(ChannelPreviewPresenter presenter) {
        return presenter.dynamicData;
    }

    public static DynamicData getDataForMore(ChannelPreviewPresenter presenter) {
        return presenter.dynamicData;
    }

    public static DynamicPageView getView(ChannelPreviewPresenter presenter) {
        return presenter.pageView;
    }

    public static DynamicPageView getViewForUpdate(ChannelPreviewPresenter presenter) {
        return presenter.pageView;
    }

    public static DynamicPageView getViewForLoad(ChannelPreviewPresenter presenter) {
        return presenter.pageView;
    }
}
