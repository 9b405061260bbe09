/*
 * Gives activities helpers that resolve beacon senders and view models scoped to this activity or
 * to the application. Each helper comes in two forms: one resolves at once, and one builds a lazy
 * wrapper. All view-model lookups go through the holder owned by this instance.
 */
package com.rallerel.oversea.architecture.ui

import androidx.lifecycle.ViewModel
import com.rallerel.imgo.base.RootActivity
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconSender
import extensions.createLazy

/**
 * Activity基类
 *
 * @Description 统一使用ViewModel, 统一埋点方式
 */
abstract class BaseActivity : RootActivity() {

    /**
     * One holder per activity instance; every view-model helper below resolves through it.
     */
    val holder = ViewModelProviderHolder()

    /**
     * Inline with reified T, so the class comes from the type argument; the dispatcher lookup sits
     * in the createLazy lambda instead of running at declaration.
     */
    inline fun <reified T : BeaconBuilder> lazyBeaconSender(): Lazy<BeaconSender<T>> {
        return createLazy {
            BeaconDispatcher.get(this, T::class.java)
        }
    }

    inline fun <reified T : ViewModel> lazyActivityViewModel(): Lazy<T> {
        return createLazy {
            holder.getActivityViewModel(this, T::class.java)
        }
    }

    inline fun <reified T : ViewModel> lazyApplicationViewModel(): Lazy<T> {
        return createLazy {
            holder.getApplicationViewModel(T::class.java)
        }
    }

    fun <T : BeaconBuilder> beaconSender(msgClass: Class<T>): BeaconSender<T> {
        return BeaconDispatcher.get(this, msgClass)
    }

    fun <T : ViewModel> activityViewModel(modelClass: Class<T>): T {
        return holder.getActivityViewModel(this, modelClass)
    }

    fun <T : ViewModel> applicationViewModel(modelClass: Class<T>): T {
        return holder.getApplicationViewModel(modelClass)
    }

}
