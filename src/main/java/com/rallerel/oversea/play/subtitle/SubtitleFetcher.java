/*
 * Loads subtitles for the video described by the shared PlayStartInfo. fetchSubtitleTitles gets
 * the title list, puts a "none" entry first, stores the list and the chosen subtitle in
 * GlobalDataStore and tells the listener which one was picked. loadSubtitle builds a URL from a
 * video domain plus the title's path and asks that URL for the file's address. On failure it moves
 * on to the next domain. downloadSubtitle fetches the file with OkHttp and sends its bytes through
 * MessageHandler, so the listener receives them on the handler's thread. domainIndex is the state
 * that the retries share.
 */
package com.rallerel.oversea.play.subtitle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.entity.PlayerUrlEntity;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconEventBuilder;
import com.cyvenor.mgfp.beacon.BeaconReporter;
import com.cyvenor.mgfp.beacon.BeaconReporterFactory;
import com.cyvenor.task.http.HttpParams;

import common.BeaconEvent;
import common.GlobalDataStore;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import network.HttpClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

import util.ToastUtil;

/**
 * 字幕请求相关
 */
public class SubtitleFetcher {
    public final OkHttpClient okHttpClient;
    /**
     * Takes part in the title-list and subtitle-address requests. The file download itself goes
     * through okHttpClient.
     */
    public final HttpClient httpClient = new HttpClient(appcontext.AppContextHolder.getContext());
    /**
     * Created in the constructor with Handler's no-argument constructor, so it is bound to the
     * Looper of the thread that builds this fetcher. Download results and error toasts are
     * delivered there.
     */
    public final MessageHandler handler;
    public final BeaconReporter<BeaconEvent> enableFlagBeacon;
    public final SubtitleListener listener;

    /**
     * Position in authEntity.videoDomains of the domain being tried. A fresh request resets it to
     * 0, and each failed attempt moves it up by one.
     */
    public int domainIndex;

    public SubtitleFetcher(SubtitleListener listener) {
        // Both connect and read wait up to 30 seconds before a download fails.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        this.handler = new MessageHandler(this);
        this.enableFlagBeacon = BeaconReporterFactory.create(BeaconEvent.class);
        this.listener = listener;
    }

    /**
     * Never returns null. When nothing is stored under KEY_PLAY_START_INFO, it returns a new empty
     * PlayStartInfo, which is not saved. Callers then fail the later mVideoId or mAuthEntity
     * checks instead of crashing.
     */
    public final PlayStartInfo getPlayStartInfo() {
        if (GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO") == null) {
            return new PlayStartInfo();
        }
        return (PlayStartInfo) GlobalDataStore.getInstance().get("KEY_PLAY_START_INFO");
    }


    /**
     * 获取某个字幕url
     */
    public void loadSubtitle(PlayerSubtitleEntity.TitleBean titleBean, boolean isRetry) {
        // Retries keep the current domainIndex; only a fresh request starts again from the first
        // domain.
        if (!isRetry) {
            domainIndex = 0;
        }

        if (titleBean == null || TextUtils.isEmpty(titleBean.url)) {
            if (listener != null) {
                listener.onRemoveSubtitle();
            }
            return;
        }
        PlayAuthEntity authEntity = getPlayStartInfo().mAuthEntity;
        if (authEntity == null) {
            if (listener != null) {
                listener.onRemoveSubtitle();
            }
            return;
        }
        final List<String> videoDomainList = authEntity.videoDomains;
        // This check ends the retry chain. For example, with 3 domains that all fail, the index
        // goes 0, 1, 2 and then 3. At that point 3 <= size, so the listener is told to remove the
        // subtitle.
        if (videoDomainList == null || videoDomainList.isEmpty() || videoDomainList.size() <= domainIndex) {
            if (listener != null) {
                listener.onRemoveSubtitle();
            }
            return;
        }
        final String domain = videoDomainList.get(domainIndex);
        if (TextUtils.isEmpty(domain)) {
            return;
        }
        // titleBean.url is a path appended directly to the domain, so the domain supplies the
        // scheme and host.
        String subtitleUrl = domain.concat(titleBean.url);

        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpClient.setOption(true)
                .request(subtitleUrl, httpParams, new ImgoHttpCallBack<PlayerSubtitleUrlEntity>() {
                    @Override
                    public void success(PlayerSubtitleUrlEntity response) {
                        // The response holds the subtitle file's address in info. The file is
                        // downloaded separately.
                        downloadSubtitle(response);
                    }

                    @Override
                    public void failed(@Nullable PlayerSubtitleUrlEntity result, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                        super.failed(result, errorType, errorCode, errorMsg, throwable);
                        // Moves to the next domain and tries again with isRetry set, so the index
                        // is not reset. A toast is shown for every failed domain, not only the
                        // last one.
                        domainIndex++;
                        loadSubtitle(titleBean, true);
                        ToastUtil.show(PlayResources.StringRes.player_subtitle_failed);
                    }
                });
    }

    /**
     * A user's choice always starts a fresh attempt from the first domain.
     */
    public void selectSubtitle(PlayerSubtitleEntity.TitleBean titleBean) {
        loadSubtitle(titleBean, false);
    }

    /**
     * 获取字幕列表，并在首位加入无字幕
     */
    public void fetchSubtitleTitles() {
        final PlayStartInfo info = getPlayStartInfo();
        // Without a video id, no request is made and the stored list and current subtitle stay as
        // they were.
        if (TextUtils.isEmpty(info.mVideoId)) return;
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.put("videoId", info.mVideoId);
        httpClient.request("https://mobile.api.videoapp.example/video/title", httpParams, new ImgoHttpCallBack<PlayerSubtitleEntity>() {
            @Override
            public void success(PlayerSubtitleEntity result) {
                //保存beacon数据上报
                if (result != null && result.title != null && result.title.size() != 0) {
                    // The "none" entry is added only when the server returned at least one title,
                    // so a stored list always has real entries after index 0.
                    result.title.add(0, AutoMatchSubtitleHelper.createNoneSubtitle());
                    GlobalDataStore.getInstance().put("KEY_SUBTITLE_LIST", result.title);

                    // The helper picks the subtitle from the list, which now includes the "none"
                    // entry. The same choice is stored and then passed to the listener.
                    final PlayerSubtitleEntity.TitleBean titleBean = AutoMatchSubtitleHelper.getSuitableSubtitle(result.title);
                    GlobalDataStore.getInstance().put("KEY_CUR_SUBTITLE", titleBean);

                    if (listener != null) {
                        listener.onFindSubtitle(titleBean);
                    }

                    //get title success set beacon flg
                    enableFlagBeacon.report((BeaconEvent) BeaconEventBuilder.of(BeaconEvent.class, "VOD_ENABLE_SUBTITLE_FLAG")
                                    .setValue(true)
                                    .build());
                } else {
                    //get title faied set beacon flg
                    enableFlagBeacon.report((BeaconEvent) BeaconEventBuilder.of(BeaconEvent.class, "VOD_ENABLE_SUBTITLE_FLAG")
                                    .setValue(false)
                                    .build());

                    // An empty answer clears both stored values, the same as a failed request.
                    // Listeners are not called in this case.
                    GlobalDataStore.getInstance().put("KEY_SUBTITLE_LIST", null);
                    GlobalDataStore.getInstance().put("KEY_CUR_SUBTITLE", null);
                }
            }

            @Override
            public void failed(@Nullable PlayerSubtitleEntity result, int errorType, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.failed(result, errorType, errorCode, errorMsg, throwable);
                //get title failed reset beacon flg
                enableFlagBeacon.report((BeaconEvent) BeaconEventBuilder.of(BeaconEvent.class, "VOD_ENABLE_SUBTITLE_FLAG")
                                .setValue(false)
                                .build());

                GlobalDataStore.getInstance().put("KEY_SUBTITLE_LIST", null);
                GlobalDataStore.getInstance().put("KEY_CUR_SUBTITLE", null);
            }
        });
    }

    /** okhttp下载字幕 **/
    public final void downloadSubtitle(PlayerSubtitleUrlEntity result) {
        // Without a file address there is nothing to download, and the listener is not told.
        if (result == null || TextUtils.isEmpty(result.info)) {
            return;
        }

        Request request = new Request.Builder()
                .url(result.info)
                .build();


        okHttpClient.dispatcher();

        okHttpClient.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(@NotNull Call call, @NotNull IOException e) {
                        // OkHttp runs this callback on a background thread, so the toast is posted
                        // to the handler's thread.
                        if (handler != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(PlayResources.StringRes.player_subtitle_failed);
                                }
                            });
                        }
                    }

                    @WithTryCatchRuntime
                    @Override
                    public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                        final PlayerUrlEntity playerUrlEntity = new PlayerUrlEntity();
                        playerUrlEntity.info = result.info;
                        // Only status 200 with a body counts as success. The whole file is read
                        // into memory before it is handed over.
                        if (response.code() == 200 && response.body() != null) {
                            byte[] resp = response.body().bytes();
                            Message message = Message.obtain();
                            // MessageHandler expects every message's obj to be the subtitle bytes.
                            message.obj = resp;
                            handler.sendMessage(message);
                        } else {
                            // Failed responses are closed here. The success path reads the body
                            // with bytes().
                            response.close();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.show(PlayResources.StringRes.player_subtitle_failed);
                                }
                            });
                        }
                    }
                });
    }

    public static class MessageHandler extends Handler {
        /**
         * The weak reference keeps queued messages from holding the fetcher in memory. If the
         * fetcher has already been collected, the message is dropped.
         */
        public final WeakReference<SubtitleFetcher> fetcherRef;

        public MessageHandler(SubtitleFetcher fetcher) {
            super();
            this.fetcherRef = new WeakReference<>(fetcher);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If the fetcher is gone, the downloaded bytes are discarded without notice.
            if (fetcherRef.get() == null) {
                return;
            }
            final byte[] response = (byte[]) msg.obj;
            fetcherRef.get().requestSubtitleFileSuccess(response);
        }
    }

    @WithTryCatchRuntime
    private void requestSubtitleFileSuccess(byte[] response) {
        if (listener != null) {
            listener.onSubtitleSource(response);
        }
    }

    /**
     * onFindSubtitle gets the automatically chosen title after the list loads. onSubtitleSource
     * gets the raw bytes of a downloaded file. onRemoveSubtitle is called when the selection is
     * empty, auth data is missing, or every domain has been tried.
     */
    public interface SubtitleListener {
        void onFindSubtitle(PlayerSubtitleEntity.TitleBean titleBean);

        void onSubtitleSource(byte[] response);

        void onRemoveSubtitle();
    }
}
