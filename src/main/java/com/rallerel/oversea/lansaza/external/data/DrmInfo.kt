/*
 * Holds an optional DRM session, which is null unless one is given.
 */
package com.rallerel.oversea.lansaza.external.data

import com.rallerel.media.drm.IDrmSession

data class DrmInfo(val drmSession: IDrmSession? = null)
