/*
 * Chain stage that loads subscription data for one program-list module. handle picks the first
 * psubscribe module not yet marked loaded and requests its interfaceUrl. The response is copied
 * into that module, with a subscribed flag on each item, before an update message for the module's
 * position is sent. The next stage runs after the request completes, or at once when no module
 * qualifies.
 */
package com.cyvenor.ui.channel.extra;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目单订阅扩展处理
 */
public class PlaybillPsExtraProcess extends AbstractExtraProcess {

    public PlaybillPsExtraProcess(AbstractExtraProcess child) {
        super(child);
    }

    @Override
    protected void handle(List<RenderData> renderDatas) {
        // 查找节目单模块
        RenderData renderData = null;
        RenderData data;
        for (int i = 0; i < renderDatas.size(); i++) {
            data = renderDatas.get(i);
            // Skipping modules already marked isExtraLoaded means a later pass over the same list
            // moves on to the next unloaded one; with psubscribe modules at positions 2 and 5, the
            // first pass loads 2 and the next picks 5.
            if (ModuleType.getModuleType(data.data.moduleType) == ModuleType.psubscribe && !data.isExtraLoaded) {
                renderData = data;
                break;
            }
        }
        // A module with an empty or null interfaceUrl is treated like no module, so the chain is
        // not held up.
        if (renderData != null && renderData.data != null && !TextUtils.isEmpty(renderData.data.interfaceUrl)) {
            get(renderDatas, renderData, true);
        } else {
            dispatchChildProcess(renderDatas, getCenter(), true);
        }
    }

    @Override
    public void get(final List<RenderData> renderDatas, final RenderData renderData, final boolean atBegin) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Caching is turned off explicitly for this request, while TopicExtraProcess turns it on
        // for its own.
        taskRunner.setCacheEnabled(false).request(renderData.data.interfaceUrl, params, new ImgoHttpCallBack() {

            @Override
            public void previewCache(final Object previewData) {
                cachePbData((ChannelIndexEntity.PbModuleDataBean) previewData);
            }

            @Override
            public void success(final Object entity) {
                applyPbData((ChannelIndexEntity.PbModuleDataBean) entity);
            }

            @Override
            public void onPostExecute(final HttpResponseObject httpResponseObject, final Object obtainedObject,
                                      final Throwable throwable) {
                super.onPostExecute(httpResponseObject, obtainedObject, throwable);
                // Runs whether or not applyPbData changed anything, so a null response still hands
                // control to the next stage.
                dispatchChildProcess(renderDatas, getCenter(), atBegin);
            }

            public void applyPbData(ChannelIndexEntity.PbModuleDataBean pbModuleDataBean) {
                if (pbModuleDataBean != null) {
                    // The response's data list is exposed as pdData, which the loop below
                    // annotates.
                    pbModuleDataBean.pdData = pbModuleDataBean.data;

                    // buttonStatus 为 "1" 时表示已订阅
                    if (pbModuleDataBean.pdData != null && pbModuleDataBean.pdData.size() > 0) {
                        for (ChannelIndexEntity.PbModuleDataBean.PdDataBean pbDataBean : pbModuleDataBean.pdData) {
                            // The constant "1" is compared first, so a null buttonStatus gives
                            // false instead of throwing.
                            pbDataBean.mIsSubscribe = "1".equals(pbDataBean.buttonStatus);
                        }
                    }

                    // Marked loaded only after a non-null response, so a module whose request
                    // failed is picked again by a later handle.
                    renderData.isExtraLoaded = true;
                    // Any earlier pbModuleData is replaced by a fresh list holding just this
                    // response.
                    renderData.data.pbModuleData = new ArrayList<>();
                    renderData.data.pbModuleData.add(pbModuleDataBean);

                    sendUpdateMsg(renderData.position);
                }
            }

            // Cached preview data arrives here and is not applied to the module.
            public void cachePbData(ChannelIndexEntity.PbModuleDataBean moduleDataBean) {
            }
        });
    }

    @Override
    protected String getType() {
        return ProcessTypes.PSUBSCRIBE;
    }

}
