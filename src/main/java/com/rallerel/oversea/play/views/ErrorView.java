/*
 * Shows a playback error panel over the player with tips, an optional error code, an action button
 * and a skip countdown, and turns taps into beacon events. showError fills the panel and stores
 * the status as the view's tag, and a later tap on the error layout reads that tag back in
 * errorViewClick to pick the retry event. The action button gets a String tag only for statuses
 * other than 0 and -1. One countdown timer is shared by the show, hide, pause and cancel methods.
 */
package com.rallerel.oversea.play.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconEventBuilder;
import com.cyvenor.mgfp.beacon.BeaconManager;

import com.rallerel.imgo.AppContextHolder;
import common.CountdownTimer;
import common.TipsLinkProvider;
import drawable.ShapeUtil;
import log.MgmtcLogYunUtilExt;
import router.PageRouter;
import store.BeaconEvent;
import store.GlobalDataStore;
import track.EventTracker;
import app.util7.StringUtils2;
import util.ViewBackgroundUtil;

public class ErrorView extends MgFrameLayout {
    public static final String TAG = "ErrorView";
    public TextView tipsText;
    public TextView codeText;
    public TextView actionButton;
    public TextView counterText;
    public LinearLayout counterLayout;

    public ErrorView(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Reads the start info from the global store, or a fresh PlayStartInfo when none is stored,
     * and announces the loading view with flag 1 and the video name.
     */
    public final void showLoading() {
        PlayStartInfo startInfo = GlobalDataStore.getInstance().getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
        BeaconManager.of(BeaconEvent.class).send(
                BeaconEventBuilder.builder(BeaconEvent.class, "VOD_SHOW_LOADING_VIEW").putInt(1).putString(startInfo.mVideoName).build());
    }

    @WithTryCatchRuntime
    public void errorViewClick(Object objTag) {
        // These three steps run on every tap, before the tag is checked, so a panel that showError
        // never filled still sends them.
        BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_RESET_RETRY_COUNT"));
        logClick("errorViewClick,retryCount=0");
        VodReportManager.getInstance().triggerType = 2;
        if (objTag instanceof Integer) {
            int tag = (int) objTag;
            hideCounter();
            VodReportManager.getInstance().retryType = 3;
            VodReportManager.getInstance().reportRetry();
            // Routing: -1 and 2 to 6 send the online/offline retry and show loading, 11 sends the
            // DRM retry and shows loading, and 1, 7 to 10 and 12 request a replay. Any other
            // status, such as 13, gets only the reporting above.
            switch (tag) {
                case -1:
                    PfcReporter.getInstance().reportPfc(222);
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_RETRY_ONLINE_OFFLINE"));
                    showLoading();
                    break;
                // No break here: status 0 calls reportPfc(222) and then falls through to the
                // replay request.
                case 0:
                    PfcReporter.getInstance().reportPfc(222);
                case 1:
                case 7:
                case 8:
                case 9:
                case 10:
                case 12:
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "ACTION_VOD_REQUEST_REPLAY"));
                    break;
                case 11:
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_DRM_ERROR_RETRY"));
                    showLoading();
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_RETRY_ONLINE_OFFLINE"));
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs from the constructor, so every view field is set before any show or counter method can
     * be called.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(PlayResources.LayoutRes2.layout_player_error_view, this, true);
        RelativeLayout rlErrorLayout = findViewById(PlayResources.IdRes.rlErrorLayout);
        tipsText = findViewById(PlayResources.IdRes.tvErrorTips);
        codeText = findViewById(PlayResources.IdRes.tvErrorCode);
        actionButton = findViewById(PlayResources.IdRes.tvButton);
        counterLayout = findViewById(PlayResources.IdRes.llErrorCounterLayout);
        counterText = findViewById(PlayResources.IdRes.tvErrorCounter);
        ViewBackgroundUtil.setBackground(actionButton, ShapeUtil.roundRect(PlayResources.ColorIds.color_F06000, 10));

        rlErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTag() is the ErrorView's own tag, the status from showError, not the tag of
                // the clicked layout.
                errorViewClick(getTag());
            }
        });
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = actionButton.getTag();
                // Only the presence of a String tag matters; its text is not used. The target
                // comes from TipsLinkProvider, and an empty link makes the tap do nothing.
                if (tag instanceof String) {
                    String tipsLink = TipsLinkProvider.getLink();
                    if (TextUtils.isEmpty(tipsLink)) {
                        return;
                    }
                    PageRouter.openUrl(actionButton.getContext(), tipsLink);
                }
            }
        });
    }

    /**
     * Counts down 10500 ms in 1000 ms steps; a tick with 9500 ms left shows 9s because the integer
     * division drops the remainder.
     */
    public final CountdownTimer countDownTimer = new CountdownTimer(10500, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            counterText.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // When the count runs out, the counter leaves the layout with GONE, unlike the
            // INVISIBLE of hideCounter, and a play-next event follows tracking event 310011.
            counterLayout.setVisibility(GONE);
            EventTracker.report(0, "点播跳集", "310011", EventTracker.getExtra());
            BeaconManager.of(BeaconEvent.class).send(BeaconEventBuilder.create(BeaconEvent.class, "VOD_REQUEST_PLAY_NEXT"));
        }
    };

    public void cancelCounter() {
        countDownTimer.cancel();
    }

    public void startCounter() {
        countDownTimer.start();
    }

    public void pauseCounter() {
        countDownTimer.pause();
    }

    public void hideCounter() {
        counterLayout.setVisibility(INVISIBLE);
        countDownTimer.cancel();
    }

    public void showCounter() {
        counterLayout.setVisibility(VISIBLE);
        countDownTimer.restart();
    }

    // These codes are never shown next to the tips
    public final boolean shouldShowErrorCode(String errorCode) {
        // True only for a non-empty code outside the five listed values; for example, "10024"
        // gives false and "2010" gives true.
        if (!errorCode.equals(String.valueOf(10024)) &&
                !errorCode.equals(String.valueOf(10023)) &&
                !errorCode.equals(String.valueOf(10025))
                && !errorCode.equals(String.valueOf(717171)) &&
                !errorCode.equals(String.valueOf(10008)) &&
                !TextUtils.isEmpty(errorCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * tips may be empty and throwable may be null; each has a fallback below.
     */
    public void showError(int status, String tips, String errorCode, Throwable throwable) {
        Spanned ss = null;
        // Empty tips fall back to the play-url failure text. Tips equal to the no-network text are
        // rebuilt as HTML with the retry text appended in #F06000.
        if (StringUtils2.isEmpty(tips)) {
            tips = getContext().getString(PlayResources.StringRes.player_get_play_url_failed);
        } else if (getContext().getResources().getText(PlayResources.StringRes.player_network_not_connected).toString().equals(tips)) {
            ss = Html.fromHtml(getContext().getResources().getText(PlayResources.StringRes.player_network_not_connected).toString()
                    + StringUtils2.wrapColorFont(
                    getContext().getResources().getString(PlayResources.StringRes.player_retry), "#F06000"));
        }
        // Both branches show the same tips, preferring the HTML version. They differ only in
        // whether a bracketed code such as "[2010]" appears.
        if (shouldShowErrorCode(errorCode)) {
            tipsText.setText(ss != null ? ss : tips);
            codeText.setVisibility(VISIBLE);
            codeText.setText("[" + errorCode + "]");
        } else {
            tipsText.setText(ss != null ? ss : tips);
            codeText.setVisibility(GONE);
        }

        // Statuses 0 and -1 count as disconnection: the action button is hidden, and a
        // disconnection-popup exposure is reported.
        if (0 == status || -1 == status) {
            actionButton.setVisibility(GONE);
            ReportManager.getInstance().reportExposure("c_disconnectionpop", "v_play", null);
        } else {
            // This runs after codeText was set, so the visible code keeps its original form. For
            // the button tag, an empty or "-1" code becomes the throwable message or UNKOWN, and a
            // trailing ".-1" is replaced, so "2010.-1" with message "timeout" becomes
            // "2010.timeout".
            if (TextUtils.isEmpty(errorCode) || "-1".equals(errorCode)) {
                if (throwable != null) errorCode = throwable.getMessage();
                else errorCode = "UNKOWN";
            } else {
                if (errorCode.endsWith(".-1")) {
                    String fEcode = errorCode.substring(0, errorCode.lastIndexOf(".-1"));
                    if (throwable != null) errorCode = fEcode + "." + throwable.getMessage();
                    else errorCode = fEcode + ".UNKOWN";
                }
            }
            // The tag text is the player_vod string plus the code, with the player_local string in
            // front when the start info has no local path.
            String actionTips = AppContextHolder.getContext().getString(PlayResources.StringRes.player_vod) + errorCode;
            PlayStartInfo startInfo = GlobalDataStore.getInstance().getObject("KEY_PLAY_START_INFO", new PlayStartInfo());
            if (TextUtils.isEmpty(startInfo.mLocalPath)) {
                actionTips = AppContextHolder.getContext().getString(PlayResources.StringRes.player_local) + actionTips;
            }
            actionButton.setTag(actionTips);
            actionButton.setVisibility(VISIBLE);
        }
        setTag(status);
    }

    public void showTipsOnly(String tips) {
        tipsText.setText(tips);
        codeText.setVisibility(GONE);
        actionButton.setVisibility(GONE);
    }

    public final void logClick(String content) {
        MgmtcLogYunUtilExt.i(
                "00",
                TAG,
                content
        );
    }
}
