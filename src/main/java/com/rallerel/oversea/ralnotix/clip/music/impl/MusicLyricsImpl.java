/*
 * Loads lyrics for the current music source and feeds them to an attached LyricsView, keeping a
 * copy in the MusicManager moon box. Five methods build an AspectJ join point from a static part
 * set up in initJoinPoints, pack themselves and their arguments into a state array, and run a
 * JoinPointInvoker subclass through LibTryCatchRuntimeAspect; that subclass calls back into a
 * static method here that holds the real logic. request resets domainIndex and tries the lyric
 * link from KEY_MUSIC_AUTH_INFO, LyricCallback retries further domains on failure, and
 * notifyEmptyLyric clears view and cache once no URL is left.
 */
package com.rallerel.oversea.ralnotix.clip.music.impl;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.ralnotix.clip.music.MusicManager;
import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;
import com.rallerel.oversea.ralnotix.clip.music.data.TextItem;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.http.trace.HttpClient;
import app.music3.LyricsPresenter;
import app.music3.LyricsView;
import closure.ArgConverter;
import joinpoint.JoinPointFactory;
import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 歌词
 */
public class MusicLyricsImpl implements LyricsPresenter {
    /**
     * Static parts describing the five wrapped methods; all are assigned by initJoinPoints from
     * the static initializer, so they exist before any instance can build a join point.
     */
    public static JoinPoint.StaticPart requestPart;
    public static JoinPoint.StaticPart lrcFromMoonBoxPart;
    public static JoinPoint.StaticPart startRequestPart;
    public static JoinPoint.StaticPart getRequestUrlPart;
    public static JoinPoint.StaticPart notifyEmptyLyricPart;
    /**
     * Created in init, cancelled and set to null by release, and recreated on demand by
     * requestLyricsOnline, so a request made after release still gets a client.
     */
    public HttpClient httpRequest;
    /**
     * May be null before attachView or after refresh; every use checks for null, so a response
     * arriving without a view only updates the moon box.
     */
    public LyricsView lrcView;
    /**
     * Position in the source's music domain list of the next domain to try; requestLyrics sets it
     * to 0 and buildLyricUrl raises it by one each time it returns a domain URL.
     */
    public int domainIndex;

    static {
        initJoinPoints();
    }

    public MusicLyricsImpl() {
        init();
    }

    @Override
    public void refresh() {
        // Only drops the view reference; a request already running is not cancelled and its result
        // still reaches the moon box.
        this.lrcView = null;
    }

    @Override
    public void attachView(LyricsView lrcView) {
        this.lrcView = lrcView;
    }

    /**
     * 重置歌词视图
     */
    @Override
    public void cancel() {
        // Resets the view alone; any HTTP request in progress keeps running.
        if (this.lrcView != null) {
            this.lrcView.reset();
        }
    }

    /**
     * 从moonBox中获取歌词数据
     */
    @Override
    @WithTryCatchRuntime
    public void getLrcFromMoonBox() {
        try {
            // Same wrapper shape as the other four: a join point from the static part, a state
            // array whose order matches the indices LrcFromMoonBoxCall reads, and execution
            // through the aspect.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(lrcFromMoonBoxPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new LrcFromMoonBoxCall(state).link(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of getLrcFromMoonBox; the join point argument is not read.
     */
    public static final void loadCachedLyrics(MusicLyricsImpl impl, JoinPoint joinPoint) {
        // 从moon box中获取
        List<TextItem> lyrics = (List<TextItem>) MusicManager.getInstance().getMoonBox().getOr("KEY_MUSIC_LYRICS", new ArrayList<TextItem>());
        // An empty or missing list clears the view only when the moon box says no request is in
        // progress; a missing flag counts as in progress because getBoolean defaults to true here,
        // so the view is left for LyricCallback.success to fill.
        if (lyrics == null || lyrics.size() == 0) {
            // 如果没有正在请求歌词，则无歌词处理
            if (!MusicManager.getInstance().getMoonBox().getBoolean("KEY_IS_GETTING_LYRICS", true)) {
                if (impl.lrcView != null) {
                    impl.lrcView.setLrcData(null);
                }
            }
            return;
        }
        if (impl.lrcView != null) {
            impl.lrcView.setLrcData(lyrics);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        this.httpRequest = new HttpClient(AppContext.getContext());
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        if (this.httpRequest != null) {
            this.httpRequest.cancel(null);
            this.httpRequest = null;
        }
    }

    /**
     * 请求歌词
     */
    @Override
    @WithTryCatchRuntime
    public void request() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(requestPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new RequestCall(state).link(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of request: cancels any running request, restarts the domain walk at index 0, then
     * either starts the first URL or reports empty lyrics.
     */
    public static final void requestLyrics(MusicLyricsImpl impl, JoinPoint joinPoint) {
        if (impl.httpRequest != null) {
            impl.httpRequest.cancel(null);
        }
        // Must be reset before getRequestUrl, which reads and advances it; otherwise a new request
        // would start where the last retry chain stopped.
        impl.domainIndex = 0;
        String url = impl.getRequestUrl(false);
        // An empty URL means no auth info, no usable link or no domain left, so the cache and view
        // are cleared at once.
        if (TextUtils.isEmpty(url)) {
            impl.notifyEmptyLyric();
            return;
        }
        impl.startRequest(url);
    }

    /**
     * 通知设置无歌词数据
     */
    @WithTryCatchRuntime
    private void notifyEmptyLyric() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(notifyEmptyLyricPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new NotifyEmptyLyricCall(state).link(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of notifyEmptyLyric: stores an empty list rather than null under KEY_MUSIC_LYRICS and
     * clears KEY_IS_GETTING_LYRICS, which makes a later loadCachedLyrics clear the view too.
     */
    public static final void clearCachedLyrics(MusicLyricsImpl impl, JoinPoint joinPoint) {
        if (impl.lrcView != null) {
            impl.lrcView.setLrcData(null);
        }
        MusicManager.getInstance().getMoonBox().put("KEY_MUSIC_LYRICS", new ArrayList<TextItem>());
        MusicManager.getInstance().getMoonBox().put("KEY_IS_GETTING_LYRICS", false);
    }

    /**
     * 根据参数获取歌词请求链接
     *
     * @param isDomainRetry 是否需要域名重试 - 这里如果外部传结果， 意味着已经在重试域名
     */
    @WithTryCatchRuntime
    private String getRequestUrl(boolean isDomainRetry) {
        try {
            // The flag is boxed once for the join point arguments and again for the state array;
            // GetRequestUrlCall unboxes state entry 1 with ArgConverter.toBoolean.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(getRequestUrlPart, this, this, ArgConverter.box(isDomainRetry));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, ArgConverter.box(isDomainRetry), joinPoint};
            return (String) aspect.excuteWithTryCatch(new GetRequestUrlCall(state).link(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Body of getRequestUrl. The direct link is used only on the first attempt and leaves
     * domainIndex untouched; retries and sources without that link fall back to a domain plus
     * playUrl.
     */
    public static final String buildLyricUrl(MusicLyricsImpl impl, boolean isDomainRetry, JoinPoint joinPoint) {
        MusicSourceBean musicSourceBean = (MusicSourceBean) MusicManager.getInstance().getMoonBox().get("KEY_MUSIC_AUTH_INFO");
        if (musicSourceBean == null) {
            // Without auth info in the moon box the empty string tells callers there are no
            // lyrics.
            return "";
        }
        // 检查是否有bgm提供的直接请求歌词链接
        if (!isDomainRetry && musicSourceBean.getLyric() != null && musicSourceBean.getLyric().getDisp() != null
                && !TextUtils.isEmpty(musicSourceBean.getLyric().getDisp().getInfo())) {
            // 存在
            return musicSourceBean.getLyric().getDisp().getInfo();
        }

        // 不存在的话，根据域名 + path去请求
        if (musicSourceBean.getLyric() != null && !TextUtils.isEmpty(musicSourceBean.getLyric().getPlayUrl())) {
            // The domain path needs a non-empty playUrl, and once domainIndex reaches the list
            // size no domain is left.
            List<String> domains = musicSourceBean.getMusicDomains();
            if (domains == null || domains.size() == 0 || domains.size() <= impl.domainIndex) {
                return "";
            }
            // Example: domains [d0, d1], playUrl /p and a direct link present: the first call
            // returns the link, the first failure gets d0/p with the index now 1, the second gets
            // d1/p with the index 2, and the third gets an empty string.
            String result = domains.get(impl.domainIndex) + musicSourceBean.getLyric().getPlayUrl();
            impl.domainIndex++;
            return result;
        }
        return "";
    }

    /**
     * 根据给定的url直接开始请求
     *
     * @param lyricUrl 歌词url
     */
    @WithTryCatchRuntime
    private void startRequest(String lyricUrl) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(startRequestPart, this, this, lyricUrl);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, lyricUrl, joinPoint};
            aspect.excuteWithTryCatch(new StartRequestCall(state).link(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final void requestLyricsOnline(MusicLyricsImpl impl, String lyricUrl, JoinPoint joinPoint) {
        // release may have set the client to null, so it is rebuilt here before use.
        if (impl.httpRequest == null) {
            impl.httpRequest = new HttpClient(AppContext.getContext());
        }
        // Each request gets a fresh LyricCallback bound to this instance, which drives the domain
        // retries and caching when the response arrives.
        impl.httpRequest.prepare(true).request(lyricUrl, new ImgoHttpParams(), new LyricCallback(impl));
    }

    public static LyricsView getLyricView(MusicLyricsImpl impl) {
        return impl.lrcView;
    }

    /**
     * Public static bridges let LyricCallback reach the private getRequestUrl, startRequest and
     * notifyEmptyLyric, so its retries still pass through the join point wrappers.
     */
    public static String callRequestUrl(MusicLyricsImpl impl, boolean isDomainRetry) {
        return impl.getRequestUrl(isDomainRetry);
    }

    public static void callStartRequest(MusicLyricsImpl impl, String lyricUrl) {
        impl.startRequest(lyricUrl);
    }

    public static void callNotifyEmptyLyric(MusicLyricsImpl impl) {
        impl.notifyEmptyLyric();
    }

    public static void initJoinPoints() {
        // Called once from the static initializer; each static part pairs a method name and
        // parameter types with the wrapper that builds join points from it.
        JoinPointFactory factory = new JoinPointFactory("MusicLyricsImpl.java", MusicLyricsImpl.class);
        requestPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "request", "com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl", "", "", "",
                "void"), 68);
        lrcFromMoonBoxPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getLrcFromMoonBox", "com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl", "", "",
                "", "void"), 83);
        startRequestPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "startRequest", "com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl",
                "java.lang.String", "url", "", "void"), 99);
        getRequestUrlPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "getRequestUrl", "com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl", "boolean",
                "isRetry", "", "java.lang.String"), 141);
        notifyEmptyLyricPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "notifyEmptyLyric", "com.rallerel.oversea.ralnotix.clip.music.impl.MusicLyricsImpl", "", "",
                "", "void"), 166);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
