package com.rallerel.oversea.ralnotix.feed.danmaku;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.barrage3.BarrageHelper;
import com.bumptech.glide.Glide;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.lansaza.barrage.entity.KeywordEntity;
import com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity;
import com.rallerel.oversea.lansaza.barrage.manager.RoleManager;
import com.rallerel.oversea.lansaza.barrage.manager.SettingsManager;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import dimens.BarrageSizes;
import danmaku.render2.DanmakuFactory;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RalnotixClipDanmakuSource {
    /**
     * Static join-point descriptors, built once by initPointcuts in the static initializer; each
     * wrapper method passes its descriptor to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart handleCDNBarrageSuccessJoinPoint;
    public static JoinPoint.StaticPart handleBarrageSuccessJoinPoint;
    public static JoinPoint.StaticPart mergeJoinPoint;
    public static JoinPoint.StaticPart handleMaxTimeOutJoinPoint;
    public static JoinPoint.StaticPart getBufferByPositionJoinPoint;
    public static JoinPoint.StaticPart destroyJoinPoint;
    public static JoinPoint.StaticPart isLastSecondJoinPoint;
    public static JoinPoint.StaticPart cacheAvatarJoinPoint;
    public static JoinPoint.StaticPart cancelRequestJoinPoint;
    public static JoinPoint.StaticPart configStarterJoinPoint;
    public static JoinPoint.StaticPart setCurrentPositionJoinPoint;
    public static JoinPoint.StaticPart requestJoinPoint;
    public static JoinPoint.StaticPart requestCDNBarrageJoinPoint;
    public static JoinPoint.StaticPart requestBarrageJoinPoint;
    public static JoinPoint.StaticPart requestCDNBarrageInnerJoinPoint;
    public static JoinPoint.StaticPart requestBarrageInnerJoinPoint;
    /**
     * 源变量 , 只初始化一次
     */
    public static final String TAG = "RalnotixDanmakuSource";
    /**
     * The retry loops run i from 0 to MAX_RETRY_COUNT inclusive, so each source gets four rounds:
     * the first attempt plus three retries.
     */
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Spacing between retry rounds: round i is queued at RETRY_INTERVAL_MS * i, which gives 0,
     * 5000, 10000 and 15000 ms.
     */
    public static final int RETRY_INTERVAL_MS = 5000;
    /**
     * Extra delay for each further CDN domain within a round, so domains are tried one after
     * another instead of all at once.
     */
    public static final int STAGGER_INTERVAL_MS = 3500;
    /**
     * Overall deadline after request(). It lies past the last barrage retry at 15000 ms and past
     * the second domain's last CDN attempt at 18500 ms, and on expiry it completes whichever
     * source has not answered.
     */
    public static final int REQUEST_TIMEOUT_MS = 21500;
    /**
     * Issues both HTTP requests; the ReservedStub handles it returns are what cancel() takes to
     * drop an in-flight call.
     */
    public final HttpClient player;
    public final String vid;
    public final String pid;
    public final String cid;
    public final InnerHandler handler;
    /**
     * Playback position set through setCurrentPosition; it stays -1 until then. shouldRequest
     * compares it with requestPosition before every attempt.
     */
    public long currentPosition;
    /**
     * Start time of the window being fetched; it sets the CDN file index and the barrage API's
     * time parameter, and CdnBarrageCallback uses it to reject stale answers.
     */
    public long requestPosition;
    /**
     * Receives the merged entity once both sources are complete; each request() replaces it, so a
     * previous caller gets nothing after a new request starts.
     */
    public HttpCallBack<MgtvDanmakusEntity> callBack;
    /**
     * Merged items not yet handed out; buildBufferForPosition replaces its item list with the
     * out-of-window remainder after each slice.
     */
    public MgtvDanmakusEntity cachedEntity;
    /**
     * Each flag is set by the first answer (data, null or timeout) from its source and cleared at
     * the start of each request; later retries and answers check it and stop.
     */
    public volatile boolean cdnComplete;
    public volatile boolean barrageComplete;
    /**
     * In-flight request handles, replaced on each attempt, so only the latest attempt of each
     * source can be cancelled.
     */
    public ReservedStub barrageRequest;
    public ReservedStub cdnRequest;
    public MgtvDanmakusEntity lastBuffer;
    /**
     * Cleared at the start of buildBufferForPosition and set by merge; if it is true at the end of
     * that method, fresh data arrived meanwhile and the remainder must not overwrite it.
     */
    public boolean hasMerged;

    static {
        initPointcuts();
    }

    /**
     * Both positions start at -1 until setCurrentPosition and request assign them. The handler is
     * built on the main looper, and BombCacheHelper.init prepares the bombed-item lookup used when
     * slicing the cache.
     */
    public RalnotixClipDanmakuSource(HttpClient player, String vid, String pid, String cid) throws Throwable {
        this.requestPosition = -1;
        this.callBack = null;
        this.cdnComplete = false;
        this.barrageComplete = false;
        this.currentPosition = -1;
        this.player = player;
        configStarter();
        if (barrageRequest != null) {
            player.cancel(barrageRequest);
        }
        this.vid = vid;
        this.pid = pid;
        this.cid = cid;
        this.handler = new InnerHandler(this);
        BombCacheHelper.init();
    }

    /**
     * Static bridges that let the callback and handler classes reach the private, aspect-wrapped
     * methods of a given source.
     */
    public static void accessHandleCDNBarrageSuccess(RalnotixClipDanmakuSource source, MgtvDanmakusEntity entity) throws Throwable {
        source.handleCDNBarrageSuccess(entity);
    }

    public static void accessHandleBarrageSuccess(RalnotixClipDanmakuSource source, MgtvDanmakusEntity entity) throws Throwable {
        source.handleBarrageSuccess(entity);
    }

    public static void accessRequestCDNBarrageInner(RalnotixClipDanmakuSource source, String domain) throws Throwable {
        source.requestCDNBarrageInner(domain);
    }

    public static void accessRequestBarrageInner(RalnotixClipDanmakuSource source) throws Throwable {
        source.requestBarrageInner();
    }

    public static void accessHandleMaxTimeOut(RalnotixClipDanmakuSource source) throws Throwable {
        source.handleMaxTimeOut();
    }

    /**
     * Each descriptor records a wrapped method's name, declaring class, parameter types and names
     * and return type, so the aspect can describe the call it is running.
     */
    public static void initPointcuts() {
        Factory factory = new Factory("RalnotixClipDanmakuSource.java", RalnotixClipDanmakuSource.class);
        setCurrentPositionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setCurrentPosition", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "int", "position", "", "void"), 114);
        requestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "request", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "com.cyvenor.task.http.HttpCallBack:long", "callBack:time", "", "void"), 122);
        getBufferByPositionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "getBufferByPosition", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "long", "curTime", "", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity"), 366);
        destroyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 481);
        isLastSecondJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "isLastSecond", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "long", "position", "", "boolean"), 521);
        cacheAvatarJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cacheAvatar", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "java.util.List", "items", "", "void"), 535);
        cancelRequestJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "cancelRequest", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 592);
        configStarterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "configStarter", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 608);
        requestCDNBarrageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestCDNBarrage", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 138);
        requestBarrageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestBarrage", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 172);
        requestCDNBarrageInnerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestCDNBarrageInner", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "java.lang.String", "domain", "", "void"), 183);
        requestBarrageInnerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "requestBarrageInner", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 242);
        handleCDNBarrageSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleCDNBarrageSuccess", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity", "buffer", "", "void"), 293);
        handleBarrageSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleBarrageSuccess", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity", "buffer", "", "void"), 304);
        mergeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "merge", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "com.rallerel.oversea.lansaza.barrage.entity.MgtvDanmakusEntity:boolean", "buffer:op", "", "void"), 321);
        handleMaxTimeOutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleMaxTimeOut", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource", "", "", "", "void"), 349);
    }

    /**
     * Drops null items, items with empty content and items whose content contains any non-empty
     * blocked keyword, then attaches avatars to the survivors. A cached bitmap from RoleManager is
     * used at once; otherwise an asynchronous Glide load, square at the barrage avatar size, fills
     * info.avatarBitmap later through AvatarLoadTarget. Items without an avatar URL are kept
     * without a bitmap. The list is changed in place, so the caller's cached list shrinks too.
     */
    public static final void filterAndLoadAvatars(RalnotixClipDanmakuSource source, List<MgtvDanmakusEntity.ItemInfo> items, JoinPoint joinPoint) throws Throwable {
        if (items != null && items.size() > 0) {
            // 屏蔽关键词
            int keywordSize = SettingsManager.getInstance().getKeywordsSize();
            String[] keywords = SettingsManager.getInstance().getKeywordsArray();
            // The label lets a keyword hit remove the item once and go straight to the next item,
            // skipping the other keywords and the avatar load.
            itemLoop:
            for (Iterator<MgtvDanmakusEntity.ItemInfo> iterator = items.iterator(); iterator.hasNext(); ) {
                MgtvDanmakusEntity.ItemInfo info = iterator.next();
                if (info != null && !TextUtils.isEmpty(info.content)) {
                    // keywordSize is checked before iterating so an empty keyword setting never
                    // touches the array.
                    if (keywordSize > 0) {
                        for (String keyword : keywords) {
                            if (!TextUtils.isEmpty(keyword) && info.content.contains(keyword)) {
                                iterator.remove();
                                continue itemLoop;
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(info.avatar)) {
                        //缓存头像
                        Bitmap bitmap = RoleManager.getInstance().getAvatarBitmap(info.avatar);
                        // A cache hit needs no network load, so the item is finished here.
                        if (bitmap != null) {
                            info.avatarBitmap = bitmap;
                            continue;
                        }
                        if (!TextUtils.isEmpty(info.avatar)) {
                            Glide.with(AppContext.getContext())
                                    .asBitmap()
                                    .load(info.avatar)
                                    .diskCacheStrategy(DiskPolicy.RESULT.getStrategy())
                                    .override(BarrageSizes.getAvatarSize(), BarrageSizes.getAvatarSize())
                                    .into(new AvatarLoadTarget(source, info));
                        }
                    }
                } else {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Removes every queued timeout, CDN and barrage retry message, so no later attempt starts, and
     * then cancels the latest in-flight request of each source.
     */
    public static final void clearPendingMessages(RalnotixClipDanmakuSource source, JoinPoint joinPoint) {
        source.handler.removeMessages(InnerHandler.MSG_TIMEOUT);
        source.handler.removeMessages(InnerHandler.MSG_CDN_REQUEST);
        source.handler.removeMessages(InnerHandler.MSG_BARRAGE_REQUEST);

        if (source.barrageRequest != null) {
            source.player.cancel(source.barrageRequest);
        }

        if (source.cdnRequest != null) {
            source.player.cancel(source.cdnRequest);
        }
    }

    /**
     * Applies fixed connect and read timeouts to the shared client and prepares it; when there is
     * no client it does nothing.
     */
    public static final void configurePlayerTimeouts(RalnotixClipDanmakuSource source, JoinPoint joinPoint) {
        if (source.player != null) {
            source.player.setConnectTimeout(2000);
            source.player.setReadTimeout(3000);
            source.player.prepare();
        }
    }

    /**
     * Drops all cached and sliced data and clears both completion flags, then removes pending
     * messages and cancels both in-flight requests, leaving the source idle until the next
     * request().
     */
    public static final void resetState(RalnotixClipDanmakuSource source, JoinPoint joinPoint) throws Throwable {
        source.lastBuffer = null;
        source.cachedEntity = null;
        source.cdnComplete = false;
        source.barrageComplete = false;

        source.cancelRequest();

        if (source.barrageRequest != null) {
            source.player.cancel(source.barrageRequest);
        }

        if (source.cdnRequest != null) {
            source.player.cancel(source.cdnRequest);
        }
    }

    /**
     * Returns null when nothing is cached or the cache has no items. Otherwise it works on a
     * clone: bombed items are dropped for good; items outside [position, position + maxCount] go
     * to a remainder list; in-window items that hit a keyword, a blocked uuid or a timed keyword
     * are removed. The clone, holding only passing in-window items, is returned, and unless a
     * merge ran meanwhile the cache keeps only the remainder. Served and filtered in-window items
     * therefore leave the cache. Example: position 30000 with maxCount 5000 keeps items timed
     * 30000 through 35000 inclusive.
     */
    public static final MgtvDanmakusEntity buildBufferForPosition(RalnotixClipDanmakuSource source, long position, JoinPoint joinPoint) throws Throwable {
        if (source.cachedEntity == null) {
            return null;
        }

        // Reset only after the null check, so an early return leaves the flag as merge last set
        // it.
        source.hasMerged = false;

        if (source.cachedEntity.data == null) {
            return null;
        }
        if (CollectionUtils.isEmpty(source.cachedEntity.data.items)) {
            return null;
        }

        // Items are removed from the snapshot, which becomes the returned slice; the cache's list
        // is replaced wholesale at the end instead of being edited here.
        MgtvDanmakusEntity snapshot = (MgtvDanmakusEntity) source.cachedEntity.clone();
        List<MgtvDanmakusEntity.ItemInfo> displayItems = snapshot.data.items;
        // Both ends of the window are inclusive, because only times strictly below position or
        // strictly above rangeTime are moved out.
        long rangeTime = position + DanmakuConfig2.maxCount;
        List<MgtvDanmakusEntity.ItemInfo> remainder = new ArrayList<>();

        for (Iterator<MgtvDanmakusEntity.ItemInfo> iterator = displayItems.iterator(); iterator.hasNext(); ) {
            MgtvDanmakusEntity.ItemInfo item = iterator.next();

            // Bombed items are neither returned nor kept in the remainder, so they disappear from
            // the cache as well.
            if (BombCacheHelper.isBombed(item.id)) {
                iterator.remove();
                continue;
            }

            // 不在当前时间范围内的弹幕留待以后使用
            if (item.time < position || item.time > rangeTime) {
                iterator.remove();
                // Items earlier than position are kept as well, so a later call with a smaller
                // position can still return them.
                remainder.add(item);
                continue;
            }

            boolean filtered = false;
            // Settings are re-read for every item, so a keyword or uuid change takes effect on the
            // next slice without a new request.
            int keywordSize = SettingsManager.getInstance().getKeywordsSize();
            int uuidSize = SettingsManager.getInstance().getUuidsSize();

            if (keywordSize > 0) {
                for (String keyword : SettingsManager.getInstance().getKeywordsArray()) {
                    if (!TextUtils.isEmpty(keyword) && item.content.contains(keyword)) {
                        filtered = true;
                        break;
                    }
                }
            }

            // The uuid check runs only if no keyword matched; a match needs exact equality with a
            // non-empty blocked uuid.
            if (!filtered && uuidSize > 0) {
                for (String removeUuid : SettingsManager.getInstance().getUuids()) {
                    if (!TextUtils.isEmpty(removeUuid) && item.uuid.equals(removeUuid)) {
                        filtered = true;
                        break;
                    }
                }
            }

            // Timed keywords apply only to items inside a keyword's [s, e] range, or everywhere
            // when either bound is -1; one matching non-empty key ends both loops.
            if (!filtered) {
                KeywordEntity.Data keywordData = SettingsManager.getInstance().getData();
                if (keywordData != null && keywordData.list != null && keywordData.list.size() > 0) {
                    for (KeywordEntity.Keyword keyword : keywordData.list) {
                        if (source.isInRange(keyword.s, keyword.e, item.time)) {
                            if (keyword.key != null) {
                                for (String keyword2 : keyword.key) {
                                    if (!TextUtils.isEmpty(keyword2) && item.content.contains(keyword2)) {
                                        filtered = true;
                                        break;
                                    }
                                }
                                if (filtered) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if (filtered) {
                iterator.remove();
            }
        }

        source.lastBuffer = snapshot;

        // When merge ran during this call, cachedEntity already holds fresh data, and writing the
        // remainder would discard it.
        if (!source.hasMerged) {
            source.cachedEntity.data.items = remainder;
        }

        return snapshot;
    }

    /**
     * Handles the barrage API's answer: queued barrage retries are removed first, so no further
     * attempt fires even when the flag is already set; only the first answer reaches merge.
     */
    public static final void onBarrageResponse(RalnotixClipDanmakuSource source, MgtvDanmakusEntity entity, JoinPoint joinPoint) throws Throwable {
        source.handler.removeMessages(InnerHandler.MSG_BARRAGE_REQUEST);

        if (source.barrageComplete) {
            return;
        }

        source.barrageComplete = true;
        // true tells the entity merge that this buffer came from the barrage API; the CDN path
        // passes false.
        source.merge(entity, true);
    }

    /**
     * Same first-answer-wins rule as the barrage path, for the CDN file; a null entity still marks
     * the CDN side complete.
     */
    public static final void onCdnResponse(RalnotixClipDanmakuSource source, MgtvDanmakusEntity entity, JoinPoint joinPoint) throws Throwable {
        source.handler.removeMessages(InnerHandler.MSG_CDN_REQUEST);

        if (source.cdnComplete) {
            return;
        }

        source.cdnComplete = true;
        source.merge(entity, false);
    }

    /**
     * Run when the timeout fires. Completing each open source with null lets merge reach the
     * both-complete branch, so the callback is still called. Example: if the CDN answered and the
     * barrage API did not, only the barrage side is completed, and the cache keeps the CDN data
     * merged with null.
     */
    public static final void finishWithEmptyResponses(RalnotixClipDanmakuSource source, JoinPoint joinPoint) throws Throwable {
        // 超时后以空数据结束尚未完成的请求
        if (!source.cdnComplete) {
            source.handleCDNBarrageSuccess(null);
        }

        if (!source.barrageComplete) {
            source.handleBarrageSuccess(null);
        }
    }

    /**
     * True when the position lies in the final second of its query interval. Example: interval 60
     * and position 119500 give 119 % 60 = 59, which equals 60 - 1, so true; position 60000 gives
     * 60 % 60 = 0, so false.
     */
    public static final boolean checkLastSecond(RalnotixClipDanmakuSource source, long position, JoinPoint joinPoint) {
        int queryInterval = DanmakuConfig2.getInstance().getInterval();
        boolean lastSecond = (position / 1000) % queryInterval == queryInterval - 1;
        BarrageHelper.logError("RalnotixDanmakuSource,isLastSecond() position = " + position + ", result = " + lastSecond);
        return lastSecond;
    }

    /**
     * Called once per source. Until both flags are set, the cache simply becomes this buffer,
     * replacing any earlier remainder. When the second source arrives, its buffer is merged into
     * the first, or taken alone if the first was null, the callback receives the result, possibly
     * null, and cancelRequest removes remaining retries and the timeout. Example: CDN answers A,
     * so the cache is A; the barrage API answers B, so the cache is A.merge(B, true).
     */
    public static final void merge_aroundBody10(RalnotixClipDanmakuSource source, MgtvDanmakusEntity buffer, boolean isCompleteBarrage, JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("RalnotixDanmakuSource, merge() isCompleteCDN = " + source.cdnComplete + ", isComplete = " + source.barrageComplete);
        // Set before anything else so a concurrent buildBufferForPosition keeps this new cache
        // instead of writing its remainder over it.
        source.hasMerged = true;
        // cdn和弹幕接口都完成后才做合并
        if (source.cdnComplete && source.barrageComplete) {
            if (source.cachedEntity == null) {
                source.cachedEntity = buffer;
            } else {
                source.cachedEntity = source.cachedEntity.merge(buffer, isCompleteBarrage);
            }

            if (source.callBack != null) {
                source.callBack.success(source.cachedEntity);
            }
            // Runs after the callback; it removes leftover retry messages and the timeout, which
            // would otherwise fire against finished flags.
            source.cancelRequest();
        } else {
            // A partial result is stored now, so a slice taken before the second source answers
            // still has data.
            source.cachedEntity = buffer;
        }

        // 排序
        if (source.cachedEntity != null && source.cachedEntity.data != null && source.cachedEntity.data.items != null) {
            // Sorting uses ItemInfo's natural order and happens after every merge, partial results
            // included, before avatars are attached.
            Collections.sort(source.cachedEntity.data.items);

            // 缓存头像
            source.cacheAvatar(source.cachedEntity.data.items);
        }
    }

    /**
     * One barrage API attempt. It returns at once if an earlier attempt already completed the
     * source. If playback has left the requested interval, or sits in its last second, the source
     * is completed with null instead of sending. Otherwise it builds a GET with vid, time, uuid,
     * pid and cid and keeps the handle for cancellation.
     */
    public static final void requestBarrageImpl(RalnotixClipDanmakuSource source, JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("RalnotixDanmakuSource,requestBarrageInner() mRequestPosition = " +
                source.requestPosition + ", isComplete = " + source.barrageComplete);
        if (source.barrageComplete) {
            // 弹幕赋值成功
            return;
        }

        if (!source.shouldRequest(source.requestPosition)) {
            source.handleBarrageSuccess(null);
            return;
        }

        HttpParams params = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);
        params.put("vid", source.vid);
        params.put("time", source.requestPosition);
        params.put("uuid", DeviceInfo.getUuid());
        params.put("pid", source.pid);
        params.put("cid", source.cid);
        // The client is set up again before each attempt, so every retry starts from the fixed
        // timeouts.
        source.configStarter();
        source.barrageRequest = source.player.prepare(true).request("https://danmaku-api.example/cdn/opbarrage",
                params, new BarrageCallback(source));
    }

    /**
     * Cancels any in-flight barrage call, then queues four attempts at 0, 5000, 10000 and 15000
     * ms; each attempt stops on its own once barrageComplete is set.
     */
    public static final void scheduleBarrageRetries(RalnotixClipDanmakuSource source, JoinPoint joinPoint) {
        if (source.barrageRequest != null) {
            source.player.cancel(source.barrageRequest);
        }

        for (int i = 0; i <= MAX_RETRY_COUNT; i++) {
            int delay = RETRY_INTERVAL_MS * i;
            source.handler.sendEmptyMessageDelayed(InnerHandler.MSG_BARRAGE_REQUEST, delay);
        }
    }

    public static final void requestCdnBarrageImpl(RalnotixClipDanmakuSource source, String domain, JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("RalnotixDanmakuSource,requestCDNBarrageInner() domain = "
                + domain + ", mRequestPosition = " + source.requestPosition + ", isCompleteCDN = " + source.cdnComplete);
        if (TextUtils.isEmpty(domain) || source.cdnComplete) {
            return;
        }
        if (!source.shouldRequest(source.requestPosition)) {
            source.handleCDNBarrageSuccess(null);
            return;
        }
        StringBuilder cdnUrlBuilder = new StringBuilder();
        cdnUrlBuilder.append("https://");
        cdnUrlBuilder.append(domain);
        cdnUrlBuilder.append("/");
        cdnUrlBuilder.append(DanmakuConfig2.getInstance().getCdnVersion());
        cdnUrlBuilder.append("/");
        cdnUrlBuilder.append((int) source.requestPosition / 1000 / DanmakuConfig2.getInstance().getInterval());
        cdnUrlBuilder.append(".json");

        ImgoHttpParams params = new ImgoHttpParams();
        DanmakuFactory.addCommonParams(params, HttpParams.Type.GET);

        BarrageHelper.logError("RalnotixDanmakuSource,requestCDNBarrageInner() url = " + cdnUrlBuilder.toString());
        source.configStarter();
        source.cdnRequest = source.player.prepare(true).request(cdnUrlBuilder.toString(), params,
                new CdnBarrageCallback(source));
    }

    /**
     * With no CDN domains configured, the CDN side is completed with null at once, so merge only
     * waits for the barrage API.
     */
    public static final void scheduleCdnRequests(RalnotixClipDanmakuSource source, JoinPoint joinPoint) throws Throwable {
        if (source.cdnRequest != null) {
            source.player.cancel(source.cdnRequest);
        }

        if (DanmakuConfig2.getInstance().isCdnEmpty()) {
            source.handleCDNBarrageSuccess(null);
            return;
        }

        // 每轮重试按域名错开发送
        int cdnSize = DanmakuConfig2.getInstance().getCdnList().size();
        // Each round tries every domain in turn: domain j is queued at 5000 * round + 3500 * j.
        // Example with two domains: domain 0 at 0, 5000, 10000, 15000 ms and domain 1 at 3500,
        // 8500, 13500, 18500 ms. Empty entries are skipped but still take their slot in the
        // spacing.
        for (int i = 0; i <= MAX_RETRY_COUNT; i++) {
            int baseDelay = RETRY_INTERVAL_MS * i;
            for (int j = 0; j < cdnSize; j++) {
                String domain = DanmakuConfig2.getInstance().getCdnList().get(j);
                if (!TextUtils.isEmpty(domain)) {
                    Message message = source.handler.obtainMessage(InnerHandler.MSG_CDN_REQUEST);
                    message.obj = domain;
                    int delay = j == 0 ? baseDelay : STAGGER_INTERVAL_MS * j + baseDelay;
                    source.handler.sendMessageDelayed(message, delay);
                }
            }
        }
    }

    /**
     * Starts a fetch for one interval: clears both flags, removes the previous request's messages
     * and calls, records the position and callback, queues both sources' attempts and arms the
     * timeout. The callback is called later, once both sources have answered or timed out.
     */
    public static final void requestImpl(RalnotixClipDanmakuSource source, final HttpCallBack<MgtvDanmakusEntity> callBack, final long requestPosition, JoinPoint joinPoint) throws Throwable {
        BarrageHelper.logError("RalnotixDanmakuSource, request() mRequestPosition = " + PlayerUtil.formatShortTime((int) requestPosition));
        source.cdnComplete = false;
        source.barrageComplete = false;
        source.cancelRequest();
        // Must be set before the attempts are queued: the attempts read it when they fire, and
        // each CdnBarrageCallback captures it when built.
        source.requestPosition = requestPosition;
        source.callBack = callBack;
        source.requestCDNBarrage();
        source.requestBarrage();

        // 超时处理
        source.handler.sendEmptyMessageDelayed(InnerHandler.MSG_TIMEOUT, REQUEST_TIMEOUT_MS);
    }

    /**
     * The int position is widened into the long field; shouldRequest reads it on each attempt.
     */
    public static final void setCurrentPositionImpl(RalnotixClipDanmakuSource source, int currentPosition, JoinPoint joinPoint) {
        source.currentPosition = currentPosition;
    }

    /**
     * Runs filterAndLoadAvatars on the given items through the try-catch aspect. The list is
     * edited in place, so removed items also leave the cached entity.
     */
    @WithTryCatchRuntime
    private void cacheAvatar(List<MgtvDanmakusEntity.ItemInfo> items) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(cacheAvatarJoinPoint, this, this, items);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, items, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceListVoidInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void cancelRequest() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(cancelRequestJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceVoidInvokerSecond(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void configStarter() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(configStarterJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceVoidInvokerThird(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleBarrageSuccess(MgtvDanmakusEntity buffer) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(handleBarrageSuccessJoinPoint, this, this, buffer);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, buffer, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceItemsAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleCDNBarrageSuccess(MgtvDanmakusEntity buffer) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(handleCDNBarrageSuccessJoinPoint, this, this, buffer);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, buffer, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceEntityHandleAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void handleMaxTimeOut() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(handleMaxTimeOutJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceCloseAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private boolean isLastSecond(long position) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(isLastSecondJoinPoint, this, this, Conversions.longObject(position));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.longObject(position), joinPoint};
        return Conversions.booleanValue(aspect.excuteWithTryCatch(new ClipDanmakuSourceArgResultWrapInvoker(args).linkClosureAndJoinPoint(69648)));
    }

    @WithTryCatchRuntime
    private void merge(MgtvDanmakusEntity buffer, boolean isCompleteBarrage) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(mergeJoinPoint, this, this, buffer, Conversions.booleanObject(isCompleteBarrage));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, buffer, Conversions.booleanObject(isCompleteBarrage), joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceFlagAspect(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void requestBarrageInner() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestBarrageInnerJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceBarrageInnerInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void requestCDNBarrage() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestCDNBarrageJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceCdnInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    private void requestCDNBarrageInner(String domain) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestCDNBarrageInnerJoinPoint, this, this, domain);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, domain, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceCdnInnerInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void destroy() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(destroyJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceDestroyInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Null when nothing usable is cached; otherwise the filtered slice for the window that starts
     * at curTime.
     */
    @Nullable
    @WithTryCatchRuntime
    public MgtvDanmakusEntity getBufferByPosition(long curTime) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getBufferByPositionJoinPoint, this, this, Conversions.longObject(curTime));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.longObject(curTime), joinPoint};
        return (MgtvDanmakusEntity) aspect.excuteWithTryCatch(new ClipDanmakuSourceBufferInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Decides whether a timed keyword applies to an item. A bound of -1 on either side means the
     * whole clip; otherwise itemTime must lie within [startTime, endTime], both ends included.
     */
    public final boolean isInRange(long startTime, long endTime, long itemTime) {
        boolean isNeedFilter = false;
        if (startTime == -1 || endTime == -1) {
            isNeedFilter = true;
        } else {
            if (itemTime >= startTime && itemTime <= endTime) {
                isNeedFilter = true;
            }
        }
        return isNeedFilter;
    }

    /**
     * Compares interval indexes, each position / 1000 / interval after an int cast. Example with
     * interval 60: positions 65000 and 119000 both give index 1, so true; 119000 and 120000 give 1
     * and 2, so false.
     */
    public final boolean isSameInterval(long position, long requestTime) {
        int queryInterval = DanmakuConfig2.getInstance().getInterval();
        boolean isCorrect = (int) position / 1000 / queryInterval == (int) requestTime / 1000 / queryInterval;
        BarrageHelper.logError("RalnotixDanmakuSource,isSameInterval() position = " + position + ", result = " + isCorrect);
        return isCorrect;
    }

    @WithTryCatchRuntime
    public void request(final HttpCallBack<MgtvDanmakusEntity> callBack, final long requestPosition) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestJoinPoint, this, this, callBack, Conversions.longObject(requestPosition));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, callBack, Conversions.longObject(requestPosition), joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceCallbackArgVoidInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void requestBarrage() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(requestBarrageJoinPoint, this, this);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourceTInvoker(args).linkClosureAndJoinPoint(69648));
    }

    @WithTryCatchRuntime
    public void setCurrentPosition(int currentPosition) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(setCurrentPositionJoinPoint, this, this, Conversions.intObject(currentPosition));
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, Conversions.intObject(currentPosition), joinPoint};
        aspect.excuteWithTryCatch(new ClipDanmakuSourcePositionInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Guards every attempt: playback must still be in the requested interval and outside that
     * interval's last second. While currentPosition is still -1, its index is 0, because integer
     * division truncates toward zero.
     */
    public final boolean shouldRequest(long position) throws Throwable {
        boolean integrity = isSameInterval(currentPosition, position);
        return integrity && !isLastSecond(currentPosition);
    }

    /**
     * The CDN file's answer: the first one, data or null on an error, ends the CDN source.
     */
    public static final class CdnBarrageCallback extends OverseaHttpCallBack<MgtvDanmakusEntity> {
        private final RalnotixClipDanmakuSource source;
        private final long requestPosition;

        /**
         * Captures the position current at attempt time; success compares it with the source's
         * field to drop answers that belong to an earlier request().
         */
        public CdnBarrageCallback(RalnotixClipDanmakuSource source) {
            this.source = source;
            this.requestPosition = source.requestPosition;
        }

        @Override
        public void success(MgtvDanmakusEntity entity, boolean fromCache) {
            if (source.requestPosition != requestPosition) {
                return;
            }
            try {
                RalnotixClipDanmakuSource.accessHandleCDNBarrageSuccess(source, entity);
            } catch (Throwable thrown) {
                // The wrapped methods declare Throwable while success cannot, so the failure is
                // rethrown unchecked.
                throw InnerHandler.sneakyThrow(thrown);
            }
        }

        @Override
        public void error(int errorCode, int mgErrCode, String message) {
            success(null, false);
        }
    }

    /**
     * The barrage API's answer: the first one, data or null on an error, ends the barrage source.
     */
    public static final class BarrageCallback extends OverseaHttpCallBack<MgtvDanmakusEntity> {
        private final RalnotixClipDanmakuSource source;

        /**
         * No position is captured here, so every answer reaches the source; onBarrageResponse
         * ignores all but the first per request.
         */
        public BarrageCallback(RalnotixClipDanmakuSource source) {
            this.source = source;
        }

        @Override
        public void success(MgtvDanmakusEntity entity, boolean fromCache) {
            try {
                RalnotixClipDanmakuSource.accessHandleBarrageSuccess(source, entity);
            } catch (Throwable thrown) {
                throw InnerHandler.sneakyThrow(thrown);
            }
        }

        @Override
        public void error(int errorCode, int mgErrCode, String message) {
            success(null, false);
        }
    }

    /**
     * Runs retries and the timeout on the main looper: what selects the action, and for CDN
     * attempts obj holds the domain.
     */
    public static final class InnerHandler extends Handler {
        public static final int MSG_CDN_REQUEST = 100;
        public static final int MSG_BARRAGE_REQUEST = 200;
        public static final int MSG_TIMEOUT = 300;
        public static JoinPoint.StaticPart handleMessageJoinPoint;

        /**
         * The weak reference keeps queued delayed messages from holding the source alive; once it
         * is collected, pending messages do nothing.
         */
        public final WeakReference<RalnotixClipDanmakuSource> ownerRef;

        static {
            initPointcuts();
        }

        public InnerHandler(RalnotixClipDanmakuSource source) {
            super(Looper.getMainLooper());
            this.ownerRef = new WeakReference<>(source);
        }

        public static void initPointcuts() {
            Factory factory = new Factory("RalnotixClipDanmakuSource.java", InnerHandler.class);
            handleMessageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "handleMessage", "com.rallerel.oversea.ralnotix.feed.danmaku.RalnotixClipDanmakuSource$InnerHandler", "android.os.Message", "msg", "", "void"), 635);
        }

        /**
         * Dispatches a message to its source: a CDN attempt for the domain in obj, a barrage
         * attempt or the timeout; other codes are ignored.
         */
        public static final void handleMessage_aroundBody30(InnerHandler handler, Message msg, JoinPoint joinPoint) throws Throwable {
            // Calls the base Handler behaviour first, then does the routing below.
            handler.callSuperHandleMessage(msg);
            BarrageHelper.logError("RalnotixDanmakuSource,what = " + msg.what);
            RalnotixClipDanmakuSource source = handler.ownerRef.get();
            if (source == null) {
                BarrageHelper.logError("RalnotixDanmakuSource,handleMessage() source == null");
                return;
            }
            switch (msg.what) {
                case MSG_CDN_REQUEST:
                    RalnotixClipDanmakuSource.accessRequestCDNBarrageInner(source, String.valueOf(msg.obj));
                    break;
                case MSG_BARRAGE_REQUEST:
                    // 弹幕请求
                    RalnotixClipDanmakuSource.accessRequestBarrageInner(source);
                    break;
                case MSG_TIMEOUT:
                    RalnotixClipDanmakuSource.accessHandleMaxTimeOut(source);
                    break;
            }
        }

        /**
         * Runs the dispatch through the try-catch aspect, and rethrows anything it throws
         * unchecked, since handleMessage cannot declare Throwable.
         */
        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            try {
                JoinPoint joinPoint = Factory.makeJP(handleMessageJoinPoint, this, this, msg);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
                Object[] args = {this, msg, joinPoint};
                aspect.excuteWithTryCatch(new InnerHandlerMessageInvoker(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Type erasure makes the cast unchecked, so any Throwable, checked ones included, is
         * thrown as is. It never returns; the RuntimeException return type only lets callers write
         * throw sneakyThrow(...).
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static dispatch method access to Handler.handleMessage, which it cannot call
         * through super itself.
         */
        private void callSuperHandleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
