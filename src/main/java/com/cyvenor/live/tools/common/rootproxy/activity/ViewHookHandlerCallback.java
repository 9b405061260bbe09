/*
 * Wraps a view's Handler by using reflection to swap the private Handler.mCallback field for an
 * instance of this class that keeps the previous callback. Handler.dispatchMessage then routes
 * messages that carry no Runnable through handleMessage here. That method gives the previous
 * callback the first chance and otherwise runs the handler's own handleMessage. An Error during
 * reflection or dispatch calls AppInfoManager.gc.
 */
package com.cyvenor.live.tools.common.rootproxy.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvenor.live.tools.common.AppInfoManager;
import com.cyvenor.live.tools.toolkit.logger.Logger;

import java.lang.reflect.Field;

public class ViewHookHandlerCallback implements Handler.Callback {
    private final Handler.Callback mRealCallback;
    private final Handler mRealHandler;

    private ViewHookHandlerCallback(Handler mRealHandler, Handler.Callback mRealCallback) {
        this.mRealCallback = mRealCallback;
        this.mRealHandler = mRealHandler;
    }

    public static void newInstance(View view) {
        Handler realHandler = view.getHandler();
        if (realHandler == null) {
            return;
        }

        Handler.Callback realCallback = getRealCallback(realHandler);
        // An already wrapped handler is left alone, so repeated calls on it add no second layer.
        if (realCallback != null && realCallback instanceof ViewHookHandlerCallback) {
            return;
        }
        //参数是handler, 不是view的
        ViewHookHandlerCallback callback = new ViewHookHandlerCallback(realHandler, realCallback);
        try {
            //view所在handler内部的回调
            Field mCallbackField = Handler.class.getDeclaredField("mCallback");
            mCallbackField.setAccessible(true);
            //更新当前句柄的回调类
            mCallbackField.set(realHandler, callback);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
    }

    /**
     * Returns null on any reflection failure, which newInstance treats the same as a handler with
     * no callback.
     */
    private static Handler.Callback getRealCallback(Handler realHandler) {
        if (realHandler == null) {
            return null;
        }
        try {
            //这个句柄,内部的回调类
            Field mCallbackField = Handler.class.getDeclaredField("mCallback");
            mCallbackField.setAccessible(true);
            return (Handler.Callback) mCallbackField.get(realHandler);
        } catch (Exception e) {
            Logger.d("" + e.getMessage());
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        } catch (Throwable e) {
            Logger.d("" + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mRealHandler == null) {
            return false;
        }
        boolean result = false;
        try {
            if (mRealCallback != null) {
                result = mRealCallback.handleMessage(msg);
            }

            //原回调未处理时交给handler自身处理
            if (!result) {
                // If the previous callback returns true, the handler is skipped. If it returns
                // false or there is none, handler.handleMessage runs here and true is returned, so
                // dispatchMessage does not run it a second time.
                mRealHandler.handleMessage(msg);
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            AppInfoManager.getInstance().gc();
        }
        return result;
    }
}
