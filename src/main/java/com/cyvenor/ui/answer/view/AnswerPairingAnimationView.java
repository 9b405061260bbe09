/*
 * Shows the matchmaking screen of the answer game. Two icons rotate from construction on, and
 * startViewAnimation then either runs a 60-second mm:ss search timer or shows a room id and a
 * player count. A Handler on the main looper drives two one-second loops that each queue their own
 * next tick: the search timer (MSG_UPDATE_COUNT_DOWN_ICON) and, after pairingSuccess, a 3-2-1
 * round countdown (MSG_UPDATE_COUNT_DOWN_TEXT). When the timer runs out, pairingError and then the
 * PairingErrorListener are called, and when the round countdown ends, the JumperCallback is
 * called. cancelCountDown clears every message on that Handler, stopping both loops, but runnables
 * queued with post or postDelayed go through the view's own queue and are untouched.
 */
package com.cyvenor.ui.answer.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.LogUtil;
import com.cyvenor.ui.answer.callback.AnswerEventCallbacks;

/**
 * 类名称：AnswerPairingAnimationView
 * 类描述：动画加载时的范畴绘制
 */

public class AnswerPairingAnimationView extends RelativeLayout {
    private final static String tag = AnswerPairingAnimationView.class.getName();

    /**
     * Status line reused for the searching, success and failure texts; beginMatch hides it.
     */
    private TextView pairingText;

    /**
     * Search timer in mm:ss form, written on each tick by updateCountDownIcon and set to 00:00 on
     * failure.
     */
    private TextView countDownText;
    /**
     * Digit shown during the round countdown; its view id differs from countDownText's only in
     * spelling.
     */
    private TextView roundCountText;
    private TextView startText;

    /**
     * Room header views, shown only when startViewAnimation gets a non-empty room id and hidden
     * again by beginMatch.
     */
    private TextView roomIdTitle;
    private TextView roomId;
    private TextView roomPlayerNum;
    /**
     * Spun by blueAnimation and redAnimation from construction on.
     */
    private ImageView blueIcon;
    private ImageView redIcon;
    private Animation blueAnimation;
    private Animation redAnimation;

    /**
     * Container hidden by showWhiteBg and shown again by startViewAnimation.
     */
    private RelativeLayout animationLayout;

    /**
     * Handler message codes: one tick of the search timer, one tick of the round countdown, and
     * the switch to the success state.
     */
    private static final int MSG_UPDATE_COUNT_DOWN_ICON = 291;
    private static final int MSG_UPDATE_COUNT_DOWN_TEXT = 292;
    private static final int MSG_SHOW_PAIRING_SUCCESS = 293;

    /**
     * Seconds left on the search timer; startCountDown sets it to 60 and each tick lowers it by
     * one, so a negative value means time ran out.
     */
    private long countDownTime = 0;
    /**
     * Steps left in the round countdown; set to 3 in initViews and in each showPairingSuccess, and
     * lowered to -1 by updateCountDownText.
     */
    private int roundCount = 3;
    private static final String DEFAULT_COUNT_DOWN_TEXT = "00:00";

    @SuppressWarnings("unused")
    private static final long COUNT_DOWN_SECONDS = 60;

    ImageView whiteBg;

    /**
     * Called with null once the round countdown finishes; may be null.
     */
    AnswerEventCallbacks.JumperCallback jumperCallback;
    /**
     * Called with null when the search timer runs out; may be null.
     */
    private AnswerEventCallbacks.PairingErrorListener pairingErrorCallback;

    public AnswerPairingAnimationView(Context context) {
        super(context);
        initViews(context);
    }

    public AnswerPairingAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AnswerPairingAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AnswerPairingAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates the layout into this view itself, so every lookup below searches the children
        // just added.
        View parent = View.inflate(context, R.layout.mgtv_answer_pairing_animation_view, this);
        whiteBg = (ImageView) parent.findViewById(R.id.answer_pairing_white_bg);
        pairingText = (TextView) parent.findViewById(R.id.answer_pairing_txt);
        countDownText = (TextView) parent.findViewById(R.id.answer_paring_count_down_txt);
        roundCountText = (TextView) parent.findViewById(R.id.answer_pairing_count_down_txt);
        startText = (TextView) parent.findViewById(R.id.answer_paring_start_txt);

        roomIdTitle = (TextView) parent.findViewById(R.id.answer_paring_room_id_title);
        roomId = (TextView) parent.findViewById(R.id.answer_paring_room_id);
        roomPlayerNum = (TextView) parent.findViewById(R.id.answer_paring_room_player_num);
        blueIcon = (ImageView) parent.findViewById(R.id.answer_pairing_blue);
        redIcon = (ImageView) parent.findViewById(R.id.answer_pairing_red);

        animationLayout = (RelativeLayout)parent.findViewById(R.id.answer_pairing_animation);

        // The count is set before it is written, so a new view shows 3 until the first countdown
        // tick.
        roundCount = 3;

        roundCountText.setText(String.valueOf(roundCount));


        // Both icons start rotating as soon as the view is built, and the linear interpolator
        // keeps the speed even through each turn. The null checks skip an icon whose animation did
        // not load.
        blueAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        if(blueAnimation != null) {
            blueAnimation.setInterpolator(lin);
            blueIcon.startAnimation(blueAnimation);
        }
        redAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_round_rotate_f);
        LinearInterpolator lin2 = new LinearInterpolator();
        if(redAnimation != null) {
            redAnimation.setInterpolator(lin2);
            redIcon.startAnimation(redAnimation);
        }



    }

    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here. Binding to the main looper makes every message below run on the UI thread,
     * whatever thread sent it.
     */
    private final Handler handler = new Handler(getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_COUNT_DOWN_ICON:
                    updateCountDownIcon();
                    break;
                case MSG_UPDATE_COUNT_DOWN_TEXT:
                    updateCountDownText();
                    break;
                case MSG_SHOW_PAIRING_SUCCESS:
                    showPairingSuccess();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * The failure and success states both use this; the white background takes the place of the
     * animation container.
     */
    private void showWhiteBg() {
        whiteBg.setVisibility(VISIBLE);
        animationLayout.setVisibility(GONE);
    }

    /**
     * Logs and then posts the work, so the view changes happen on the UI thread even when this is
     * called from another thread. A null or empty room id starts the 60-second timer. Any other id
     * hides the status and the timer and shows the room id and the player count; for example, 3
     * becomes "3" followed by the answer_pairing_room_player_txt string.
     */
    public void startViewAnimation(final String roomId, final int playerNum) {
        LogUtil.log(tag, "startViewAnmiation roomId:" + roomId + "  playerNum:" + playerNum);
        post(new Runnable() {
            @Override
            public void run() {
                pairingText.setText(R.string.answer_pairing_txt);
                // Resets the screen after an earlier success or failure: the animation returns,
                // and the round digit, start text and white background are hidden.
                animationLayout.setVisibility(VISIBLE);
                roundCountText.setVisibility(GONE);
                startText.setVisibility(GONE);
                whiteBg.setVisibility(GONE);
                if (TextUtils.isEmpty(roomId)) {
                    startCountDown();
                } else {
                    pairingText.setVisibility(GONE);
                    countDownText.setVisibility(GONE);
                    roomIdTitle.setVisibility(VISIBLE);
                    AnswerPairingAnimationView.this.roomId.setVisibility(VISIBLE);
                    roomPlayerNum.setVisibility(VISIBLE);

                    AnswerPairingAnimationView.this.roomId.setText(roomId);
                    roomPlayerNum.setText(String.valueOf(playerNum) + getResources().getString(R.string.answer_pairing_room_player_txt));
                }
            }
        });
    }

    private void startCountDown() {
        // The first message is sent at once, so the first tick already lowers 60 to 59 and shows
        // 00:59. Removing queued ticks first keeps a repeated start from running two loops.
        countDownTime = 60;
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN_ICON);
        Message msg = new Message();
        msg.what = MSG_UPDATE_COUNT_DOWN_ICON;
        handler.sendMessage(msg);
    }

    private void updateCountDownIcon() {
        LogUtil.log(tag, "  updateCountDownIcon startCountDownTime:" + countDownTime);
        // The next tick is queued before the expiry check, so the loop keeps running until
        // something removes it; on expiry, pairingError does that through cancelCountDown.
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN_ICON);
        Message msg = new Message();
        msg.what = MSG_UPDATE_COUNT_DOWN_ICON;
        handler.sendMessageDelayed(msg, 1000);
        // Example: 75 would become 74, giving minute 1 and second 14, shown as 01:14. From 60 the
        // text runs 00:59 down to 00:00 over sixty ticks, and the sixty-first tick, about one
        // minute in, reaches -1 and fails.
        countDownTime--;
        long minute = countDownTime / 60;
        long second = countDownTime % 60;
        if (countDownTime < 0) {
            pairingError();
            if (pairingErrorCallback != null) {
                pairingErrorCallback.onPairingError(null);
            }
        } else {
            countDownText.setText(formatTime(minute) + ":" + formatTime(second));
        }
    }

    /**
     * Pads values below 10 with a leading zero: 7 gives "07" and 42 gives "42".
     */
    private String formatTime(long time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }

    /**
     * Stops the search timer and replaces any queued success message with one new message, so
     * several calls before it is handled show success once. The display work runs later on the
     * main looper.
     */
    public void pairingSuccess() {
        LogUtil.log(tag, " pairingSuccess   ");
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN_ICON);
        handler.removeMessages(MSG_SHOW_PAIRING_SUCCESS);
        Message message = new Message();
        message.what = MSG_SHOW_PAIRING_SUCCESS;
        handler.sendMessage(message);
    }

    /**
     * Shows the success text, restarts the round count at 3 and queues its first tick one second
     * out. 300 ms later, beginMatch swaps the status text for the round digit and the start text.
     * Ticks at about 1, 2 and 3 seconds show 3, 2 and 1, and the tick at 4 seconds fires the jump.
     */
    public void showPairingSuccess() {
        LogUtil.log(tag, " showPairingSuccess   ");
        showWhiteBg();
        pairingText.setText(R.string.answer_pairing_sucess_txt);
        pairingText.setTextColor(getResources().getColor(R.color.answer_pairing_error_text_color));

        roundCount = 3;
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN_TEXT);
        Message message = new Message();
        message.what = MSG_UPDATE_COUNT_DOWN_TEXT;
        handler.sendMessageDelayed(message, 1000);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                beginMatch();
            }
        }, 300);
    }

    /**
     * The text changes are posted to the UI thread, but cancelCountDown runs at once on the
     * calling thread. It clears the Handler but not the posted runnable, which sits in the view's
     * own queue.
     */
    public void pairingError() {
        LogUtil.log(tag, " pairingError   ");
        post(new Runnable() {
            @Override
            public void run() {
                showWhiteBg();
                pairingText.setText(R.string.answer_dialog_fail_content_txt);
                pairingText.setTextColor(getResources().getColor(R.color.answer_pairing_error_text_color));
                countDownText.setText(DEFAULT_COUNT_DOWN_TEXT);
            }
        });
        cancelCountDown();
    }

    /**
     * Switches to the round countdown layout: every status, timer and room view is hidden, and the
     * round digit and start text are shown. It touches views directly, so it needs the UI thread,
     * which it gets when showPairingSuccess calls it through postDelayed.
     */
    public void beginMatch() {
        LogUtil.log(tag, " beginMatch   " + roundCount);
        showWhiteBg();
        pairingText.setVisibility(GONE);
        countDownText.setVisibility(GONE);
        roomIdTitle.setVisibility(GONE);
        roomId.setVisibility(GONE);
        roomPlayerNum.setVisibility(GONE);
        roundCountText.setVisibility(VISIBLE);
        startText.setVisibility(VISIBLE);
    }

    private void updateCountDownText() {
        // Queues its own next tick first, so the loop continues each second until roundCount
        // reaches -1 and cancelCountDown clears it.
        handler.removeMessages(MSG_UPDATE_COUNT_DOWN_TEXT);
        Message message = new Message();
        message.what = MSG_UPDATE_COUNT_DOWN_TEXT;
        handler.sendMessageDelayed(message, 1000);

        LogUtil.log(tag, " updateCountDownText mCountDownText " + roundCount);
        // The digit is written only for 3, 2 and 1; the tick at 0 leaves 1 on screen and moves
        // straight to -1.
        if (roundCount > 0) {
            roundCountText.setText(String.valueOf(roundCount));
        }
        roundCount--;
        // Cancelling comes before the callback, so no tick is left queued when the jump handler
        // runs.
        if (roundCount == -1) {
            cancelCountDown();
            if (jumperCallback != null) {
                jumperCallback.onJump(null);
            }
        }
    }

    public void setJumperCallback(AnswerEventCallbacks.JumperCallback callback) {
        jumperCallback = callback;
    }

    public void setPairingError(AnswerEventCallbacks.PairingErrorListener callback) {
        this.pairingErrorCallback = callback;
    }

    /**
     * A null token matches everything, so this removes all messages and callbacks on this Handler:
     * both countdown loops and any pending success message.
     */
    public void cancelCountDown() {
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
