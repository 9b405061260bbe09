package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Style of the labels in the app icon grid: one centred line, cut with an ellipsis, so that every
 * cell of a row keeps the same height whatever the title's length.
 */
public class AdRequestInfo {

    public static void applyStyle(Context context, TextView label) {
        if (label == null) {
            return;
        }
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
