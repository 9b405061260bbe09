/*
 * Decides whether the app whose package is given by `description` exposes an exported
 * authorization activity and passes PackageVerifier for `label`. Subclasses supply those two
 * values through ValueInfo, and isEnabled resolves the component through the package manager,
 * treating any exception as unavailable.
 */
package app.appcheck

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.authorize.ComponentUtils
import app.authorize.PackageVerifier

abstract class AuthorizedAppChecker(@JvmField val context: Context) : ValueInfo {

    open fun getContext(): Context {
        return context
    }
    override fun isEnabled(): Boolean {
        if (TextUtils.isEmpty(description)) {
            return false
        }
        try {
            val intent = Intent()
            intent.component = ComponentName(description,
                ComponentUtils.getComponentClassName(description, "openauthorize.AwemeAuthorizedActivity"))
            val activityInfo = intent.resolveActivityInfo(getContext().packageManager,
                PackageManager.MATCH_DEFAULT_ONLY)
            // All three conditions must hold: the activity resolves, it is exported, and the
            // package verifies.
            return (activityInfo != null && activityInfo.exported && PackageVerifier.verify(getContext(), description, label))
        } catch (e: Exception) {
            // any failure while resolving counts as not available
        }
        return false
    }
}
