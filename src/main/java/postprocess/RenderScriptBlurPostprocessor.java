/*
 * Blurs the bitmap in place with RenderScript and falls back to a software blur when RenderScript
 * throws. The radius is used as the cache key suffix.
 */
package postprocess;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class RenderScriptBlurPostprocessor extends KeyedPostprocessor {

    public Context context;
    public int radius;

    public RenderScriptBlurPostprocessor(Context context, int radius) {
        this.radius = radius;
        this.context = context;
    }

    @Override
    public String getKeySuffix() {
        // Different radii give different keys once a prefix is set; for example, prefix "blur_"
        // with radius 25 gives "blur_25".
        return String.valueOf(this.radius);
    }

    @Override
    public void process(Bitmap bitmap) {
        try {
            RSBlur.blur(context, bitmap, this.radius);
        } catch (RSRuntimeException e) {
            // RenderScript is unavailable, blur in software instead
            FastBlur.blur(bitmap, this.radius, true);
        }
    }
}
