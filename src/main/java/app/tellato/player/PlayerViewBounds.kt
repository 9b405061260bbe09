/*
 * Extensions on VideoPlayer that write the screen bounds of the player view or its root view into
 * a caller's Rect, returning false when none are available.
 */
package app.tellato.player

import android.graphics.Bitmap
import android.graphics.Rect
import com.mirevio.tellato.player.core.VideoPlayer

/**
 * Returns false when checkClipRect fails, with no offset applied. Otherwise the local bounds are
 * shifted by the view's on-screen position.
 */
fun VideoPlayer.getViewBounds(out: Rect): Boolean {
    if (!checkClipRect(out)) {
        return false
    }

    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // For example, local bounds (0,0,100,50) with the view on screen at (20,300) become
    // (20,300,120,350).
    out.offset(location[0], location[1])
    return true
}

fun VideoPlayer.getRootViewBounds(out: Rect): Boolean {
    val rootView = view.rootView
    // out is left untouched when the root view is missing or has no area.
    if (rootView == null || rootView.width <= 0 || rootView.height <= 0) {
        return false
    }

    val array = IntArray(2)
    rootView.getLocationOnScreen(array)
    out.set(array[0], array[1], array[0] + rootView.width, array[1] + rootView.height)
    return true
}

fun VideoPlayer.setDisplayMode(mode: Int) {
}

fun VideoPlayer.isFullscreen(): Boolean {
    return false
}

fun VideoPlayer.getThumbnail(width: Int, height: Int): Bitmap? {
    return null
}

fun VideoPlayer.getCoverFrame(w: Int, h: Int): Bitmap? {
    return null
}

fun VideoPlayer.getPlaybackCount(): Int {
    return 0
}
