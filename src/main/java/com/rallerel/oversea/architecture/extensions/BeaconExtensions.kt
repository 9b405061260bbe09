package com.rallerel.oversea.architecture.extensions

import com.cyvenor.mgfp.beacon.BeaconBuilder
import com.cyvenor.mgfp.beacon.BeaconMessage
import com.cyvenor.mgfp.beacon.BeaconSender

/**
 * Builds a message of type [M] with [action], fills it through [block] and posts it.
 */
inline fun <reified M : BeaconBuilder> BeaconSender<M>.postMessage(
    action: String,
    block: BeaconMessage.Builder<M>.() -> Unit = {}
) {
    post(BeaconMessage.builder(M::class.java, action).apply(block).build())
}
