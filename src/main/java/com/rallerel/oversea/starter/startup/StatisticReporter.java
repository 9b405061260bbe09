/*
 * Startup initializer that the startup library runs after the network and crash-handler
 * initializers. It attaches the context to the shared PlayerStatisticReporter instance,
 * initializes the MGDC manager, and returns that reporter as this initializer's result.
 */
package com.rallerel.oversea.starter.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.cyvenor.data.aphone.reporter.PlayerStatisticReporter;

import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.report.MGDCManager;

import java.util.Arrays;
import java.util.List;

public class StatisticReporter extends BaseInitializer<PlayerStatisticReporter> {

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The startup library runs the initializers listed here before createStartUp, so
        // networking and crash handling are set up before reporting begins.
        return Arrays.asList(NetworkInitializer.class, CrashHandlerInitializer.class);
    }

    @Override
    public PlayerStatisticReporter createStartUp(Context context) {
        PlayerStatisticReporter reporter = PlayerStatisticReporter.getInstance();
        reporter.attachContext(context);
        //初始化MGDC埋点管理类
        MGDCManager.getInstance().init(context);
        return reporter;
    }

}
