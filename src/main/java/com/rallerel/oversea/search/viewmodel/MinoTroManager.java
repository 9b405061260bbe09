/*
 * Singleton wrapper around a MinoTroPager, to which it forwards loading, the item list and resets.
 * The pager is given a main-looper Handler, and messages with what 4097 have arg1 and arg2 passed
 * on the main thread to the registered Listener's onProgress. Setting a listener replaces the
 * previous one, and clearListener stops delivery.
 */
package com.rallerel.oversea.search.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.rallerel.oversea.search.bean.SearchMinoTroEntity;

import java.util.List;

import app.search.model.MinoTroPager;

public class MinoTroManager {
    /**
     * The holder class defers building the instance until getInstance is first called.
     */
    public static final class SingletonHolder {
        public static final MinoTroManager INSTANCE = new MinoTroManager();
    }

    public interface Listener {
        void onProgress(int current, int total);
    }

    public static MinoTroManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void clearListener() {
        this.listener = null;
    }

    public final MinoTroPager dataSource;
    public final Handler handler;
    public Listener listener;

    public MinoTroManager() {
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // Messages with other codes, and messages that arrive while no listener is set,
                // are dropped.
                if (msg.what == 4097 && MinoTroManager.this.listener != null) {
                    MinoTroManager.this.listener.onProgress(msg.arg1, msg.arg2);
                }
            }
        };
        this.dataSource = new MinoTroPager(this.handler);
    }

    public List<SearchMinoTroEntity> getList() {
        return this.dataSource.getItemList();
    }

    public boolean isReady() {
        return this.dataSource.hasMorePages();
    }

    public void load() {
        this.dataSource.loadNextPage();
    }

    public void release() {
        this.dataSource.reload();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
