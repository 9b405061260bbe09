/*
 * Fetches danmaku for a play position from two sources at once, a list of CDN domains and one
 * direct barrage endpoint, and hands the merged result to a callback. request() schedules retried
 * attempts for both sources on a main-looper handler, plus an overall timeout. Each source
 * completes once, on its first result, its first error or the timeout, and completing with null
 * counts as an empty answer. When both sources are done, merge() combines them into the shared
 * buffer, reports it and cancels whatever is still pending. getBufferByPosition() then hands out
 * the items of a time window, filtered by the user's block settings, and keeps the rest buffered.
 */
package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.barrage.entity.KeywordEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.barrage3.BarrageHelper;
import danmaku.render2.DanmakuFactory;
import dimens.BarrageSizes;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RalnotixDanmakuSource {
    private static final String TAG = "RalnotixDanmakuSource";
    /**
     * Each source gets MAX_RETRY_COUNT + 1 = 4 attempt rounds, spaced RETRY_INTERVAL_MS apart, so
     * rounds start at 0, 5000, 10000 and 15000 ms.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final int RETRY_INTERVAL_MS = 5000;
    /**
     * Within one CDN round, domain i starts i * 3500 ms after the round begins.
     */
    private static final int DOMAIN_DELAY_MS = 3500;
    /**
     * Delay after request() at which any source still incomplete is finished with no data.
     */
    private static final int TIMEOUT_MS = 21_500;

    private final InnerHandler handler;
    private final HttpClient taskManager;
    private final String vid;
    private final String pid;
    private final String cid;
    /**
     * Position in ms of the current fetch, -1 until request() runs; CDN callbacks compare against
     * it to drop answers for an older fetch.
     */
    private long requestPosition = -1;
    private ReservedStub cdnRequest;
    private ReservedStub barrageRequest;
    private HttpCallBack<MgtvDanmakusEntity> callback = null;

    /**
     * Completion flags for the CDN side and the direct side, volatile so that writes are seen
     * across threads; merge() reports only when both are true.
     */
    private volatile boolean isCompleteCDN = false;
    private volatile boolean isComplete = false;
    /**
     * Latest merged or partial result; getBufferByPosition() reads it and shrinks its item list to
     * the items not yet handed out.
     */
    private MgtvDanmakusEntity buffer;
    private MgtvDanmakusEntity lastBuffer;
    /**
     * Set by merge() and cleared at the start of getBufferByPosition(), so that method can tell
     * whether new data arrived while it was filtering.
     */
    private boolean merged = false;
    /**
     * Playback position in ms from setCurrentPosition(); shouldRequest() compares it with
     * requestPosition.
     */
    private long currentPosition = -1L;

    public RalnotixDanmakuSource(HttpClient httpClient, String vid, String pid, String cid) {
        this.taskManager = httpClient;
        configStarter();
        if (barrageRequest != null) {
            this.taskManager.cancel(barrageRequest);
        }
        this.vid = vid;
        this.pid = pid;
        this.cid = cid;
        handler = new InnerHandler(this);
        // A failure while setting up the bomb cache is only printed, so construction still
        // succeeds; isBombed() lookups are guarded the same way.
        try {
            BombCacheHelper.init();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    @WithTryCatchRuntime
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @WithTryCatchRuntime
    public void request(HttpCallBack<MgtvDanmakusEntity> callBack, long time) {
        BarrageHelper.logError("RalnotixDanmakuSource, request() mRequestPosition = " + PlayerUtil.formatShortTime((int) time));
        isComplete = false;
        isCompleteCDN = false;
        // Removes queued retries and the previous timeout and cancels in-flight requests, so
        // queued work from an earlier call cannot run in this round.
        cancelRequest();
        requestPosition = time;
        this.callback = callBack;
        requestCDNBarrage();
        requestBarrage();
        // The timeout falls after the last retry round starts at 15000 ms; handleMaxTimeOut() then
        // completes whichever side is still open.
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_TIMEOUT, TIMEOUT_MS);
    }

    @WithTryCatchRuntime
    private void requestCDNBarrage() {
        if (cdnRequest != null) {
            taskManager.cancel(cdnRequest);
        }
        // With no CDN domains configured, the CDN side completes at once with no data, so merge()
        // only waits on the direct request.
        if (LegacyDanmakuConfig.getInstance().isCdnEmpty()) {
            handleCDNBarrageSuccess(null);
            return;
        }
        int size = LegacyDanmakuConfig.getInstance().getCdnList().size();
        // every retry round tries all CDN domains, each one a bit later than the previous
        for (int retryCount = 0; retryCount <= MAX_RETRY_COUNT; ++retryCount) {
            int baseDelay = retryCount * RETRY_INTERVAL_MS;
            for (int index = 0; index < size; ++index) {
                String cdn = LegacyDanmakuConfig.getInstance().getCdnList().get(index);
                if (TextUtils.isEmpty(cdn)) {
                    continue;
                }
                Message message = handler.obtainMessage(InnerHandler.MSG_CDN_DOMAIN);
                message.obj = cdn;
                // Example with two domains: round 0 posts at 0 and 3500 ms, round 1 at 5000 and
                // 8500 ms, and round 3 at 15000 and 18500 ms. The first result from any domain
                // removes all domain messages still queued.
                int delay = 0 == index ? baseDelay : index * DOMAIN_DELAY_MS + baseDelay;
                handler.sendMessageDelayed(message, delay);
            }
        }
    }

    @WithTryCatchRuntime
    public void requestBarrage() {
        if (barrageRequest != null) {
            taskManager.cancel(barrageRequest);
        }
        for (int i = 0; i <= MAX_RETRY_COUNT; i++) {
            // Four attempts at 0, 5000, 10000 and 15000 ms; the first answer or error removes the
            // rest through handleBarrageSuccess().
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_BARRAGE, i * RETRY_INTERVAL_MS);
        }
    }

    @WithTryCatchRuntime
    private void requestBarrageInner() {
        BarrageHelper.logError("RalnotixDanmakuSource,requestBarrageInner() mRequestPosition = " + requestPosition + ", isComplete = " + isComplete);
        // A retry that fires after this side has completed does nothing.
        if (isComplete) {
            return;
        }
        // When the playback position has left the requested interval, or sits in that interval's
        // last second, the fetch is skipped and this side completes empty.
        if (!shouldRequest(requestPosition)) {
            handleBarrageSuccess(null);
            return;
        }
        HttpParams params = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);
        params.put("vid", vid);
        params.put("time", requestPosition);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("pid", pid);
        params.put("cid", cid);
        configStarter();
        // The returned stub is kept so that cancelRequest() and destroy() can cancel the request.
        barrageRequest = taskManager.prepare(true).request(
                "https://barrage.example/cdn/opbarrage",
                params,
                new OverseaHttpCallBack<MgtvDanmakusEntity>() {
                    @Override
                    public void success(MgtvDanmakusEntity danmakusEntity, boolean fromCache) {
                        handleBarrageSuccess(danmakusEntity);
                    }

                    @Override
                    public void error(int errorCode, int mgErrCode, String message) {
                        // An error completes this side with null, so merge() still goes ahead with
                        // the CDN data alone.
                        handleBarrageSuccess(null);
                    }
                }
        );
    }

    @WithTryCatchRuntime
    private void requestCDNBarrageInner(String domain) {
        BarrageHelper.logError("RalnotixDanmakuSource,requestCDNBarrageInner() domain = " + domain + ", mRequestPosition = " + requestPosition + ", isCompleteCDN = " + isCompleteCDN);
        if (TextUtils.isEmpty(domain) || isCompleteCDN) {
            return;
        }
        if (!shouldRequest(requestPosition)) {
            handleCDNBarrageSuccess(null);
            return;
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://");
        urlBuilder.append(domain);
        urlBuilder.append("/");
        urlBuilder.append(LegacyDanmakuConfig.getInstance().getCdnVersion());
        urlBuilder.append("/");
        // The cast applies to requestPosition before the divisions. For 125000 ms and an interval
        // of 60, the segment is 125000 / 1000 / 60 = 2, which gives /2.json.
        urlBuilder.append((int) requestPosition / 1000 / (LegacyDanmakuConfig.getInstance().getInterval()));
        urlBuilder.append(".json");
        ImgoHttpParams parameters = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(parameters, HttpParams.Type.GET);
        BarrageHelper.logError("RalnotixDanmakuSource,requestCDNBarrageInner() url = " + urlBuilder.toString());
        configStarter();
        // Captured so that an answer to an older request() is ignored once requestPosition has
        // moved on.
        final long roundPosition = requestPosition;
        cdnRequest = taskManager.prepare(true).request(urlBuilder.toString(), parameters, new OverseaHttpCallBack<MgtvDanmakusEntity>() {
            @Override
            public void success(MgtvDanmakusEntity danmakusEntity, boolean fromCache) {
                if (roundPosition != requestPosition) {
                    return;
                }
                handleCDNBarrageSuccess(danmakusEntity);
            }

            @Override
            public void error(int errorCode, int mgErrCode, String message) {
                if (roundPosition != requestPosition) {
                    return;
                }
                handleCDNBarrageSuccess(null);
            }
        });
    }

    @WithTryCatchRuntime
    private void handleCDNBarrageSuccess(MgtvDanmakusEntity buffer) {
        // The first completion removes the other queued domain attempts, and the flag turns any
        // later answers into no-ops.
        handler.removeMessages(InnerHandler.MSG_CDN_DOMAIN);
        if (isCompleteCDN) {
            return;
        }
        isCompleteCDN = true;
        merge(buffer, false);
    }

    @WithTryCatchRuntime
    private void handleBarrageSuccess(MgtvDanmakusEntity buffer) {
        handler.removeMessages(InnerHandler.MSG_BARRAGE);
        if (isComplete) {
            return;
        }
        isComplete = true;
        // op is true here and false on the CDN path; merge() passes it on to the entity's own
        // merge.
        merge(buffer, true);
    }

    @WithTryCatchRuntime
    private void handleMaxTimeOut() {
        // Both sides are forced complete with null, and the second of these calls makes merge()
        // report whatever data did arrive.
        if (!isCompleteCDN) {
            handleCDNBarrageSuccess(null);
        }
        if (!isComplete) {
            handleBarrageSuccess(null);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public MgtvDanmakusEntity getBufferByPosition(long curTime) {
        if (buffer == null) {
            return null;
        }
        // Cleared here; if merge() runs before this method ends, it sets the flag back and the new
        // buffer is not overwritten with the leftover items.
        merged = false;
        MgtvDanmakusEntity.Data data = buffer.data;
        if (data == null) {
            return null;
        }
        if (CollectionUtils.isEmpty(data.items)) {
            return null;
        }
        // Filtering works on a clone, and that clone becomes the returned entity.
        MgtvDanmakusEntity tempEntity = (MgtvDanmakusEntity) buffer.clone();
        List<MgtvDanmakusEntity.ItemInfo> tempList = tempEntity.data.items;
        // The window is [curTime, curTime + maxCount] inclusive, so items earlier than curTime
        // also leave the returned list.
        long maxBoundary = curTime + LegacyDanmakuConfig.maxCount;
        // items outside the current window are kept in the buffer for later calls
        List<MgtvDanmakusEntity.ItemInfo> placeholders = new ArrayList<>();
        Iterator<MgtvDanmakusEntity.ItemInfo> iterator = tempList.iterator();

        while (iterator.hasNext()) {
            MgtvDanmakusEntity.ItemInfo itemInfo = iterator.next();
            boolean bombed;
            try {
                // Bombed items are dropped from both the result and the leftovers; if the lookup
                // fails, the item is treated as not bombed.
                bombed = BombCacheHelper.isBombed(itemInfo.id);
            } catch (Throwable t) {
                bombed = false;
            }
            if (bombed) {
                iterator.remove();
                continue;
            }
            boolean isValidTime = itemInfo.time >= curTime && itemInfo.time <= maxBoundary;
            if (!isValidTime) {
                iterator.remove();
                placeholders.add(itemInfo);
                continue;
            }
            // Three filters run in turn and stop at the first match: blocked keywords in the
            // content, then blocked uuids, then timed keyword lists.
            boolean mayFilterItem = false;
            int keywordSize = SettingsManager.getInstance().getKeywordsSize();
            int uuidSize = SettingsManager.getInstance().getUuidsSize();
            if (keywordSize > 0) {
                String[] keywords = SettingsManager.getInstance().getKeywordsArray();
                for (String key : keywords) {
                    if (!TextUtils.isEmpty(key) && itemInfo.content.contains(key)) {
                        mayFilterItem = true;
                        break;
                    }
                }
            }
            if (!mayFilterItem && uuidSize > 0) {
                for (String key : SettingsManager.getInstance().getUuids()) {
                    if (!TextUtils.isEmpty(key) && itemInfo.uuid.equals(key)) {
                        mayFilterItem = true;
                        break;
                    }
                }
            }
            if (!mayFilterItem) {
                KeywordEntity.Data pKeywords = SettingsManager.getInstance().getData();
                if (pKeywords != null && null != pKeywords.list && pKeywords.list.size() > 0) {
                    for (KeywordEntity.Keyword keyword : pKeywords.list) {
                        // Only lists whose s..e range covers the item's time apply; -1 in either
                        // bound applies the list at all times.
                        if (isWithin(keyword.s, keyword.e, itemInfo.time)) {
                            if (null != keyword.key && keyword.key.size() > 0) {
                                for (String k : keyword.key) {
                                    if (!TextUtils.isEmpty(k) && itemInfo.content.contains(k)) {
                                        mayFilterItem = true;
                                        break;
                                    }
                                }
                                if (mayFilterItem) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (mayFilterItem) {
                iterator.remove();
            }
        }
        // lastBuffer keeps the filtered result of this call.
        lastBuffer = tempEntity;
        if (!merged) {
            // The buffer keeps only the out-of-window items, so items already returned are not
            // returned again on the next call.
            buffer.data.items = placeholders;
        }
        return tempEntity;
    }

    @WithTryCatchRuntime
    private boolean isLastSecond(long position) {
        int interval = LegacyDanmakuConfig.getInstance().getInterval();
        // Example with interval 60: position 119000 gives 119 % 60 = 59, the last second of the
        // interval, while 120000 gives 0.
        long target = (position / 1000) % interval;
        boolean value = target == interval - 1;
        BarrageHelper.logError("RalnotixDanmakuSource,isLastSecond() position = " + position + ", result = " + value);
        return value;
    }

    private boolean isSameInterval(long currentPosition, long newPosition) {
        int interval = LegacyDanmakuConfig.getInstance().getInterval();
        // Positions compare by interval index. With interval 60, 61000 and 119000 both give 1,
        // while 120000 gives 2.
        boolean value = (int) currentPosition / 1000 / interval == (int) newPosition / 1000 / interval;
        BarrageHelper.logError("RalnotixDanmakuSource,isSameInterval() position = " + currentPosition + ", result = " + value);
        return value;
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Clears both buffers and both flags, then removes queued messages and cancels in-flight
        // requests; the handler stays usable for a later request().
        lastBuffer = null;
        buffer = null;
        isCompleteCDN = false;
        isComplete = false;
        cancelRequest();
        if (barrageRequest != null) {
            taskManager.cancel(barrageRequest);
        }
        if (cdnRequest != null) {
            taskManager.cancel(cdnRequest);
        }
    }

    private boolean shouldRequest(long newPosition) {
        // A fetch goes ahead only when the playback position is in the same interval as the
        // requested one and not in that interval's last second.
        return isSameInterval(currentPosition, newPosition) && !isLastSecond(currentPosition);
    }

    private boolean isWithin(long startTime, long endTime, long currentTime) {
        // -1 in either bound means no time limit; otherwise both bounds are inclusive.
        return startTime == -1 || endTime == -1 || (currentTime >= startTime && currentTime <= endTime);
    }

    // drops empty and keyword-blocked items and loads the avatars of the rest
    @WithTryCatchRuntime
    private void cacheAvatar(List<MgtvDanmakusEntity.ItemInfo> items) {
        if (null == items || items.size() <= 0) {
            return;
        }
        int keywordSize = SettingsManager.getInstance().getKeywordsSize();
        String[] keywords = SettingsManager.getInstance().getKeywordsArray();
        Iterator<MgtvDanmakusEntity.ItemInfo> it = items.iterator();
        nextItem:
        while (it.hasNext()) {
            MgtvDanmakusEntity.ItemInfo itemInfo = it.next();
            // items is the buffer's own list, so these removals change the buffer itself.
            if (itemInfo == null || TextUtils.isEmpty(itemInfo.content)) {
                it.remove();
                continue;
            }
            if (keywordSize > 0) {
                for (String key : keywords) {
                    if (!TextUtils.isEmpty(key) && itemInfo.content.contains(key)) {
                        it.remove();
                        continue nextItem;
                    }
                }
            }
            if (!TextUtils.isEmpty(itemInfo.avatar)) {
                // A bitmap already held by RoleManager is used directly. Otherwise Glide loads the
                // avatar at avatar size, and avatarBitmap stays unset until AvatarTarget receives
                // it.
                Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(itemInfo.avatar);
                if (null != bitmap) {
                    itemInfo.avatarBitmap = bitmap;
                    continue;
                }
                if (!TextUtils.isEmpty(itemInfo.avatar)) {
                    Glide.with(AppContext.getContext())
                            .asBitmap()
                            .load(itemInfo.avatar)
                            .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                            .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                            .into(new AvatarTarget(this, itemInfo));
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void cancelRequest() {
        // Removes all three message kinds, including the timeout, then cancels in-flight requests.
        handler.removeMessages(InnerHandler.MSG_BARRAGE);
        handler.removeMessages(InnerHandler.MSG_CDN_DOMAIN);
        handler.removeMessages(InnerHandler.MSG_TIMEOUT);
        if (null != barrageRequest) {
            taskManager.cancel(barrageRequest);
        }
        if (null != cdnRequest) {
            taskManager.cancel(cdnRequest);
        }
    }

    /**
     * Runs on the main looper, so all scheduled attempts and the timeout run there. It holds the
     * source weakly, and messages that arrive after the source is collected are dropped.
     */
    private static class InnerHandler extends Handler {
        static final int MSG_CDN_DOMAIN = 100;
        static final int MSG_BARRAGE = 200;
        static final int MSG_TIMEOUT = 300;

        private final WeakReference<RalnotixDanmakuSource> sourceRef;

        InnerHandler(RalnotixDanmakuSource source) {
            super(Looper.getMainLooper());
            sourceRef = new WeakReference<>(source);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BarrageHelper.logError("RalnotixDanmakuSource,what = " + msg.what);
            RalnotixDanmakuSource source = sourceRef.get();
            if (source == null) {
                BarrageHelper.logError("RalnotixDanmakuSource,handleMessage() source == null");
                return;
            }
            switch (msg.what) {
                case MSG_BARRAGE:
                    source.requestBarrageInner();
                    break;
                case MSG_CDN_DOMAIN:
                    // msg.obj carries the domain string posted by requestCDNBarrage().
                    source.requestCDNBarrageInner(String.valueOf(msg.obj));
                    break;
                case MSG_TIMEOUT:
                    source.handleMaxTimeOut();
                    break;
            }
        }
    }

    @WithTryCatchRuntime
    private void configStarter() {
        if (taskManager != null) {
            taskManager.setConnectTimeout(2000);
            taskManager.setReadTimeout(3000);
            taskManager.prepare();
        }
    }

    @WithTryCatchRuntime
    private void merge(MgtvDanmakusEntity buffer, boolean op) {
        BarrageHelper.logError("RalnotixDanmakuSource, merge() isCompleteCDN = " + isCompleteCDN + ", isComplete = " + isComplete);
        merged = true;
        // Runs only once both sides are done: the new part is merged into what the first side
        // stored, the callback gets the full buffer, and pending work is cancelled. Example: CDN
        // answers A first, so buffer = A; the direct answer B then gives A.merge(B, true).
        if (isCompleteCDN && isComplete) {
            if (this.buffer == null) {
                this.buffer = buffer;
            } else {
                this.buffer = this.buffer.merge(buffer, op);
            }
            if (callback != null) {
                callback.success(this.buffer);
            }
            cancelRequest();
        } else {
            // The first side to finish replaces the buffer, dropping any leftovers from the
            // previous round; a null result leaves the buffer null.
            this.buffer = buffer;
        }
        if (null != this.buffer && null != this.buffer.data && null != this.buffer.data.items) {
            // Sorting uses the items' natural order and runs after each side completes, not only
            // after the final merge.
            Collections.sort(this.buffer.data.items);
            cacheAvatar(this.buffer.data.items);
        }
    }
}
