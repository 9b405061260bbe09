/*
 * Process-wide slot for one ActionHandler that starts as a no-op; LoginStatePresenter reports
 * failed ticket checks to whatever handler is installed here.
 */
package com.rallerel.imgo;

import android.app.Activity;

public class ActionHandlerHolder {

    public interface ActionHandler {
        void onAction(Activity activity, String msg, int code);
    }

    // 默认不做任何处理
    static ActionHandler handler = new ActionHandler() {
        @Override
        public void onAction(Activity activity, String msg, int code) {
        }
    };

    /**
     * This replaces the handler for every later getHandler call.
     */
    public static void setHandler(ActionHandler handler) {
        ActionHandlerHolder.handler = handler;
    }

    public static ActionHandler getHandler() {
        return handler;
    }
}
