/*
 * Counts down the voting period for an ErlangLiveVoteView and turns each timer callback into a
 * message on the view's handler, so the view's changes run in InnerHandler.handleMessage rather
 * than in the timer callback.
 */
package com.rallerel.oversea.live.erlang.widget;

import android.os.CountDownTimer;
import android.os.Message;

public class EndCountDownTimer extends CountDownTimer
{
    public final ErlangLiveVoteView view;
    
    public EndCountDownTimer(ErlangLiveVoteView voteView, long millisTime, long tickTime)
    {
        super(millisTime, tickTime);
        this.view = voteView;
    }
    
    @Override
    public void onFinish()
    {
        // Queued in this order, so the time text is hidden before the end message hides the entry
        // and resets the counting state.
        view.handler.sendEmptyMessage(ErlangLiveVoteView.MSG_HIDE_COUNTDOWN_TIME);
        view.handler.sendEmptyMessage(ErlangLiveVoteView.MSG_COUNTDOWN_END);
    }
    
    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division floors, so 4600 ms left gives 4; changeRemainTime adds one back for
        // display.
        int second = (int) (millisUntilFinished / ErlangLiveVoteView.TICK_INTERVAL_MS);
        Message message = Message.obtain();
        message.what = ErlangLiveVoteView.MSG_TICK;
        message.obj = second;
        view.handler.sendMessage(message);
    }
}
