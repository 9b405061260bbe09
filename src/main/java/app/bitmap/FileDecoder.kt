/*
 * Decodes a bitmap from a file path through BitmapFactory, applying the given decoding options.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object FileDecoder : BitmapDecoder<String>() {

    override fun decodeBitmap(data: String, ops: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeFile(data, ops)
    }
}
