/*
 * Base fragment that registers itself as an observer of a lazily created SharedMessage beacon when
 * its UI is initialized, and removes itself again in onDestroy. It also hands out one HttpClient,
 * built on first request unless one was injected through setTaskStarter. onChanged does nothing
 * here, so a subclass overrides it to react to messages.
 */
package com.rallerel.oversea.live.erlang.detail.fragment

import android.os.Bundle
import android.view.View
import app.beacon.SharedMessage
import app.core.AppContext
import app.http.trace.HttpClient
import com.rallerel.oversea.architecture.ui.BaseFragment
import com.cyvenor.mgfp.beacon.BeaconListener2
import com.cyvenor.mgfp.beacon.BeaconSender

abstract class ErlangBaseFragment : BaseFragment(), BeaconListener2<SharedMessage> {

    private var taskStarter: HttpClient? = null
    /**
     * The sender is built by the first getBeacon call, normally from onInitializeUI. Because
     * onDestroy also calls getBeacon, a fragment whose UI was never initialized creates the sender
     * there just to remove the observer.
     */
    private val beaconLazy = lazy { createBeacon(this@ErlangBaseFragment) }

    companion object {
        @JvmStatic
        private fun createBeacon(fragment: ErlangBaseFragment): BeaconSender<SharedMessage> {
            return fragment.beaconSender(SharedMessage::class.java)
        }
    }

    override fun observerType(): String {
        // Observer identity is the concrete subclass name, so two instances of one subclass report
        // the same type.
        return javaClass.simpleName
    }

    override fun onDestroy() {
        super.onDestroy()
        getBeacon().removeObserver(this)
    }

    override fun onInitializeUI(rootView: View?, savedInstanceState: Bundle?) {
        super.onInitializeUI(rootView, savedInstanceState)
        getBeacon().observeForever(this)
    }

    override fun onChanged(sharedMessage: SharedMessage?) {
    }

    fun getBeacon(): BeaconSender<SharedMessage> {
        return beaconLazy.value
    }

    fun getTaskStarter(): HttpClient? {
        // The client is created once with the application context and then reused; a starter set
        // earlier takes its place.
        if (null == taskStarter) {
            taskStarter = HttpClient(AppContext.getContext())
        }
        return taskStarter
    }

    fun setTaskStarter(starter: HttpClient) {
        this.taskStarter = starter
    }
}
