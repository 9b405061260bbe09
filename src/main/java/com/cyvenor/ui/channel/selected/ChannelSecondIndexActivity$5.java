/*
 * Red packet action listener whose callbacks, all but one, send a click report through
 * RedPocketClickReporter, each with one fixed code string and the value 7000. The login callback
 * sends no report and opens the login entry instead. Each method carries WithTryCatchRuntime, and
 * the host activity hands this listener to its red packet manager.
 */
package com.cyvenor.ui.channel.selected;

import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.mpdt.statistics.bigdata.RedPocketClickReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.login.compat.LoginEntry;

class ChannelSecondIndexActivity$5 implements RedPacketCallbacks.ActionListener {

    final ChannelSecondIndexActivity activity;

    ChannelSecondIndexActivity$5(ChannelSecondIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    @WithTryCatchRuntime
    public void closeJumper() {
        // The reporter is fetched from the application context on every call, so the listener
        // holds no reference except the activity.
        RedPocketClickReporter.getInstance(AppContext.getContext()).reportClick("1", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void openRedPacket(boolean isNullRedPacket) {
        // Empty and non-empty packets send different codes, so the two outcomes stay apart in the
        // reports.
        RedPocketClickReporter.getInstance(AppContext.getContext()).reportClick(isNullRedPacket ? "3" : "2", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void redPacketGameOver(boolean hasPrize) {
        // The result with a prize and the result without one also send separate codes.
        RedPocketClickReporter.getInstance(AppContext.getContext()).reportClick(hasPrize ? "4" : "5", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void clickReceive() {
        RedPocketClickReporter.getInstance(AppContext.getContext()).reportClick("6", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void closeRePacketView() {
        RedPocketClickReporter.getInstance(AppContext.getContext()).reportClick("7", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void login() {
        // Login is the only callback that reports nothing; it opens the login screen with the
        // argument 0.
        LoginEntry.showLoginFrom(0);
    }
}
