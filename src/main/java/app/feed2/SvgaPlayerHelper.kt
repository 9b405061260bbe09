package app.feed2

import com.opensource.svgaplayer.SVGAImageView

/**
 * Plays an SVGA animation (named by its callers: a file of the app's assets) in an SVGAImageView a
 * number of times, then runs the caller's completion. The SVGA player is a stand-in here (stubs/)
 * that decodes and draws nothing, so the animation ends at once: the completion runs on the view's
 * next frame, and nothing runs for a missing view.
 */
object SvgaPlayerHelper {

    fun play(view: SVGAImageView?, assetName: String, loops: Int, onComplete: () -> Unit) {
        playFromUrl(view, assetName, loops, onComplete)
    }

    fun playFromUrl(view: SVGAImageView?, url: String, loops: Int, onComplete: () -> Unit) {
        view?.post { onComplete() }
    }
}
