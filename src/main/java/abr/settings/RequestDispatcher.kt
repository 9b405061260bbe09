/*
 * Provides a static dispatch entry for video URL requests; the body ignores every argument and
 * never invokes the callback.
 */
package abr.settings

import android.os.Handler
import app.model.VideoUrlRequestData
import net.elrarix.ResultCallback

object RequestDispatcher {
    // Default implementation does nothing.
    @JvmStatic
    fun dispatch(
        list: RequestDispatcher2,
        input: VideoUrlRequestData,
        handler: Handler?,
        response: ResultCallback<*>
    ) {
    }
}
