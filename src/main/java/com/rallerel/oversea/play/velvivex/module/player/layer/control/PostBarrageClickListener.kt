/*
 * Click handler for posting a barrage: it reports the click, sends users who are not logged in to
 * the login entry, and otherwise posts MSG_POST_BARRAGE with a false flag.
 */
package com.rallerel.oversea.play.velvivex.module.player.layer.control

import android.view.View
import com.rallerel.oversea.login.compat.LoginEntry
import com.rallerel.oversea.login_api.entity.UserInfo
import com.rallerel.oversea.play.velvivex.module.messages.PlayerMessageKeys
import com.rallerel.oversea.play.velvivex.module.report.NBCommonReporter
import com.rallerel.oversea.session.global.SessionManager
import com.cyvenor.mgfp.beacon.BeaconMessage

class PostBarrageClickListener(private val panel: NBLandBottomControlPanel) : (View) -> Unit {
    override fun invoke(view: View) {
        // The report runs before the login check, so it counts clicks that end at the login screen
        // too.
        NBCommonReporter.reportEvent117()
        val userInfo: UserInfo? = SessionManager.getInstance().getUserInfoCopy()
        // A null user info is handled the same as a logged-out user.
        if (userInfo == null || !userInfo.isLogined) {
            LoginEntry.showLoginFrom(40)
            return
        }
        val pageMessenger = panel.pageMessenger
        pageMessenger?.post(
            BeaconMessage
                .obtain(PlayerMessageKeys::class.java, "MSG_POST_BARRAGE")
                .also(PostBarrageMessageAction)
                .build()
        )
    }
}
