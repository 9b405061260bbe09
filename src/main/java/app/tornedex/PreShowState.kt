package app.tornedex

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * What the play page hands the floating business layer's half web page: the page's URL
 * (sourceKey), the fragment manager to host it, optional arguments that replace the default
 * ones, and whether the page loads at once (controls enabled) or shows its loading view first.
 */
class PreShowState {
    var sourceKey: String? = null
    var fragmentManager: FragmentManager? = null
    var bundle: Bundle? = null
    var isControlsEnabled: Boolean = false
    var isAdShown: Boolean = false
}
