/*
 * Holds the user's balance, coin count and token in one lazily created shared instance. It starts
 * a balance request through a caller-supplied TaskStarter and passes along a callback that holds
 * this instance. Until something stores new values, the getters return zero, zero and null.
 */
package com.cyvenor.ui.audioroom.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.TaskStarter;
import com.cyvenor.ui.liveroom.bean.LiveHttpParam;

public class AudioLiveBalanceManager {
    /**
     * Declared volatile so that the double-checked locking below hands other threads a fully
     * constructed instance.
     */
    private static volatile AudioLiveBalanceManager instance;

    @NonNull
    public static AudioLiveBalanceManager getInstance() {
        if (instance == null) {
            synchronized (AudioLiveBalanceManager.class) {
                // Checked again under the lock so that two threads passing the first check
                // together still create only one instance.
                if (instance == null) {
                    instance = new AudioLiveBalanceManager();
                }
            }
        }
        return instance;
    }

    int balance;

    int coins;

    String token;

    /**
     * Because the constructor is public, callers can also build separate instances that share no
     * state with getInstance().
     */
    public AudioLiveBalanceManager() {
        balance = 0;
        coins = 0;
        token = null;
    }

    // 请求用户余额信息
    @WithTryCatchRuntime
    public void requestBalance(@Nullable final TaskStarter taskStarter) {
        // A null starter makes the call a silent no-op, so no request is sent and the stored
        // values stay as they were.
        if (taskStarter == null) {
            return;
        }
        LiveHttpParam params = new LiveHttpParam();
        // 请求用户余额信息
        taskStarter.configure(true).request("https://live.api.example/live/balance",
                params, new AudioLiveBalanceManager$1(this));
    }

    public int getBalance() {
        return balance;
    }

    public int getCoins() {
        return coins;
    }

    public String getToken() {
        return token;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }
}
