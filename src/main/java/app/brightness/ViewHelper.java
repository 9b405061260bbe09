/*
 * View and text helpers that take null inputs without throwing. The add helpers remove a view that
 * is already a child before re-adding it. The text helpers recolor parts of a title with
 * ForegroundColorSpan through SafeCalls.setSpanSafely.
 */
package app.brightness;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.AppContext;
import app.util7.SafeCalls;

import com.rallerel.oversea.lansaza.AppResources;

public class ViewHelper {
    public static boolean containsView(ViewGroup vp, View view) {
        if (vp == null || view == null) {
            return false;
        }
        // indexOfChild returns -1 for anything that is not a direct child, so nested descendants
        // count as absent.
        return vp.indexOfChild(view) >= 0;
    }

    public static void addViewWithParams(ViewGroup vp, View view, ViewGroup.LayoutParams params) {
        if (vp == null || view == null) {
            return;
        }
        // Removing first lets an existing child be re-added; a view whose parent is a different
        // group is not removed and still makes addView throw.
        if (containsView(vp, view)) {
            removeViewSafely(vp, view);
        }
        vp.addView(view, params);
    }

    public static void addViewSafely(ViewGroup vp, View view) {
        if (vp == null || view == null) {
            return;
        }

        if (containsView(vp, view)) {
            removeViewSafely(vp, view);
        }
        vp.addView(view);
    }

    public static void removeViewSafely(ViewGroup vp, View view) {
        if (vp == null || view == null) {
            return;
        }
        vp.removeView(view);
    }

    public static boolean hasChildren(ViewGroup vp) {
        if (vp == null) {
            return false;
        }
        return vp.getChildCount() > 0;
    }

    public static void highlightAmpersand(TextView txtTitle) {
        String title = txtTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // Only the first ampersand sets the color boundary.
        int ampersandIndex = title.indexOf("&");
        if (ampersandIndex == -1) {
            return;
        }
        // Each ampersand becomes a space, so the length and ampersandIndex stay valid; "A&B" gets
        // red on "A" and gray on "B" from index 2 to 3.
        title = title.replace("&", " ");
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(AppResources.Color2.color_DE3700));
        ForegroundColorSpan grayspan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(AppResources.Color2.color_999999));
        SafeCalls.setSpanSafely(builder, redSpan, 0, ampersandIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An ampersand in the last position leaves nothing after it, so no gray span is set.
        if (ampersandIndex < title.length() - 1) {
            SafeCalls.setSpanSafely(builder, grayspan, ampersandIndex + 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtTitle.setText(builder);
    }

    public static void setTextWithHighlight(TextView txt, String title) {
        if (TextUtils.isEmpty(title)) {
            txt.setText("");
            return;
        }
        // This needs two asterisks at different positions; the text between the first and last one
        // is the highlight.
        if (title.indexOf("*") < title.lastIndexOf("*")) {
            String highLightTxt = title.substring(title.indexOf("*") + 1, title.lastIndexOf("*"));
            String replaceTxt = title.replace("*", "");
            // The match is searched in the text without asterisks, so the first equal substring
            // wins even if it appears before the marked one.
            int targetIndex = replaceTxt.indexOf(highLightTxt);
            SpannableStringBuilder builder = new SpannableStringBuilder(replaceTxt);
            ForegroundColorSpan span = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(AppResources.Color2.color_C38A38));
            // The span covers one character; "Get *VIP* now" becomes "Get VIP now" with only the
            // "V" at index 4 colored.
            SafeCalls.setSpanSafely(builder, span, targetIndex, targetIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            txt.setText(builder);
        } else {
            txt.setText(title);
        }
    }

    /**
     * Returns true only when the visibility actually changed, so callers can skip follow-up work
     * otherwise.
     */
    public static boolean setVisibilityIfChanged(@Nullable View view, int visibility) {
        if (view == null) {
            return false;
        }
        if (view.getVisibility() == visibility) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }
}
