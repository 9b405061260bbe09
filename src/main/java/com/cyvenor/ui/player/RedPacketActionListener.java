/*
 * Reports each red-packet UI action through the click reporter. Every report passes a fixed action
 * code and the same 7000 argument, and login opens the login entry instead. The class holds no
 * state, so one instance can serve any number of red-packet views.
 */
package com.cyvenor.ui.player;

import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.mpdt.statistics.bigdata.RedPocketClickReporter;
import com.rallerel.imgo.mgevent.bus.EventBusHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.AdRedPacketEvent;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.login.compat.LoginEntry;

final class RedPacketActionListener implements RedPacketCallbacks.ActionListener {
    @Override
    public void closeJumper() {
        // Closing the jumper is reported as "1".
        RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("1", 7000);
    }

    @Override
    @WithTryCatchRuntime
    public void openRedPacket(boolean isNullRedPacket) {
        // An empty packet is reported as "3" and a real one as "2".
        RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick(isNullRedPacket ? "3" : "2", 7000);
    }

    @Override
    public void redPacketGameOver(boolean isGetRedPacket) {
        // Reports "4" when a packet was received and "5" otherwise. Only a received packet passes
        // AdRedPacketEvent(1) to EventBusHelper.post.
        RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick(isGetRedPacket ? "4" : "5", 7000);
        if (isGetRedPacket) {
            EventBusHelper.post(new AdRedPacketEvent(1));
        }
    }

    @Override
    @WithTryCatchRuntime
    public void clickReceive() {
        // The receive button is reported as "6".
        RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("6", 7000);
    }

    @Override
    public void closeRePacketView() {
        // Closing the red-packet view is reported as "7".
        RedPocketClickReporter.getInstance(ImgoApplication.getContext()).reportClick("7", 7000);
    }

    @Override
    public void login() {
        // Sends no report; it only opens login with source 40.
        LoginEntry.showLoginFrom(40);
    }
}
