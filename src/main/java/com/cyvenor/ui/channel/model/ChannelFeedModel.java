/*
 * Loads a paged channel feed, a follow-list module and inserted recommendation cards over HTTP,
 * and passes each result to the base class through sendResult with codes 1, 2 and 3. The feed and
 * follow loads first turn local watch history into a JSON array on a background AsyncTask. Its
 * onPostExecute then hands that string, on the main thread, to the request builder chosen by task
 * type. Feed paging shares pageIndex, loading, hasMore and resetCount: a new request is blocked
 * while loading is set, and resetFeedData bumps resetCount so callbacks from older requests are
 * dropped. Every request starts from createCommonParams and then adds its own module fields.
 */
package com.cyvenor.ui.channel.model;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallerel.imgo.common.FeedHelperRegistry;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.global.GlobalConfig;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.DeviceUtil;
import com.rallerel.imgo.util.NetworkUtil;
import com.rallerel.imgo.util.PrefUtils;
import com.rallerel.imgo.util.TimeUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.personalcenter.main.me.bean.PlayHistoryBean;
import com.cyvenor.personalcenter.record.LocalPlayRecordHelper;
import com.cyvenor.personalcenter.record.PlayRecordConverter;
import com.cyvenor.task.HttpTask;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;
import com.cyvenor.ui.channel.feed.render.UserCheckRender;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ChannelFeedModel extends BaseChannelModel {
    /**
     * Number of items asked for per page by both the feed request and the follow request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Task-type tags that PlayListLoadTask.onPostExecute uses to choose between the paged feed
     * request and the follow request; any other value sends nothing.
     */
    private static final int FEED_TYPE = 1;
    private static final int ZHUI_TYPE = 2;
    /**
     * Set while a paged feed request is in flight, so a second innerLoadFeedData call returns
     * without sending anything until the current one finishes.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Count of pages already received. The next request asks for pageIndex + 1, so after a reset
     * it asks for page 1, and after two successes it asks for page 3.
     */
    AtomicInteger pageIndex = new AtomicInteger(0);
    // 每次重置加一，重置前发出的请求结果不再处理
    AtomicInteger resetCount = new AtomicInteger(0);
    /**
     * True only when the last current successful feed page had a non-empty data list; a current
     * failure and a reset both set it false.
     */
    boolean hasMore;

    public ChannelFeedModel(HttpTask httpTask, Handler handler) {
        super(httpTask, handler);
    }

    @WithTryCatchRuntime
    public void loadFeedData(String url,String channelId, String chModuleId) {
        // The history JSON is built off the main thread and the request is sent from
        // onPostExecute, so this call returns before any network activity starts.
        new PlayListLoadTask(FEED_TYPE, url,channelId, chModuleId).execute();
    }

    @WithTryCatchRuntime
    public void loadZhuiFeedData(String url,String channelId, String chModuleId) {
        // Same path as loadFeedData, but the finished task routes to innerZhuiFeedData, which
        // ignores the paging, loading and reset state.
        new PlayListLoadTask(ZHUI_TYPE,url, channelId, chModuleId).execute();
    }

    @WithTryCatchRuntime
    public void getUserLikeCheck(final UserCheckRender.FeedBackInput input, final ImgoHttpCallBack callBack) {
        // A null input sends nothing, and callBack is never called.
        if (input == null) {
            return;
        }

        HttpParams params = new HttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("uuid", DeviceUtil.getUuid());
        params.put("channelId", DeviceUtil.getChannel());
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("", DeviceUtil.getClientTag());
        params.put("platform", "android");
        params.put("sver", DeviceUtil.getSystemVersionName());
        params.put("aver", DeviceUtil.getAppVersionName());
        params.put("abroad", GlobalConfig.getAbroad());
        params.put("mod", DeviceUtil.getModel());
        params.put("", DeviceUtil.getDeviceTag());
        params.put("net", NetworkUtil.getNetworkType());
        // The tag collections are sent in their toString form, so the server receives whatever
        // text those collections produce.
        params.put("options",input.tagNames.toString());
        params.put("hitids",input.selectedIds.toString());
        params.put("hitoptions",input.selectedNames.toString());
        params.put("fdModuleType",input.label);

        // A null or empty submitUrl falls back to the built-in feedback endpoint.
        String defaultUrl = TextUtils.isEmpty(input.submitUrl) ? "https://tags.bz.cyvenor.com/negative_feedback" : input.submitUrl;
        httpTask.withOption(true).request(defaultUrl, params, callBack);
    }

    @WithTryCatchRuntime
    public boolean isMoreFeedData() {
        return hasMore;
    }

    @WithTryCatchRuntime
    public void resetFeedData() {
        // Clearing pageIndex makes the next load ask for page 1. Bumping resetCount makes every
        // callback captured before this point return early. Clearing loading lets a new request
        // start even while an old one is still in flight.
        pageIndex.getAndSet(0);
        resetCount.incrementAndGet();
        loading.getAndSet(false);
        hasMore = false;
    }

    /**
     * Collects local watch records into a JSON string in the background, then dispatches by
     * taskType. The model is held through a WeakReference, so a task that finishes after the model
     * has been collected does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    private class PlayListLoadTask extends AsyncTask<Void, Void, String> {
        private final int taskType;
        private final String channelId;
        private final String chModuleId;
        private final String url;
        private final WeakReference<ChannelFeedModel> modelRef;

        PlayListLoadTask(int taskType,String url, String channelId, String chModuleId) {
            this.taskType = taskType;
            this.channelId = channelId;
            this.chModuleId = chModuleId;
            this.url = url;
            modelRef = new WeakReference<>(ChannelFeedModel.this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            return buildHistoryJson(voids);
        }

        /**
         * Returns an empty JSON array when there are no local records, so the request still
         * carries valid JSON. Each record becomes a PlayHistoryBean, and beans whose primaryId is
         * zero or negative are skipped.
         */
        protected String buildHistoryJson(Void... voids) {
            JsonArray jsonArray = new JsonArray();
            List<WatchRecord> records = LocalPlayRecordHelper.getLocalRecords();
            if (records == null || records.isEmpty())
                return jsonArray.toString();

            for (WatchRecord record : records) {
                PlayHistoryBean bean = new PlayHistoryBean(PlayRecordConverter.convert(record));
                if (bean.primaryId <= 0)
                    continue;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("", bean.primaryId);
                jsonObject.addProperty("pid", bean.pid);
                jsonObject.addProperty("", bean.secondaryId);
                jsonObject.addProperty("", bean.info);
                jsonObject.addProperty("duration", bean.duration);
                jsonObject.addProperty("watchTime", bean.watchTime);
                jsonObject.addProperty("videoType", bean.videoType);
                jsonObject.addProperty("updateTime", bean.updateTime);
                // isEnd is 1 when PlayRecordConverter.isWatchEnd judges the watch time complete
                // for the duration, otherwise 0.
                jsonObject.addProperty("isEnd", PlayRecordConverter.isWatchEnd(bean.duration, bean.watchTime) ? 1 : 0);
                jsonArray.add(jsonObject);
            }
            return jsonArray.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // If the model is gone, the built history is discarded and no request is sent.
            ChannelFeedModel feedModel = modelRef.get();
            if (feedModel == null)
                return;
            if (taskType == FEED_TYPE) {
                feedModel.innerLoadFeedData(url,channelId, result, chModuleId);
            } else if (taskType == ZHUI_TYPE) {
                feedModel.innerZhuiFeedData(url,channelId, result, chModuleId);
            }
        }
    }

    @WithTryCatchRuntime
    private void innerLoadFeedData(String url,String channelId, String playList, String chModuleId) {
        // A load asked for while another is in flight is dropped, not queued.
        if (loading.get()) {
            return;
        }

        loading.getAndSet(true);

        ImgoHttpParams params = createCommonParams();
        params.put("playList", playList, HttpParams.Type.BODY);
        params.put("pageNum", pageIndex.get() + 1, HttpParams.Type.BODY);
        params.put("pageSize", PAGE_SIZE, HttpParams.Type.BODY);

        params.put("channelId", channelId, HttpParams.Type.BODY);
        params.put("chModuleId", chModuleId);
        // 亲子儿童账户
        String dbNickname = PrefUtils.getString("pref_child_nickname", "");
        String dbBirthday = PrefUtils.getString("pref_child_birthday", "");
        // Child-account fields are sent only when both the nickname and the birthday are stored.
        if (!TextUtils.isEmpty(dbNickname) && !TextUtils.isEmpty(dbBirthday)) {
            params.put("nickname", dbNickname);
            params.put("birthday", dbBirthday);
        }

        String defaultUserRecUrl = TextUtils.isEmpty(url)?"https://rc-channel.bz.cyvenor.com/user_rec":url;
        // allowedRC is 1 unless the user has turned off the recommendation privacy switch, which
        // defaults to on.
        int isOpenRec = PrefUtils.getBoolean("key_me_privacy_setting_rec_switch", true) ? 1 : 0;
        params.put("allowedRC", isOpenRec);
        // Snapshot of the reset generation. Each callback compares it with resetCount and ignores
        // the response if resetFeedData ran in between. For example, a snapshot of 3 against a
        // current count of 4 means the result belongs to a cleared feed.
        final int requestResetCount = resetCount.get();

        httpTask.withOption(true).request(defaultUserRecUrl, params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void success(ChannelIndexEntity result) {
                if (requestResetCount != resetCount.get())
                    return;
                sendResult(1, result);
                // The page counter advances only after a successful current response, so a failed
                // page is asked for again with the same pageNum.
                pageIndex.incrementAndGet();
                hasMore = result != null && result.data != null && !result.data.isEmpty();
            }

            @Override
            public void previewCache(ChannelIndexEntity result) {

            }

            @Override
            public void failed(@Nullable ChannelIndexEntity result, int errorCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(result, errorCode, code, msg, throwable);
                if (requestResetCount != resetCount.get())
                    return;
                // Code 1 with null tells the receiver the page failed. hasMore drops to false, so
                // isMoreFeedData reports false afterwards.
                sendResult(1, null);
                hasMore = false;
            }

            @Override
            public void onPostExecute(HttpResponseObject object, Object args, Throwable e) {
                super.onPostExecute(object, args, e);
                // loading is cleared here only for a current request. A stale request leaves it
                // alone because resetFeedData already cleared it, and a newer request may own it
                // now.
                if (requestResetCount == resetCount.get())
                    loading.getAndSet(false);
            }

            @Override
            public void onCancelled(HttpResponseObject object, Object args, Throwable throwable) {
                super.onCancelled(object, args, throwable);
                if (requestResetCount != resetCount.get())
                    return;
                // A cancelled current request reports null like a failure, but hasMore keeps its
                // value.
                sendResult(1, null);
                loading.getAndSet(false);
            }
        });
    }

    @WithTryCatchRuntime
    private ImgoHttpParams createCommonParams() {
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("did", DeviceUtil.getDeviceId());
        params.put("oaid", DeviceUtil.getOaid());
        params.put("uid", DeviceUtil.getUuid());
        params.put("time", TimeUtil.formatTime(System.currentTimeMillis()));
        params.put("platform", "android");
        params.put("sver", DeviceUtil.getSystemVersion());
        params.put("aver", DeviceUtil.getAppVersion());
        params.put("mod", DeviceUtil.getModel());
        params.put("", DeviceUtil.getDeviceTag());
        params.put("net", FeedHelperRegistry.getNetType());
        return params;
    }

    /**
     * There is no loading guard, page number or reset check here. Every completed follow request
     * reports through code 2 as a two-element array of result and chModuleId, so the receiver can
     * tell which module the result belongs to.
     */
    @WithTryCatchRuntime
    private void innerZhuiFeedData(String url,String channelId, String playList, String chModuleId) {
        ImgoHttpParams params = createCommonParams();
        params.put("playList", playList, HttpParams.Type.BODY);
        params.put("pageSize", PAGE_SIZE, HttpParams.Type.BODY);
        params.put("channelId", channelId, HttpParams.Type.BODY);
        params.put("chModuleId", chModuleId, HttpParams.Type.BODY);
        // 亲子儿童账户
        String dbNickname = PrefUtils.getString("pref_child_nickname", "");
        String dbBirthday = PrefUtils.getString("pref_child_birthday", "");
        if (!TextUtils.isEmpty(dbNickname) && !TextUtils.isEmpty(dbBirthday)) {
            params.put("nickname", dbNickname);
            params.put("birthday", dbBirthday);
        }

        String defaultFollowUrl = TextUtils.isEmpty(url)?"https://pl-follow.bz.cyvenor.com/user_show_follow":url;

        httpTask.request(defaultFollowUrl, params, new ImgoHttpCallBack<ChannelIndexEntity.DataBean>() {
            @Override
            public void success(ChannelIndexEntity.DataBean result) {
                sendResult(2, new Object[]{result, chModuleId});
            }

            @Override
            public void previewCache(ChannelIndexEntity.DataBean result) {

            }

            @Override
            public void failed(@Nullable ChannelIndexEntity.DataBean result, int errorCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(result, errorCode, code, msg, throwable);

                // On failure the payload keeps the same two-element shape, with a null result.
                sendResult(2, new Object[]{null, chModuleId});
            }
        });
    }

    /**
     * Asks for cards to insert, triggered by vid. Nothing is sent when vid or channelId is null or
     * empty. A success reports code 3 with the entity, vid and currentPosition so the receiver can
     * place the cards. A failure reports nothing to the receiver.
     */
    @WithTryCatchRuntime
    public void loadInertFeedData(String channelId, String chModuleId, String vid, final int currentPosition, final int moduleStyle, final int insertType) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(channelId)) {
            return;
        }
        ImgoHttpParams params = createCommonParams();
        params.put("channelId", channelId, HttpParams.Type.BODY);
        params.put("chModuleId", chModuleId, HttpParams.Type.BODY);
        params.put("insertType", insertType);
        params.put("triggerVid",vid);
        params.put("paddingType",-2);
        params.put("moduleStyle",moduleStyle);
        // Same privacy switch as the paged feed: 1 unless recommendations were turned off.
        int isOpenRec = PrefUtils.getBoolean("key_me_privacy_setting_rec_switch", true) ? 1 : 0;
        params.put("allowedRC", isOpenRec);
        httpTask.withOption(true).request("https://rc-channel.bz.cyvenor.com/user_rec_insert", params, new ImgoHttpCallBack<ChannelIndexEntity>() {
            @Override
            public void success(ChannelIndexEntity result) {
                sendResult(3, new Object[]{result,vid,currentPosition});
            }

            @Override
            public void previewCache(ChannelIndexEntity result) {

            }

            @Override
            public void failed(@Nullable ChannelIndexEntity result, int errorCode, int code, @Nullable String msg, @Nullable Throwable throwable) {
                super.failed(result, errorCode, code, msg, throwable);
            }
        });
    }
}
