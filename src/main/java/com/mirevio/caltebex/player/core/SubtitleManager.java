/*
 * Resolves subtitles for the player's feed items. It fetches each video's title list through the
 * player controller, caches it, picks a title from the saved choice or the device locale, and
 * downloads the chosen file. onItemSelected leads to requestSubtitleForItem, then to
 * dispatchResult, which notifies registered callbacks and hands the preferred title to
 * updateCurrentSubtitle. For the current item, fetchSubtitleFileUrl and loadSubtitleData end in a
 * main-looper message that handleMessage gives to SubtitleReadyListener. The static instances list
 * and NONE_TITLE are shared, so applySelectedTitle saves a choice once and re-runs selection in
 * every live manager.
 */
package com.mirevio.caltebex.player.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.mirevio.caltebex.dto.FeedDto;
import com.mirevio.caltebex.player.bean.SubtitleFileUrlResp;
import com.mirevio.caltebex.player.bean.SubtitleRespData;
import com.cyvenor.task.http.HttpParams;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.http.trace.ReservedStub;

import app.core.AppContext;
import locale.LocaleUtils;
import app.util7.PrefsKeys;
import caltebex.R;
import caltebex.support.WeakCallbackHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 字幕管理器
 * 负责字幕列表请求、缓存、字幕语言选择以及字幕文件的加载
 */
public class SubtitleManager implements Handler.Callback {

    /** 字幕标题请求接口 */
    public static final String SUBTITLE_TITLE_URL = "https://stream.video.example/v1/video/title";
    /** SharePreference key */
    public static final String SELECTED_SUBTITLE_KEY = "ChinaCulture_user_selected_subtitle";

    /**
     * Weak references to every constructed manager, so applySelectedTitle reaches live managers
     * without keeping them reachable; cleared references are skipped.
     */
    public static List<WeakReference<SubtitleManager>> instances = new ArrayList<>();

    public final PlayerHost player;

    /** 字幕数据的最大缓存数 */
    public static final int MAX_CACHE_SIZE = 20;

    /**
     * Access-ordered, so both get and put count as use. removeEldestEntry drops the least recently
     * used entry once the size passes 20. Example: with 20 videos cached, caching a 21st evicts
     * whichever was read or written longest ago.
     */
    public final Map<String, SubtitleRespData> subtitleCache =
            new LinkedHashMap<String, SubtitleRespData>(MAX_CACHE_SIZE, 0.75f, true) {
                @Override
                public boolean removeEldestEntry(Map.Entry<String, SubtitleRespData> eldest) {
                    return size() > MAX_CACHE_SIZE;
                }
            };

    /**
     * Video ids whose title request is in flight, used to skip duplicate requests; success and
     * failed both remove the entry.
     */
    public final Map<String, ReservedStub> pendingCalls = new HashMap<>();

    public SubtitleReadyListener subtitleListener;

    /** 网络请求 Client (用于下载字幕文件) */
    public final OkHttpClient httpClient;

    /** 等待队列 */
    public final List<PendingRequest> waitingRequests = new LinkedList<>();

    /**
     * Single slot set by requestSubtitle; a later call replaces it, and dispatchResult calls it
     * without clearing it.
     */
    public PendingRequest pendingRequest;

    /** 主线程 Handler，用于把字幕文件的下载结果切回主线程回调 */
    public final WeakCallbackHandler handler;

    /**
     * 字幕数据回调
     */
    public interface SubtitleCallback {
        /**
         * @param data 服务器返回的原始字幕数据
         * @param selectedTitle 经过语言匹配逻辑后，实际应该显示的字幕标题
         */
        void onSubtitleResult(@Nullable SubtitleRespData data, @Nullable SubtitleRespData.Title selectedTitle);
    }

    public SubtitleStateListener stateListener;

    public interface SubtitleStateListener {

        /** @param subtitleOff 选中的是“无字幕”时为 true */
        void onEnabledChanged(boolean subtitleOff);
    }

    public SubtitleManager(PlayerHost player) {
        this.player = player;
        // Used for file downloads; title and url lookups go through the player controller.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Built on the main Looper with this manager as callback, so results from OkHttp threads
        // reach handleMessage on the main thread.
        this.handler = new WeakCallbackHandler(Looper.getMainLooper(), this);
        // Rebuilt on each construction because its name comes from a string resource; the static
        // field is shared by all managers.
        NONE_TITLE = createNoneTitle();
        instances.add(new WeakReference<>(this));
    }

    public void setStateListener(SubtitleStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSubtitleListener(SubtitleReadyListener subtitleListener) {
        this.subtitleListener = subtitleListener;
    }

    /**
     * Never checks the cache, and the callback stays until removeCallback. A null requestId
     * receives every dispatched result.
     */
    public void addWaitingRequest(String requestId, SubtitleCallback callback) {
        if (callback == null) {
            return;
        }
        waitingRequests.add(new PendingRequest(requestId, callback));
    }

    public void requestSubtitle(String requestId, SubtitleCallback callback) {
        if (TextUtils.isEmpty(requestId) || callback == null) {
            return;
        }
        // A cache hit answers at once and stores nothing. A miss only records the callback without
        // starting a request; it fires once requestSubtitleForItem dispatches a result for this
        // id.
        SubtitleRespData cached = subtitleCache.get(requestId);
        if (cached != null) {
            callback.onSubtitleResult(cached, selectPreferredTitle(cached.title));
            return;
        }
        pendingRequest = new PendingRequest(requestId, callback);
    }

    /** 请求字幕文件 url */
    public ReservedStub httpCall;

    /** 字幕文件下载请求 */
    public Call downloadCall;

    /** 根据标题加载字幕文件数据 */
    public void fetchSubtitleFileUrl(String videoId, SubtitleRespData.Title title) {
        // A title without a lookup url is ignored even when its fileUrl is known.
        if (title == null || TextUtils.isEmpty(title.url)) {
            return;
        }
        // Earlier lookups and downloads are cancelled before work starts for this title.
        if (httpCall != null) {
            player.getPlayerController().cancel(httpCall);
        }
        if (downloadCall != null) {
            downloadCall.cancel();
        }
        // A url resolved earlier is reused, skipping the lookup.
        if (!TextUtils.isEmpty(title.fileUrl)) {
            // 直接加载字幕文件
            loadSubtitleData(videoId, title, title.fileUrl);
            return;
        }
        ImgoHttpParams params = new ImgoHttpParams();
        httpCall = player
                .getPlayerController()
                .setCacheEnabled(true)
                .get(title.url, params, new ImgoHttpCallBack<SubtitleFileUrlResp>() {
                    @Override
                    public void failed(@Nullable SubtitleFileUrlResp data, int total,
                                       int code, @Nullable String message, @Nullable Throwable tr) {

                    }

                    @Override
                    public void success(SubtitleFileUrlResp data) {
                        if (data != null && !TextUtils.isEmpty(data.info)) {
                            // 直接加载字幕文件
                            title.fileUrl = data.info;
                            loadSubtitleData(videoId, title, data.info);
                        }
                    }
                });
    }

    /** 当前选中的字幕对应的视频ID */
    public String selectedVideoId;
    /** 当前选中的字幕标题 */
    public SubtitleRespData.Title selectedTitle;


    /**
     * Carries a download result from the OkHttp thread to handleMessage.
     */
    public static class SubtitleMessage {
        public final String videoId;
        public final byte[] bytes;

        public SubtitleMessage(String videoId, byte[] bytes) {
            this.videoId = videoId;
            this.bytes = bytes;
        }
    }

    /**
     * 字幕加载完成监听器
     */
    public interface SubtitleReadyListener {
        void onSubtitleLoaded(String videoId, byte[] bytes);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Messages on this handler come from loadSubtitleData and carry a SubtitleMessage; with no
        // listener set the bytes are dropped.
        final SubtitleMessage message = (SubtitleMessage) msg.obj;
        if (message != null && subtitleListener != null) {
            subtitleListener.onSubtitleLoaded(message.videoId, message.bytes);
        }
        return false;
    }

    public final void loadSubtitleData(String videoId, @Nullable SubtitleRespData.Title selectedTitle,
                                  @NonNull String subtitleUrl) {
        // Bytes already held on the title are still posted through the handler, so the listener is
        // always called on the main thread, never inline.
        if (selectedTitle != null && selectedTitle.subtitleSource != null) {
            final SubtitleMessage subtitleMsg =
                    new SubtitleMessage(videoId, selectedTitle.subtitleSource);
            Message msg = Message.obtain();
            msg.obj = subtitleMsg;
            handler.sendMessage(msg);
            return;
        }
        Request request = new Request.Builder().url(subtitleUrl).build();
        httpClient.dispatcher();
        downloadCall = httpClient.newCall(request);
        // enqueue runs on OkHttp's threads; onResponse reads the whole body there and posts it to
        // the main thread.
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.code() == 200 && response.body() != null) {
                    byte[] bytes = response.body().bytes();
                    final SubtitleMessage subtitleMsg = new SubtitleMessage(videoId, bytes);
                    Message msg = Message.obtain();
                    msg.obj = subtitleMsg;
                    handler.sendMessage(msg);
                } else {
                    // Responses other than 200 are closed without notifying anyone; on the success
                    // path bytes() consumes and closes the body.
                    response.close();
                }
            }
        });
    }

    public final void dispatchResult(String videoId, @NonNull SubtitleRespData data) {
        try {
            // Computed once and shared by every callback.
            SubtitleRespData.Title preferred = selectPreferredTitle(data.title);
            for (PendingRequest waiting : waitingRequests) {
                // A waiting request with a null key gets results for every video; otherwise its
                // key must equal videoId.
                if (PendingRequest.getRequestKey(waiting) != null
                        && !TextUtils.equals(videoId, PendingRequest.getRequestKey(waiting))) {
                    continue;
                }
                PendingRequest.getCallback(waiting).onSubtitleResult(data, preferred);
            }
            if (pendingRequest != null
                    && (PendingRequest.getRequestKey(pendingRequest) == null
                    || TextUtils.equals(videoId, PendingRequest.getRequestKey(pendingRequest)))) {
                PendingRequest.getCallback(pendingRequest).onSubtitleResult(data, preferred);
            }
            // Runs after all callbacks; if any callback throws, the catch swallows the error and
            // this step is skipped.
            updateCurrentSubtitle(videoId, preferred, false);
        } catch (Throwable ignore) {

        }
    }

    public final void updateCurrentSubtitle(String videoId, @Nullable SubtitleRespData.Title title,
                                       boolean force) {
        if (title == null) {
            return;
        }
        try {
            int current = player.getCurrentIndex();
            FeedDto.FeedItem currentItem = player.getFeedItem(current);
            if (currentItem == null) {
                return;
            }
            // Results for videos other than the current one are ignored, so only the current
            // item's subtitle file is loaded.
            if (!TextUtils.equals(currentItem.videoItem.videoId, videoId)) {
                return;
            }
            selectedVideoId = videoId;
            selectedTitle = title;
            // Choosing no subtitle records the selection but loads nothing.
            if (title.language != SubtitleLanguage.NONE_ID) {
                fetchSubtitleFileUrl(videoId, title);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Sentinel meaning no subtitle, with language NONE_ID. requestSubtitleForItem puts it at index
     * 0 of each successfully fetched list, so it is matched like any other title.
     */
    public static SubtitleRespData.Title NONE_TITLE;

    public static SubtitleRespData.Title createNoneTitle() {
        SubtitleRespData.Title title = new SubtitleRespData.Title();
        title.language = SubtitleLanguage.NONE_ID;
        title.name = AppContext.getContext().getString(R.string.cncul_subtitle_none);
        return title;
    }


    public static class SubtitleLanguage {
        public static final String EN_CODE = "en";
        public static final String ZH_CODE = "zh";
        public static final String VI_CODE = "vi";
        public static final String TH_CODE = "th";
        public static final String MS_CODE = "ms";
        public static final String IN_CODE = "in";

        public static final String ES_CODE = "es";

        public static final String FR_CODE = "fr";
        public static final String AR_CODE = "ar";

        public static final int NONE_ID = -65535;

        public static final int DEFAULT_ID = 1;

        public static final int VI_ID = 2;
        public static final int TH_ID = 3;

        public static final int MS_ID = 9;
        public static final int IN_ID = 17;

        public static final int ZH_ID = 5;
        public static final int FR_ID = 6;
        public static final int ES_ID = 10;
        public static final int AR_ID = 16;

    }

    /**
     * Returns the first title with the given id, or null; titles must not be null.
     */
    public static SubtitleRespData.Title findTitleByLanguage(List<SubtitleRespData.Title> titles, int language) {
        for (SubtitleRespData.Title item : titles) {
            if (item.language == language) {
                return item;
            }
        }
        return null;
    }

    /**
     * One pass keeps the last title matching each id. The primary match wins, then the fallback,
     * then null. Example: ids [NONE_ID, 1, 3] with language 3 give the id-3 title; with language 2
     * and fallback 1 they give the id-1 title.
     */
    public static SubtitleRespData.Title findTitleByLanguages(List<SubtitleRespData.Title> titles, int language, int fallbackLanguage) {
        SubtitleRespData.Title found = null;
        SubtitleRespData.Title fallback = null;
        for (SubtitleRespData.Title item : titles) {
            if (item.language == language) {
                found = item;
            }
            if (item.language == fallbackLanguage) {
                fallback = item;
            }
        }
        if (found == null) {
            found = fallback;
        }
        return found;
    }

    /**
     * Unlisted codes, including en, give 1, the DEFAULT_ID value; a null code throws, as a String
     * switch does.
     */
    public static int languageToId(String language) {
        switch (language) {
            case SubtitleLanguage.TH_CODE:
                return SubtitleLanguage.TH_ID;
            case SubtitleLanguage.ZH_CODE:
                return SubtitleLanguage.ZH_ID;
            case SubtitleLanguage.VI_CODE:
                return SubtitleLanguage.VI_ID;
            case SubtitleLanguage.MS_CODE:
                return SubtitleLanguage.MS_ID;
            case SubtitleLanguage.IN_CODE:
                return SubtitleLanguage.IN_ID;
            case SubtitleLanguage.FR_CODE:
                return SubtitleLanguage.FR_ID;
            case SubtitleLanguage.ES_CODE:
                return SubtitleLanguage.ES_ID;
            case SubtitleLanguage.AR_CODE:
                return SubtitleLanguage.AR_ID;
        }
        return 1;
    }

    public static SubtitleRespData.Title selectPreferredTitle(List<SubtitleRespData.Title> titles) {
        if (titles == null || titles.isEmpty()) {
            // No titles means no subtitle.
            return NONE_TITLE;
        }
        Locale locale = LocaleUtils.getLocale();
        String language = locale.getLanguage();
        locale.getCountry();
        // -1 means no choice was ever saved; applySelectedTitle writes the chosen id under this
        // key.
        int preferredLanguage = PrefsKeys.getInt(SELECTED_SUBTITLE_KEY, -1);

        SubtitleRespData.Title title = null;
        if (preferredLanguage == -1) {
            // With no saved choice, a Chinese locale defaults to no subtitle. Other locales try
            // their own language, then DEFAULT_ID. Example: locale th with ids [NONE_ID, 1, 3]
            // selects id 3; locale de selects id 1.
            if (language.startsWith(SubtitleLanguage.ZH_CODE)) {
                title = NONE_TITLE;
            } else {
                int languageByLocale = languageToId(language);
                title = findTitleByLanguages(titles, languageByLocale, SubtitleLanguage.DEFAULT_ID);
                if (title == null) {
                    title = NONE_TITLE;
                }
            }
        } else {
            // A saved NONE_ID matches the NONE_TITLE entry in fetched lists. A saved language that
            // is absent falls back to DEFAULT_ID, then to NONE_TITLE.
            title = findTitleByLanguages(titles, preferredLanguage, SubtitleLanguage.DEFAULT_ID);
            if (title == null) {
                title = NONE_TITLE;
            }
        }
        return title;
    }

    public static void applySelectedTitle(@Nullable SubtitleRespData.Title title) {
        if (title == null) {
            return;
        }
        try {
            // Saved first, so the selectPreferredTitle calls triggered below already see the new
            // choice.
            PrefsKeys.putInt(SELECTED_SUBTITLE_KEY, title.language);

            for (WeakReference<SubtitleManager> reference : instances) {
                if (reference == null || reference.get() == null) {
                    continue;
                }
                SubtitleManager itemManager = reference.get();
                SubtitleStateListener stateListener = itemManager.stateListener;
                if (stateListener != null) {
                    // true tells listeners that subtitles are now off.
                    stateListener.onEnabledChanged(title.language == SubtitleLanguage.NONE_ID);
                }
                // Re-running selection dispatches the current video's list again, from cache when
                // present, so updateCurrentSubtitle applies the new preferred title.
                itemManager.onItemSelected(itemManager.player.getCurrentIndex());
            }

        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }


    /**
     * 待处理的请求任务封装
     */
    public static class PendingRequest {

        public final String requestKey;
        public final SubtitleCallback callback;

        public PendingRequest(String requestKey, SubtitleCallback callback) {
            this.requestKey = requestKey;
            this.callback = callback;
        }

        public static SubtitleCallback getCallback(PendingRequest pendingRequest) {
            return pendingRequest.callback;
        }

        public static String getRequestKey(PendingRequest request) {
            return request.requestKey;
        }
    }

    /**
     * Index at which NONE_TITLE is inserted into fetched title lists.
     */
    private static final int CURRENT_POSITION = 0;

    public void onItemSelected(int index) {
        FeedDto.FeedItem feedItem = player.getFeedItem(index);
        if (feedItem == null) {
            return;
        }
        requestSubtitleForItem(feedItem);
    }

    public void requestSubtitleForItem(FeedDto.FeedItem feedItem) {
        if (feedItem == null || feedItem.videoItem == null
                || TextUtils.isEmpty(feedItem.videoItem.videoId)) {
            return;
        }
        final String videoId = feedItem.videoItem.videoId;
        SubtitleRespData cached = subtitleCache.get(videoId);
        // A cached list is dispatched at once, without a network call.
        if (cached != null) {
            dispatchResult(videoId, cached);
            return;
        }
        // A request already in flight will dispatch to all callbacks, so no second one starts.
        if (pendingCalls.containsKey(videoId)) {
            return;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        params.put("sh", "1");
        // If the controller runs the callback before get returns, this flag stops the finished
        // call from being put into pendingCalls, where it would block later requests for this
        // video.
        final boolean[] completed = {false};
        ReservedStub call = player.getPlayerController().get(SUBTITLE_TITLE_URL, params, new ImgoHttpCallBack<SubtitleRespData>() {

            @Override
            public void success(SubtitleRespData data) {
                completed[0] = true;
                pendingCalls.remove(videoId);
                if (data == null) {
                    data = new SubtitleRespData();
                    // A null body becomes an empty result keyed by the requested id.
                    data.partId = videoId;
                }
                if (data.title == null) {
                    data.title = new ArrayList<>();
                }
                // Puts "no subtitle" first in every successfully fetched list.
                data.title.add(CURRENT_POSITION, NONE_TITLE);
                // Only successful responses are cached.
                subtitleCache.put(data.partId, data);
                dispatchResult(videoId, data);
            }

            @Override
            public void failed(@Nullable SubtitleRespData data, int total, int code, @Nullable String errorType, @Nullable Throwable tr) {
                completed[0] = true;
                pendingCalls.remove(videoId);
                // Failures are dispatched but not cached, so the next selection retries. A missing
                // title list makes selectPreferredTitle return NONE_TITLE.
                if (data == null) {
                    data = new SubtitleRespData();
                    data.partId = videoId;
                }
                dispatchResult(videoId, data);
            }
        });

        if (!completed[0]) pendingCalls.put(videoId, call);
    }

    public void removeCallback(SubtitleCallback callback) {
        if (callback == null) {
            return;
        }
        int index = -1;
        // Removes only the first request whose callback is the same object; equals is not used.
        for (int i = 0; i < waitingRequests.size(); i++) {
            PendingRequest item = waitingRequests.get(i);
            if (PendingRequest.getCallback(item) == callback) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            waitingRequests.remove(index);
        }
    }


}
