package tracking;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;

/**
 * Binding helpers of the search result rows: the event URIs the rows send to the result page's
 * plugins ({@code /module/position/...?when=action}), the path and data a clickable view carries,
 * the corner badges on covers and the rounded cover images.
 */
public final class ReportTracker {

    /** Query parameter naming the action of an event URI; plugin routes match on it. */
    public static final String PARAM_WHEN = "when";

    private ReportTracker() {
    }

    /**
     * The event URI of an action on the given path, e.g. ("mediaRebirth/3/more", "onClick") gives
     * {@code /mediaRebirth/3/more?when=onClick}.
     */
    public static Uri buildUri(@Nullable String path, String action) {
        String p = path == null ? "" : path;
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return new Uri.Builder().path(p).appendQueryParameter(PARAM_WHEN, action).build();
    }

    /**
     * The event URI of an action on a module's row at the given position.
     */
    public static Uri buildUri(@Nullable String moduleName, String action, int position) {
        return buildUri(PathJoiner.join("/", moduleName, String.valueOf(position)), action);
    }

    /**
     * Tags the view with its event path and data, which the click listener reads back to send the
     * click, and sets the listener.
     */
    public static void bindClick(View view, String path, @Nullable Object data, @Nullable View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setTag(SearchResourceIds.ViewResourceIds.sr2_tag_key_res_path, path);
        view.setTag(SearchResourceIds.ViewResourceIds.sr2_tag_key_res_data, data);
        view.setOnClickListener(listener);
    }

    /**
     * Shows a corner badge: its text, its background tinted with the badge colour when the server
     * sent a valid one, and the given text colour unless it is 0 (the layout's colour stays). A
     * badge without text is hidden.
     */
    public static void bindCorner(@Nullable TextView view, @Nullable SearchResultEntity.Corner corner, int textColor) {
        if (view == null) {
            return;
        }
        if (corner == null || TextUtils.isEmpty(corner.text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(corner.text);
        if (textColor != 0) {
            view.setTextColor(textColor);
        }
        if (!TextUtils.isEmpty(corner.color)) {
            try {
                view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(corner.color)));
            } catch (IllegalArgumentException e) {
                // An unreadable colour leaves the layout's background as it is.
            }
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Image options with corners rounded by the given radius in dp.
     */
    public static ImageRequestOptions roundCornerOptions(int radiusDp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .withCornerRadius(radiusDp * density)
                .build();
    }
}
