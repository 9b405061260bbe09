/*
 * Handles the "rprain" MQTT topic by showing a red packet rain on the current activity. If the
 * activity has no red-packet host yet, one is created and attached. The new host gets a listener
 * that reports each user action as a statistics event and opens the login screen when asked.
 */
package com.cyvenor.mqtt;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.interfaces.RedPacketHost;
import com.rallerel.imgo.redpacket.callback.RedPacketCallbacks;
import com.rallerel.imgo.redpacket.entity.RedPacketRainMqttEntity;
import com.rallerel.imgo.redpacket.manager.RedPacketManager;
import com.rallerel.mpdt.statistics.bigdata.RedPacketRainEvent;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.login.compat.LoginEntry;

/**
 * 推送撒红包雨命令
 */
@SuppressWarnings({"unused", "ConstantConditions"})
class RprainProcess extends AbstractMqttProcess<RedPacketRainMqttEntity> {

    RprainProcess(AbstractMqttProcess processer) {
        super(processer);
    }

    @Override
    String getTopic() {
        return "rprain";
    }

    @Override
    @WithTryCatchRuntime
    void handler(RedPacketRainMqttEntity redPacketRainMqttEntity, final RootActivity activity) {
        // Nothing is created or shown for an activity that is going away.
        if (activity.isDestroyed() || activity.isFinishing()) return;
        RedPacketHost redPacketManager = activity.getRedPacketManager();
        // With no host attached yet, build and attach one, then read it back through the activity
        // so the new instance is the one used.
        if (redPacketManager == null) {
            ensureRedPacketManager(activity);
            redPacketManager = activity.getRedPacketManager();
        }
        // Still checked because the host is fetched again from the activity's getter after
        // creation.
        if (redPacketManager != null)
            redPacketManager.showRedpacket(activity, redPacketRainMqttEntity);
    }

    private void ensureRedPacketManager(final RootActivity activity) {
        // The guard means a host is created only when the activity has none, so repeated messages
        // reuse the same host.
        if (activity != null && activity.getRedPacketManager() == null) {
            // Each callback except login sends a different code string with the same 7000
            // argument, so each action is told apart by its code alone.
            RedPacketCallbacks.RedPacketActionListener redPacketActionListener = new RedPacketCallbacks.RedPacketActionListener() {
                @Override
                @WithTryCatchRuntime
                public void closeJumper() {
                    RedPacketRainEvent.createEvent(AppContext.getContext()).sendData("1", 7000);
                }

                @Override
                @WithTryCatchRuntime
                public void openRedPacket(boolean isNullRedPacket) {
                    // Empty and non-empty packets report different codes.
                    RedPacketRainEvent.createEvent(AppContext.getContext()).sendData(isNullRedPacket ? "3" : "2", 7000);
                }

                @Override
                @WithTryCatchRuntime
                public void redPacketGameOver(boolean hasPrize) {
                    // Game over reports one code when a prize was won and another when not.
                    RedPacketRainEvent.createEvent(AppContext.getContext()).sendData(hasPrize ? "4" : "5", 7000);
                }

                @Override
                @WithTryCatchRuntime
                public void clickReceive() {
                    RedPacketRainEvent.createEvent(AppContext.getContext()).sendData("6", 7000);
                }

                @Override
                @WithTryCatchRuntime
                public void closeRePacketView() {
                    RedPacketRainEvent.createEvent(AppContext.getContext()).sendData("7", 7000);
                }

                @Override
                @WithTryCatchRuntime
                public void login() {
                    // Opens the login screen instead of sending a statistics event.
                    LoginEntry.showLoginFrom(0);
                }
            };
            // The host keeps the listener; storing it on the activity is what later messages find.
            RedPacketHost m = new RedPacketManager(redPacketActionListener);
            activity.setRedPacketManager(m);
        }
    }
}
