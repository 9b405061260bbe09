/*
 * Watches connectivity broadcasts and tells a single listener when the type changes between
 * mobile, Wi-Fi and no network. registerObserver records the current type and registers the inner
 * receiver. Each broadcast is mapped to a type, and only a type different from the last recorded
 * one schedules a listener call on the handler, replacing any call still pending.
 * unregisterObserver undoes the registration, and destroy also cancels any pending call.
 */
package com.rallerel.config.net;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class NetWorkObserver {
    /**
     * This string equals ConnectivityManager.CONNECTIVITY_ACTION.
     */
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String TAG = "NetWorkObserver";

    private Context mContext;
    /**
     * The delayed runnable reads this field when it runs, not when it was posted, so it reports
     * the newest type.
     */
    private int currentType;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Starts as ConnectivityManager.TYPE_WIFI, whose value 1 equals
     * OnNetworkChangeListener.TYPE_WIFI, so the two sets of constants can be compared directly.
     */
    private int mOldNetworkType = ConnectivityManager.TYPE_WIFI;

    /**
     * Registering and unregistering go through this weak reference, while getCurrentNetworkType
     * uses mContext directly.
     */
    private WeakReference<Context> mContextWeakReference;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the observer must be built
     * on a thread that has one, and the listener runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(mOnNetworkChangeListener != null){
                mOnNetworkChangeListener.onChange(currentType);
            }
        }
    };

    private OnNetworkChangeListener mOnNetworkChangeListener = null;

    public interface OnNetworkChangeListener {

        //0 移动网络;1 wifi网络
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        //无网络
        int TYPE_NO_NETWORK = 2;

        /**
         * type is one of the three TYPE_ constants declared in this interface.
         */
        void onChange(int type);

    }

    public NetWorkObserver(Context context){
        this.mContext = context;
        mContextWeakReference = new WeakReference<>(context);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        private NetworkChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // When the broadcast flags no connectivity at all, the type is set without querying
            // ConnectivityManager.
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                currentType = OnNetworkChangeListener.TYPE_NO_NETWORK;
                if(mOldNetworkType != currentType) {
                    mOldNetworkType = currentType;
                    sendNetworkChangeMsg();
                }
            } else {
                // Otherwise the active network is queried, and a connected network that is neither
                // Wi-Fi nor mobile still yields TYPE_NO_NETWORK.
                currentType = getCurrentNetworkType();
                if(mOldNetworkType != currentType) {
                    mOldNetworkType = currentType;
                    sendNetworkChangeMsg();
                }
            }
        }
    }

    private void sendNetworkChangeMsg() {
        // Removing the pending call first makes this a debounce. If the type goes mobile, then
        // none, then Wi-Fi within one second, a single call fires one second after the last change
        // and reports Wi-Fi.
        handler.removeCallbacks(mRunnable);
        handler.postDelayed(mRunnable,1000);
    }

    public  void destroy(){
        unregisterObserver();
        // The pending call is cancelled even when unregisterObserver returned early because the
        // context had been collected.
        if(handler != null){
            handler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Labels a type using ConnectivityManager's TYPE_WIFI (1) and TYPE_MOBILE (0), which match the
     * listener's values, plus 2 for no network; any other value gives "Unknown".
     */
    public static String getString(int type) {
        String ret = "Unknown";
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                ret = "Wifi";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                ret = "Mobile";
                break;
            case OnNetworkChangeListener.TYPE_NO_NETWORK:
                ret = "No Network";
                break;
        }
        return ret;
    }


    /**
     * 获取当前网络类型
     */
    public String getCurrentNetworkString(){
        return getString(getCurrentNetworkType());
    }

    /**
     * 获取当前网络类型
     */
    @SuppressLint("MissingPermission")
    public int getCurrentNetworkType(){
        // Every path that cannot confirm a connected Wi-Fi or mobile network ends in
        // TYPE_NO_NETWORK: a null context, a null service, an exception from the query, or a
        // network that is not connected.
        if (mContext == null)
            return OnNetworkChangeListener.TYPE_NO_NETWORK;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = null;
        if(connectivityManager != null){
            // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; an exception here
            // leaves the info null, which counts as no network.
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (Exception e) {
            }
        }
        if(activeNetworkInfo != null && activeNetworkInfo.isConnected()){
            if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                return OnNetworkChangeListener.TYPE_WIFI;
            else if(activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                return OnNetworkChangeListener.TYPE_MOBILE;
        }
        return OnNetworkChangeListener.TYPE_NO_NETWORK;
    }

    /**
     * 注册
     */
    public void registerObserver() {
        Context context = mContextWeakReference.get();
        if(context == null)
            return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE_ACTION);
        filter.setPriority(1000);
        networkReceiver = new NetworkChangeReceiver();
        // The current type is recorded first, so a broadcast reporting the same type as at
        // registration never reaches the listener.
        mOldNetworkType = getCurrentNetworkType();
        try {
            // A registration failure is only printed; the receiver then gets no broadcasts and the
            // listener is never called.
            context.registerReceiver(networkReceiver, filter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is held, so each call replaces the previous one, and with null the
     * debounced runnable does nothing.
     */
    public void setOnNetworkChangeListener(OnNetworkChangeListener mOnNetworkChangeListener) {
        this.mOnNetworkChangeListener = mOnNetworkChangeListener;
    }


    /**
     * 反注册
     */
    public void unregisterObserver() {
        Context context = mContextWeakReference.get();
        // If the context has been collected, nothing is unregistered and mOldNetworkType keeps its
        // value.
        if(context == null)
            return;
        if (networkReceiver != null) {
            try {
                context.unregisterReceiver(networkReceiver);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Clearing the field makes a repeated unregister skip the receiver.
            networkReceiver = null;
        }
        // The baseline returns to its initial Wi-Fi value, and the next registerObserver takes a
        // fresh one anyway.
        mOldNetworkType = ConnectivityManager.TYPE_WIFI;
    }
}
