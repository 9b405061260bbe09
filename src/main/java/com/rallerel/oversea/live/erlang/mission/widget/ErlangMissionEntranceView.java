/*
 * Shows a floating entry card for a pushed mission and keeps it in step with each mission update.
 * updateData is the single entry point. It picks a state (progress, step done, done, not done or
 * not joined), restyles the shared header and arms timers on an InnerHandler. Delayed handler
 * messages hide the card after ten seconds without updates and end the three-second step-done
 * display. A MissionCountDownTimer posts per-second ticks and a finish message back through the
 * same handler. hide resets all cached state and cancels every pending message and the timer.
 */
package com.rallerel.oversea.live.erlang.mission.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.core.AppContext;
import app.util7.ColorUtils2;
import com.rallerel.imgo.nightmode.view.SkinnableFrameLayout;
import com.rallerel.oversea.live.erlang.mission.bean.ErlangPushMission;
import com.rallerel.oversea.live.erlang.mqtt.ErlangPushStateHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import res.AppResources;

import erlang.mission.MissionPushListener;

public class ErlangMissionEntranceView extends SkinnableFrameLayout {
    // 阶段达标后显示3秒,然后结束,这个是3秒后要发送的消息
    public final static int MSG_STEP_DONE_END = 10;
    /**
     * Tick messages carry the remaining whole seconds as an Integer in obj; MissionCountDownTimer
     * posts them.
     */
    public final static int MSG_COUNT_TICK = 11;
    public final static int MSG_COUNT_END = 12;
    /**
     * Handling this message calls hide(), which closes the whole entrance; sendCloseDelayMsg
     * re-arms it on each visible update.
     */
    public final static int MSG_HIDE_STEP_DONE = 13;
    // 10秒后关闭
    public final static int CLOSE_DELAY_MS = 10 * 1000;
    public final static long TICK_INTERVAL_MS = 1000; // 通过Message一秒发送一次

    public ImageView contentBgView;
    public ImageView bottomBgView;
    public ProgressBar progressBar;
    public ImageView iconHeadView;
    public TextView titleView;
    public TextView countDownView;
    public TextView contentView;
    public View taskProgressView;
    public TextView currentNumView;
    public TextView targetNumView;
    public MissionPushListener listener;
    public ErlangPushMission currentMission;
    /**
     * While true, progress updates only record the mission and do not redraw, so the step-done
     * text stays for its three seconds.
     */
    public boolean stepDoneShown;
    /**
     * Last end time seen per mission id. The countdown restarts only when an update brings a new
     * id or a changed end time. resetData clears it.
     */
    public HashMap<String, Long> missionEndTimes = new HashMap<>();
    public CountDownTimer countDownTimer;
    public boolean needsInitialUpdate;
    /**
     * Last drawn title and head image; the empty strings set by resetData make the next update
     * redraw them.
     */
    public String lastTitle = "";
    public String lastHeadImg = "";
    public String lastThemeColor = "";

    /**
     * Created at the end of initView with Handler's no-arg constructor, so it is bound to the
     * looper of the thread that builds the view.
     */
    public InnerHandler handler;

    public ErlangMissionEntranceView(Context context) throws Throwable {
        this(context, null);
    }

    public ErlangMissionEntranceView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
    }

    public ErlangMissionEntranceView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Static accessor that MissionCountDownTimer uses to post into this view's handler.
     */
    public static InnerHandler getInnerHandler(ErlangMissionEntranceView view) {
        return view.handler;
    }

    @WithTryCatchRuntime
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(AppResources.LayoutIds.layout_erlang_mission_entry, this, true);
        View containerView = findViewById(AppResources.ViewIds.container);
        contentBgView = findViewById(AppResources.ViewIds.content_bg);
        bottomBgView = findViewById(AppResources.ViewIds.bottom_bg);
        iconHeadView = findViewById(AppResources.ViewIds.icon_head);
        titleView = findViewById(AppResources.ViewIds.title);
        countDownView = findViewById(AppResources.ViewIds.countDown);
        contentView = findViewById(AppResources.ViewIds.content);
        currentNumView = findViewById(AppResources.ViewIds.current_num);
        targetNumView = findViewById(AppResources.ViewIds.target_num);
        progressBar = findViewById(AppResources.ViewIds.progress_bar);
        taskProgressView = findViewById(AppResources.ViewIds.task_progress);
        // A click forwards currentMission, which is null before the first update and after hide.
        containerView.setOnClickListener(this::onContainerClick);
        resetData();
        handler = new InnerHandler(this);
    }

    private void onContainerClick(View v) {
        if (listener != null) {
            listener.onPush(currentMission);
        }
    }

    @WithTryCatchRuntime
    public void hide() {
        resetData();
        setVisibility(GONE);
        // Drops every pending close, step-done-end, tick and end message so none of them fires
        // after hiding.
        handler.removeCallbacksAndMessages(null);
        clearCountDown();
        ErlangPushStateHolder.clearCurrentMission();
    }

    public void setListener(MissionPushListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the entrance stays hidden whatever the controls do: with no mission, or once the
     * current mission is closed.
     */
    public boolean isForceHidden() {
        return currentMission == null || currentMission.close();
    }

    @WithTryCatchRuntime
    public void updateCurrent(boolean joinedMission) {
        if (currentMission != null) {
            updateData(currentMission, joinedMission);
        }
    }

    @WithTryCatchRuntime
    public void updateData(ErlangPushMission mission, boolean joinedMission) {
        // A null mission is ignored and leaves the current display and timers untouched.
        if (mission == null) return;

        if (mission.close()) {
            hide();
            return;
        } else {
            // Every non-closed update re-arms the ten-second auto-hide, so the card closes only
            // after 10 s pass with no update.
            sendCloseDelayMsg();
            show();
        }

        renderCommunalUI(mission);
        if (mission.missionEnd()) {
            if (joinedMission) {
                if (mission.missionDone()) {
                    showMissionDoneStatus(mission);
                } else {
                    showMissionUnDoneStatus(mission);
                }
            } else {
                showNoJoinStatus(mission);
            }
            showCountDownEnd();
            currentMission = mission;
        } else {
            if (joinedMission) {
                // This branch leaves currentMission unchanged. When the three-second message
                // fires, hideStepDone redraws whatever mission was last stored, with joinedMission
                // true.
                if (mission.showStepDone()) {
                    showMissionStepDone(mission);
                    stepDoneShown = true;
                    sendStepDoneEndDelay();
                } else if (!stepDoneShown) {
                    showMissionProgress(mission);
                    currentMission = mission;
                } else {
                    currentMission = mission;
                }
            } else {
                showNoJoinStatus(mission);
                currentMission = mission;
            }
            Long missionEnd = missionEndTimes.get(mission.missionId);
            // Example: two updates for the same id with the same end time keep the running timer.
            // A new end time cancels it and starts again from the new duration.
            if (missionEnd == null || missionEnd != mission.endTime) {
                startCountDown(mission);
            }
        }
        needsInitialUpdate = false;
        // Recorded after the comparison above, so the next update compares against this one.
        missionEndTimes.put(mission.missionId, mission.endTime);
    }

    public static class InnerHandler extends Handler {
        public WeakReference<ErlangMissionEntranceView> viewRef;

        public InnerHandler(ErlangMissionEntranceView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            ErlangMissionEntranceView view = viewRef.get();
            // The weak reference lets the view be collected while messages are still queued; once
            // it is gone they are dropped.
            if (view == null) return;
            switch (msg.what) {
                case MSG_HIDE_STEP_DONE:
                    view.hide();
                    break;
                case MSG_STEP_DONE_END:
                    view.hideStepDone();
                    break;
                case MSG_COUNT_TICK:
                    view.changeRemainTime((Integer) msg.obj);
                    break;
                case MSG_COUNT_END:
                    view.showCountDownEnd();
                    break;
            }
        }
    }

    private void resetData() {
        lastTitle = "";
        lastHeadImg = "";
        lastThemeColor = "";
        stepDoneShown = false;
        needsInitialUpdate = true;
        currentMission = null;
        missionEndTimes.clear();
    }

    @WithTryCatchRuntime
    private void renderCommunalUI(ErlangPushMission m) {
        // TextUtils.equals counts two nulls as equal, so a missing title is not redrawn on every
        // update.
        if (!TextUtils.equals(lastTitle, m.title)) {
            titleView.setText(m.title);
            lastTitle = m.title;
        }
        if (!TextUtils.equals(lastHeadImg, m.headImg)) {
            ImageLoader.load(iconHeadView, m.headImg, AppResources.Drawable2.icon_erlang_mission_head_default);
            lastHeadImg = m.headImg;
        }
        if (!TextUtils.equals(lastThemeColor, m.themeColor)) {
            // color_D871BB is passed as the default colour, and the result tints both backgrounds
            // and the progress bar.
            int tintColor = ColorUtils2.parseColorOrDefault(m.themeColor, ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_D871BB));
            ColorStateList tint = ColorStateList.valueOf(tintColor);
            contentBgView.setImageTintList(tint);
            bottomBgView.setImageTintList(tint);
            changeProgressBarColor(tintColor);
        }
    }

    @WithTryCatchRuntime
    private void changeProgressBarColor(int tintColor) {
        Drawable d = progressBar.getProgressDrawable();
        if (d instanceof LayerDrawable) {
            // 取第1层color
            Drawable color = ((LayerDrawable) d).getDrawable(1);
            color.setTint(tintColor);
        }
    }

    @WithTryCatchRuntime
    private void sendCloseDelayMsg() {
        handler.removeMessages(MSG_HIDE_STEP_DONE);
        handler.sendEmptyMessageDelayed(MSG_HIDE_STEP_DONE, CLOSE_DELAY_MS);
    }

    @WithTryCatchRuntime
    private void sendStepDoneEndDelay() {
        handler.removeMessages(MSG_STEP_DONE_END);
        // The message is removed first, so repeated step-done updates push the end back instead of
        // queuing several.
        handler.sendEmptyMessageDelayed(MSG_STEP_DONE_END, 3 * 1000);
    }

    @WithTryCatchRuntime
    private void hideStepDone() {
        stepDoneShown = false;
        // Re-enters the normal update path; if currentMission is null, updateData returns without
        // drawing.
        updateData(currentMission, true);
    }

    @WithTryCatchRuntime
    private void show() {
        setVisibility(VISIBLE);
    }

    @WithTryCatchRuntime
    private void showMissionProgress(ErlangPushMission m) {
        contentView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        progressBar.setProgress(m.getProgress());
        taskProgressView.setVisibility(VISIBLE);
        String currentNum = String.format("%s", m.currentCountStr);
        currentNumView.setText(currentNum);
        // Uses color_1CE69D as the default here, unlike the header tint.
        int mainColor = ColorUtils2.parseColorOrDefault(m.themeColor, ContextCompat.getColor(AppContext.getContext(), AppResources.Color2.color_1CE69D));
        currentNumView.setTextColor(mainColor);

        String targetNum = String.format("/%s", m.currentStepCountStr);
        targetNumView.setText(targetNum);

        int maxLength = 12;
        int sum = currentNum.length() + targetNum.length();
        // Example: "1234567" (7 chars) plus "/12345" (6 chars) makes 13, which is over 12, so the
        // sizes drop to 11 and 9 dip.
        if (sum > maxLength) {
            currentNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            targetNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        } else {
            currentNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            targetNumView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
    }

    @WithTryCatchRuntime
    private void showMissionStepDone(ErlangPushMission m) {
        taskProgressView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // Fills the bar to MAX_PROGRESS whatever the mission's counts are.
        progressBar.setProgress(ErlangPushMission.MAX_PROGRESS);
        contentView.setVisibility(VISIBLE);
        contentView.setText(AppResources.StringRes2.string_erlang_mission_step_done);
    }

    @WithTryCatchRuntime
    private void showMissionDoneStatus(ErlangPushMission m) {
        progressBar.setVisibility(GONE);
        taskProgressView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setText(AppResources.StringRes2.string_erlang_mission_complete);
    }

    @WithTryCatchRuntime
    private void showMissionUnDoneStatus(ErlangPushMission m) {
        progressBar.setVisibility(GONE);
        taskProgressView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setText(AppResources.StringRes2.string_erlang_mission_not_complete);
    }

    @WithTryCatchRuntime
    private void showNoJoinStatus(ErlangPushMission m) {
        progressBar.setVisibility(GONE);
        taskProgressView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);
        contentView.setText(AppResources.StringRes2.string_erlang_mission_to_join);
    }

    @WithTryCatchRuntime
    private void startCountDown(ErlangPushMission m) {
        // The old timer is cancelled before the duration check. A non-positive duration therefore
        // leaves no timer running, and the countdown text keeps its last value.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        long duration = m.getDuration();
        if (duration <= 0) {
            return;
        }
        this.countDownTimer = new MissionCountDownTimer(this, duration, TICK_INTERVAL_MS).start();
    }

    @WithTryCatchRuntime
    private void changeRemainTime(int remainTime) {
        // The remaining time is substituted into the localized count-down tip.
        countDownView.setText(String.format(getContext().getString(AppResources.StringRes2.string_erlang_mission_count_down_tips), secondsToTimeString(remainTime)));
    }

    @WithTryCatchRuntime
    private void showCountDownEnd() {
        // Cancelling the timer here stops further ticks from overwriting the end text.
        clearCountDown();
        countDownView.setText(AppResources.StringRes2.string_erlang_mission_time_end);
    }

    @WithTryCatchRuntime
    private void clearCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @WithTryCatchRuntime
    private String secondsToTimeString(int seconds) {
        // Example: 3725 gives 1 h, 2 min, 5 s, shown as "01:02:05"; 125 gives "02:05"; 45 gives
        // "45s".
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 3600 % 60;

        DecimalFormat df = new DecimalFormat("00");
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));

        String hourStr = df.format(hour);
        String minuteStr = df.format(minute);
        String secondStr = df.format(second);
        if (hour > 0) {
            return String.format("%s:%s:%s", hourStr, minuteStr, secondStr);
        } else if (minute > 0) {
            return String.format("%s:%s", minuteStr, secondStr);
        } else {
            return String.format("%ss", secondStr);
        }
    }
}
