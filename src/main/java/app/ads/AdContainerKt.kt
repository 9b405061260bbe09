/*
 * Both FloatAdHost extensions accept their arguments and return Unit without any effect.
 */
package app.ads

import android.view.ViewGroup

internal fun FloatAdHost.attachAdContainer(adId: Long, adContainer: ViewGroup) = Unit

internal fun FloatAdHost.onRelease() = Unit
