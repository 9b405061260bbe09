/*
 * Keeps one Toast with an inflated custom layout and reuses it for each message. Each call sets
 * the text, gravity and duration on that Toast before showing it. If other text is already on
 * screen, the visible toast is cancelled first.
 */
package com.cyvenor.noah.toolslib.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvenor.noah.toolslib.R;

class ToastView {

    private Toast toast;

    private ToastView() {

    }

    static ToastView getInstance() {
        return InstanceHolder.INSTANCE;
    }

    void show(Context context, String text, int duration, int gravity) {
        if (toast == null) {
            // Built once with the first caller's context; the context argument of later calls is
            // not used.
            toast = new Toast(context);
            toast.setView(inflateView(context));
        }
        final TextView tvMsg = toast.getView().findViewById(R.id.loading_text);

        //如果当前处于显示状态 并且文本相同 则不重复显示了
        if (tvMsg.isShown()) {
            if (TextUtils.equals(tvMsg.getText().toString(), text)) {
                return;
            } else {
                toast.cancel();
            }
        }

        tvMsg.setText(text);
        if (gravity != ToastUtils.GRAVITY_DEFAULT) {
            toast.setGravity(gravity, 0, 0);
        } else {
            toast.setGravity(Gravity.BOTTOM, 0, 100);
        }
        toast.setDuration(duration);
        toast.show();
    }

    private View inflateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.layout_noah_toast, null, false);
    }
    /**
     * Loaded on the first getInstance call, and the JVM's class initialization creates the single
     * instance only once.
     */
    private static class InstanceHolder {
        final static ToastView INSTANCE = new ToastView();
    }
}
