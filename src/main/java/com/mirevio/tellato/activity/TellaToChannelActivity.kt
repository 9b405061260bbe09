/*
 * Hosts TellaToChannelFragment in an edge-to-edge activity whose base context comes from
 * LocaleContextHelper, and the static start builds the launch intent.
 */
package com.mirevio.tellato.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mirevio.tellato.fragment.TellaToChannelFragment
import config5.ResourceIds
import hook.ImgoContextManager
import viewutil.LocaleContextHelper
import viewutil.WindowInsetsHelper

/** 频道页: 承载 [TellaToChannelFragment]. */
class TellaToChannelActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, TellaToChannelActivity::class.java)
            // The intent goes to ImgoContextManager.startActivity2 before the caller's context
            // starts it.
            ImgoContextManager.startActivity2(i)
            context.startActivity(i)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The wrapping is done here, before onCreate, so the layout and fragment resolve resources
        // through the wrapped context.
        super.attachBaseContext(LocaleContextHelper.createLocalizedContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowInsetsHelper.setEdgeToEdge(this)
        setContentView(ResourceIds.Layout2.activity_short_drama_channel)
        // fragContainer only exists once setContentView has run, and commitAllowingStateLoss does
        // not throw if state was already saved.
        supportFragmentManager.beginTransaction()
            .replace(ResourceIds.Id.fragContainer, TellaToChannelFragment())
            .commitAllowingStateLoss()
    }
}
