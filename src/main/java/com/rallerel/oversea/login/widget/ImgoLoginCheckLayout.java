/*
 * Shows a numeric verification-code field with a clear button and a request button that turns into
 * a per-second countdown. clearCheck or beginCountdown disables the button, empties the field and
 * posts a tick to CountdownHandler. Each tick lowers remainingSeconds and rewrites the button
 * label until it drops below zero. The button then takes back the enabled state held in
 * pendingEnabled. After every step the countdown's start time and length go into static fields, so
 * refreshCheck on this or another instance can compute the seconds left and restart from there.
 * destroy detaches listeners, removes queued ticks and drops the view references.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.oversea.login.util.LoginViewUtil;
import listener.OnContentTextChangedListener;
import login.R;
import presenter.WeakHandler;

import java.util.Locale;

public final class ImgoLoginCheckLayout extends SkinnableRelativeLayout implements VerificationCheckView {

    public static final int COUNTDOWN_SECONDS = 60;

    /**
     * Sends posted messages back to the layout given at construction. MSG_TICK moves a running
     * countdown on by one second, and MSG_START_COUNTDOWN restarts it with the seconds carried in
     * arg1.
     */
    public static final class CountdownHandler extends WeakHandler<ImgoLoginCheckLayout> {

        public static final int MSG_TICK = 1;

        public static final int MSG_START_COUNTDOWN = 2;

        public CountdownHandler(ImgoLoginCheckLayout host) {
            super(host);
        }

        @Override
        public void handleMessageSticky(@NonNull ImgoLoginCheckLayout outer, @NonNull Message msg) {
            if (MSG_TICK == msg.what) {
                outer.tickCountdown();
            } else if (MSG_START_COUNTDOWN == msg.what) {
                outer.startCountdownFrom(msg.arg1);
            }
        }
    }

    /**
     * Static, so every instance of this layout shares it. Holds the uptime in milliseconds at the
     * last countdown step and, with countdownStartSeconds, gives the moment the countdown ends.
     */
    public static long countdownStartMillis = 0;

    /**
     * Seconds still left at countdownStartMillis; 0 or less leaves nothing for refreshCheck to
     * resume.
     */
    public static int countdownStartSeconds = 0;

    @Nullable
    public CountdownHandler handler;

    /**
     * 倒计时，默认结束状态
     */
    public int remainingSeconds = -1;

    /**
     * Enabled state to apply to the button once the countdown ends. While a countdown runs,
     * setCheckTextBtnEnabled stores into this instead of touching the button.
     */
    public boolean pendingEnabled = true;

    @Nullable
    public RoundRectCheckButton checkButton;

    @Nullable
    public View clearButton;

    @Nullable
    public EditText contentEdit;

    @Nullable
    public OnCheckClickedListener checkClickListener;

    @Nullable
    public OnContentTextChangedListener contentTextListener;

    @Nullable
    public TextWatcher textWatcher;

    public ImgoLoginCheckLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginCheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginCheckLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new CountdownHandler(this);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_check, this);
        View checkLayout = findViewById(R.id.checkLayout);
        checkButton = checkLayout.findViewById(R.id.tvCheck);
        checkButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports onCheckChanged(true) only while the button is enabled, so taps during a
                // countdown do nothing.
                if (null != checkButton && checkButton.isEnabled() && null != checkClickListener) {
                    checkClickListener.onCheckChanged(true);
                }
            }
        });

        clearButton = findViewById(R.id.ivClear);
        contentEdit = findViewById(R.id.etContent);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself first and then empties the field. The text watcher would also hide
                // it once the text is empty.
                if (null != clearButton && View.VISIBLE == clearButton.getVisibility()) {
                    clearButton.setVisibility(View.INVISIBLE);
                    if (null == contentEdit) {
                        return;
                    }
                    contentEdit.setText("");
                }
            }
        });
        // Starts hidden because the field starts empty.
        clearButton.setVisibility(View.INVISIBLE);

        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = getContentText();

                // The clear button is visible only while there is text. The listener gets the
                // whole current text from getContentText, not the changed span.
                LoginViewUtil.setVisibilityIfChanged(clearButton, TextUtils.isEmpty(content) ? View.INVISIBLE : View.VISIBLE);

                if (null != contentTextListener) {
                    contentTextListener.onContentTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        contentEdit.addTextChangedListener(textWatcher);

        // force is true so the disabled, unchecked state is applied even if the button already
        // reports disabled.
        setCheckButtonEnabled(false, true);

        checkButton.setTextUnCheck(getResources().getString(R.string.imgo_login_btn_check_msg));
        checkButton.setTextCheck(getResources().getString(R.string.imgo_login_btn_check_msg));

        int hint = R.string.imgo_login_input_hint_check_code;
        contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        contentEdit.setHint(hint);

    }

    /**
     * Without force, nothing is done when the enabled state would not change. The checked state
     * always follows the enabled state, so the button's check text and look show whether it can be
     * pressed.
     */
    public final void setCheckButtonEnabled(boolean enabled, boolean force) {
        if (null == checkButton) {
            return;
        }

        if (!force && checkButton.isEnabled() == enabled) {
            return;
        }

        checkButton.setEnabled(enabled);
        checkButton.setChecked(enabled);
    }

    @Override
    public void clearCheck() {
        beginCountdown(COUNTDOWN_SECONDS);
    }

    /**
     * Does nothing for lengths of zero or less, or while the button is missing or not visible.
     * Resets pendingEnabled to true, so the button comes back enabled unless
     * setCheckTextBtnEnabled(false) arrives during the countdown.
     */
    public final void beginCountdown(int countdownSeconds) {
        if (countdownSeconds <= 0) {
            return;
        }
        if (null == checkButton || null == contentEdit || null == handler) {
            return;
        }

        if (View.VISIBLE != checkButton.getVisibility()) {
            return;
        }

        pendingEnabled = true;

        /* 这里真正执行-1操作 */
        this.remainingSeconds = countdownSeconds - 1;

        // The label shows countdownSeconds - 1 at once and the first tick comes a second later.
        // For 60 the labels run from 59 down to 0 over 59 seconds, and the tick at 60 seconds
        // reaches -1 and ends the countdown.
        setCheckButtonEnabled(false, false);
        refreshCountdownText(remainingSeconds);

        // 清空内容
        contentEdit.setText("");

        // Only the first tick is queued here; tickCountdown queues each tick after it.
        handler.sendEmptyMessageDelayed(CountdownHandler.MSG_TICK, 1000);

        //保存倒计时的开始时刻
        countdownStartMillis = SystemClock.uptimeMillis();
        // Records this step so refreshCheck can compute the remaining time from uptime.
        countdownStartSeconds = remainingSeconds;
    }

    public final void tickCountdown() {
        // Pre-decrements remainingSeconds. refreshCountdownText returns true once the value drops
        // below zero, and then no further tick is posted.
        if (!refreshCountdownText(--this.remainingSeconds)) {
            handler.sendEmptyMessageDelayed(CountdownHandler.MSG_TICK, 1000);
        }
        // Refreshed on every tick, the last one included. At that point countdownStartSeconds
        // becomes -1, which refreshCheck clamps to 0.
        countdownStartMillis = SystemClock.uptimeMillis();
        countdownStartSeconds = remainingSeconds;
    }

    /**
     * 计算当前尚未走完的倒计时，执行倒计时显示和处理操作
     */
    @Override
    public void refreshCheck() {
        if (null == checkButton || null == contentEdit || null == handler) {
            return;
        }
        if (View.VISIBLE != checkButton.getVisibility()) {
            return;
        }
        // The clamping makes a finished countdown (seconds -1) or an unset pair give no positive
        // remainder, so nothing restarts.
        if (countdownStartMillis < 0) {
            countdownStartMillis = 0;
        }
        if (countdownStartSeconds < 0) {
            countdownStartSeconds = 0;
        }
        // Example: a last step at uptime 100000 with 59 seconds left ends at 159000. At uptime
        // 130500 this gives 28500 / 1000 = 28 after integer truncation, and beginCountdown(28)
        // then shows 27.
        int lastSeconds = (int) ((countdownStartMillis + countdownStartSeconds * 1000L - SystemClock.uptimeMillis()) / 1000);

        if (lastSeconds <= 0) {
            return;
        }
        // Posted to the handler rather than calling beginCountdown directly, so the restart runs
        // later from the handler's message queue.
        Message msg = handler.obtainMessage(CountdownHandler.MSG_START_COUNTDOWN);
        msg.arg1 = lastSeconds;
        handler.sendMessage(msg);
    }

    public final void startCountdownFrom(int lastSeconds) {
        beginCountdown(lastSeconds);
    }

    /**
     * @return 返回true表示倒计时已结束
     */
    public final boolean refreshCountdownText(int remainingSeconds) {
        // Returns true (finished) when there is no button or no context. tickCountdown then stops
        // posting ticks.
        if (null == checkButton) {
            return true;
        }
        // Below zero the countdown is over: the button gets pendingEnabled and the reset label.
        if (remainingSeconds < 0) {
            setCheckButtonEnabled(pendingEnabled, false);
            checkButton.setTextUnCheck(getResources().getString(R.string.imgo_login_btn_countdown_reset));
            return true;
        } else {
            Context c = getContext();
            if (null == c) {
                return true;
            }
            // Fills the countdown string resource with the seconds as text, formatted with
            // Locale.US.
            String tips = String.format(Locale.US, c.getString(R.string.imgo_login_btn_countdown), String.valueOf(remainingSeconds));
            checkButton.setTextUnCheck(tips);
        }
        return false;
    }

    @Override
    public boolean isChecked() {
        // True while a countdown runs, that is for remainingSeconds of 0 and above; the starting
        // -1 means idle.
        return remainingSeconds >= 0;
    }

    @Override
    public void destroy() {
        if (null != checkButton) {
            checkButton.setOnClickListener(null);
            checkButton = null;
        }

        if (null != clearButton) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }

        if (null != contentEdit) {
            contentEdit.removeTextChangedListener(textWatcher);
            contentEdit = null;
        }

        checkClickListener = null;
        contentTextListener = null;
        textWatcher = null;

        if (null != handler) {
            // Queued ticks are removed, so no countdown step is delivered after teardown.
            handler.removeMessages(CountdownHandler.MSG_TICK);
            handler.clearRef();
            handler = null;
        }
    }

    @Override
    public boolean isCheckTextBtnEnabled() {
        // Gives false after destroy, once the button reference is dropped.
        return null == checkButton ? false : checkButton.isEnabled();
    }

    @Override
    public void setCheckTextBtnEnabled(boolean enabled) {
        // While a countdown runs, the request is only stored and applied when it ends. Otherwise
        // it goes through setCheckButtonEnabled without force.
        if (remainingSeconds >= 0) {
            pendingEnabled = enabled;
            return;
        }
        setCheckButtonEnabled(enabled, false);
    }

    @Override
    public void setCheckTextBtnVisibility(int visibility) {
        if (null == checkButton) {
            return;
        }
        checkButton.setVisibility(visibility);
    }

    @Override
    public void setContentText(@Nullable String content) {
        if (null == contentEdit) {
            return;
        }
        contentEdit.setText(content);
    }

    @Nullable
    @Override
    public String getContentText() {
        return LoginViewUtil.getText(contentEdit);
    }

    @Override
    public void setOnCheckClickedListener(OnCheckClickedListener l) {
        this.checkClickListener = l;
    }

    @Override
    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener l) {
        this.contentTextListener = l;
    }
}
