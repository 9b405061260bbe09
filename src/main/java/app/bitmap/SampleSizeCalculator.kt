package app.bitmap

import android.graphics.BitmapFactory

/**
 * BitmapFactory 采样
 */
object SampleSizeCalculator {
    /**
     * 计算BitmapFactory.Options.inSampleSize的值，略小于实际值, 且为2的幂
     *
     * @param options   [BitmapFactory.Options]
     * @param reqWidth  期望的宽度
     * @param reqHeight 期望的高度
     *
     * @return inSampleSize
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 源图片的高度和宽度
        val (height, width) = options.run { outHeight to outWidth }

        var inSampleSize = 1
        // A zero or negative requested size, or an image that already fits, keeps the sample size
        // at 1.
        if (reqHeight > 0 && reqWidth > 0 && (height > reqHeight || width > reqWidth)) {
            // 源图片宽高的一半
            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                // Example: 4000x3000 requested at 1000x750 gives halves of 2000x1500, and the loop
                // stops at 4, so decoding gives 1000x750 and never goes below the request.
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }
}
