/*
 * Loads drawables from the ad context's resources and applies ColorStateList tints through
 * DrawableCompat to view backgrounds or ImageViews. Each setter returns early on a null view or a
 * missing drawable. When the color is null, the drawable is still installed, untinted.
 */
package ad.bidding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import ad.landing.AdContext;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintUtils {
    @Nullable
    public static Drawable getDrawable(@DrawableRes int drawableId) {
        try {
            Drawable drawable = ResourcesCompat.getDrawable(AdContext.getContext().getResources(), drawableId, null);
            if (drawable != null) {
                // mutate gives this drawable its own state, so tinting it leaves other drawables
                // from the same resource unchanged.
                return drawable.mutate();
            }
        } catch (Exception e) {
            // Lookup failures are printed and reported as null.
            e.printStackTrace();
        }
        return null;
    }

    public static void setViewTint(@Nullable View view,@Nullable ColorStateList color) {
        if (view == null) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            return;
        }
        // The wrapped drawable is the one that receives the tint, so it is the one set back on the
        // view.
        Drawable drawable2 = DrawableCompat.wrap(drawable);
        if (color != null) {
            DrawableCompat.setTintList(drawable2, color);
        }
        view.setBackground(drawable2);
    }

    public static void setViewBackgroundTint(@Nullable View view,@Nullable Drawable background,@Nullable ColorStateList color) {
        if (view == null || background== null) {
            return;
        }
        Drawable bg = DrawableCompat.wrap(background);
        if (color != null) {
            DrawableCompat.setTintList(bg, color);
        }
        view.setBackground(bg);
    }

    public static void setImageViewTint(@Nullable ImageView view,@Nullable Drawable drawable,@Nullable ColorStateList color) {
        if (view == null || drawable==null) {
            return;
        }
        Drawable drawable2 = DrawableCompat.wrap(drawable);
        if (color != null) {
            DrawableCompat.setTintList(drawable2, color);
        }
        view.setImageDrawable(drawable2);
    }

    public static void setImageResourceTint(@Nullable ImageView view,@Nullable int drawableId,@Nullable ColorStateList color) {
        // 0 is not a valid resource id, so it counts as no image and the view is left unchanged.
        if (view == null || drawableId == 0) {
            return;
        }
        Drawable drawable = getDrawable(drawableId);
        if (drawable == null) {
            return;
        }
        // The drawable from getDrawable is already mutated, so it is tinted directly without
        // wrapping.
        if (color != null) {
            DrawableCompat.setTintList(drawable, color);
        }
        view.setImageDrawable(drawable);
    }
}
