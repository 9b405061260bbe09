/*
 * Presenter that passes channel feed load requests to a model built on this presenter's task
 * starter and handler, then receives the results as handler messages and hands them to the view.
 * It also turns a loaded entity into RenderData rows. A normal page is appended to the end of the
 * list, while an insert result is spliced in at a given index. Paging state lives in the model,
 * and its has-more flag decides when the held-back rows are added.
 */
package com.cyvenor.ui.channel.presenter;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.channel.view.ChannelFeedView;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.model.ChannelFeedModel;

import java.util.ArrayList;
import java.util.List;

public class ChannelFeedPresenter extends BasePresenter<ChannelFeedView> {

    private final ChannelFeedModel feedModel;
    /**
     * These codes must match the what values the model posts to the handler: 0x01 carries a page
     * result and 0x03 carries an insert result.
     */
    private static final int MSG_FEED_SUCCESS = 0x01;
    private static final int MSG_FEED_INERT = 0x03;

    public ChannelFeedPresenter(ChannelFeedView view) {
        super(view);
        // Because the model is given this presenter's handler, its async results arrive back in
        // onHandleMessage.
        this.feedModel = new ChannelFeedModel(getTaskStarter(), getHandler());
    }

    /**
     * 频道feed列表
     */
    @WithTryCatchRuntime
    public void loadFeedData(String url, String channelId, String chModuleId) {
        feedModel.loadFeedData(url, channelId, chModuleId);
    }

    /**
     * 插入频道feed列表
     */
    public void loadInertFeedData(String url, String channelId, String chModuleId, int pageSize, int insertPuzzle, int insertCycle) {
        feedModel.loadInertFeedData(url, channelId, chModuleId, pageSize, insertPuzzle, insertCycle);
    }

    @Override
    @WithTryCatchRuntime
    protected void onHandleMessage(@NonNull Message msg) {

        // The view can be detached before an async result arrives, so the message is dropped.
        if (getView() == null) {
            return;
        }

        if (msg.what == MSG_FEED_SUCCESS) {
            if (msg.obj instanceof ChannelIndexEntity) {
                getView().callbackFeed((ChannelIndexEntity) msg.obj);
            } else {
                // A success message without an entity still calls back, with null, so callbackFeed
                // must accept null.
                getView().callbackFeed(null);
            }

        } else if (msg.what == MSG_FEED_INERT) {
            // obj: {entity, moduleId, position}
            if (msg.obj instanceof Object[] && ((Object[]) msg.obj).length == 3) {
                // The casts depend on the element order entity, module id, position; element 2 is
                // unboxed, so it must be an Integer.
                ChannelIndexEntity entity = (ChannelIndexEntity) ((Object[]) msg.obj)[0];
                String ckModuleId = (String) ((Object[]) msg.obj)[1];
                int position = (int) ((Object[]) msg.obj)[2];
                // An insert with no entity or an empty module id is dropped without any callback
                // to the view.
                if (entity == null || TextUtils.isEmpty(ckModuleId)) {
                    return;
                }
                getView().callbackInertFeed(entity, ckModuleId, position);
            }

        }
    }

    /**
     * 判断是否还有更多数据
     */
    @WithTryCatchRuntime
    public boolean isMoreFeedData() {
        return feedModel.isMoreFeedData();
    }

    /**
     * 重置数据
     */
    @WithTryCatchRuntime
    public void resetFeedData() {
        feedModel.resetFeedData();
    }

    /**
     * 创建feed渲染数据
     */
    @WithTryCatchRuntime
    public void createFeedRenderData(ChannelIndexEntity entity, List<RenderData> renderDatas, List<RenderData> delayRenderDatas) {
        if (renderDatas == null) return;
        // Positions continue from the current list size: with 10 rows and 3 supported beans, the
        // new rows get positions 10, 11 and 12.
        int position = renderDatas.size();
        if (entity != null && entity.data != null) {
            for (int i = 0; i < entity.data.size(); i++) {

                ChannelIndexEntity.DataBean preDataBean = entity.data.get(i);
                if (preDataBean == null) continue;
                final boolean isSupport = ModuleType.isSupport(preDataBean.moduleType);
                // Unsupported module types are skipped without using up a position.
                if (!isSupport) continue;

                RenderData data = new RenderData();
                data.feedData = preDataBean;
                data.data = preDataBean;
                data.position = position;
                data.channelData = entity.channel;

                renderDatas.add(data);
                position++;
            }
        }
        position = renderDatas.size();
        // Delayed rows are held back until the model reports no more pages. They are then numbered
        // after the last row and cleared, so they are added only once.
        if (!isMoreFeedData() && delayRenderDatas != null) {
            for (RenderData data : delayRenderDatas) {
                data.position = position;
                renderDatas.add(data);
                position++;
            }
            delayRenderDatas.clear();
        }
    }

    @WithTryCatchRuntime
    public void createInertFeedRenderData(ChannelIndexEntity entity, List<RenderData> renderDatas, int insertPostion) {  //插入数据
        if (renderDatas == null) return;
        // Inserted rows get no position value.
        List<RenderData> renderDataList = new ArrayList<>();

        if (entity != null && entity.data != null) {
            for (int i = 0; i < entity.data.size(); i++) {
                ChannelIndexEntity.DataBean preDataBean = entity.data.get(i);
                if (preDataBean == null) continue;
                final boolean isSupport = ModuleType.isSupport(preDataBean.moduleType);
                if (!isSupport) continue;

                RenderData data = new RenderData();
                data.feedData = preDataBean;
                data.data = preDataBean;
                data.channelData = entity.channel;
                renderDataList.add(data);
            }
        }

        if (!renderDataList.isEmpty()) {
            // insertPostion must lie within 0 to renderDatas.size(), as List.addAll(int,
            // Collection) requires. The rows after it shift down, but their stored position fields
            // are not updated.
            renderDatas.addAll(insertPostion, renderDataList);
        }
    }
}
