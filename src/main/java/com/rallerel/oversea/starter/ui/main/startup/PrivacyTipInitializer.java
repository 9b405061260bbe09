/*
 * Runs as an androidx.startup initializer that builds an HTTP client on the network executor and
 * passes it to PrivacyTipManager.loadLaunchCongfig, then returns a process-wide StartUp singleton.
 */
package com.rallerel.oversea.starter.ui.main.startup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.startup.BaseInitializer;
import com.rallerel.oversea.starter.ui.guide.PrivacyTipManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.Collections;
import java.util.List;

import app.http.trace.CollectCallExecutor;
import app.http.trace.HttpClient;

public class PrivacyTipInitializer extends BaseInitializer<PrivacyTipInitializer.StartUp> {
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list means no other initializer has to run before this one.
        return Collections.emptyList();
    }

    @Override
    public StartUp createStartUp(Context context) {
        // init runs on every createStartUp call, and the same singleton instance is returned each
        // time.
        StartUp.getInstance().init(context);
        return StartUp.getInstance();
    }

    public static class StartUp {
        public static StartUp instance = null;

        public static StartUp getInstance() {
            if (instance == null) {
                instance = new StartUp();
            }
            return instance;
        }

        @WithTryCatchRuntime
        public void init(Context context) {
            // Calls made through the client are collected and run on ThreadManager's network
            // executor service.
            CollectCallExecutor collector = new CollectCallExecutor(ThreadManager.getNetWorkExecutorService(), false);
            HttpClient client = new HttpClient(context, collector, null);
            PrivacyTipManager.loadLaunchCongfig(client);
        }
    }
}
