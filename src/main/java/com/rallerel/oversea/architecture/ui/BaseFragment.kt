/*
 * Gives fragments the same helpers at three scopes: the host activity, the application, and the
 * fragment itself. Activity-scoped lookups call requireActivity(), which throws while the fragment
 * is detached, so their values must be read after attachment. Fragment-scoped lookups pass this,
 * and application-scoped lookups pass no owner.
 */
package com.rallerel.oversea.architecture.ui

import androidx.lifecycle.ViewModel
import com.rallerel.imgo.base.RootFragment
import com.rallerel.oversea.architecture.ui.scope.ViewModelProviderHolder
import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconDispatcher
import com.cyvenor.mgfp.beacon.BeaconSender
import extensions.createLazy

abstract class BaseFragment : RootFragment() {

    val holder = ViewModelProviderHolder()

    /**
     * The requireActivity() call sits inside the createLazy lambda, so declaring this as a
     * property does not touch the host at construction.
     */
    inline fun <reified T : BeaconBuilder> lazyBeaconSender(): Lazy<BeaconSender<T>> {
        return createLazy {
            BeaconDispatcher.get(requireActivity(), T::class.java)
        }
    }

    inline fun <reified T : ViewModel> lazyActivityViewModel(): Lazy<T> {
        return createLazy {
            holder.getActivityViewModel(requireActivity(), T::class.java)
        }
    }

    inline fun <reified T : ViewModel> lazyApplicationViewModel(): Lazy<T> {
        return createLazy {
            holder.getApplicationViewModel(T::class.java)
        }
    }

    /**
     * Unlike lazyBeaconSender, this keys the dispatcher to the fragment itself rather than to its
     * host activity.
     */
    inline fun <reified T : BeaconBuilder> lazyFragmentBeaconSender(): Lazy<BeaconSender<T>> {
        return createLazy {
            BeaconDispatcher.get(this, T::class.java)
        }
    }

    inline fun <reified T : ViewModel> lazyFragmentViewModel(): Lazy<T> {
        return createLazy {
            holder.getFragmentViewModel(this, T::class.java)
        }
    }

    fun <T : BeaconBuilder> beaconSender(msgClass: Class<T>): BeaconSender<T> {
        // Throws through requireActivity() if the fragment is not attached.
        return BeaconDispatcher.get(requireActivity(), msgClass)
    }

    fun <T : ViewModel> activityViewModel(modelClass: Class<T>): T {
        return holder.getActivityViewModel(requireActivity(), modelClass)
    }

    fun <T : ViewModel> applicationViewModel(modelClass: Class<T>): T {
        return holder.getApplicationViewModel(modelClass)
    }

    fun <T : BeaconBuilder> fragmentBeaconSender(msgClass: Class<T>): BeaconSender<T> {
        return BeaconDispatcher.get(this, msgClass)
    }

    fun <T : ViewModel> fragmentViewModel(modelClass: Class<T>): T {
        // Resolves against this fragment, whereas activityViewModel resolves against the host
        // activity.
        return holder.getFragmentViewModel(this, modelClass)
    }

}
