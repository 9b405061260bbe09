/*
 * Chain stage that expands a topic module into extra rows. handle picks the first topicmodule
 * entry not yet marked loaded and requests its interfaceUrl. applyTopicData then inserts one new
 * RenderData per returned DataBean right after that module, renumbers the positions of the whole
 * list and sends an insert-range message. Control passes to the next stage once the request
 * completes, or at once when no topic module with a URL is found.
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
 * 主题活动模块处理流程，如果没有配置了主题活动，则不处理；
 */
public class TopicExtraProcess extends AbstractExtraProcess {

    public TopicExtraProcess(final AbstractExtraProcess child) {
        super(child);
    }

    @Override
    protected void handle(final List<RenderData> renderDatas) {
        // Step.1 找到TopicModule的数据
        RenderData renderData = null;
        RenderData data;
        for (int i = 0; i < renderDatas.size(); i++) {
            data = renderDatas.get(i);
            // Entries already marked isExtraLoaded are skipped, so handle expands a topic module
            // at most once, however often it runs on the same list.
            if (ModuleType.getModuleType(data.data.moduleType) == ModuleType.topicmodule && !data.isExtraLoaded) {
                renderData = data;
                break;
            }
        }
        // Without a usable interfaceUrl the module is left as it is and the chain moves straight
        // to the child stage.
        if (renderData != null && renderData.data != null && !TextUtils.isEmpty(renderData.data.interfaceUrl)) {
            get(renderDatas, renderData, true);
        } else {
            dispatchChildProcess(renderDatas, getCenter(), true);
        }
    }

    @Override
    public void get(final List<RenderData> renderDatas, final RenderData renderData, final boolean atBegin) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Caching is enabled for this request, while the cached preview passed to cacheTopicData
        // is not applied.
        taskRunner.setCacheEnabled(true).request(renderData.data.interfaceUrl, params, new ImgoHttpCallBack() {

            @Override
            public void previewCache(final Object previewData) {
                cacheTopicData((ChannelIndexEntity) previewData);
            }

            @Override
            public void success(final Object entity) {
                applyTopicData((ChannelIndexEntity) entity);
            }

            @Override
            public void onPostExecute(final HttpResponseObject httpResponseObject, final Object obtainedObject,
                                      final Throwable throwable) {
                super.onPostExecute(httpResponseObject, obtainedObject, throwable);
                // Runs after the request whatever applyTopicData did, so an empty or rejected
                // response still lets the chain continue.
                dispatchChildProcess(renderDatas, getCenter(), atBegin);
            }

            public void applyTopicData(ChannelIndexEntity indexEntity) {
                // An empty response or an empty list means no change and no message.
                if (indexEntity != null && indexEntity.data != null && indexEntity.data.size() > 0
                        && renderDatas != null && renderDatas.size() > 0) {
                    // Step.1 转换数据结构
                    List<ChannelIndexEntity.DataBean> dataBeanList = indexEntity.data;

                    // Step.2. 在之前列表中加入主题活动的数据列表
                    int targetIndex = renderDatas.indexOf(renderData);
                    int addSize = dataBeanList.size();
                    // The module is located again when the response arrives; if it is no longer in
                    // the list, nothing is inserted and isExtraLoaded stays false.
                    if (targetIndex >= 0) {
                        // Step.2.1 构建新增的数据列表
                        List<RenderData> newRenderDatas = new ArrayList<>(addSize);
                        for (int i = 0; i < addSize; i++) {
                            // New rows carry only their DataBean, and their position is filled in
                            // by the renumbering loop below.
                            RenderData temp = new RenderData();
                            temp.data = dataBeanList.get(i);
                            newRenderDatas.add(temp);
                        }

                        // Step.2.2 标记已经请求过扩展数据
                        renderData.isExtraLoaded = true;

                        // Step.3.3 插入数据列表到主数据中
                        int insertIndex = targetIndex + 1;
                        // Rows go directly after the topic module: for a module at index 3 in a
                        // 10-item list with 2 returned beans, they land at 4 and 5, old items 4 to
                        // 9 move to 6 to 11, and the inclusive range 4 to 5 is reported.
                        renderDatas.addAll(insertIndex, newRenderDatas);

                        // Step.3.4 重新赋予Position
                        for (int i = 0; i < renderDatas.size(); i++) {
                            // Every position is rewritten because all rows after the insert shift
                            // by addSize, and stages such as Fantuan and PlaybillPs send update
                            // messages by renderData.position.
                            renderDatas.get(i).position = i;
                        }

                        // Step.3.5 发送更新消息
                        sendInsertRangeMsg(insertIndex, insertIndex + addSize - 1);
                    }
                }
            }

            public void cacheTopicData(ChannelIndexEntity indexEntity) {
                // no implement
            }
        });
    }

    @Override
    protected String getType() {
        return ProcessTypes.TOPICMODULE;
    }

}
