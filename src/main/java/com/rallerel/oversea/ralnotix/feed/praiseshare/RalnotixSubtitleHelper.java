/*
 * Finds, picks and downloads a subtitle track for one feed video, then hands the subtitle bytes to
 * the player through a beacon. attach must come first, because requestSubtitleList does nothing
 * without a video ID. The list is fetched through the dialog-showing HttpClient, and
 * getSuitableSubtitle picks a track from the stored preference, then the current locale, then a
 * fallback. requestSubtitle then looks up the track's file URL, and requestSubtitleFile downloads
 * the file with OkHttp. SubtitleHandler receives the result on the main thread, stores its
 * language and posts it to the player. After a list loads, the container becomes clickable and
 * opens a settings panel through the host's state observable. release sets a flag that the
 * callbacks check.
 */
package com.rallerel.oversea.ralnotix.feed.praiseshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixFeedItem.FeedItem;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity.TitleBean;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleResultEntity;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleUrlEntity;
import com.rallerel.oversea.ralnotix.feed.fragment.FeedPlaybackHost;
import com.rallerel.oversea.ralnotix.feed.view.SubtitleSettingView;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconSender;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.SubtitleLoadingDialog;
import app.util7.MmkvUtil;
import app.util7.StringUtils2;
import app.util7.ToastUtils;
import player.message.RalnotixMessage;
import player.message.VideoAdMessage;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.rallerel.oversea.business.manager.area.AreaManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * @description cornucopia字幕处理类
 */
public class RalnotixSubtitleHelper {
    /**
     * MMKV key holding the language ID of the last subtitle delivered to the player;
     * SubtitleHandler writes it and getSuitableSubtitle reads it before looking at the locale.
     */
    private static final String KEY_SELECTED_SUBTITLE = "KEY_RALNOTIX_SELECTED_SUBTITLE";

    /**
     * Locale language codes matched against the current locale in getSuitableSubtitle; Java's
     * Locale reports Indonesian as "in", which is why that code is used.
     */
    private static final String LANGUAGE_MALAY = "ms";
    private static final String LANGUAGE_THAI = "th";
    private static final String LANGUAGE_INDONESIAN = "in";
    private static final String LANGUAGE_VIETNAMESE = "vi";
    private static final String LANGUAGE_CHINESE = "zh";
    private static final String LANGUAGE_ENGLISH = "en";
    private static final String LANGUAGE_SPANISH = "es";
    private static final String LANGUAGE_FRENCH = "fr";


    /**
     * Language IDs compared with TitleBean.language; each locale code above maps to one ID, and
     * LANGUAGE_ENGLISH_ID is the fallback when the mapped ID is missing from the list.
     */
    private static final int LANGUAGE_VIETNAMESE_ID = 2;
    private static final int LANGUAGE_THAI_ID = 3;
    private static final int LANGUAGE_ENGLISH_ID = 1;
    private static final int LANGUAGE_HK_CHINESE_ID = 5;
    private static final int LANGUAGE_FRENCH_ID = 6;
    private static final int LANGUAGE_MALAY_ID = 9;
    private static final int LANGUAGE_SPANISH_ID = 10;
    private static final int LANGUAGE_INDONESIAN_ID = 17;

    private final Context context;
    /**
     * The view the user taps to open the subtitle panel; it is only made visible and clickable
     * once a non-empty list has loaded.
     */
    private final LinearLayout container;

    private FeedItem feedItem;
    private BeaconSender<VideoAdMessage> videoBeacon;

    /**
     * Used only to download the subtitle file itself; the list and URL lookups go through
     * settingDialogController instead. Both timeouts are 10 seconds.
     */
    private final OkHttpClient httpClient;
    /**
     * Shares subtitleLoader and loadingDialog, so list and URL requests can show the loading
     * dialog and are cancelled together; release sets this to null.
     */
    private HttpClient settingDialogController;
    private final SubtitleHandler handler;

    /**
     * Last list returned by requestSubtitleList; the click handler reads it, and that handler is
     * only installed after this field is assigned.
     */
    private RalnotixPlayerSubtitleListEntity subtitleListEntity;
    /**
     * Language ID of the row shown as selected in the panel, -1 until a track is picked;
     * canSelectTitle compares each row against it.
     */
    private int selectedLanguage = -1;
    private SubtitleLoadingDialog loadingDialog;
    private final FeedPlaybackHost fragment;
    /**
     * Set by release; the list callback, requestSubtitleFile and onResponse check it so results
     * arriving afterwards are dropped.
     */
    private boolean released;
    /**
     * Runs the controller's requests on the shared network executor; release calls cancelAll on
     * it.
     */
    private final CollectCallExecutor subtitleLoader;

    /**
     * The loading dialog can be dismissed with back but not by touching outside it, and the
     * request controller retries up to 3 times.
     */
    public RalnotixSubtitleHelper(Context context, LinearLayout container, FeedPlaybackHost fragment) {
        this.context = context;
        this.fragment = fragment;
        this.subtitleLoader = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);

        loadingDialog = new SubtitleLoadingDialog(context);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        settingDialogController = new HttpClient(context, subtitleLoader, loadingDialog);
        settingDialogController.setRetryCount(3);

        this.container = container;

        httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // The handler holds only a weak reference to this helper, so queued messages do not keep
        // it reachable.
        handler = new SubtitleHandler(this);
    }

    /**
     * do bind
     *
     * @param data        视频feed数据
     * @param videoBeacon beacon消息
     */
    @WithTryCatchRuntime
    public void attach(FeedItem data, BeaconSender<VideoAdMessage> videoBeacon) {
        // Without a beacon, downloaded subtitles are neither posted nor remembered as the
        // preferred language.
        feedItem = data;
        this.videoBeacon = videoBeacon;
    }

    /**
     * add subtitle item click listener
     */
    @WithTryCatchRuntime
    private void addListener() {
        container.setOnClickListener(v -> {
            // A fresh panel is built on every click, so it always reflects the current
            // subtitleListEntity and selection.
            SubtitleSettingView mclickSettingView = new SubtitleSettingView(context);

            // Selection is recomputed so the marked row follows the stored preference, which the
            // last successful download may have changed; a null result, possible when neither the
            // locale's track nor English exists, keeps the previous value.
            TitleBean currentBean = getSuitableSubtitle(subtitleListEntity.title);
            if (currentBean != null) {
                selectedLanguage = currentBean.language;
            }

            mclickSettingView.bindData(subtitleListEntity);
            mclickSettingView.setClickSetting(new SubtitleSettingView.SubtitleSettingListener() {
                @Override
                public boolean canSelectTitle(TitleBean data) {
                    // Only the row whose language equals selectedLanguage is treated as selected.
                    return selectedLanguage == data.language;
                }

                @Override
                public void onTitleSelected(TitleBean data) {
                    // The selection changes before the download finishes, so the row stays marked
                    // even if the request then fails, until the next open recomputes it.
                    selectedLanguage = data.language;
                    // The panel is hidden before the request starts, so the loading dialog is not
                    // shown under an open panel.
                    fragment.getStateObservable().post(BeaconBuilder
                            .create(RalnotixMessage.class, "ACTION_HIDE_HALF_SUBTITLE")
                            .build());
                    requestSubtitle(data);
                }

                @Override
                public void close() {
                    fragment.getStateObservable().post(BeaconBuilder
                            .create(RalnotixMessage.class, "ACTION_HIDE_HALF_SUBTITLE")
                            .build());
                }
            });

            // The panel view travels as the data of ACTION_SHOW_HALF_SUBTITLE; whatever listens on
            // the host's state observable is what displays it.
            fragment.getStateObservable().post(BeaconBuilder
                    .create(RalnotixMessage.class, "ACTION_SHOW_HALF_SUBTITLE")
                    .setData(mclickSettingView)
                    .build());
        });
    }

    /**
     * remove subtitle item click listener
     */
    @WithTryCatchRuntime
    private void removeListener() {
        container.setOnClickListener(null);
    }

    /**
     * Moves a downloaded subtitle from OkHttp's callback thread to the main thread, where it is
     * stored and posted to the player.
     */
    private static class SubtitleHandler extends Handler {
        private final WeakReference<RalnotixSubtitleHelper> helperWeakRef;

        public SubtitleHandler(RalnotixSubtitleHelper subtitleHelper) {
            super(Looper.getMainLooper());
            helperWeakRef = new WeakReference<>(subtitleHelper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // If the helper has already been garbage-collected, the message is dropped.
            RalnotixSubtitleHelper helper = helperWeakRef.get();
            if (helper != null) {
                // The cast holds because only requestSubtitleFile sends plain messages; the
                // failure paths use post, and a message with a Runnable callback never reaches
                // handleMessage.
                RalnotixPlayerSubtitleResultEntity subtitleResultEntity = (RalnotixPlayerSubtitleResultEntity) msg.obj;
                if (helper.videoBeacon != null) {
                    // remember the chosen language for the next subtitle list
                    MmkvUtil.putIntToDefault(KEY_SELECTED_SUBTITLE, subtitleResultEntity.language);

                    helper.videoBeacon.post(BeaconBuilder.create(VideoAdMessage.class, "ACTION_SUBTITLE_FETCH_SUCCESS")
                            .setData(subtitleResultEntity)
                            .setType("type_video_player")
                            .build());
                }
            }
        }
    }

    /**
     * 释放
     */
    @WithTryCatchRuntime
    public void release() {
        // The flag is set first so callbacks already in flight see it; cancelAll stops the list
        // and URL requests, while an OkHttp download still running is closed in onResponse
        // instead.
        released = true;
        if (subtitleLoader != null) {
            subtitleLoader.cancelAll();
        }
        settingDialogController = null;
    }

    /**
     * 发送字幕删除
     */
    public void sendSubtitleRemove() {
        // Asks the player to drop its current subtitle; this is a no-op until attach has supplied
        // a beacon.
        if (videoBeacon != null) {
            videoBeacon.post(BeaconBuilder.create(VideoAdMessage.class, "ACTION_SUBTITLE_REMOVE")
                    .setType("type_video_player")
                    .build());
        }
    }

    /**
     * 请求字幕
     */
    public void requestSubtitle(TitleBean data) {
        // First step of a two-step fetch: this call resolves the track's URL entry to a file
        // address, then requestSubtitleFile downloads that file.
        String selectUrl = data.url;
        int language = data.language;
        String name = data.name;
        ImgoHttpParams params = new ImgoHttpParams();
        // The start time is taken before the first request, so costTimeTs covers both the URL
        // lookup and the file download.
        long startTime = System.currentTimeMillis();
        settingDialogController.setFlag(true)
                .request(selectUrl, params, new ImgoHttpCallBack<RalnotixPlayerSubtitleUrlEntity>() {
                    @Override
                    public void success(RalnotixPlayerSubtitleUrlEntity data) {
                        // The entity may be null or have an empty info; requestSubtitleFile checks
                        // for both.
                        requestSubtitleFile(data, language, name, startTime);
                    }

                    @Override
                    public void failed(@Nullable RalnotixPlayerSubtitleUrlEntity data, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                        // A failed URL lookup shows the failure toast and reports the track's URL;
                        // selectedLanguage has already been changed by then.
                        super.failed(data, httpStatus, errCode, errMsg, throwable);
                        // 字幕获取失败
                        ToastUtils.showBottomResourceToast(AppResources.StringRes2.ralnotix_subtitle_failed);
                        Log.e("subtitle", "requestSubtitle faild url:" + selectUrl +
                                " code:" + errCode + " info:" + errMsg);
                        reportTipError(selectUrl);
                    }
                });
    }

    /**
     * 请求字幕列表
     */
    public void requestSubtitleList() {
        // Without a video ID nothing is requested and the container keeps its current visibility.
        if (feedItem == null || feedItem.getVideoItem() == null || TextUtils.isEmpty(feedItem.getVideoItem().getVideoId())) {
            return;
        }

        String selectUrl = "https://subtitle-api.example/v1/video/title";
        String vid = feedItem.getVideoItem().getVideoId();
        HttpParams params = new ImgoHttpParams();
        params.put("videoId", vid);
        // The list is requested with the video ID sent as the videoId parameter.
        settingDialogController.request(selectUrl, params, new ImgoHttpCallBack<RalnotixPlayerSubtitleListEntity>() {
            @Override
            public void success(RalnotixPlayerSubtitleListEntity resultData) {
                // An empty list, or one arriving after release, leaves the container untouched and
                // installs no click listener.
                if (resultData == null || resultData.title == null || resultData.title.isEmpty() || released) {
                    Log.e("subtitle", "requestSubtitleList resultData:" + resultData + " isRelease:" + released);
                    return;
                }
                subtitleListEntity = resultData;
                // Example: locale th_TH, no stored preference, and a list holding languages 1 and
                // 3; LANGUAGE_THAI_ID 3 is picked and its subtitle is requested straight away.
                TitleBean titleBean = getSuitableSubtitle(resultData.title);
                // An entry named 简体中文 is not loaded automatically and does not set
                // selectedLanguage, and neither does a null pick; the container is still shown, so
                // the user can choose a track by hand.
                if (titleBean != null && !"简体中文".equals(titleBean.name)) {
                    selectedLanguage = titleBean.language;
                    requestSubtitle(titleBean);
                }
                // This is what installs the click listener, and it runs only after
                // subtitleListEntity has been assigned.
                setViewVisibility(container, View.VISIBLE);
            }

            @Override
            public void failed(@Nullable RalnotixPlayerSubtitleListEntity data, int httpStatus, int errCode, @Nullable String errMsg, @Nullable Throwable throwable) {
                super.failed(data, httpStatus, errCode, errMsg, throwable);
                Log.e("subtitle", "requestSubtitleList failed code:" + errCode + " info:" + errMsg);

            }
        });
    }

    /**
     * 获取合适的字幕
     *
     * @param list 字幕列表
     * @return 返回推荐字幕
     */
    @WithTryCatchRuntime
    public static TitleBean getSuitableSubtitle(List<TitleBean> list) {
        // A null or empty list yields the placeholder entry instead of null.
        if (list == null || list.size() == 0) {
            return createNoneSubtitle();
        } else {
            try {
                // A stored language wins if the list contains it; an exception while reading it is
                // printed and the locale rules are used instead.
                int defaultSubtitleLanguage = MmkvUtil.getIntFromDefault(KEY_SELECTED_SUBTITLE, -1);
                if (defaultSubtitleLanguage != -1) {
                    TitleBean defaultSubtitleBean = findLanguage(list, defaultSubtitleLanguage);
                    if (defaultSubtitleBean != null) {
                        return defaultSubtitleBean;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String language;
            Locale locale = AreaManager.getInstance().getCurrentLocale();
            language = locale.getLanguage();
            String country = locale.getCountry();
            // With no locale language the first entry is used, so the result depends on list
            // order.
            if (StringUtils2.isEmptyText(language)) {
                return list.get(0);
            } else {
                TitleBean subtitleBean;
                // Each mapped language tries its own ID, then English. Example: locale fr_FR with
                // a list of languages 1 and 3 has no 6, so the English entry 1 is returned; if 1
                // is also missing, the result is null.
                switch (language) {
                    case LANGUAGE_MALAY:
                        subtitleBean = findLanguage(list, LANGUAGE_MALAY_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_ENGLISH:
                        // English locales never fall back to another entry, so a list without ID 1
                        // yields null.
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_CHINESE:
                        // Chinese outside HK, MO and TW takes the first entry; zh_HK, for example,
                        // looks for LANGUAGE_HK_CHINESE_ID, then English.
                        if (!"HK".equals(country)
                                && !"MO".equals(country)
                                && !"TW".equals(country)) {
                            return list.get(0);
                        }
                        subtitleBean = findLanguage(list, LANGUAGE_HK_CHINESE_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_FRENCH:
                        subtitleBean = findLanguage(list, LANGUAGE_FRENCH_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_THAI:
                        subtitleBean = findLanguage(list, LANGUAGE_THAI_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_INDONESIAN:
                        subtitleBean = findLanguage(list, LANGUAGE_INDONESIAN_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_VIETNAMESE:
                        subtitleBean = findLanguage(list, LANGUAGE_VIETNAMESE_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    case LANGUAGE_SPANISH:
                        subtitleBean = findLanguage(list, LANGUAGE_SPANISH_ID);
                        if (subtitleBean != null) {
                            return subtitleBean;
                        }
                        return findLanguage(list, LANGUAGE_ENGLISH_ID);
                    default:
                        // Any language without a case here gets the first entry.
                        return list.get(0);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private static TitleBean findLanguage(List<TitleBean> list, int index) {
        // A linear scan that returns the first entry with the given language ID; for duplicates
        // the earlier one wins, and it returns null when none matches.
        TitleBean subtitleBean = null;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            TitleBean itemSub = (TitleBean) iterator.next();
            if (itemSub.language == index) {
                subtitleBean = itemSub;
                break;
            }
        }
        return subtitleBean;
    }

    @WithTryCatchRuntime
    public static TitleBean createNoneSubtitle() {
        // The placeholder has language -9999 and a name from the ralnotix_subtitle_none string
        // resource.
        TitleBean titleBean = new TitleBean();
        titleBean.language = -9999;
        titleBean.name = AppContext.getContext().getString(AppResources.StringRes2.ralnotix_subtitle_none);
        return titleBean;
    }

    @WithTryCatchRuntime
    private void reportTipError(String url) {
        // The video ID is reported as an empty string when no video is attached.
        String vid = "";
        if (feedItem != null && feedItem.getVideoItem() != null && !TextUtils.isEmpty(feedItem.getVideoItem().getVideoId())) {
            vid = feedItem.getVideoItem().getVideoId();
        }

        String retryStr = AppContext.getContext().getString(AppResources.StringRes2.ralnotix_subtitle_failed);
        // The report carries the failure message, the fixed code "602206", the failing URL and the
        // video ID.
        UeecReporterUtil.reportTipError(0, retryStr,
                UeecReporterUtil.getTipLob("602206", retryStr, url, vid));
    }

    /**
     * 请求字幕文件
     *
     * @param data      字幕接口内容
     * @param language  字幕语言
     * @param name      字幕语言描述
     * @param startTime 开始时间戳
     */
    @WithTryCatchRuntime
    private void requestSubtitleFile(RalnotixPlayerSubtitleUrlEntity data, int language, String name, long startTime) {
        // A null entity, an empty file address or a released helper ends the flow silently, apart
        // from a log line, with no toast.
        if (data == null || TextUtils.isEmpty(data.info) || released) {
            Log.e("subtitle", "requestSubtitleFile return " + released);
            return;
        }
        Request request = new Request.Builder()
                .url(data.info)
                .build();
        // The call runs asynchronously and its callbacks run on an OkHttp thread, so all UI work
        // is sent through the main-thread handler.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                if (handler != null) {
                    Log.e("subtitle", "requestSubtitleFile onFailure : " + e.getMessage());
                    // A network error shows the toast and reports the entity's file address on the
                    // main thread.
                    handler.post(() -> showEntityFailure(data));
                }
            }

            @Override
            @WithTryCatchRuntime
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (released) {
                    // The response is closed so its connection is freed even though the result is
                    // discarded.
                    response.close();
                    return;
                }

                // Only status 200 with a body counts as success; every other status, including
                // other 2xx codes, takes the failure branch.
                if (response.code() == 200 && response.body() != null) {
                    // The whole subtitle file is read into memory here, on the OkHttp thread.
                    byte[] bt = response.body().bytes();

                    if (handler != null) {
                        // The video ID is read from feedItem when the response arrives, not when
                        // the request was made.
                        String vid = feedItem.getVideoItem().getVideoId();
                        long endTime = System.currentTimeMillis();
                        RalnotixPlayerSubtitleResultEntity bean = new RalnotixPlayerSubtitleResultEntity();
                        bean.vid = vid;
                        bean.language = language;
                        bean.name = name;
                        bean.response = bt;
                        // Example: with startTime 1000 and endTime 1850, costTimeTs is 850 ms.
                        bean.costTimeTs = endTime - startTime;

                        Message message = Message.obtain();
                        message.obj = bean;
                        // sendMessage is used rather than post so that
                        // SubtitleHandler.handleMessage receives the bean.
                        handler.sendMessage(message);
                    }
                } else {
                    // The status code stays readable after close, so the log line below can still
                    // include it.
                    response.close();
                    if (handler != null) {
                        Log.e("subtitle", "requestSubtitleFile onResponse: "
                                + response.code() + " body:" + response.body());
                        // The failure is reported with the download request's URL rather than the
                        // entity's address.
                        handler.post(() -> showCallFailure(call));
                    }
                }
            }
        });
    }

    private void showCallFailure(Call call) {
        // 字幕获取失败
        ToastUtils.showBottomResourceToast(AppResources.StringRes2.ralnotix_subtitle_failed);
        // An empty URL is reported if the call's request or URL is missing.
        String failedUrl = "";
        if (call.request() != null && call.request().url() != null) {
            failedUrl = call.request().url().toString();
        }
        reportTipError(failedUrl);
    }

    private void showEntityFailure(RalnotixPlayerSubtitleUrlEntity data) {
        // 字幕获取失败
        ToastUtils.showBottomResourceToast(AppResources.StringRes2.ralnotix_subtitle_failed);
        // The reported address is the file URL the download was attempted with.
        reportTipError(data.info);
    }

    /**
     * 设置view可见性
     *
     * @param view       view
     * @param visibility 可见性
     */
    @WithTryCatchRuntime
    private void setViewVisibility(View view, int visibility) {
        // VISIBLE installs the click listener and any other value clears it, so clicks are only
        // handled while the container is shown.
        if (view != null) {
            view.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                addListener();
            } else {
                removeListener();
            }
        }
    }

}
