/*
 * Loads channel tab data and related home screen data over HTTP and reports results to the owner
 * by posting Messages to the supplied Handler. Requests go through one shared HttpTask, and the
 * response callbacks call back into package-private members such as nextRequestTime,
 * handlertSelectPlayRecord and postToHandler. The message codes used here are 1 for search
 * recommendation words, 3 for the play record tip and 4 for layer config. channelList starts from
 * the data manager's cache and supplies the timestamp for channel list requests and the pageType
 * for recommendation requests. The two comparison methods decide whether a new tab list differs
 * from the cached one.
 */
package com.cyvenor.ui.channel.list.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.global.GlobalConfig2;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.log.MLog;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.CollectionUtil;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.statistics.playrecord.HPPlayRecordEvent;
import com.rallerel.player.utils.monitor.ApiLogger;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import json.JsonUtils;
import com.cyvenor.net.entity.ChannelListEntity;
import com.cyvenor.personalcenter.main.me.LayerConfig;
import com.cyvenor.personalcenter.model.PlayRecordUploadEntity;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.personalcenter.record.PlayRecordUploadHelper;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.channel.common.bean.SelectPlayRecordEntity;
import com.cyvenor.ui.channel.list.ChannelListDataManager;
import com.cyvenor.ui.channel.list.message.ChannelListMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelListModel<T extends Handler> {
    public static final String HOT_WORDS_KEY = "search_hot_words";
    /**
     * Delimiter written after every word of the stored hot word list, including the last.
     */
    public static final String SEPARATOR = ",";
    private static final String TAG = "SelectedFragment";
    private final HttpTask httpRequester;
    private final T handler;
    private final Context context;
    /**
     * Channel list currently held. It is null when the data manager has no cached list, and
     * requests then fall back to timestamp 0 and pageType "0".
     */
    @Nullable
    ChannelListEntity channelList;

    /**
     * Epoch milliseconds before which requestSearchRecommend does nothing; 0 lets the first call
     * through.
     */
    long nextRequestTime = 0;
    /**
     * requestChannelList returns at once while this is true.
     */
    AtomicBoolean requesting = new AtomicBoolean(false);

    public ChannelListModel(@NonNull Context context, @NonNull T handler) {
        this.handler = handler;
        this.context = context;
        HttpExecutor httpExecutor = new HttpExecutor(ThreadManager.getNetWorkExecutorService(), false);
        httpRequester = new HttpTask(this.context, httpExecutor, null);
        // Seeding from the cache lets the first channel list request send the cached timestamp
        // instead of 0.
        channelList = ChannelListDataManager.getInstance().getCachedChannelList();
    }

    /**
     * 请求搜索框推荐词
     */
    @WithTryCatchRuntime
    public void requestSearchRecommend(int position, @Nullable String currentSearchHintText) {
        // Throttle set by the recommendation callback from the server's interval.
        if (System.currentTimeMillis() < nextRequestTime) return;
        HttpParams params = new ImgoHttpParams();
        String pageType = "0";
        // Uses the tab's pageType only when position lies below the list size; otherwise "0" is
        // sent.
        if (channelList != null && channelList.data != null
                && channelList.data.size() > position) {
            pageType = channelList.data.get(position).pageType;
        }
        params.put("fstlvlId", pageType);
        if (!TextUtils.isEmpty(currentSearchHintText)) {
            params.put("lastquery", currentSearchHintText);
        }
        params.put("platform", "mobile");
        // The callback keeps the pageType so it can read that key from the response.
        httpRequester.request("http://search.videoapp.example/mobile/recommend/v2", params,
                new ChannelListModel$1(this, pageType));
    }

    /**
     * 请求数据
     */
    @WithTryCatchRuntime
    public void requestChannelList() {
        if (requesting.get()) return;
        // Set before the request is built so later calls return at the check above.
        requesting.getAndSet(true);
        ImgoHttpParams param = new ImgoHttpParams();
        param.put("timestamp", channelList == null ? 0L : channelList.timestamp);
        String logParam = param.getParams().toString();
        MLog.d("30", TAG, "频道列表数据请求:参数" + logParam);
        ApiLogger.log("Api-channelTab", "start");
        // The start time is handed to the response callback along with the model.
        final long startTime = System.currentTimeMillis();
        httpRequester.setCacheEnabled(true).request("http://mobile.videoapp.example/odin/c1/channel/list", param,
                new ChannelListModel$2(this, startTime));
    }

    /**
     * Removes, in place, every entry whose vclassId or title is empty; null entries are kept. For
     * [A, B with empty title, C], B is removed at i = 1, i drops to 0, and the loop then checks C
     * at index 1.
     */
    @WithTryCatchRuntime
    final void filterInvalidData(@Nullable ChannelListEntity resultData) {
        if (resultData == null || resultData.data == null || resultData.data.isEmpty())
            return;
        for (int i = 0; i < resultData.data.size(); i++) {
            ChannelListEntity.DataBean dataBean = resultData.data.get(i);
            if (dataBean != null && (TextUtils.isEmpty(dataBean.vclassId)
                    || TextUtils.isEmpty(dataBean.title))) {
                resultData.data.remove(dataBean);
                // the next item has moved to this index
                i--;
            }
        }
    }

    /**
     * 检查两次数据是否有差异。
     *
     * @param cacheDatas 上一次返回的数据。
     * @param newDatas   这一次返回的数据。
     * @return 两次数据是否有差异。
     */
    @WithTryCatchRuntime
    final boolean checkNavData(@Nullable ChannelListEntity cacheDatas, @Nullable ChannelListEntity newDatas) {
        // Missing or empty lists on either side count as a difference.
        if (cacheDatas == null || newDatas == null || cacheDatas.data == null || newDatas.data == null
                || cacheDatas.data.isEmpty() || newDatas.data.isEmpty()) {
            return true;
        }
        final List<ChannelListEntity.DataBean> cacheList = cacheDatas.data;
        final List<ChannelListEntity.DataBean> newList = newDatas.data;
        if (newList.size() != cacheList.size()) {
            return true;
        }
        // For each index, an entry the server marks with customPosition 0 (an unparseable value
        // counts as 1) must equal the cached entry at the same index. Other entries may move, as
        // long as every cached entry still appears somewhere. So cache [A, B] against new [B, A]
        // with no customPosition 0 returns false.
        for (int i = cacheList.size() - 1; i >= 0; i--) {
            ChannelListEntity.DataBean cacheData = cacheList.get(i);
            ChannelListEntity.DataBean newData = newList.get(i);
            if (newData != null && NumberUtil.parseInt(newData.customPosition, 1) == 0
                    && !newData.checkEquals(cacheData)) {
                return true;
            }
            // every cached tab must still be present in the new list
            boolean found = false;
            for (ChannelListEntity.DataBean data : newList) {
                // A null cached entry is never found, so it reports a difference.
                if (cacheData != null && cacheData.checkEquals(data)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查两份数据源的Tab顺序是否相同。
     *
     * @param cacheDatas 上一次返回的数据。
     * @param newDatas   这一次返回的数据。
     * @return 两份数据的Tab顺序是否不同。
     */
    @WithTryCatchRuntime
    public boolean checkNavDataBySort(@Nullable ChannelListEntity cacheDatas, @Nullable ChannelListEntity newDatas) {
        // Same early rules as checkNavData: missing or empty lists, or differing sizes, count as
        // different.
        if (cacheDatas == null || newDatas == null || cacheDatas.data == null || newDatas.data == null
                || cacheDatas.data.isEmpty() || newDatas.data.isEmpty()) {
            return true;
        }
        final List<ChannelListEntity.DataBean> cache = cacheDatas.data;
        final List<ChannelListEntity.DataBean> server = newDatas.data;
        final int newCount = server.size();
        if (newCount != cache.size()) {
            return true;
        }
        // Strict positional check: any null entry or unequal pair at the same index means the
        // order differs, so [A, B] against [B, A] returns true.
        for (int i = 0; i < newCount; i++) {
            ChannelListEntity.DataBean bean1 = cache.get(i);
            ChannelListEntity.DataBean bean2 = server.get(i);
            if (bean1 == null || bean2 == null) {
                return true;
            }
            if (!bean1.checkEquals(bean2)) {
                return true;
            }
        }
        return false;
    }

    @WithTryCatchRuntime
    public void requestLayerInfo() {
        // A config already held by LayerConfig is posted at once without a network call.
        if (LayerConfig.getInstance().getLayerConfigEntity() != null) {
            postToHandler(4, ChannelListMessage.of(LayerConfig.getInstance().getLayerConfigEntity()));
        } else {
            LayerConfig.getInstance().requestLayerInfo(true, new ChannelListModel$3(this));
        }
    }

    /**
     * Fetches the play record tip and posts it as message 3. Logged-in users send their uid and
     * ticket as parameters. Otherwise up to 10 or 30 local watch records go in the request body;
     * with none, the handler gets message 3 with null and no request is made.
     */
    @WithTryCatchRuntime
    public void requestSelectPlayRecord() {
        HPPlayRecordEvent playRecordEvent = HPPlayRecordEvent.getInstance(context);
        if (UserManager.isLogin()) {
            HttpParams params = new HttpParams();
            params.put("uid", DeviceUtil.getUid());
            params.put("ticket", DeviceUtil.getTicket());
            params.put("from", 2);
            params.put("osType", "android");
            params.put("version", DeviceUtil.getVersion());
            params.put("did", DeviceUtil.getDeviceId());
            params.put("abroad", GlobalConfig2.getAbroad());
            params.put("src", DeviceUtil.getSrc());
            // Reports event 1 before each request; handlertSelectPlayRecord later reports event 2
            // for a usable record.
            playRecordEvent.report(1, 0, 0);
            httpRequester.request("http://history.videoapp.example/playHistory/v2/tips/info", params,
                    new ChannelListModel$4(this));
        } else {
            String playRecordJson = getPlayRecordList();
            if (TextUtils.isEmpty(playRecordJson)) {
                postToHandler(3, null);
                return;
            }
            HttpParams params = new HttpParams();
            params.put("from", 2, HttpParams.Type.BODY);
            params.put("osType", "android", HttpParams.Type.BODY);
            params.put("version", DeviceUtil.getVersion(), HttpParams.Type.BODY);
            params.put("did", DeviceUtil.getDeviceId(), HttpParams.Type.BODY);
            params.put("playList", playRecordJson, HttpParams.Type.BODY);
            // abroad and src use the default parameter type, unlike the body fields above.
            params.put("abroad", GlobalConfig2.getAbroad());
            params.put("src", DeviceUtil.getSrc());
            playRecordEvent.report(1, 0, 0);
            httpRequester.request("http://history.videoapp.example/playHistory/v2/tips/detail", params,
                    new ChannelListModel$5(this));
        }
    }

    /**
     * A null response posts nothing, unlike the logged-out path with no local records, which posts
     * a null message 3. Event 2 is reported only for a record with a non-zero vid and a non-empty
     * title.
     */
    @WithTryCatchRuntime
    final void handlertSelectPlayRecord(@Nullable SelectPlayRecordEntity.PlayRecord data){
        if (data != null) {
            postToHandler(3, ChannelListMessage.of(data));
            if (data.vid != 0 && !TextUtils.isEmpty(data.title)) {
                HPPlayRecordEvent.getInstance(context).report(2, data.vid, data.pid);
            }
        }
    }

    /**
     * Returns the first records as a JSON array, or null when there are no local records or all
     * the records taken are null. Null entries still use up the limit: with 15 records, a limit of
     * 10 and 3 nulls among the first 10, 7 entities are sent.
     */
    @WithTryCatchRuntime
    private String getPlayRecordList(){
        List<WatchRecord> localList = LocalPlayRecordHelper.getLocalRecords();
        if (!CollectionUtil.isEmpty(localList)) {
            List<PlayRecordUploadEntity> recordList = new ArrayList<>();
            int requestCount = PlayRecordUploadHelper.useExtendedLimit() ? 30 : 10;
            int availableCount = Math.min(requestCount, localList.size());//避免低于requestCount时溢出异常
            for (int i = 0; i < availableCount; i++) {
                WatchRecord record = localList.get(i);
                if (record == null) continue;
                recordList.add(PlayRecordUploadHelper.toUploadEntity(record));
            }
            if (!recordList.isEmpty()) {
                return JsonUtils.toJson(recordList, PlayRecordUploadEntity.class);
            }
        }
        return null;
    }

    @Nullable
    public ChannelListEntity getChannelList() {
        return channelList;
    }

    /**
     * A null message is sent as a null obj, as the error and no-record paths do.
     */
    void postToHandler(int what, ChannelListMessage message) {
        Message.obtain(handler, what, message).sendToTarget();
    }
}
