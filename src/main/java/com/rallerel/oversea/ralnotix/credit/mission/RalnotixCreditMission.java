/*
 * Runs a timed credit mission on a main-looper Handler and drives a RalnotixCreditWidget with it.
 * misssionStart or notifyMissionStart set up the timing and post msgTick messages. Each message
 * advances elapsed by tickInterval until it reaches totalTime. onMissonFinish then reuses elapsed
 * and totalTime for a short msgShrink phase, which ends in msgCheckMission marking the mission
 * cleared. canStart and state decide which lifecycle calls may restart ticking. Clicking the
 * widget opens the holder's switcher text as a URL in a web page.
 */
package com.rallerel.oversea.ralnotix.credit.mission;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.oversea.ralnotix.credit.RalnotixCreditWidgetHolder;
import com.rallerel.oversea.ralnotix.credit.widget.RalnotixCreditWidget;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import route.Router;
import starter.StarterService;

public abstract class RalnotixCreditMission {
    /**
     * Milliseconds of the current phase: the mission length from config in onMissionStart, then
     * the shrink phase length after onMissonFinish.
     */
    public long totalTime;
    public long elapsed;

    /**
     * Starts true and is set again by notifyMissionPause; notifyMissionStart consumes it to begin
     * an idle mission, while tryResume and a ready start clear it.
     */
    public boolean canStart = true;

    public final int stateIdle = 0;
    public final int stateRunning = 1;
    public final int stateFinished = 2;
    public final int stateCleared = 3;
    public int state = stateIdle;
    /**
     * Milliseconds between messages, and also the amount added to elapsed and to the holder's
     * points per message; below Android Q it is raised to one second by onMissionStart and
     * onMissonFinish.
     */
    public int tickInterval = 50;
    public final int oneSecondMs = 1000;

    public final int msgTick = 0x1101;
    public final int msgShrink = 0x1102;
    public final int msgCheckMission = 0x1103;
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        @WithTryCatchRuntime
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Every message, including shrink and check ones, credits tickInterval points and
            // advances elapsed before the switch, so elapsed keeps counting in the shrink phase.
            RalnotixCreditWidgetHolder.getInstance().addPoints(tickInterval);
            elapsed = elapsed + tickInterval;
            switch (msg.what) {
                case msgTick:
                    onTick(elapsed, totalTime);
                    // Example: durationSeconds 3 gives totalTime 3000, so at 50 ms per tick the
                    // sixtieth tick reaches 3000, clamps, draws the full state and finishes
                    // instead of rescheduling.
                    if (elapsed >= totalTime) {
                        elapsed = totalTime;
                        if (widget != null) {
                            widget.draw();
                        }
                        onMissonFinish();
                        break;
                    }
                    if (widget != null) {
                        widget.draw();
                        if (isRunning()) {
                            // keep ticking only while the widget accepts the tick
                            if (widget.tick(tickInterval)) {
                                if (handler != null) {
                                    handler.sendEmptyMessageDelayed(msgTick, tickInterval);
                                }
                            }
                        }
                    }
                    break;
                case msgShrink:
                    // On Android Q or later, totalTime 1000 with 50 ms ticks gives nineteen shrink
                    // steps before the twentieth message forces the final shrink.
                    if (elapsed >= totalTime) {
                        elapsed = totalTime;
                        if (widget != null) {
                            widget.shrinkForce();
                            if (handler != null) {
                                // Below Q the check runs two seconds after the forced shrink;
                                // otherwise it is queued at once.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    handler.sendEmptyMessageDelayed(msgCheckMission, 2 * oneSecondMs);
                                    break;
                                }
                                handler.sendEmptyMessage(msgCheckMission);
                            }
                        }
                        break;
                    }
                    if (widget != null) {
                        widget.shrink();
                    }
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(msgShrink, tickInterval);
                    }
                    break;
                case msgCheckMission:
                    state = stateCleared;
                    if (widget != null) {
                        widget.onCheckMission();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    public RalnotixCreditWidget widget;
    public RalnotixCreditMission.MissionConfig config;

    public RalnotixCreditMission(RalnotixCreditWidget widget, RalnotixCreditMission.MissionConfig config) {
        this.widget = widget;
        this.config = config;
        // The click reports the mission state first, opens the web page only if the starter
        // service returns a top activity, and marks the click in either case.
        widget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseWidget();
                Activity currentActivity = ((StarterService) ARouter.getInstance().build("/starter/provider").navigation())
                        .getTopActivity();
                if (currentActivity != null) {
                    new Router.RouterBuilder()
                            .withPath("/xweb/XWebActivity")
                            .withString("url", RalnotixCreditWidgetHolder.getInstance().getSwitcherText())
                            .build()
                            .navigateFrom(currentActivity);
                }
                RalnotixCreditWidgetHolder.getInstance().markClicked();
            }
        });
    }

    @WithTryCatchRuntime
    public void continueProgress() {
        state = stateRunning;
        if (handler != null) {
            // Removing a pending tick first keeps one tick chain, so repeated resumes do not
            // double the tick rate.
            handler.removeMessages(msgTick);
            handler.sendEmptyMessageDelayed(msgTick, tickInterval);
        }
    }

    /**
     * Resumes idle or running missions and clears canStart, so a later notifyMissionStart will not
     * start over; finished or cleared missions are left alone.
     */
    public void tryResume() {
        canStart = false;
        if (state == stateIdle || state == stateRunning) {
            continueProgress();
        }
    }

    public long getElapsed() {
        return elapsed;
    }

    public long getTotalTime() {
        return totalTime;
    }

    @WithTryCatchRuntime
    public void missionClear() {
        // With the widget dropped, later messages skip all widget work; removing every message
        // stops the tick and shrink chains.
        widget = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets timing through onMissionStart and returns to idle; with readyBegin false, ticking
     * waits for notifyMissionStart or tryResume.
     */
    @WithTryCatchRuntime
    public void misssionStart(boolean readyBegin) {
        if (widget != null) {
            widget.stopFrameAnim();
        }
        onMissionStart();
        if (widget != null) {
            widget.draw();
        }
        state = stateIdle;
        if (readyBegin) {
            canStart = false;
            continueProgress();
        }
    }

    public boolean isCleared() {
        return state == stateCleared;
    }

    @WithTryCatchRuntime
    public void notifyMissionPause() {
        // Only ticks are cancelled; a pending shrink chain keeps running.
        canStart = true;
        if (handler != null) {
            handler.removeMessages(msgTick);
        }
    }

    @WithTryCatchRuntime
    public void notifyMissionStart() {
        // A running mission just resumes; an idle one starts fresh only while canStart is still
        // set, and that flag is then consumed.
        if (state == stateRunning) {
            canStart = false;
            continueProgress();
        } else if (canStart) {
            canStart = false;
            if (state == stateIdle) {
                misssionStart(true);
            }
        }
    }

    public boolean isRunning() {
        return state == stateRunning;
    }

    @WithTryCatchRuntime
    public void onGetCredit(String score) {
        if (widget != null) {
            widget.setCreditText(score);
        }
    }

    @CallSuper
    @WithTryCatchRuntime
    public void onMissionStart() {
        // Example: durationSeconds 15 gives totalTime 15000 ms; the product is computed in int
        // before widening to long.
        totalTime = config.durationSeconds * 1000;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.tickInterval = oneSecondMs;
        }
        elapsed = 0;
        if (widget != null && widget.loadingView != null) {
            widget.loadingView.setVisibility(View.VISIBLE);
        }
        if (widget != null && widget.textView != null) {
            widget.textView.setVisibility(View.VISIBLE);
        }
    }

    @WithTryCatchRuntime
    public void onMissonDestroy() {
        missionClear();
    }

    /**
     * Switches to the shrink phase: totalTime becomes 2000 ms with one-second ticks below Q, or
     * 1000 ms at the current interval otherwise, and elapsed restarts at zero. Widget errors are
     * caught so the shrink message is still posted.
     */
    @WithTryCatchRuntime
    public void onMissonFinish() {
        state = stateFinished;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.totalTime = 2 * oneSecondMs;
            this.tickInterval = oneSecondMs;
        } else {
            this.totalTime = oneSecondMs;
        }
        this.elapsed = 0;
        try {
            if (widget != null) {
                widget.completeMission();
                widget.setCreditTextPoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (handler != null) {
            handler.sendEmptyMessageDelayed(msgShrink, tickInterval);
        }
    }

    public final void releaseWidget() {
        if (widget != null) {
            widget.reportMissionState();
        }
    }

    public abstract String getTrackPath();

    public abstract String getCreditKey();

    @WithTryCatchRuntime
    public abstract void onMissionSet();

    @WithTryCatchRuntime
    public abstract void onTick(long elapsed, long totalTime);

    @WithTryCatchRuntime
    public abstract void resetAnimImage();

    @WithTryCatchRuntime
    public abstract void resetProgressColor();

    /**
     * Settings read by onMissionStart (durationSeconds) and by subclasses (round counts); all
     * three default to zero.
     */
    public static class MissionConfig {
        public int durationSeconds = 0;
        public int currentRound = 0;
        public int totalRounds = 0;
    }
}
