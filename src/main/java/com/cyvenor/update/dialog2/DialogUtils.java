/*
 * Helpers shared by the update dialogs: button labels chosen by whether an update is forced, text
 * binding that hides empty views, and '|'-to-newline conversion.
 */
package com.cyvenor.update.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.player.R;
import com.cyvenor.update.entity.UpdateConfig;

public final class DialogUtils {
    /**
     * Returns null for a null or invalid config; otherwise the force or optional label is picked
     * by needForceUpdate().
     */
    public static String getConfirmText(Context context, UpdateConfig cfg) {
        if (cfg != null && cfg.isValid()) {
            return cfg.needForceUpdate()
                    ? context.getString(R.string.force_ok)
                    : context.getString(R.string.optional_ok);
        }
        return null;
    }

    public static String getCancelText(Context context, UpdateConfig cfg) {
        if (cfg != null && cfg.isValid()) {
            return cfg.needForceUpdate()
                    ? context.getString(R.string.force_exit)
                    : context.getString(R.string.optional_exit);
        }
        return null;
    }

    /**
     * Empty or null text hides the view and clears it. The return value tells callers whether the
     * view is showing, and SelectDialog uses it to decide whether to attach a click listener.
     */
    public static boolean bindText(@NonNull TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            view.setText("");
            return false;
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
            return true;
        }
    }

    /**
     * Null or empty input gives ""; otherwise every '|' becomes a line break, e.g. "a|b" gives
     * "a\nb".
     */
    public static String formatLineBreaks(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replace("|", "\n");
    }
}
