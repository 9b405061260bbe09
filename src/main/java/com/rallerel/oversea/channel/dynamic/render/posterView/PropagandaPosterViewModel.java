/*
 * Fetches poster release info over HTTP, decides whether the home-page poster should appear, and
 * tracks how often it has been shown. requestEffectData stores the release info and posts a JSON
 * request whose PosterCallback publishes a PosterState to stateLiveData; isShowPosterView takes
 * such a result, picks the matching effect into homePageEffect and applies night-mode, readiness,
 * count and suppression checks. The flags suppressed and requesting are static, so every instance
 * shares them.
 */
package com.rallerel.oversea.channel.dynamic.render.posterView;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.nightmode.NightModeConfig;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicAnimationResult;
import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import app.core.AppContext;
import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;
import app.http.trace.ReservedStub;
import starter.StarterService;
import json.JsonUtils;

public class PropagandaPosterViewModel extends ViewModel {
    /**
     * Set by requestEffectData; when non-null its fields are copied onto the chosen effect in
     * isShowPosterView.
     */
    public MagicEffectState releaseInfo;
    public MagicAnimationResult.HomePageEffectInfo homePageEffect;
    /**
     * Receives a PosterState from PosterCallback on both success and failure.
     */
    public MutableLiveData<PosterState> stateLiveData = new MutableLiveData<>();
    public HttpClient httpClient;
    public ReservedStub requestHandle;

    public static final String BASE_URL = "https://poster-release.example";
    public static final String RELEASE_INFO_URL = BASE_URL + "/release/pullReleaseInfo";
    /**
     * Static, so setting it through one instance changes the checks in all instances.
     */
    public static boolean suppressed = false;
    public static boolean requesting = false;

    public MagicAnimationResult.HomePageEffectInfo getHomePageEffectInfo() {
        return homePageEffect;
    }

    public String getClientJumpUrl() {
        String clientJumpUrl = "";
        MagicAnimationResult.HomePageEffectInfo homePageEffectInfo = getHomePageEffectInfo();
        if (homePageEffectInfo != null) {
            clientJumpUrl = homePageEffectInfo.clientJumpUrl;
        }
        return clientJumpUrl;
    }

    @WithTryCatchRuntime
    public boolean isShowPosterView(MagicAnimationResult result, boolean preview) throws Throwable {
        if (result != null && result.homePageEffectReleases != null && !result.homePageEffectReleases.isEmpty()) {
            // Preview ignores night mode and dark theme; a live display is blocked by either.
            if (!preview && (NightModeConfig.getInstance().isNightMode() || NightModeConfig.getInstance().isDarkTheme())) {
                return false;
            }

            // Looks up the starter service through the router; if it is not ready the poster is
            // not shown.
            StarterService service = (StarterService) ARouter.getInstance().build("/starter/provider").navigation();
            if(!service.isReady()) {
                return false;
            }

            // Cleared first so an effect picked from an earlier result is not reused when this
            // result has no match.
            this.homePageEffect = null;
            // Pick the effect released for entrance location 121
            for (int i = 0; i < result.homePageEffectReleases.size(); i++) {
                MagicAnimationResult.HomePageEffectInfo temp = result.homePageEffectReleases.get(i);
                if (TextUtils.equals(temp.entranceLocationId, "121")) {
                    this.homePageEffect = temp;
                    // These writes change the entry inside result itself, so that object later
                    // carries the copied fields.
                    if(releaseInfo != null) {
                        temp.clientReportMod = result.mod;
                        temp.clientJumpUrl = releaseInfo.title;
                        temp.clientSob = releaseInfo.imageUrl;
                    }
                    break;
                }
            }
            // Preview returns true here even if no entry matched and homePageEffect is null.
            if(preview) {
                return true;
            }
            // Example: ruleNum 3, limitDayNum 1, stored totalCount 2 and dailyCount 0 passes the
            // count check; dailyCount 1 fails it and the poster is hidden.
            if (homePageEffect != null && !isCountEnough(homePageEffect)) {
                return false;
            }
            return homePageEffect != null && !suppressed;
        }
        return false;
    }

    @WithTryCatchRuntime
    private boolean isCountEnough(MagicAnimationResult.HomePageEffectInfo effectInfo) throws Throwable {
        if (effectInfo.ruleNum > 0 && effectInfo.limitDayNum > 0) {
            PosterShowRecordInfo info = PosterShowRecordInfo.getEffectShowedInfo(getShowedCountKey(), effectInfo.id);
            // A missing record counts as never shown, so the first display is allowed.
            return info == null || (info.totalCount < effectInfo.ruleNum && info.dailyCount < effectInfo.limitDayNum);
        }
        // Without both limits set the poster is not shown
        return false;
    }

    public void recordPosterShown(String effectId) throws Throwable {
        // Uses the same fixed key as isCountEnough, so each recorded show feeds the next count
        // check.
        PosterShowRecordInfo.recordEffectShow(getShowedCountKey(), effectId);
    }

    public void setSuppressed(boolean pSuppressed) {
        suppressed = pSuppressed;
    }

    public void cancelPendingRequest() {
        if (requestHandle != null && httpClient != null) {
            httpClient.cancel(requestHandle);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (httpClient != null) {
            httpClient.cancel(null);
        }
    }

    @WithTryCatchRuntime
    public synchronized void requestEffectData(MagicEffectState effectItemInfo, boolean preview) throws Throwable {
        // A preview request skips both the in-flight and the suppression guard.
        if(requesting && !preview) {
            return;
        }

        if(suppressed && !preview) {
            return;
        }
        this.releaseInfo = effectItemInfo;

        if (httpClient == null) {
            initTaskStarter();
        }
        // Asks the client to cancel the previous handle before requestHandle is replaced below.
        cancelPendingRequest();
        HttpParams params = new ImgoHttpParams();
        params.put("platform", 12);
        params.put("releaseEntranceType", 107);
        params.put("releaseId", effectItemInfo != null ? effectItemInfo.source : "");
        // The params collected so far are marked as body and serialized into the JSON body string.
        params.putParams(params.getParams(), HttpParams.Type.BODY);
        params.put("Content-Type", "application/json", HttpParams.Type.HEADER);
        params.setBodyJson(JsonUtils.toJson(params.getParams()));
        // effectPreview is added after the JSON body string was made, so that string does not
        // contain it.
        if(preview) {
            params.put("effectPreview","1");
        }
        // Set just before posting, after all early returns, so a skipped call leaves the flag as
        // it was.
        requesting = true;
        // The callback keeps this model and the preview flag to tag the resulting PosterState.
        requestHandle = httpClient.post(RELEASE_INFO_URL, params, new PropagandaPosterViewModel$PosterCallback(PropagandaPosterViewModel.this,preview));
    }

    /**
     * Carries one reply to observers; result is null when the request failed.
     */
    public static class PosterState {
        public MagicAnimationResult result;
        public boolean preview;
        public PosterState(MagicAnimationResult result, boolean preview) {
            this.result = result;
            this.preview = preview;
        }
    }

    private String getShowedCountKey() {
        return "sp_key_propaganda_view_showed_count_info";
    }

    @WithTryCatchRuntime
    private void initTaskStarter() throws Throwable {
        CollectCallExecutor callExecutor = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);

        httpClient = new HttpClient(AppContext.getContext(), callExecutor, null);
    }
}
