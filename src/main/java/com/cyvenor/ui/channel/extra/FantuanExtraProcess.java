/*
 * Chain stage that, when the render list contains a fantuan module, requests fantuan data for the
 * current channel and stores an accepted result on that module's RenderData. It passes control to
 * the next stage once the request finishes, or at once when no such module exists.
 */
package com.cyvenor.ui.channel.extra;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.net.entity.ChannelFantuanEntity;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;

import java.util.List;

/**
 * 处理饭团的扩展流程
 */
public class FantuanExtraProcess extends AbstractExtraProcess {

    FantuanExtraProcess(final AbstractExtraProcess child) {
        super(child);
    }

    @Override
    public void handle(final List<RenderData> renderDatas) {
        // 查找饭团模块
        boolean exists = false;
        // Reassigned on every pass, so after a loop with no match it holds the last element rather
        // than null; exists is what tells the two cases apart.
        RenderData targetData = null;
        for (int i = 0; i < renderDatas.size(); i++) {
            targetData = renderDatas.get(i);
            if (ModuleType.getModuleType(targetData.data.moduleType) == ModuleType.fantuan) {
                exists = true;
                break;
            }
        }

        // Only the first fantuan module is loaded; on an empty list exists stays false and the
        // chain moves straight on.
        if (exists) {
            get(renderDatas, targetData, true);
        } else {
            dispatchChildProcess(renderDatas, getCenter(), true);
        }
    }

    @Override
    public void get(final List<RenderData> renderDatas, final RenderData renderData, final boolean atBegin) {
        HttpParams params = new ImgoHttpParams();
        // The request is keyed by the host's channel id, not by any field of the module.
        params.put("vClassId", getCenter().getChannelId());
        params.put("platform", "android");
        taskRunner.request(EXTRA_API, params, new ImgoHttpCallBack() {

            @Override
            public void previewCache(final Object previewData) {
                cacheFantuanData((ChannelFantuanEntity.Data) previewData);
            }

            @Override
            public void success(final Object entity) {
                applyFantuanData((ChannelFantuanEntity.Data) entity);
            }

            @Override
            public void onPostExecute(final HttpResponseObject httpResponseObject, final Object obtainedObject,
                                      final Throwable throwable) {
                super.onPostExecute(httpResponseObject, obtainedObject, throwable);
                // The next stage starts from onPostExecute rather than success, so a response
                // rejected by applyFantuanData still lets the chain continue.
                dispatchChildProcess(renderDatas, getCenter(), atBegin);
            }

            public void applyFantuanData(ChannelFantuanEntity.Data data) {
                // Only a non-null result with type above zero is applied; for example, type 0
                // leaves fantuanData unchanged and sends no update message.
                if (data != null && data.type > 0) {
                    renderData.fantuanData = data;
                    sendUpdateMsg(renderData.position);
                }
            }

            // Cached preview data arrives here and is not applied to the module.
            public void cacheFantuanData(ChannelFantuanEntity.Data data) {
            }

        });
    }

    @Override
    protected String getType() {
        return ProcessTypes.FANTUAN;
    }

    private static final String EXTRA_API = "https://api.example/channel/recommend";

}
