/*
 * Lazily created singleton that sets up skinning for the UI. init installs a
 * SkinLayoutInflaterFactory on the given context's LayoutInflater, turns the dark-mode switch off,
 * and initializes SkinManager with SkinResources and a listener. The listener reports each
 * dark-mode change as a "skin" click event carrying the new skin model's report string.
 */
package com.rallerel.oversea.starter.startup.task;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.core.view.LayoutInflaterCompat;

import app.core.AppContext;

import com.rallerel.imgo.nightmode.DarkModeManager;
import com.rallerel.imgo.nightmode.SkinLayoutInflaterFactory;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;
import com.rallerel.imgo.nightmode.SkinResources;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import logging.LogPrinter;

public class MguiStartUp {
    public static MguiStartUp instance;

    public static MguiStartUp getInstance() {
        if (instance == null) {
            instance = new MguiStartUp();
        }
        return instance;
    }

    /**
     * The listener is created with the instance, so the same object goes to SkinManager on every
     * init call.
     */
    public DarkModeManager.DarkModeListener nightModeListener = new DarkModeManager.DarkModeListener() {
        @Override
        public void onDarkModeChanged(SkinModel skinModel, String skinCode) {
            EventClickData data = new EventClickData("skin", "6", skinModel.getReportString());
            // The reporter is obtained from AppContext.getContext() rather than the init context,
            // since the listener may fire long after init.
            ClickEventReporter2.getInstance(AppContext.getContext()).sendClick(data);
        }
    };

    @WithTryCatchRuntime
    public void init(Context context) {
        LogPrinter.print(0, "MguiStartUp", "init() start");
        LayoutInflater inflater = LayoutInflater.from(context);
        // A LayoutInflater accepts a factory only once and throws IllegalStateException on a
        // second attempt, so init should run once per context.
        LayoutInflaterCompat.setFactory(inflater, new SkinLayoutInflaterFactory());
        DarkModeManager.getInstance().setDarkModeSwitch(false);
        SkinManager.getInstance().init(new SkinResources(), nightModeListener, true);
    }

}
