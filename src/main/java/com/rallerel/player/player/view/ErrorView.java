/*
 * Overlay shown over the player when playback fails. showError fills in the message, an optional
 * bracketed code and the feedback button, and stores the error type as this view's tag. A click
 * anywhere on the error area hands that tag to playerData.errorViewClick, and the button hands its
 * own tag, the raw code, to playerData.feedBackViewClick. A separate countdown is started by
 * showCounter and stopped, paused or resumed by the other counter methods; when it runs out it
 * asks playerData to play the next video. Only the constructor taking a PlayerLayer inflates the
 * layout; with the other one every view field stays null.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.SoftInputUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.drawable.DrawableFactory;
import com.rallerel.player.R;
import com.rallerel.player.player.PlayerLayer;
import com.rallerel.player.utils.CountDownTimer2;

public class ErrorView extends FrameLayout {
    private PlayerLayer playerLayer;
    private TextView tipsView;
    private TextView codeView;
    private TextView buttonView;
    private LinearLayout counterLayout;
    private TextView counterView;
    /**
     * Runs for 10.5 s with one-second ticks. The extra half second means the first tick, e.g.
     * 10499 ms left, shows "10" after the integer division in onTick.
     */
    private CountDownTimer2 countdownTimer = new CountDownTimer2(10500L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            counterView.setText((millisUntilFinished / 1000L) + "");
        }

        @Override
        public void onFinish() {
            // Uses GONE here, whereas hideCounter uses INVISIBLE and keeps the layout space.
            counterLayout.setVisibility(View.GONE);
            playerLayer.playerData.playNextVideo();
        }
    };


    public ErrorView(@NonNull Context context) {
        super(context);
    }

    public ErrorView(@NonNull Context context, PlayerLayer playerLayer) {
        super(context);
        this.playerLayer = playerLayer;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_error_view, this, true);
        RelativeLayout rlErrorLayout = (RelativeLayout) findViewById(R.id.rlErrorLayout);
        tipsView = (TextView) findViewById(R.id.tvErrorTips);
        codeView = (TextView) findViewById(R.id.tvErrorCode);
        buttonView = (TextView) findViewById(R.id.tvButton);


        counterLayout = (LinearLayout) findViewById(R.id.llErrorCounterLayout);
        counterView = (TextView) findViewById(R.id.tvErrorCounter);

        SoftInputUtil.setBackground(buttonView, DrawableFactory.createRoundBackground(R.color.color_F06000, 10));

        rlErrorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer type stored by showError's setTag, or null if showError
                // has not run yet.
                playerLayer.playerData.errorViewClick(getTag());
            }
        });

        buttonView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button tag holds the code as passed to showError, before the local and vod
                // prefixes were stripped.
                playerLayer.playerData.feedBackViewClick(buttonView.getTag());
            }
        });
    }

    public void showError(int type, String tips, String code) {
        CharSequence text = tips;
        boolean isVodPlaying = false;

        if (StringUtil2.isEmpty(tips)) { //toast 的数据为空时，手动赋值
            tips = getContext().getString(R.string.player_get_play_url_failed);
            text = tips;
        } else if (getContext().getResources().getText(R.string.player_network_not_connected).toString().equals(tips)) {
            // For the no-network message, an underlined retry label is appended and the whole text
            // is built as HTML; isVodPlaying only marks that this styled text may be used.
            text = Html.fromHtml(getContext().getResources().getText(R.string.player_network_not_connected).toString() + StringUtil2.underlineHtml(StringUtil2.colorHtml("", getContext().getResources().getString(R.string.player_retry))));
            isVodPlaying = true;
        }

        // The code must not be null, since startsWith is called on it directly.
        String errorCode = code;

        // 去掉本地和点播的前缀
        if (errorCode.startsWith(getContext().getString(R.string.player_local))) {
            // replace drops every occurrence of the string, not only the leading one. The local
            // prefix is handled before the vod prefix.
            errorCode = errorCode.replace(getContext().getString(R.string.player_local), "");
        }
        if (errorCode.startsWith(getContext().getString(R.string.player_vod))) {
            errorCode = errorCode.replace(getContext().getString(R.string.player_vod), "");
        }

        if (shouldShowCode(errorCode)) {
            // The styled retry text is used only when a code is also shown; with the code hidden,
            // the else branch falls back to the plain tips.
            tipsView.setText(isVodPlaying ? text : tips);
            codeView.setVisibility(View.VISIBLE);
            // For example, code "5000" is shown as "[5000]".
            codeView.setText("[" + errorCode + "]");
        } else {
            tipsView.setText(tips);
            codeView.setVisibility(View.GONE);
        }

        // Types 0 and -1 hide the feedback button; any other type tags it with the unstripped code
        // for the feedback click.
        if (type != 0 && -1 != type) {
            buttonView.setTag(code);
        } else {
            buttonView.setVisibility(View.GONE);
        }

        // Stored as an autoboxed Integer, which the error-area click listener reads back.
        setTag(type); // 使用Tag来存储type值
    }

    /**
     * Text only: hides both the code and the feedback button, and leaves the stored type tag
     * unchanged.
     */
    public void showMessage(String message) {
        tipsView.setText(message);
        codeView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
    }

    public void showCounter() {
        counterLayout.setVisibility(View.VISIBLE);
        countdownTimer.start();
    }

    public void hideCounter() {
        // INVISIBLE keeps the counter's space in the layout, unlike the GONE used in onFinish.
        counterLayout.setVisibility(View.INVISIBLE);
        countdownTimer.cancel();
    }

    public void stopCounter() {
        // Cancels the timer but leaves the counter's visibility as it was.
        countdownTimer.cancel();
    }

    public void pauseCounter() {
        countdownTimer.pause();
    }

    public void resumeCounter() {
        countdownTimer.resume();
    }

    private boolean shouldShowCode(String code) {
        // Returns false for an empty code or for any of the five listed values, compared after
        // prefix stripping. For example, "10023" is not shown and "5000" is.
        return !code.equals(String.valueOf(10024)) &&
                !code.equals(String.valueOf(10023)) &&
                !code.equals(String.valueOf(10025)) &&
                !code.equals(String.valueOf(717171)) &&
                !code.equals(String.valueOf(10008)) &&
                !TextUtils.isEmpty(code);
    }
}
