/*
 * Fetches barrage items for a playback position from two places at once, a per-interval JSON file
 * on CDN domains and a signed API call, and passes the combined result to the request callback.
 * Attempts for both sides, plus a timeout, are queued as delayed messages on InnerHandler. Each
 * side completes once per request: on success, on error, on an invalid position or at the timeout,
 * with null when no data came back. When both sides have completed, merge combines them, sorts the
 * items, starts avatar loads and calls the callback. getBufferByPosition then hands out the
 * filtered items of one time window at a time.
 */
package com.rallerel.oversea.play.barrage.datasrc;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.barrage.entity.KeywordEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.ConfigManager;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import app.core.base.AppContext;
import app.core.base.util.DeviceUtil;
import app.core.base.util.ListUtil;
import app.core.play.common.helper.image.AvatarSizeUtil;
import app.core.play.common.helper.log.LogUtil;
import app.core.play.common.helper.net.SignUtil;
import app.task.core.TaskHandle;
import app.task.core.TaskStarter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.danmaku.parser.IDataSource;

/**
 * data() returns the window last produced by getBufferByPosition. Fetch results reach the caller
 * only through the callback given to request.
 */
public class MgtvDanmakuSource implements IDataSource<MgtvDanmakusEntity> {
    private static final String TAG = "MgtvDanmakuSource";

    /**
     * Rounds run from 0 to MAX_ROUNDS inclusive, so each side gets four scheduled attempts, at 0,
     * 5000, 10000 and 15000 ms after request.
     */
    private static final int MAX_ROUNDS = 3;
    private static final int ROUND_INTERVAL_MS = 5000;
    private static final int CDN_ITEM_INTERVAL_MS = 3500;
    /**
     * When this fires, any side still pending is forced to complete with null, so the callback is
     * reached even if every attempt fails or hangs.
     */
    private static final int MAX_TIMEOUT_MS = 21500;

    private TaskStarter requestManager;
    private TaskHandle barrageRequest, cdnRequest;
    private String videoId;
    /**
     * Playback position in ms that the current fetch is for; it stays -1 until request is first
     * called.
     */
    private long requestPosition = -1;
    private HttpCallBack<MgtvDanmakusEntity> callBack = null;

    /**
     * Each flag is set once by its handle method, which ignores any later results; request resets
     * both flags.
     */
    private volatile boolean isCdnComplete = false;
    private volatile boolean isBarrageComplete = false;

    /**
     * Combined items not yet handed out. getBufferByPosition replaces its list with the items that
     * fell outside the returned window.
     */
    private MgtvDanmakusEntity mergedBuffer;
    private MgtvDanmakusEntity currentBuffer;
    /**
     * Player position in ms, set through setCurrentPosition and compared with requestPosition to
     * decide whether a fetch is still worth making.
     */
    private long currentPosition = -1;
    /**
     * Set by merge and cleared at the start of getBufferByPosition. If merge runs in between, the
     * leftover list is not written back over the new merged data.
     */
    private boolean mergePending;

    private String playlistId;
    private String channelId;
    private InnerHandler handler;

    /**
     * Applies the short timeouts and the no-retry setting to the task starter before anything is
     * scheduled. The no-argument Handler constructor binds the handler to the constructing
     * thread's Looper, so every scheduled attempt and the timeout run on that thread.
     */
    public MgtvDanmakuSource(TaskStarter requestManager, String videoId, String playlistId, String channelId) {
        this.requestManager = requestManager;
        configStarter();
        if (this.barrageRequest != null) {
            this.requestManager.cancel(this.barrageRequest);
        }
        this.videoId = videoId;
        this.playlistId = playlistId;
        this.channelId = channelId;
        handler = new InnerHandler(this);
    }

    @Override
    public MgtvDanmakusEntity data() {
        if (currentBuffer != null && currentBuffer.data != null && currentBuffer.data.items != null) {
            LogUtil.log("MgtvDanmakuSource,data() mCurrentBuffer.size = " + currentBuffer.data.items.size());
        } else {
            LogUtil.log("MgtvDanmakuSource,data() mCurrentBuffer.size = 0");
        }

        return currentBuffer;
    }

    @WithTryCatchRuntime
    public void request(HttpCallBack<MgtvDanmakusEntity> callBack, long time) {
        LogUtil.log("MgtvDanmakuSource, request() mRequestPosition = " + PlayerUtil.formatShortTime((int) time));
        isCdnComplete = false;
        isBarrageComplete = false;
        // The previous request's queued attempts, timeout and running tasks are cleared before the
        // new position is stored, so a late retry for the old position cannot run.
        cancelRequest();
        requestPosition = time;
        this.callBack = callBack;
        requestCDNBarrage();
        requestBarrage();
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_TIMEOUT, MAX_TIMEOUT_MS);
    }

    @WithTryCatchRuntime
    public void destroy() {
        currentBuffer = null;
        mergedBuffer = null;
        isCdnComplete = false;
        isBarrageComplete = false;
        cancelRequest();
        if (this.barrageRequest != null) {
            this.requestManager.cancel(this.barrageRequest);
        }
        if (this.cdnRequest != null) {
            this.requestManager.cancel(this.cdnRequest);
        }
    }

    /**
     * A fetch is made only while the player is in the same interval bucket as the requested
     * position and is not in that bucket's last second. Otherwise that side completes at once with
     * null.
     */
    private boolean isPositionValid(long requestPosition) {
        return isSameInterval(currentPosition, requestPosition) && !isLastSecond(currentPosition);
    }

    @Override
    public void release() {
    }

    @Nullable
    @WithTryCatchRuntime
    public MgtvDanmakusEntity getBufferByPosition(final long curTime) {
        if (null == mergedBuffer) {
            return null;
        }
        mergePending = false;

        if (null == mergedBuffer.data) {
            return null;
        } else if (ListUtil.isEmpty(mergedBuffer.data.items)) {
            return null;
        }
        MgtvDanmakusEntity mBuffer = (MgtvDanmakusEntity) mergedBuffer.clone();
        List<MgtvDanmakusEntity.ItemInfo> infoList = mBuffer.data.items;
        final long maxTime = curTime + ConfigManager.BUFFER_DURATION;
        List<MgtvDanmakusEntity.ItemInfo> remainList = new ArrayList<>();

        // 过滤
        Iterator<MgtvDanmakusEntity.ItemInfo> iterator = infoList.iterator();
        MgtvDanmakusEntity.ItemInfo info;
        while (iterator.hasNext()) {
            info = iterator.next();
            // Out-of-window items go only into remainList, which becomes the merged list, so they
            // are not returned now but are kept.
            if (info.time < curTime || info.time > maxTime) {
                iterator.remove();
                remainList.add(info);
                continue;
            }
            boolean isShield = false;
            // Three tests run in order and stop at the first match: user keywords in the content,
            // blocked user ids, then, when enabled, the time-ranged cleaning keywords.
            int totalSize = SettingsManager.getInstance().getKeywordsSize();    // 获取设置中关键字长度
            int uuidSize = SettingsManager.getInstance().getUuidsSize();
            if (totalSize > 0) {
                // 添加判断过滤关键字的逻辑
                String[] keywordStrs = SettingsManager.getInstance().getKeywordsArray();
                for (String keywords : keywordStrs) {
                    if (!TextUtils.isEmpty(keywords) && null != info && info.content.contains(keywords)) {
                        isShield = true;
                        break;
                    }
                }
            }
            if (!isShield && uuidSize > 0) {
                // 添加以用户屏蔽的逻辑
                List<String> uuids = SettingsManager.getInstance().getUuids();
                for (String uuid : uuids) {
                    if (!TextUtils.isEmpty(uuid) && null != info && info.uuid.equals(uuid)) {
                        isShield = true;
                        break;
                    }
                }
            }
            if (!isShield && ConfigManager.getInstance().isKeywordCleanEnabled()) {
                // 添加清洗过滤关键字的逻辑
                KeywordEntity.Data kData = SettingsManager.getInstance().getData();
                if (null != kData && null != kData.list && kData.list.size() > 0) {
                    for (KeywordEntity.Keyword keyword : kData.list) {
                        if (isInRange(keyword.s, keyword.e, info.time)) {
                            if (null != keyword.key && keyword.key.size() > 0) {
                                for (String kkey : keyword.key) {
                                    if (!TextUtils.isEmpty(kkey) && info.content.contains(kkey)) {
                                        isShield = true;
                                        break;
                                    }
                                }
                                if (isShield) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (isShield) {
                iterator.remove();
            }
        }
        currentBuffer = mBuffer;
        // Shielded items are in neither list, so writing remainList back removes them from the
        // merged data for good.
        if (!mergePending) {
            mergedBuffer.data.items = remainList;
        }
        return mBuffer;
    }

    private boolean isInRange(long s, long e, long time) {
        // Either bound being -1 means the keyword set applies at every time. Otherwise the range
        // is inclusive: with s=1000 and e=5000, times 1000 through 5000 match.
        return (s == -1 || e == -1) || (time >= s && time <= e);
    }

    @WithTryCatchRuntime
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    @WithTryCatchRuntime
    private void requestCDNBarrage() {
        if (this.cdnRequest != null) {
            this.requestManager.cancel(this.cdnRequest);
        }
        // With the CDN disabled, that side completes at once with no data, so the merge waits only
        // on the API call.
        if (ConfigManager.getInstance().isCdnDisabled()) {
            handleCDNBarrageSuccess(null);
            return;
        }
        // each round tries every CDN domain, the domains staggered within the round
        int size = ConfigManager.getInstance().getCdnDomains().size();
        for (int round = 0; round <= MAX_ROUNDS; round++) {
            int roundDelay = round * ROUND_INTERVAL_MS;
            for (int index = 0; index < size; index++) {
                String domain = (String) ConfigManager.getInstance().getCdnDomains().get(index);
                if (!TextUtils.isEmpty(domain)) {
                    Message message = this.handler.obtainMessage(InnerHandler.MSG_CDN_DOMAIN);
                    message.obj = domain;
                    // Delay is round*5000 + index*3500 ms; for example, the second domain in round
                    // 2 fires at 10000+3500 = 13500 ms. Empty domains are skipped but still take
                    // up their index slot.
                    int delay = index == 0 ? roundDelay : index * CDN_ITEM_INTERVAL_MS + roundDelay;
                    this.handler.sendMessageDelayed(message, delay);
                }
            }
        }
    }

    @WithTryCatchRuntime
    public void requestBarrage() {
        if (this.barrageRequest != null) {
            this.requestManager.cancel(this.barrageRequest);
        }
        for (int round = 0; round <= MAX_ROUNDS; round++) {
            // Queues four retry messages. requestBarrageInner does nothing once the API side is
            // complete, and completing that side removes the retries still queued.
            this.handler.sendEmptyMessageDelayed(InnerHandler.MSG_BARRAGE_RETRY, round * ROUND_INTERVAL_MS);
        }
    }

    @WithTryCatchRuntime
    private void requestCDNBarrageInner(String domain) {
        LogUtil.log("MgtvDanmakuSource,requestCDNBarrageInner() domain = " + domain + ", mRequestPosition = "
                + this.requestPosition + ", isCompleteCDN = " + this.isCdnComplete);
        if (!TextUtils.isEmpty(domain) && !this.isCdnComplete) {
            if (!isPositionValid(this.requestPosition)) {
                handleCDNBarrageSuccess(null);
                return;
            }
            StringBuilder url = new StringBuilder();
            // The file name is the interval bucket: position 125000 ms with a 60 s interval gives
            // 125/60 = 2, so the URL ends in /2.json.
            url.append("http://").append(domain).append("/")
                    .append(ConfigManager.getInstance().getCdnPath()).append("/")
                    .append(((int) this.requestPosition /
                            1000) / ConfigManager.getInstance().getInterval())
                    .append(".json");
            HttpParams params = new ImgoHttpParams();
            SignUtil.genSign(params, HttpParams.Type.GET);
            LogUtil.log("MgtvDanmakuSource,requestCDNBarrageInner() url = " + url.toString());
            configStarter();
            // Success and error both complete the CDN side, so the first response to finish, good
            // or failed, ends the CDN attempts for this request.
            this.cdnRequest = this.requestManager.setSkipCache(true).startTask(url.toString(), params, new HttpCallBack<MgtvDanmakusEntity>() {
                @Override
                public void success(MgtvDanmakusEntity entity) {
                    handleCDNBarrageSuccess(entity);
                }

                @Override
                public void error(ErrorObject errorObject) {
                    handleCDNBarrageSuccess(null);
                }
            });
        }
    }

    @WithTryCatchRuntime
    private void requestBarrageInner() {
        LogUtil.log("MgtvDanmakuSource,requestBarrageInner() mRequestPosition = " + requestPosition + ", isComplete = " + isBarrageComplete);
        if (this.isBarrageComplete) {
            return;
        }
        if (!isPositionValid(this.requestPosition)) {
            handleBarrageSuccess(null);
            return;
        }
        HttpParams params = new ImgoHttpParams();
        SignUtil.genSign(params, HttpParams.Type.GET);
        // The API call is keyed by the video, the exact position in ms, the device uuid, and the
        // playlist and channel ids.
        params.put("vid", this.videoId);
        params.put("time", this.requestPosition);
        params.put("uuid", DeviceUtil.getUuid());
        params.put("pid", playlistId);
        params.put("cid", channelId);
        configStarter();
        this.barrageRequest = this.requestManager.setSkipCache(true)
                .startTask("https://danmaku-api.example/cdn/opbarrage",
                        params,
                        new HttpCallBack<MgtvDanmakusEntity>() {
                            @Override
                            public void success(MgtvDanmakusEntity entity) {
                                handleBarrageSuccess(entity);
                            }

                            @Override
                            public void error(ErrorObject errorObject) {
                                handleBarrageSuccess(null);
                            }
                        });
    }

    @WithTryCatchRuntime
    private void handleCDNBarrageSuccess(MgtvDanmakusEntity entity) {
        // Remaining domain attempts are dropped even when this side had already completed.
        handler.removeMessages(InnerHandler.MSG_CDN_DOMAIN);
        if (this.isCdnComplete) {
            return;
        }
        this.isCdnComplete = true;
        merge(entity, false);
    }

    @WithTryCatchRuntime
    private void handleBarrageSuccess(MgtvDanmakusEntity entity) {
        handler.removeMessages(InnerHandler.MSG_BARRAGE_RETRY);
        if (this.isBarrageComplete) {
            return;
        } else {
            this.isBarrageComplete = true;
        }
        merge(entity, true);
    }

    private boolean isSameInterval(long p1, long p2) {
        int interval = ConfigManager.getInstance().getInterval();
        // Positions are in ms. Dividing by 1000 and then by the interval in seconds gives the
        // bucket index; for example, with interval 60, 119000 ms is bucket 1 and 125000 ms is
        // bucket 2.
        int value1 = (int) (p1) / 1000 / interval;
        int value2 = (int) (p2) / 1000 / interval;
        boolean result = value1 == value2;
        LogUtil.log("MgtvDanmakuSource,isSameInterval() position = " + p1 + ", result = " + result);
        return result;
    }

    @WithTryCatchRuntime
    private boolean isLastSecond(long position) {
        int interval = ConfigManager.getInstance().getInterval();
        // True during a bucket's final second; with interval 60, that is any position from 179000
        // to 179999 ms, since 179 % 60 = 59.
        boolean result = ((position / 1000 % interval) == (interval - 1));
        LogUtil.log("MgtvDanmakuSource,isLastSecond() position = " + position + ", result = " + result);
        return result;
    }

    @WithTryCatchRuntime
    private void merge(MgtvDanmakusEntity entity, final boolean isComplete) {
        LogUtil.log("MgtvDanmakuSource, merge() isCompleteCDN = " + isCdnComplete + ", isComplete = " + isBarrageComplete);
        this.mergePending = true;
        if (this.isCdnComplete && this.isBarrageComplete) {
            if (this.mergedBuffer == null) {
                this.mergedBuffer = entity;
            } else {
                this.mergedBuffer = this.mergedBuffer.merge(entity, isComplete);
            }
            if (this.callBack != null) {
                this.callBack.success(this.mergedBuffer);
            }
            cancelRequest();
        } else {
            this.mergedBuffer = entity;
        }
        if (this.mergedBuffer != null && this.mergedBuffer.data != null && this.mergedBuffer.data.items != null) {
            Collections.sort(this.mergedBuffer.data.items);
            cacheAvatar(this.mergedBuffer.data.items);
        }
    }

    @WithTryCatchRuntime
    private void cacheAvatar(final List<MgtvDanmakusEntity.ItemInfo> itemInfos) {
        // Also prunes the list in place: items that are null, have empty content or contain a user
        // keyword are removed before any avatar work.
        if (itemInfos != null && itemInfos.size() > 0) {
            int keywordsSize = SettingsManager.getInstance().getKeywordsSize();
            String[] keywordsArray = SettingsManager.getInstance().getKeywordsArray();
            Iterator itr = itemInfos.iterator();
            MgtvDanmakusEntity.ItemInfo itemInfo;
            while (itr.hasNext()) {
                itemInfo = (MgtvDanmakusEntity.ItemInfo) itr.next();
                if (itemInfo != null && !TextUtils.isEmpty(itemInfo.content)) {
                    if (keywordsSize > 0) {
                        boolean isMatch = false;
                        for (String keywords : keywordsArray) {
                            if (!TextUtils.isEmpty(keywords) && itemInfo.content.contains(keywords)) {
                                isMatch = true;
                                break;
                            }
                        }
                        if (isMatch) {
                            itr.remove();
                            continue;
                        }
                    }
                    if (!TextUtils.isEmpty(itemInfo.avatar)) {
                        // An avatar already cached is attached directly. Otherwise a square bitmap
                        // is loaded and AvatarTarget attaches it later, so an item may be handed
                        // out before its avatar arrives.
                        Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
                        if (null == bitmap) {
                            if (!TextUtils.isEmpty(itemInfo.avatar)) {
                                Glide.with(AppContext.getContext())
                                        .load(itemInfo.avatar)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                                        .override(AvatarSizeUtil.getSize(), AvatarSizeUtil.getSize())
                                        .into(new AvatarTarget(this, itemInfo));
                            }
                        } else {
                            itemInfo.avatarBitmap = bitmap;
                            continue;
                        }
                    }
                } else {
                    itr.remove();
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void handleMaxTimeOut() {
        if (!this.isCdnComplete) {
            handleCDNBarrageSuccess(null);
        }
        if (!this.isBarrageComplete) {
            handleBarrageSuccess(null);
        }
    }

    @WithTryCatchRuntime
    private void cancelRequest() {
        // Removing all three message types keeps a cancelled or finished request from firing its
        // timeout or any further attempts.
        this.handler.removeMessages(InnerHandler.MSG_TIMEOUT);
        this.handler.removeMessages(InnerHandler.MSG_CDN_DOMAIN);
        this.handler.removeMessages(InnerHandler.MSG_BARRAGE_RETRY);
        if (this.barrageRequest != null) {
            this.requestManager.cancel(this.barrageRequest);
        }

        if (this.cdnRequest != null) {
            this.requestManager.cancel(this.cdnRequest);
        }
    }

    @WithTryCatchRuntime
    private void configStarter() {
        if (this.requestManager != null) {
            // The retry rounds scheduled by this class are the only retries.
            this.requestManager.setConnectTimeout(2000);
            this.requestManager.setReadTimeout(3000);
            this.requestManager.disableRetry();
        }
    }

    public static final class InnerHandler extends Handler {
        public static final int MSG_CDN_DOMAIN = 100;
        public static final int MSG_BARRAGE_RETRY = 200;
        public static final int MSG_TIMEOUT = 300;

        /**
         * Held weakly so delayed messages, which can wait up to 21.5 s, do not keep the source
         * alive. Messages that arrive after it has been collected are dropped.
         */
        private WeakReference<MgtvDanmakuSource> sourceRef;

        public InnerHandler(MgtvDanmakuSource source) {
            super();
            sourceRef = new WeakReference<>(source);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LogUtil.log("MgtvDanmakuSource,what = " + msg.what);

            MgtvDanmakuSource source = sourceRef.get();
            if (source == null || msg == null) {
                LogUtil.log("MgtvDanmakuSource,handleMessage() source == null");
                return;
            }

            switch (msg.what) {
                case MSG_CDN_DOMAIN:
                    source.requestCDNBarrageInner(String.valueOf(msg.obj));
                    break;
                case MSG_BARRAGE_RETRY:
                    source.requestBarrageInner();
                    break;
                case MSG_TIMEOUT:
                    source.handleMaxTimeOut();
                    break;
                default:
                    break;
            }
        }
    }
}
