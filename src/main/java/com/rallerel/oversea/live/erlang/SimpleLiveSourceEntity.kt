/*
 * Immutable pair of activity and camera ids used for gift requests and panels.
 */
package com.rallerel.oversea.live.erlang

data class SimpleLiveSourceEntity(@JvmField val activityId: String, @JvmField val cameraId: String)
