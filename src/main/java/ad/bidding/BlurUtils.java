/*
 * Blurs a bitmap by shrinking it to a fifth of its size and running the RenderScript Gaussian blur
 * intrinsic on that copy. The small blurred bitmap is what gets returned.
 */
package ad.bidding;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {
    /**
     * 降采样比例, 先降采样到20% , 然后再做高斯模糊
     */
    public static final float DOWNSCALE_RATIO = 0.2f;

    /**
     * 高斯模糊
     */
    public static Bitmap blurBitmap(Context context, Bitmap srcBitmap, float blurRadius) {
        //降采样比例, 先降采样到20% , 然后再做高斯模糊
        float radius = blurRadius;
        // Sizes are rounded from 20%, e.g. 1080x607 becomes 216x121. The radius then acts on the
        // small image, so it spreads five times wider relative to the original.
        int scaledWidth = Math.round(srcBitmap.getWidth() * DOWNSCALE_RATIO);
        int scaledHeight = Math.round(srcBitmap.getHeight() * DOWNSCALE_RATIO);
        Bitmap downScaleBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, false);
        // A second bitmap of the same size receives the blur output.
        Bitmap inputBitmap = Bitmap.createBitmap(downScaleBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, downScaleBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, inputBitmap);
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(inputBitmap);
        // Every RenderScript object is freed after the copy-back, so each call owns its own
        // context.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return inputBitmap;
    }
}
