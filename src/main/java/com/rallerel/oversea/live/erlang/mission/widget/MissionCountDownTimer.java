/*
 * Counts down a mission's remaining time and posts each tick and the finish to the entrance view's
 * InnerHandler instead of touching views itself.
 */
package com.rallerel.oversea.live.erlang.mission.widget;

import android.os.CountDownTimer;
import android.os.Message;

public class MissionCountDownTimer extends CountDownTimer {
    public final ErlangMissionEntranceView view;

    public MissionCountDownTimer(ErlangMissionEntranceView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long s) {
        // Truncates to whole seconds: 59999 ms left gives 59.
        int remainTime = (int) (s / 1000);
        Message msg = Message.obtain();
        msg.what = ErlangMissionEntranceView.MSG_COUNT_TICK;
        msg.obj = remainTime;
        ErlangMissionEntranceView.getInnerHandler(view).sendMessage(msg);
    }

    @Override
    public void onFinish() {
        ErlangMissionEntranceView.getInnerHandler(view).sendEmptyMessage(ErlangMissionEntranceView.MSG_COUNT_END);
    }
}
