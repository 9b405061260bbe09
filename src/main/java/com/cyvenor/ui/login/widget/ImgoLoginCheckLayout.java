/*
 * Verification-code input row with a send button that, once started, counts down before it can be
 * used again. A MessageHandler posts MSG_TICK every second into onTick. onTick decrements
 * remainingSeconds and redraws the button label until showCountdown reports the end and re-enables
 * the button. Each start and each tick also writes the static lastStartTime and lastRemaining,
 * which are shared by every instance, so a new instance can pick up a running countdown through
 * resumeCountdown. During a countdown, setCheckTextBtnEnabled only records pendingEnabled, which
 * is applied when the countdown ends.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.oversea.login.util.LoginViewUtil;
import com.rallerel.imgo.util.WeakHandler;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.widget.content.OnContentTextChangedListener;

import java.util.Locale;

/**
 * 验证码输入控件
 */
public final class ImgoLoginCheckLayout extends RelativeLayout implements CheckInputView {
    /**
     * 定义倒计时时间（单位：秒）
     */
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * 当前启动时间{@link SystemClock#uptimeMillis()}
     */
    private static long lastStartTime;
    /**
     * 剩余时间（单位：秒）
     */
    private static int lastRemaining;
    /**
     * 剩余验证码时间
     */
    private int remainingSeconds = -1;
    /**
     * 挂起状态控制变量
     *
     * @ 如果在启动定时器情况下，此变量主要控制最终状态
     */
    private boolean pendingEnabled = true;
    /**
     * 定时器接口处理对象实例
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * 发送接口对象实例
     */
    private RoundRectCheckButton checkButton;
    /**
     * 清空按钮接口对象实例
     */
    private View clearButton;
    /**
     * 验证码输入接口对象实例
     */
    private EditText contentInput;
    /**
     * 内容文本监听对象实例
     */
    private TextWatcher textWatcher;
    /**
     * 内容输入回调函数对象实例
     */
    private OnContentTextChangedListener contentListener;
    /**
     * 校验验证码点击回调
     */
    private OnCheckClickedListener checkClickedListener;

    public ImgoLoginCheckLayout(Context context) {
        this(context, null);
    }

    public ImgoLoginCheckLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImgoLoginCheckLayout(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        LayoutInflater.from(context).inflate(R.layout.layout_imgo_login_check, this);
        /* 查找对应控件 */
        View checkLayout = findViewById(R.id.checkLayout);
        checkButton = checkLayout.findViewById(R.id.tvCheck);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while the button is disabled, which covers the whole countdown.
                // The listener always receives true.
                if (null == checkButton || !checkButton.isEnabled()) {
                    return;
                }
                if (null != checkClickedListener) {
                    checkClickedListener.onCheckClicked(true);
                }
            }
        });

        clearButton = findViewById(R.id.ivClear);
        contentInput = findViewById(R.id.etContent);
        /* 设置点击事件响应处理 */
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding before clearing is harmless; the watcher then sees empty text and keeps
                // the button hidden.
                if (null == clearButton || VISIBLE != clearButton.getVisibility()) {
                    return;
                }
                clearButton.setVisibility(INVISIBLE);

                if (null == contentInput) {
                    return;
                }
                contentInput.setText("");
            }
        });
        clearButton.setVisibility(INVISIBLE);
        /* 初始化文本监听 */
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change reaches the content listener, including text from setContentText
                // and the clear done by startCountdown.
                String content = getContentText();
                DialogUtils.setViewVisibility(clearButton, TextUtils.isEmpty(content) ? INVISIBLE : VISIBLE);
                if (null != contentListener) {
                    contentListener.onContentTextChanged(content);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The forced applyEnabled call below starts the button disabled and unchecked, whatever
        // state the inflated button had.
        contentInput.addTextChangedListener(textWatcher);
        /* 设置默认内容 */
        applyEnabled(false, true);
        // Both label variants get the same text, so the label reads the same whether or not the
        // button is checked, until a countdown rewrites the unchecked text.
        checkButton.setTextUnCheck(getResources().getString(R.string.imgo_login_btn_check_msg));
        checkButton.setTextCheck(getResources().getString(R.string.imgo_login_btn_check_msg));
        /* 设置输入法案文字描述 */
        int hintId = R.string.imgo_login_input_hint_check_code;
        /* 设置数字输入法模式 */
        contentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        /* 设置内容 */
        SpannableString hintSpan = new SpannableString(AppContextHolder.getContext().getString(hintId));
        // The hint is sized 16 dp in normal style, independent of the fake-bold default typeface
        // set on the paint for typed text.
        hintSpan.setSpan(new AbsoluteSizeSpan(16, true), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, hintSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentInput.setHint(hintSpan);
        /* 重置字体 */
        TextPaint paint = contentInput.getPaint();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setFakeBoldText(true);
    }

    /**
     * 设置输入内容文本变化后的回调
     */
    @Override
    public void setOnContentTextChangedListener(@Nullable OnContentTextChangedListener listener) {
        this.contentListener = listener;
    }

    /**
     * 设置内容文本
     */
    @Override
    public void setContentText(@Nullable String text) {
        if (null == contentInput) {
            return;
        }
        contentInput.setText(text);
    }

    /**
     * 获取内容文本
     *
     * @return 返回输入内容
     */
    @Nullable
    @Override
    public String getContentText() {
        return LoginViewUtil.getText(contentInput);
    }

    /**
     * 释放内容控件
     */
    @Override
    public void release() {
        if (null != checkButton) {
            checkButton.setOnClickListener(null);
            checkButton = null;
        }

        if (null != clearButton) {
            clearButton.setOnClickListener(null);
            clearButton = null;
        }

        if (null != contentInput) {
            contentInput.removeTextChangedListener(textWatcher);
            contentInput = null;
        }

        contentListener = null;
        checkClickedListener = null;
        textWatcher = null;
        /* 释放消息循环 */
        if (null != handler) {
            // Pending ticks are removed so the countdown stops. With handler null afterwards,
            // startCountdown and resumeCountdown return early.
            handler.removeMessages(MessageHandler.MSG_TICK);
            handler.release();
            handler = null;
        }
    }

    /**
     * 设置校验验证码点击回调
     */
    @Override
    public void setOnCheckClickedListener(OnCheckClickedListener listener) {
        this.checkClickedListener = listener;
    }

    /**
     * 恢复计时器
     */
    @Override
    public void resumeCountdown() {
        // Resumes only on a visible button in a layout that has not been released.
        if (null == checkButton || null == contentInput || null == handler) {
            return;
        }
        if (VISIBLE != checkButton.getVisibility()) {
            return;
        }
        /* 处理当前剩余时间 */
        if (lastStartTime < 0) {
            lastStartTime = 0;
        }
        if (lastRemaining < 0) {
            lastRemaining = 0;
        }
        long now = SystemClock.uptimeMillis();
        // Worked example: the last tick stored lastRemaining 30 at uptime T. Resuming at T + 10500
        // ms gives a diff of 19500 ms and 19 seconds, since integer division drops the partial
        // second. MSG_UPDATE then restarts at 19, which shows 18 and also clears the input.
        long diff = lastStartTime + lastRemaining * 1000L - now;
        /* 将时间换算成秒 */
        int seconds = (int) (diff / 1000L);

        if (seconds <= 0) {
            return;
        }
        // Posted as MSG_UPDATE, so the restart runs later on the handler through dispatch instead
        // of inside this call.
        Message message = handler.obtainMessage(MessageHandler.MSG_UPDATE);
        message.arg1 = seconds;
        handler.sendMessage(message);
    }

    /**
     * 判断是否已经开启了倒计时
     */
    @Override
    public boolean isCountingDown() {
        // remainingSeconds is -1 before the first start and again once a countdown has passed 0.
        return remainingSeconds >= 0;
    }

    @Override
    public void startDefaultCountdown() {
        // With 60 seconds, the label shows 59 at once, then 58 down to 0 one second apart. The
        // next tick re-enables the button, about 60 seconds after the start.
        startCountdown(COUNTDOWN_SECONDS);
    }

    @Override
    public boolean isCheckEnabled() {
        if (null == checkButton) {
            return false;
        }
        return checkButton.isEnabled();
    }

    @Override
    public void setCheckTextBtnEnabled(boolean enabled) {
        // During a countdown the request is only stored and takes effect at the end. For example,
        // a call with false at 20 seconds left keeps the button disabled after the countdown.
        if (remainingSeconds >= 0) { // 倒计时中，记录当前状态设置
            pendingEnabled = enabled;
        } else {
            applyEnabled(enabled, false);
        }
    }

    /**
     * 启动一次倒计时
     *
     * @param seconds 要设置的倒计时(单位：秒)
     */
    private void startCountdown(int seconds) {
        // Requires a positive count, a layout that has not been released and a visible button.
        if (0 >= seconds || null == checkButton || null == contentInput || null == handler) {
            return;
        }
        if (VISIBLE != checkButton.getVisibility()) {
            return;
        }
        /* 重置状态 */
        pendingEnabled = true;
        // pendingEnabled resets to true, so the button re-enables at the end unless a disable
        // request arrives first. The first value shown is seconds - 1, because the label is drawn
        // now and the ticks then follow every second.
        remainingSeconds = seconds - 1;
        applyEnabled(false, false);
        showCountdown(remainingSeconds);    // 先显示一次
        // Clearing fires the watcher, so the content listener sees empty text on every start,
        // including restarts from resumeCountdown.
        contentInput.setText("");
        handler.sendEmptyMessageDelayed(MessageHandler.MSG_TICK, 1000L);
        /* 设置恢复 */
        lastStartTime = SystemClock.uptimeMillis();
        // Storing the start time and the remaining count lets resumeCountdown work out later how
        // much is left.
        lastRemaining = remainingSeconds;
    }

    /**
     * 开始执行一个定时器操作
     */
    private void onTick() {
        // showCountdown returns false while the new value is 0 or more, so the next tick is
        // posted. At -1 it restores the button and returns true, which ends the chain. The resume
        // record is updated on every tick, including the final -1.
        if (!showCountdown(--remainingSeconds)) {
            handler.sendEmptyMessageDelayed(MessageHandler.MSG_TICK, 1000L);
        }
        /* 设置恢复 */
        lastStartTime = SystemClock.uptimeMillis();
        lastRemaining = remainingSeconds;
    }

    /**
     * 重新开启计数器
     *
     * @param seconds 要设置的倒计时(单位：秒)
     */
    private void restartCountdown(int seconds) {
        startCountdown(seconds);
    }

    /**
     * 对倒计时的文本显示
     *
     * @param seconds 要设置的倒计时(单位：秒)
     */
    private boolean showCountdown(int seconds) {
        // Returning true stops the tick chain once the button is gone.
        if (null == checkButton) {
            return true;
        }
        if (seconds < 0) {
            applyEnabled(pendingEnabled, false);
            // Reached at -1: the button takes pendingEnabled, and the unchecked label switches to
            // the reset text.
            checkButton.setTextUnCheck(getResources().getString(R.string.imgo_login_btn_countdown_reset));
        } else {
            Context context = getContext();
            if (null == context) {
                return true;
            }
            // The countdown string resource is a format pattern filled with the seconds as a
            // string. Locale.US keeps the formatting independent of the device locale.
            String text = String.format(Locale.US, context.getString(R.string.imgo_login_btn_countdown), String.valueOf(seconds));
            checkButton.setTextUnCheck(text);
            return false;
        }
        return true;
    }

    /**
     * 设置控件的有效状态
     *
     * @ 同时关联控件内容
     */
    private void applyEnabled(boolean enabled, boolean force) {
        if (null == checkButton) {
            return;
        }
        // Unless forced, a call that matches the current enabled state changes nothing.
        if (!force && checkButton.isEnabled() == enabled) {
            return;
        }
        /* 设置标志位信息 */
        checkButton.setEnabled(enabled);
        // Checked mirrors enabled, so this method changes the button's checked look and its
        // enabled state together.
        checkButton.setChecked(enabled);
    }

    /**
     * 定时器信息通知
     */
    private final class MessageHandler extends WeakHandler {
        /**
         * 定义定时器信息通知
         */
        private static final int MSG_TICK = 0x01;
        /**
         * 定义内容更新
         */
        private static final int MSG_UPDATE = 0x02;

        public MessageHandler(ImgoLoginCheckLayout reference) {
            super(reference);
        }

        @Override
        protected void handleMessageSticky(@NonNull Object reference, @NonNull Message msg) {
            // The base class hands back the layout passed to the constructor as reference, and
            // dispatch routes on msg.what.
            dispatch((ImgoLoginCheckLayout) reference, msg);
        }

        protected void dispatch(@NonNull ImgoLoginCheckLayout instance, @NonNull Message msg) {
            if (MSG_TICK == msg.what) {
                instance.onTick();
            } else if (MSG_UPDATE == msg.what) {
                // arg1 holds the seconds computed by resumeCountdown.
                instance.restartCountdown(msg.arg1);
            }
        }
    }
}
