/*
 * Loads a music track in two stages: a source request to a fixed endpoint, then a play request
 * sent to each of the source's music domains in turn, while a lyric download runs alongside. start
 * resets state and calls requestMusicSource. Its success callback picks the source matching the
 * definition, converts the DRM entries, and then starts both the play chain and the lyric chain.
 * Each chain keeps an AtomicInteger of outstanding requests and its own domain index. Results,
 * timings and failure details go into public fields that callers read once a PlayerCallback fires.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import app.util7.CollectionUtils;
import app.util7.DeviceInfo;
import app.util7.TimeUtil;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.media.drm.MgtvDrmParams;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;
import com.rallerel.oversea.ralnotix.clip.music.util.LrcParseUtil;
import com.rallerel.oversea.ralnotix.clip.video.data.VideoClipLoadState;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;
import video.model.PlayerSourceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SuperAudioTask {
    public static final String TAG = "SuperAudioTask";

    /**
     * Used as the initial definition, and sent instead whenever the definition field is empty.
     */
    public static final String DEFAULT_DEFINITION = "1";
    public static final int DEFAULT_COUNT = 1;

    public HttpClient httpClient;
    public PlayerCallback playCallback;
    public PlayerCallback lrcCallback;
    public AuthInfoChecker authChecker;

    /**
     * Set true only when a play response carries non-empty info; reset clears it.
     */
    public boolean loaded;
    public String musicId;
    public String definition;
    /**
     * Index into getMusicDomains() for the play request; set to 0 on each source success and
     * advanced by requestNextDomain.
     */
    public int playDomainIndex;
    /**
     * Next music domain for the lyric URL; getLrcRequestUrl post-increments it each time it builds
     * a domain-based address.
     */
    public int lrcDomainIndex;
    public ReservedStub sourceRequest;
    public ReservedStub playUrlRequest;
    public MusicSourceBean sourceBean;
    public List<MgtvDrmParams.DrmInfo> drmInfos;
    public MusicSourceBean.MusicSources selectedSources;
    /**
     * Incremented before each source or play request and decremented in its callback. It starts at
     * -1, so until reset runs it counts as neither idle nor pending, and retry on a fresh instance
     * returns without doing anything.
     */
    public final AtomicInteger sourceRequestCount;

    public ReservedStub lrcRequest;
    /**
     * Same bookkeeping for the lyric chain; it stays at -1 until loadLyric sets it to 0.
     */
    public final AtomicInteger lrcRequestCount;

    public List<TextItem> lrcLines;
    public MusicSourceBean.Disp lyricDisp;

    /**
     * Domain chosen by the latest getRequestUrl call; kept as it is when the index is past the
     * end.
     */
    public String currentDomain;
    public String lyricInfo;
    public String requestUrl;
    public String sessionId;

    /**
     * Failure details of the most recent failed source or play request; a later failure overwrites
     * it.
     */
    public VideoClipLoadState loadState;
    public PlayerSourceInfo playInfo;
    public PlayerSourceInfo errorInfo;
    public PlayerSourceInfo sourceInfo;
    public PlayerSourceInfo requestInfo;

    public SuperAudioTask(@NonNull HttpClient http) {
        httpClient = http;
        sourceRequestCount = new AtomicInteger(-1);
        lrcRequestCount = new AtomicInteger(-1);
        definition = DEFAULT_DEFINITION;
    }

    /**
     * Type 1 is passed by start and 4 by retry; the current musicId is attached to each log line.
     */
    public final void logState(int type, String state) {
        SuperPlayerManager.logDebug(TAG, type, musicId, state);
    }

    /**
     * 配置播放回调
     */
    public void setPlayCallback(PlayerCallback cb) {
        playCallback = cb;
    }

    /**
     * 配置歌词回调
     */
    public void setLrcCallback(PlayerCallback cb) {
        lrcCallback = cb;
    }

    public void setAuthChecker(AuthInfoChecker checker) {
        authChecker = checker;
    }

    /**
     * 开始加载主流程
     */
    public void start(String id) {
        // An empty id is ignored outright: nothing is reset, and earlier requests keep running.
        if (TextUtils.isEmpty(id)) return;

        logState(1, "startTask");
        // Cancels the previous track's source and play requests and zeroes sourceRequestCount
        // before the new request is counted. sourceBean, selectedSources, drmInfos and lrcLines
        // keep their old values until the next source success.
        reset();
        musicId = id;
        requestMusicSource(id);
    }

    public String getDefinition() {
        return definition;
    }

    public String getMusicId() {
        return musicId;
    }

    /**
     * Idle means exactly zero outstanding requests; the initial -1 is excluded.
     */
    public boolean isSourceIdle() {
        return sourceRequestCount.get() == 0;
    }

    public boolean hasPendingSource() {
        return sourceRequestCount.get() > 0;
    }

    public boolean isLrcIdle() {
        return lrcRequestCount.get() == 0;
    }

    public boolean hasPendingLrc() {
        return lrcRequestCount.get() > 0;
    }

    public void reset() {
        lyricInfo = null;
        requestUrl = null;
        sourceInfo = null;
        requestInfo = null;
        errorInfo = null;
        playInfo = null;
        loadState = null;
        if (sourceRequest != null) {
            httpClient.cancel(sourceRequest);
            sourceRequest = null;
        }
        if (playUrlRequest != null) {
            httpClient.cancel(playUrlRequest);
            playUrlRequest = null;
        }
        sourceRequestCount.set(0);
        loaded = false;
    }

    public final void requestMusicSource(String id) {
        // A new session id is built from the device id and the formatted current time on every
        // source request.
        sessionId = "VOD_" + DeviceInfo.getDeviceId() + "_" + TimeUtil.format(System.currentTimeMillis());
        // Counted before the request is issued, so hasPendingSource is true for as long as it is
        // in flight.
        sourceRequestCount.incrementAndGet();
        HttpParams params = new ImgoHttpParams();
        params.put("musicId", id);
        params.put("fileSourceType", 1);
        params.put("lyricSourceType", 1);
        params.put("definition", TextUtils.isEmpty(definition) ? DEFAULT_DEFINITION : definition);
        // Connect and read timeouts of 3000 ms are set through chained calls on the shared
        // httpClient.
        sourceRequest = httpClient
                .setConnectTimeout(3000)
                .setReadTimeout(3000)
                .get("https://api.example/v1/music/getSource",
                        params, new TimedHttpCallBack<MusicSourceBean>() {

                            @Override
                            public void success(MusicSourceBean o) {
                                super.success(o);
                                sourceRequestCount.decrementAndGet();

                                PlayerSourceInfo info = new PlayerSourceInfo();
                                // Step 1 of the trace gives the request duration; the final URL is
                                // recorded as well.
                                info.requestTime = getTraceObject().getStepDuration(1);
                                info.finalUrl = getTraceObject().getFinalUrl();
                                sourceInfo = info;

                                // A null body or an empty source list fails the play callback, and
                                // neither the play chain nor the lyric chain starts. sourceInfo is
                                // still recorded.
                                if (o == null || CollectionUtils.isEmpty(o.getMusicSources())) {
                                    if (playCallback != null) {
                                        playCallback.onFailed();
                                    }
                                    return;
                                }

                                sourceBean = o;
                                drmInfos = getDrmInfos(sourceBean);
                                // The first source whose definition equals the field wins. If none
                                // matches, this is null and getRequestUrl then returns an empty
                                // string.
                                selectedSources = getDefinitionSource(sourceBean, definition);
                                // Each new source starts again from the first domain.
                                playDomainIndex = 0;
                                // The play chain and the lyric chain run independently and report
                                // to separate callbacks.
                                requestGetPlayUrl(sourceBean, selectedSources);
                                loadLyric(sourceBean);
                            }

                            @Override
                            public void failed(@Nullable MusicSourceBean data, int trace, int traceCode, @Nullable String msgError, @Nullable Throwable error) {
                                super.failed(data, trace, traceCode, msgError, error);
                                sourceRequestCount.decrementAndGet();

                                // The failure's timing, response, codes and throwable are kept for
                                // callers; no play or lyric request follows.
                                VideoClipLoadState state = new VideoClipLoadState();
                                state.requestTime = getTraceObject().getStepDuration(1);
                                state.response = getTraceObject().getResponse();
                                state.errorCode = trace;
                                state.subCode = traceCode;
                                state.error = error;

                                loadState = state;
                                if (playCallback != null) {
                                    playCallback.onFailed();
                                }
                            }
                        });
    }

    @WithTryCatchRuntime
    private void requestGetPlayUrl(MusicSourceBean musicSourceBean,
                                   MusicSourceBean.MusicSources sources) {
        // Any earlier play request is cancelled before a new one is issued.
        if (playUrlRequest != null) {
            httpClient.cancel(playUrlRequest);
        }
        // every domain has been tried
        if (playDomainIndex >= musicSourceBean.getMusicDomains().size()) {
            // Once the domains run out the chain ends with onFailed. Example with 3 domains:
            // failures move the index 0, 1, 2, 3, and at 3 >= 3 this branch runs. lyricDisp is
            // cleared so the earlier value is not read.
            lyricDisp = null;
            if (playCallback != null) {
                playCallback.onFailed();
            }
            return;
        }
        // Counted only after the bounds check, so an exhausted chain leaves the counter unchanged.
        sourceRequestCount.incrementAndGet();
        // The built URL is also kept in requestUrl for callers.
        String playUrl = requestUrl = getRequestUrl(musicSourceBean, sources);
        playUrlRequest = httpClient.setConnectTimeout(3000)
                .setReadTimeout(3000)
                .setRetryEnabled(true)
                .get(playUrl, new HttpParams(), new TimedHttpCallBack<MusicSourceBean.Disp>() {
                    @Override
                    public void success(MusicSourceBean.Disp o) {
                        super.success(o);
                        sourceRequestCount.decrementAndGet();

                        PlayerSourceInfo info = new PlayerSourceInfo();
                        info.requestTime = getTraceObject().getStepDuration(1);
                        info.finalUrl = getTraceObject().getFinalUrl();
                        playInfo = info;

                        // A null body or empty info is treated like a failure and moves on to the
                        // next domain.
                        if (o == null || TextUtils.isEmpty(o.getInfo())) {
                            requestNextDomain(musicSourceBean, sources);
                        } else {
                            lyricDisp = o;
                            lyricInfo = o.getInfo();
                            // The track counts as loaded only here, just before onSuccess.
                            loaded = true;

                            if (playCallback != null) {
                                playCallback.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void failed(@Nullable MusicSourceBean.Disp data, int trace, int traceCode, @Nullable String msgError, @Nullable Throwable error) {
                        super.failed(data, trace, traceCode, msgError, error);
                        sourceRequestCount.decrementAndGet();

                        VideoClipLoadState state = new VideoClipLoadState();
                        state.requestTime = getTraceObject().getStepDuration(1);
                        state.response = getTraceObject().getResponse();
                        state.errorCode = trace;
                        state.subCode = traceCode;
                        state.error = error;

                        loadState = state;
                        // A network failure also moves on to the next domain; loadState keeps the
                        // details of the last failure.
                        requestNextDomain(musicSourceBean, sources);
                    }
                });
    }

    public final void requestNextDomain(MusicSourceBean musicSourceBean,
                                        MusicSourceBean.MusicSources sources) {
        // The index is advanced before the call, so recursion through the callbacks stops after
        // one attempt per domain.
        playDomainIndex++;
        requestGetPlayUrl(musicSourceBean, sources);
    }

    @WithTryCatchRuntime
    private void requestLrc(MusicSourceBean musicSourceBean, String playUrl) {
        // Cancels a lyric request that is still outstanding before the retry or new request is
        // counted.
        if (lrcRequest != null) {
            httpClient.cancel(lrcRequest);
        }
        lrcRequestCount.incrementAndGet();
        lrcRequest = httpClient.setRetryEnabled(true).get(playUrl, new ImgoHttpParams(), new TimedHttpCallBack<String>() {
            @Override
            public void success(String s) {
                super.success(s);
                lrcRequestCount.decrementAndGet();
                byte[] base64;
                try {
                    // The body is treated as Base64. If decoding throws, base64 becomes null,
                    // lrcLines ends up empty and onSuccess is still called.
                    base64 = Base64.decode(s, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    base64 = null;
                }
                // The list is replaced on every success rather than appended to, so lines from an
                // earlier track do not remain.
                lrcLines = new ArrayList<>();
                if (base64 != null) {
                    // The decoded bytes use the platform default charset, which is UTF-8 on
                    // Android, before the LRC text is parsed.
                    String sss = new String(base64);
                    lrcLines.addAll(LrcParseUtil.parseLrc(sss));
                }
                if (lrcCallback != null) {
                    lrcCallback.onSuccess();
                }
            }

            @Override
            public void failed(@Nullable String data, int trace, int traceCode, @Nullable String msgError, @Nullable Throwable error) {
                super.failed(data, trace, traceCode, msgError, error);
                lrcRequestCount.decrementAndGet();

                // Each failure asks for the next domain-based address. Example with 2 domains: the
                // lyric's own address fails, then domain 0 plus the lyric path, then domain 1; the
                // empty URL that follows ends the chain with onFailed.
                String retryUrl = getLrcRequestUrl(musicSourceBean, true);
                if (!TextUtils.isEmpty(retryUrl)) {
                    requestLrc(musicSourceBean, retryUrl);
                } else if (lrcCallback != null) {
                    lrcCallback.onFailed();
                }
            }
        });
    }

    /**
     * 加载歌词信息
     */
    public final void loadLyric(MusicSourceBean musicSourceBean) {
        // Resets the lyric chain for a new source: the old request is cancelled, and the counter
        // and domain index return to zero.
        if (lrcRequest != null) {
            httpClient.cancel(lrcRequest);
            lrcRequest = null;
        }
        lrcRequestCount.set(0);
        lrcDomainIndex = 0;
        String playUrl = getLrcRequestUrl(musicSourceBean, false);
        // With neither the lyric's own address nor a lyric path on the first domain, the chain
        // fails at once without sending any request.
        if (TextUtils.isEmpty(playUrl)) {
            if (lrcCallback != null) {
                lrcCallback.onFailed();
            }
            return;
        }
        requestLrc(musicSourceBean, playUrl);
    }

    public void retry() {
        // Runs only when no source or play request is outstanding and start has already reset the
        // counter. start then repeats the whole flow for the same musicId.
        if (!isSourceIdle()) return;
        logState(4, "retryTask");
        start(this.musicId);
    }

    @WithTryCatchRuntime
    private MusicSourceBean.MusicSources getDefinitionSource(MusicSourceBean musicSourceBean, String definition) {
        if (musicSourceBean != null && !CollectionUtils.isEmpty(musicSourceBean.getMusicSources())) {
            for (int i = 0; i < musicSourceBean.getMusicSources().size(); i++) {
                if (definition.equals(musicSourceBean.getMusicSources().get(i).getDefinition())) {
                    return musicSourceBean.getMusicSources().get(i);
                }
            }
        }
        return null;
    }

    @Nullable
    @WithTryCatchRuntime
    private List<MgtvDrmParams.DrmInfo> getDrmInfos(MusicSourceBean musicSourceBean) {
        // A null or empty list gives null. Null entries are skipped, and the five DRM fields are
        // copied one to one into the player's type.
        if (CollectionUtils.isEmpty(musicSourceBean.getDrmInfo())) {
            return null;
        }
        List<MgtvDrmParams.DrmInfo> list = new ArrayList<>();
        for (MusicSourceBean.DrmInfo info : musicSourceBean.getDrmInfo()) {
            if (info == null) {
                continue;
            }
            MgtvDrmParams.DrmInfo drmInfo = new MgtvDrmParams.DrmInfo();
            drmInfo.drmCid = info.drmCid;
            drmInfo.drmFirm = info.drmFirm;
            drmInfo.drmSolution = info.drmSolution;
            drmInfo.drmToken = info.drmToken;
            drmInfo.licenseUrl = info.licenseUrl;
            list.add(drmInfo);
        }
        return list;
    }

    @WithTryCatchRuntime
    private String getRequestUrl(MusicSourceBean musicSourceBean, MusicSourceBean.MusicSources sources) {
        // Returns an empty string when the bean or source is null or there are no domains.
        if (musicSourceBean != null && sources != null && !CollectionUtils.isEmpty(musicSourceBean.getMusicDomains())) {
            // past the last domain the previous one is reused
            if (playDomainIndex < musicSourceBean.getMusicDomains().size()) {
                currentDomain = musicSourceBean.getMusicDomains().get(playDomainIndex);
            }
            // The domain is used as a prefix for the source's URL. Example: index 1 of 2 domains
            // gives domains[1] + url.
            return currentDomain + sources.getUrl();
        }
        return "";
    }

    @WithTryCatchRuntime
    private String getLrcRequestUrl(MusicSourceBean musicSourceBean, boolean isRetry) {
        // the lyric's own address is tried first, retries walk through the music domains
        if (!isRetry && musicSourceBean.getLyric() != null && musicSourceBean.getLyric().getDisp() != null
                && !TextUtils.isEmpty(musicSourceBean.getLyric().getDisp().getInfo())) {
            return musicSourceBean.getLyric().getDisp().getInfo();
        }
        // Domain-based lyric addresses need a non-empty lyric play path; without one the result is
        // empty.
        if (musicSourceBean.getLyric() != null && !TextUtils.isEmpty(musicSourceBean.getLyric().getPlayUrl())) {
            List<String> musicDomains = musicSourceBean.getMusicDomains();
            if (musicDomains != null && musicDomains.size() != 0) {
                int size = musicDomains.size();
                int index = lrcDomainIndex;
                // Each call takes the domain at lrcDomainIndex and then advances it. Once the
                // index reaches the size, the result is empty.
                if (size > index) {
                    String domain = musicDomains.get(index);
                    lrcDomainIndex++;
                    return domain + musicSourceBean.getLyric().getPlayUrl();
                }
            }
        }
        return "";
    }
}
