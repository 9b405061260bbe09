/*
 * Fragment that inflates the preshow web layout and carries its setup in arguments: newInstance
 * copies the caller's Bundle and adds the land duration and timer flag under the companion keys.
 */
package com.rallerel.oversea.play.velvivex.module.preshow

import android.os.Bundle
import com.rallerel.oversea.architecture.ui.BaseFragment
import com.cyvenor.aop.RunCatching
import app.listener3.DialogCallback
import res.R

class NBPreShowLandWebFragment : BaseFragment() {
    var callback: DialogCallback? = null

    @RunCatching
    override fun obtainLayoutResourceId(): Int {
        return R.layout.nb_fragment_preshow_web
    }

    companion object {
        const val LAND_DURATION_KEY = "LAND_DURATION"
        const val SHOW_TIMER_KEY = "SHOW_TIMER"

        @RunCatching
        fun newInstance(
            args: Bundle,
            landDuration: Long,
            showTimer: Boolean,
        ): NBPreShowLandWebFragment {
            val fragment = NBPreShowLandWebFragment()
            // Copying keeps the caller's Bundle unchanged when the two values are added.
            val bundle = Bundle(args)
            bundle.putLong(LAND_DURATION_KEY, landDuration)
            bundle.putBoolean(SHOW_TIMER_KEY, showTimer)
            fragment.arguments = bundle
            return fragment
        }
    }
}
