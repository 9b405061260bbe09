/*
 * Helpers that pick button labels from an update config by force or optional mode, and that put
 * text into views while hiding any view whose text is empty.
 */
package app.update2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.oversea.main.MainResources;
import com.rallerel.oversea.main.manager.update.entity.UpdateConfig;

public final class UpdateTexts {

    public static String getExitText(Context context, UpdateConfig config) {
        if (config == null || !config.valid()) {
            return null;
        }
        // Force mode and optional mode draw on different string resources; a null or invalid
        // config yields null, which later hides the button.
        return config.needForceUpdate()
                ? context.getString(MainResources.string.force_exit)
                : context.getString(MainResources.string.optional_exit);
    }

    public static String getOptionalExitText(Context context, UpdateConfig config) {
        // Also returns null in force mode, so an exit button fed from here disappears when the
        // update is mandatory.
        if (config == null || !config.valid() || config.needForceUpdate()) {
            return null;
        }
        return context.getString(MainResources.string.optional_exit);
    }

    public static String getOkText(Context context, UpdateConfig config) {
        if (config == null || !config.valid()) {
            return null;
        }
        return config.needForceUpdate()
                ? context.getString(MainResources.string.force_ok)
                : context.getString(MainResources.string.optional_ok);
    }

    public static String formatLineBreaks(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // For example, "New|Fixes" becomes two lines, and null input gives an empty string.
        return text.replace("|", "\n");
    }

    /**
     * 设置文字，如果传入的不是有效文字，则隐藏TextView。
     */
    public static boolean setTextOrHide(@NonNull TextView textView, CharSequence text) {
        // The return value tells the caller whether the view is now visible.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
            textView.setText("");
            return false;
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            return true;
        }
    }
}
