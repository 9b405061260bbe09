/*
 * Fetches danmaku for one video over HTTP and, for a given playback position, hands out the slice
 * due to show next. request stores each response as the full entity and sets keepFullData.
 * getBufferByPosition clears that flag and filters a clone of the full entity down to in-window
 * items without blocked keywords. It then shrinks the full entity to the items outside the window,
 * unless a response replaced the full entity during the pass. destroy clears both entities and
 * cancels any pending request.
 */
package com.rallerel.player.barrage.datasrc;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.player.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.player.barrage.manager.MetadataManager;
import com.rallerel.player.barrage.manager.SettingsManager;
import com.rallerel.player.barrage.util.BarrageRequestHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.HttpCallback;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class MgtvDanmakuSource implements IDataSource {

    private static final String TAG = "MgtvDanmakuSource";
    /**
     * Danmaku not yet handed out: replaced by each successful response and trimmed by each
     * position filter.
     */
    MgtvDanmakusEntity fullEntity;
    /**
     * 为 true 时表示完整数据在筛选期间已被更新，不再回写剩余弹幕
     */
    boolean keepFullData;
    private TaskStarter taskStarter;
    /**
     * Handle of the last started request, kept so a newer request or destroy can cancel it.
     */
    private HttpCallback pendingRequest;
    private String vid;
    private String pid;
    private String cid;
    /**
     * 按当前播放位置筛选后的弹幕数据
     */
    private MgtvDanmakusEntity filteredEntity;

    @Override
    public Object data() {
        // Gives callers of data() only the last filtered slice, never the full list.
        return this.getFilteredEntity();
    }

    MgtvDanmakuSource(TaskStarter starter, String vid, String pid, String cid) {
        this.taskStarter = starter;
        if (pendingRequest != null) {
            taskStarter.cancel(pendingRequest);
        }
        this.vid = vid;
        this.pid = pid;
        this.cid = cid;
    }

    @WithTryCatchRuntime
    public void request(HttpCallBack<MgtvDanmakusEntity> callBack, long time) {
        // Cancels the earlier request so only the latest response overwrites fullEntity.
        if (pendingRequest != null) {
            taskStarter.cancel(pendingRequest);
        }
        ImgoHttpParams imgoHttpParams = new ImgoHttpParams();
        BarrageRequestHelper.addCommonParams(imgoHttpParams, HttpParams.Type.GET);
        imgoHttpParams.put("", vid);
        imgoHttpParams.put("time", time);
        imgoHttpParams.put("uuid", DeviceUtil.getUuid());
        imgoHttpParams.put("pid", pid);
        imgoHttpParams.put("", cid);
        pendingRequest = taskStarter.prepare(true).startTask("http://galaxy.person.example/rdbarrage", imgoHttpParams, new HttpCallback<MgtvDanmakusEntity>() {
            @Override
            public void onSuccess(MgtvDanmakusEntity data) {
                fullEntity = data;
                // Tells a filter pass running at the same time not to replace this new full data
                // with its leftovers.
                keepFullData = true;
                callBack.onSuccess(data);
            }

            @Override
            public void onFailure(int errno, String errmsg) {
                callBack.onFailure(errno, errmsg);
            }
        });
    }

    public MgtvDanmakusEntity getFilteredEntity() {
        return this.filteredEntity;
    }

    /**
     * 根据视频的当前播放时间，取出需要显示的弹幕集合
     *
     * @param curTime 当前时间
     * @return 弹幕bean
     */
    @Nullable
    @WithTryCatchRuntime
    MgtvDanmakusEntity getBufferByPosition(long curTime) {
        if (fullEntity == null) {
            return null;
        }
        // Cleared before filtering; only a response arriving during the pass sets it again, and
        // the check after the loop reads it.
        keepFullData = false;
        if (fullEntity.data == null) {
            return null;
        }
        if (ListUtil.isEmpty(fullEntity.data.items)) {
            return null;
        }
        MgtvDanmakusEntity clone = (MgtvDanmakusEntity) fullEntity.clone();
        List<MgtvDanmakusEntity.ItemInfo> list = clone.data.items;
        // Example: with curTime 10000 and a default timeout of 5000, the window is 10000 to 15000
        // in the same units as item times.
        long endTime = MetadataManager.defaultTimeout + curTime;
        Iterator<MgtvDanmakusEntity.ItemInfo> it = list.iterator();
        List<MgtvDanmakusEntity.ItemInfo> remainingItems = new ArrayList<>();
        int keywordsSize = SettingsManager.getInstance().getKeywordsSize();
        String[] keywordsArray = SettingsManager.getInstance().getKeywordsArray();
        while (it.hasNext()) {
            MgtvDanmakusEntity.ItemInfo next = it.next();
            // Both ends are inclusive: in the example, items at 10000 and 15000 stay, while items
            // at 9999 and 15001 leave the slice and are kept for later calls.
            if (next.time < curTime || next.time > endTime) {
                // 不在当前时间段内的弹幕保留到完整数据中
                it.remove();
                remainingItems.add(next);
            } else if (keywordsSize > 0) {
                boolean matched = false;
                int length = keywordsArray.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (next.content.contains(keywordsArray[i])) {
                        matched = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (matched) {
                    it.remove();
                }
            }
        }
        filteredEntity = clone;
        if (!keepFullData) {
            // Items inside the window, shown or keyword-blocked, leave the full data, so the next
            // call only sees earlier or later items. An item before curTime is still kept and
            // checked again on the next call.
            fullEntity.data.items = remainingItems;
        }
        return filteredEntity;
    }

    @Override
    public void release() {

    }

    @WithTryCatchRuntime
    public void destroy() {
        filteredEntity = null;
        fullEntity = null;
        if (pendingRequest != null) {
            taskStarter.cancel(pendingRequest);
        }
    }
}
