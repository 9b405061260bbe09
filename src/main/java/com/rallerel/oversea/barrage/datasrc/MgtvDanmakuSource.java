/*
 * Fetches danmaku for a playback segment from two places at once: a list of CDN domains and a
 * single barrage endpoint. request() schedules retried calls for both sides through InnerHandler
 * messages. Each side is completed by its first answer, or with null once the segment check fails
 * or the overall timeout fires. merge() delivers the combined, time-sorted buffer to the caller's
 * callback once both sides are done. getBufferByPosition() then drains that buffer one time window
 * at a time, dropping items with blocked keywords, from blocked users or carrying spoilers, and
 * data() exposes the window.
 */
package com.rallerel.oversea.barrage.datasrc;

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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.core.AppContext;
import master.flame.danmaku.danmaku.parser.IDataSource;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.barrage3.BarrageHelper;
import danmaku.render2.DanmakuFactory;
import dimens.BarrageSizes;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;

public class MgtvDanmakuSource implements IDataSource<MgtvDanmakusEntity> {

    public static final String TAG = "MgtvDanmakuSource";
    /**
     * The loops run j from 0 to this value inclusive, so each CDN domain and the barrage endpoint
     * are scheduled four times per round.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Gap between retry rounds: round j starts j times this value after request(), so rounds start
     * at 0, 5000, 10000 and 15000 ms.
     */
    public static final int RETRY_INTERVAL_MS = 5000;
    /**
     * Stagger between domains within one round: domain i is sent i times this value after its
     * round starts.
     */
    public static final int DOMAIN_STEP_MS = 3500;
    /**
     * Deadline after request() at which any side still pending is completed with null, so the
     * callback fires even if neither side ever answers.
     */
    public static final int MAX_TIMEOUT_MS = 21500;

    /**
     * Turns delayed messages into calls on the source. It holds the source only weakly, so pending
     * messages do not keep a discarded source alive, and messages that arrive after it is
     * collected are just logged.
     */
    public static final class InnerHandler extends Handler {

        public static final int MSG_CDN_REQUEST = 100;
        public static final int MSG_BARRAGE_REQUEST = 200;
        public static final int MSG_MAX_TIMEOUT = 300;

        public WeakReference<MgtvDanmakuSource> sourceRef;

        public InnerHandler(MgtvDanmakuSource source) {
            sourceRef = new WeakReference<>(source);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BarrageHelper.logError(TAG + ",what = " + msg.what);
            MgtvDanmakuSource source = sourceRef.get();
            if (source != null) {
                switch (msg.what) {
                    case MSG_CDN_REQUEST:
                        // msg.obj carries the CDN domain that was set when the message was
                        // scheduled.
                        source.requestCDNBarrageInner(String.valueOf(msg.obj));
                        break;
                    case MSG_BARRAGE_REQUEST:
                        source.requestBarrageInner();
                        break;
                    case MSG_MAX_TIMEOUT:
                        source.handleMaxTimeOut();
                        break;
                    default:
                        break;
                }
            } else {
                BarrageHelper.logError(TAG + ",handleMessage() source == null");
            }
        }
    }

    /**
     * Playback position the current round of requests was made for, -1 until request() runs; CDN
     * responses compare against it to drop answers from an earlier round.
     */
    public long mRequestPosition = -1;
    public HttpCallBack<MgtvDanmakusEntity> callBack = null;
    /**
     * Completion flags for the two sides. Each is set once per round by its handle...Success
     * method and reset by request() and destroy().
     */
    public volatile boolean isCompleteCDN = false;
    public volatile boolean isComplete = false;
    /**
     * Latest playback position from setCurrentPosition(); canRequestAt() compares the requested
     * position against it.
     */
    public long mCurrentPosition = -1;

    public HttpClient player;

    /**
     * Master buffer holding the merged result of both sides; getBufferByPosition() shrinks it by
     * removing each window it returns.
     */
    public MgtvDanmakusEntity buffer;
    /**
     * The most recent window built by getBufferByPosition(), which is also what data() returns.
     */
    public MgtvDanmakusEntity currentBuffer;
    /**
     * Set by merge() and cleared at the start of getBufferByPosition(), so that method can tell
     * whether a merge replaced the buffer while it worked and leave the new buffer untouched.
     */
    public boolean isMerge;

    public String videoId;
    public String programId;
    public String channelId;

    public InnerHandler handler;
    public ReservedStub cdnRequest, barrageRequest;

    public MgtvDanmakuSource(HttpClient player, String videoId, String programId, String channelId) {
        this.player = player;
        configStarter();
        if (barrageRequest != null) {
            this.player.cancel(barrageRequest);
        }
        this.videoId = videoId;
        this.programId = programId;
        this.channelId = channelId;
        // Uses the no-argument Handler constructor, so all scheduled calls run on the Looper of
        // the thread that built this source, and that thread must have one.
        handler = new InnerHandler(MgtvDanmakuSource.this);
    }

    @WithTryCatchRuntime
    public void setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
    }

    @WithTryCatchRuntime
    public void request(HttpCallBack<MgtvDanmakusEntity> callBack, long time) {
        BarrageHelper.logError(TAG + ", request() mRequestPosition = " + PlayerUtil.formatShortTime((int) time));
        // Starts a new round by clearing both flags and every pending message and in-flight call
        // from the previous round before scheduling new ones, so stale retries cannot complete
        // this round.
        isCompleteCDN = false;
        isComplete = false;
        cancelRequest();
        mRequestPosition = time;
        this.callBack = callBack;
        requestCDNBarrage();
        requestBarrage();
        // If either side is still pending after MAX_TIMEOUT_MS, handleMaxTimeOut() completes it
        // with null.
        handler.sendEmptyMessageDelayed(InnerHandler.MSG_MAX_TIMEOUT, MAX_TIMEOUT_MS);
    }

    @WithTryCatchRuntime
    private void requestCDNBarrage() {
        if (cdnRequest != null) {
            player.cancel(cdnRequest);
        }
        // With no CDN domains configured, the CDN side completes at once with null, so merge()
        // waits only on the barrage side.
        if (!ConfigManager.getInstance().isCdnListBlank()) {
            int size = ConfigManager.getInstance().getCdnList().size();
            // For two domains A and B, round 0 sends A at 0 ms and B at 3500 ms, round 1 sends
            // them at 5000 and 8500 ms, and round 3 at 15000 and 18500 ms; with three or more
            // domains, the later offsets run past the start of the next round.
            for (int j = 0; j <= MAX_RETRY_COUNT; j++) {
                int time = j * RETRY_INTERVAL_MS;
                for (int i = 0; i < size; i++) {
                    String domain = ConfigManager.getInstance().getCdnList().get(i);
                    // Empty entries are skipped but keep their index, so the domains after them
                    // keep their offsets.
                    if (!TextUtils.isEmpty(domain)) {
                        Message msg = handler.obtainMessage(InnerHandler.MSG_CDN_REQUEST);
                        msg.obj = domain;
                        if (i == 0) {
                            handler.sendMessageDelayed(msg, time);
                        } else {
                            handler.sendMessageDelayed(msg, i * DOMAIN_STEP_MS + time);
                        }
                    }
                }
            }
        } else {
            handleCDNBarrageSuccess(null);
        }
    }

    @WithTryCatchRuntime
    public void requestBarrage() {
        if (barrageRequest != null) {
            player.cancel(barrageRequest);
        }
        // Four attempts at 0, 5000, 10000 and 15000 ms; once this side completes,
        // handleBarrageSuccess() removes the attempts that remain.
        for (int j = 0; j <= MAX_RETRY_COUNT; j++) {
            handler.sendEmptyMessageDelayed(InnerHandler.MSG_BARRAGE_REQUEST, j * RETRY_INTERVAL_MS);
        }
    }

    @WithTryCatchRuntime
    private void requestCDNBarrageInner(String domain) {
        BarrageHelper.logError(TAG + ",requestCDNBarrageInner() domain = " + domain + ", mRequestPosition = " + mRequestPosition + ", isCompleteCDN = " + isCompleteCDN);
        // Retry messages that fire after the CDN side has finished do nothing.
        if (!TextUtils.isEmpty(domain) && !isCompleteCDN) {
            // If playback has left the requested segment, or sits in its last second, the CDN side
            // finishes empty instead of fetching.
            if (canRequestAt(mRequestPosition)) {
                StringBuilder url = new StringBuilder();
                // File index is the requested position in whole seconds divided by the interval:
                // with interval 60, position 125000 ms gives 125 / 60 = 2, so the path ends in
                // 2.json.
                url.append("https://").append(domain).append("/").append(ConfigManager.getInstance().getCdnVersion()).append("/").append((int) mRequestPosition / 1000 / ConfigManager.getInstance().getInterval()).append(".json");
                HttpParams params = new ImgoHttpParams();
                DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);
                BarrageHelper.logError(TAG + ",requestCDNBarrageInner() url = " + url.toString());
                configStarter();
                // Captured so a response can be matched to its round; once a newer request()
                // changes mRequestPosition, the old response is ignored.
                final long roundPosition = mRequestPosition;
                cdnRequest = player.setFlag(true).request(url.toString(), params, new HttpCallBack<MgtvDanmakusEntity>() {
                    @Override
                    @WithTryCatchRuntime
                    public void success(MgtvDanmakusEntity danmu) {
                        if (roundPosition != mRequestPosition) {
                            return;
                        }
                        handleCDNBarrageSuccess(danmu);
                    }
                });
            } else {
                handleCDNBarrageSuccess(null);
            }
        }
    }

    @WithTryCatchRuntime
    private void handleCDNBarrageSuccess(MgtvDanmakusEntity buffer) {
        // Pending CDN retries are removed before the guard, so every completion path stops further
        // attempts, and only the first completion per round reaches merge().
        handler.removeMessages(InnerHandler.MSG_CDN_REQUEST);
        if (isCompleteCDN) {
            return;
        }
        isCompleteCDN = true;
        merge(buffer, false);
    }

    @WithTryCatchRuntime
    private void requestBarrageInner() {
        BarrageHelper.logError(TAG + ",requestBarrageInner() mRequestPosition = " + mRequestPosition + ", isComplete = " + isComplete);
        // Same guards as the CDN side: attempts after completion do nothing, and a position
        // outside the requested segment or in its last second finishes this side with null.
        if (isComplete) {
            return;
        }
        if (!canRequestAt(mRequestPosition)) {
            handleBarrageSuccess(null);
            return;
        }
        HttpParams params = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);
        params.put("vid", videoId);
        // The barrage endpoint gets the raw position in milliseconds rather than a segment index.
        params.put("time", mRequestPosition);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("pid", programId);
        params.put("cid", channelId);
        configStarter();
        barrageRequest = player.setFlag(true).request("https://barrage.example/cdn/opbarrage", params, new HttpCallBack<MgtvDanmakusEntity>() {
            @Override
            @WithTryCatchRuntime
            public void success(MgtvDanmakusEntity danmu) {
                handleBarrageSuccess(danmu);
            }
        });
    }

    @WithTryCatchRuntime
    private void handleBarrageSuccess(MgtvDanmakusEntity buffer) {
        handler.removeMessages(InnerHandler.MSG_BARRAGE_REQUEST);
        if (isComplete) {
            return;
        }
        isComplete = true;
        merge(buffer, true);
    }

    @WithTryCatchRuntime
    private void merge(MgtvDanmakusEntity buffer, boolean isBarrage) {
        BarrageHelper.logError(TAG + ", merge() isCompleteCDN = " + isCompleteCDN + ", isComplete = " + isComplete);
        isMerge = true;
        // The first side to finish has its result stored as the buffer. When the second finishes,
        // its result is merged in, with isBarrage naming the side it came from. The callback then
        // gets the combined buffer, and cancelRequest() drops the remaining retries and the
        // timeout.
        if (isCompleteCDN && isComplete) {
            if (this.buffer == null) {
                this.buffer = buffer;
            } else {
                this.buffer = this.buffer.merge(buffer, isBarrage);
            }
            if (callBack != null) {
                callBack.success(this.buffer);
            }
            cancelRequest();
        } else {
            this.buffer = buffer;
        }
        // Sorts items into the order ItemInfo defines. cacheAvatar() then also removes items with
        // no content or a blocked keyword from this buffer.
        if (this.buffer != null && this.buffer.data != null && this.buffer.data.items != null) {
            Collections.sort(this.buffer.data.items);
            cacheAvatar(this.buffer.data.items);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    public MgtvDanmakusEntity getBufferByPosition(long curTime) {
        // Returns null before any buffer has arrived, when it has no data, or when its item list
        // is empty.
        if (buffer == null) {
            return null;
        }
        isMerge = false;
        if (buffer.data == null) {
            return null;
        }

        if (CollectionUtils.isEmpty(buffer.data.items)) {
            return null;
        }
        // The window is made by removing items from the clone's item list, while items outside the
        // window are collected in temp to become the master list.
        MgtvDanmakusEntity curBuffer = (MgtvDanmakusEntity) buffer.clone();
        List<MgtvDanmakusEntity.ItemInfo> items = curBuffer.data.items;
        // Window runs from curTime to curTime plus MILLIS_PER_SECOND with both ends inclusive, so
        // an item exactly at endTime is shown now and not kept.
        long endTime = curTime + ConfigManager.MILLIS_PER_SECOND;
        List<MgtvDanmakusEntity.ItemInfo> temp = new ArrayList<>();
        Iterator<MgtvDanmakusEntity.ItemInfo> iterator = items.iterator();
        while(iterator.hasNext()) {
            MgtvDanmakusEntity.ItemInfo item = iterator.next();
            if (item.time >= curTime && item.time <= endTime) {
                // 是否该过滤
                boolean isFilter = false;
                // 过滤关键字
                int keywordSize = SettingsManager.getInstance().getKeywordsSize();
                int uuidSize = SettingsManager.getInstance().getUuidsSize();
                if (keywordSize > 0) {
                    String[] keywords = SettingsManager.getInstance().getKeywordsArray();
                    for (String key : keywords) {
                        if (!TextUtils.isEmpty(key) && item.content.contains(key)) {
                            isFilter = true;
                            break;
                        }
                    }
                }
                // 过滤Uuid
                if (!isFilter && uuidSize > 0) {
                    List<String> uuids = SettingsManager.getInstance().getUuids();
                    for (String id : uuids) {
                        if (!TextUtils.isEmpty(id) && item.uuid.equals(id)) {
                            isFilter = true;
                            break;
                        }
                    }
                }
                // 过滤剧透
                if (!isFilter && ConfigManager.getInstance().isJutouShielded()) {
                    KeywordEntity.Data data = SettingsManager.getInstance().getData();
                    if (data != null && data.list != null && data.list.size() > 0) {
                        List<KeywordEntity.Keyword> lists = data.list;
                        for (KeywordEntity.Keyword list : lists) {
                            // A spoiler entry applies only while the item's time lies in its s to
                            // e range, and isInInterval() treats -1 on either end as always. For s
                            // = 60000 and e = 90000, an item at 75000 ms is checked and one at
                            // 95000 ms is not.
                            if (isInInterval(list.s, list.e, item.time)) {
                                List<String> keywords = list.key;
                                if (keywords != null && keywords.size() > 0) {
                                    for (String key : keywords) {
                                        if (!TextUtils.isEmpty(key) && item.content.contains(key)) {
                                            isFilter = true;
                                            break;
                                        }
                                    }
                                    // Stops scanning the remaining spoiler entries once one has
                                    // matched.
                                    if (isFilter) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (isFilter) {
                    // 剔除过滤弹幕
                    iterator.remove();
                }
            } else {
                // 不在当前时间窗口内的弹幕留在缓冲中
                iterator.remove();
                // Only items outside the window, earlier or later, go to temp, so window items and
                // filtered items are consumed from the master buffer when the swap below happens.
                temp.add(item);
            }
        }
        currentBuffer = curBuffer;
        // If merge() ran during this call, the buffer now holds a fresh merged result, so it is
        // not replaced with temp.
        if (!isMerge) {
            buffer.data.items = temp;
        }
        return currentBuffer;
    }

    @WithTryCatchRuntime
    private boolean isLastSecond(long position) {
        int interval = ConfigManager.getInstance().getInterval();
        // With interval 60, positions from 59000 to 59999 ms give 59 % 60 = 59, which counts as
        // the segment's last second.
        boolean b = (position / 1000) % interval == interval - 1;
        BarrageHelper.logError(TAG + ",isLastSecond() position = " + position + ", result = " + b);
        return b;
    }

    public final boolean isSameInterval(long position1, long position2) {
        int interval = ConfigManager.getInstance().getInterval();
        // Both positions become segment indexes the same way the CDN file name is built; with
        // interval 60, 61000 and 119000 ms both give 1.
        boolean b = (int) position1 / 1000 / interval == (int) position2 / 1000 / interval;
        BarrageHelper.logError(TAG + ",isSameInterval() position = " + position1 + ", result = " + b);
        return b;
    }

    public final boolean canRequestAt(long position) {
        // Requests go out only while playback is still in the requested segment and not in its
        // last second, so a segment playback is about to leave is not fetched.
        return isSameInterval(mCurrentPosition, position) && !isLastSecond(mCurrentPosition);
    }

    public final boolean isInInterval(long start, long end, long position) {
        if (start != -1 && end != -1) {
            return position >= start && position <= end;
        }
        return true;
    }

    @WithTryCatchRuntime
    private void cancelRequest() {
        // Removes every pending retry and the timeout, then cancels calls still in flight;
        // request(), merge() and destroy() use this to end a round.
        handler.removeMessages(InnerHandler.MSG_CDN_REQUEST);
        handler.removeMessages(InnerHandler.MSG_BARRAGE_REQUEST);
        handler.removeMessages(InnerHandler.MSG_MAX_TIMEOUT);
        if (barrageRequest != null) {
            player.cancel(barrageRequest);
        }
        if (cdnRequest != null) {
            player.cancel(cdnRequest);
        }
    }

    @WithTryCatchRuntime
    private void configStarter() {
        if (player != null) {
            // Connect timeout 2000 ms and read timeout 3000 ms; these are reapplied before every
            // task and hold for the client's next requests.
            player.setConnectTimeout(2000);
            player.setReadTimeout(3000);
        }
    }

    @WithTryCatchRuntime
    private void handleMaxTimeOut() {
        // Completes only the sides still pending, with null, so merge() reaches its final step and
        // the callback fires with whatever did arrive.
        if (!isCompleteCDN) {
            handleCDNBarrageSuccess(null);
        }
        if (!isComplete) {
            handleBarrageSuccess(null);
        }
    }

    @Override
    public MgtvDanmakusEntity data() {
        // Returns the last window from getBufferByPosition(), or null before the first one; the
        // checks only decide what gets logged.
        if (currentBuffer != null && currentBuffer.data != null && currentBuffer.data.items != null) {
            BarrageHelper.logError(TAG + ",data() mCurrentBuffer.size = " + currentBuffer.data.items.size());
        } else {
            BarrageHelper.logError(TAG + ",data() mCurrentBuffer.size = 0");
        }
        return currentBuffer;
    }

    @WithTryCatchRuntime
    public void destroy() {
        // Drops both buffers and resets the flags before cancelling, so a later request() starts
        // from an empty buffer.
        currentBuffer = null;
        buffer = null;
        isCompleteCDN = false;
        isComplete = false;
        cancelRequest();
        if (barrageRequest != null) {
            player.cancel(barrageRequest);
        }
        if (cdnRequest != null) {
            player.cancel(cdnRequest);
        }
    }

    @Override
    public void release() {

    }

    @WithTryCatchRuntime
    private void cacheAvatar(List<MgtvDanmakusEntity.ItemInfo> items) {
        // Works on the master buffer's own list, so removals here are permanent: null items, items
        // with empty content and items with a blocked keyword. Users and spoilers are filtered
        // only later, per window.
        if (items != null && items.size() > 0) {
            int keywordSize = SettingsManager.getInstance().getKeywordsSize();
            String[] keywords = SettingsManager.getInstance().getKeywordsArray();
            Iterator<MgtvDanmakusEntity.ItemInfo> iterator = items.iterator();
            while(iterator.hasNext()) {
                boolean isFilterd = false;
                MgtvDanmakusEntity.ItemInfo item = iterator.next();
                if (item == null || TextUtils.isEmpty(item.content)) {
                    iterator.remove();
                    continue;
                }
                if (keywordSize > 0) {
                    for (String key : keywords) {
                        if (!TextUtils.isEmpty(key) && item.content.contains(key)) {
                            isFilterd = true;
                            iterator.remove();
                            break;
                        }
                    }
                    if (isFilterd) {
                        continue;
                    }
                }
                // An avatar already cached under its URL is attached at once. Otherwise Glide
                // loads it at the avatar size, and AvatarTarget attaches and caches it when the
                // load completes.
                if (!TextUtils.isEmpty(item.avatar)) {
                    Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(item.avatar);
                    if (bitmap != null) {
                        item.avatarBitmap = bitmap;
                        continue;
                    } else if (!TextUtils.isEmpty(item.avatar)) {
                        Glide.with(AppContext.getContext())
                                .asBitmap()
                                .load(item.avatar)
                                .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                                .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                                .into(new AvatarTarget(MgtvDanmakuSource.this, item));
                    }
                }
            }
        }
    }

}
