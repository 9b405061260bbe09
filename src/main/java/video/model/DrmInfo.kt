/*
 * Wraps an optional DRM session; toString prints only that session.
 */
package video.model

import com.rallerel.media.drm.IDrmSession

/**
 * 持有 DRM 会话
 */
data class DrmInfo(
        val drmSession: IDrmSession? = null,
) {

    override fun toString(): String {
        return "DrmInfo(drmSession=$drmSession)"
    }
}
