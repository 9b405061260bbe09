/*
 * Supplies the concrete task manager, JavaScript engine and app downloader that AdBaseActivity
 * requests through its three abstract factory methods while it handles the launching intent. Each
 * override is final and returns a new instance on every call.
 */
package com.ixtavio.mobad.activity;

import com.ixtavio.cmn.module.ui.webview.js.IJSEngine;
import com.ixtavio.cmn.module.ui.webview.js.JSEngine;
import com.ixtavio.mobad.app.download.AppDownloader;
import com.ixtavio.mobad.api.AppAdManager;
import com.ixtavio.mobad.biz.tasks.manager.impl.DefaultTaskManager;
import com.ixtavio.mobad.biz.tasks.manager.TaskManager;

/**
 * 广告页面的Activity类
 */
public class AdActivity extends AdBaseActivity {
    
    @Override
    protected final TaskManager createTaskManager() {
        return new DefaultTaskManager();
    }

    @Override
    protected final IJSEngine createJsEngine() {
        // The activity itself is passed as both constructor arguments.
        return new JSEngine(this, this);
    }

    @Override
    protected final AppDownloader createAppDownloader() {
        return new AppAdManager();
    }
}
