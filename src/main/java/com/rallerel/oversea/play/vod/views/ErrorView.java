/*
 * Shows the playback error panel: a tip message, an optional bracketed error code, an optional
 * feedback button and a countdown that, when it runs out, hides itself, reports an error and posts
 * a request to play the next item. showError fills the texts and stores the error type as this
 * view's tag. A click on the error layout passes that tag to errorViewClick, which resets retry
 * state and posts a replay, retry or DRM-retry message on the VodMessage beacon channel. The
 * feedback button opens a web page only after showError has stored a String tag on it. Callers
 * drive the countdown through the start, pause, resume, stop and hide methods.
 */
package com.rallerel.oversea.play.vod.views;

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

import com.rallerel.mpdt.util.UeecReporterUtil;
import com.rallerel.oversea.play.vod.report.PfcReporter;
import com.rallerel.oversea.play.vod.report.VodReportManager;
import com.rallerel.oversea.lansaza.entity.PlayStartInfo;
import com.rallerel.oversea.lansaza.widget.MgFrameLayout;
import com.rallerel.oversea.report.ReportManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconCore;

import app.common.CountDownTimer2;
import app.common.FeedbackUrl;
import app.core.AppContext;
import u3.ShapeDrawables;
import app.log4.LogController;
import app.res.ResourceIds;
import app.util7.StringUtils2;
import app.util7.ViewUtils2;
import app.vod.VodMessage;
import app.vod.VodPlayerState;
import app.xweb2.XWebNavigator;

/**
 * 播放错误布局
 * <p>
 */
public class ErrorView extends MgFrameLayout
{
    public static final String TAG = "ErrorView";
    public TextView tipsView;
    public TextView codeView;
    public TextView buttonView;
    public LinearLayout counterLayout;
    public TextView counterView;


    /**
     * Runs for 10500 ms in 1000 ms steps. onFinish is the automatic play-next path, so any action
     * that should stop it must cancel this timer first.
     */
    public final CountDownTimer2 countDownTimer = new CountDownTimer2(10500L, 1000L)
    {

        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished)
        {
            // Integer division truncates, so 9800 ms left shows as "9s".
            counterView.setText((millisUntilFinished / 1000) + "s");
        }


        @Override
        public void onFinish()
        {
            // GONE removes the counter from layout, so resumeCountDown must set it visible again.
            counterLayout.setVisibility(GONE);

            UeecReporterUtil.reportErrorWithLob(0, "点播跳集",
                                                "310011",
                                                UeecReporterUtil.vodLob());
            // Posting VOD_REQUEST_PLAY_NEXT moves playback on without any user input.
            BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_REQUEST_PLAY_NEXT").build());
        }
    };

    public ErrorView(@NonNull Context context)
    {
        super(context);
        initViews();
    }

    private void initViews()
    {
        // Attaching to this (true) makes the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutIds.layout_player_error_view, this, true);

        RelativeLayout errorLayout = findViewById(ResourceIds.ViewIds.rlErrorLayout);
        tipsView = findViewById(ResourceIds.ViewIds.tvErrorTips);
        codeView = findViewById(ResourceIds.ViewIds.tvErrorCode);
        buttonView = findViewById(ResourceIds.ViewIds.tvButton);

        counterLayout = findViewById(ResourceIds.ViewIds.llErrorCounterLayout);
        counterView = findViewById(ResourceIds.ViewIds.tvErrorCounter);

        ViewUtils2.setBackground(buttonView, ShapeDrawables.createRoundedDrawable(ResourceIds.ColorIds.color_F06000, 10));

        errorLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getTag() here resolves to the enclosing ErrorView's tag, which is the type
                // stored at the end of showError. Before the first showError it is null, so
                // errorViewClick only does its reset steps and returns.
                errorViewClick(getTag());
            }
        });

        buttonView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only showError sets this tag, and only for types other than 0 and -1. Until then
                // taps do nothing. The tag's content is not passed to the page; FeedbackUrl builds
                // the URL, and an empty URL opens nothing.
                if (buttonView.getTag() instanceof String)
                {
                    String url = FeedbackUrl.buildUrl();
                    if (TextUtils.isEmpty(url))
                    {
                        return;
                    }
                    XWebNavigator.openWebUrl(buttonView.getContext(), url);
                }
            }
        });
    }

    public void stopCountDown()
    {
        // Cancels without changing visibility, unlike hideCounter.
        countDownTimer.cancel();
    }

    public void startCountDown()
    {
        countDownTimer.start();
    }

    public void pauseCountDown()
    {
        countDownTimer.pause();
    }

    public void resumeCountDown()
    {
        // Visibility is restored here because hideCounter leaves the counter INVISIBLE and
        // onFinish leaves it GONE.
        counterLayout.setVisibility(VISIBLE);
        countDownTimer.resume();
    }

    public void hideCounter()
    {
        // INVISIBLE keeps the counter's space in the layout while hiding it.
        counterLayout.setVisibility(INVISIBLE);
        countDownTimer.cancel();
    }

    public final boolean shouldShowErrorCode(String errorCode)
    {
        // Codes are compared as decimal strings, so "10024" is hidden but " 10024" or "010024"
        // would be shown. Empty or null codes are always hidden.
        if (TextUtils.isEmpty(errorCode) || errorCode.equals(String.valueOf(10024)) || errorCode.equals(String.valueOf(10023)) || errorCode.equals(String.valueOf(10025)) || errorCode.equals(String.valueOf(717171)) || errorCode.equals(String.valueOf(10008)))
        {
            return false;
        }
        return true;
    }

    public void showError(int type, String tipsStr, String errorCode, Throwable ex)
    {
        // Stays null unless the tip equals the network-not-connected text. Only that case gets
        // styled HTML.
        Spanned spannedTextContent = null;
        String textContent;
        if (StringUtils2.isBlank(tipsStr))
        {
            textContent = getContext().getString(ResourceIds.StringIds.player_get_play_url_failed);
        }
        else
        {
            textContent = tipsStr;
            if (getContext().getResources().getText(ResourceIds.StringIds.player_network_not_connected).toString().equals(tipsStr))
            {
                String hyperlink = getContext().getResources().getString(ResourceIds.StringIds.player_retry);
                // Builds HTML from the not-connected text followed by the retry text, coloured
                // #F06000 and underlined, then parses it into a Spanned.
                spannedTextContent = Html.fromHtml(getContext().getResources().getText(ResourceIds.StringIds.player_network_not_connected).toString() + StringUtils2.underline(StringUtils2.wrapColorFont("#F06000", hyperlink)));
            }
        }
        // Both branches set the same tip text and differ only in the code view. A shown code reads
        // like "[12345]".
        if (shouldShowErrorCode(errorCode))
        {
            tipsView.setText((null != spannedTextContent) ? spannedTextContent : textContent);
            codeView.setVisibility(VISIBLE);
            codeView.setText("[" + errorCode + "]");
        }
        else
        {
            tipsView.setText((null != spannedTextContent) ? spannedTextContent : textContent);
            codeView.setVisibility(GONE);
        }

        // Types 0 and -1 get no feedback button and instead report a disconnection-popup view.
        if (type != 0 && -1 != type)
        {
            String code = errorCode;
            // An empty or "-1" code is replaced by the exception message, or by "UNKOWN" when no
            // exception is given.
            if (TextUtils.isEmpty(errorCode) || "-1".equals(errorCode))
            {
                code = null != ex ? ex.getMessage() : "UNKOWN";
            }
            else if (errorCode.endsWith(".-1"))
            {
                // For "2010.-1" the prefix is "2010", so the result is "2010.timeout" when ex's
                // message is "timeout", or "2010.UNKOWN" without ex.
                String tmpCode = errorCode.substring(0, errorCode.lastIndexOf(".-1"));
                code = null != ex ? tmpCode + "." + ex.getMessage() : tmpCode + ".UNKOWN";
            }

            String strErrorCode = AppContext.getContext().getString(ResourceIds.StringIds.player_vod) + code;
            PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
            // The player_local prefix is added when mLocalPath is set.
            if (!TextUtils.isEmpty(playStartInfo.mLocalPath))
            {
                strErrorCode = AppContext.getContext().getString(ResourceIds.StringIds.player_local) + strErrorCode;
            }
            // This String tag is what enables the feedback button's click handler.
            buttonView.setTag(strErrorCode);
            buttonView.setVisibility(VISIBLE);
        }
        else
        {
            buttonView.setVisibility(GONE);
            ReportManager.getInstance().reportCv("c_disconnectionpop", "v_play", null);
        }

        // Autoboxed to Integer, which is the only tag type errorViewClick acts on.
        setTag(type);
    }

    public void showMessage(String message)
    {
        // Leaves the tag and the countdown untouched, so a later click still uses the last type
        // from showError.
        tipsView.setText(message);
        codeView.setVisibility(GONE);
        buttonView.setVisibility(GONE);
    }

    /**
     * 点击错误页后按错误动作类型重试或重播
     *
     * @param tag 错误动作类型
     */
    @WithTryCatchRuntime
    public void errorViewClick(Object tag)
    {
        // The reset message and retryCount are set before the tag check, so they apply even when
        // the tag is not an Integer.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_RESET_RETRY_COUNT").build());
        logMessage("errorViewClick,retryCount=0");
        VodReportManager.getInstance().retryCount = 2;
        if (!(tag instanceof Integer))
        {
            return;
        }
        int type = (int) tag;
        // Stops the countdown so its onFinish cannot post play-next during the retry.
        hideCounter();
        VodReportManager.getInstance().retryCounter = 3;
        VodReportManager.getInstance().markPlayStartTime();
        switch (type)
        {
            // Reports 222, then breaks to the shared online/offline retry and loading view at the
            // end.
            case -1:
                PfcReporter.getInstance().reportPfc(222);
                break;
            // Has no break: it reports 222 and then falls through to the replay post below.
            case 0:
                PfcReporter.getInstance().reportPfc(222);
            case 1:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                // Replay types return here without showing the loading view.
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "ACTION_VOD_REQUEST_REPLAY").build());
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;

            // The DRM retry shows the loading view itself and returns, skipping the shared retry.
            case 11:
                BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_DRM_ERROR_RETRY").build());
                showLoadingView();
                return;

            // Unknown types stop after the reset steps.
            default:
                return;
        }
        // Reached only from type -1 and types 2 to 6.
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.create(VodMessage.class, "VOD_RETRY_ONLINE_OFFLINE").build());
        showLoadingView();
    }

    private void showLoadingView()
    {
        // Falls back to a fresh PlayStartInfo when nothing is stored, so mVideoName then holds
        // that object's default.
        PlayStartInfo playStartInfo = VodPlayerState.getMoonbox().getOr("KEY_PLAY_START_INFO", new PlayStartInfo());
        BeaconCore.getInstance().getChannelByClass(VodMessage.class).post(BeaconBuilder.builder(VodMessage.class, "VOD_SHOW_LOADING_VIEW")
                .setArg1(1)
                .setObject(playStartInfo.mVideoName)
                .build());
    }

    private void logMessage(String message)
    {
        LogController.logInfo("00", TAG, message);
    }

}
