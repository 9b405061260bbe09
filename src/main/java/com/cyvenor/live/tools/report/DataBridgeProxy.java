/*
 * Forwards every IDataBridge call to a delegate set through init, and answers with fixed fallbacks
 * while none is set: an empty string from the string getters, false from isCert,
 * SIMPLIFIED_CHINESE from getCurrentLocale, and a silent no-op for each update method. Callers
 * share one instance from getInstance, so a single init call affects every later caller.
 */
package com.cyvenor.live.tools.report;

import android.content.Context;

import java.util.Locale;

/**
 * 通过代理的方式实现IDatabridge与外部app的数据隔离防护
 *
 */
public class DataBridgeProxy implements IDataBridge {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DataBridgeProxy sInstance;
    /**
     * Null until init runs; every method re-checks it on each call, so the delegate can be set
     * late or replaced later.
     */
    private IDataBridge mShareData;
    private static final String COMMON_VALUE = "";

    /**
     * 初始化真正的代理类
     *
     * @param dataBridge
     */
    public void init(IDataBridge dataBridge) {
        // Passing null brings back the fallback answers for all later calls.
        mShareData = dataBridge;
    }

    public static DataBridgeProxy getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (DataBridgeProxy.class) {
                if (sInstance == null)
                    sInstance = new DataBridgeProxy();
            }
        }
        return sInstance;
    }

    @Override
    public String getGiuid() {
        return mShareData == null ? COMMON_VALUE : mShareData.getGiuid();
    }

    @Override
    public String getAbroad() {
        return mShareData == null ? COMMON_VALUE : mShareData.getAbroad();
    }

    @Override
    public void updatePvData(Context context, String pvFpid, String pvFpa, String pvFpn, String pvType) {
        if (mShareData == null)
            return;
        mShareData.updatePvData(context, pvFpid, pvFpa, pvFpn, pvType);
    }

    @Override
    public void updateFpid(String fpid) {
        if (mShareData == null)
            return;
        mShareData.updateFpid(fpid);
    }

    @Override
    public void updateFpn(String fpn) {
        if (mShareData == null)
            return;
        mShareData.updateFpn(fpn);
    }

    @Override
    public String getPvFpid() {
        return mShareData == null ? COMMON_VALUE : mShareData.getPvFpid();
    }

    @Override
    public String getPvFpa() {
        return mShareData == null ? COMMON_VALUE : mShareData.getPvFpa();
    }

    @Override
    public String getPvFpn() {
        return mShareData == null ? COMMON_VALUE : mShareData.getPvFpn();
    }

    @Override
    public String getPvFpt() {
        return mShareData == null ? COMMON_VALUE : mShareData.getPvFpt();
    }

    @Override
    public boolean isCert() {
        return mShareData == null ? false : mShareData.isCert();
    }

    @Override
    public Locale getCurrentLocale() {
        return mShareData == null ? Locale.SIMPLIFIED_CHINESE : mShareData.getCurrentLocale();
    }

    @Override
    public void updateRunsid(String sid) {
        if (mShareData == null)
            return;
        mShareData.updateRunsid(sid);
    }
    @Override
    public String getSpid() {
        if (mShareData == null)
            return COMMON_VALUE;
        return mShareData.getSpid();
    }
}
