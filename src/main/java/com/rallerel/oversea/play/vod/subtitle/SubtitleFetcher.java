/*
 * Fetches subtitle lists and subtitle files for playback and hands the results to a
 * SubtitleListener. fetchSubtitleList asks the title API for the current video's subtitles, stores
 * the list and an auto-chosen entry in VodPlayerState's moonbox, and reports the entry through
 * onFindSubtitle. loadSubtitle resolves a chosen entry against the play-auth video domains, moving
 * to the next domain on each failure, and startDownload fetches the file with OkHttp. Downloaded
 * bytes travel through SubtitleFetcher$3 and SubtitleHandler back to the handler's thread, where
 * the aspect runs notifySubtitleSource. requestSubtitle and saveSubtitle form a separate path that
 * writes the file into the subtitle disk cache instead of notifying the listener.
 */
package com.rallerel.oversea.play.vod.subtitle;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.res.ResourceIds;
import app.util7.ToastUtils;
import app.vod.VodMessage;
import app.vod.VodPlayerState;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleEntity;
import com.rallerel.oversea.play.vod.entity.PlayerSubtitleUrlEntity;
import com.rallerel.oversea.lansaza.entity.PlayAuthEntity;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.task.http.HttpParams;

import reflect.JoinPointFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util7.MmkvUtil;
import cache.SubtitleCache;
import com.bumptech.glide.load.model.GlideUrl;
import java.io.FileOutputStream;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;

import org.aspectj.lang.JoinPoint;

public class SubtitleFetcher {
    public final HttpClient httpClient;
    /**
     * Position in the current video's videoDomains that loadSubtitle tries next. Every non-retry
     * call resets it to 0, and each failed url request in loadSubtitle raises it by one. It is
     * shared by all loadSubtitle chains, so a new selection while a retry is pending starts the
     * count over.
     */
    public int domainIndex = 0;
    /**
     * Downloads the subtitle file itself, with 30-second connect and read timeouts. Its enqueue
     * callbacks run on OkHttp's own threads, which is why results go through the handler.
     */
    public final OkHttpClient okHttpClient;
    /**
     * Bound to the Looper of the thread that constructs this fetcher (see SubtitleHandler), so
     * bytes and failures from downloads are handled on that thread.
     */
    public final SubtitleHandler handler;
    /**
     * VodMessage beacon channel. fetchSubtitleList posts VOD_ENABLE_SUBTITLE_FLAG through it: true
     * when a non-empty list arrives, false otherwise.
     */
    public final BeaconSender<VodMessage> beaconReporter;

    /**
     * May be null; every notification checks it first.
     */
    public final SubtitleListener listener;

    /**
     * Callbacks out of the fetcher. onSubtitleSource gets the raw file bytes on the handler's
     * thread, and onFindSubtitle gets the entry fetchSubtitleList picked. onRemoveSubtitle fires
     * when loadSubtitle has no bean, url, auth entity or remaining domain to use.
     */
    public interface SubtitleListener {
        void onSubtitleSource(byte[] bytes);
        void onFindSubtitle(PlayerSubtitleEntity.TitleBean titleBean);
        void onRemoveSubtitle();
    }

    public SubtitleFetcher(SubtitleListener listener) {
        this.httpClient = new HttpClient(AppContext.getContext());
        this.okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        this.handler = new SubtitleHandler(this);
        this.beaconReporter = BeaconCore.getInstance().getChannelByClass(VodMessage.class);
        this.listener = listener;
    }

    /**
     * Accessor that SubtitleFetcher$3 uses to post results and failures onto this fetcher's
     * handler.
     */
    public static SubtitleHandler getHandler(SubtitleFetcher fetcher) {
        return fetcher.handler;
    }

    /**
     * Lets SubtitleFetcher$3 route a failed download into the aspect-wrapped reportTipError.
     */
    public static void showTipError(SubtitleFetcher fetcher, String url) {
        fetcher.reportTipError(url);
    }

    /**
     * Reads the play-start info stored under KEY_PLAY_START_INFO. When none is stored it falls
     * back to a new empty PlayStartInfo, so callers can read its fields without a null check; the
     * fallback is not stored back.
     */
    public final PlayStartInfo getPlayStartInfo() {
        if (VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO") == null) {
            return new PlayStartInfo();
        } else {
            return (PlayStartInfo) VodPlayerState.getMoonbox().get("KEY_PLAY_START_INFO");
        }
    }

    /**
     * A user selection always starts from the first video domain, because retry is false.
     */
    public void selectSubtitle(PlayerSubtitleEntity.TitleBean affectedTitle) {
        loadSubtitle(affectedTitle, false);
    }

    /**
     * retry separates a fresh load from the recursive call made after a failed url request; only a
     * fresh load resets domainIndex.
     */
    public void loadSubtitle(PlayerSubtitleEntity.TitleBean bean, boolean retry) {
        if (!retry) domainIndex = 0;
        // A null bean or an empty url tells the listener to remove the current subtitle instead of
        // loading one.
        if (null == bean || TextUtils.isEmpty(bean.url)) {
            if (listener != null) listener.onRemoveSubtitle();
            return;
        }
        PlayAuthEntity authEntity = getPlayStartInfo().mAuthEntity;
        if (authEntity == null) {
            if (listener != null) listener.onRemoveSubtitle();
            return;
        }
        List<String> availableDomains = authEntity.videoDomains;
        // Ends the chain once domainIndex passes the list. With two domains, the first failure
        // moves the index to 1 and retries, and the second moves it to 2. Since 2 is not below the
        // size 2, the chain stops with onRemoveSubtitle.
        if (availableDomains == null || availableDomains.isEmpty() ||
                availableDomains.size() <= domainIndex) {
            if (listener != null) listener.onRemoveSubtitle();
            return;
        }
        String targetDomain = authEntity.videoDomains.get(domainIndex);
        // An empty domain string ends the load silently: no onRemoveSubtitle and no move to the
        // next domain.
        if (TextUtils.isEmpty(targetDomain)) return;
        // The bean url is appended to the domain as is. The request returns the file location in
        // PlayerSubtitleUrlEntity.info, which startDownload then fetches.
        String url = targetDomain.concat(bean.url);
        ImgoHttpParams params = new ImgoHttpParams();
        httpClient.setFlag(true).request(url, params, new ImgoHttpCallBack<PlayerSubtitleUrlEntity>() {
            @Override
            public void success(PlayerSubtitleUrlEntity response) {
                startDownload(response);
            }

            @Override
            public void failed(@Nullable PlayerSubtitleUrlEntity playerSubtitleUrlEntity, int source, int error, @Nullable String errMsg, @Nullable Throwable throwable) {
                super.failed(playerSubtitleUrlEntity, source, error, errMsg, throwable);
                // The index moves before the recursive call, so that call, made with retry true,
                // tries the next domain. The toast and the error report for this failed domain are
                // raised only after the retry has been started.
                domainIndex += 1;
                loadSubtitle(bean, true);
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed);
                reportTipError(url);
            }
        });
    }

    /**
     * The download panel's call: the subtitle of the download language chosen for downloads
     * (KEY_SELECTED_DOWNLOAD_SUBTITLE) is fetched for the episode and kept in the subtitle disk
     * cache under the episode's id; an episode without it is told in a toast. Only the download
     * form (forDownload) is asked for.
     */
    public void requestSubtitle(final String videoId, final String title, boolean forDownload) {
        if (TextUtils.isEmpty(videoId)) return;
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", videoId);
        httpClient.request("https://media-api.example/video/title", params, new ImgoHttpCallBack<PlayerSubtitleEntity>() {
            @Override
            public void success(PlayerSubtitleEntity response) {
                // The failure text is built up front from the episode title and the stored
                // download subtitle name, each defaulting to an empty string. It is shown when the
                // list is empty or has no entry for the chosen language.
                String failed = AppContext.getContext().getString(ResourceIds.StringIds.player_subtitle_download_direct_failed,
                        title == null ? "" : title, MmkvUtil.getStringFromDefault("KEY_SELECTED_SUBTITLE_DOWNLOAD_NAME", ""));
                if (response == null || response.title == null || response.title.size() == 0) {
                    ToastUtils.showBottomToast(failed);
                    return;
                }
                int selectedLanguage = MmkvUtil.getIntFromDefaultById("KEY_SELECTED_DOWNLOAD_SUBTITLE", 0);
                // A stored value of 0, the default when nothing is stored, ends the call without a
                // toast or a save.
                if (selectedLanguage != 0) {
                    PlayerSubtitleEntity.TitleBean bean = AutoMatchSubtitleHelper.findLanguage(response.title, selectedLanguage);
                    if (bean != null) {
                        // Starts at the first video domain; saveSubtitle moves on to later domains
                        // by itself.
                        saveSubtitle(videoId, bean, 0);
                    } else {
                        ToastUtils.showBottomToast(failed);
                    }
                }
            }
        });
    }

    /** The subtitle file's url from the page's video domains (the next one on a failure), its bytes into the disk cache. */
    private void saveSubtitle(final String videoId, final PlayerSubtitleEntity.TitleBean bean, final int domain) {
        // Unlike loadSubtitle, this chain carries the domain position as a parameter and never
        // touches domainIndex. It ends silently when the url is empty, there is no auth entity or
        // domain list, the position is past the list, or the domain string is empty.
        PlayAuthEntity authEntity = getPlayStartInfo().mAuthEntity;
        if (TextUtils.isEmpty(bean.url) || authEntity == null || authEntity.videoDomains == null
                || authEntity.videoDomains.size() <= domain || TextUtils.isEmpty(authEntity.videoDomains.get(domain))) return;
        String url = authEntity.videoDomains.get(domain).concat(bean.url);
        httpClient.setFlag(true).request(url, new ImgoHttpParams(), new ImgoHttpCallBack<PlayerSubtitleUrlEntity>() {
            @Override
            public void success(PlayerSubtitleUrlEntity response) {
                // info holds the file's location; without it nothing is downloaded or cached.
                if (response == null || TextUtils.isEmpty(response.info)) return;
                okHttpClient.newCall(new Request.Builder().url(response.info).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed);
                    }

                    @Override
                    public void onResponse(Call call, Response r) throws IOException {
                        // A non-200 or bodiless response is closed and dropped without any toast.
                        if (r.code() != 200 || r.body() == null) {
                            r.close();
                            return;
                        }
                        final byte[] bytes = r.body().bytes();
                        // The bytes are stored under a GlideUrl built from the video id, so a
                        // later lookup with the same id finds them. The writer reports false when
                        // the file cannot be written.
                        SubtitleCache.getDiskCache().put(new GlideUrl(videoId), file -> {
                            try (FileOutputStream out = new FileOutputStream(file)) {
                                out.write(bytes);
                                return true;
                            } catch (IOException e) {
                                return false;
                            }
                        });
                    }
                });
            }

            @Override
            public void failed(@Nullable PlayerSubtitleUrlEntity entity, int source, int error, @Nullable String errMsg, @Nullable Throwable throwable) {
                super.failed(entity, source, error, errMsg, throwable);
                ToastUtils.showBottomResourceToast(ResourceIds.StringIds.player_subtitle_failed);
                // Each failed url request shows a toast and moves to the next domain. With domains
                // [a, b], a failing gives domain 1, b failing gives 2, and the size check at the
                // top then ends the chain.
                saveSubtitle(videoId, bean, domain + 1);
            }
        });
    }

    public void fetchSubtitleList() {
        PlayStartInfo info = getPlayStartInfo();
        // Works on the video id in the current play-start info and does nothing without one.
        if (TextUtils.isEmpty(info.mVideoId)) return;
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", info.mVideoId);
        httpClient.request("https://media-api.example/video/title", params, new ImgoHttpCallBack<PlayerSubtitleEntity>() {
            @Override
            public void success(PlayerSubtitleEntity response) {
                // A missing or empty list turns the subtitle flag off and clears both moonbox
                // keys, the same outcome as a failed request.
                if (response == null || response.title == null || response.title.size() == 0) {
                    beaconReporter.post(BeaconBuilder.create(VodMessage.class, "VOD_ENABLE_SUBTITLE_FLAG").setFlag(false).build());
                    VodPlayerState.getMoonbox().put("KEY_SUBTITLE_LIST", null);
                    VodPlayerState.getMoonbox().put("KEY_CUR_SUBTITLE", null);
                } else {
                    // A none entry is inserted at position 0 before the list is stored, so the
                    // stored list starts with it, and getSuitableSubtitle receives the list with
                    // it in place.
                    response.title.add(0, AutoMatchSubtitleHelper.createNoneSubtitle());
                    VodPlayerState.getMoonbox().put("KEY_SUBTITLE_LIST", response.title);
                    PlayerSubtitleEntity.TitleBean suitableSubtitle = AutoMatchSubtitleHelper.getSuitableSubtitle(response.title);
                    VodPlayerState.getMoonbox().put("KEY_CUR_SUBTITLE", suitableSubtitle);
                    // The chosen entry is stored before the listener hears of it, so the listener
                    // can already read KEY_CUR_SUBTITLE from the moonbox.
                    if (listener != null) listener.onFindSubtitle(suitableSubtitle);
                    beaconReporter.post(BeaconBuilder.create(VodMessage.class, "VOD_ENABLE_SUBTITLE_FLAG").setFlag(true).build());
                }
            }

            @Override
            public void failed(@Nullable PlayerSubtitleEntity errRes, int source, int error, @Nullable String errMsg, @Nullable Throwable throwable) {
                super.failed(errRes, source, error, errMsg, throwable);
                beaconReporter.post(BeaconBuilder.create(VodMessage.class, "VOD_ENABLE_SUBTITLE_FLAG").setFlag(false).build());
                VodPlayerState.getMoonbox().put("KEY_SUBTITLE_LIST", null);
                VodPlayerState.getMoonbox().put("KEY_CUR_SUBTITLE", null);
            }
        });
    }

    // The body runs in reportSubtitleError, wrapped by the try/catch aspect.
    @WithTryCatchRuntime
    private void reportTipError(final String url) {
        try {
            SubtitleFetcher self = this;
            // The join point carries this fetcher as both this and target, plus the url, matching
            // the static part built for reportTipError. TipErrorInvoker unpacks the same values in
            // the order fetcher, url, join point.
            JoinPoint point = JoinPointFactory.makeJoinPoint(reportTipErrorJoinPoint, self, self, url);
            TipErrorInvoker invoker = new TipErrorInvoker(new Object[]{self, url, point});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.link(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends a tip-error report built from the localized failed-subtitle text, the failing url and
     * the current video id.
     */
    public static final void reportSubtitleError(SubtitleFetcher ths, String url, JoinPoint jpt) {
        PlayStartInfo info = ths.getPlayStartInfo();
        String id = info != null ? info.mVideoId : "";
        String info2 = AppContext.getContext().getString(ResourceIds.StringIds.player_subtitle_failed);
        UeecReporterUtil.reportTipError(0, info2, UeecReporterUtil.getTipLob("602206", info2, url, id));
    }

    public final void startDownload(final PlayerSubtitleUrlEntity subtitleUrlEntity) {
        // A null entity or an empty info stops the download here without notifying the listener.
        // The SubtitleFetcher$3 callback keeps the entity so that a failed download can report its
        // info.
        if (subtitleUrlEntity == null) return;
        if (TextUtils.isEmpty(subtitleUrlEntity.info)) return;
        Request request = new Request.Builder().url(subtitleUrlEntity.info).build();
        okHttpClient.dispatcher();
        okHttpClient.newCall(request).enqueue(new SubtitleFetcher$3(this, subtitleUrlEntity));
    }

    // The body runs in notifySubtitleSource, wrapped by the try/catch aspect.
    @WithTryCatchRuntime
    private void requestSubtitleFileSuccess(final byte[] bytes) {
        try {
            SubtitleFetcher self = this;
            // Same packing as reportTipError, with the bytes in place of the url;
            // SubtitleSuccessInvoker hands them on to notifySubtitleSource.
            JoinPoint point = JoinPointFactory.makeJoinPoint(requestSuccessJoinPoint, self, self, bytes);
            SubtitleSuccessInvoker invoker = new SubtitleSuccessInvoker(new Object[]{self, bytes, point});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(invoker.link(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void notifySubtitleSource(SubtitleFetcher ths, byte[] bytes, JoinPoint jpt) {
        // notify subtitle source file
        SubtitleListener listener = ths.listener;
        // In this code only SubtitleHandler calls requestSubtitleFileSuccess, so the listener
        // receives the bytes on the handler's thread.
        if (listener != null) listener.onSubtitleSource(bytes);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Turns the byte messages sent by SubtitleFetcher$3 into requestSubtitleFileSuccess calls. It
     * holds the fetcher weakly, so a queued message does not keep a dropped fetcher alive. Once
     * the fetcher is collected, its messages are ignored.
     */
    public static class SubtitleHandler extends Handler {
        public final WeakReference<SubtitleFetcher> fetcherRef;

        /**
         * The implicit no-argument Handler constructor binds to the calling thread's Looper, so
         * the fetcher must be built on a thread that has one.
         */
        public SubtitleHandler(SubtitleFetcher fetcher) {
            fetcherRef = new WeakReference<>(fetcher);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (fetcherRef.get() != null) {
                // Only byte-array messages are sent here; the failure Runnables given to post are
                // run directly and never reach handleMessage.
                byte[] bytes = (byte[]) msg.obj;
                fetcherRef.get().requestSubtitleFileSuccess(bytes);
            }
        }
    }

    /******************************** AspectJ ********************************/

    public static JoinPoint.StaticPart reportTipErrorJoinPoint;
    public static JoinPoint.StaticPart requestSuccessJoinPoint;

    /**
     * Builds the static parts that name requestSubtitleFileSuccess and reportTipError, which those
     * methods' join points refer to. The static block below runs it at class load, before any
     * instance exists.
     */
    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SubtitleFetcher.java", SubtitleFetcher.class);
        requestSuccessJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2",
                "requestSubtitleFileSuccess", "com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher",
                "[B", "bytes", "", "void"), 216);
        reportTipErrorJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("2",
                "reportTipError", "com.rallerel.oversea.play.vod.subtitle.SubtitleFetcher",
                "java.lang.String", "url", "", "void"), 237);
    }

    static {
        initJoinPoints();
    }
}
