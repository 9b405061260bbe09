package image;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The login page's icons that a skin may replace: {@link #createOptions} takes the skin's image
 * address (none: the layout's own icon stays), {@link #display} shows it.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    public static String createOptions(String url) {
        return url;
    }

    public static void display(String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    /** Under a right-to-left layout the view (an edge fade) is mirrored to the other side. */
    public static void adjustView(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        view.setScaleX(activity.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -1f : 1f);
    }
}
